package game2;

/**
 * Calls the static AreaList.flush. The stored menu is never read.
 */
final class FlushAction implements Task {
    private AreaList owner;

    FlushAction(AreaList menu) {
        this.owner = menu;
    }

    @Override
    public final void execute() {
        AreaList.flush();
    }
}
