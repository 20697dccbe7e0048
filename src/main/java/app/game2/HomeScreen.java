/*
 * The home scene: it draws the player's name, caption, level and crystals over the sky, and every
 * route to another screen goes through its list menus. Showing the scene always opens the home
 * menu, and each entry runs GameScreenActions with a target number that picks the screen. The
 * shops submenu is built by setting the shared GameCanvas.menu's fields directly. reload and
 * logOut decide between this scene and the login scene by whether myInfo has a name.
 */
package app.game2;

import app.cytaTro.GameCanvas;
import app.cytaTro.TerrainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The home scene after logging in: the player's name, level and money, and the list menu that
 * leads to every other screen.
 */
public final class HomeScreen extends Dialog implements Task {
    public static HomeScreen instance;

    public HomeScreen() {
        // The left soft key runs this scene's own run, which opens the home menu again.
        this.leftCommand = new MenuItem("Menu", this);
    }

    public final void show() {
        // The scene is set and any dialog is closed first, so the menu opens on top of this scene.
        super.show();
        run();
    }

    // Opens the home menu.
    public final void run() {
        Vector items = new Vector();
        items.addElement(new MenuItem(Strings.shopsLabel(), new GameScreenActions(15)));
        String[] labels = {Strings.inventoryTitle(), Strings.giftTitle(), Strings.upgradeTitle(), Strings.areaTitle(), Strings.playersTitle()};
        // Each target is paired by index with the label above: inventory 4, gifts 6, upgrades 7,
        // areas 8, players 9.
        int[] targets = {4, 6, 7, 8, 9};
        for (int i = 0; i < labels.length; i++) items.addElement(new MenuItem(labels[i], new GameScreenActions(targets[i])));
        items.addElement(new MenuItem(Strings.guideLabel(), new GameScreenActions(10)));
        items.addElement(new MenuItem(Strings.optionsTitle(), new GameScreenActions(1)));
        items.addElement(new MenuItem(Strings.logoutLabel(), new GameScreenActions(0)));
        items.addElement(new MenuItem(Strings.quitLabel(), new CallMenuBackAction()));
        GameCanvas.listMenu.setItems(items, 2);
    }

    // The shops, in the list menu.
    static void showShops() {
        Vector items = new Vector();
        String[] labels = {Strings.shopTitle(), Strings.itemGridTitle(), Strings.itemShopTitle(), Strings.exchangeLabel()};
        int[] targets = {2, 3, 5, 14};
        for (int i = 0; i < labels.length; i++) items.addElement(new MenuItem(labels[i], new GameScreenActions(targets[i])));
        GameCanvas.menu.items = items;
        GameCanvas.menu.selectedIndex = 0;
        GameCanvas.menu.targetX = 60;
        // The width grows with the entry count: the four shop entries give 120 on touch phones and
        // 96 otherwise.
        GameCanvas.menu.width = items.size() * (GameCanvas.hasPointerEvents ? 30 : 24);
        GameCanvas.menu.currentX = GameCanvas.screenHeight;
        GameCanvas.menu.active = true;
    }

    // Back to this scene from a screen opened from it; before logging in, back to the start.
    public final void reload() {
        if (TerrainMidlet.myInfo.name != null) {
            show();
        } else if (GameCanvas.mainScene != LoginScreen.instance) {
            LoginScreen.instance.show();
        }
    }

    public final void onShow() {
        // This cannot loop, because Dialog.show does not call onShow.
        show();
    }

    // Logs out.
    public final void logOut() {
        // The deliberate disconnect comes before myInfo is replaced and the login scene is shown.
        Connection.instance().disconnect();
        TerrainMidlet.myInfo = new PlayerInfo();
        LoginScreen.instance.show();
    }

    public final void update() {
        Sky.update();
    }

    public final void paint(Graphics g) {
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        Background.drawBackground(g);
        Sky.draw(g);
        PlayerInfo my = TerrainMidlet.myInfo;
        // String.valueOf prints a missing name as "null", and the caption is added only when there
        // is one.
        Fonts.titleFont.drawString(g, String.valueOf(my.name) + (my.caption == null ? "" : " - " + my.caption), GameCanvas.halfWidth, 4, 2);
        Fonts.font.drawString(g, my.level + Strings.currencySuffix() + " - " + my.crystal + Strings.crystalSuffix(), GameCanvas.halfWidth, 6 + Fonts.titleFont.getHeight(), 2);
        super.paint(g);
    }
}
