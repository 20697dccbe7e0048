/*
 * A Tickable whose update does nothing.
 */
package game;

final class EmptyAction implements Tickable
{
	public final void update()
	{
	}
}
