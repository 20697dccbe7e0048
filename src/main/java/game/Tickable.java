package game;

/**
 * What a command, menu entry or dialog button runs when it is chosen.
 */
public abstract interface Tickable
{
  public abstract void update();
}
