package app;

/**
 * Callback interface used by screens/widgets to report
 * lifecycle and refresh events back to the caller.
 */
public interface ScreenCallback {
    // called when the callback target is being opened (no args)
    void onOpen();

    // generic command dispatch
    void onCommand(Packet msg);

    // called when the callback target is closing
    void onClose();

    // called to request refresh/redraw
    void onRefresh();
}
