package app.game;

/**
 * Screen lifecycle: shown, hidden, ticked, and handed each Message event.
 */
public interface ScreenHandler {
    void onShow();

    void onHide();

    void onTick();

    void onEvent(Message message);
}
