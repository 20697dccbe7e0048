/*
 * Builds the home side menu afresh each time it runs. Each label is paired with a ScreenPrompt
 * that carries a screen number, and the list is handed to the side menu.
 */
package app;

import app.vellaRo.MainCanvas;

import java.util.Vector;

// Opens the home menu.
final class HomeMenuAction implements Updatable2 {
    public final void update() {
        Vector items = new Vector();
        items.addElement(new MenuItem(StatLabels.shopsLabel(), new ScreenPrompt(15)));
        String[] labels = {StatLabels.equipTitle(), StatLabels.giftTitle(), StatLabels.upgradeTitle(), StatLabels.areaTitle(), StatLabels.playersTitle()};
        // Each target pairs by position with the label above it, so both arrays must keep the same
        // length and order.
        int[] targets = {4, 6, 7, 8, 9};
        for (int i = 0; i < labels.length; i++) items.addElement(new MenuItem(labels[i], new ScreenPrompt(targets[i])));
        items.addElement(new MenuItem(StatLabels.infoLabel(), new ScreenPrompt(10)));
        items.addElement(new MenuItem(StatLabels.optionsTitle(), new ScreenPrompt(1)));
        items.addElement(new MenuItem(StatLabels.logoutLabel(), new ScreenPrompt(0)));
        items.addElement(new MenuItem(StatLabels.quitLabel(), new AskQuitAction()));
        MainCanvas.sideMenu.setItems(items, 2);
    }
}
