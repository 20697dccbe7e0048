/*
 * Runs the game on its own thread: each pass turns a pointer release into a one-pass tap, lets
 * SpeedMenu decide how many simulation steps to run, handles input, repaints and sleeps. The key
 * and pointer callbacks only write static state (key slots, pointer position, press and tap
 * flags), which run and the screens read on their next pass. Input goes to one target per pass, in
 * this order: the side menu if visible, otherwise the popup menu and then either the active
 * overlay or gameScene.tick. Static helpers load stored records into shared tables, wrap record
 * storage, cut or rotate images and open dialogs through the shared dialogScreen. run and onPaint
 * call gameScene without a null check.
 */
package app.vellaRo;

import app.DataManager;
import app.Dialog;
import app.ConfigStore;
import app.DialogScreen;
import app.Updatable;
import app.NetworkManager;
import app.ItemData;
import app.MenuScreen;
import app.RequestSender;
import app.OptionsScreen;
import app.OptionsScreen2;
import app.RoomScreen;
import app.MenuGroup;
import app.PlayerListScreen;
import app.GuideScreen;
import app.InventoryScreen;
import app.AppConfig;
import app.GiftBox;
import app.RecentImageCache;
import app.ScrollList;
import app.StartupHelper;
import app.Shop;
import app.EquipScreen;
import app.Overlay;
import app.ItemGridScreen;
import app.StartScreen;
import app.MenuCategory;
import app.PlayerLoader;
import app.MenuItem;
import app.GemItem;
import app.ImageHolder;
import app.FontRenderer;
import app.ScreenRegistry;
import app.Updatable2;
import app.StatLabels;
import app.TextTable;
import app.Packet;
import app.SyncLock;
import app.ImageBank;
import app.GameState2;
import app.BattleScene;
import app.MathUtil;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.Canvas;

import speedmod.SpeedMenu;

public final class MainCanvas extends Canvas implements Runnable {

    /**
     * Logical key slots laid out like a keypad: 2 up, 8 down, 4 left, 6 right, 5 fire, 10 and 11
     * from codes 42 and 35, and 12 and 13 for the two soft-key codes. onKeyPressed sets a slot,
     * and nothing in this class sets it back to false; the popup-menu branch of run copies it and
     * hands the copy to Dialog.consume.
     */
    public static boolean[] keyHeld = new boolean[14];
    /**
     * Same slots as keyHeld, but onKeyReleased clears them, so a slot is true only while its key
     * is down.
     */
    public static boolean[] keyPressedFlags = new boolean[14];
    /**
     * Each entry is updated once per simulation step in run and painted in onPaint after the
     * scene, overlay and menus, so only SpeedMenu draws above it.
     */
    public static Vector updatables = new Vector();
    /**
     * Last pointer position from a press, drag or release; pointerStartY changes only on a press.
     */
    public static int pointerX;
    public static int pointerY;
    public static int pointerStartY;
    public static boolean pointerDown;
    /**
     * True for exactly one pass of run after a release: set at the start of the pass from
     * tapPending and cleared after input handling.
     */
    public static boolean pointerTapped;
    /**
     * Set by a release and cleared by the next press, so a press that comes before run picks up
     * the release cancels that tap.
     */
    public static boolean tapPending;
    public static boolean hasPointerEvents;
    public static int screenWidth;
    public static int screenHeight;
    public static int centerX;
    public static int centerY;
    public static MainCanvas instance;
    private lib.Thread gameThread;
    public static boolean isBlackBerry;
    /**
     * True when getKeyCode(8) returns -20; directions and fire then come from getGameAction, and
     * codes -21 and -22 are rewritten to -6 and -7.
     */
    private static boolean useSoftKeyMap;
    public static Dialog gameScene;
    /**
     * Counts simulation steps and wraps to 0 when it would pass 10000, so it stays in 0 to 10000.
     */
    public static int frameCounter;
    public static RecentImageCache loadingScreen;
    public static int imageCount;
    /**
     * While true, run counts passes in syncTicks and on the 20th pass clears both and notifies one
     * thread waiting on SyncLock.lock.
     */
    public static boolean syncPending;
    public static int syncTicks;
    /**
     * Stored version bytes read by loadSavedData; a stored -1 becomes 0.
     */
    public static byte iconVersion;
    public static byte valuesVersion;
    public static byte playerVersion;
    public static byte equipVersion;
    public static byte levelCVersion;
    /**
     * Lowered by one on each simulation step until it reaches 0; it never goes negative here.
     */
    public static int countdown;
    public static DialogScreen dialogScreen;
    /**
     * When non-null it receives key presses before the scene, is updated instead of
     * gameScene.tick, and is painted over the scene.
     */
    public static Overlay activeOverlay;
    public static DataManager playerStore;
    public static Shop shopScreen;
    public static MenuScreen menuScreen;
    public static OptionsScreen optionsScreen;
    /**
     * While visible it gets all of run's input handling and its own slide and scroll animation,
     * and the popup menu is neither animated nor read.
     */
    public static ScrollList sideMenu;

    /**
     * Publishes the instance, measures the screen, sets device flags and builds the three menu
     * objects before starting the game thread.
     */
    public MainCanvas() {
        instance = this;
        // Asks for the key code of game action 8; when it is -20 the device is handled through
        // game actions in onKeyPressed and onKeyReleased.
        useSoftKeyMap = getKeyCode(8) == -20;
        isBlackBerry = System.getProperty("microedition.platform").indexOf("RIM") == 0;
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
        centerX = screenWidth / 2;
        centerY = screenHeight / 2;
        AppConfig.instance.load();
        if (hasPointerEvents()) {
            hasPointerEvents = true;
            // Touch devices get 35 px side-menu rows; onPaint spaces rows by Dialog.lineHeight
            // plus itemPad.
            Dialog.lineHeight = 35;
        } else {
            hasPointerEvents = false;
        }
        StartupHelper.run();
        dialogScreen = new DialogScreen();
        menuScreen = new MenuScreen();
        sideMenu = new ScrollList();
        // Started last because run reads sideMenu and menuScreen on its first pass, so both must
        // exist by then.
        gameThread = new lib.Thread(this);
        gameThread.start();
    }

    /**
     * Creates the shared screen objects and stores each in its static slot; calling it again
     * replaces every one with a fresh object, so state held by the old ones is lost.
     */
    public static void initObjects() {
        InventoryScreen.instance = new InventoryScreen();
        ConfigStore.instance = new ConfigStore();
        ItemGridScreen.instance = new ItemGridScreen();
        PlayerListScreen.instance = new PlayerListScreen();
        EquipScreen.instance = new EquipScreen();
        MainCanvas.shopScreen = new Shop();
        BattleScene.instance = new BattleScene();
        MainCanvas.optionsScreen = new OptionsScreen();
        MainCanvas.playerStore = new DataManager();
        RoomScreen.instance = new RoomScreen(0);
        RoomScreen.altInstance = new RoomScreen(1);
        StartScreen.instance = new StartScreen();
        GiftBox.instance = new GiftBox();
        GuideScreen.instance = new GuideScreen();
        OptionsScreen2.instance = new OptionsScreen2();
        ScreenRegistry.textTable = new TextTable();
        MainCanvas.loadingScreen = new RecentImageCache();
    }

    /**
     * Never returns; interrupts during the sleep are ignored. Each pass runs zero or more
     * simulation steps, then input, repaint and sleep exactly once.
     */
    public final void run() {
        while (true) {
            long startTime = System.currentTimeMillis();
            // A release from onPointerReleased becomes this pass's pulse here, so one that comes
            // in after input has been handled waits for the next pass instead of being cleared.
            if (tapPending) {
                tapPending = false;
                pointerTapped = true;
            }
            // SpeedMenu decides whether this pass runs any simulation steps and, through
            // nextGlobalUpdate, how many; input handling below runs once per pass either way.
            if (SpeedMenu.beginGlobalFrame()) {
                do {
                    if (++frameCounter > 10000) {
                        frameCounter = 0;
                    }
                    // Reset on each step, so the sleep at the end only subtracts time spent since
                    // the last step began.
                    startTime = System.currentTimeMillis();
                    if (countdown > 0) {
                        --countdown;
                    }
                    // size() is read on every loop, so an entry added during an update is also
                    // updated in the same step.
                    for (int i = 0; i < updatables.size(); i++) {
                        ((Updatable) updatables.elementAt(i)).update();
                    }
                    if (sideMenu.visible) {
                        // lastScroll eases toward scrollPos by a quarter of the gap per step, with
                        // the fraction kept in 4-bit fixed point in scrollTarget. Example:
                        // scrollPos 100, lastScroll 0, scrollTarget 0 gives 400, so lastScroll
                        // moves 25 and 0 remains; next the gap 75 gives 300, lastScroll moves 18
                        // and 12 is carried.
                        if (ScrollList.lastScroll != ScrollList.scrollPos) {
                            ScrollList.dragStart = ScrollList.scrollPos - ScrollList.lastScroll << 2;
                            ScrollList.scrollTarget += ScrollList.dragStart;
                            ScrollList.lastScroll += ScrollList.scrollTarget >> 4;
                            ScrollList.scrollTarget &= 15;
                        }
                        if (sideMenu.contentTop > sideMenu.bottomY) {
                            int offset = sideMenu.contentTop - sideMenu.bottomY >> 1;
                            if (offset <= 0) {
                                offset = 1;
                            }
                            final ScrollList menu = sideMenu;
                            menu.contentTop -= offset;
                        }
                        // The slide halves the gap each frame, at least 1 px; the snap only lands
                        // the last pixel, or a start below the target. onPaint draws row text and
                        // the highlight once the two are equal.
                        if (sideMenu.contentTop - sideMenu.bottomY < 2) {
                            sideMenu.contentTop = sideMenu.bottomY;
                        }
                        // Once the eased view has gone above the top and is within 15 px of
                        // scrollPos, scrollPos is pulled back to 0, so the list springs back.
                        if (Math.abs(ScrollList.scrollPos - ScrollList.lastScroll) < 15 && ScrollList.lastScroll < 0) {
                            ScrollList.scrollPos = 0;
                        }
                        // The same spring-back at the far end: past maxScroll and within 10 px,
                        // scrollPos is set to maxScroll.
                        if (Math.abs(ScrollList.scrollPos - ScrollList.lastScroll) < 10 && ScrollList.lastScroll > ScrollList.maxScroll) {
                            ScrollList.scrollPos = ScrollList.maxScroll;
                        }
                    } else if (menuScreen.active) {
                        if (menuScreen.currentY > menuScreen.targetY) {
                            int offset = menuScreen.currentY - menuScreen.targetY >> 1;
                            if (offset <= 0) {
                                offset = 1;
                            }
                            final MenuScreen menu = menuScreen;
                            menu.currentY -= offset;
                        }
                        // Also lands a menu that starts above targetY, whose difference is
                        // negative.
                        if (menuScreen.currentY - menuScreen.targetY < 2) {
                            menuScreen.currentY = menuScreen.targetY;
                        }
                    }
                    // One scene update per step, plus up to two more when SpeedMenu asks for them.
                    gameScene.update();
                    if (SpeedMenu.extraUpdate1()) {
                        gameScene.update();
                    }
                    if (SpeedMenu.extraUpdate2()) {
                        gameScene.update();
                    }
                } while (SpeedMenu.nextGlobalUpdate());
            }
            // The && short-circuits, so syncTicks only advances while syncPending is set, and it
            // counts passes, not simulation steps.
            if (syncPending && ++syncTicks == 20) {
                syncTicks = 0;
                syncPending = false;
                // notify must be called while holding the object's monitor, or Java throws
                // IllegalMonitorStateException.
                synchronized (SyncLock.lock) {
                    SyncLock.lock.notify();
                }
            }
            // A visible side menu takes this pass's input alone: the popup menu, overlay and scene
            // tick are all skipped.
            if (sideMenu.visible) {
                sideMenu.update();
            } else {
                if (menuScreen.active) {
                    // Copy of the slots taken before the menu acts; it is passed to Dialog.consume
                    // once menu input is handled.
                    boolean[] seen = (boolean[]) keyHeld.clone();
                    // Up and down wrap around. Example: with 3 items, up from 0 selects 2 and down
                    // from 2 selects 0.
                    if (keyHeld[2]) {
                        --menuScreen.selectedIndex;
                        if (menuScreen.selectedIndex < 0) {
                            menuScreen.selectedIndex = menuScreen.items.size() - 1;
                        }
                    } else if (keyHeld[8]) {
                        ++menuScreen.selectedIndex;
                        if (menuScreen.selectedIndex > menuScreen.items.size() - 1) {
                            menuScreen.selectedIndex = 0;
                        }
                    } else if (keyHeld[5] || keyHeld[12] || keyHeld[13] || Dialog.isKeyHeld((byte) 2) || Dialog.isKeyHeld((byte) 0) || Dialog.isKeyHeld((byte) 1)) {
                        menuScreen.active = false;
                        if (menuScreen.items.size() > 0) {
                            ((MenuItem) menuScreen.items.elementAt(menuScreen.selectedIndex)).action.update();
                        }
                    }
                    // The hit box includes its right and bottom edges; a tap on the bottom edge,
                    // below the last row, selects nothing.
                    if (pointerTapped && isPointerInside(0, menuScreen.targetY, screenWidth, menuScreen.height)
                            && (pointerY - menuScreen.targetY) / 30 < menuScreen.items.size()) {
                        // Rows are 30 px apart on touch devices, matching the row height onPaint
                        // uses there. Example: targetY 100 and a tap at y 165 give row 2. The
                        // first tap on a row selects it, and a second tap on the same row
                        // activates it.
                        int index = (pointerY - menuScreen.targetY) / 30;
                        if (menuScreen.selectedIndex != index) {
                            menuScreen.selectedIndex = index;
                        } else {
                            menuScreen.active = false;
                            if (menuScreen.items.size() > 0) {
                                ((MenuItem) menuScreen.items.elementAt(menuScreen.selectedIndex)).action.update();
                            }
                        }
                    }
                    Dialog.consume(seen);
                }
                // An open overlay takes the input for this pass, and the scene is not ticked until
                // the overlay is cleared.
                if (activeOverlay != null) {
                    activeOverlay.update();
                } else {
                    // Holding both soft-key slots (12 and 13) flushes the requests. This only happens
                    // when no overlay is open.
                    if (keyHeld[12] && keyHeld[13]) {
                        RequestSender.getInstance().flush();
                    }
                    gameScene.tick();
                }
            }
            // Cleared after input handling, so every reader of pointerTapped sees the tap during
            // the same pass.
            pointerTapped = false;
            repaint();
            serviceRepaints();
            // Forces a collection when less than 102400 bytes of heap are free.
            if (Runtime.getRuntime().freeMemory() < 100L * 1024L) {
                System.gc();
            }
            // Elapsed time runs from the start of the last simulation step, or of the pass when no
            // step ran.
            long elapsed = System.currentTimeMillis() - startTime;
            try {
                // The base sleep is 5 ms minus the elapsed time, or 1 ms once 5 ms or more have
                // passed, and SpeedMenu adjusts it. Example: 3 ms elapsed gives 2 ms, and 12 ms
                // gives 1 ms.
                lib.Thread.sleep(SpeedMenu.adjustSleep(elapsed < 5L ? 5L - elapsed : 1L));
            } catch (InterruptedException exception) {
            }
        }
    }

    /**
     * Draws back to front: scene, overlay, then the side menu or the popup menu, then the
     * updatables and SpeedMenu on top.
     */
    public final void onPaint(Graphics graphics) {
        SpeedMenu.beginFrame();
        gameScene.paint(graphics);
        if (activeOverlay != null) {
            activeOverlay.paint(graphics);
        }
        if (sideMenu.visible) {
            // Subtracting the current translation puts the origin back at the screen's top left,
            // whatever the scene and overlay left behind.
            graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
            // The frame is drawn at the resting line bottomY, so it stays still while the rows
            // slide in at contentTop.
            Dialog.drawPanel(sideMenu.panelX - 2, sideMenu.bottomY - 6, sideMenu.panelWidth, sideMenu.panelHeight + 12, graphics);
            graphics.translate(sideMenu.panelX + 5, sideMenu.contentTop + 2);
            // Clip is in translated coordinates: x -5 lines up with panelX, and the height limits
            // the rows to the panel.
            graphics.setClip(-5, 0, sideMenu.panelWidth, sideMenu.panelHeight);
            // Rows scroll by the eased lastScroll, not by scrollPos, so the list glides.
            graphics.translate(0, -ScrollList.lastScroll);
            for (int i = 0; i < sideMenu.entries.size(); i++) {
                graphics.setColor(0);
                if (i == sideMenu.selected
                        && sideMenu.bottomY == sideMenu.contentTop) {
                    graphics.setColor(16767817);
                    if (!hasPointerEvents) {
                        // Keypad highlight spans one text line; the touch one below starts 1 px
                        // lower and is 8 px taller to fill the larger row.
                        graphics.fillRect(0, i * (Dialog.lineHeight + sideMenu.itemPad), sideMenu.panelWidth - 14, Dialog.lineHeight);
                    } else {
                        graphics.fillRect(0, 1 + i * (Dialog.lineHeight + sideMenu.itemPad), sideMenu.panelWidth - 14, Dialog.lineHeight + 8);
                    }
                }
                if (sideMenu.bottomY == sideMenu.contentTop) {
                    // Rows are spaced lineHeight plus itemPad apart. Example: lineHeight 35 and
                    // itemPad 5 put row 2's text at 3 + 2 * 40 = 83, plus 5 on touch devices, so
                    // 88.
                    int y = 3 + i * (Dialog.lineHeight + sideMenu.itemPad);
                    byte verticalShift = hasPointerEvents ? (byte) 5 : 0;
                    FontRenderer.smallFont.drawString(
                             graphics,
                         ((MenuItem) sideMenu.entries.elementAt(i)).label,
                            5,
                            y + verticalShift,
                            0);
                }
            }
            // Back to screen coordinates with a wide clip, so the footer labels are not cut by the
            // panel clip.
            graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
            graphics.setClip(-1000, -1000, 2000, 2000);
            // Footer labels sit above the bottom edge by the font height plus 12 px on touch
            // devices or 3 px otherwise.
            byte footerY = hasPointerEvents ? (byte) 12 : (byte) 3;
            FontRenderer.smallFont.drawString(
                    graphics,
                 StatLabels.getLeftLabel(),
                    5,
                screenHeight - FontRenderer.smallFont.getHeight() - footerY,
                    0);
            FontRenderer.smallFont.drawString(
                    graphics,
                 StatLabels.getRightLabel(),
                screenWidth - 5,
                screenHeight - FontRenderer.smallFont.getHeight() - footerY,
                    1);
        } else if (menuScreen.active) {
            graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
            graphics.setClip(0, 0, screenWidth, screenHeight);
            // The title box starts 25 px above the first row and grows by the same 25 px, so its
            // bottom stays at targetY plus height.
            Dialog.drawTitle(graphics, menuScreen.targetY - 25, 4, menuScreen.height + 25, "");
            // Row height 30 on touch devices matches the divisor in run's tap test; keypad rows
            // are 24.
            byte lineHeight = hasPointerEvents ? (byte) 30 : (byte) 24;
            for (int i = 0; i < menuScreen.items.size(); i++) {
                graphics.setColor(0);
                if (i == menuScreen.selectedIndex) {
                    graphics.setColor(16767817);
                    // A 170 px wide highlight centred on the screen, starting 1 px above the row.
                    graphics.fillRect(screenWidth / 2 - 85, menuScreen.targetY + i * lineHeight - 1, 170, 24);
                }
                int y = menuScreen.targetY + i * lineHeight;
                FontRenderer.largeFont.drawString(
                        graphics,
                     ((MenuItem) menuScreen.items.elementAt(i)).label,
                        centerX,
                        y,
                        2);
            }
        }
        // The clip is widened for the overlays drawn next; the translation is not reset here.
        graphics.setClip(0, 0, 1000, 1000);
        for (int i = 0; i < updatables.size(); i++) {
            ((Updatable) updatables.elementAt(i)).paint(graphics);
        }
        SpeedMenu.paint(graphics);
    }

    /**
     * SpeedMenu can swallow the key. Device-specific direction and fire keys return before the
     * overlay and scene see them; all other codes reach the overlay and the scene first and are
     * mapped to a slot afterwards.
     */
    public final void onKeyPressed(int keyCode) {
        if (SpeedMenu.keyPressed(keyCode)) {
            return;
        }
        if (useSoftKeyMap) {
            // Game actions 1, 6, 2, 5 and 8, the up, down, left, right and fire values in MIDP
            // numbering, map to slots 2, 8, 4, 6 and 5.
            switch (getGameAction(keyCode)) {
                case 1:
                    keyPressedFlags[2] = true;
                    keyHeld[2] = true;
                    return;
                case 6:
                    keyPressedFlags[8] = true;
                    keyHeld[8] = true;
                    return;
                case 2:
                    keyPressedFlags[4] = true;
                    keyHeld[4] = true;
                    return;
                case 5:
                    keyPressedFlags[6] = true;
                    keyHeld[6] = true;
                    return;
                case 8:
                    keyPressedFlags[5] = true;
                    keyHeld[5] = true;
                    return;
            }
            // The alternate soft-key codes are rewritten, so the overlay and scene receive -6 and
            // -7 for the two soft keys.
            if (keyCode == -21) {
                keyCode = -6;
            } else if (keyCode == -22) {
                keyCode = -7;
            }
        } else if (isBlackBerry) {
            // BlackBerry raw codes -8, 1, 2, 5 and 6 map straight to slots 5, 2, 4, 6 and 8.
            switch (keyCode) {
                case -8:
                    keyPressedFlags[5] = true;
                    keyHeld[5] = true;
                    return;
                case 1:
                    keyPressedFlags[2] = true;
                    keyHeld[2] = true;
                    return;
                case 2:
                    keyPressedFlags[4] = true;
                    keyHeld[4] = true;
                    return;
                case 5:
                    keyPressedFlags[6] = true;
                    keyHeld[6] = true;
                    return;
                case 6:
                    keyPressedFlags[8] = true;
                    keyHeld[8] = true;
                    return;
            }
        }
        // The overlay does not block the scene: both receive every forwarded code.
        if (activeOverlay != null) {
            activeOverlay.keyPressed(keyCode);
        }
        gameScene.keyPressed(keyCode);
        // Standard codes -1 to -4 and their alternates move, -5 and 10 fire, and -6/-21 and -7/-22
        // are the soft keys; unlisted codes set no slot.
        switch (keyCode) {
            case -38:
            case -1:
                keyPressedFlags[2] = true;
                keyHeld[2] = true;
                return;
            case -39:
            case -2:
                keyPressedFlags[8] = true;
                keyHeld[8] = true;
                return;
            case -3:
                keyPressedFlags[4] = true;
                keyHeld[4] = true;
                return;
            case -4:
                keyPressedFlags[6] = true;
                keyHeld[6] = true;
                return;
            case -5:
            case 10:
                keyPressedFlags[5] = true;
                keyHeld[5] = true;
                return;
            case -6:
            case -21:
                keyPressedFlags[12] = true;
                keyHeld[12] = true;
                return;
            case -7:
            case -22:
                keyPressedFlags[13] = true;
                keyHeld[13] = true;
                return;
            case 42:
                keyPressedFlags[10] = true;
                keyHeld[10] = true;
                return;
            case 35:
                keyPressedFlags[11] = true;
                keyHeld[11] = true;
                return;
        }

    }

    /**
     * Mirrors onKeyPressed but only clears keyPressedFlags, leaves keyHeld untouched, and forwards
     * nothing to the overlay or scene.
     */
    public final void onKeyReleased(int keyCode) {
        if (SpeedMenu.keyReleased(keyCode)) {
            return;
        }
        if (useSoftKeyMap) {
            switch (getGameAction(keyCode)) {
                case 1:
                    keyPressedFlags[2] = false;
                    return;
                case 6:
                    keyPressedFlags[8] = false;
                    return;
                case 2:
                    keyPressedFlags[4] = false;
                    return;
                case 5:
                    keyPressedFlags[6] = false;
                    return;
                case 8:
                    keyPressedFlags[5] = false;
                    return;
            }
            if (keyCode == -21) {
                keyCode = -6;
            } else if (keyCode == -22) {
                keyCode = -7;
            }
        } else if (isBlackBerry) {
            switch (keyCode) {
                case -8:
                    keyPressedFlags[5] = false;
                    return;
                case 1:
                    keyPressedFlags[2] = false;
                    return;
                case 2:
                    keyPressedFlags[4] = false;
                    return;
                case 5:
                    keyPressedFlags[6] = false;
                    return;
                case 6:
                    keyPressedFlags[8] = false;
                    return;
                // On BlackBerry, code 27 is treated as -7 and falls through to clear slot 13.
                case 27:
                    keyCode = -7;
                    break;
            }
        }
        switch (keyCode) {
            case -39:
            case -2:
                keyPressedFlags[8] = false;
                return;
            case -38:
            case -1:
                keyPressedFlags[2] = false;
                return;
            case -3:
                keyPressedFlags[4] = false;
                return;
            case -4:
                keyPressedFlags[6] = false;
                return;
            case -5:
            case 10:
                keyPressedFlags[5] = false;
                return;
            case -6:
            case -21:
                keyPressedFlags[12] = false;
                return;
            case -7:
            case -22:
                keyPressedFlags[13] = false;
                return;
            case 42:
                keyPressedFlags[10] = false;
                return;
            case 35:
                keyPressedFlags[11] = false;
                return;
        }

    }

    /**
     * A drag only moves the recorded position; the press and tap flags are unchanged.
     */
    protected final void onPointerDragged(int x, int y) {
        if (SpeedMenu.pointerDragged(x, y)) {
            return;
        }
        pointerX = x;
        pointerY = y;
    }

    protected final void onPointerPressed(int x, int y) {
        if (SpeedMenu.pointerPressed(x, y)) {
            return;
        }
        pointerDown = true;
        // A new press drops a release that run has not yet turned into a tap.
        tapPending = false;
        pointerX = x;
        pointerY = y;
        // Start of the press, kept while drags move pointerY.
        pointerStartY = y;
    }

    protected final void onPointerReleased(int x, int y) {
        if (SpeedMenu.pointerReleased(x, y)) {
            return;
        }
        // The tap is only queued here; run publishes it as pointerTapped at the start of its next
        // pass.
        tapPending = true;
        pointerDown = false;
        pointerX = x;
        pointerY = y;
    }

    /**
     * Loads the five version bytes, hands the values version to RequestSender, then loads each
     * stored data record that exists.
     */
    public static void loadSavedData() {
        if ((iconVersion = (byte) MathUtil.loadByte("iconversion2")) == -1) {
            iconVersion = 0;
        }
        new StringBuffer().append("iconversion2: ").append(iconVersion);
        if ((valuesVersion = (byte) MathUtil.loadByte("valuesversion2")) == -1) {
            valuesVersion = 0;
        }
        new StringBuffer().append("valuesversion2: ").append(valuesVersion);
        if ((playerVersion = (byte) MathUtil.loadByte("playerVersion2")) == -1) {
            playerVersion = 0;
        }
        new StringBuffer().append("playerVersion2: ").append(playerVersion);
        if ((equipVersion = (byte) MathUtil.loadByte("equipVersion2")) == -1) {
            equipVersion = 0;
        }
        new StringBuffer().append("equipVersion2: ").append(equipVersion);
        if ((levelCVersion = (byte) MathUtil.loadByte("levelCVersion2")) == -1) {
            levelCVersion = 0;
        }
        new StringBuffer().append("levelCVersion2: ").append(levelCVersion);
        // Type 2 with the values version; what setVersion does with them is up to RequestSender.
        RequestSender.getInstance()
                .setVersion((byte) 2, valuesVersion);
        // Without stored values data, StartScreen falls back to its defaults. The other records are
        // optional and skipped when absent.
        if (MathUtil.readRecord("valuesdata2") != null) {
            loadData((byte[]) MathUtil.readRecord("valuesdata2"), (byte) 0);
        } else {
            StartScreen.useDefaults = true;
        }
        // Icon and player records are handed to their own loaders; equipment and level records go
        // through loadData with types 1 and 2.
        if (MathUtil.readRecord("icondata2") != null) {
            BattleScene.load(MathUtil.readRecord("icondata2"));
        }
        if (MathUtil.readRecord("playerdata2") != null) {
            PlayerLoader.load(MathUtil.readRecord("playerdata2"));
        }
        if (MathUtil.readRecord("equipdata2") != null) {
            loadData((byte[]) MathUtil.readRecord("equipdata2"), (byte) 1);
        }
        if (MathUtil.readRecord("levelCData2") != null) {
            loadData((byte[]) MathUtil.readRecord("levelCData2"), (byte) 2);
        }
    }

    /**
     * dataType 0 reads the text table, 1 the category, group and item tree plus images, and 2 the
     * level names; any other value reads nothing. Read errors are swallowed, so whatever was read
     * before the failure stays in the static tables.
     */
    public static void loadData(byte[] data, byte dataType) {
        final ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
        final DataInputStream dataStream = new DataInputStream(byteStream);
        switch (dataType) {
            // Layout: a category count, then per category an id byte, a weight short and a group
            // count; per group an id byte and an item count; then the items, one full image and
            // ten thumbnails.
            case 1:
                try {
                    new StringBuffer().append("[selnoVo/a] dataLent= ").append(data.length);
                    // Cleared first; the new tree only takes effect through setCategories once
                    // every category has been read.
                    ImageBank.categories = new Vector<>();
                    Vector categories = new Vector();
                    // Counts are signed bytes, so at most 127 categories, groups or items are read
                    // per level.
                    imageCount = dataStream.readByte();
                    new StringBuffer().append("[selnoVo/a] NBIG IMAGE======== ").append(imageCount);
                    for (int i = 0; i < imageCount; ++i) {
                        byte catId = dataStream.readByte();
                        final MenuCategory category = new MenuCategory(catId);
                        category.weight = dataStream.readShort();
                        byte groupCount = dataStream.readByte();
                        Vector groups = new Vector();
                        for (int g = 0; g < groupCount; ++g) {
                            byte groupId = dataStream.readByte();
                            final MenuGroup group = new MenuGroup(groupId);
                            Vector items = new Vector();
                            byte itemCount = dataStream.readByte();
                            for (int j = 0; j < itemCount; ++j) {
                                short itemId = dataStream.readShort();
                                byte extraId = 0;
                                // Only items in group 0 carry the extra id byte, so each item is
                                // 64 bytes there and 63 bytes elsewhere: 2 + 1 + 2 + 1 + 6 * 8 +
                                // 10.
                                if (groupId == 0) {
                                    extraId = (byte) dataStream.readByte();
                                }
                                short price = dataStream.readShort();
                                byte rarity = (byte) dataStream.readByte();
                                // Six sets of two image shorts and four stat bytes, read together
                                // in each pass of the loop.
                                short[] img0 = new short[6];
                                short[] img1 = new short[6];
                                byte[] hp = new byte[6];
                                byte[] sp = new byte[6];
                                byte[] mp = new byte[6];
                                byte[] wp = new byte[6];
                                for (int k = 0; k < 6; ++k) {
                                    img0[k] = dataStream.readShort();
                                    img1[k] = dataStream.readShort();
                                    hp[k] = (byte) dataStream.readByte();
                                    sp[k] = (byte) dataStream.readByte();
                                    mp[k] = (byte) dataStream.readByte();
                                    wp[k] = (byte) dataStream.readByte();
                                }
                                // The same ten bytes feed both readStats and readGemStats, after
                                // computeTotals has used the six-slot arrays.
                                byte[] statBytes = new byte[10];
                                for (int s = 0; s < 10; ++s) {
                                    statBytes[s] = (byte) dataStream.readByte();
                                }
                                GemItem item = new GemItem(itemId, groupId, img0, img1, hp, sp, mp, wp, price, extraId);
                                item.rarity = rarity;
                                item.computeTotals();
                                item.readStats(statBytes);
                                item.readGemStats(statBytes);
                                items.addElement(item);
                            }
                            group.items = items;
                            groups.addElement(group);
                        }
                        category.groups = groups;
                        categories.addElement(category);
                    }
                    ImageBank.setCategories(categories);
                    // Each image is a short length followed by that many bytes, so one image can
                    // hold at most 32767 bytes.
                    short fullLen = dataStream.readShort();
                    final byte[] tmp = new byte[fullLen];
                    dataStream.read(tmp, 0, fullLen);
                    ImageHolder.image = Image.createImage(tmp, 0, fullLen);
                    // Exactly ten thumbnails fill ImageBank.thumbnails[0] to [9].
                    for (int t = 0; t < 10; ++t) {
                        short thumbLen = dataStream.readShort();
                        final byte[] tmpThumb = new byte[thumbLen];
                        dataStream.read(tmpThumb, 0, thumbLen);
                        ImageBank.thumbnails[t] = Image.createImage(tmpThumb, 0, thumbLen);
                    }
                } catch (IOException ioe) {
                }
                break;
            case 0:
                try {
                    // Per entry: type byte, short length, raw bytes, five shorts, key string,
                    // value string; keys and values are replaced by arrays of the new count.
                    TextTable.count = dataStream.readByte();
                    TextTable.keys = new String[TextTable.count];
                    TextTable.values = new String[TextTable.count];
                    for (int i = 0; i < TextTable.count; ++i) {
                        byte type = (byte) dataStream.readByte();
                        short size = dataStream.readShort();
                        byte[] raw = new byte[size];
                        dataStream.read(raw, 0, size);
                        short[] stats = new short[5];
                        for (int j = 0; j < 5; ++j) {
                            stats[j] = dataStream.readShort();
                        }
                        TextTable.keys[i] = dataStream.readUTF();
                        TextTable.values[i] = dataStream.readUTF();
                        final ItemData data2 = new ItemData(raw, type, stats);
                        TextTable.entries.addElement(data2);
                    }
                } catch (Exception e) {
                }
                break;
            // Per level: a UTF name and an unsigned byte threshold from 0 to 255.
            case 2:
                try {
                    byte nLevels = (byte) dataStream.readByte();
                    GameState2.levelNames = new String[nLevels];
                    GameState2.levelThresholds = new int[nLevels];
                    for (int i = 0; i < nLevels; ++i) {
                        GameState2.levelNames[i] = dataStream.readUTF();
                        GameState2.levelThresholds[i] = dataStream.readUnsignedByte();
                        new StringBuffer().append("[selnoVo/a] str = ").append(GameState2.levelNames[i]).append(" caption lvl= ").append(GameState2.levelThresholds[i]);
                    }
                    // Refreshed only after every level is read; a read error skips it.
                    TerrainMidlet.myInfo.refresh();
                } catch (IOException ioe) {
                }
                break;
        }

        // Closed for every type, including an unknown one and after a swallowed error.
        try {
            dataStream.close();
            byteStream.close();
        } catch (IOException e) {
        }
    }

    /**
     * Note the argument order: MathUtil.saveRecord takes the data first and the name second.
     */
    public static void saveBytes(String name, byte[] data) {
        MathUtil.saveRecord(data, name);
    }

    public static byte[] loadBytes(String name) {
        return MathUtil.readRecord(name);
    }

    public static void saveByte(String name, byte value) {
        MathUtil.saveByte(name, value);
    }

    /**
     * Cuts one square frame out of a vertical strip: the side is the image width and frame n
     * starts at y = n * width. Example: a 32 px wide strip and row 3 copy y 96 to 127. Alpha is
     * kept.
     */
    public static Image getFrame(final Image source, int row) {
        final int size = source.getWidth();
        final int[] buffer = new int[size * size];
        source.getRGB(buffer, 0, size, 0, row * size, size, size);
        return Image.createRGBImage(buffer, size, size, true);
    }

    // Rotates the image around its centre, sampling source pixels in 8.8 fixed point.
    public static Image drawRotatedImage(final Image source, int angle, final Graphics graphics, int destX, int destY, boolean drawOnly) {
        // Works on whole pixel arrays, so each call allocates two width * height int buffers.
        final int width = source.getWidth();
        final int height = source.getHeight();
        final int[] original = new int[width * height];
        source.getRGB(original, 0, width, 0, 0, width, height);
        final int[] rotated = new int[width * height];
        // The variable cos holds the scaled sine and sin holds the scaled cosine; both go from the
        // MathUtil result times 256 / 1000 into 8.8 fixed point.
        final int cos = 256 * MathUtil.sin(angle) / 1000;
        final int sin = 256 * MathUtil.cos(angle) / 1000;
        int y = height >> 1;
        for (int row = 0; row < height; ++row) {
            int idx = row * width;
            // u and v are the 8.8 source coordinates of the row's leftmost pixel, offset by the
            // centre. Example: a sine of 0 and cosine of 1000 give cos 0 and sin 256, so row r
            // starts at u 0 and v r * 256, and each column adds 256 to u, giving an exact copy.
            int u = -y * cos - (width >> 1) * sin + (width >> 1 << 8);
            int v = -y * sin + (width >> 1) * cos + (height >> 1 << 8);
            for (int col = 0; col < width; ++col) {
                int srcX = u >> 8;
                int srcY = v >> 8;
                // Samples outside the source are clamped, so corners repeat edge pixels instead of
                // turning transparent.
                if (srcX < 0) {
                    srcX = 0;
                }
                if (srcY < 0) {
                    srcY = 0;
                }
                if (srcX > width - 1) {
                    srcX = width - 1;
                }
                if (srcY > height - 1) {
                    srcY = height - 1;
                }
                rotated[idx++] = original[srcX + srcY * width];
                // Moving one destination column steps the source point along the rotated x axis.
                u += sin;
                v -= cos;
            }
            --y;
        }
        // With drawOnly the image is drawn centred on destX and destY and null is returned;
        // otherwise the caller gets the image and draws nothing.
        if (drawOnly) {
            graphics.drawImage(Image.createRGBImage(rotated, width, height, true), destX, destY, Graphics.HCENTER | Graphics.VCENTER);
            return null;
        }
        return Image.createRGBImage(rotated, width, height, true);
    }

    /**
     * Reports a hit only while the pointer is down or during the pass that holds a tap.
     */
    public static boolean isPointerInside(int x, int y, int w, int h) {
        if (!pointerDown && !pointerTapped) {
            return false;
        }
        // Edges are inclusive, so a box of width w accepts w + 1 columns. Example: x 0 and w 240
        // accept 0 to 240.
        return pointerX >= x && pointerX <= x + w && pointerY >= y && pointerY <= y + h;
    }

    /**
     * Each show helper fills the shared dialogScreen and makes it the active overlay, so from the
     * next pass run routes input to it and stops ticking the scene.
     */
    public static void showInfo(String message) {
        dialogScreen.show(message, null, new MenuItem("OK", new CleanupReversed()), null);
        activeOverlay = dialogScreen;
    }

    /**
     * The OK item wraps the caller's action in CleanupThenRun, which is created here.
     */
    public static void showDialog(String message, final Updatable2 action) {
        dialogScreen.show(message, null, new MenuItem("OK", new CleanupThenRun(action)), null);
        activeOverlay = dialogScreen;
    }

    /**
     * The first two items both run the given action; the third uses the right label with
     * CleanupFirst.
     */
    public static void showYesNo(String message, final Updatable2 action) {
        dialogScreen.show(message,
                new MenuItem(StatLabels.getConfirmLabel(), action),
                new MenuItem("", action),
                new MenuItem(StatLabels.getRightLabel(), new CleanupFirst()));
        activeOverlay = dialogScreen;
    }

    /**
     * Like showYesNo, but the third item runs the caller's noAction.
     */
    public static void showChoice(String message, final Updatable2 yesAction, final Updatable2 noAction) {
        dialogScreen.show(message,
                new MenuItem(StatLabels.getConfirmLabel(), yesAction),
                new MenuItem("", yesAction),
                new MenuItem(StatLabels.getRightLabel(), noAction));
        activeOverlay = dialogScreen;
    }

    public static void showCancelable(String message) {
        dialogScreen.show(message, null, new MenuItem("Cancel", new CleanupSecond()), null);
        activeOverlay = dialogScreen;
    }

    /**
     * No items are passed, so this class gives the dialog no button.
     */
    public static void showText(String message) {
        dialogScreen.show(message, null, null, null);
        activeOverlay = dialogScreen;
    }

    /**
     * Gives input and ticking back to gameScene and stops drawing the overlay; dialogScreen itself
     * is kept for the next show call.
     */
    public static void closeDialog() {
        activeOverlay = null;
    }

    public static void sendCaptcha(int captchaId, String answer) {
        try {
            // Packet type 137 carries the id as an int followed by the answer as a UTF string.
            Packet packet = new Packet((byte) 137);
            packet.getOutput().writeInt(captchaId);
            packet.getOutput().writeUTF(answer);
            NetworkManager.getInstance()
                    .send(packet);
        } catch (Throwable t) {
            // Any Throwable, including a checked IOException from the writes, is rethrown
            // unchanged; the throw keyword only satisfies the compiler, since sneakyThrow never
            // returns.
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked because of erasure, so the original throwable goes out
        // unchanged while the caller declares no checked exception.
        throw (T) thrown;
    }
}
