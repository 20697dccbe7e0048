package app.game;

/**
 * Action that runs the static World.flush.
 */
final class StaticFlushAction implements Action {
    private World owner;

    StaticFlushAction(World owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        World.flush();
    }
}
