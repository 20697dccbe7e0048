package app.game;

/**
 * Do-nothing task used where no action is needed.
 */
final class NoopAction implements Action {
    @Override
    public final void run() {
    }
}
