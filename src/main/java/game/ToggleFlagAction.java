/*
 * If the owner is showing a dialog, the action only hides it. Otherwise it deactivates the room
 * settings screen and switches to the home screen.
 */
package game;

final class ToggleFlagAction implements Tickable{
    private InventoryScreen owner;

    ToggleFlagAction(InventoryScreen owner) {
        this.owner = owner;
    }

    public final void update() {
        if (!this.owner.showingDialog) {
            RoomSettingsScreen.instance.active = false;
            RoomSettingsScreen.instance.switchTo(HomeScreen.instance);
        } else {
            this.owner.showingDialog = false;
        }
    }
}
