package app.game;

/**
 * Action that runs the static AreaListScreen.flush.
 */
final class StaticFlushAction implements Action {
    private AreaListScreen owner;

    StaticFlushAction(AreaListScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AreaListScreen.flush();
    }
}
