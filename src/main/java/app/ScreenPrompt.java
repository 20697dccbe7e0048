package app;

import app.vellaRo.MainCanvas;

/**
 * Opens a screen: 0 logs out (after asking), 1 the options, 2 to 9 ask the server for the gear
 * shop, item grid, inventory, consumable shop, gift box, upgrades, areas or players, 10 the guide,
 * 12 the battle's chat, 13 its item bar, 14 the money exchange, 15 the shops' menu.
 */
public final class ScreenPrompt implements Updatable2 {
    private final int target;

    ScreenPrompt(int target) {
        this.target = target;
    }

    public final void update() {
        show(ScreenRegistry.instance, this.target);
    }

    public static void show(ScreenRegistry owner, int target) {
        if (target >= 2 && target <= 9) {
            RequestSender.getInstance().goToScreen((byte) target);
            MainCanvas.showCancelable(StatLabels.cancelPrompt());
        } else if (target == 0) {
            MainCanvas.showYesNo(StatLabels.logoutQuestion(), new LogoutAction(HomeScreen.instance));
        } else if (target == 1) {
            OptionsScreen2.instance.onResume();
        } else if (target == 10) {
            GuideScreen.instance.onResume();
        } else if (target == 12) {
            BattleScene.instance.openChat();
        } else if (target == 13) {
            BattleScene.instance.openItems();
        } else if (target == 14) {
            new BuyMenuAction(new Menu()).update();
        } else if (target == 15) {
            HomeScreen.showShops();
        }
    }
}
