/*
 * The home screen after login draws the player's name, caption, gold and gems over the drifting
 * sky, and opens the scrolling home menu each time it is shown. Every menu entry wraps a
 * NavigateAction with a numeric target, and the shops submenu fills the shared list menu. Logging
 * out drops the connection and the player record, so later refreshes lead back to the register
 * form.
 */
package app.game3;

import game.cytaTro.MainCanvas;
import game.cytaTro.TerrainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The home screen after logging in: the player's name, level and money, and the list menu that
 * leads to every other screen.
 */
public final class HomeScreen extends Menu implements Action {
    public static HomeScreen instance;

    public HomeScreen() {
        // The left soft key runs this screen's own perform, which reopens the home menu after it
        // has been closed.
        this.leftCommand = new MenuItem("Menu", this);
    }

    public final void onShow() {
        super.onShow();
        // Showing the screen opens the menu at once, so arriving here always presents the choices.
        perform();
    }

    // Opens the home menu.
    public final void perform() {
        Vector items = new Vector();
        items.addElement(new MenuItem(Strings.shopsLabel(), new NavigateAction(15)));
        // Labels and targets are paired by index, so both arrays must keep the same length and
        // order.
        String[] labels = {Strings.equipTitle(), Strings.giftTitle(), Strings.upgradeTitle(), Strings.areaTitle(), Strings.playersTitle()};
        int[] targets = {4, 6, 7, 8, 9};
        for (int i = 0; i < labels.length; i++) items.addElement(new MenuItem(labels[i], new NavigateAction(targets[i])));
        items.addElement(new MenuItem(Strings.moreInfoLabel(), new NavigateAction(10)));
        items.addElement(new MenuItem(Strings.optionsTitle(), new NavigateAction(1)));
        items.addElement(new MenuItem(Strings.logoutLabel(), new NavigateAction(0)));
        items.addElement(new MenuItem(Strings.closeMenuLabel(), new CloseMenuAction()));
        MainCanvas.scrollMenu.setItems(items, 2);
    }

    // The shops, in the list menu.
    static void showShops() {
        Vector items = new Vector();
        String[] labels = {Strings.screenTitle(), Strings.itemGridTitle(), Strings.itemShopTitle(), Strings.exchangeLabel()};
        int[] targets = {2, 3, 5, 14};
        for (int i = 0; i < labels.length; i++) items.addElement(new MenuItem(labels[i], new NavigateAction(targets[i])));
        MainCanvas.menu.items = items;
        MainCanvas.menu.selectedIndex = 0;
        MainCanvas.menu.origin = 60;
        // Width grows with the entry count: four shop entries give 120 px with pointer input, or
        // 96 px with keys.
        MainCanvas.menu.width = items.size() * (MainCanvas.hasPointerEvents ? 30 : 24);
        MainCanvas.menu.slideOffset = MainCanvas.screenHeight;
        MainCanvas.menu.active = true;
    }

    // Back to this screen from a screen opened from it; before logging in, back to the start.
    public final void refresh() {
        // A null name means no one is logged in.
        if (TerrainMidlet.myInfo.name != null) {
            onShow();
        } else if (MainCanvas.screenManager != RegisterForm.instance) {
            RegisterForm.instance.onShow();
        }
    }

    public final void onResume() {
        onShow();
    }

    // Logs out.
    public final void logOut() {
        // The connection is dropped first. The fresh PlayerInfo has a null name, so a later
        // refresh goes to the register form.
        Connection.getInstance().disconnect();
        TerrainMidlet.myInfo = new PlayerInfo();
        RegisterForm.instance.onShow();
    }

    public final void onTick() {
        Hud.update();
    }

    public final void onPaint(Graphics g) {
        g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        Background.draw(g);
        Hud.draw(g);
        PlayerInfo my = TerrainMidlet.myInfo;
        // String.valueOf turns a null name into the text "null". The caption and its " - "
        // separator are added only when a caption exists.
        Fonts.titleFont.drawString(g, String.valueOf(my.name) + (my.caption == null ? "" : " - " + my.caption), MainCanvas.halfWidth, 4, 2);
        // This line sits 6 px below the top edge plus the title font's height, under the title
        // line drawn at y 4.
        Fonts.menuFont.drawString(g, my.gold + Strings.goldUnit() + " - " + my.gems + Strings.altUnit(), MainCanvas.halfWidth, 6 + Fonts.titleFont.getHeight(), 2);
        super.onPaint(g);
    }
}
