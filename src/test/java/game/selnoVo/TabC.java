package game.selnoVo;

import java.lang.reflect.Field;
import java.util.Vector;

import chen.Emulator;
import chen.GameTab;
import game.DialogManager;
import game.UiRenderer;

/** Tab 3 (copy c) run by chen_2 in MicroEmulator, against the game-server stand-in. */
public final class TabC extends GameTab {
    private TabC() {
    }

    /** Starts the stand-in and the program with tab 3 as its first tab, and waits for copy c's start screen. */
    public static void start(int captchaEvery, String extraJad) throws Exception {
        start(captchaEvery, "0: game.selnoVo.TerrainMidlet\n" + extraJad, () -> GameCanvas.frameCount,
            () -> GameCanvas.renderer != null && Emulator.current() == GameCanvas.instance);
    }

    /** Types into the device's text editor that a field opened, and confirms it. */
    public static void type(String text) throws Exception {
        type(text, game.InputField.class, GameCanvas.instance);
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
        Emulator.waitFor(() -> GameCanvas.renderer instanceof game.HomeScreen && TerrainMidlet.myInfo.playerName != null);
    }

    /** Runs entry i of the open slide menu. */
    public static void menu(int i) {
        Emulator.waitFor(() -> GameCanvas.menuLayout.active);
        for (int k = 0; k < i; k++) key(DOWN);
        key(FIRE);
    }

    /** Opens shop i from the home menu's list of shops. */
    public static void shop(int i) {
        menu(0);
        Emulator.waitFor(() -> GameCanvas.listMenu.visible);
        for (int k = 0; k < i; k++) key(DOWN);
        key(FIRE);
    }

    /** From the home scene into the first area's room, through the area list and the room list. */
    public static void toRoom() {
        menu(4);
        waitForScene(game.AreaListScreen.class);
        key(FIRE);
        waitForScene(game.RoomListScreen.class);
        key(LEFT);
        waitForScene(game.RoomScreen.class);
    }

    /** The player's own item of that name, or null. */
    public static game.ItemStats owned(String name) {
        for (int i = 0; i < UiRenderer.items.size(); i++) {
            game.ItemStats g = (game.ItemStats) UiRenderer.items.elementAt(i);
            if (g.textCache.equals(name)) return g;
        }
        return null;
    }

    /** The text of the open message box, or null when none is open. */
    public static String dialogText() throws Exception {
        if (GameCanvas.activeScreen != GameCanvas.dialog) return null;
        Field f = DialogManager.class.getDeclaredField("lines");
        f.setAccessible(true);
        Vector lines = (Vector) f.get(GameCanvas.dialog);
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < lines.size(); i++) text.append(i == 0 ? "" : " ").append(lines.elementAt(i));
        return text.toString();
    }

    /** A message box is open whose text starts so (a server's answer, not the waiting box before it). */
    public static boolean shows(String start) throws Exception {
        String text = dialogText();
        return text != null && text.startsWith(start);
    }

    public static void waitForDialog(String text) {
        Emulator.waitFor(() -> text.equals(dialogText()));
    }

    /** Waits for the scene, then a few frames, so that whoever switched to it is done. */
    public static void waitForScene(Class scene) {
        Emulator.waitFor(() -> scene.isInstance(GameCanvas.renderer) && GameCanvas.activeScreen == null);
        frames();
    }
}
