package game.vellaRo;

import java.lang.reflect.Field;
import java.util.Vector;

import chen.Emulator;
import chen.GameTab;
import game2.Assets;
import game2.DialogManager;
import game2.ItemStats;

/** Copy e run by chen_2 in MicroEmulator, against the game-server stand-in. */
public final class TabE extends GameTab {
    private TabE() {
    }

    /** Starts the stand-in and the program with copy e in the first tab, and waits for its start screen. */
    public static void start(int captchaEvery, String extraJad) throws Exception {
        start(captchaEvery, "0: game.vellaRo.TerrainMidlet\n" + extraJad, () -> GameCanvas.frameCounter,
            () -> GameCanvas.uiDraw != null && Emulator.current() == GameCanvas.instance);
    }

    /** Types into the device's text editor that a field opened, and confirms it. */
    public static void type(String text) throws Exception {
        type(text, game2.InputField.class, GameCanvas.instance);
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
        Emulator.waitFor(() -> GameCanvas.uiDraw instanceof game2.Session && TerrainMidlet.myInfo.name != null);
    }

    /** Runs entry i of the open slide menu. */
    public static void menu(int i) {
        Emulator.waitFor(() -> GameCanvas.slideMenu.active);
        for (int k = 0; k < i; k++) key(DOWN);
        key(FIRE);
    }

    /** Opens shop i from the home menu's list of shops. */
    public static void shop(int i) {
        menu(0);
        Emulator.waitFor(() -> GameCanvas.menuState.isOpen);
        for (int k = 0; k < i; k++) key(DOWN);
        key(FIRE);
    }

    /** From the home scene into the first area's room, through the area list and the room list. */
    public static void toRoom() {
        menu(4);
        waitForScene(game2.AreaList.class);
        key(FIRE);
        waitForScene(game2.RoomListScreen.class);
        key(LEFT);
        waitForScene(game2.RoomScreen.class);
    }

    /** From the room, as its host, into the battle of the first stage. */
    public static void toBattle() {
        key(RIGHT);
        waitForScene(game2.BattleScreen.class);
        key(FIRE);
        Emulator.waitFor(() -> game2.BattleScreen.instance.state == 2 && GameCanvas.activeDialog == null);
    }

    /** The player's own item of that name, or null. */
    public static ItemStats owned(String name) {
        for (int i = 0; i < Assets.inventory.size(); i++) {
            ItemStats g = (ItemStats) Assets.inventory.elementAt(i);
            if (g.itemName.equals(name)) return g;
        }
        return null;
    }

    /** The text of the open message box, or null when none is open. */
    public static String dialogText() throws Exception {
        if (GameCanvas.activeDialog != GameCanvas.dialogs) return null;
        Field f = DialogManager.class.getDeclaredField("lines");
        f.setAccessible(true);
        Vector lines = (Vector) f.get(GameCanvas.dialogs);
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < lines.size(); i++) text.append(i == 0 ? "" : " ").append(lines.elementAt(i));
        return text.toString();
    }

    public static void waitForDialog(String text) {
        Emulator.waitFor(() -> text.equals(dialogText()));
    }

    /** Waits for the scene, then a few frames, so that whoever switched to it is done. */
    public static void waitForScene(Class scene) {
        Emulator.waitFor(() -> scene.isInstance(GameCanvas.uiDraw) && GameCanvas.activeDialog == null);
        frames();
    }
}
