package app.game2;

import app.cytaTro.GameCanvas;

/**
 * Opens a screen: 0 logs out (after asking), 1 the options, 2 to 9 ask the server for the gear
 * shop, item grid, inventory, consumable shop, gift box, upgrades, areas or players, 10 the guide,
 * 12 the battle's chat, 13 its item bar, 14 the money exchange, 15 the shops' menu.
 */
public final class GameScreenActions implements Task {
    private final int target;

    GameScreenActions(int target) {
        this.target = target;
    }

    public final void run() {
        open(Assets.instance, this.target);
    }

    public static void open(Assets owner, int target) {
        if (target >= 2 && target <= 9) {
            RequestSender.instance().sendCommand((byte) target);
            GameCanvas.showCancelDialog(Strings.loadingMessage());
        } else if (target == 0) {
            GameCanvas.showConfirmDialog(Strings.logoutQuestion(), new CloseCommand(HomeScreen.instance));
        } else if (target == 1) {
            OptionsScreen.selected.show();
        } else if (target == 10) {
            ChapterScreen.instance.onShow();
            ChapterScreen.instance.show();
        } else if (target == 12) {
            BattleScreen.instance.openChat();
        } else if (target == 13) {
            BattleScreen.instance.openItems();
        } else if (target == 14) {
            new ExchangeMenuAction(new ExchangePanel()).run();
        } else if (target == 15) {
            HomeScreen.showShops();
        }
    }
}
