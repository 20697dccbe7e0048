package app.cytaTro;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.List;

import app.game2.Inventory;
import app.game2.Item;
import app.game2.PopupMenu;
import chen.Emulator;
import chen.GameTab;
import chen.chen_2;

/** Tab 4 (copy d) run by chen_2 in MicroEmulator, against the game-server stand-in. */
public final class TabD extends GameTab {
    private TabD() {
    }

    /**
     * Starts the stand-in and the program with a plain first tab (or the given one) and copy d as
     * tab 4, opens tab 4 from the tabs list and waits for copy d's start screen.
     */
    public static void start(int captchaEvery, String firstTab) throws Exception {
        start(captchaEvery, (firstTab == null ? "0: chen.Other\n" : firstTab) + "3: app.cytaTro.TerrainMidlet\n",
            () -> GameCanvas.frameCounter, () -> Emulator.current() != null && !(Emulator.current() instanceof List));
        chen_2.pause();
        List tabs = Emulator.tabs();
        tabs.setSelectedIndex(0, true);
        Emulator.display().commandAction(List.SELECT_COMMAND, tabs);
        Emulator.waitFor(() -> GameCanvas.mainScene != null && Emulator.current() == GameCanvas.instance);
    }

    public static void start(int captchaEvery) throws Exception {
        start(captchaEvery, null);
    }

    public static void type(String text) throws Exception {
        type(text, app.game2.InputField.class, GameCanvas.instance);
    }

    /** From the first run's start screen to the name and password form. */
    public static void toForm() {
        key(FIRE);
        key(FIRE);
    }

    /** Registers name and password through the form, then logs in; ends on the home scene. */
    public static void login(String name, String password) throws Exception {
        toForm();
        key(RIGHT);
        type(name);
        key(DOWN);
        key(RIGHT);
        type(password);
        key(LEFT);
        key(FIRE);
        type(password);
        key(LEFT);
        Emulator.waitFor(() -> dialogText() != null && dialogText().indexOf("thành công") >= 0);
        key(FIRE);
        key(FIRE);
        Emulator.waitFor(() -> GameCanvas.mainScene instanceof app.game2.HomeScreen && TerrainMidlet.myInfo.name != null);
    }

    /** Runs entry i of the open slide menu. */
    public static void menu(int i) {
        Emulator.waitFor(() -> GameCanvas.listMenu.active);
        for (int k = 0; k < i; k++) key(DOWN);
        key(FIRE);
    }

    /** Opens shop i from the home menu's list of shops. */
    public static void shop(int i) {
        menu(0);
        Emulator.waitFor(() -> GameCanvas.menu.active);
        for (int k = 0; k < i; k++) key(DOWN);
        key(FIRE);
    }

    /** From the home scene into the first area's room, through the area list and the room list. */
    public static void toRoom() {
        menu(4);
        waitForScene(app.game2.AreaListScreen.class);
        key(FIRE);
        waitForScene(app.game2.RoomListScreen.class);
        key(LEFT);
        waitForScene(app.game2.RoomScreen.class);
    }

    /** From the room, as its host, into the battle of the first stage. */
    public static void toBattle() {
        key(RIGHT);
        waitForScene(app.game2.BattleScreen.class);
        key(FIRE);
        Emulator.waitFor(() -> app.game2.BattleScreen.instance.viewMode == 2 && GameCanvas.currentDialog == null);
    }

    /** The player's own item of that name, or null. */
    public static Item owned(String name) {
        for (int i = 0; i < Inventory.items.size(); i++) {
            Item item = (Item) Inventory.items.elementAt(i);
            if (item.name.equals(name)) return item;
        }
        return null;
    }

    /** The text of the open message box, or null when none is open. */
    public static String dialogText() throws Exception {
        if (GameCanvas.currentDialog != GameCanvas.popupMenu) return null;
        Field f = PopupMenu.class.getDeclaredField("lines");
        f.setAccessible(true);
        Vector lines = (Vector) f.get(GameCanvas.popupMenu);
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < lines.size(); i++) text.append(i == 0 ? "" : " ").append(lines.elementAt(i));
        return text.toString();
    }

    public static void waitForDialog(String text) {
        Emulator.waitFor(() -> text.equals(dialogText()));
    }

    /** Waits for the scene, then a few frames, so that whoever switched to it is done. */
    public static void waitForScene(Class scene) {
        Emulator.waitFor(() -> scene.isInstance(GameCanvas.mainScene) && GameCanvas.currentDialog == null);
        frames();
    }
}
