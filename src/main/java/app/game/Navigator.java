package app.game;

import app.selnoVo.MainCanvas;

/**
 * Opens a screen: 0 logs out (after asking), 1 the options, 2 to 9 ask the server for the gear
 * shop, item grid, inventory, consumable shop, gift box, upgrades, areas or players, 10 the guide,
 * 12 the battle's chat, 13 its item bar, 14 the money exchange, 15 the shops' menu.
 */
public final class Navigator implements Action {
    private final int target;

    Navigator(int target) {
        this.target = target;
    }

    public final void run() {
        show(UpgradeScreen.instance, this.target);
    }

    public static void show(UpgradeScreen owner, int target) {
        if (target >= 2 && target <= 9) {
            RequestSender.getInstance().sendCommand((byte) target);
            MainCanvas.showCancelDialog(Strings.loadingText());
        } else if (target == 0) {
            MainCanvas.showConfirmDialog(Strings.logoutQuestion(), new CloseAction(GameMenu.instance));
        } else if (target == 1) {
            OptionsScreen.instance.onEnter();
        } else if (target == 10) {
            GuideScreen.instance.refresh();
            GuideScreen.instance.onEnter();
        } else if (target == 12) {
            BattleState.instance.openChat();
        } else if (target == 13) {
            BattleState.instance.openItems();
        } else if (target == 14) {
            new ShowMenuAction(new Panel()).run();
        } else if (target == 15) {
            GameMenu.showShops();
        }
    }
}
