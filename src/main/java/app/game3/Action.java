package app.game3;

/**
 * Simple callback hook.
 */
public interface Action {
    /**
     * Takes no arguments and returns nothing, so any state comes from the implementer.
     */
    public void perform();
}
