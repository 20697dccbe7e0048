/*
 * Contract for a component that is started, stopped, reset and fed packets.
 */
package game;

public abstract interface Navigator
{
  public abstract void start();
  
  public abstract void stop();
  
  public abstract void reset();
  
  public abstract void handle(Packet packet);
}
