package chen;

import java.io.FileWriter;
import java.util.function.IntSupplier;

import javax.microedition.lcdui.Displayable;

import stub.GameServer;

/**
 * A tab's copy of the game client run by chen_2 in MicroEmulator, against the game-server
 * stand-in. Each copy's helper (app.TabA, ...) extends it with the names of its own copy.
 */
public class GameTab {
    public static GameServer server;
    /** The frame counter of the copy that keys and taps go to. */
    public static IntSupplier frameCounter;

    /** The soft keys and fire. */
    public static final int LEFT = -6, RIGHT = -7, FIRE = -5, UP = -1, DOWN = -2, ARROW_LEFT = -3, ARROW_RIGHT = -4;

    protected GameTab() {
    }

    /** Starts the stand-in and the program with these tab definitions ("0: class\n..."), and waits till it is ready. */
    public static void start(int captchaEvery, String tabs, IntSupplier frames, Emulator.Condition ready) throws Exception {
        server = GameServer.start(0, captchaEvery);
        String jad = "target/tabs-" + System.nanoTime() + ".jad";
        try (FileWriter w = new FileWriter(jad)) {
            w.write("MIDlet-1: Tabs, , chen.chen_2\nMIDlet-Name: Tabs\nMIDlet-Vendor: chen\nMIDlet-Version: 1.0\n"
                + tabs + "Game-Server-URL: socket://localhost:" + server.port() + "\nSupport-Phone: 1900123\n");
        }
        frameCounter = frames;
        Emulator.start(jad);
        Emulator.waitFor(ready);
    }

    /** A key pressed and released on the tab's canvas, then a few frames. */
    public static void key(int code) {
        Emulator.display().keyPressed(code);
        Emulator.display().keyReleased(code);
        frames();
    }

    public static void tap(int x, int y) {
        Emulator.display().pointerPressed(x, y);
        Emulator.display().pointerReleased(x, y);
        frames();
    }

    public static void frames() {
        int start = frameCounter.getAsInt();
        Emulator.waitFor(() -> frameCounter.getAsInt() - start > 5 || frameCounter.getAsInt() < start);
    }

    /** Types into the device's text editor that a field opened, confirms it (the field class's OK command) and waits for the canvas. */
    public static void type(String text, Class field, Displayable canvas) throws Exception {
        Emulator.waitFor(() -> Emulator.current() instanceof lib.TextBox);
        lib.TextBox box = (lib.TextBox) Emulator.current();
        box.setString(text);
        Emulator.command(field, "OK", box);
        Emulator.waitFor(() -> Emulator.current() == canvas);
        frames();
    }
}
