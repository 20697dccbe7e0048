package game2;

final class SetIndexAction implements Task {
    private PageListCommand owner;
    private final int index;

    SetIndexAction(PageListCommand command, int page) {
        this.owner = command;
        this.index = page;
    }

    /**
     * Stores the page as the owner's page, then rebuilds its menus from it.
     */
    @Override
    public final void execute() {
        owner.owner.page = this.index;
        owner.owner.buildMenus();
    }
}
