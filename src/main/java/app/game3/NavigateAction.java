package app.game3;

import game.cytaTro.MainCanvas;

/**
 * Opens a screen: 0 logs out (after asking), 1 the options, 2 to 9 ask the server for the gear
 * shop, item grid, inventory, consumable shop, gift box, upgrades, areas or players, 10 the guide,
 * 12 the battle's chat, 13 its item bar, 14 the money exchange, 15 the shops' menu.
 */
public final class NavigateAction implements Action {
    private final int target;

    NavigateAction(int target) {
        this.target = target;
    }

    public final void perform() {
        show(this.target);
    }

    public static void show(int target) {
        if (target >= 2 && target <= 9) {
            RequestSender.getInstance().sendCommand((byte) target);
            MainCanvas.showCancelable(Strings.loadingText());
        } else if (target == 0) {
            MainCanvas.showYesNo(Strings.logoutQuestion(), new LogOutAction(HomeScreen.instance));
        } else if (target == 1) {
            OptionsMenu.instance.onShow();
        } else if (target == 10) {
            HelpScreen.instance.onResume();
            HelpScreen.instance.onShow();
        } else if (target == 12) {
            BattleScreen.instance.openChat();
        } else if (target == 13) {
            BattleScreen.instance.openItems();
        } else if (target == 14) {
            new ExchangeMenuAction(new MenuOwner()).perform();
        } else if (target == 15) {
            HomeScreen.showShops();
        }
    }
}
