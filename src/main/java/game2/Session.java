/*
 * Serves as the home scene and as its own Menu task: onShow runs execute, which fills the slide
 * menu with ScreenRouter entries whose targets pick the screen, plus a DeleteAction entry.
 * showShops fills GameCanvas.menuState with four shop entries instead. flush returns here once a
 * name is set, else to the StartScreen; logout disconnects, resets the player record and shows the
 * StartScreen.
 */
package game2;

import game.vellaRo.GameCanvas;
import game.vellaRo.TerrainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The home scene after logging in: the player's name, level and money, and the slide menu that
 * leads to every other screen.
 */
public final class Session extends BaseScreen implements Task {
    public static Session instance;

    /**
     * The left command runs this object's execute, so it rebuilds and reopens the home menu.
     */
    public Session() {
        this.leftCommand = new MenuItem("Menu", this);
    }

    public final void onShow() {
        super.onShow();
        execute();
    }

    // Opens the home menu.
    public final void execute() {
        Vector items = new Vector();
        items.addElement(new MenuItem(Strings.shopsLabel(), new ScreenRouter(15)));
        String[] labels = {Strings.getTitle(), Strings.giftTitle(), Strings.upgradeTitle(), Strings.areaTitle(), Strings.playersTitle()};
        // Targets pair with labels by index; the loop walks labels and reads targets[i], so both
        // arrays must keep the same length.
        int[] targets = {4, 6, 7, 8, 9};
        for (int i = 0; i < labels.length; i++) items.addElement(new MenuItem(labels[i], new ScreenRouter(targets[i])));
        items.addElement(new MenuItem(Strings.getInfoLabel(), new ScreenRouter(10)));
        items.addElement(new MenuItem(Strings.optionsTitle(), new ScreenRouter(1)));
        items.addElement(new MenuItem(Strings.logoutLabel(), new ScreenRouter(0)));
        items.addElement(new MenuItem(Strings.quitLabel(), new DeleteAction()));
        GameCanvas.slideMenu.init(items, 2);
    }

    // The shops, in the list menu.
    static void showShops() {
        Vector items = new Vector();
        String[] labels = {Strings.shopTitle(), Strings.itemListTitle(), Strings.itemShopTitle(), Strings.exchangeLabel()};
        int[] targets = {2, 3, 5, 14};
        for (int i = 0; i < labels.length; i++) items.addElement(new MenuItem(labels[i], new ScreenRouter(targets[i])));
        GameCanvas.menuState.items = items;
        GameCanvas.menuState.selected = 0;
        GameCanvas.menuState.top = 60;
        // Each row is 30 pixels on pointer devices and 24 otherwise, so four shops give 120 or 96.
        GameCanvas.menuState.height = items.size() * (GameCanvas.hasPointerEvents ? 30 : 24);
        // The menu starts at the screen's bottom edge, below the visible area.
        GameCanvas.menuState.y = GameCanvas.screenHeight;
        GameCanvas.menuState.isOpen = true;
    }

    // Back to this scene from a screen opened from it; before logging in, back to the start.
    public final void flush() {
        if (TerrainMidlet.myInfo.name != null) {
            onShow();
        } else if (GameCanvas.uiDraw != StartScreen.instance) {
            StartScreen.instance.onShow();
        }
    }

    // Logs out.
    public final void logout() {
        Connection.instance().disconnect();
        TerrainMidlet.myInfo = new Player();
        StartScreen.instance.onShow();
    }

    public final void update() {
        Overlay.update();
    }

    public final void paint(Graphics g) {
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        Background.draw(g);
        Overlay.draw(g);
        Player my = TerrainMidlet.myInfo;
        FontRenderer.titleFont.drawString(g, String.valueOf(my.name) + (my.caption == null ? "" : " - " + my.caption), GameCanvas.halfWidth, 4, 2);
        FontRenderer.bodyFont.drawString(g, my.gold + Strings.currencyUnit() + " - " + my.crystals + Strings.crystalUnit(), GameCanvas.halfWidth, 6 + FontRenderer.titleFont.getHeight(), 2);
        super.paint(g);
    }
}
