/*
 * Runs the home scene. Entering it runs run, which fills the sliding list menu with labelled
 * Navigator items and the quit item. The static showShops puts the shop entries on the canvas menu
 * instead. reload and close decide between going back home and going to the start screen, and
 * paint draws the backdrop, sky and the player's name and currencies before the scene's own
 * painting.
 */
package app.game;

import app.selnoVo.MainCanvas;
import app.selnoVo.TerrainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The home scene after logging in: the player's name, level and money, and the list menu that
 * leads to every other screen.
 */
public final class GameMenu extends Scene implements Action {
    public static GameMenu instance;

    public GameMenu() {
        this.leftCommand = new MenuItem("Menu", this);
    }

    public final void onEnter() {
        super.onEnter();
        // Entering the scene rebuilds the menu each time, and refresh and reload go through here
        // too.
        run();
    }

    // Opens the home menu.
    public final void run() {
        Vector items = new Vector();
        items.addElement(new MenuItem(Strings.shopsLabel(), new Navigator(15)));
        String[] labels = {Strings.inventoryTitle(), Strings.giftTitle(), Strings.upgradeTitle(), Strings.areaTitle(), Strings.playersTitle()};
        // Each label pairs with the Navigator target at the same index, so the two arrays must
        // stay the same length and order.
        int[] targets = {4, 6, 7, 8, 9};
        for (int i = 0; i < labels.length; i++) items.addElement(new MenuItem(labels[i], new Navigator(targets[i])));
        items.addElement(new MenuItem(Strings.helpLabel(), new Navigator(10)));
        items.addElement(new MenuItem(Strings.optionsTitle(), new Navigator(1)));
        items.addElement(new MenuItem(Strings.logoutLabel(), new Navigator(0)));
        items.addElement(new MenuItem(Strings.quitLabel(), new QuitAction()));
        MainCanvas.slideMenu.layout(items, 2);
    }

    // The shops, in the list menu.
    static void showShops() {
        Vector items = new Vector();
        String[] labels = {Strings.shopTitle(), Strings.itemGridTitle(), Strings.itemShopTitle(), Strings.exchangeLabel()};
        int[] targets = {2, 3, 5, 14};
        for (int i = 0; i < labels.length; i++) items.addElement(new MenuItem(labels[i], new Navigator(targets[i])));
        MainCanvas.menu.items = items;
        MainCanvas.menu.selectedIndex = 0;
        MainCanvas.menu.x = 60;
        // The width grows by 30 per item with pointer input and by 24 otherwise, so the four shop
        // entries give 120 or 96.
        MainCanvas.menu.width = items.size() * (MainCanvas.hasPointerEvents ? 30 : 24);
        // The menu starts offset by the full screen height and becomes active at the same time.
        MainCanvas.menu.slideOffset = MainCanvas.screenHeight;
        MainCanvas.menu.active = true;
    }

    // Back to this scene from a screen opened from it; before logging in, back to the start.
    public final void reload() {
        // A set name counts as logged in. Otherwise the start screen is entered only if it is not
        // already the scene, so it is not entered twice.
        if (TerrainMidlet.myInfo.name != null) {
            onEnter();
        } else if (MainCanvas.scene != InputScreen.instance) {
            InputScreen.instance.onEnter();
        }
    }

    public final void refresh() {
        onEnter();
    }

    // Logs out.
    public final void close() {
        // The connection is dropped before the player state is replaced with a new GameState and
        // the start screen is entered.
        Connection.getInstance().disconnect();
        TerrainMidlet.myInfo = new GameState();
        InputScreen.instance.onEnter();
    }

    public final void update() {
        Sky.reset();
    }

    public final void paint(Graphics g) {
        g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        Backdrop.draw(g);
        Sky.draw(g);
        GameState my = TerrainMidlet.myInfo;
        // String.valueOf prints "null" for a missing name, and the caption is appended after " - "
        // only when present.
        Fonts.titleFont.drawString(g, String.valueOf(my.name) + (my.caption == null ? "" : " - " + my.caption), MainCanvas.centerX, 4, 2);
        Fonts.bodyFont.drawString(g, my.gold + Strings.currencyUnit() + " - " + my.crystals + Strings.secondCurrencyUnit(), MainCanvas.centerX, 6 + Fonts.titleFont.getHeight(), 2);
        super.paint(g);
    }
}
