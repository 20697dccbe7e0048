/*
 * Drives the game: a background thread started by the constructor loops forever, ticking shared
 * state, routing input to the open overlay or the current screen, repainting synchronously and
 * then sleeping briefly. Key callbacks hand the raw code to the dialog and screen and latch it
 * into static key arrays, while pointer callbacks only record position and flags; the loop reads
 * these on its next pass. Painting layers the screen, any dialog, the scroll or option menu, the
 * registered updatables and the speed overlay, in that order. Static helpers load and decode
 * stored binary blocks, show the shared dialog box, crop and rotate images, and send one network
 * message.
 */
package game.cytaTro;

import app.game3.Action;
import app.game3.Banner;
import app.game3.Bootstrap;
import app.game3.Connection;
import app.game3.DialogBase;
import app.game3.DialogBox;
import app.game3.InputDialog;
import app.game3.Fonts;
import app.game3.Game;
import app.game3.GameMap;
import app.game3.GearRow;
import app.game3.HelpScreen;
import app.game3.GearCatalogue;
import app.game3.EquipScreen;
import app.game3.PlayerListScreen;
import app.game3.ImageHistory;
import app.game3.ItemListScreen;
import app.game3.ItemStats;
import app.game3.MapEntry;
import app.game3.MathUtil;
import app.game3.Menu;
import app.game3.Message;
import app.game3.MenuItem;
import app.game3.OptionMenu;
import app.game3.OptionsMenu;
import app.game3.GearGroup;
import app.game3.PlayerTableLoader;
import app.game3.RequestSender;
import app.game3.PlayerInfo;
import app.game3.RegisterForm;
import app.game3.BattleScreen;
import app.game3.RoomScreen;
import app.game3.GiftBox;
import app.game3.ScrollMenu;
import app.game3.Shop;
import app.game3.ConsumableShop;
import app.game3.ShopScreen;
import app.game3.Strings;
import app.game3.Sound;
import app.game3.PlayerTable;
import app.game3.Sync;
import app.game3.Updatable;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.Canvas;

import speedmod.SpeedMenu;

/**
 * Nearly all state is static, so other classes read and set input, menus and dialogs through
 * MainCanvas fields rather than through the instance.
 */
public final class MainCanvas extends Canvas implements Runnable {

    /**
     * Set by the constructor; nothing in this class clears it.
     */
    public static MainCanvas instance = null;


    /**
     * Detects the platform and screen, then creates the shared overlays, and starts the loop
     * thread last so that its first pass finds dialogs, menu and scrollMenu already set.
     */
    public MainCanvas() {
        MainCanvas.instance = this;
        // When the key code for game action 8 is -20, the key handlers switch to game-action
        // translation and map the alternate soft key codes.
        MainCanvas.softKeysSwapped = getKeyCode(8) == -20;
        MainCanvas.isRimPlatform = System.getProperty("microedition.platform").indexOf("RIM") == 0;
        // Full-screen mode is set before the size is read so the stored width and height cover the
        // whole display.
        setFullScreenMode(true);
        MainCanvas.screenWidth = getWidth();
        MainCanvas.screenHeight = getHeight();
        MainCanvas.halfWidth = MainCanvas.screenWidth / 2;
        MainCanvas.halfHeight = MainCanvas.screenHeight / 2;
        Bootstrap.instance.init();

        // Touch devices get 35-pixel menu rows so a finger can hit them; other devices keep Menu's
        // default.
        if (hasPointerEvents()) {
            MainCanvas.hasPointerEvents = true;
            Menu.rowHeight = 35;
        } else {
            MainCanvas.hasPointerEvents = false;
        }
        Sound.init();

        MainCanvas.dialogs = new DialogBox();
        MainCanvas.menu = new OptionMenu();
        MainCanvas.scrollMenu = new ScrollMenu();
        this.thread = new lib.Thread(this);
        this.thread.start();
    }

    @Override
    public final void run() {
        // frameCounter wraps to 0 once it passes this value, so it stays within 0..10000.
        final int timeReference = 10000;
        for (; ; ) {
            // Reset at the start of each update pass below, so the sleep at the end measures from
            // the last update rather than from the top of the loop.
            long how_much = System.currentTimeMillis();
            // A release from onPointerReleased becomes this pass's pulse here, so one that comes
            // in after input has been handled waits for the next pass instead of being cleared.
            if (MainCanvas.releasePending) {
                MainCanvas.releasePending = false;
                MainCanvas.pointerReleased = true;
            }
            // The update block runs only when the speed controller allows a frame, and repeats for
            // as long as it asks for another update in the same pass.
            if(SpeedMenu.beginGlobalFrame()) {
                do {
                    if (++frameCounter > timeReference) {
                        frameCounter = 0;
                    }
                    how_much = System.currentTimeMillis();
                    // cooldown drops by one per update and stops at 0.
                    if (cooldown > 0) {
                        cooldown--;
                    }
                    for (int i = 0; i < updatables.size(); i++) {
                        ((Updatable) updatables.elementAt(i)).update();
                    }
                    if (MainCanvas.scrollMenu.active) {
                        // ease the scroll position towards its target
                        if (ScrollMenu.savedScroll != ScrollMenu.scrollPos) {
                            // Shift binds after subtraction, so this is four times the gap; the
                            // accumulator moves savedScroll by a sixteenth of that, keeping the
                            // remainder in its low 4 bits. From savedScroll 0 towards 100 with an
                            // empty accumulator: 400 is added, savedScroll moves 25 and 0 is left
                            // over, so each tick covers a quarter of what remains.
                            ScrollMenu.nextScroll = ScrollMenu.scrollPos - ScrollMenu.savedScroll << 2;
                            ScrollMenu.lastScroll += ScrollMenu.nextScroll;
                            ScrollMenu.savedScroll += ScrollMenu.lastScroll >> 4;
                            ScrollMenu.lastScroll &= 15;
                        }

                        final ScrollMenu s = MainCanvas.scrollMenu;
                        // Slides the menu in from below by half the remaining gap, at least one
                        // pixel a tick. baseY 100 to menuY 20 goes 60, 40, 30, 25, 23, 22, 21,
                        // then snaps to 20.
                        if (s.baseY > s.menuY) {
                            int offSetDecrement;
                            if ((offSetDecrement = s.baseY - s.menuY >> 1) <= 0) {
                                offSetDecrement = 1;
                            }
                            final ScrollMenu scrollMenu = s;
                            scrollMenu.baseY -= offSetDecrement;
                        }
                        // Snaps only the last pixel, or a menu already past its target.
                        if (s.baseY - s.menuY < 2) {
                            s.baseY = s.menuY;
                        }

                        // A target near the top while above 0 is pulled to 0, and a target near
                        // the end while past maxScroll is pulled to maxScroll. This keeps the
                        // list from resting outside its range.
                        if (Math.abs(ScrollMenu.scrollPos - ScrollMenu.savedScroll) < 15 && ScrollMenu.savedScroll < 0) {
                            ScrollMenu.scrollPos = 0;
                        }
                        if (Math.abs(ScrollMenu.scrollPos - ScrollMenu.savedScroll) < 10 && ScrollMenu.savedScroll > ScrollMenu.maxScroll) {
                            ScrollMenu.scrollPos = ScrollMenu.maxScroll;
                        }
                    } else if (MainCanvas.menu.active) {
                        // Same half-the-gap slide for the option menu, moving slideOffset down to
                        // origin and snapping when under 2 pixels remain.
                        if (MainCanvas.menu.slideOffset > MainCanvas.menu.origin) {
                            int offSetDecrement;
                            if ((offSetDecrement = MainCanvas.menu.slideOffset - MainCanvas.menu.origin >> 1) <= 0) {
                                offSetDecrement = 1;
                            }
                            final OptionMenu menu = MainCanvas.menu;
                            menu.slideOffset -= offSetDecrement;
                        }
                        if (MainCanvas.menu.slideOffset - MainCanvas.menu.origin < 2) {
                            MainCanvas.menu.slideOffset = MainCanvas.menu.origin;
                        }
                    }

                    // The screen gets one tick per update, plus one more for each extra update the
                    // speed controller asks for.
                    screenManager.onTick();
                    if(SpeedMenu.extraUpdate1()){
                        screenManager.onTick();
                    }
                    if(SpeedMenu.extraUpdate2()){
                        screenManager.onTick();
                    }

                }while(SpeedMenu.nextGlobalUpdate());
            }

            // Counts outer loop passes, not updates; on the 20th pass after pendingSync is set,
            // one thread waiting on Sync.lock is woken and the flag clears.
            if (MainCanvas.pendingSync) {
                ++MainCanvas.syncCounter;
                if (MainCanvas.syncCounter == 20) {
                    MainCanvas.syncCounter = 0;
                    MainCanvas.pendingSync = false;
                    synchronized (Sync.lock) {
                        Sync.lock.notify();
                    }
                }
            }
            // An open scroll menu takes all input for this pass; otherwise the option menu, then
            // the dialog or the screen, read it.
            if (MainCanvas.scrollMenu.active) {
                MainCanvas.scrollMenu.update();
            } else {
                if (MainCanvas.menu.active) {
                    // Menu.consume gets the keys as they stood when the menu read them; a key
                    // latched by the event thread during handling is not in the snapshot.
                    boolean[] seen = (boolean[]) MainCanvas.keyDown.clone();
                    // Slot 2 is up and slot 8 is down; both wrap, so up from row 0 selects the
                    // last row and down from the last selects row 0.
                    if (MainCanvas.keyDown[2]) {
                        --MainCanvas.menu.selectedIndex;
                        if (MainCanvas.menu.selectedIndex < 0) {
                            MainCanvas.menu.selectedIndex = MainCanvas.menu.items.size() - 1;
                        }
                    } else if (MainCanvas.keyDown[8]) {
                        ++MainCanvas.menu.selectedIndex;
                        if (MainCanvas.menu.selectedIndex > MainCanvas.menu.items.size() - 1) {
                            MainCanvas.menu.selectedIndex = 0;
                        }
                    } else if (MainCanvas.keyDown[5] || MainCanvas.keyDown[12] || MainCanvas.keyDown[13] || Menu.isKeyPressed((byte) 2) || Menu.isKeyPressed((byte) 0) || Menu.isKeyPressed((byte) 1)) {
                        MainCanvas.menu.active = false;
                        if (MainCanvas.menu.items.size() > 0) {
                            final MenuItem item = (MenuItem) MainCanvas.menu.items.elementAt(MainCanvas.menu.selectedIndex);
                            item.action.perform();
                        }
                    }
                    // Only a release pulse counts, within the full screen width and from origin
                    // down menu.width pixels.
                    if (MainCanvas.pointerReleased && isPointerInRect(0, MainCanvas.menu.origin, MainCanvas.screenWidth, MainCanvas.menu.width)) {
                        // each option row is 30 pixels high
                        final int optionSelected;
                        // The first tap on a row selects it and a tap on the already selected row
                        // performs it; with origin 50 a tap at y 115 gives (115 - 50) / 30 = row
                        // 2.
                        if ((optionSelected = (MainCanvas.pointerY - MainCanvas.menu.origin) / 30) != MainCanvas.menu.selectedIndex) {
                            // A tap below the last row selects none.
                            if (optionSelected < MainCanvas.menu.items.size()) {
                                MainCanvas.menu.selectedIndex = optionSelected;
                            }
                        } else {
                            MainCanvas.menu.active = false;
                            if (MainCanvas.menu.items.size() > 0) {
                                final MenuItem item2 = (MenuItem) MainCanvas.menu.items.elementAt(MainCanvas.menu.selectedIndex);
                                item2.action.perform();
                            }
                        }
                    }
                    Menu.consume(seen);
                }
                // An open dialog takes input instead of the screen; the screen's tickInput runs
                // only when no dialog is set.
                if (MainCanvas.activeDialog != null) {
                    MainCanvas.activeDialog.update();
                } else {
                    // Holding both soft keys at once pushes out anything still buffered.
                    if (MainCanvas.keyDown[12] && MainCanvas.keyDown[13]) {
                        RequestSender.getInstance().flush();
                    }
                    screenManager.tickInput();
                }
            }


            // The release pulse lasts exactly one input pass; the flag is cleared before painting,
            // so only the next release sets it again.
            MainCanvas.pointerReleased = false;
            repaint();
            // serviceRepaints blocks until onPaint has run, so each pass paints the state it just
            // updated before sleeping.
            serviceRepaints();
            // Below 100 KB (102400 bytes) of free heap a collection is requested on every pass
            // until memory recovers.
            if (Runtime.getRuntime().freeMemory() < 102400L) {
                System.gc();
            }


            // A pass under 5 ms sleeps up to the 5 ms mark, a longer one sleeps 1 ms; a pass of 2
            // ms sleeps 3 ms before the speed controller adjusts it.
            final long elapsed = System.currentTimeMillis() - how_much;
            try {
                lib.Thread.sleep(SpeedMenu.adjustSleep(elapsed < 5L ? (5L - elapsed) : 1l));
            } catch (InterruptedException ex) {
            }
        }
    }


    @Override
    public final void onPaint(Graphics graphics) {
        SpeedMenu.beginFrame();
        screenManager.onPaint(graphics);

        if (MainCanvas.activeDialog != null) {
            MainCanvas.activeDialog.paint(graphics);
        }

        if (MainCanvas.scrollMenu.active) {
            // Earlier painters may leave a translation in place, so it is undone before the frame
            // is drawn in screen coordinates.
            graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
            // The frame is drawn 2 pixels left, 6 up and 12 taller than the list so it surrounds
            // the clipped rows.
            Menu.drawFrame(MainCanvas.scrollMenu.menuX - 2, MainCanvas.scrollMenu.menuY - 6, MainCanvas.scrollMenu.menuWidth, MainCanvas.scrollMenu.menuHeight + 12, graphics);
            graphics.translate(MainCanvas.scrollMenu.menuX + 5, MainCanvas.scrollMenu.baseY + 2);
            graphics.setClip(-5, 0, MainCanvas.scrollMenu.menuWidth, MainCanvas.scrollMenu.menuHeight);
            // Rows are shifted up by the eased savedScroll, not the target scrollPos, so the list
            // glides while the clip keeps it inside the frame.
            graphics.translate(0, -ScrollMenu.savedScroll);
            for (int i = 0; i < MainCanvas.scrollMenu.items.size(); ++i) {
                graphics.setColor(0);
                // Highlight and labels appear only once the slide-in has reached its place; the
                // row pitch is rowHeight plus extraSpacing, and touch rows get a highlight 1 pixel
                // lower and 8 pixels taller.
                if (i == MainCanvas.scrollMenu.selectedIndex && MainCanvas.scrollMenu.menuY == MainCanvas.scrollMenu.baseY) {
                    graphics.setColor(16767817);
                    if (!MainCanvas.hasPointerEvents) {
                        graphics.fillRect(0, i * (Menu.rowHeight + MainCanvas.scrollMenu.extraSpacing), MainCanvas.scrollMenu.menuWidth - 14, Menu.rowHeight);
                    } else {
                        graphics.fillRect(0, i * (Menu.rowHeight + MainCanvas.scrollMenu.extraSpacing) + 1, MainCanvas.scrollMenu.menuWidth - 14, Menu.rowHeight + 8);
                    }
                }
                if (MainCanvas.scrollMenu.menuY == MainCanvas.scrollMenu.baseY) {
                    int addPaintOffset = 3;
                    int addPaintOffset2 = 0;
                    // Label y is 3 plus the row offset, plus 5 on touch; with rowHeight 35, no
                    // extra spacing and row 2 on touch that is 3 + 70 + 5 = 78.
                    addPaintOffset += i * (Menu.rowHeight + MainCanvas.scrollMenu.extraSpacing);
                    if (MainCanvas.hasPointerEvents) {
                        addPaintOffset2 = 5;
                    }

                    Fonts.menuFont.drawString(graphics, ((MenuItem) MainCanvas.scrollMenu.items.elementAt(i)).label, 5, addPaintOffset + addPaintOffset2, 0);
                }
            }

            // Translation and clip are reset so the two soft key labels can be drawn along the
            // bottom of the screen outside the list area.
            graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
            graphics.setClip(-1000, -1000, 2000, 2000);
            // Touch devices lift the labels 12 pixels from the bottom edge, others 3.
            final byte button_margin = (byte)(MainCanvas.hasPointerEvents ? 12 : 3);
            Fonts.menuFont.drawString(graphics, Strings.selectLabel(), 5, MainCanvas.screenHeight - Fonts.menuFont.getHeight() - button_margin, 0);
            Fonts.menuFont.drawString(graphics, Strings.cancelText(), MainCanvas.screenWidth - 5, MainCanvas.screenHeight - Fonts.menuFont.getHeight() - button_margin, 1);
        } else if (MainCanvas.menu.active) {
            graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
            graphics.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
            // The panel starts 25 pixels above the first row and is 25 pixels taller than
            // menu.width to make room above the options.
            Menu.drawPanel(graphics, MainCanvas.menu.origin - 25, 4, MainCanvas.menu.width + 25, "");
            // Row spacing is 30 pixels on touch and 24 otherwise; the highlight is 170 pixels
            // wide, centred on the screen, and starts a pixel above its label.
            final byte menuOptionOffset = (byte) (MainCanvas.hasPointerEvents ? 30 : 24);

            for (int j = 0; j < MainCanvas.menu.items.size(); ++j) {
                graphics.setColor(0);
                if (j == MainCanvas.menu.selectedIndex) {
                    graphics.setColor(16767817);
                    graphics.fillRect(MainCanvas.screenWidth / 2 - 85, MainCanvas.menu.origin + j * menuOptionOffset - 1, 170, 24);
                }
                Fonts.centerFont.drawString(graphics, ((MenuItem) MainCanvas.menu.items.elementAt(j)).label, MainCanvas.halfWidth, MainCanvas.menu.origin + j * menuOptionOffset, 2);
            }
        }
        // A wide clip is restored so updatables can draw anywhere on screen.
        graphics.setClip(0, 0, 1000, 1000);
        for (int k = 0; k < MainCanvas.updatables.size(); ++k) {
            ((Updatable) MainCanvas.updatables.elementAt(k)).paint(graphics);
        }
        SpeedMenu.paint(graphics);
    }


    @Override
    public final void onKeyPressed(int keyCode) {
        if (SpeedMenu.keyPressed(keyCode)) {
            return;
        }
        if (MainCanvas.softKeysSwapped) {
            // Directions and fire found by game action return here, so in this mode they never
            // reach the dialog's or screen's onKey.
            switch (getGameAction(keyCode)) {
                case 1: {
                    MainCanvas.keyPressed[2] = true;
                    MainCanvas.keyDown[2] = true;
                    return;
                }
                case 6: {
                    MainCanvas.keyPressed[8] = true;
                    MainCanvas.keyDown[8] = true;
                    return;
                }
                case 2: {
                    MainCanvas.keyPressed[4] = true;
                    MainCanvas.keyDown[4] = true;
                    return;
                }
                case 5: {
                    MainCanvas.keyPressed[6] = true;
                    MainCanvas.keyDown[6] = true;
                    return;
                }
                case 8: {
                    MainCanvas.keyPressed[5] = true;
                    MainCanvas.keyDown[5] = true;
                    return;
                }
            }
            // map the alternate soft key codes to the standard ones
            if (keyCode == -21) {
                keyCode = -6;
            } else if (keyCode == -22) {
                keyCode = -7;
            }

        } else if (MainCanvas.isRimPlatform) {
            // On RIM the raw codes 1, 2, 5, 6 and -8 are direction and fire keys and return before
            // the dialog or screen sees them.
            switch (keyCode) {
                case 5: {
                    MainCanvas.keyPressed[6] = true;
                    MainCanvas.keyDown[6] = true;
                    return;
                }
                case 2: {
                    MainCanvas.keyPressed[4] = true;
                    MainCanvas.keyDown[4] = true;
                    return;
                }
                case 1: {
                    MainCanvas.keyPressed[2] = true;
                    MainCanvas.keyDown[2] = true;
                    return;
                }
                case -8: {
                    MainCanvas.keyPressed[5] = true;
                    MainCanvas.keyDown[5] = true;
                    return;
                }
                case 6: {
                    MainCanvas.keyPressed[8] = true;
                    MainCanvas.keyDown[8] = true;
                    return;
                }
            }

        }
        // The raw code goes to the open dialog and also to the screen, so the screen sees keys
        // even while a dialog is up.
        if (MainCanvas.activeDialog != null) {
            MainCanvas.activeDialog.onKey(keyCode);
        }
        screenManager.onKey(keyCode);
        // Shared mapping from common key codes to slots; -5 and 10 both count as fire, and -21 and
        // -22 reach the soft key slots even outside swapped mode.
        switch (keyCode) {
            case -39:
            case -2: {
                MainCanvas.keyPressed[8] = true;
                MainCanvas.keyDown[8] = true;
                return;
            }
            case 42: {
                MainCanvas.keyPressed[10] = true;
                MainCanvas.keyDown[10] = true;
                return;
            }
            case 35: {
                MainCanvas.keyPressed[11] = true;
                MainCanvas.keyDown[11] = true;
                return;
            }
            case -21:
            case -6: {
                MainCanvas.keyPressed[12] = true;
                MainCanvas.keyDown[12] = true;
                return;
            }
            case -22:
            case -7: {
                MainCanvas.keyPressed[13] = true;
                MainCanvas.keyDown[13] = true;
                return;
            }
            case -38:
            case -1: {
                MainCanvas.keyPressed[2] = true;
                MainCanvas.keyDown[2] = true;
                return;
            }
            case -3: {
                MainCanvas.keyPressed[4] = true;
                MainCanvas.keyDown[4] = true;
                return;
            }
            case -4: {
                MainCanvas.keyPressed[6] = true;
                MainCanvas.keyDown[6] = true;
                return;
            }
            case -5:
            case 10: {
                MainCanvas.keyPressed[5] = true;
                MainCanvas.keyDown[5] = true;
                return;
            }
        }
    }


    @Override
    public final void onKeyReleased(int keyCode) {
        if (SpeedMenu.keyReleased(keyCode)) {
            return;
        }
        if (MainCanvas.softKeysSwapped) {
            switch (getGameAction(keyCode)) {
                case 1: {
                    MainCanvas.keyPressed[2] = false;
                    return;
                }
                case 6: {
                    MainCanvas.keyPressed[8] = false;
                    return;
                }
                case 2: {
                    MainCanvas.keyPressed[4] = false;
                    return;
                }
                case 5: {
                    MainCanvas.keyPressed[6] = false;
                    return;
                }
                case 8: {
                    MainCanvas.keyPressed[5] = false;
                    return;
                }
            }
            if (keyCode == -21) {
                keyCode = -6;
            } else if (keyCode == -22) {
                keyCode = -7;
            }

        } else if (MainCanvas.isRimPlatform) {
            switch (keyCode) {
                case 5: {
                    MainCanvas.keyPressed[6] = false;
                    return;
                }
                case 2: {
                    MainCanvas.keyPressed[4] = false;
                    return;
                }
                case 1: {
                    MainCanvas.keyPressed[2] = false;
                    return;
                }
                case -8: {
                    MainCanvas.keyPressed[5] = false;
                    return;
                }
                case 6: {
                    MainCanvas.keyPressed[8] = false;
                    return;
                }
                // On RIM, code 27 falls through to the shared switch as -7 and releases slot 13.
                case 27: {
                    keyCode = -7;
                    break;
                }
            }
        }
        switch (keyCode) {
            case -39:
            case -2: {
                MainCanvas.keyPressed[8] = false;
                return;
            }
            case 42: {
                MainCanvas.keyPressed[10] = false;
                return;
            }
            case 35: {
                MainCanvas.keyPressed[11] = false;
                return;
            }
            case -21:
            case -6: {
                MainCanvas.keyPressed[12] = false;
                return;
            }
            case -22:
            case -7: {
                MainCanvas.keyPressed[13] = false;
                return;
            }
            case -38:
            case -1: {
                MainCanvas.keyPressed[2] = false;
                return;
            }
            case -3: {
                MainCanvas.keyPressed[4] = false;
                return;
            }
            case -4: {
                MainCanvas.keyPressed[6] = false;
                return;
            }
            case -5:
            case 10: {
                MainCanvas.keyPressed[5] = false;
                return;
            }
        }
    }


    protected final void onPointerDragged(int x,int y) {
        if(SpeedMenu.pointerDragged(x, y)){
            return;
        }
        // A drag only moves the pointer; it sets no held or release flags.
        MainCanvas.pointerX = x;
        MainCanvas.pointerY = y;
    }
    protected final void onPointerPressed(int x,int y) {
        if(SpeedMenu.pointerPressed(x, y)){
            return;
        }

        // A new press discards a release the loop has not yet turned into a pulse, so a fast
        // release and press counts as one continued hold.
        MainCanvas.pointerHeld = true;
        MainCanvas.releasePending = false;
        MainCanvas.pointerX = x;
        MainCanvas.pointerY = y;
        // pressY keeps the y where the touch began; drags do not change it.
        MainCanvas.pressY = y;
    }
    protected final void onPointerReleased(int x,int y) {
        if(SpeedMenu.pointerReleased(x, y)){
            return;
        }

        // Only marks the release; the run loop turns it into the one-pass pointerReleased pulse at
        // the start of its next pass.
        MainCanvas.releasePending = true;
        MainCanvas.pointerHeld = false;
        MainCanvas.pointerX = x;
        MainCanvas.pointerY = y;
    }

    /**
     * Reads five stored version bytes, then hands the stored blocks to their decoders; a missing
     * values block leaves RegisterForm.valuesPending set instead.
     */
    public static void loadSavedData() {
        final long r2 = (MainCanvas.iconVersion = (byte)MathUtil.loadByte("iconversion2"));
        // A stored value of -1, which the byte cast also produces from 255, is treated as version
        // 0.
        if (r2 == -1L) {
            MainCanvas.iconVersion = 0;
        }
        new StringBuffer("iconversion2: ").append(iconVersion);

        final long r3 = (MainCanvas.valuesVersion = (byte)MathUtil.loadByte("valuesversion2"));
        if (r3 == -1L) {
            MainCanvas.valuesVersion = 0;
        }
        new StringBuffer("valuesversion2: ").append(valuesVersion);

        final long r4 =(MainCanvas.playerVersion = (byte)MathUtil.loadByte("playerVersion2"));
        if (r4 == -1L) {
            MainCanvas.playerVersion = 0;
        }
        new StringBuffer("playerVersion2: ").append(playerVersion);

        final long r5 = (MainCanvas.equipVersion = (byte)MathUtil.loadByte("equipVersion2"));
        if (r5 == -1L) {
            MainCanvas.equipVersion = 0;
        }
        new StringBuffer("equipVersion2: ").append(equipVersion);

        final long r6 = (MainCanvas.levelCVersion = (byte)MathUtil.loadByte("levelCVersion2"));
        if (r6 == -1L) {
            MainCanvas.levelCVersion = 0;
        }
        new StringBuffer("levelCVersion2: ").append(levelCVersion);

        // The values version goes to the request sender before any of the data below is parsed.
        RequestSender.getInstance().setVersion((byte) 2, MainCanvas.valuesVersion);


        // Each block is loaded twice, once for the null check and once to decode it; blocks absent
        // from storage are skipped.
        if (MathUtil.loadBytes("valuesdata2") != null) {
            parseData((byte[]) MathUtil.loadBytes("valuesdata2"), (byte) 0);
        } else{
            RegisterForm.valuesPending = true;
        }

        if (MathUtil.loadBytes("icondata2") != null) {
            BattleScreen.loadIcons(MathUtil.loadBytes("icondata2"));
        }

        if (MathUtil.loadBytes("playerdata2") != null) {
            PlayerTableLoader.load(MathUtil.loadBytes("playerdata2"));
        }

        if (MathUtil.loadBytes("equipdata2") != null) {
            parseData((byte[]) MathUtil.loadBytes("equipdata2"), (byte) 1);
        }
        if (MathUtil.loadBytes("levelCData2") != null) {
            parseData((byte[]) MathUtil.loadBytes("levelCData2"), (byte) 2);
        }
    }


    /**
     * Decodes one of three big-endian layouts chosen by b: 0 maps, 1 gear catalogue and images, 2
     * player captions; any other value only closes the streams.
     */
    public static void parseData(final byte[] paramArrayOfByte, final byte b) {
        final ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(paramArrayOfByte);
        final DataInputStream dataInputStream = new DataInputStream(localByteArrayInputStream);
        switch (b) {
            case 0: {
                try {
                    // Layout 0 per map: descLength byte, config length short, config bytes, five
                    // shorts, name and description as UTF; a truncated block stops silently,
                    // leaving later names null and only complete maps in entries.
                    final byte mapCount = dataInputStream.readByte();
                    GameMap.names = new String[GameMap.count = mapCount];
                    GameMap.descriptions = new String[GameMap.count];
                    for(int i = 0; i  < mapCount;i++){
                        final byte descLength = dataInputStream.readByte();
                        final short mapConfigLength = dataInputStream.readShort();
                        final byte [] mapConfig =  new byte[mapConfigLength];

                        dataInputStream.read(mapConfig, 0, mapConfigLength);
                        final short [] mapInfo = new short[5];
                        for(int j = 0; j < 5; j++){
                            mapInfo[j] = dataInputStream.readShort();
                        }
                        GameMap.names[i] = dataInputStream.readUTF();
                        GameMap.descriptions[i] = dataInputStream.readUTF();

                        final MapEntry me = new MapEntry(mapConfig, descLength,mapInfo);
                        // Entries are appended without clearing, so decoding a second block adds
                        // to the maps already held.
                        GameMap.entries.addElement(me);
                    }
                } catch (Exception e) {
                }
                break;
            }
            case 1: {
                try {

                    new StringBuffer("[selnoVo/a] dataLent= ").append(paramArrayOfByte.length);
                    // Groups are emptied first and replaced only after every group is read, so an
                    // IOException midway leaves an empty catalogue.
                    GearCatalogue.groups = new Vector();
                    final Vector v2 = new Vector();

                    // Layout 1: group count, then per group an id byte, a length short and a row
                    // count; each row has a type byte and an item count.
                    bigImageCount = dataInputStream.readByte();
                    new StringBuffer("[selnoVo/a] NBIG IMAGE======== ").append(bigImageCount);
                    for (int i = 0; i < bigImageCount; ++i) {
                        final GearGroup packet = new GearGroup(dataInputStream.readByte());
                        packet.length = dataInputStream.readShort();
                        final byte nbGroups = dataInputStream.readByte();
                        final Vector vGroups = new Vector();
                        for (int n = 0; n < nbGroups; ++n) {
                            final byte equipType = dataInputStream.readByte();
                            final GearRow group = new GearRow(equipType);

                            final Vector items = new Vector();
                            final byte nItems = dataInputStream.readByte();
                            for (int n2 = 0; n2 < nItems; ++n2) {
                                // An item of type 0 takes 64 bytes (id 2, equip id 1, price 2,
                                // rarity 1, six 8-byte stat slots, 10 plus bytes); other types
                                // lack the equip id and take 63.
                                final short itemId = dataInputStream.readShort();
                                byte equipId = 0;
                                // only equipment of type 0 carries an equip id
                                if (equipType == 0) {
                                    equipId = dataInputStream.readByte();
                                }
                                final short price = dataInputStream.readShort();
                                final byte rarity = dataInputStream.readByte();

                                final short [] values = new short[6];
                                final short [] plusoffset = new short[6];
                                final byte [] operators = new byte[6];
                                final byte [] effectorsInternalId = new byte[6];
                                final byte [] maxPlusValues = new byte[6];
                                final byte [] statusIds = new byte[6];

                                for (int n3 = 0; n3 < 6; ++n3) {
                                    values[n3] = dataInputStream.readShort();

                                    plusoffset[n3] = dataInputStream.readShort();
                                    operators[n3] = dataInputStream.readByte();
                                    effectorsInternalId[n3] = dataInputStream.readByte();
                                    maxPlusValues[n3] = dataInputStream.readByte();
                                    statusIds[n3] = dataInputStream.readByte();

                                }
                                final byte [] plus = new byte[10];
                                for (int n3 = 0; n3 < 10; ++n3) {
                                    plus[n3] = dataInputStream.readByte();
                                }

                                // Totals are computed before the plus bytes are applied as stats
                                // and bonuses.
                                final ItemStats itemStats = new ItemStats(itemId, equipType, values,plusoffset,operators,effectorsInternalId,maxPlusValues,statusIds,price,equipId);
                                itemStats.rarity = rarity;
                                itemStats.updateTotals();
                                itemStats.readStats(plus);
                                itemStats.readBonuses(plus);
                                items.addElement(itemStats);

                            }

                            group.items = items;
                            vGroups.addElement(group);
                        }
                        packet.items = vGroups;
                        v2.addElement(packet);
                    }
                    GearCatalogue.setGroups(v2);


                    // After the groups come a banner image and exactly ten catalogue images, each
                    // as a length short followed by that many bytes.
                    final short bgI = dataInputStream.readShort();

                    final byte[] localImg = new byte[bgI];
                    dataInputStream.read(localImg, 0, bgI);
                    // Only IOException is caught here, so image bytes Image.createImage cannot
                    // decode throw out of parseData.
                    Banner.image = Image.createImage(localImg, 0, bgI);

                    for(int j = 0; j < 10 ; j++){
                        final short sLen = dataInputStream.readShort();
                        final byte[] array2 = new byte[sLen];
                        dataInputStream.read(array2, 0, sLen);
                        GearCatalogue.images[j] = Image.createImage(array2, 0, sLen);
                    }

                } catch (IOException ex) {
                }
                break;
            }
            case 2: {
                try {
                    // Layout 2: caption count byte, then per caption a UTF string and an unsigned
                    // level byte (0..255); the player info refreshes only after all are read.
                    final byte captionCount = dataInputStream.readByte();
                    PlayerInfo.captions = new String[captionCount];
                    PlayerInfo.captionLevels = new int[captionCount];
                    for (int i = 0; i < captionCount; ++i) {
                        PlayerInfo.captions[i] = dataInputStream.readUTF();
                        PlayerInfo.captionLevels[i] = dataInputStream.readUnsignedByte();
                        new StringBuffer("[selnoVo/a] str = ").append(PlayerInfo.captions[i]).append(" caption lvl= ").append(PlayerInfo.captionLevels[i]);
                    }
                    TerrainMidlet.myInfo.refresh();

                } catch (IOException ex2) {
                }
                break;
            }
        }
        // Streams are closed whatever the layout, including when decoding stopped on an exception.
        try {
            dataInputStream.close();
            localByteArrayInputStream.close();
        } catch (IOException ex4) {
        }
    }

    public static void saveRecord(final String name, final byte[] array) {
        // MathUtil.saveBytes takes the data before the record name, the reverse of this method.
        MathUtil.saveBytes(array,name);
    }


    public static byte[] loadRecord(final String name) {

        return MathUtil.loadBytes(name);
    }

    public static void saveByte(final String name, final byte b) {

        MathUtil.saveByte(name, b);
    }

    /**
     * Cuts square frame n from a vertical strip whose frame side is the image width; with width
     * 32, frame 3 covers rows 96 to 127. The image must be at least (n + 1) times its width tall,
     * or getRGB throws.
     */
    public static Image cropFrame(final Image image, final int n) {
        final int width;
        final int[] array = new int[(width = image.getWidth()) * width];
        image.getRGB(array, 0, width, 0, n * width, width, width);
        return Image.createRGBImage(array, width, width, true);
    }

    /**
     * Rotates by sampling backwards: each output pixel looks up its source pixel, and sources
     * outside the image are clamped to the nearest edge pixel, so corners repeat border colours.
     * With b set it draws centred at (n2, n3) and returns null; otherwise it returns the image.
     */
    public static Image drawRotatedImage(final Image image, final int n, final Graphics graphics, final int n2, final int n3, final boolean b) {
        final int width = image.getWidth();
        final int height = image.getHeight();
        final int[] array = new int[width * height];
        int n4 = 0;
        int n5 = 0;
        int n6 = 0;
        image.getRGB(array, 0, width, 0, 0, width, height);
        final int[] array2 = new int[width * height];
        // sine and cosine of the angle in 8.8 fixed point
        final int n7 = 256 * MathUtil.sin(n) / 1000;
        final int n8 = 256 * MathUtil.cos(n) / 1000;
        // n9 is the row's distance above the centre, falling by one per row.
        int n9 = height >> 1;
        int n10 = 0;
        int n11 = 0;
        while (n5 < height) {
            n10 = 0;
            n11 = n5 * width;
            // Source coordinates for the row's first pixel in 8.8 fixed point; when sin gives 0
            // and cos gives 1000, row 0 starts at (0, 0), each step adds 256 to x, and each row
            // adds 256 to y, copying the image unchanged.
            n4 = -n9 * n7 - (width >> 1) * n8 + (width >> 1 << 8);
            n6 = -n9 * n8 + (width >> 1) * n7 + (height >> 1 << 8);
            while (n10++ < width) {
                int n12 = n4 >> 8;
                int n13 = n6 >> 8;
                if (n12 < 0) {
                    n12 = 0;
                }
                if (n13 < 0) {
                    n13 = 0;
                }
                if (n12 > width - 1) {
                    n12 = width - 1;
                }
                if (n13 > height - 1) {
                    n13 = height - 1;
                }
                array2[n11++] = array[n12 + n13 * width];
                n4 += n8;
                n6 -= n7;
            }
            ++n5;
            --n9;
        }
        if (b) {
            graphics.drawImage(Image.createRGBImage(array2, width, height, true), n2, n3, 3);
            return null;
        }
        return Image.createRGBImage(array2, width, height, true);
    }

    /**
     * True only while the pointer is held or on the one-pass release pulse; edges are inclusive,
     * so x 0 and w 10 accept x from 0 to 10.
     */
    public static boolean isPointerInRect(final int x, final int y, final int w, final int h) {

        if (!MainCanvas.pointerHeld && !MainCanvas.pointerReleased) {
            return false;
        }
        if (MainCanvas.pointerX >= x && MainCanvas.pointerX <= x + w && MainCanvas.pointerY >= y && MainCanvas.pointerY <= y + h) {
            return true;
        }
        return false;
    }

    /**
     * Every show helper reuses the one shared dialog box and makes it active, replacing any dialog
     * already open; the run loop then sends input to it instead of the screen.
     */
    public static void showInfo(final String string) {
        MainCanvas.dialogs.show(string, null, new MenuItem("OK", new ClearThenFlush()), null);
        MainCanvas.activeDialog = MainCanvas.dialogs;
    }

    public static void showDialog(final String string, final Action action) {
        MainCanvas.dialogs.show(string, null, new MenuItem("OK", new ClearThenDelegate(action)), null);
        MainCanvas.activeDialog = MainCanvas.dialogs;
    }

    public static void showYesNo(final String string, final Action action) {
        // Confirm and the blank-labelled second item both run action; cancel runs FlushThenClear.
        MainCanvas.dialogs.show(string, new MenuItem(Strings.okLabel(), action), new MenuItem("", action), new MenuItem(Strings.cancelText(), new FlushThenClear()));
        MainCanvas.activeDialog = MainCanvas.dialogs;
    }
    public static void showChoice(final String string, final Action action, final Action action2) {
        // Like showYesNo, but cancel runs the caller's second action.
        MainCanvas.dialogs.show(string, new MenuItem(Strings.okLabel(), action), new MenuItem("", action), new MenuItem(Strings.cancelText(), action2));
        MainCanvas.activeDialog = MainCanvas.dialogs;
    }

    public static void showCancelable(final String string) {
        MainCanvas.dialogs.show(string, null, new MenuItem("Cancel", new FlushAndClear()), null);
        MainCanvas.activeDialog = MainCanvas.dialogs;
    }

    public static void showText(final String string) {
        // No items are set, so the dialog offers nothing to press; closeDialog removes it.
        MainCanvas.dialogs.show(string, null, null, null);
        MainCanvas.activeDialog = MainCanvas.dialogs;
    }
    public static void closeDialog() {
        // With no active dialog, the loop sends input to the screen and onPaint draws no dialog.
        MainCanvas.activeDialog = null;
    }

    /**
     * Sends message type -119 holding the int and then the UTF string; any failure, checked or
     * not, reaches the caller unchecked.
     */
    public static void sendCaptcha(final int n, final String utf) {
        try {
            final Message message2 = new Message((byte) -119);
            message2.getStream().writeInt(n);
            message2.getStream().writeUTF(utf);
            Connection.getInstance().send(message2);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type lets callers write throw before the call to end the path.
        throw (T) thrown;
    }


    private lib.Thread thread;
    /**
     * Each entry is updated once per update tick and painted after the menus.
     */
    public static Vector updatables = new Vector();
    public static int frameCounter;


    /**
     * Gets ticks, paint, key codes and tickInput from this class without null checks, so it must
     * be assigned before the loop's first update.
     */
    public static Menu screenManager;

    private static boolean softKeysSwapped;
    public static boolean isRimPlatform;
    public static int screenWidth;
    public static int screenHeight;
    public static int halfWidth;
    public static int halfHeight;
    /**
     * Latched presses indexed by slot (2 up, 4 left, 5 fire, 6 right, 8 down, 10 star, 11 hash, 12
     * and 13 soft keys); slots 0, 1, 3, 7 and 9 are unused here.
     */
    public static boolean[] keyDown = new boolean[14];
    /**
     * Same slots as keyDown, but true only while the key is held.
     */
    public static boolean[] keyPressed = new boolean[14];
    public static int pointerX;
    public static int pointerY;
    public static int pressY;
    public static boolean pointerHeld;
    /**
     * One-pass pulse set from releasePending in run and cleared after input handling.
     */
    public static boolean pointerReleased;
    public static boolean releasePending;
    public static boolean hasPointerEvents;
    public static ImageHistory gameData;

    /**
     * Group count from the last decoded gear block.
     */
    public static int bigImageCount = 0;
    /**
     * While set, run counts passes in syncCounter and wakes a Sync.lock waiter after 20.
     */
    public static boolean pendingSync;
    public static int syncCounter;
    public static byte iconVersion, valuesVersion,playerVersion,equipVersion,levelCVersion;


    public static int cooldown;
    public static DialogBox dialogs ;
    /**
     * Non-null while a dialog is open; it takes loop input in place of the screen and is painted
     * over it.
     */
    public static DialogBase activeDialog;


    public static PlayerTable playerTable;
    public static ConsumableShop consumableShop;

    public static OptionMenu menu;
    public static InputDialog effects;
    public static ScrollMenu scrollMenu;



    /**
     * Creates the screen singletons and shared helpers, including two room screens with 0 and 1,
     * replacing any instances made before.
     */
    public static void initSingletons(){
        ShopScreen.instance = new ShopScreen();
        Shop.instance = new Shop();
        ItemListScreen.instance = new ItemListScreen();
        PlayerListScreen.instance = new PlayerListScreen();
        EquipScreen.instance = new EquipScreen();
        consumableShop = new ConsumableShop();
        BattleScreen.instance = new BattleScreen();
        playerTable = new PlayerTable();
        effects = new InputDialog();
        RoomScreen.instance = new RoomScreen(0);
        RoomScreen.secondary = new RoomScreen(1);
        RegisterForm.instance = new RegisterForm();
        GiftBox.instance = new GiftBox();
        HelpScreen.instance = new HelpScreen();
        OptionsMenu.instance = new OptionsMenu();
        Game.gameMap = new GameMap();
        MainCanvas.gameData = new ImageHistory();

    }
}
