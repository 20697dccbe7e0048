package app.game;

/**
 * Task that runs the static World.flush.
 */
final class StaticFlushAction implements Task {
    private World owner;

    StaticFlushAction(World owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        World.flush();
    }
}
