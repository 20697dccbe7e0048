package game2;

final class SetIndexAction implements Task {
    private PageListCommand owner;
    private final int index;

    SetIndexAction(PageListCommand command, int page) {
        this.owner = command;
        this.index = page;
    }

    /**
     * Stores the page as the owner's repeatCount, then rebuilds its menus from it.
     */
    @Override
    public final void execute() {
        owner.owner.repeatCount = this.index;
        owner.owner.buildMenus();
    }
}
