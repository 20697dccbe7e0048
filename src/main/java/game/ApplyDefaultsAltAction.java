/*
 * Does the same reset as the ResetHandler variant, but reaches the screen directly through the
 * ResetOwner field.
 */
package game;

final class ApplyDefaultsAltAction implements Tickable{
    private ResetOwner owner;

    ApplyDefaultsAltAction(ResetOwner owner) {
        this.owner = owner;
    }

    public final void update() {
        this.owner.screen.mode = 2;
        this.owner.screen.rightCommand = this.owner.screen.menuSet.rightItem;
        this.owner.screen.centerCommand = this.owner.screen.savedCenterCommand;
        this.owner.screen.leftCommand = this.owner.screen.savedLeftCommand;
    }
}
