/*
 * Sets the row of the menu reached through the linked ChapterMenuAction's owner to the fixed
 * index, then refreshes that menu.
 */
package app.game3;

final class SelectItemAction implements Action {
    private ChapterMenuAction target;
    private final int index;

    SelectItemAction(ChapterMenuAction owner, int index) {
        this.target = owner;
        this.index = index;
    }

    public final void perform() {
        target.owner.selectedRow = index;
        target.owner.refresh();
    }
}
