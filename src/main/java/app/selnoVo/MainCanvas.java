/*
 * Runs the game's main canvas and its single game thread. Each pass of run() advances timers, the
 * registered updatables, the open menu's slide and scroll, and the current scene. It then routes
 * input to the scroll menu, the list menu, a dialog or the scene, repaints and sleeps briefly. The
 * key and pointer callbacks only record input into static flags and arrays that the loop reads on
 * its next pass, and SpeedMenu gets the first claim on every frame, key and pointer event. Static
 * helpers read saved version bytes and binary records into the game's tables, and set activeDialog
 * to show shared popups.
 */
package app.selnoVo;

import app.game.Cart;
import app.game.RequestSender;
import app.game.Connection;
import app.game.Gear;
import app.game.ImageCache;
import app.game.ImageItems;
import app.game.ItemImages;
import app.game.PlayerListScreen;
import app.game.ShopScreen;
import app.game.GuideScreen;
import app.game.GiftBox;
import app.game.ScrollMenu;
import app.game.GameState;
import app.game.GameUtil;
import app.game.Scene;
import app.game.RoomScreen;
import app.game.InputScreen;
import app.game.Message;
import app.game.MenuItem;
import app.game.Action;
import app.game.Strings;
import app.game.Fonts;
import app.game.UpgradeScreen;
import app.game.ItemGridScreen;
import app.game.BattleState;
import app.game.Updatable;
import app.game.StringTable;
import app.game.GearGroup;
import app.game.GearRow;
import app.game.TextEntry;
import app.game.PlayerData;
import app.game.PlayerLoader;
import app.game.ConsumableShopScreen;
import app.game.InputDialog;
import app.game.ListMenu;
import app.game.PopupDialog;
import app.game.Overlay;
import app.game.SyncMonitor;
import app.game.Audio;
import app.game.Bootstrap;
import app.game.InventoryScreen;
import app.game.OptionsScreen;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.Canvas;

import speedmod.SpeedMenu;

public final class MainCanvas extends Canvas implements Runnable
{
    /**
     * The thread that runs run(); the constructor starts it as its last step.
     */
    private lib.Thread gameThread;
    /**
     * Incremented once per inner update pass. When it passes 10000 it is reset to 0, so after the
     * check it stays within 0..10000.
     */
    public static int frameCounter;
    public static MainCanvas instance;
    public static int screenWidth;
    public static int screenHeight;
    public static int centerX;
    public static int centerY;
    public static Scene scene;
    /**
     * True when the FIRE game action reports key code -20. In that case presses and releases are
     * first decoded through getGameAction rather than raw key codes.
     */
    private static boolean hasSoftKeys;
    public static boolean isBlackBerry;
    public static Vector updatables = new Vector();
    /**
     * Both arrays use the same slots: 2 up, 4 left, 6 right, 8 down, 5 fire, 10 and 11 for key
     * codes 42 and 35, 12 and 13 for the soft keys. The key callbacks set keyDown but never clear
     * it, while keyPressedState is set on press and cleared on release.
     */
    public static boolean[] keyDown = new boolean[14];
    public static boolean[] keyPressedState = new boolean[14];
    public static int pointerX;
    public static int pointerY;
    /**
     * The y position at press time. Drags change pointerY but leave this value as it was.
     */
    public static int pointerStartY;
    public static boolean pointerHeld;
    /**
     * pointerReleased stays true for exactly one loop pass, because run() clears it after input
     * handling. releasePending carries a release from the callback until the start of the next
     * pass.
     */
    public static boolean pointerReleased;
    public static boolean releasePending;
    public static boolean hasPointerEvents;
    public static ImageCache menuRoot;
    public static int itemCount;
    /**
     * While waitingSync is set, syncCounter counts loop passes. On the 20th pass both are reset
     * and one thread waiting on SyncMonitor.lock is woken.
     */
    public static boolean waitingSync;
    public static int syncCounter;
    /**
     * Loaded by loadSavedData. A stored value of -1 is read as 0.
     */
    public static byte iconVersion, valuesVersion, playerVersion, equipVersion, levelVersion;
    /**
     * Counted down by one per inner update pass and never goes below 0.
     */
    public static int shakeTimer;
    public static PopupDialog dialog;
    /**
     * When non-null, this overlay receives key presses, is updated in place of scene.tick, and is
     * painted over the scene.
     */
    public static Overlay activeDialog;
    public static PlayerData playerData;
    public static ConsumableShopScreen consumableShop;
    public static ListMenu menu;
    public static InputDialog mapData;
    public static ScrollMenu slideMenu;

    public MainCanvas()
    {
        instance = this;
        // setFullScreenMode is called before the size is read, because switching to full screen
        // can change what getWidth and getHeight report.
        hasSoftKeys = getKeyCode(FIRE) == -20;
        isBlackBerry = System.getProperty("microedition.platform").indexOf("RIM") == 0;
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
        centerX = screenWidth / 2;
        centerY = screenHeight / 2;
        Audio.instance.init();

        if(hasPointerEvents())
        {
            hasPointerEvents = true;
            // Touch devices get 35 px lines, which also widens menu rows and highlights in
            // onPaint.
            Scene.lineHeight = 35;
        }
        else
            hasPointerEvents = false;
            
        Bootstrap.init();
        dialog = new PopupDialog();
        menu = new ListMenu();
        slideMenu = new ScrollMenu();
        // The thread starts only after dialog, menu and slideMenu exist, since the first pass of
        // run() reads all three.
        gameThread = new lib.Thread(this);
        gameThread.start();
    }

    /**
     * Creates the shared screen objects and stores each in a static field. The two RoomScreen
     * objects are built with 0 and 1.
     */
    public static void initObjects()
    {
        ShopScreen.instance = new ShopScreen();
        Cart.instance = new Cart();
        ItemGridScreen.instance = new ItemGridScreen();
        PlayerListScreen.instance = new PlayerListScreen();
        InventoryScreen.instance = new InventoryScreen();
        consumableShop = new ConsumableShopScreen();
        BattleState.instance = new BattleState();
        mapData = new InputDialog();
        playerData = new PlayerData();
        RoomScreen.instance = new RoomScreen(0);
        RoomScreen.secondary = new RoomScreen(1);
        InputScreen.instance = new InputScreen();
        GiftBox.instance = new GiftBox();
        GuideScreen.instance = new GuideScreen();
        OptionsScreen.instance = new OptionsScreen();
        UpgradeScreen.stringTable = new StringTable();
        menuRoot = new ImageCache();
    }

    /**
     * Loops forever, one pass per frame. A pass runs zero or more update passes (as SpeedMenu
     * decides), then the sync countdown, input routing, a synchronous repaint, and a sleep.
     */
    public final void run()
    {
        do
        {
            long l = System.currentTimeMillis();
            // A release from onPointerReleased becomes this pass's pulse here, so one that comes
            // in after input has been handled waits for the next pass instead of being cleared.
            if (releasePending) {
                releasePending = false;
                pointerReleased = true;
            }
            // The inner loop runs only if beginGlobalFrame agrees. It repeats while
            // nextGlobalUpdate returns true, and each repeat runs a full update pass.
            if(SpeedMenu.beginGlobalFrame())
                while(true)
                {
                    frameCounter++;
                    if(frameCounter > 10000)
                        frameCounter = 0;
                    // Reset on every update pass, so the elapsed time measured later starts at the
                    // last update pass, not at the top of the frame.
                    l = System.currentTimeMillis();
                    if(shakeTimer > 0)
                        shakeTimer--;
                    for(int i = 0; i < updatables.size(); i++)
                        ((Updatable)updatables.elementAt(i)).update();

                    if(slideMenu.active)
                    {
                        if(ScrollMenu.lastScroll != ScrollMenu.scrollOffset)
                        {
                            // Eases lastScroll toward scrollOffset in sixteenths, with anchorY
                            // holding the fraction. Note that the subtraction binds before the
                            // shift. Example: scrollOffset 40, lastScroll 0, anchorY 0 gives
                            // pressOffset 160, so lastScroll becomes 10 and anchorY 0. The next
                            // pass has a gap of 30, giving 120, so lastScroll becomes 17 and
                            // anchorY 8. Each pass covers about a quarter of the remaining gap.
                            ScrollMenu.pressOffset = ScrollMenu.scrollOffset - ScrollMenu.lastScroll << 2;
                            ScrollMenu.anchorY += ScrollMenu.pressOffset;
                            ScrollMenu.lastScroll += ScrollMenu.anchorY >> 4;
                            ScrollMenu.anchorY &= 0xf;
                        }
                        if(slideMenu.bottomY > slideMenu.y)
                        {
                            // Halves the distance from bottomY down to y, moving at least 1 px per
                            // pass. Example: bottomY 100 and y 20 give steps of 40, 20, 10, 5, 2
                            // and 1.
                            int i = (slideMenu.bottomY - slideMenu.y) / 2;
                            if(i <= 0)
                                i = 1;
                            slideMenu.bottomY -= i;
                        }
                        // Only the last pixel snaps, so the halving above slides the menu in.
                        if(Math.abs(slideMenu.bottomY - slideMenu.y) <= 1)
                            slideMenu.bottomY = slideMenu.y;
                        // Rubber-band snap. Once the eased scroll is within 15 px of a target
                        // above the top (lastScroll below 0), the target becomes 0. Past maxScroll
                        // the tolerance is 10 px and the target becomes maxScroll.
                        if(Math.abs(ScrollMenu.scrollOffset - ScrollMenu.lastScroll) < 15 && ScrollMenu.lastScroll < 0)
                            ScrollMenu.scrollOffset = 0;
                        if(Math.abs(ScrollMenu.scrollOffset - ScrollMenu.lastScroll) < 10 && ScrollMenu.lastScroll > ScrollMenu.maxScroll)
                            ScrollMenu.scrollOffset = ScrollMenu.maxScroll;
                    } else
                    if(menu.active)
                    {
                        if(menu.slideOffset > menu.x)
                        {
                            int i = (menu.slideOffset - menu.x) / 2;
                            if(i <= 0)
                                i = 1;
                            menu.slideOffset -= i;
                        }
                        menu.slideOffset = menu.x;
                    }
                    // The scene gets one update per pass, plus up to two more when SpeedMenu's
                    // extra-update checks return true.
                    scene.update();
                    if(SpeedMenu.extraUpdate1())
                        scene.update();
                    if(SpeedMenu.extraUpdate2())
                        scene.update();
                    if(!SpeedMenu.nextGlobalUpdate())
                        break;
                }
            // Counted per outer pass, not per update pass. waitingSync is cleared before notify,
            // so the countdown does not restart when the woken thread resumes.
            if(waitingSync)
            {
                syncCounter++;
                if(syncCounter == 20)
                {
                    syncCounter = 0;
                    waitingSync = false;
                    synchronized(SyncMonitor.lock)
                    {
                        SyncMonitor.lock.notify();
                    }
                }
            }
            // An active scroll menu takes all input and handles it itself. Only when it is closed
            // do the list menu, dialog and scene see input.
            if(slideMenu.active)
                slideMenu.update();
            else
            {
                if(menu.active)
                {
                    // Copied before any menu action runs, so an action that changes keyDown does
                    // not change what is passed to Scene.consume.
                    boolean[] seen = keyDown.clone();
                    // Up and down wrap around the list. Example with 3 items: up from index 0 goes
                    // to 2, and down from 2 goes to 0.
                    if(keyDown[2])
                    {
                        menu.selectedIndex--;
                        if(menu.selectedIndex < 0)
                            menu.selectedIndex = menu.items.size() - 1;
                    } else
                    if(keyDown[8])
                    {
                        menu.selectedIndex++;
                        if(menu.selectedIndex > menu.items.size() - 1)
                            menu.selectedIndex = 0;
                    } else
                    if(keyDown[5] || keyDown[12] || keyDown[13] || Scene.isCommandPressed((byte)2) || Scene.isCommandPressed((byte)0) || Scene.isCommandPressed((byte)1))
                    {
                        // The menu is closed before its action runs, so an action can open a menu
                        // again without it being closed afterwards. With no items, the key only
                        // closes the menu.
                        menu.active = false;
                        if(menu.items.size() > 0)
                            ((MenuItem)menu.items.elementAt(menu.selectedIndex)).action.run();
                    }
                    if(pointerReleased && isPointerInRect(0, menu.x, screenWidth, menu.width))
                    {
                        // Rows are 30 px tall, counted from menu.x, which serves here as the top
                        // edge (menu.width is the hit height). Example: pointerY = menu.x + 65
                        // gives row 2. The first tap selects a row and a second tap on the same
                        // row runs it. 30 px matches the row pitch onPaint uses on pointer devices.
                        int i = (pointerY - menu.x) / 30;
                        if(menu.selectedIndex != i)
                        {
                            menu.selectedIndex = i;
                        } else
                        {
                            menu.active = false;
                            if(menu.items.size() > 0)
                                ((MenuItem)menu.items.elementAt(menu.selectedIndex)).action.run();
                        }
                    }
                    Scene.consume(seen);
                }
                // The list menu does not block this step, so a dialog or the scene still ticks
                // while the menu is open.
                if(activeDialog != null)
                    activeDialog.update();
                else
                {
                    // Holding both soft keys together triggers RequestSender.
                    if(keyDown[12] && keyDown[13])
                        RequestSender.getInstance().trigger();
                    scene.tick();
                }
            }
            // Cleared after all input handling, which limits a release to one pass. It is set
            // again only by a later onPointerReleased through releasePending.
            pointerReleased = false;
            repaint();
            // serviceRepaints waits until onPaint has finished, so the frame is drawn before the
            // elapsed time is taken and the thread sleeps.
            serviceRepaints();
            // A collection is forced whenever free heap drops below 100 KB (102400 bytes).
            if(Runtime.getRuntime().freeMemory() < 102400L)
                System.gc();
            l = System.currentTimeMillis() - l;
            try
            {
                // Aims for passes of at least 5 ms, never sleeping less than 1 ms. Example: 2 ms
                // of work gives a 3 ms sleep, and 7 ms gives 1 ms. SpeedMenu.adjustSleep can
                // change the value.
                lib.Thread.sleep(SpeedMenu.adjustSleep(l >= 5L ? 1L : 5L - l));
            }
            catch(InterruptedException _ex) { }
        } while(true);
    }

    /**
     * Paints layers from the bottom up: scene, active dialog, then the scroll menu or the list
     * menu, then every updatable, and SpeedMenu last so it lies over everything.
     */
    public final void onPaint(Graphics g)
    {
        SpeedMenu.beginFrame();
        scene.paint(g);
        if(activeDialog != null)
            activeDialog.paint(g);
        if(slideMenu.active)
        {
            // Translating by the negated current offset returns the origin to the screen's
            // top-left, whatever the scene left behind.
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            Scene.drawFrame(slideMenu.x - 2, slideMenu.y - 6, slideMenu.width, slideMenu.height + 12, g);
            // The origin moves to the menu's content area at the current slide position (bottomY).
            // Everything is clipped to the menu box, and the content is shifted up by lastScroll
            // so the rows scroll inside the clip.
            g.translate(slideMenu.x + 5, slideMenu.bottomY + 2);
            g.setClip(-5, 0, slideMenu.width, slideMenu.height);
            g.translate(0, -ScrollMenu.lastScroll);
            for(int i = 0; i < slideMenu.items.size(); i++)
            {
                g.setColor(0);
                // The highlight and the labels appear only once bottomY has reached y, so only the
                // frame is shown while the menu slides in.
                if(i == slideMenu.selectedIndex && slideMenu.y == slideMenu.bottomY)
                {
                    g.setColor(0xffdb49);
                    if(!hasPointerEvents)
                        g.fillRect(0, i * (Scene.lineHeight + slideMenu.rowSpacing), slideMenu.width - 14, Scene.lineHeight);
                    else
                        g.fillRect(0, i * (Scene.lineHeight + slideMenu.rowSpacing) + 1, slideMenu.width - 14, Scene.lineHeight + 8);
                }
                if(slideMenu.y == slideMenu.bottomY)
                {
                    // Rows are spaced lineHeight plus rowSpacing apart. On touch devices the text
                    // sits 5 px lower and the highlight is 8 px taller and starts 1 px lower.
                    int j = 3 + i * (Scene.lineHeight + slideMenu.rowSpacing);
                    byte byte0 = 0;
                    if(hasPointerEvents)
                        byte0 = 5;
                    Fonts.font.drawString(g, ((MenuItem)slideMenu.items.elementAt(i)).label, 5, j + byte0, 0);
                }
            }

            g.translate(-g.getTranslateX(), -g.getTranslateY());
            // Drops the menu clip so the soft-key labels at the screen bottom can be drawn.
            g.setClip(-1000, -1000, 2000, 2000);
            byte byte1 = 3;
            if(hasPointerEvents)
                byte1 = 12;
            // On touch devices the labels sit 12 px above the bottom instead of 3 px.
            Fonts.font.drawString(g, Strings.leftLabel(), 5, screenHeight - Fonts.font.getHeight() - byte1, 0);
            Fonts.font.drawString(g, Strings.cancelLabel(), screenWidth - 5, screenHeight - Fonts.font.getHeight() - byte1, 1);
        } else
        if(menu.active)
        {
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            g.setClip(0, 0, screenWidth, screenHeight);
            Scene.drawPanel(g, menu.x - 25, 4, menu.width + 25, "");
            // The row pitch is 24 px, or 30 px on touch devices; the 30 matches the hit test in
            // run(). Example on touch: row 2 is drawn at menu.x + 60, and its 170 px wide
            // highlight spans from 1 px above that to 24 px tall, centred on the screen.
            byte byte2 = 24;
            if(hasPointerEvents)
                byte2 = 30;
            for(int i = 0; i < menu.items.size(); i++)
            {
                g.setColor(0);
                if(i == menu.selectedIndex)
                {
                    g.setColor(0xffdb49);
                    g.fillRect(screenWidth / 2 - 85, menu.x + (i * byte2) - 1, 170, 24);
                }
                int j = menu.x + i * byte2;
                Fonts.menuFont.drawString(g, ((MenuItem)menu.items.elementAt(i)).label, centerX, j, 2);
            }
        }
        // A broad clip so the updatables and SpeedMenu can draw anywhere on screen.
        g.setClip(0, 0, 1000, 1000);
        for(int i = 0; i < updatables.size(); i++)
            ((Updatable)updatables.elementAt(i)).paint(g);
        SpeedMenu.paint(g);
    }

    /**
     * SpeedMenu can swallow the event. On devices with soft keys (-20 fire), direction and fire
     * keys are decoded by game action and return early, so neither the dialog nor the scene sees
     * them. Soft keys -21 and -22 become -6 and -7 and then go on. On BlackBerry, codes -8, 1, 2,
     * 5 and 6 map straight to fire and directions and also return early.
     */
    public final void onKeyPressed(int keyCode)
    {
        if(SpeedMenu.keyPressed(keyCode)){
            return;
        }
        if(hasSoftKeys)
            switch(getGameAction(keyCode))
            {
            case UP:
                keyPressedState[2] = true;
                keyDown[2] = true;
                return;

            case LEFT:
                keyPressedState[4] = true;
                keyDown[4] = true;
                return;

            case RIGHT:
                keyPressedState[6] = true;
                keyDown[6] = true;
                return;

            case DOWN:
                keyPressedState[8] = true;
                keyDown[8] = true;
                return;

            case FIRE:
                keyPressedState[5] = true;
                keyDown[5] = true;
                return;

            default:
                if(keyCode == -21)
                    keyCode = -6;
                else
                if(keyCode == -22)
                    keyCode = -7;
                break;
            }
        else
        if(isBlackBerry)
            switch(keyCode)
            {
            case -8:
                keyPressedState[5] = true;
                keyDown[5] = true;
                return;

            case 1:
                keyPressedState[2] = true;
                keyDown[2] = true;
                return;

            case 2:
                keyPressedState[4] = true;
                keyDown[4] = true;
                return;

            case 5:
                keyPressedState[6] = true;
                keyDown[6] = true;
                return;

            case 6:
                keyPressedState[8] = true;
                keyDown[8] = true;
                return;
            }
        
        // Any remaining key goes to both the active dialog and the scene, before its own flags are
        // set below.
        if(activeDialog != null)
            activeDialog.keyPressed(keyCode);
        
        scene.keyPressed(keyCode);
        // Raw key codes are mapped to slots. -1 or -38 is up, -2 or -39 down, -3 left, -4 right,
        // -5 or 10 fire, -6 or -21 left soft, -7 or -22 right soft, and 42 and 35 go to slots 10
        // and 11.
        switch(keyCode)
        {
        case -38:
        case -1:
            keyPressedState[2] = true;
            keyDown[2] = true;
            break;

        case -39:
        case -2:
            keyPressedState[8] = true;
            keyDown[8] = true;
            break;

        case -4:
            keyPressedState[6] = true;
            keyDown[6] = true;
            break;

        case -3:
            keyPressedState[4] = true;
            keyDown[4] = true;
            break;

        case -5:
        case 10:
            keyPressedState[5] = true;
            keyDown[5] = true;
            break;

        case -6:
        case -21:
            keyPressedState[12] = true;
            keyDown[12] = true;
            break;

        case -7:
        case -22:
            keyPressedState[13] = true;
            keyDown[13] = true;
            break;

        case 42:
            keyPressedState[10] = true;
            keyDown[10] = true;
            break;

        case 35:
            keyPressedState[11] = true;
            keyDown[11] = true;
            break;
        }
    }

    /**
     * Clears only keyPressedState, never keyDown, and passes nothing to the scene or the dialog.
     * It follows the same device-specific decoding as onKeyPressed.
     */
    public final void onKeyReleased(int keyCode)
    {
        if(SpeedMenu.keyReleased(keyCode)){
            return;
        }
        if(hasSoftKeys)
            switch(getGameAction(keyCode))
            {
            case RIGHT:
                keyPressedState[6] = false;
                return;

            case LEFT:
                keyPressedState[4] = false;
                return;

            case DOWN:
                keyPressedState[8] = false;
                return;

            case FIRE:
                keyPressedState[5] = false;
                return;

            default:
                if(keyCode == -21)
                    keyCode = -6;
                else
                if(keyCode == -22)
                    keyCode = -7;
                break;

            case UP:
                keyPressedState[2] = false;
                return;
            }
        else
        if(isBlackBerry)
            switch(keyCode)
            {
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
                // On BlackBerry, a release of key 27 is treated as a release of the right soft key
                // (-7).
                if(keyCode == 27)
                    keyCode = -7;
                break;
            }
        switch(keyCode)
        {
        case -38:
        case -1:
            keyPressedState[2] = false;
            break;

        case -39:
        case -2:
            keyPressedState[8] = false;
            break;

        case -4:
            keyPressedState[6] = false;
            break;

        case -3:
            keyPressedState[4] = false;
            break;

        case -5:
        case 10:
            keyPressedState[5] = false;
            break;

        case -6:
        case -21:
            keyPressedState[12] = false;
            break;

        case -7:
        case -22:
            keyPressedState[13] = false;
            break;

        case 42:
            keyPressedState[10] = false;
            break;

        case 35:
            keyPressedState[11] = false;
            break;
        }
    }

    protected final void onPointerDragged(int x, int y)
    {
        if(SpeedMenu.pointerDragged(x, y)){
            return;
        }
        // Drags update only the position. pointerHeld stays as it was set by the press.
        pointerX = x;
        pointerY = y;
    }

    protected final void onPointerPressed(int x, int y)
    {
        if(SpeedMenu.pointerPressed(x, y)){
            return;
        }
        pointerHeld = true;
        // A new press drops a release that the loop has not yet turned into a pulse.
        releasePending = false;
        pointerX = x;
        pointerY = y;
        pointerStartY = y;
    }

    protected final void onPointerReleased(int x, int y)
    {
        if(SpeedMenu.pointerReleased(x, y)){
            return;
        }
        // The release is queued rather than set as pointerReleased directly. The loop turns it
        // into a pulse at the start of the next pass, so a release arriving mid-pass is not lost.
        releasePending = true;
        pointerHeld = false;
        pointerX = x;
        pointerY = y;
    }

/********************** SAVE LOAD DATA *******************************************/
    public static void loadSavedData()
    {
        // Each version key reads -1 when nothing usable was stored, and is then set to 0.
        iconVersion = (byte) GameUtil.loadByte("iconversion2");
        if(iconVersion == -1)
            iconVersion = 0;
        (new StringBuffer()).append("iconversion2: ").append(iconVersion);

        valuesVersion = (byte) GameUtil.loadByte("valuesversion2");
        if(valuesVersion == -1)
            valuesVersion = 0;
        (new StringBuffer()).append("valuesversion2: ").append(valuesVersion);

        playerVersion = (byte) GameUtil.loadByte("playerVersion2");
        if(playerVersion == -1)
            playerVersion = 0;
        (new StringBuffer()).append("playerVersion2: ").append(playerVersion);

        equipVersion = (byte) GameUtil.loadByte("equipVersion2");
        if(equipVersion == -1)
            equipVersion = 0;
        (new StringBuffer()).append("equipVersion2: ").append(equipVersion);

        levelVersion = (byte) GameUtil.loadByte("levelCVersion2");
        if(levelVersion == -1)
            levelVersion = 0;
        (new StringBuffer()).append("levelCVersion2: ").append(levelVersion);

        // Only the values version is passed to RequestSender, under type 2.
        RequestSender.getInstance().setVersion((byte) 2, valuesVersion);

        // Each record is loaded, then parsed as a string table (0), gear catalogue (1) or level
        // names (2). A missing values record sets InputScreen.valuesMissing. The other records are
        // simply skipped when absent.
        if(GameUtil.readRecord("valuesdata2") != null)
            parseData(GameUtil.readRecord("valuesdata2"), (byte) 0);
        else InputScreen.valuesMissing = true;
        if(GameUtil.readRecord("icondata2") != null)
            BattleState.loadIcons(GameUtil.readRecord("icondata2"));

        if(GameUtil.readRecord("playerdata2") != null)
            PlayerLoader.load(GameUtil.readRecord("playerdata2"));
        if(GameUtil.readRecord("equipdata2") != null)
            parseData(GameUtil.readRecord("equipdata2"), (byte) 1);

        if(GameUtil.readRecord("levelCData2") != null)
            parseData(GameUtil.readRecord("levelCData2"), (byte) 2);
    }
    
    /**
     * Decodes one saved binary record into static tables, chosen by tableType. A read failure
     * stops parsing quietly, leaving whatever had already been assigned. The streams are closed
     * after any case.
     */
    public static void parseData(byte[] dataLent, byte tableType)
    {
        ByteArrayInputStream byteArrayinputstream = null;
        DataInputStream dataStream = null;
        byteArrayinputstream = new ByteArrayInputStream(dataLent);
        dataStream = new DataInputStream(byteArrayinputstream);
        switch(tableType)
        {
        case 0:
            try
            {
                // Layout: a count byte, then for each entry a byte, a short length and that many
                // bytes, five shorts, then a name and a description in UTF. Entries are appended
                // to StringTable.entries, which this method does not reset.
                byte byte0 = dataStream.readByte();
                StringTable.names = new String[StringTable.count = byte0];
                StringTable.descriptions = new String[StringTable.count];
                for(int i = 0; i < StringTable.count; i++)
                {
                    byte byte1 = dataStream.readByte();
                    byte[] abyte1 = new byte[dataStream.readShort()];
                    dataStream.read(abyte1, 0, abyte1.length);
                    short[] aword0 = new short[5];
                    for(int j = 0; j < 5; j++)
                        aword0[j] = dataStream.readShort();
    
                    StringTable.names[i] = dataStream.readUTF();
                    StringTable.descriptions[i] = dataStream.readUTF();
                    TextEntry textentry = new TextEntry(abyte1, byte1, aword0);
                    StringTable.entries.addElement(textentry);
                }
            } catch(Exception _ex) { }
            break;

        case 1:
            try
            {
                (new StringBuffer()).append("[selnoVo/a] dataLent= ").append(dataLent.length);
                short aword0[] = null;
                short aword1[] = null;
                byte abyte0[] = null;
                byte abyte2[] = null;
                byte abyte3[] = null;
                byte abyte4[] = null;
                byte abyte5[] = null;
                short sword1 = 0;
                ItemImages.groups = new Vector();
                Vector vector = new Vector();
                // Layout: a group count byte. Each group has an id byte, a width short and a row
                // count byte. Each row has a type byte and an item count byte. Each item has a
                // short, an extra byte only when the row type is 0, a short, a quality byte, six
                // blocks of two shorts and four bytes, and ten stat bytes. The images follow after
                // all groups.
                itemCount = dataStream.readByte();
                (new StringBuffer()).append("[selnoVo/a] NBIG IMAGE======== ").append(itemCount);
                for(int i1 = 0; i1 < itemCount; i1++)
                {
                    byte byte3 = dataStream.readByte();
                    GearGroup imgGroup = new GearGroup(byte3);
                    imgGroup.width = dataStream.readShort();
                    byte byte4 = dataStream.readByte();
                    Vector vector1 = new Vector();
                    for(int j1 = 0; j1 < byte4; j1++)
                    {
                        byte byte5 = dataStream.readByte();
                        GearRow imgRow = new GearRow(byte5);
                        Vector vector3 = new Vector();
                        byte byte6 = dataStream.readByte();
                        for(int k1 = 0; k1 < byte6; k1++)
                        {
                            short word2 = dataStream.readShort();
                            byte dataVar = 0;
                            if(byte5 == 0)
                                dataVar = dataStream.readByte();
                            short word3 = dataStream.readShort();
                            byte byte7 = dataStream.readByte();
                            aword0 = new short[6];
                            aword1 = new short[6];
                            abyte0 = new byte[6];
                            abyte2 = new byte[6];
                            abyte3 = new byte[6];
                            abyte4 = new byte[6];
                            for(int l1 = 0; l1 < 6; l1++)
                            {
                                aword0[l1] = dataStream.readShort();
                                aword1[l1] = dataStream.readShort();
                                abyte0[l1] = dataStream.readByte();
                                abyte2[l1] = dataStream.readByte();
                                abyte3[l1] = dataStream.readByte();
                                abyte4[l1] = dataStream.readByte();
                            }

                            abyte5 = new byte[10];
                            for(int i2 = 0; i2 < 10; i2++)
                                abyte5[i2] = dataStream.readByte();

                            Gear g = new Gear(word2, byte5, aword0, aword1, abyte0, abyte2, abyte3, abyte4, word3, dataVar);
                            g.quality = byte7;
                            // Quality is set before recalculate, and the ten stat bytes are
                            // applied after it, in two passes.
                            g.recalculate();
                            g.readStats(abyte5);
                            g.readPackedStats(abyte5);
                            vector3.addElement(g);
                        }

                        imgRow.items = vector3;
                        vector1.addElement(imgRow);
                    }

                    imgGroup.rows = vector1;
                    vector.addElement(imgGroup);
                }

                // The groups are published before the images are read, so a failure while reading
                // images still leaves the catalogue in place.
                ItemImages.setGroups(vector);
                sword1 = dataStream.readShort();
                abyte5 = new byte[sword1];
                dataStream.read(abyte5, 0, abyte5.length);
                // Each image is stored as a short length followed by its encoded bytes: first the
                // top-bar image, then exactly ten item images.
                ImageItems.topBarImage = Image.createImage(abyte5, 0, abyte5.length);
                for(int j2 = 0; j2 < 10; j2++)
                {
                    abyte5 = new byte[dataStream.readShort()];
                    dataStream.read(abyte5, 0, abyte5.length);
                    ItemImages.images[j2] = Image.createImage(abyte5, 0, abyte5.length);
                }

            } catch(IOException _ex) { }
            break;

        case 2:
            try{
                byte byte8;
                // Layout: a count byte, then for each level a UTF name and an unsigned byte
                // threshold from 0 to 255. The caption is refreshed only after every level has
                // been read.
                byte8 = dataStream.readByte();
                GameState.levelNames = new String[byte8];
                GameState.levelThresholds = new int[byte8];
                for(int i2 = 0; i2 < byte8; i2++)
                {
                    GameState.levelNames[i2] = dataStream.readUTF();
                    GameState.levelThresholds[i2] = dataStream.readUnsignedByte();
                    (new StringBuffer()).append("[selnoVo/a] str = ").append(GameState.levelNames[i2]).append(" caption lvl= ").append(GameState.levelThresholds[i2]);
                }
                TerrainMidlet.myInfo.refreshLevelCaption();
                break;
            }
            catch(IOException _ex) { }
            break;
        }
        
        try
        {
            dataStream.close();
            byteArrayinputstream.close();
        } catch(IOException _ex) { }
    }

    /**
     * Note the order: writeRecord takes the bytes first and the record name second.
     */
    public static void saveBytes(String recordName, byte[] bytes)
    {
        GameUtil.writeRecord(bytes, recordName);
    }

    public static byte[] loadBytes(String recordName)
    {
       return GameUtil.readRecord(recordName);
    }

    public static void saveByte(String recordName, byte b)
    {
        GameUtil.saveByte(recordName, b);
    }


    /**
     * Cuts square tile number index, with side equal to the image width, from a vertical strip,
     * keeping alpha. Example: with a 16 px wide strip, index 3 copies rows 48 to 63.
     */
    public static Image extractRow(Image image, int index)
    {
        int w = 0;
        w = image.getWidth();
        int[] arr = new int[w * w];
        image.getRGB(arr, 0, w, 0, index * w, w, w);
        return Image.createRGBImage(arr, w, w, true);
    }

    /**
     * Rotates by inverse mapping in 8.8 fixed point. For each destination pixel it steps the
     * source coordinates by the rotation terms and copies the nearest source pixel, clamped to the
     * edges. The output is the same size as the source, so corners are cut off and gaps repeat the
     * border pixels. If isDraw is set, it draws centred at dstX and dstY and returns null;
     * otherwise it returns the image.
     */
    public static Image drawRotatedImage(Image sourceImg, int angle, Graphics g, int dstX, int dstY, boolean isDraw)
    {
        int w = -1;
        int h = -1;
        w = sourceImg.getWidth();
        h = sourceImg.getHeight();
        int[] scrPixels = new int[w * h];
        sourceImg.getRGB(scrPixels, 0, w, 0, 0, w, h);
        int[] buffer = new int[w * h];
        // GameUtil.sin and cos are treated as thousandths and turned into 256ths. Example: if they
        // give 0 and 1000, then scaleX is 0 and scaleY is 256. Each row then starts at offset 0,
        // x1 grows 256 per pixel and y1 stays on the row, so the image is copied unchanged.
        int scaleX = (256 * GameUtil.sin(angle)) / 1000;
        int scaleY = (256 * GameUtil.cos(angle)) / 1000;
        int cy = h >> 1;
        for(int y = 0; y < h; y++)
        {
            int pos = y * w;
            int x1 = (-cy * scaleX - (w >> 1) * scaleY) + ((w >> 1) << 8);
            int y1 = (-cy * scaleY + (w >> 1) * scaleX) + ((h >> 1) << 8);
            for(int x = 0; x < w; x++)
            {
                int u = x1 >> 8;
                int v = y1 >> 8;
                if(u < 0)
                    u = 0;
                if(v < 0)
                    v = 0;
                if(u > w - 1)
                    u = w - 1;
                if(v > h - 1)
                    v = h - 1;
                buffer[pos++] = scrPixels[u + v * w];
                x1 += scaleY;
                y1 -= scaleX;
            }

            cy--;
        }
        if(isDraw)
        {
            Image image = Image.createRGBImage(buffer, w, h, true);
            g.drawImage(image, dstX, dstY, 3);
            return null;
        } else
        {
            return Image.createRGBImage(buffer, w, h, true);
        }
    }
    
    public static boolean isPointerInRect(int x, int y, int w, int h)
    {
        // Hits register only while the pointer is held or on the one pass after a release. The
        // edges are inclusive, so the area is w+1 by h+1 pixels.
        if(!pointerHeld && !pointerReleased)
            return false;
        if(pointerX >= x && pointerX <= x + w && pointerY >= y && pointerY <= y + h)
            return true;
        else
            return false;
    }

    /**
     * Each show* helper fills the one shared PopupDialog and makes it the active overlay. They
     * differ only in the buttons and the actions behind them.
     */
    public static void showMessage(String s)
    {
        dialog.show(s, null, new MenuItem("OK", new CleanupLateAction()), null);
        activeDialog = dialog;
    }

    public static void showOkDialog(String msg, Action okTask)
    {
        dialog.show(msg, null, new MenuItem("OK", new CleanupChainAction(okTask)), null);
        activeDialog = dialog;
    }

    public static void showConfirmDialog(String msg, Action okTask)
    {
        // The OK item and the blank middle item both run okTask. Cancel runs CleanupAction.
        dialog.show(msg, new MenuItem(Strings.okLabel(), okTask), new MenuItem("", okTask), new MenuItem(Strings.cancelLabel(), new CleanupAction()));
        activeDialog = dialog;
    }

    public static void showChoiceDialog(String msg, Action okTask, Action cancelTask)
    {
        dialog.show(msg, new MenuItem(Strings.okLabel(), okTask), new MenuItem("", okTask), new MenuItem(Strings.cancelLabel(), cancelTask));
        activeDialog = dialog;
    }

    public static void showCancelDialog(String msg)
    {
        dialog.show(msg, null, new MenuItem("Cancel", new CleanupSafeAction()), null);
        activeDialog = dialog;
    }

    public static void showPlainMessage(String msg)
    {
        // Shows no buttons at all, so the dialog stays up until something calls hideDialog or
        // replaces it.
        dialog.show(msg, null, null, null);
        activeDialog = dialog;
    }

    public static void hideDialog()
    {
        // Only drops the reference, which returns updates and ticks to the scene. The PopupDialog
        // object is kept for reuse.
        activeDialog = null;
    }

    public static void sendCaptcha(int challengeId, String answer)
    {
        try
        {
            // Message type -119 carries the challenge id as an int, then the answer as a UTF
            // string, in that order.
            Message captchaMsg = new Message((byte) -119);
            captchaMsg.getOutput().writeInt(challengeId);
            captchaMsg.getOutput().writeUTF(answer);
            Connection.getInstance().send(captchaMsg);
        }
        catch(Throwable t)
        {
            // sneakyThrow always throws. The throw here only lets the compiler see that the method
            // ends.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
    {
        throw (T) t;
    }
}
