package game;

import game.selnoVo.GameCanvas;

/**
 * Opens a screen: 0 logs out (after asking), 1 the options, 2 to 9 ask the server for the gear
 * shop, item grid, inventory, consumable shop, gift box, upgrades, areas or players, 10 the guide,
 * 12 the battle's chat, 13 its item bar, 14 the money exchange, 15 the shops' menu.
 */
public final class PanelSwitcher implements Tickable {
    private final int target;

    PanelSwitcher(int target) {
        this.target = target;
    }

    public final void update() {
        open(UpgradeScreen.instance, this.target);
    }

    public static void open(UpgradeScreen owner, int target) {
        if (target >= 2 && target <= 9) {
            RequestSender.getInstance().openScreen((byte) target);
            GameCanvas.showCancelable(Strings.loadingMessage());
        } else if (target == 0) {
            GameCanvas.showConfirm(Strings.logoutQuestion(), new LogoutAction());
        } else if (target == 1) {
            SettingsScreen.instance.onEnter();
        } else if (target == 10) {
            GuideScreen.instance.onEnter();
        } else if (target == 12) {
            BattleScreen.instance.openChat();
        } else if (target == 13) {
            BattleScreen.instance.openItems();
        } else if (target == 14) {
            new ShowPurchaseMenuAction(new DialogHost()).update();
        } else if (target == 15) {
            HomeScreen.showShops();
        }
    }
}
