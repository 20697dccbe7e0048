/*
 * Task that saves the graphic level and refreshes messages unless that level is 2. It then moves
 * the start screen to stage 1, with continue and exit soft keys.
 */
package game2;

final class InitAction implements Task {
    final StartScreen owner;

    InitAction(StartScreen s) {
        this.owner = s;
    }

    public final void execute() {
        GameUtil.saveByte("graphic", GameScreen.graphicLevel);
        if (GameScreen.graphicLevel != 2) {
            GameScreen.messages.refresh();
        }

        owner.stage = 1;
        owner.dirty = true;
        ((BaseScreen) owner).leftCommand = null;
        owner.centerCommand = new MenuItem(Strings.continueLabel(), new OpenFormAction(this));
        owner.rightCommand = new MenuItem(Strings.exitLabel(), new OpenOptionsAction(this));
    }
}
