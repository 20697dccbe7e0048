package app.game3;

/**
 * Lifecycle and message hooks for a screen.
 */
public interface ScreenListener {

    /**
     * Receives messages sent to this screen. The other three hooks take no data.
     */
    void onEvent(Message event);

    void onShow();

    void onHide();

    void onUpdate();
}
