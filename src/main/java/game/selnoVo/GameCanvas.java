/*
 * Runs the game's main loop on its own thread and turns device input into shared key and pointer
 * state. Each pass of run() does the frame updates, which SpeedMenu may skip or repeat. It slides
 * the menu layout or list menu and gives input to one of them, then to the active screen or the
 * renderer. Then it repaints through onPaint and sleeps. Key and pointer callbacks write only to
 * static arrays and flags, which the loop and screens read. Static helpers restore cached data
 * blocks from the record store into item, image and caption tables, crop and rotate images, and
 * open dialogs by making the dialog the active screen.
 */
package game.selnoVo;

import game.PlayerTable;
import game.UiRenderer;
import game.ConfigData;
import game.DialogManager;
import game.Overlay;
import game.NetworkManager;
import game.ItemInfo;
import game.ListMenu;
import game.RequestSender;
import game.InputDialog;
import game.SettingsScreen;
import game.RoomScreen;
import game.AnimationGroup;
import game.PlayerListScreen;
import game.GuideScreen;
import game.GearShopScreen;
import game.Launcher;
import game.GiftBoxScreen;
import game.RecentImageCache;
import game.MenuLayout;
import game.Bootstrap;
import game.Shop;
import game.InventoryScreen;
import game.Screen;
import game.ItemGridScreen;
import game.StartScreen;
import game.ImageSet;
import game.PlayerData;
import game.MenuItem;
import game.ItemStats;
import game.Artwork;
import game.TextRenderer;
import game.UpgradeScreen;
import game.Tickable;
import game.Strings;
import game.ItemTable;
import game.Packet;
import game.SyncLock;
import game.ImageBank;
import game.PlayerInfo;
import game.BattleScreen;
import game.MathUtil;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.Canvas;

import speedmod.SpeedMenu;

/**
 * The constructor stores the new canvas in instance; the state the loop, callbacks and helpers
 * share is all static.
 */
public final class GameCanvas extends Canvas implements Runnable {

    /**
     * Drives run(); it is started as the constructor's last step.
     */
    private lib.Thread thread;
    public static GameCanvas instance;
    /**
     * Incremented once per frame update and reset to 0 when it passes 10000, so readers see values
     * 0 to 10000.
     */
    public static int frameCount;
    /**
     * Read after full-screen mode is set; centerX and centerY are halves rounded down, e.g. 240 x
     * 321 gives 120 and 160.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static int centerX;
    public static int centerY;
    /**
     * Starts null and is not assigned in this class, yet run() and onPaint dereference it on every
     * pass, so it has to be set before the first frame.
     */
    public static UiRenderer renderer = null;
    /**
     * True when the platform reports key code -20 for the FIRE game action; key callbacks then map
     * keys through getGameAction first.
     */
    private static boolean useGameActions;
    public static boolean isRim = false;
    /**
     * Updated in order on every frame update and painted after all menus in the same order, so
     * later entries draw on top.
     */
    public static Vector overlays = new Vector();
    // Key slots: 2 up, 8 down, 4 left, 6 right, 5 fire, 10 '*', 11 '#', 12 left soft key, 13 right soft key.
    public static boolean[] keysPressed = new boolean[14];
    /**
     * onKeyPressed sets both arrays, but the key callbacks never clear keysPressed; keysHeld goes
     * false again when the same slot is released.
     */
    public static boolean[] keysHeld = new boolean[14];
    public static int pointerX;
    public static int pointerY;
    /**
     * The y of the last press; drags and releases leave it unchanged, so it can be compared with
     * pointerY.
     */
    public static int pointerPressY = 0;
    public static boolean pointerDown = false;
    /**
     * True for exactly one pass of run(): set from releasePending at the top of the pass and
     * cleared after input handling.
     */
    public static boolean pointerReleased = false;
    public static boolean releasePending;
    /**
     * Set in the constructor from hasPointerEvents(); it selects taller rows, touch offsets and
     * the 30 px tap grid.
     */
    public static boolean hasTouch = false;
    public static RecentImageCache imageCache;
    /**
     * Number of image sets read from the last equipment data block.
     */
    public static int bigImageCount = 0;
    /**
     * While set, run() counts passes in notifyCounter and wakes a waiter on SyncLock.lock on the
     * 20th.
     */
    public static boolean notifyPending = false;
    public static int notifyCounter = 0;
    /**
     * Cached data versions restored by loadStoredData; a stored -1 is read as 0.
     */
    public static byte iconVersion = 0;
    public static byte valuesVersion = 0;
    public static byte playerVersion = 0;
    public static byte equipVersion = 0;
    public static byte levelCVersion = 0;
    /**
     * Counts down by one per frame update and stops at 0.
     */
    public static int tickDelay = 0;
    public static DialogManager dialog;
    /**
     * When non-null it receives updates, paint and key presses; when null, renderer.updateScreen
     * runs instead. The dialog helpers set it to the dialog.
     */
    public static Screen activeScreen;
    public static PlayerTable playerTable;
    public static Shop consumableShop;
    /**
     * The list menu is animated and gets input only while no menu layout is active.
     */
    public static ListMenu listMenu;
    public static InputDialog inputDialog;
    /**
     * An active menu layout takes input exclusively: the list menu and the active screen are
     * skipped for that pass.
     */
    public static MenuLayout menuLayout;

    public GameCanvas() {
        instance = this;
        // 8 is the FIRE game action.
        useGameActions = getKeyCode(8) == -20;
        isRim = System.getProperty("microedition.platform").indexOf("RIM") == 0;
        // Full-screen mode is set before reading getWidth and getHeight, so the stored size is the
        // full-screen area.
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
        centerX = screenWidth / 2;
        centerY = screenHeight / 2;
        Launcher.instance.start();
        if (hasPointerEvents()) {
            hasTouch = true;
            // Touch devices get taller menu and list rows.
            UiRenderer.lineHeight = 35;
        } else {
            hasTouch = false;
        }
        Bootstrap.init();
        dialog = new DialogManager();
        listMenu = new ListMenu();
        menuLayout = new MenuLayout();
        // The thread is started only after dialog, listMenu and menuLayout exist, because its
        // first pass dereferences menuLayout and listMenu.
        thread = new lib.Thread(this);
        thread.start();
    }

    /**
     * Builds the screen and table singletons. It is not called from this class, so it has to run
     * before code that reads these fields.
     */
    public static void initSingletons() {
        GearShopScreen.instance = new GearShopScreen();
        ConfigData.instance = new ConfigData();
        ItemGridScreen.instance = new ItemGridScreen();
        PlayerListScreen.instance = new PlayerListScreen();
        InventoryScreen.instance = new InventoryScreen();
        consumableShop = new Shop();
        BattleScreen.instance = new BattleScreen();
        inputDialog = new InputDialog();
        playerTable = new PlayerTable();
        RoomScreen.instance = new RoomScreen(0);
        RoomScreen.secondary = new RoomScreen(1);
        StartScreen.instance = new StartScreen();
        GiftBoxScreen.instance = new GiftBoxScreen();
        GuideScreen.instance = new GuideScreen();
        SettingsScreen.instance = new SettingsScreen();
        UpgradeScreen.itemTable = new ItemTable();
        imageCache = new RecentImageCache();
    }

    /**
     * Never returns. Each pass takes the pending release, runs zero or more frame updates, routes
     * input, paints, then sleeps so the pass lasts about 5 ms.
     */
    public final void run() {
        long currentTimeMillis;
        for (;;) {
            // The pass start time; it is taken again inside each frame update below.
            currentTimeMillis = System.currentTimeMillis();
            // A release from onPointerReleased becomes this pass's pulse here, so one that comes
            // in after input has been handled waits for the next pass instead of being cleared.
            if (releasePending) {
                releasePending = false;
                pointerReleased = true;
            }
            // When beginGlobalFrame returns false, no frame update runs, but notify counting,
            // input, repaint and sleep still do. nextGlobalUpdate decides whether another frame
            // update runs in the same pass.
            if (SpeedMenu.beginGlobalFrame()) {
                do {
                    frameCount++;
                    if (frameCount > 10000) {
                        frameCount = 0;
                    }
                    // Retaking the time here makes the sleep measure from the start of the last
                    // frame update, not from the start of the pass.
                    currentTimeMillis = System.currentTimeMillis();
                    if (tickDelay > 0) {
                        tickDelay--;
                    }
                    for (int i = 0; i < overlays.size(); i++) {
                        ((Overlay) overlays.elementAt(i)).update();
                    }
                    // The scroll and slide animation runs for the menu layout when it is active,
                    // otherwise for a visible list menu, never both.
                    if (menuLayout.active) {
                        // Smooth scrolling towards the target offset in 1/16 steps.
                        if (MenuLayout.lastScroll != MenuLayout.scrollPos) {
                            // Each frame moves a quarter of the remaining distance, and the low 4
                            // bits of dragOrigin carry the fraction. Example: lastScroll 0,
                            // target 100 gives step 400, +25 px, remainder 0. A gap of 3 gives 12,
                            // +0 and keeps 12; the next frame gives 24, +1 and keeps 8.
                            MenuLayout.touchStart = (MenuLayout.scrollPos - MenuLayout.lastScroll) << 2;
                            MenuLayout.dragOrigin += MenuLayout.touchStart;
                            MenuLayout.lastScroll += MenuLayout.dragOrigin >> 4;
                            MenuLayout.dragOrigin &= 15;
                        }
                        // Slides the panel up by half the remaining gap, at least 1 px. Example:
                        // bottomY 100 and menuY 20 step through 60, 40, 30, 25, 23, 22 and 21; the
                        // snap below then sets 20.
                        if (menuLayout.bottomY > menuLayout.menuY) {
                            int step = (menuLayout.bottomY - menuLayout.menuY) >> 1;
                            if (step <= 0) {
                                step = 1;
                            }
                            menuLayout.bottomY -= step;
                        }
                        // Only the last pixel of the slide is snapped.
                        if (Math.abs(menuLayout.bottomY - menuLayout.menuY) <= 1) {
                            menuLayout.bottomY = menuLayout.menuY;
                        }
                        // Once an overscroll above the top is within 15 px of its target, the
                        // target is reset to 0, so the list eases back to the top.
                        if (Math.abs(MenuLayout.scrollPos - MenuLayout.lastScroll) < 15 && MenuLayout.lastScroll < 0) {
                            MenuLayout.scrollPos = 0;
                        }
                        // Likewise, within 10 px of a target past maxScrollY, the target is pulled
                        // back to maxScrollY.
                        if (Math.abs(MenuLayout.scrollPos - MenuLayout.lastScroll) < 10 && MenuLayout.lastScroll > MenuLayout.maxScrollY) {
                            MenuLayout.scrollPos = MenuLayout.maxScrollY;
                        }
                    } else if (listMenu.visible) {
                        if (listMenu.currentY > listMenu.targetY) {
                            int step = (listMenu.currentY - listMenu.targetY) >> 1;
                            if (step <= 0) {
                                step = 1;
                            }
                            listMenu.currentY -= step;
                        }
                        listMenu.currentY = listMenu.targetY;
                    }
                    // One renderer update per frame update, plus up to two more when SpeedMenu
                    // asks for them.
                    renderer.update();
                    if (SpeedMenu.extraUpdate1()) {
                        renderer.update();
                    }
                    if (SpeedMenu.extraUpdate2()) {
                        renderer.update();
                    }
                } while (SpeedMenu.nextGlobalUpdate());
            }
            // Counts passes, not frame updates. Example: after notifyPending is set, the 20th pass
            // resets the counter, clears the flag and calls notify on SyncLock.lock.
            if (notifyPending) {
                int counter = notifyCounter + 1;
                notifyCounter = counter;
                if (counter == 20) {
                    notifyCounter = 0;
                    notifyPending = false;
                    synchronized (SyncLock.lock) {
                        SyncLock.lock.notify();
                    }
                }
            }
            // Gives input to the menu layout, or else to the list menu and then to the active
            // screen or renderer in the same pass.
            if (menuLayout.active) {
                menuLayout.update();
            } else {
                if (listMenu.visible) {
                    // A copy of the key state taken before the list reads it; it is handed to
                    // UiRenderer.consume afterwards.
                    boolean[] seen = keysPressed.clone();
                    // Up and down wrap. Example: with 3 items, up from 0 selects 2 and down from 2
                    // selects 0. Only one of up, down or activate is handled per pass.
                    if (keysPressed[2]) {
                        listMenu.selectedIndex--;
                        if (listMenu.selectedIndex < 0) {
                            listMenu.selectedIndex = listMenu.items.size() - 1;
                        }
                    } else if (keysPressed[8]) {
                        listMenu.selectedIndex++;
                        if (listMenu.selectedIndex > listMenu.items.size() - 1) {
                            listMenu.selectedIndex = 0;
                        }
                    } else if (keysPressed[5] || keysPressed[12] || keysPressed[13] || UiRenderer.isButtonPressed((byte) 2) || UiRenderer.isButtonPressed((byte) 0) || UiRenderer.isButtonPressed((byte) 1)) {
                        // The list is hidden before the selected action runs, so an action that
                        // shows a list again is not undone here.
                        listMenu.visible = false;
                        // Guards the elementAt call when the list has no items.
                        if (listMenu.items.size() > 0) {
                            ((MenuItem) listMenu.items.elementAt(listMenu.selectedIndex)).action.update();
                        }
                    }
                    // Taps count only in the one pass where pointerReleased is true, inside the
                    // strip from targetY to targetY plus height.
                    if (pointerReleased && isPointerInRect(0, listMenu.targetY, screenWidth, listMenu.height)) {
                        // Rows are 30 px apart on touch layouts. Example: targetY 100, pointerY
                        // 175 gives row 2.
                        // The rectangle's lower edge is below the last row and selects nothing.
                        int touchedIndex = (pointerY - listMenu.targetY) / 30;
                        // Indices outside the item list, for example from a tap on the rectangle's
                        // bottom edge, are ignored.
                        if (touchedIndex >= 0 && touchedIndex < listMenu.items.size()) {
                            // A tap on another row only moves the selection; a tap on the row
                            // already selected closes the list and runs its action.
                            if (listMenu.selectedIndex != touchedIndex) {
                                listMenu.selectedIndex = touchedIndex;
                            } else {
                                listMenu.visible = false;
                                if (listMenu.items.size() > 0) {
                                    ((MenuItem) listMenu.items.elementAt(listMenu.selectedIndex)).action.update();
                                }
                            }
                        }
                    }
                    // Receives the snapshot taken before the list handled its keys.
                    UiRenderer.consume(seen);
                }
                if (activeScreen != null) {
                    activeScreen.update();
                } else {
                    // With no active screen, pressing both soft keys in the same frame pushes out
                    // what the request sender still buffers.
                    if (keysPressed[12] && keysPressed[13]) {
                        RequestSender.getInstance().flush();
                    }
                    renderer.updateScreen();
                }
            }
            // Ends the one-pass release pulse, whichever handler looked at it.
            pointerReleased = false;
            repaint();
            // serviceRepaints waits for the pending paint, so onPaint draws the state of this pass
            // before the loop sleeps.
            serviceRepaints();
            // Requests garbage collection when free heap drops below 102400 bytes.
            if (Runtime.getRuntime().freeMemory() < 102400L) {
                System.gc();
            }
            // Example: 2 ms of work gives a 3 ms sleep; 12 ms gives 1 ms. SpeedMenu.adjustSleep
            // may change the value.
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            try {
                lib.Thread.sleep(SpeedMenu.adjustSleep(elapsed < 5L ? 5L - elapsed : 1L));
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Painting order is renderer, active screen, then the menu layout or the list menu, then
     * overlays and SpeedMenu last, so later layers cover earlier ones.
     */
    public final void onPaint(Graphics graphics) {
        SpeedMenu.beginFrame();
        renderer.paint(graphics);
        if (activeScreen != null) {
            activeScreen.paint(graphics);
        }
        int i;
        if (menuLayout.active) {
            // Resets any translation left by the screens so the panel is drawn in screen
            // coordinates.
            graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
            UiRenderer.drawPanel(menuLayout.menuX - 2, menuLayout.menuY - 6, menuLayout.menuWidth, menuLayout.menuHeight + 12, graphics);
            // Moves the origin to the panel's content area; using bottomY makes the contents
            // follow the slide.
            graphics.translate(menuLayout.menuX + 5, menuLayout.bottomY + 2);
            graphics.setClip(-5, 0, menuLayout.menuWidth, menuLayout.menuHeight);
            // Scrolling is a plain translation, so rows are placed at unscrolled positions below.
            graphics.translate(0, -MenuLayout.lastScroll);
            for (i = 0; i < menuLayout.entries.size(); i++) {
                graphics.setColor(0);
                // The highlight and labels are drawn only once the layout has finished sliding,
                // that is when bottomY equals menuY.
                if (i == menuLayout.selected && menuLayout.menuY == menuLayout.bottomY) {
                    graphics.setColor(16767817);
                    if (!hasTouch) {
                        // Touch rows get a highlight 8 px taller and 1 px lower than the line
                        // height.
                        graphics.fillRect(0, i * (UiRenderer.lineHeight + menuLayout.padding), menuLayout.menuWidth - 14, UiRenderer.lineHeight);
                    } else {
                        graphics.fillRect(0, i * (UiRenderer.lineHeight + menuLayout.padding) + 1, menuLayout.menuWidth - 14, UiRenderer.lineHeight + 8);
                    }
                }
                if (menuLayout.menuY == menuLayout.bottomY) {
                    // Example: lineHeight 35, padding 5, row 2 gives rowY 83, plus 5 on touch.
                    int rowY = 3 + i * (UiRenderer.lineHeight + menuLayout.padding);
                    int touchOffset = hasTouch ? 5 : 0;
                    TextRenderer.font.drawString(graphics, ((MenuItem) menuLayout.entries.elementAt(i)).label, 5, rowY + touchOffset, 0);
                }
            }
            graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
            graphics.setClip(-1000, -1000, 2000, 2000);
            // On touch screens the soft-key labels sit 12 px above the bottom instead of 3.
            byte b = hasTouch ? (byte) 12 : (byte) 3;
            // The select label is drawn near the left edge and the cancel label near the right
            // edge, both at the same baseline.
            TextRenderer.font.drawString(graphics, Strings.selectText(), 5, screenHeight - TextRenderer.font.getHeight() - b, 0);
            TextRenderer.font.drawString(graphics, Strings.cancelText(), screenWidth - 5, screenHeight - TextRenderer.font.getHeight() - b, 1);
        } else if (listMenu.visible) {
            graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
            // The list draws over the full screen regardless of the clip left by earlier layers.
            graphics.setClip(0, 0, screenWidth, screenHeight);
            // The titled panel starts 25 px above the first row to leave room for its header.
            UiRenderer.drawTitledPanel(graphics, listMenu.targetY - 25, 4, listMenu.height + 25, "");
            // Paint uses 24 px rows without touch, while taps always use 30 px rows.
            byte rowHeight = hasTouch ? (byte) 30 : (byte) 24;
            for (i = 0; i < listMenu.items.size(); i++) {
                graphics.setColor(0);
                if (i == listMenu.selectedIndex) {
                    graphics.setColor(16767817);
                    // The highlight is a 170 px bar centred horizontally, starting 1 px above the
                    // row.
                    graphics.fillRect((screenWidth / 2) - 85, listMenu.targetY + (i * rowHeight) + -1, 170, 24);
                }
                int rowY = listMenu.targetY + (i * rowHeight);
                TextRenderer.menuFont.drawString(graphics, ((MenuItem) listMenu.items.elementAt(i)).label, centerX, rowY, 2);
            }
        }
        // Overlays are drawn with a fixed 1000 x 1000 clip from the origin.
        graphics.setClip(0, 0, 1000, 1000);
        for (i = 0; i < overlays.size(); i++) {
            ((Overlay) overlays.elementAt(i)).paint(graphics);
        }
        // SpeedMenu draws last, above every overlay.
        SpeedMenu.paint(graphics);
    }

    /**
     * Keys that SpeedMenu claims go nowhere else. The rest are mapped to slots through game
     * actions or the raw RIM codes first, then through the shared code table.
     */
    public final void onKeyPressed(int i) {
        if (!SpeedMenu.keyPressed(i)) {
            // Game actions UP 1, LEFT 2, RIGHT 5, DOWN 6 and FIRE 8 go to slots 2, 4, 6, 8 and 5
            // and return at once.
            if (useGameActions) {
                switch (getGameAction(i)) {
                    case 1:
                        keysHeld[2] = true;
                        keysPressed[2] = true;
                        return;
                    case 2:
                        keysHeld[4] = true;
                        keysPressed[4] = true;
                        return;
                    case 5:
                        keysHeld[6] = true;
                        keysPressed[6] = true;
                        return;
                    case 6:
                        keysHeld[8] = true;
                        keysPressed[8] = true;
                        return;
                    case 8:
                        keysHeld[5] = true;
                        keysPressed[5] = true;
                        return;
                    default:
                        // Other codes -21 and -22 are renamed to -6 and -7, so the screen and
                        // renderer see the usual soft-key codes.
                        if (i == -21) {
                            i = -6;
                        } else if (i == -22) {
                            i = -7;
                        }
                        break;
                }
            } else if (isRim) {
                // Here the raw codes 1, 2, 5 and 6 are taken as up, left, right and down, and -8
                // as fire.
                switch (i) {
                    case -8:
                        keysHeld[5] = true;
                        keysPressed[5] = true;
                        return;
                    case 1:
                        keysHeld[2] = true;
                        keysPressed[2] = true;
                        return;
                    case 2:
                        keysHeld[4] = true;
                        keysPressed[4] = true;
                        return;
                    case 5:
                        keysHeld[6] = true;
                        keysPressed[6] = true;
                        return;
                    case 6:
                        keysHeld[8] = true;
                        keysPressed[8] = true;
                        return;
                    default:
                        break;
                }
            }
            // Only codes not already mapped to a slot above reach the active screen and the
            // renderer, and they see the code before the slot table below.
            if (activeScreen != null) {
                activeScreen.keyPressed(i);
            }
            renderer.onKeyPressed(i);
            switch (i) {
                case -39:
                case -2:
                    keysHeld[8] = true;
                    keysPressed[8] = true;
                    return;
                case -38:
                case -1:
                    keysHeld[2] = true;
                    keysPressed[2] = true;
                    return;
                case -22:
                case -7:
                    keysHeld[13] = true;
                    keysPressed[13] = true;
                    return;
                case -21:
                case -6:
                    keysHeld[12] = true;
                    keysPressed[12] = true;
                    return;
                case -5:
                // 10 is the line feed character code, mapped to fire like -5.
                case 10:
                    keysHeld[5] = true;
                    keysPressed[5] = true;
                    return;
                case -4:
                    keysHeld[6] = true;
                    keysPressed[6] = true;
                    return;
                case -3:
                    keysHeld[4] = true;
                    keysPressed[4] = true;
                    return;
                case 35:
                    keysHeld[11] = true;
                    keysPressed[11] = true;
                    return;
                case 42:
                    keysHeld[10] = true;
                    keysPressed[10] = true;
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Mirrors onKeyPressed but clears only keysHeld. The active screen and renderer are not told
     * about releases.
     */
    public final void onKeyReleased(int i) {
        // Clears only the slot that the matching press set; releases that SpeedMenu claims change
        // nothing.
        if (!SpeedMenu.keyReleased(i)) {
            if (useGameActions) {
                switch (getGameAction(i)) {
                    case 1:
                        keysHeld[2] = false;
                        return;
                    case 2:
                        keysHeld[4] = false;
                        return;
                    case 5:
                        keysHeld[6] = false;
                        return;
                    case 6:
                        keysHeld[8] = false;
                        return;
                    case 8:
                        keysHeld[5] = false;
                        return;
                    default:
                        if (i == -21) {
                            i = -6;
                        } else if (i == -22) {
                            i = -7;
                        }
                        break;
                }
            } else if (isRim) {
                switch (i) {
                    case -8:
                        keysHeld[5] = false;
                        return;
                    case 1:
                        keysHeld[2] = false;
                        return;
                    case 2:
                        keysHeld[4] = false;
                        return;
                    case 5:
                        keysHeld[6] = false;
                        return;
                    case 6:
                        keysHeld[8] = false;
                        return;
                    default:
                        // Only for releases, code 27 is treated as the right soft key -7.
                        if (i == 27) {
                            i = -7;
                            break;
                        }
                        break;
                }
            }
            // Uses the same code-to-slot table as onKeyPressed.
            switch (i) {
                case -39:
                case -2:
                    keysHeld[8] = false;
                    return;
                case -38:
                case -1:
                    keysHeld[2] = false;
                    return;
                case -22:
                case -7:
                    keysHeld[13] = false;
                    return;
                case -21:
                case -6:
                    keysHeld[12] = false;
                    return;
                case -5:
                case 10:
                    keysHeld[5] = false;
                    return;
                case -4:
                    keysHeld[6] = false;
                    return;
                case -3:
                    keysHeld[4] = false;
                    return;
                case 35:
                    keysHeld[11] = false;
                    return;
                case 42:
                    keysHeld[10] = false;
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Tracks the position only; pointerDown and the release pulse are left unchanged.
     */
    protected final void onPointerDragged(int x, int y) {
        if (!SpeedMenu.pointerDragged(x, y)) {
            pointerX = x;
            pointerY = y;
        }
    }

    /**
     * Clearing releasePending drops a release that run() has not yet taken, so a stale tap cannot
     * fire at the new press position.
     */
    protected final void onPointerPressed(int x, int y) {
        if (!SpeedMenu.pointerPressed(x, y)) {
            pointerDown = true;
            releasePending = false;
            pointerX = x;
            pointerY = y;
            pointerPressY = y;
        }
    }

    protected final void onPointerReleased(int x, int y) {
        if (!SpeedMenu.pointerReleased(x, y)) {
            // run() turns this into pointerReleased for one loop pass, so taps are handled
            // exactly once.
            releasePending = true;
            pointerDown = false;
            pointerX = x;
            pointerY = y;
        }
    }

    // Restores cached data versions and data blocks from the record store.
    public static void loadStoredData() {
        // Each version key is read, and -1 is taken as 0, so a missing version counts as the
        // oldest.
        iconVersion = (byte) MathUtil.loadByte("iconversion2");
        if (iconVersion == (byte) -1) {
            iconVersion = (byte) 0;
        }
        new StringBuffer("iconversion2: ").append(iconVersion);
        valuesVersion = (byte) MathUtil.loadByte("valuesversion2");
        if (valuesVersion == (byte) -1) {
            valuesVersion = (byte) 0;
        }
        new StringBuffer("valuesversion2: ").append(valuesVersion);
        playerVersion = (byte) MathUtil.loadByte("playerVersion2");
        if (playerVersion == (byte) -1) {
            playerVersion = (byte) 0;
        }
        new StringBuffer("playerVersion2: ").append(playerVersion);
        equipVersion = (byte) MathUtil.loadByte("equipVersion2");
        if (equipVersion == (byte) -1) {
            equipVersion = (byte) 0;
        }
        new StringBuffer("equipVersion2: ").append(equipVersion);
        levelCVersion = (byte) MathUtil.loadByte("levelCVersion2");
        if (levelCVersion == (byte) -1) {
            levelCVersion = (byte) 0;
        }
        new StringBuffer("levelCVersion2: ").append(levelCVersion);
        // The values version reaches the request sender before any data block is parsed.
        RequestSender.getInstance().setVersion((byte) 2, valuesVersion);
        // Each record is read twice, once to test for null and once to parse.
        if (MathUtil.readRecord("valuesdata2") != null) {
            loadData(MathUtil.readRecord("valuesdata2"), (byte) 0);
        } else {
            // Without stored item values, StartScreen is flagged to use defaults; the other blocks
            // are still loaded if present.
            StartScreen.needsDefaults = true;
        }
        if (MathUtil.readRecord("icondata2") != null) {
            BattleScreen.load(MathUtil.readRecord("icondata2"));
        }
        if (MathUtil.readRecord("playerdata2") != null) {
            PlayerData.load(MathUtil.readRecord("playerdata2"));
        }
        if (MathUtil.readRecord("equipdata2") != null) {
            loadData(MathUtil.readRecord("equipdata2"), (byte) 1);
        }
        if (MathUtil.readRecord("levelCData2") != null) {
            loadData(MathUtil.readRecord("levelCData2"), (byte) 2);
        }
    }

    // Parses a data block: 0 = item values, 1 = equipment images and stats, 2 = level captions.
    public static void loadData(byte[] data, byte type) {
        // The streams are closed after the switch whatever the type, including unknown types that
        // parse nothing.
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
        DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
        switch (type) {
            case (byte) 0:
                try {
                    // Format: count byte, then per item a type byte, a short length, that many
                    // data bytes, five shorts, then name and description as UTF strings.
                    ItemTable.names = new String[ItemTable.count = dataInputStream.readByte()];
                    ItemTable.descriptions = new String[ItemTable.count];
                    for (int i = 0; i < ItemTable.count; i++) {
                        byte itemType = dataInputStream.readByte();
                        short length = dataInputStream.readShort();
                        byte[] itemData = new byte[length];
                        dataInputStream.read(itemData, 0, length);
                        short[] values = new short[5];
                        for (int j = 0; j < 5; j++) {
                            values[j] = dataInputStream.readShort();
                        }
                        ItemTable.names[i] = dataInputStream.readUTF();
                        ItemTable.descriptions[i] = dataInputStream.readUTF();
                        ItemInfo itemInfo = new ItemInfo(itemData, itemType, values);
                        ItemTable.items.addElement(itemInfo);
                    }
                    break;
                } catch (Exception e) {
                    break;
                }
            case (byte) 1:
                try {
                    new StringBuffer("[selnoVo/a] dataLent= ").append(data.length);
                    // The old set list is replaced at once, but the new sets are handed over only
                    // after all are parsed.
                    ImageBank.sets = new Vector();
                    Vector sets = new Vector();
                    bigImageCount = dataInputStream.readByte();
                    new StringBuffer("[selnoVo/a] NBIG IMAGE======== ").append(bigImageCount);
                    // Per set: id byte, offset short and group count byte. Per group: type byte
                    // and frame count byte, then the frames.
                    for (int i = 0; i < bigImageCount; i++) {
                        byte setId = dataInputStream.readByte();
                        ImageSet imageSet = new ImageSet(setId);
                        imageSet.offset = dataInputStream.readShort();
                        byte groupCount = dataInputStream.readByte();
                        Vector groups = new Vector();
                        for (int j = 0; j < groupCount; j++) {
                            byte groupType = dataInputStream.readByte();
                            AnimationGroup animationGroup = new AnimationGroup(groupType);
                            Vector frames = new Vector();
                            // Each frame is 63 bytes: id 2, value 2, stat type 1, six 8-byte
                            // records and 10 bonus bytes. Group type 0 adds one byte after the id,
                            // 64 in all.
                            byte frameCount = dataInputStream.readByte();
                            for (int k = 0; k < frameCount; k++) {
                                short id = dataInputStream.readShort();
                                byte extra = 0;
                                if (groupType == 0) {
                                    extra = dataInputStream.readByte();
                                }
                                short value = dataInputStream.readShort();
                                byte statType = dataInputStream.readByte();
                                short[] firstValues = new short[6];
                                short[] secondValues = new short[6];
                                byte[] firstBytes = new byte[6];
                                byte[] secondBytes = new byte[6];
                                byte[] thirdBytes = new byte[6];
                                byte[] fourthBytes = new byte[6];
                                for (int n = 0; n < 6; n++) {
                                    firstValues[n] = dataInputStream.readShort();
                                    secondValues[n] = dataInputStream.readShort();
                                    firstBytes[n] = dataInputStream.readByte();
                                    secondBytes[n] = dataInputStream.readByte();
                                    thirdBytes[n] = dataInputStream.readByte();
                                    fourthBytes[n] = dataInputStream.readByte();
                                }
                                byte[] bonuses = new byte[10];
                                for (int n = 0; n < 10; n++) {
                                    bonuses[n] = dataInputStream.readByte();
                                }
                                // Totals are computed before the bonus bytes are applied; the same
                                // 10 bytes feed both readBonuses and readPackedValues.
                                ItemStats itemStats = new ItemStats(id, groupType, firstValues, secondValues, firstBytes, secondBytes, thirdBytes, fourthBytes, value, extra);
                                itemStats.repeat = statType;
                                itemStats.computeTotals();
                                itemStats.readBonuses(bonuses);
                                itemStats.readPackedValues(bonuses);
                                frames.addElement(itemStats);
                            }
                            animationGroup.frames = frames;
                            groups.addElement(animationGroup);
                        }
                        imageSet.groups = groups;
                        sets.addElement(imageSet);
                    }
                    // Reached only when every set parsed, so a read error leaves ImageBank.sets as
                    // the empty Vector created above.
                    ImageBank.setSets(sets);
                    // After the sets come a length-prefixed artwork image and then exactly 10
                    // length-prefixed images for ImageBank.images.
                    short imageLength = dataInputStream.readShort();
                    byte[] imageData = new byte[imageLength];
                    dataInputStream.read(imageData, 0, imageLength);
                    Artwork.image = Image.createImage(imageData, 0, imageLength);
                    for (int i = 0; i < 10; i++) {
                        short length = dataInputStream.readShort();
                        byte[] bytes = new byte[length];
                        dataInputStream.read(bytes, 0, length);
                        ImageBank.images[i] = Image.createImage(bytes, 0, length);
                    }
                    break;
                } catch (IOException e2) {
                    break;
                }
            case (byte) 2:
                try {
                    // Format: count byte, then per entry a UTF name and an unsigned level byte
                    // from 0 to 255.
                    byte count = dataInputStream.readByte();
                    PlayerInfo.names = new String[count];
                    PlayerInfo.levels = new int[count];
                    for (int i = 0; i < count; i++) {
                        PlayerInfo.names[i] = dataInputStream.readUTF();
                        PlayerInfo.levels[i] = dataInputStream.readUnsignedByte();
                        new StringBuffer("[selnoVo/a] str = ").append(PlayerInfo.names[i]).append(" caption lvl= ").append(PlayerInfo.levels[i]);
                    }
                    // Called only after both arrays are filled; a read error skips it.
                    TerrainMidlet.myInfo.updateCaptions();
                    break;
                } catch (IOException e3) {
                    break;
                }
            default:
                break;
        }
        try {
            dataInputStream.close();
            byteArrayInputStream.close();
        } catch (IOException e4) {
        }
    }

    /**
     * Thin wrappers over MathUtil's record store calls; note writeRecord takes the bytes before
     * the key.
     */
    public static void saveBytes(String str, byte[] bytes) {
        MathUtil.writeRecord(bytes, str);
    }

    public static byte[] loadBytes(String str) {
        return MathUtil.readRecord(str);
    }

    public static void saveByte(String str, byte b) {
        MathUtil.saveByte(str, b);
    }

    // Cuts a square frame (width x width) at the given row out of a vertical strip.
    public static Image getRowImage(Image image, int row) {
        // Example: a 32 px wide strip and row 3 read the 32 x 32 block starting at y 96, so the
        // strip must be at least (row + 1) * width tall for getRGB to accept it.
        int width = image.getWidth();
        int[] pixels = new int[width * width];
        image.getRGB(pixels, 0, width, 0, row * width, width, width);
        return Image.createRGBImage(pixels, width, width, true);
    }

    // Rotates the image around its centre using 8.8 fixed point; draws it centred when draw is set.
    public static Image rotateImage(Image image, int angle, Graphics graphics, int x, int y, boolean draw) {
        // Each output pixel samples the source at a rotated position; samples outside the image
        // are clamped to the nearest edge pixel rather than left transparent.
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getRGB(pixels, 0, width, 0, 0, width, height);
        int[] rotated = new int[width * height];
        // sin and cos are 8.8 fixed-point factors: 256 times the MathUtil value divided by 1000.
        int sin = 256 * MathUtil.sin(angle) / 1000;
        int cos = 256 * MathUtil.cos(angle) / 1000;
        int dy = height >> 1;
        for (int row = 0; row < height; row++) {
            int index = row * width;
            // The source position of the row's first pixel, in 8.8 fixed point. With cos 256 and
            // sin 0 on a 20 x 20 image, the first row starts at sourceX 0 and sourceY 0, giving an
            // unrotated copy.
            int sourceX = -dy * sin - (width >> 1) * cos + (width >> 1 << 8);
            int sourceY = -dy * cos + (width >> 1) * sin + (height >> 1 << 8);
            for (int col = 0; col < width; col++) {
                int px = sourceX >> 8;
                int py = sourceY >> 8;
                // Clamping keeps the index within pixels, so no sample reads outside the array.
                if (px < 0) {
                    px = 0;
                }
                if (py < 0) {
                    py = 0;
                }
                if (px > width - 1) {
                    px = width - 1;
                }
                if (py > height - 1) {
                    py = height - 1;
                }
                rotated[index++] = pixels[px + py * width];
                // Moving one pixel right moves the source by (cos, -sin); dy drops by one per row.
                sourceX += cos;
                sourceY -= sin;
            }
            dy--;
        }
        if (draw) {
            // Anchor 3 is HCENTER plus VCENTER, so x and y give the image centre; nothing is
            // returned when drawing.
            graphics.drawImage(Image.createRGBImage(rotated, width, height, true), x, y, 3);
            return null;
        }
        return Image.createRGBImage(rotated, width, height, true);
    }

    /**
     * Bounds are inclusive, so the rectangle is w + 1 by h + 1 px. Example: x 0 and w 240 accept
     * pointerX 240. False unless the pointer is down or was released this pass.
     */
    public static boolean isPointerInRect(int x, int y, int w, int h) {
        if (!pointerDown && !pointerReleased) {
            return false;
        }
        if (pointerX < x || pointerX > x + w || pointerY < y || pointerY > y + h) {
            return false;
        }
        return true;
    }

    /**
     * Every dialog helper shows the dialog and makes it activeScreen, so run() and onPaint route
     * to it until closeDialog clears activeScreen.
     */
    public static void showAlert(String str) {
        dialog.show(str, null, new MenuItem("OK", new ClearThenCleanup()), null);
        activeScreen = dialog;
    }

    public static void showAlertThen(String str, Tickable tickable) {
        dialog.show(str, null, new MenuItem("OK", new ClearCleanupDelegate(tickable)), null);
        activeScreen = dialog;
    }

    public static void showConfirm(String str, Tickable tickable) {
        // The first two slots share tickable, and the second has an empty label; cancel goes to
        // the third slot.
        dialog.show(str, new MenuItem(Strings.okLabel(), tickable), new MenuItem("", tickable), new MenuItem(Strings.cancelText(), new CleanupThenClear()));
        activeScreen = dialog;
    }

    public static void showConfirmWithCancel(String str, Tickable tickable, Tickable tickable2) {
        dialog.show(str, new MenuItem(Strings.okLabel(), tickable), new MenuItem("", tickable), new MenuItem(Strings.cancelText(), tickable2));
        activeScreen = dialog;
    }

    public static void showCancelable(String str) {
        dialog.show(str, null, new MenuItem("Cancel", new ClearAfterCleanup()), null);
        activeScreen = dialog;
    }

    public static void infoDialog(String str) {
        dialog.show(str, null, null, null);
        activeScreen = dialog;
    }

    /**
     * With no active screen, the loop falls back to renderer.updateScreen and the soft-key flush
     * check.
     */
    public static void closeDialog() {
        activeScreen = null;
    }

    /**
     * Sends a packet with command byte -119 carrying the int then the UTF string; any failure is
     * rethrown unchecked through sneakyThrow.
     */
    public static void sendCaptcha(int i, String str) {
        try {
            Packet packet = new Packet((byte) -119);
            packet.getOutput().writeInt(i);
            packet.getOutput().writeUTF(str);
            NetworkManager.getInstance().send(packet);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
