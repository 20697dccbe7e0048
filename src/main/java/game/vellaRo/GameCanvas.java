/*
 * Runs the game on a full-screen canvas: a background thread calls run forever, and each pass
 * turns a pending pointer release into a one-pass tap, runs zero or more update passes gated by
 * SpeedMenu, and handles input for the slide menu, the popup menu, the active dialog or the
 * current screen. It then repaints and sleeps. The key and pointer callbacks write into shared
 * static slots and coordinates that the loop and the screens read, and onPaint draws the screen,
 * the dialog, whichever menu is open, the updatables and the SpeedMenu overlay, in that order.
 * Static helpers load versioned records from storage and parse them into the game's tables, show
 * dialogs through one shared DialogManager, cut and rotate images, and send a captcha answer. The
 * constructor builds the menus and dialog manager before it starts the thread, and uiDraw must be
 * set before the first update pass.
 */
package game.vellaRo;

import game2.ActiveDialog;
import game2.Assets;
import game2.InputDialog;
import game2.BaseScreen;
import game2.Player;
import game2.Connection;
import game2.DialogManager;
import game2.RoomScreen;
import game2.Engine;
import game2.FontRenderer;
import game2.GameScreen;
import game2.GameUtil;
import game2.BattleScreen;
import game2.ImageBank;
import game2.GiftBox;
import game2.ItemListScreen2;
import game2.EquipScreen;
import game2.OptionsScreen;
import game2.GuideScreen;
import game2.ItemStats;
import game2.ItemTable;
import game2.Lock;
import game2.MenuEntry;
import game2.MenuItem;
import game2.MenuState;
import game2.Message2;
import game2.Messages;
import game2.PlayerList;
import game2.NetClient;
import game2.PacketData;
import game2.PlayerDataLoader;
import game2.RecentList;
import game2.ScrollList;
import game2.StartScreen;
import game2.SessionState;
import game2.Section;
import game2.Shop;
import game2.ShopScreen;
import game2.Startup;
import game2.Strings;
import game2.Task;
import game2.Updatable;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.Canvas;

import speedmod.SpeedMenu;

/**
 * Core canvas: game loop, input, screen stack, and persistence.
 */
public final class GameCanvas extends Canvas implements Runnable {
    /**
     * Thread that runs run(); the constructor starts it last, after everything the loop reads on
     * every pass exists.
     */
    private lib.Thread gameThread;

    /**
     * Set by the constructor, so it refers to the most recently built canvas.
     */
    public static GameCanvas instance;

    /**
     * Incremented once per update pass and reset to 0 once it passes 10000, so it stays within 0
     * to 10000.
     */
    public static int frameCounter;

    public static int screenWidth;
    public static int screenHeight;
    public static int halfWidth;
    public static int halfHeight;
    /**
     * Current screen; the loop calls update, tick, paint and onKey on it with no null check, so it
     * must be assigned before the first frame.
     */
    public static BaseScreen uiDraw;
    /**
     * When set, the key handlers first translate codes through getGameAction before the shared
     * code table.
     */
    private static boolean useSoftKeyCodes;
    /**
     * Set when the platform property starts with "RIM"; the key handlers then map a small set of
     * raw codes before the shared table.
     */
    public static boolean isRimPlatform;

    /**
     * Each element is updated in every update pass and drawn at the end of onPaint, above both
     * menus; elements must implement Updatable or the casts fail.
     */
    public static Vector updatables = new Vector();

    // Key slots: 2 up, 4 left, 5 fire, 6 right, 8 down, 10 star, 11 pound, 12 left soft, 13 right soft
    public static boolean[] keyDownState = new boolean[14];
    /**
     * A press sets a slot in both arrays, but a release clears only keyPressedState, so
     * keyPressedState tracks held keys while keyDownState keeps a press until other code resets
     * it.
     */
    public static boolean[] keyPressedState = new boolean[14];

    public static int pointerX;
    public static int pointerY;
    /**
     * Y of the last press; drags do not change it.
     */
    public static int pointerDownY;

    /**
     * True from a press until the matching release.
     */
    public static boolean pointerHeld;
    /**
     * True for exactly one loop pass after a release; run sets it from tapPending and clears it
     * after input handling.
     */
    public static boolean pointerTapped;
    /**
     * Set by a release and cleared by a new press, so a release followed by another press before
     * the loop sees it produces no tap.
     */
    public static boolean tapPending;
    /**
     * Copied from hasPointerEvents() in the constructor; switches row sizes, paddings and
     * highlight shapes for touch.
     */
    public static boolean hasPointerEvents;

    public static RecentList configLoader;

    public static int imageCount;

    /**
     * While set, the loop counts passes in syncCounter and after 20 of them clears the flag and
     * notifies one thread waiting on Lock.monitor.
     */
    public static boolean waitingForSync;
    public static int syncCounter;

    /**
     * The five versions are read from storage in loadPersistentData, where a stored -1 becomes 0.
     */
    public static byte iconVersion;
    public static byte valuesVersion;
    public static byte playerVersion;
    public static byte equipVersion;
    public static byte levelCVersion;

    /**
     * Counts down by one per update pass and stops at 0.
     */
    public static int cooldownTimer;

    public static DialogManager dialogs;

    /**
     * When non-null it gets keys before the screen and takes the per-pass tick in place of
     * uiDraw.tick; every show method points it at dialogs.
     */
    public static ActiveDialog activeDialog;

    public static SessionState session;
    public static Shop shop;

    /**
     * Popup menu; it is animated, updated and drawn only while slideMenu is inactive.
     */
    public static MenuState menuState;

    public static InputDialog inputDialog;

    /**
     * Slide-in list; while active it takes priority over the popup menu, the dialog and the screen
     * in both input handling and painting.
     */
    public static ScrollList slideMenu;

    /**
     * Sets up the display and shared objects in order, then starts the loop thread; the statics
     * written here are read by the loop from its first pass.
     */
    public GameCanvas() {
        instance = this;
        // Devices reporting -20 for the fire key send -21/-22 for the soft keys
        useSoftKeyCodes = getKeyCode(8) == -20;
        isRimPlatform = System.getProperty("microedition.platform").indexOf("RIM") == 0;
        // Full-screen mode is switched on before the size is read, so the stored sizes and halves
        // are taken in that mode.
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
        halfWidth = screenWidth / 2;
        halfHeight = screenHeight / 2;
        Engine.instance.start();
        if (hasPointerEvents()) {
            hasPointerEvents = true;
            // Rows are taller only on pointer devices.
            BaseScreen.rowHeight = 35;
        } else {
            hasPointerEvents = false;
        }
        // Dialogs and both menus must exist before the thread starts, because run dereferences
        // slideMenu and menuState on every pass.
        Startup.start();
        dialogs = new DialogManager();
        menuState = new MenuState();
        slideMenu = new ScrollList();
        gameThread = new lib.Thread(this);
        gameThread.start();
    }

    /**
     * Creates one instance of each screen and shared object, with two RoomScreens built with 0 and
     * 1; calling it again replaces every one of them and drops their state.
     */
    public static void initSingletons() {
        ShopScreen.instance = new ShopScreen();
        ItemTable.instance = new ItemTable();
        ItemListScreen2.instance = new ItemListScreen2();
        PlayerList.instance = new PlayerList();
        EquipScreen.instance = new EquipScreen();
        shop = new Shop();
        BattleScreen.instance = new BattleScreen();
        inputDialog = new InputDialog();
        session = new SessionState();
        RoomScreen.instance = new RoomScreen(0);
        RoomScreen.secondary = new RoomScreen(1);
        StartScreen.instance = new StartScreen();
        GiftBox.instance = new GiftBox();
        GuideScreen.instance = new GuideScreen();
        OptionsScreen.instance = new OptionsScreen();
        GameScreen.messages = new Messages();
        configLoader = new RecentList();
    }

    /**
     * Never returns; each outer pass promotes a tap, runs SpeedMenu-gated update passes, wakes a
     * waiting thread if due, handles input once, clears the tap, paints, and sleeps.
     */
    public final void run() {
        do {
            // frameTime is reset at the start of every inner update pass, so the sleep below is
            // based on the time since the last update pass began, not the whole outer pass.
            long frameTime = System.currentTimeMillis();
            // A release from onPointerReleased becomes this pass's pulse here, so one that comes
            // in after input has been handled waits for the next pass instead of being cleared.
            if (tapPending) {
                tapPending = false;
                pointerTapped = true;
            }
            // Update passes run only when beginGlobalFrame returns true and repeat while
            // nextGlobalUpdate returns true; input handling, painting and the sync wake-up happen
            // once per outer pass either way.
            if (SpeedMenu.beginGlobalFrame()) {
                do {
                    frameCounter++;
                    if (frameCounter > 10000) {
                        frameCounter = 0;
                    }

                    frameTime = System.currentTimeMillis();
                    if (cooldownTimer > 0) {
                        cooldownTimer--;
                    }

                    // size() is read on every iteration, so an updatable added during an update is
                    // also updated in the same pass.
                    for (int i = 0; i < updatables.size(); ++i) {
                        ((Updatable) updatables.elementAt(i)).update();
                    }

                    // lastOffset eases toward scrollOffset: the gap times 4 is added to the
                    // velocity, a sixteenth of the velocity moves lastOffset, and the & keeps the
                    // low four bits as a remainder. Example: offset 100, last 0, velocity 0 gives
                    // force 400, last 25 and velocity 0, so each pass covers a quarter of the gap.
                    if (slideMenu.active) {
                        if (ScrollList.lastOffset != ScrollList.scrollOffset) {
                            ScrollList.scrollForce = ScrollList.scrollOffset - ScrollList.lastOffset << 2;
                            ScrollList.scrollVelocity += ScrollList.scrollForce;
                            ScrollList.lastOffset += ScrollList.scrollVelocity >> 4;
                            ScrollList.scrollVelocity &= 15;
                        }

                        // bottomY slides toward top by half the gap, at least one pixel. Example:
                        // top 20 and bottomY 100 go 60, 40, 30, 25, 23, 22, 21, and the snap below
                        // then sets 20.
                        if (slideMenu.bottomY > slideMenu.top) {
                            int step = slideMenu.bottomY - slideMenu.top >> 1;
                            if (step <= 0) {
                                step = 1;
                            }
                            slideMenu.bottomY -= step;
                        }

                        // Within a pixel of the target it snaps there.
                        if (slideMenu.bottomY - slideMenu.top <= 1) {
                            slideMenu.bottomY = slideMenu.top;
                        }
                        // Overscroll past the top springs back to 0 once within 15 of the target;
                        // past the bottom it springs back to scrollMax once within 10.
                        if (Math.abs(ScrollList.scrollOffset - ScrollList.lastOffset) < 15 && ScrollList.lastOffset < 0) {
                            ScrollList.scrollOffset = 0;
                        }

                        if (Math.abs(ScrollList.scrollOffset - ScrollList.lastOffset) < 10 && ScrollList.lastOffset > ScrollList.scrollMax) {
                            ScrollList.scrollOffset = ScrollList.scrollMax;
                        }
                    } else if (menuState.isOpen) {
                        if (menuState.y > menuState.top) {
                            int step = menuState.y - menuState.top >> 1;
                            if (step <= 0) {
                                step = 1;
                            }

                            menuState.y -= step;
                        }

                        if (menuState.y - menuState.top <= 1) {
                            menuState.y = menuState.top;
                        }
                    }

                    // The screen is updated once, plus once more for each extra-update flag that
                    // returns true, so up to three times per pass.
                    uiDraw.update();
                    if (SpeedMenu.extraUpdate1()) {
                        uiDraw.update();
                    }

                    if (SpeedMenu.extraUpdate2()) {
                        uiDraw.update();
                    }
                } while (SpeedMenu.nextGlobalUpdate());
            }

            // Wake the waiting thread after 20 frames
            if (waitingForSync && ++syncCounter == 20) {
                syncCounter = 0;
                waitingForSync = false;
                synchronized (Lock.monitor) {
                    Lock.monitor.notify();
                }
            }

            // While the slide menu is active it handles all input for the pass; the popup menu,
            // the dialog and the screen get none.
            if (slideMenu.active) {
                slideMenu.update();
            } else {
                if (menuState.isOpen) {
                    // A snapshot of keyDownState taken before the menu reacts is handed to
                    // BaseScreen.consume once the menu has handled keys and taps.
                    boolean[] seen = keyDownState.clone();
                    // Up and down wrap around. Example: with 3 items, up from 0 selects 2 and down
                    // from 2 selects 0.
                    if (keyDownState[2]) {
                        --menuState.selected;
                        if (menuState.selected < 0) {
                            menuState.selected = menuState.items.size() - 1;
                        }
                    } else if (keyDownState[8]) {
                        ++menuState.selected;
                        if (menuState.selected > menuState.items.size() - 1) {
                            menuState.selected = 0;
                        }
                    } else if (keyDownState[5] || keyDownState[12] || keyDownState[13] || BaseScreen.isKeyHeld((byte) 2) || BaseScreen.isKeyHeld((byte) 0) || BaseScreen.isKeyHeld((byte) 1)) {
                        menuState.isOpen = false;
                        if (menuState.items.size() > 0) {
                            ((MenuItem) menuState.items.elementAt(menuState.selected)).command.execute();
                        }
                    }

                    // A tap selects a row; tapping the selected row again runs it
                    if (pointerTapped && isPointerIn(0, menuState.top, screenWidth, menuState.height)) {
                        // 30 is the touch row height used in onPaint. Example: a tap 65 pixels below
                        // the top selects row 2.
                        int row = (pointerY - menuState.top) / 30;
                        if (row < 0 || row >= menuState.items.size()) {
                            // The tap area's bottom edge is below the last row and selects none.
                        } else if (menuState.selected != row) {
                            menuState.selected = row;
                        } else {
                            menuState.isOpen = false;
                            if (menuState.items.size() > 0) {
                                ((MenuItem) menuState.items.elementAt(menuState.selected)).command.execute();
                            }
                        }
                    }

                    BaseScreen.consume(seen);
                }

                // With a dialog open, the dialog updates instead of the screen ticking, and the
                // soft-key flush below is not reached.
                if (activeDialog != null) {
                    activeDialog.update();
                } else {
                    // When both soft-key slots are set in keyDownState at once, the network client
                    // is flushed before the screen ticks.
                    if (keyDownState[12] && keyDownState[13]) {
                        NetClient.getInstance().flush();
                    }

                    uiDraw.tick();
                }
            }

            // Cleared after all input handling, so a tap is visible to exactly one pass.
            pointerTapped = false;
            repaint();
            serviceRepaints();
            // When free heap falls below 102400 bytes, a collection is requested on every pass
            // until it rises again.
            if (Runtime.getRuntime().freeMemory() < 102400) {
                System.gc();
            }

            // The sleep is 5 minus the elapsed time when that is under 5 ms, otherwise 1 ms,
            // passed through SpeedMenu.adjustSleep. Example: 2 ms elapsed asks for 3 ms; 12 ms
            // elapsed asks for 1 ms.
            frameTime = System.currentTimeMillis() - frameTime;

            try {
                lib.Thread.sleep(SpeedMenu.adjustSleep(frameTime < 5 ? 5 - frameTime : 1));
            } catch (InterruptedException e) {
            }

        } while (true);
    }

    /**
     * Draws in layers: the screen, then the active dialog, then either the slide menu or the popup
     * menu, then each updatable, and the SpeedMenu overlay last so it sits on top.
     */
    public final void onPaint(Graphics graphics) {
        SpeedMenu.beginFrame();
        uiDraw.paint(graphics);
        if (activeDialog != null) {
            activeDialog.paint(graphics);
        }

        if (slideMenu.active) {
            // Resets any translation left by the screen or dialog so the menu box is placed in
            // screen coordinates.
            graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
            BaseScreen.drawBox(slideMenu.left - 2, slideMenu.top - 6, slideMenu.width, slideMenu.height + 12, graphics);
            // The origin follows bottomY, so the list moves with the slide-in, and the clip keeps
            // rows inside the box; shifting by lastOffset uses the eased offset, not the scroll
            // target.
            graphics.translate(slideMenu.left + 5, slideMenu.bottomY + 2);
            graphics.setClip(-5, 0, slideMenu.width, slideMenu.height);
            graphics.translate(0, -ScrollList.lastOffset);

            for (int i = 0; i < slideMenu.entries.size(); ++i) {
                graphics.setColor(0);
                // The highlight appears only once the slide has finished, that is when top equals
                // bottomY.
                if (i == slideMenu.selectedIndex && slideMenu.top == slideMenu.bottomY) {
                    graphics.setColor(0xffdb49);
                    if (!hasPointerEvents) {
                        // Rows sit every rowHeight + rowSpacing pixels. On touch the highlight is 8
                        // pixels taller and 1 lower.
                        graphics.fillRect(0, i * (BaseScreen.rowHeight + slideMenu.rowSpacing), slideMenu.width - 14, BaseScreen.rowHeight);
                    } else {
                        graphics.fillRect(0, i * (BaseScreen.rowHeight + slideMenu.rowSpacing) + 1, slideMenu.width - 14, BaseScreen.rowHeight + 8);
                    }
                }

                // Labels are drawn only once the menu has finished sliding in
                if (slideMenu.top == slideMenu.bottomY) {
                    int rowY = 3 + i * (BaseScreen.rowHeight + slideMenu.rowSpacing);
                    int touchShift = hasPointerEvents ? 5 : 0;
                    FontRenderer.smallFont.drawString(graphics, ((MenuItem) slideMenu.entries.elementAt(i)).label, 5, rowY + touchShift, 0);
                }
            }

            // Translation is cleared and the clip widened so the two soft-key labels can be drawn
            // along the bottom of the screen.
            graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
            graphics.setClip(-1000, -1000, 2000, 2000);

            // Labels sit one font height plus 12 pixels above the bottom on touch devices and plus
            // 3 otherwise; select is at x 5 and cancel at screenWidth minus 5.
            byte softkeyPadding = (byte) (hasPointerEvents ? 12 : 3);
            FontRenderer.smallFont.drawString(graphics, Strings.selectLabel(), 5, screenHeight - FontRenderer.smallFont.getHeight() - softkeyPadding, 0);
            FontRenderer.smallFont.drawString(graphics, Strings.cancel(), GameCanvas.screenWidth - 5, screenHeight - FontRenderer.smallFont.getHeight() - softkeyPadding, 1);
        } else if (menuState.isOpen) {

            graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
            graphics.setClip(0, 0, GameCanvas.screenWidth, screenHeight);

            // The panel starts 25 pixels above the first row and is 25 taller than the menu, so it
            // ends at top plus height.
            BaseScreen.drawPanel(graphics, menuState.top - 25, 4, menuState.height + 25, "");
            // The 30-pixel touch pitch matches the divisor in run's tap handling; key devices use
            // 24. The highlight is 170 wide, centred, 24 high, and one pixel above its row.
            byte rowHeight = (byte) (hasPointerEvents ? 30 : 24);
            for (int i = 0; i < menuState.items.size(); ++i) {
                graphics.setColor(0);
                if (i == menuState.selected) {
                    graphics.setColor(0xffdb49);
                    graphics.fillRect(GameCanvas.screenWidth / 2 - 85, menuState.top + i * rowHeight - 1, 170, 24);
                }

                int rowY = menuState.top + i * rowHeight;
                FontRenderer.largeFont.drawString(graphics, ((MenuItem) menuState.items.elementAt(i)).label, halfWidth, rowY, 2);
            }
        }

        // The clip is reset before the updatables draw, so they are not limited by the menu clip.
        graphics.setClip(0, 0, 1000, 1000);
        for (int i = 0; i < updatables.size(); ++i) {
            ((Updatable) updatables.elementAt(i)).draw(graphics);
        }

        SpeedMenu.paint(graphics);
    }

    /**
     * SpeedMenu can consume the key first; otherwise device-specific translation runs, the dialog
     * and screen get the code, and the shared table sets a slot. Translated arrow and fire keys
     * return early, so the dialog and screen never see them.
     */
    public final void onKeyPressed(int keyCode) {
        if (SpeedMenu.keyPressed(keyCode)) {
            return;
        }
        if (useSoftKeyCodes) {
            // MIDP game actions: 1 up, 2 left, 5 right, 6 down and 8 fire go to slots 2, 4, 6, 8
            // and 5.
            switch (getGameAction(keyCode)) {
                case 1:
                    keyPressedState[2] = true;
                    keyDownState[2] = true;
                    return;
                case 2:
                    keyPressedState[4] = true;
                    keyDownState[4] = true;
                    return;
                case 5:
                    keyPressedState[6] = true;
                    keyDownState[6] = true;
                    return;
                case 6:
                    keyPressedState[8] = true;
                    keyDownState[8] = true;
                    return;
                case 8:
                    keyPressedState[5] = true;
                    keyDownState[5] = true;
                    return;
                default:
                    // Map the alternate soft-key codes to the standard ones
                    if (keyCode == -21) {
                        keyCode = -6;
                        break;
                    }
                    if (keyCode == -22) {
                        keyCode = -7;
                    }
                    break;
            }
        } else if (isRimPlatform) {
            // On RIM devices the raw codes 1, 2, 5 and 6 go to the up, left, right and down slots,
            // and -8 goes to fire.
            switch (keyCode) {
                case -8:
                    keyPressedState[5] = true;
                    keyDownState[5] = true;
                    return;
                case 1:
                    keyPressedState[2] = true;
                    keyDownState[2] = true;
                    return;
                case 2:
                    keyPressedState[4] = true;
                    keyDownState[4] = true;
                    return;
                case 5:
                    keyPressedState[6] = true;
                    keyDownState[6] = true;
                    return;
                case 6:
                    keyPressedState[8] = true;
                    keyDownState[8] = true;
                    return;
                default:
                    break;
            }
        }

        // The screen also receives the key when a dialog is open; the dialog simply gets it first.
        if (activeDialog != null) {
            activeDialog.handleKey(keyCode);
        }

        uiDraw.onKey(keyCode);
        // Shared table: -1/-38 up, -2/-39 down, -3 left, -4 right, -5/10 fire, -6/-21 left soft,
        // -7/-22 right soft, 35 pound, 42 star; any other code sets no slot.
        switch (keyCode) {
            case -39:
            case -2:
                keyPressedState[8] = true;
                keyDownState[8] = true;
                return;
            case -38:
            case -1:
                keyPressedState[2] = true;
                keyDownState[2] = true;
                return;
            case -22:
            case -7:
                keyPressedState[13] = true;
                keyDownState[13] = true;
                return;
            case -21:
            case -6:
                keyPressedState[12] = true;
                keyDownState[12] = true;
                return;
            case -5:
            case 10:
                keyPressedState[5] = true;
                keyDownState[5] = true;
                return;
            case -4:
                keyPressedState[6] = true;
                keyDownState[6] = true;
                break;
            case -3:
                keyPressedState[4] = true;
                keyDownState[4] = true;
                return;
            case 35:
                keyPressedState[11] = true;
                keyDownState[11] = true;
                return;
            case 42:
                keyPressedState[10] = true;
                keyDownState[10] = true;
                return;
            default:
                break;
        }
    }

    /**
     * Mirrors onKeyPressed but clears only keyPressedState and never passes the code to the dialog
     * or screen, so keyDownState keeps the press.
     */
    public final void onKeyReleased(int keyCode) {
        if (SpeedMenu.keyReleased(keyCode)) {
            return;
        }
        if (useSoftKeyCodes) {
            switch (getGameAction(keyCode)) {
                case 1:
                    keyPressedState[2] = false;
                    return;
                case 2:
                    keyPressedState[4] = false;
                    return;
                case 5:
                    keyPressedState[6] = false;
                    return;
                case 6:
                    keyPressedState[8] = false;
                    return;
                case 8:
                    keyPressedState[5] = false;
                    return;
                default:
                    if (keyCode == -21) {
                        keyCode = -6;
                        break;
                    }
                    if (keyCode == -22) {
                        keyCode = -7;
                    }
                    break;
            }
        } else if (isRimPlatform) {
            switch (keyCode) {
                case -8:
                    keyPressedState[5] = false;
                    return;
                case 1:
                    keyPressedState[2] = false;
                    return;
                case 2:
                    keyPressedState[4] = false;
                    return;
                case 5:
                    keyPressedState[6] = false;
                    return;
                case 6:
                    keyPressedState[8] = false;
                    return;
                default:
                    // On RIM devices code 27 is rewritten to -7, so its release clears the right
                    // soft-key slot.
                    if (keyCode == 27) {
                        keyCode = -7;
                    }
                    break;
            }
        }

        switch (keyCode) {
            case -39:
            case -2:
                keyPressedState[8] = false;
                return;
            case -38:
            case -1:
                keyPressedState[2] = false;
                return;
            case -22:
            case -7:
                keyPressedState[13] = false;
                return;
            case -21:
            case -6:
                keyPressedState[12] = false;
                return;
            case -5:
            case 10:
                keyPressedState[5] = false;
                return;
            case -4:
                keyPressedState[6] = false;
                break;
            case -3:
                keyPressedState[4] = false;
                return;
            case 35:
                keyPressedState[11] = false;
                return;
            case 42:
                keyPressedState[10] = false;
                return;
            default:
                break;
        }
    }

    /**
     * A drag moves the pointer position unless SpeedMenu consumes it; pointerDownY keeps the press
     * position.
     */
    protected final void onPointerDragged(int x, int y) {
        if (SpeedMenu.pointerDragged(x, y)) {
            return;
        }
        pointerX = x;
        pointerY = y;
    }

    /**
     * A press cancels any release the loop has not yet turned into a tap.
     */
    protected final void onPointerPressed(int x, int y) {
        if (SpeedMenu.pointerPressed(x, y)) {
            return;
        }
        pointerHeld = true;
        tapPending = false;
        pointerX = x;
        pointerY = y;
        pointerDownY = y;
    }

    /**
     * Only flags the release; run turns it into a one-pass tap at the start of its next pass.
     */
    protected final void onPointerReleased(int x, int y) {
        if (SpeedMenu.pointerReleased(x, y)) {
            return;
        }
        tapPending = true;
        pointerHeld = false;
        pointerX = x;
        pointerY = y;
    }

    /**
     * Reads five version bytes, turning a stored -1 into 0, and sends the values version to the
     * network client. It then parses each record that exists, reading each record once to test for
     * it and again to parse it.
     */
    public static void loadPersistentData() {
        iconVersion = (byte) GameUtil.loadByte("iconversion2");
        if (iconVersion == -1) {
            iconVersion = 0;
        }

        PrintStream out = System.out;
        new StringBuffer("iconversion2: ").append(iconVersion);

        valuesVersion = (byte) GameUtil.loadByte("valuesversion2");
        if (valuesVersion == -1) {
            valuesVersion = 0;
        }

        PrintStream out1 = System.out;
        new StringBuffer("valuesversion2: ").append(valuesVersion);

        playerVersion = (byte) GameUtil.loadByte("playerVersion2");
        if (playerVersion == -1) {
            playerVersion = 0;
        }

        PrintStream out2 = System.out;
        new StringBuffer("playerVersion2: ").append(playerVersion);

        equipVersion = (byte) GameUtil.loadByte("equipVersion2");
        if (equipVersion == -1) {
            equipVersion = 0;
        }

        PrintStream out3 = System.out;
        new StringBuffer("equipVersion2: ").append(equipVersion);

        levelCVersion = (byte) GameUtil.loadByte("levelCVersion2");
        if (levelCVersion == -1) {
            levelCVersion = 0;
        }

        PrintStream out4 = System.out;
        new StringBuffer("levelCVersion2: ").append(levelCVersion);
        NetClient.getInstance().requestVersion((byte) 2, valuesVersion);
        // A missing values record is flagged on StartScreen; the other records are simply skipped
        // when absent.
        if (GameUtil.loadRecord("valuesdata2") != null) {
            // Type 0 fills the message tables; icon and player records go to their own loaders,
            // and the equipment and caption records use types 1 and 2.
            parseRecordData((byte[]) GameUtil.loadRecord("valuesdata2"), (byte) 0);
        } else {
            StartScreen.valuesMissing = true;
        }

        if (GameUtil.loadRecord("icondata2") != null) {
            BattleScreen.load(GameUtil.loadRecord("icondata2"));
        }
        if (GameUtil.loadRecord("playerdata2") != null) {
            PlayerDataLoader.load(GameUtil.loadRecord("playerdata2"));
        }
        if (GameUtil.loadRecord("equipdata2") != null) {
            parseRecordData((byte[]) GameUtil.loadRecord("equipdata2"), (byte) 1);
        }
        if (GameUtil.loadRecord("levelCData2") != null) {
            parseRecordData((byte[]) GameUtil.loadRecord("levelCData2"), (byte) 2);
        }
    }

    /**
     * Wraps the bytes in a data stream and parses one layout chosen by recordType (0, 1 or 2); any
     * other type only closes the streams. A read error stops that case and leaves whatever was
     * filled so far.
     */
    public static void parseRecordData(byte[] data, byte recordType) {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        switch (recordType) {
        case 0: {
            try {
                // Layout: a count byte, then per entry a type byte, a short length and that many
                // bytes, five shorts, a name and a description in UTF. Entries are appended to
                // Messages.entries, while the name and description arrays are rebuilt at the new
                // count.
                Messages.count = dis.readByte();
                Messages.names = new String[Messages.count];
                Messages.descriptions = new String[Messages.count];
                int index = 0;
                while (index < Messages.count) {
                    byte entryType = dis.readByte();
                    short dataLength = dis.readShort();
                    byte[] entryData = new byte[dataLength];
                    dis.read(entryData, 0, dataLength);
                    short[] values = new short[5];
                    for (int v = 0; v < 5; ++v) {
                        values[v] = dis.readShort();
                    }

                    Messages.names[index] = dis.readUTF();
                    Messages.descriptions[index] = dis.readUTF();
                    MenuEntry entry = new MenuEntry(entryData, entryType, values);
                    Messages.entries.addElement(entry);
                    ++index;
                }
            } catch (Exception e) {
            }

            break;
        }
        case 1: {
            try {
                PrintStream po2 = System.out;
                new StringBuffer("[selnoVo/a] dataLent= ").append(data.length);
                ImageBank.images = new Vector();
                Vector rows = new Vector();
                // Layout: a packet count byte, then per packet an id byte, a short count and a
                // section count byte; each section has a type byte and an item count byte.
                imageCount = dis.readByte();
                PrintStream po3 = System.out;
                new StringBuffer("[selnoVo/a] NBIG IMAGE======== ").append(imageCount);
                int i = 0;
                while (i < imageCount) {
                    PacketData pd = new PacketData(dis.readByte());
                    pd.count = dis.readShort();
                    byte secs = dis.readByte();
                    Vector sections = new Vector();
                    int s = 0;
                    while (s < secs) {
                        byte type = dis.readByte();
                        Section sec = new Section(type);
                        Vector items = new Vector();
                        byte itemCount = dis.readByte();
                        int it = 0;
                        while (it < itemCount) {
                            // Each item is 63 bytes, or 64 in type-0 sections because of the class
                            // byte: icon 2, price 2, quality 1, six slots of 8 bytes, and 10
                            // status bytes.
                            short iconId = dis.readShort();
                            byte classId = 0;
                            if (type == 0) {
                                classId = dis.readByte();
                            }
                            short price = dis.readShort();
                            byte quality = dis.readByte();
                            short[] attack = new short[6];
                            short[] defense = new short[6];
                            byte[] crit = new byte[6];
                            byte[] critType = new byte[6];
                            byte[] bossCrit = new byte[6];
                            byte[] bossCritType = new byte[6];
                            int slot = 0;
                            while (slot < 6) {
                                attack[slot] = dis.readShort();
                                defense[slot] = dis.readShort();
                                crit[slot] = dis.readByte();
                                critType[slot] = dis.readByte();
                                bossCrit[slot] = dis.readByte();
                                bossCritType[slot] = dis.readByte();
                                slot++;
                            }
                            byte[] status = new byte[10];
                            int st = 0;
                            while (st < 10) {
                                status[st] = dis.readByte();
                                st++;
                            }
                            ItemStats item = new ItemStats(iconId, type, attack, defense, crit,
                                    critType, bossCrit, bossCritType, price, classId);
                            // quality is set before computeTotals, and the same ten status bytes
                            // feed readStats and then splitBonuses.
                            item.quality = quality;
                            item.computeTotals();
                            item.readStats(status);
                            item.splitBonuses(status);
                            items.addElement(item);
                            it++;
                        }
                        sec.items = items;
                        sections.addElement(sec);
                        s++;
                    }
                    pd.items = sections;
                    rows.addElement(pd);
                    i++;
                }
                // After the packets come the main image, then ten icons, each prefixed by a short
                // length and decoded with Image.createImage into slots 0 to 9.
                ImageBank.setRows(rows);
                short imgLen = dis.readShort();
                PrintStream po4 = System.out;
                byte[] imgData = new byte[imgLen];
                dis.read(imgData, 0, imgLen);
                Assets.mainImage = Image.createImage(imgData, 0, imgLen);
                int ic = 0;
                while (ic < 10) {
                    short len = dis.readShort();
                    byte[] icon = new byte[len];
                    dis.read(icon, 0, len);
                    ImageBank.icons[ic] = Image.createImage(icon, 0, len);
                    ic++;
                }
            } catch (IOException e) {
            }

            break;
        }
        case 2: {
            try {
                // Layout: a count byte, then per caption a UTF name and an unsigned level of 0 to
                // 255; applyCaptions runs only if every caption was read without error.
                byte captionCount = dis.readByte();
                Player.names = new String[captionCount];
                Player.levels = new int[captionCount];
                int index = 0;
                while (index < captionCount) {
                    Player.names[index] = dis.readUTF();
                    Player.levels[index] = dis.readUnsignedByte();
                    PrintStream po5 = System.out;
                    new StringBuffer("[selnoVo/a] str = ").append(Player.names[index]).append(" caption lvl= ").append(Player.levels[index]);
                    ++index;
                }

                TerrainMidlet.myInfo.applyCaptions();
            } catch (IOException e) {
            }

            break;
        }
        default: {
            break;
        }
        }

        // Both streams are closed after whichever case ran, including the unknown-type path.
        try {
            dis.close();
            bais.close();
        } catch (IOException e) {
        }
    }

    /**
     * The wrappers take the record name first; GameUtil.saveRecord takes the data first.
     */
    public static void saveRecord(String name, byte[] data) {
        GameUtil.saveRecord(data, name);
    }

    public static byte[] loadRecord(String name) {
        return GameUtil.loadRecord(name);
    }

    public static void saveRecordByte(String name, byte value) {
        GameUtil.saveByte(name, value);
    }

    // Cuts the square frame at the given row out of a vertical strip
    public static Image extractImageRow(Image strip, int row) {
        // Frames are squares with the strip's width as their side, so row n starts at y = n times
        // width. Example: a 48-wide strip gives row 2 from y 96 to 143, alpha kept.
        int size = strip.getWidth();
        int[] pixels = new int[size * size];
        strip.getRGB(pixels, 0, size, 0, row * size, size, size);
        return Image.createRGBImage(pixels, size, size, true);
    }

    // Rotates around the centre with 8.8 fixed-point stepping; draws directly when requested
    public static Image rotateImage(Image source, int angle, Graphics graphics, int x, int y, boolean drawNow) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] srcPixels = new int[width * height];
        source.getRGB(srcPixels, 0, width, 0, 0, width, height);
        int[] dstPixels = new int[width * height];
        // The GameUtil results are multiplied by 256 and divided by 1000, and the loop treats the
        // products as 8.8 fixed point, shifting positions right by 8 to get pixels.
        int sinValue = GameUtil.sin(angle) * 256 / 1000;
        int cosValue = GameUtil.cos(angle) * 256 / 1000;
        int rowOffset = height >> 1;
        int row = 0;
        while (row < height) {
            int dstIndex = row * width;
            // Each output pixel is looked up backwards in the source; moving one column adds
            // cosValue to srcX and subtracts sinValue from srcY. Example: with sinValue 0 and
            // cosValue 256, srcX starts at 0 and srcY equals row times 256, so the image copies
            // unchanged.
            int srcX = -rowOffset * sinValue - (width >> 1) * cosValue + (width >> 1 << 8);
            int srcY = -rowOffset * cosValue + (width >> 1) * sinValue + (height >> 1 << 8);
            int col = 0;
            while (col < width) {
                int px = srcX >> 8;
                int py = srcY >> 8;
                // Samples outside the source are clamped, so the corners repeat the nearest edge
                // pixel instead of becoming transparent.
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
                dstPixels[dstIndex] = srcPixels[px + py * width];
                ++dstIndex;
                ++col;
                srcX += cosValue;
                srcY -= sinValue;
            }

            --rowOffset;
            ++row;
        }

        // With drawNow, the rotated image is drawn centred on (x, y), since anchor 3 is horizontal
        // plus vertical centre, and null is returned; graphics is used only in this branch.
        if (drawNow) {
            graphics.drawImage(Image.createRGBImage(dstPixels, width, height, true), x, y, 3);
            return ((Image) null);
        }

        return Image.createRGBImage(dstPixels, width, height, true);
    }

    /**
     * Matches only while the pointer is held or during a tap pass, and both bounds are inclusive.
     * Example: x 0 and width 240 accept pointerX from 0 to 240.
     */
    public static boolean isPointerIn(int x, int y, int width, int height) {
        if ((!pointerHeld) && !pointerTapped) {
            return false;
        }

        if (pointerX >= x && pointerX <= x + width) {
            if (pointerY < y || pointerY > y + height) {
            } else {
                return true;
            }
        }

        return false;
    }

    /**
     * Every show method reuses the single dialogs instance and points activeDialog at it, so a new
     * dialog replaces whatever was showing.
     */
    public static void showMessage(String text) {
        dialogs.show(text, null, new MenuItem("OK", new ClearCallbackAfter()), null);
        activeDialog = dialogs;
    }

    public static void showOkDialog(String text, Task onOk) {
        dialogs.show(text, null, new MenuItem("OK",
                new ChainedCallback(onOk)), null);
        activeDialog = dialogs;
    }

    /**
     * The confirm task is given both to the confirm item and to an unlabeled middle item; cancel
     * gets a ResetCallback.
     */
    public static void showConfirmDialog(String text, Task onConfirm) {
        dialogs.show(text, new MenuItem(Strings.confirm(), onConfirm),
                new MenuItem("", onConfirm),
                new MenuItem(Strings.cancel(), new ResetCallback()));
        activeDialog = dialogs;
    }

    public static void showChoiceDialog(String text, Task onConfirm, Task onCancel) {
        dialogs.show(text, new MenuItem(Strings.confirm(), onConfirm),
                new MenuItem("", onConfirm),
                new MenuItem(Strings.cancel(), onCancel));
        activeDialog = dialogs;
    }

    public static void showCancelDialog(String text) {
        dialogs.show(text, null, new MenuItem("Cancel", new ClearCallback()), null);
        activeDialog = dialogs;
    }

    /**
     * No buttons are passed, so this dialog offers no item to choose.
     */
    public static void showInfoDialog(String text) {
        dialogs.show(text, null, null, null);
        activeDialog = dialogs;
    }

    /**
     * Drops only the reference; on the next pass the loop gives the tick back to uiDraw.
     */
    public static void clearDialog() {
        activeDialog = null;
    }

    /**
     * Sends message -119 with the id as an int followed by the answer in UTF; any throwable,
     * checked or not, is passed up through rethrow.
     */
    public static void sendCaptcha(int id, String answer) {
        try {
            Message2 message = new Message2((byte) -119);
            message.data().writeInt(id);
            message.data().writeUTF(answer);
            Connection.instance().send(message);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked, and T is inferred as RuntimeException at the
        // call site, so callers need not declare checked exceptions; the return type lets them
        // write throw rethrow(x) so the compiler sees the path end.
        throw (T) thrown;
    }
}
