/*
 * Rebuilds the registration form it was built with each time it is performed.
 */
package app.game3;

final class RefreshScreenAction implements Action{
    private RegisterForm owner;

    RefreshScreenAction(RegisterForm owner){
        this.owner = owner;
    }

    public final void perform(){
        this.owner.rebuild();
    }
}
