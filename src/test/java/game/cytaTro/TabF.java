package game.cytaTro;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.List;

import app.game3.DialogBox;
import app.game3.ItemStats;
import app.game3.Menu;
import chen.Emulator;
import chen.GameTab;
import chen.chen_2;

/** Tab 6 (copy f, slot 5) run by chen_2 in MicroEmulator, against the game-server stand-in. */
public final class TabF extends GameTab {
    private TabF() {
    }

    /** Starts the stand-in and the program with this first tab, opens tab 6 from the tabs list, and waits for copy f's start screen. */
    public static void start(int captchaEvery, String firstTab) throws Exception {
        start(captchaEvery, "0: " + firstTab + "\n5: game.cytaTro.TerrainMidlet\n", () -> MainCanvas.frameCounter,
            () -> Emulator.current() instanceof lib.Canvas);
        chen_2.pause();
        List tabs = Emulator.tabs();
        tabs.setSelectedIndex(0, true);
        Emulator.display().commandAction(List.SELECT_COMMAND, tabs);
        Emulator.waitFor(() -> MainCanvas.screenManager != null && Emulator.current() == MainCanvas.instance);
    }

    public static void start() throws Exception {
        start(0, "chen.Other");
    }

    /** Types into the device's text editor that a field opened, and confirms it. */
    public static void type(String text) throws Exception {
        type(text, app.game3.FormField.class, MainCanvas.instance);
    }

    /** From the first run's start screen to the name and password form. */
    public static void toForm() {
        key(FIRE);
        key(FIRE);
    }

    /** Registers name and password through the form, then logs in; ends on the home screen. */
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
        Emulator.waitFor(() -> MainCanvas.screenManager instanceof app.game3.HomeScreen && TerrainMidlet.myInfo.name != null);
    }

    /** Runs entry i of the open slide menu. */
    public static void menu(int i) {
        Emulator.waitFor(() -> MainCanvas.scrollMenu.active);
        for (int k = 0; k < i; k++) key(DOWN);
        key(FIRE);
    }

    /** Opens shop i from the home menu's list of shops. */
    public static void shop(int i) {
        menu(0);
        Emulator.waitFor(() -> MainCanvas.menu.active);
        for (int k = 0; k < i; k++) key(DOWN);
        key(FIRE);
    }

    /** From the home screen into the first area's room, through the area list and the room list. */
    public static void toRoom() {
        menu(4);
        waitForScene(app.game3.AreaListScreen.class);
        key(FIRE);
        waitForScene(app.game3.RoomListScreen.class);
        key(LEFT);
        waitForScene(app.game3.RoomScreen.class);
    }

    /** From the room, as its host, into the battle of the first stage. */
    public static void toBattle() {
        key(RIGHT);
        waitForScene(app.game3.BattleScreen.class);
        key(FIRE);
        Emulator.waitFor(() -> app.game3.BattleScreen.instance.mode == 2 && MainCanvas.activeDialog == null);
    }

    /** The player's own item of that name, or null. */
    public static ItemStats owned(String name) {
        for (int i = 0; i < Menu.equipment.size(); i++) {
            ItemStats g = (ItemStats) Menu.equipment.elementAt(i);
            if (g.name.equals(name)) return g;
        }
        return null;
    }

    /** The text of the open message box, or null when none is open. */
    public static String dialogText() throws Exception {
        if (MainCanvas.activeDialog != MainCanvas.dialogs) return null;
        Field f = DialogBox.class.getDeclaredField("lines");
        f.setAccessible(true);
        Vector lines = (Vector) f.get(MainCanvas.dialogs);
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < lines.size(); i++) text.append(i == 0 ? "" : " ").append(lines.elementAt(i));
        return text.toString();
    }

    /** Whether the open message box starts with this text: a server's answer, not the waiting box before it. */
    public static boolean says(String start) throws Exception {
        return dialogText() != null && dialogText().startsWith(start);
    }

    public static void waitForDialog(String text) {
        Emulator.waitFor(() -> text.equals(dialogText()));
    }

    /** Waits for the screen, then a few frames, so that whoever switched to it is done. */
    public static void waitForScene(Class scene) {
        Emulator.waitFor(() -> scene.isInstance(MainCanvas.screenManager) && MainCanvas.activeDialog == null);
        frames();
    }
}
