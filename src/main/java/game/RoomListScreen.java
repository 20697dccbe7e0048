/*
 * Shows the rooms of one area as a scrolling list whose state sits in static fields shared by all
 * instances. setItems must run before onEnter and paint, since both read items and setItems
 * computes scrollMax. Each pass, handleInput moves the selection and sets scrollTarget, update
 * eases scrollOffset toward it and slides the list in, and paint draws the visible rows shifted by
 * fadeX.
 */
package game;

import game.selnoVo.GameCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The room list of an area (ItemEntry).
 */
public final class RoomListScreen extends UiRenderer {

    public static RoomListScreen instance;
    private static Image itemIcons = UpgradeScreen.itemIcons;
    private static Image checkIcon = UpgradeScreen.checkIcon;
    public static String header;
    public static Vector items;
    public static int selected;
    public static int scrollTarget;
    public static int scrollOffset;
    private static int scrollVelocity;
    private static int scrollDelta;
    private static int scrollMax;
    public byte areaId;
    private int fadeX;
    static boolean scrolling;
    private static boolean showSummary = true;
    private static Vector listSource;
    private int flickStart = 0;
    private boolean flickStarted = false;
    
    /**
     * Moves a quarter of the remaining distance each pass, counted in sixteenths, and keeps the
     * low four bits of velocity as carry. From 0 to 40, a delta of 160 moves the offset to 10; the
     * next delta of 120 moves it to 17 with 8 carried.
     */
    public final void updateScroll() {
        if(scrollOffset!=scrollTarget){
            scrollDelta = (scrollTarget - scrollOffset) << 2;
            scrollVelocity += scrollDelta;
            scrollOffset += (scrollVelocity >> 4);
            scrollVelocity &= 0xf;	  
        }
    }
    
    public RoomListScreen() {
        this.leftCommand = new MenuItem(Strings.buyLabel(), new JoinRoomAction(this));
        this.centerCommand = new MenuItem(Strings.buyManyLabel(), new RefreshRoomsAction(this));
        this.rightCommand = new MenuItem(Strings.renameLabel(), new RenameRoomAction(this));
    }
    
    /**
     * A null or empty name falls back to showing the area id.
     */
    public static void setHeader(int areaId, String name) {
        if ((name == null) || name.equals("")) {
            header = Strings.entryLabel() + ": " + areaId;
        } else {
            header = Strings.entryLabel() + ": " + name;
        }
    }
    
    /**
     * Resets to the first row and starts the list fully off to the right; items must already be
     * set. Clamping to scrollMax before 0 means a list shorter than the screen, whose scrollMax is
     * negative, ends at 0.
     */
    public final void onEnter() {
        super.onEnter();
        this.fadeX = GameCanvas.screenWidth;
        scrolling = true;
        selected = 0;
        scrollTarget = selected * UiRenderer.lineHeight - (GameCanvas.centerY - 2 * UiRenderer.lineHeight);
        if (scrollTarget > scrollMax) {
            scrollTarget = scrollMax;
        }
        if (scrollTarget < 0) {
            scrollTarget = 0;
        }
        // The first and last rows jump straight to the target instead of easing.
        if (selected == items.size() - 1 || selected == 0) {
            scrollOffset = scrollTarget;
        }
    }
    
    /**
     * fadeX halves each pass and drops by at least 1, so from 240 it goes 120, 60, 30, 15, 8, 4,
     * 2, 1, 0.
     */
    public final void update() {
        Overlay.reset();
        updateScroll();
        if ( scrolling && this.fadeX > 0) {
            this.fadeX -= Math.max(this.fadeX / 2, 1);
        }
    }

    public final void paint(Graphics g) {
        Background.draw(g);
        Overlay.draw(g);
        
        // Tiles the strip 62 px above the bottom across the width, one 32 px image at a time.
        for (int x = 0; x <= GameCanvas.screenWidth; x += 32) {
            g.drawImage(BattleScreen.tileImage, x, GameCanvas.screenHeight - 62, 0);
        }

        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);

        listSource.elementAt( AreaListScreen.instance.selectedIndex );
        TextRenderer.titleFont.drawString(g, Strings.areaLabel() + " " + this.areaId, 10, 3, 0);

        g.setColor(2378093);
        g.fillRect(0, 25, GameCanvas.screenWidth, lineHeight);

        TextRenderer.smallFont.drawString(g, Strings.listHeader(), 10,28, 0);
        if (showSummary) {
            paintList(this.fadeX, g);
        }

        super.paint(g);
    }

    /**
     * Rows sit at y = i × inc once the origin is moved below the header and up by scrollOffset, so
     * only the skip test needs scrollOffset.
     */
    private static void paintList(int xPos, Graphics g) 
    {
        // Touch layouts use 40 px rows and a -10 clip offset. Key layouts use lineHeight.
        int pointerOffset = GameCanvas.hasTouch ? -10 : 1;
        int inc = GameCanvas.hasTouch ? 40 : lineHeight;
        g.translate(xPos, inc + (GameCanvas.hasTouch ? 14 : 25));
        g.setClip(xPos, pointerOffset, GameCanvas.screenWidth, GameCanvas.screenHeight);
        g.translate(xPos, -scrollOffset);
        int y = -inc;
        for (int i = 0; i < items.size(); ++i) {
            y += inc;
            // Skips rows wholly outside the view: with inc 20 and scrollOffset 100, rows whose y
            // is below 80 (rows 0 to 3) are not drawn.
            if (y < scrollOffset - inc || y > scrollOffset + GameCanvas.screenHeight) continue;
            if (i == selected) {
                g.setColor(16767817);
                g.fillRect(xPos, y - (GameCanvas.hasTouch ? 10 : 0), GameCanvas.screenWidth, inc);
            }
            ItemEntry entry = (ItemEntry)items.elementAt(i);
            String num = Strings.entryLabel() + " " + entry.number;
            // A non-empty custom label replaces the numbered default text.
            if (!entry.customLabel.equals("")) {
                num = entry.customLabel;
            }
            // Icons are stacked 17 px apart in one image; iconIndex picks the 18 by 17 region.
            g.drawRegion(itemIcons, 0, entry.iconIndex * 17, 18, 17, 0, xPos + 8, y + 1, 0);
            TextRenderer.smallFont.drawString(g, num, xPos + 30, y + 2, 0);
            TextRenderer.smallFont.drawString(g, entry.count + "/" + entry.max, xPos + GameCanvas.screenWidth - 3, y + 2, 1);
            TextRenderer.smallFont.drawString(g, entry.amount + Strings.currencyUnit(), xPos + GameCanvas.screenWidth - 30, y + 2, 1);
            if (((ItemEntry)items.elementAt(i)).hasBadge) {
                // The badge sits left of the amount text, 5 px clear, anchored at its top right.
                g.drawImage(checkIcon, xPos + GameCanvas.screenWidth - 30 - (TextRenderer.smallFont.stringWidth(entry.amount + Strings.currencyUnit()) + 5), y + 1, Graphics.TOP|Graphics.RIGHT);
            }
        }
        // Resets the origin to 0,0 so the soft bar that super.paint draws is not shifted.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
    }

    /**
     * Soft keys run first through super; with no rows nothing else reacts.
     */
    public final void handleInput() {
        super.handleInput();
        if (items == null || items.size() == 0) {
            return;
        }
        boolean forceScroll = false;
        
        // Keys 8 and 2 step down and up with wrap-around, and each is cleared so it counts once.
        if (GameCanvas.keysPressed[8]) {
            GameCanvas.keysPressed[8] = false;
            ++selected;
            if (selected >= items.size()) {
                selected = 0;
            }
            forceScroll = true;
        } else if (GameCanvas.keysPressed[2]) {
            GameCanvas.keysPressed[2] = false;
            --selected;
            if (selected < 0) {
                selected = items.size() - 1;
            }
            forceScroll = true;
        }
        
        // While the pointer is down, the list follows the finger from the offset at the first
        // pressed pass. Dragging up 30 px sets scrollTarget to that offset plus 30, clamped to 0
        // and scrollMax.
        if (GameCanvas.pointerDown) {
            if (!flickStarted) {
                flickStart = scrollOffset;
                flickStarted = true;
            }
            scrollTarget = flickStart + GameCanvas.pointerPressY - GameCanvas.pointerY;
            if (scrollTarget < 0) {
                scrollTarget = 0;
            }
            if (scrollTarget > scrollMax) {
                scrollTarget = scrollMax;
            }
        }
        
        int rh = GameCanvas.hasTouch ? 40 : lineHeight;
        
        // A release that moved less than 10 px is a tap. A tap on the selected row runs the left
        // command, or the centre one if left is null, and then the tapped row is selected, clamped
        // into the list.
        if (GameCanvas.pointerReleased) {
            this.flickStarted = false;
            int select = -1;
            if (Math.abs(GameCanvas.pointerPressY - GameCanvas.pointerY) < 10) {
                int start = 25 + lineHeight;
                // Rows are counted from below the header. With 40 px rows and no scroll,
                // tapping 85 px below the start selects row 2.
                select = (scrollTarget + GameCanvas.pointerY - start) / rh;
                if (select == selected) {
                    if (this.leftCommand != null) {
                        this.leftCommand.action.update();
                    } else if (this.centerCommand != null) {
                        this.centerCommand.action.update();
                    }
                }
                if ((selected = select) < 0) {
                    selected = 0;
                }
                if (selected >= items.size()) {
                    selected = items.size() - 1;
                }
            }
        }
        
        // Key moves place the selected row near mid-screen: with rh 20, centerY 160 and row 10,
        // the target is 200 − 120 = 80 before clamping.
        if (forceScroll) {
            scrollTarget = (selected * rh - (GameCanvas.centerY - (rh << 1)));
            if (scrollTarget > scrollMax) {
                scrollTarget = scrollMax;
            }
            if (scrollTarget < 0) {
                scrollTarget = 0;
            }
            if (selected == items.size() - 1 || selected == 0) {
                scrollOffset = scrollTarget;
            }
        }
    }

    /**
     * scrollMax is the list height less the visible height: with key rows of 20, screenHeight 320
     * and 20 items, 400 − 240 = 160. AreaListScreen.instance must already exist.
     */
    public static void setItems(Vector v) {
        listSource = AreaListScreen.instance.entries;
        items = v;
        int inc = GameCanvas.hasTouch ? 40 : lineHeight;
        int area = GameCanvas.hasTouch ? 5 : 0;
        scrollMax = items.size() * inc - (GameCanvas.screenHeight - (lineHeight << 2) - area);
    }

    /**
     * Shows the sent notice first, then asks to join this screen's area.
     */
    static void joinRoom(RoomListScreen screen) {
        GameCanvas.infoDialog(Strings.requestSentMessage());
        RequestSender.getInstance().joinRoom(screen.areaId);
    }
    
    static void requestRooms() {
        RequestSender.getInstance().requestRooms();
        GameCanvas.showCancelable(Strings.requestSentMessage());
    }


}
