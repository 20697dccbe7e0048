package app;

import app.vellaRo.MainCanvas;
import app.vellaRo.TerrainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The home scene after logging in: the player's name, level and money, and the list menu that
 * leads to every other screen.
 */
public final class HomeScreen extends Dialog {
    public static HomeScreen instance;

    public HomeScreen() {
        this.menuLeft = new MenuItem("Menu", new HomeMenuAction());
    }

    public final void onResume() {
        super.onResume();
        this.menuLeft.action.update();
    }

    // The shops, in the list menu.
    static void showShops() {
        Vector items = new Vector();
        String[] labels = {StatLabels.screenTitle(), StatLabels.itemScreenTitle(), StatLabels.itemShopTitle(), StatLabels.exchangeLabel()};
        int[] targets = {2, 3, 5, 14};
        for (int i = 0; i < labels.length; i++) items.addElement(new MenuItem(labels[i], new ScreenPrompt(targets[i])));
        MainCanvas.menuScreen.items = items;
        MainCanvas.menuScreen.selectedIndex = 0;
        MainCanvas.menuScreen.targetY = 60;
        MainCanvas.menuScreen.height = items.size() * (MainCanvas.hasPointerEvents ? 30 : 24);
        MainCanvas.menuScreen.currentY = MainCanvas.screenHeight;
        MainCanvas.menuScreen.active = true;
    }

    // Back to this scene from a screen opened from it; before logging in, back to the start.
    public final void goHome() {
        if (TerrainMidlet.myInfo.name != null) {
            onResume();
        } else if (MainCanvas.gameScene != StartScreen.instance) {
            StartScreen.instance.onResume();
        }
    }

    public final void refresh() {
        onResume();
    }

    // Logs out.
    public final void reset() {
        NetworkManager.getInstance().disconnect();
        TerrainMidlet.myInfo = new GameState2();
        StartScreen.instance.onResume();
    }

    public final void update() {
        Backdrop.update();
    }

    public final void paint(Graphics g) {
        g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        BackgroundPainter.drawBackground(g);
        Backdrop.paint(g);
        GameState2 my = TerrainMidlet.myInfo;
        FontRenderer.titleFont.drawString(g, String.valueOf(my.name) + (my.label == null ? "" : " - " + my.label), MainCanvas.centerX, 4, 2);
        FontRenderer.body.drawString(g, my.turn + StatLabels.currencyUnit() + " - " + my.step + StatLabels.secondCurrencyUnit(), MainCanvas.centerX, 6 + FontRenderer.titleFont.getHeight(), 2);
        super.paint(g);
    }
}
