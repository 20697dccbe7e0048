package app.vellaRo;

import java.lang.reflect.Field;
import java.util.Vector;

import app.DialogScreen;
import app.GemItem;
import app.ImageHolder;
import app.HomeScreen;
import chen.Emulator;
import chen.GameTab;

/** Tab 2 (copy b) run by chen_2 in MicroEmulator, against the game-server stand-in. */
public final class TabB extends GameTab {
    private TabB() {
    }

    /** Starts the stand-in and the program with copy b in the first slot, and waits for its start screen. */
    public static void start(int captchaEvery, String extraJad) throws Exception {
        start(captchaEvery, "0: app.vellaRo.TerrainMidlet\n" + extraJad, () -> MainCanvas.frameCounter,
            () -> MainCanvas.gameScene != null && Emulator.current() == MainCanvas.instance);
    }

    /** Types into the device's text editor that a field opened, and confirms it. */
    public static void type(String text) throws Exception {
        type(text, app.InputField.class, MainCanvas.instance);
    }

    /** From the first run's start screen to the name and password form. */
    public static void toForm() {
        key(FIRE);
        key(FIRE);
    }

    /** Fills the form, registers through its menu, then logs in; ends on the home scene. */
    public static void login(String name, String password) throws Exception {
        toForm();
        key(RIGHT);
        type(name);
        key(DOWN);
        key(RIGHT);
        type(password);
        key(LEFT);
        menu(0);
        key(FIRE);
        type(password);
        key(LEFT);
        Emulator.waitFor(() -> dialogText() != null && dialogText().indexOf("thành công") >= 0);
        key(FIRE);
        key(FIRE);
        Emulator.waitFor(() -> MainCanvas.gameScene instanceof HomeScreen && TerrainMidlet.myInfo.name != null);
    }

    /** Runs entry i of the open side menu. */
    public static void menu(int i) {
        Emulator.waitFor(() -> MainCanvas.sideMenu.visible);
        for (int k = 0; k < i; k++) key(DOWN);
        key(FIRE);
    }

    /** Opens shop i from the home menu's list of shops. */
    public static void shop(int i) {
        menu(0);
        Emulator.waitFor(() -> MainCanvas.menuScreen.active);
        for (int k = 0; k < i; k++) key(DOWN);
        key(FIRE);
    }

    /** From the home scene into the first area's room, through the area list and the room list. */
    public static void toRoom() {
        menu(4);
        waitForScene(app.AreaListScreen.class);
        key(FIRE);
        waitForScene(app.RoomListScreen.class);
        key(LEFT);
        waitForScene(app.RoomScreen.class);
    }

    /** From the room, as its host, into the battle of the first stage. */
    public static void toBattle() {
        key(RIGHT);
        waitForScene(app.BattleScene.class);
        key(FIRE);
        Emulator.waitFor(() -> app.BattleScene.instance.mode == 2 && MainCanvas.activeOverlay == null);
    }

    /** The player's own item of that name, or null. */
    public static GemItem owned(String name) {
        for (int i = 0; i < ImageHolder.items.size(); i++) {
            GemItem g = (GemItem) ImageHolder.items.elementAt(i);
            if (g.name.equals(name)) return g;
        }
        return null;
    }

    /** The text of the open message box, or null when none is open. */
    public static String dialogText() throws Exception {
        if (MainCanvas.activeOverlay != MainCanvas.dialogScreen) return null;
        Field f = DialogScreen.class.getDeclaredField("lines");
        f.setAccessible(true);
        Vector lines = (Vector) f.get(MainCanvas.dialogScreen);
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < lines.size(); i++) text.append(i == 0 ? "" : " ").append(lines.elementAt(i));
        return text.toString();
    }

    public static void waitForDialog(String text) {
        Emulator.waitFor(() -> text.equals(dialogText()));
    }

    /** Waits for the scene, then a few frames, so that whoever switched to it is done. */
    public static void waitForScene(Class scene) {
        Emulator.waitFor(() -> scene.isInstance(MainCanvas.gameScene) && MainCanvas.activeOverlay == null);
        frames();
    }
}
