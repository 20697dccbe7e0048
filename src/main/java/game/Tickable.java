package game;

/**
 * One step of work run by the caller each tick.
 */
public abstract interface Tickable
{
  public abstract void update();
}
