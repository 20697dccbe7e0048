/*
 * Draws the logged-in home scene with the player's name, caption and money over the background,
 * and builds its menus: openMenu runs on each entry, showShops fills the shared list menu, cleanup
 * returns here or to the start screen, and close logs out.
 */
package game;

import game.selnoVo.GameCanvas;
import game.selnoVo.TerrainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The home scene after logging in: the player's name, level and money, and the list menu that
 * leads to every other screen.
 */
public final class HomeScreen extends UiRenderer {
    public static HomeScreen instance;

    public HomeScreen() {
        this.leftCommand = new MenuItem("Menu", new BackHomeAction());
    }

    public final void onEnter() {
        super.onEnter();
        // The menu is rebuilt each time the scene is entered, after the base entry step.
        openMenu();
    }

    // Opens the home menu.
    public final void openMenu() {
        Vector items = new Vector();
        items.addElement(new MenuItem(Strings.shopsLabel(), new PanelSwitcher(15)));
        String[] labels = {Strings.inventoryTitle(), Strings.giftTitle(), Strings.upgradeTitle(), Strings.areaTitle(), Strings.playersTitle()};
        // Each target pairs by position with the label above, so both arrays must stay the same
        // length.
        int[] targets = {4, 6, 7, 8, 9};
        for (int i = 0; i < labels.length; i++) items.addElement(new MenuItem(labels[i], new PanelSwitcher(targets[i])));
        items.addElement(new MenuItem(Strings.helpLabel(), new PanelSwitcher(10)));
        items.addElement(new MenuItem(Strings.settingsTitle(), new PanelSwitcher(1)));
        items.addElement(new MenuItem(Strings.logoutLabel(), new PanelSwitcher(0)));
        items.addElement(new MenuItem(Strings.quitLabel(), new QuitAction()));
        // Ten items in all: shops, the five panels, help, settings, logout and quit.
        GameCanvas.menuLayout.layout(items, 2);
    }

    // The shops, in the list menu.
    static void showShops() {
        Vector items = new Vector();
        String[] labels = {Strings.shopTitle(), Strings.itemGridTitle(), Strings.itemShopTitle(), Strings.exchangeLabel()};
        int[] targets = {2, 3, 5, 14};
        for (int i = 0; i < labels.length; i++) items.addElement(new MenuItem(labels[i], new PanelSwitcher(targets[i])));
        GameCanvas.listMenu.items = items;
        GameCanvas.listMenu.selectedIndex = 0;
        GameCanvas.listMenu.targetY = 60;
        // The tap area grows with the four entries: 120 pixels with touch, 96 without.
        GameCanvas.listMenu.height = items.size() * (GameCanvas.hasTouch ? 30 : 24);
        // The menu starts at the bottom edge of the screen while its target top is 60.
        GameCanvas.listMenu.currentY = GameCanvas.screenHeight;
        GameCanvas.listMenu.visible = true;
    }

    // Back to this scene from a screen opened from it; before logging in, back to the start.
    public final void cleanup() {
        // A name means a login happened; without one, the start screen is entered only if it is
        // not already showing.
        if (TerrainMidlet.myInfo.playerName != null) {
            onEnter();
        } else if (GameCanvas.renderer != StartScreen.instance) {
            StartScreen.instance.onEnter();
        }
    }

    // Logs out.
    public final void close() {
        // Disconnects before the player data is replaced and the start screen entered.
        NetworkManager.getInstance().disconnect();
        TerrainMidlet.myInfo = new PlayerInfo();
        StartScreen.instance.onEnter();
    }

    public final void update() {
        Overlay.reset();
    }

    public final void paint(Graphics g) {
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        Background.draw(g);
        Overlay.draw(g);
        PlayerInfo my = TerrainMidlet.myInfo;
        // String.valueOf prints a null name as "null"; the caption part is left out when it is
        // null.
        TextRenderer.titleFont.drawString(g, String.valueOf(my.playerName) + (my.caption == null ? "" : " - " + my.caption), GameCanvas.centerX, 4, 2);
        TextRenderer.normal.drawString(g, my.gold + Strings.currencyUnit() + " - " + my.crystal + Strings.secondCurrencyUnit(), GameCanvas.centerX, 6 + TextRenderer.titleFont.getHeight(), 2);
        super.paint(g);
    }
}
