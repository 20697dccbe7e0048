package app;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Vector;

import app.game.Scene;
import app.game.PopupDialog;
import app.selnoVo.MainCanvas;
import chen.Emulator;
import chen.GameTab;

/** Tab 1 (copy a) run by chen_2 in MicroEmulator, against the game-server stand-in. */
public final class TabA extends GameTab {
    private TabA() {
    }

    /** Starts the stand-in and the program with tab 1 first, and waits for copy a's start screen. */
    public static void start(int captchaEvery, String extraJad) throws Exception {
        start(captchaEvery, "0: app.selnoVo.TerrainMidlet\n" + extraJad, () -> MainCanvas.frameCounter,
            () -> MainCanvas.scene != null && Emulator.current() == MainCanvas.instance);
    }

    /** Types into the device's text editor that a field opened, and confirms it. */
    public static void type(String text) throws Exception {
        type(text, app.game.InputField.class, MainCanvas.instance);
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
        Emulator.waitFor(() -> MainCanvas.scene instanceof app.game.GameMenu && app.selnoVo.TerrainMidlet.myInfo.name != null);
    }

    /** Runs entry i of the open slide menu. */
    public static void menu(int i) {
        Emulator.waitFor(() -> MainCanvas.slideMenu.active);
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

    /** From the home scene into the first area's room, through the area list and the room list. */
    public static void toRoom() {
        menu(4);
        waitForScene(app.game.AreaListScreen.class);
        key(FIRE);
        waitForScene(app.game.RoomListScreen.class);
        key(LEFT);
        waitForScene(app.game.RoomScreen.class);
    }

    /** From the room, as its host, into the battle of the first stage. */
    public static void toBattle() {
        key(RIGHT);
        waitForScene(app.game.BattleState.class);
        key(FIRE);
        Emulator.waitFor(() -> app.game.BattleState.instance.mode == 2 && MainCanvas.activeDialog == null);
    }

    /** The player's own item of that name, or null. */
    public static app.game.Gear owned(String name) {
        for (int i = 0; i < app.game.Scene.ownedItems.size(); i++) {
            app.game.Gear g = (app.game.Gear) app.game.Scene.ownedItems.elementAt(i);
            if (g.itemName.equals(name)) return g;
        }
        return null;
    }

    /** The text of the open message box, or null when none is open. */
    public static String dialogText() throws Exception {
        if (MainCanvas.activeDialog != MainCanvas.dialog) return null;
        Field f = PopupDialog.class.getDeclaredField("lines");
        f.setAccessible(true);
        Vector lines = (Vector) f.get(MainCanvas.dialog);
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < lines.size(); i++) text.append(i == 0 ? "" : " ").append(lines.elementAt(i));
        return text.toString();
    }

    public static void waitForDialog(String text) {
        Emulator.waitFor(() -> text.equals(dialogText()));
    }

    /** Waits for the scene, then a few frames, so that whoever switched to it is done. */
    public static void waitForScene(Class scene) {
        Emulator.waitFor(() -> scene.isInstance(MainCanvas.scene) && MainCanvas.activeDialog == null);
        frames();
    }
}
