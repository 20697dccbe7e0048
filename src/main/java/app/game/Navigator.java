package app.game;

import app.selnoVo.MainCanvas;

/**
 * Opens a screen of the home menu: 0 logs out (after asking), 1 the options.
 */
public final class Navigator implements Action {
    private final int target;

    Navigator(int target) {
        this.target = target;
    }

    public final void run() {
        show(Display2.instance, this.target);
    }

    public static void show(Display2 owner, int target) {
        switch (target) {
        case 0:
            MainCanvas.showConfirmDialog(Strings.logoutQuestion(), new CloseAction(GameMenu.instance));
            break;
        case 1:
            OptionsScreen.instance.onEnter();
            break;
        }
    }
}
