/*
 * Sends a set-ready request with the value 0 through the shared request sender.
 */
package game;

final class ReadyAction
    implements Tickable
{

    public final void update()
    {
        RequestSender.getInstance().setReady((byte)0);
    }
}
