package game2;

import game.vellaRo.GameCanvas;

/**
 * Opens a screen: 0 logs out (after asking), 1 the options, 2 to 9 ask the server for the gear
 * shop, item grid, inventory, consumable shop, gift box, upgrades, areas or players, 10 the guide,
 * 12 the battle's chat, 13 its item bar, 14 the money exchange, 15 the shops' menu.
 */
public final class ScreenRouter implements Task {
    private final int target;

    ScreenRouter(int target) {
        this.target = target;
    }

    public final void execute() {
        open(GameScreen.instance, this.target);
    }

    public static void open(GameScreen owner, int target) {
        if (target >= 2 && target <= 9) {
            NetClient.getInstance().sendRequest((byte) target);
            GameCanvas.showCancelDialog(Strings.getExitPrompt());
        } else if (target == 0) {
            GameCanvas.showConfirmDialog(Strings.logoutQuestion(), new ExitAction(Session.instance));
        } else if (target == 1) {
            OptionsScreen.instance.onShow();
        } else if (target == 10) {
            GuideScreen.instance.onShow();
        } else if (target == 12) {
            BattleScreen.instance.openChat();
        } else if (target == 13) {
            BattleScreen.instance.openItems();
        } else if (target == 14) {
            new MenuAction(new InfoDialog()).execute();
        } else if (target == 15) {
            Session.showShops();
        }
    }
}
