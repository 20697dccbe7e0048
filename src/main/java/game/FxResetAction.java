package game;

final class FxResetAction
    implements Action
{

    public final void update()
    {
        // Sends command code 0 through the shared sender.
        RequestSender.getInstance().sendCommand((byte)0);
    }
}
