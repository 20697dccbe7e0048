/*
 * Back command of a screen: closes the screen it was made for.
 */
package app.game3;

final class EquipBackAction implements Action {
    private final Screen owner;

    EquipBackAction(Screen owner) {
        this.owner = owner;
    }

    public final void perform() {
        this.owner.close();
    }
}
