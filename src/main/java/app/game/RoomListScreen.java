/*
 * Shows a scrollable list of RoomEntry rows over the sky and ground backdrop, with the screen's
 * rank in the title. The list and its selection and scroll state are static: setItems installs the
 * list and its scrollMax, and onEnter puts the selection on the first row and starts a slide-in.
 * update eases scrollOffset towards scrollTarget and shrinks fadeX, which paintList uses as the
 * horizontal offset. processInput moves the selection by keys or taps and scrolls by drags.
 */
package app.game;

import app.selnoVo.MainCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RoomListScreen extends Scene {

    public static RoomListScreen instance;
    /**
     * Both icon images are read from UpgradeScreen's statics once, when this class is initialised.
     */
    private static Image itemIcons = UpgradeScreen.itemIcons;
    private static Image checkIcon = UpgradeScreen.checkIcon;
    public static String header;
    public static Vector items;
    public static int selected;
    /**
     * scrollTarget is where input wants the list to be; scrollOffset is what is drawn, and
     * updateScroll eases it towards the target.
     */
    public static int scrollTarget;
    public static int scrollOffset;
    private static int scrollVelocity;
    private static int scrollDelta;
    private static int scrollMax;
    /**
     * Shown in the title and sent with the join and rename requests.
     */
    public byte rank;
    /**
     * Horizontal slide-in offset for the list. onEnter sets it to the screen width, and update
     * halves it each frame, by at least 1, until 0: 240 goes 120, 60, 30, 15, 8, 4, 2, 1, 0.
     */
    private int fadeX;
    static boolean scrolling;
    /**
     * Decides whether paint draws the list; nothing in this class sets it false.
     */
    private static boolean showSummary = true;
    private static Vector listSource;
    /**
     * scrollOffset at the moment the current drag started; flickStarted records that it has been
     * taken.
     */
    private int flickStart = 0;
    private boolean flickStarted = false;
    
    /**
     * Uses the same quarter-gap easing as InventoryScreen and does not clamp; the code that writes
     * scrollTarget clamps it.
     */
    public final void updateScroll() {
        if(scrollOffset!=scrollTarget){
            scrollDelta = (scrollTarget - scrollOffset) << 2;
            scrollVelocity += scrollDelta;
            scrollOffset += (scrollVelocity >> 4);
            scrollVelocity &= 0xf;	  
        }
    }
    
    /**
     * The soft keys are wired to JoinRoomAction, RefreshRoomsAction and RenameRoomAction with this
     * screen.
     */
    public RoomListScreen() {
        this.leftCommand = new MenuItem(Strings.buyLabel(), new JoinRoomAction(this));
        this.centerCommand = new MenuItem(Strings.sellLabel(), new RefreshRoomsAction(this));
        this.rightCommand = new MenuItem(Strings.renameLabel(), new RenameRoomAction(this));
    }
    
    /**
     * Uses the name when one is given, and the rank number when name is null or empty.
     */
    public static void setHeader(int rank, String name) {
        if ((name == null) || name.equals("")) {
            header = Strings.entryLabel() + ": " + rank;
        } else {
            header = Strings.entryLabel() + ": " + name;
        }
    }
    
    /**
     * setItems must have run first, because items.size() is read here. With the first row
     * selected, the target is -(centerY - 2 * lineHeight) clamped into 0 through scrollMax, and
     * the offset jumps straight to it.
     */
    public final void onEnter() {
        super.onEnter();
        this.fadeX = MainCanvas.screenWidth;
        scrolling = true;
        selected = 0;
        scrollTarget = selected * Scene.lineHeight - (MainCanvas.centerY - 2 * Scene.lineHeight);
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
    
    public final void update() {
        Sky.reset();
        updateScroll();
        if ( scrolling && this.fadeX > 0) {
            this.fadeX -= Math.max(this.fadeX / 2, 1);
        }
    }

    public final void paint(Graphics g) {
        Backdrop.draw(g);
        Sky.draw(g);
        
        // bgImage is repeated every 32 px along a strip starting 62 px above the bottom edge.
        for (int x = 0; x <= MainCanvas.screenWidth; x += 32) {
            g.drawImage(BattleState.bgImage, x, MainCanvas.screenHeight - 62, 0);
        }

        g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);

        listSource.elementAt( AreaListScreen.instance.selected );
        Fonts.titleFont.drawString(g, Strings.rankLabel() + " " + this.rank, 10, 3, 0);

        // Header bar one lineHeight high at y 25, with the column header text inside it.
        g.setColor(2378093);
        g.fillRect(0, 25, MainCanvas.screenWidth, lineHeight);

        Fonts.smallFont.drawString(g, Strings.listHeader(), 10,28, 0);
        if (showSummary) {
            paintList(this.fadeX, g);
        }

        super.paint(g);
    }

    /**
     * Draws the visible rows in coordinates moved below the header and up by scrollOffset. Both
     * translations and every draw call add xPos, so during the slide-in the rows sit three times
     * xPos to the right.
     */
    private static void paintList(int xPos, Graphics g) 
    {
        // Touch layouts use 40 px rows and a -10 clip offset. Key layouts use lineHeight.
        int pointerOffset = MainCanvas.hasPointerEvents ? -10 : 1;
        int inc = MainCanvas.hasPointerEvents ? 40 : lineHeight;
        g.translate(xPos, inc + (MainCanvas.hasPointerEvents ? 14 : 25));
        g.setClip(xPos, pointerOffset, MainCanvas.screenWidth, MainCanvas.screenHeight);
        g.translate(xPos, -scrollOffset);
        int y = -inc;
        // Rows are inc apart starting at 0, and rows outside scrollOffset - inc to scrollOffset +
        // screen height are skipped. With 40 px rows, offset 200 and height 320, rows with y from
        // 160 to 520 are drawn, which is indices 4 to 13.
        for (int i = 0; i < items.size(); ++i) {
            y += inc;
            if (y < scrollOffset - inc || y > scrollOffset + MainCanvas.screenHeight) continue;
            // With pointer input the highlight starts 10 px above the row, so the 40 px bar
            // surrounds the text drawn at y + 2.
            if (i == selected) {
                g.setColor(16767817);
                g.fillRect(xPos, y - (MainCanvas.hasPointerEvents ? 10 : 0), MainCanvas.screenWidth, inc);
            }
            RoomEntry entry = (RoomEntry)items.elementAt(i);
            // A non-empty customLabel replaces the default label of entryLabel plus number;
            // customLabel must not be null.
            String num = Strings.entryLabel() + " " + entry.number;
            if (!entry.customLabel.equals("")) {
                num = entry.customLabel;
            }
            g.drawRegion(itemIcons, 0, entry.iconIndex * 17, 18, 17, 0, xPos + 8, y + 1, 0);
            Fonts.itemFont.drawString(g, num, xPos + 30, y + 2, 0);
            // Right-aligned columns: count/max at the right edge, the amount 30 px in, and the
            // check icon 5 px left of the amount text when hasBadge is set.
            Fonts.itemFont.drawString(g, entry.count + "/" + entry.max, xPos + MainCanvas.screenWidth - 3, y + 2, 1);
            Fonts.itemFont.drawString(g, entry.amount + Strings.currencyUnit(), xPos + MainCanvas.screenWidth - 30, y + 2, 1);
            if (((RoomEntry)items.elementAt(i)).hasBadge) {
                g.drawImage(checkIcon, xPos + MainCanvas.screenWidth - 30 - (Fonts.itemFont.stringWidth(entry.amount + Strings.currencyUnit()) + 5), y + 1, Graphics.TOP|Graphics.RIGHT);
            }
        }
        // Undoes all translation so that painting after the list starts at the origin.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
    }

    /**
     * A missing or empty list stops all list input; the super call still runs.
     */
    public final void processInput() {
        super.processInput();
        if (items == null || items.size() == 0) {
            return;
        }
        boolean forceScroll = false;
        
        // keyDown[8] and keyDown[2] move the selection by one with wrap-around and ask the view to
        // follow.
        if (MainCanvas.keyDown[8]) {
            MainCanvas.keyDown[8] = false;
            ++selected;
            if (selected >= items.size()) {
                selected = 0;
            }
            forceScroll = true;
        } else if (MainCanvas.keyDown[2]) {
            MainCanvas.keyDown[2] = false;
            --selected;
            if (selected < 0) {
                selected = items.size() - 1;
            }
            forceScroll = true;
        }
        
        if (MainCanvas.pointerHeld) {
            if (!flickStarted) {
                flickStart = scrollOffset;
                flickStarted = true;
            }
            // A drag scrolls by the finger's travel from the offset captured when the drag began,
            // clamped to 0..scrollMax; the zero clamp runs last, as in onEnter, so a short list
            // with a negative scrollMax stays at 0.
            scrollTarget = flickStart + MainCanvas.pointerStartY - MainCanvas.pointerY;
            if (scrollTarget > scrollMax) {
                scrollTarget = scrollMax;
            }
            if (scrollTarget < 0) {
                scrollTarget = 0;
            }
        }
        
        // Row height for taps and follow-scroll; it matches the inc used by paintList.
        int rh = MainCanvas.hasPointerEvents ? 40 : lineHeight;
        
        if (MainCanvas.pointerReleased) {
            this.flickStarted = false;
            int select = -1;
            if (Math.abs(MainCanvas.pointerStartY - MainCanvas.pointerY) < 10) {
                // Rows start below the title and header, 25 + lineHeight px down. With lineHeight
                // 20, 40 px rows, scrollTarget 80 and a tap at y 125 the row is (80 + 125 - 45) /
                // 40 = 4.
                int start = 25 + lineHeight;
                select = (scrollTarget + MainCanvas.pointerY - start) / rh;
                // Tapping the row that is already selected runs the left command, or the centre
                // one when there is no left command.
                if (select == selected) {
                    if (this.leftCommand != null) {
                        this.leftCommand.action.run();
                    } else if (this.centerCommand != null) {
                        this.centerCommand.action.run();
                    }
                }
                // Taps above or below the rows are clamped to the first or last entry.
                if ((selected = select) < 0) {
                    selected = 0;
                }
                if (selected >= items.size()) {
                    selected = items.size() - 1;
                }
            }
        }
        
        // Keeps the selected row two rows above the vertical centre: with 40 px rows, centerY 160
        // and row 6 the target is 240 - (160 - 80) = 160. At the first and last row the offset
        // jumps there, so a wrap from end to start does not scroll through the whole list.
        if (forceScroll) {
            scrollTarget = (selected * rh - (MainCanvas.centerY - (rh << 1)));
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
     * Sets scrollMax to the total row height minus the visible height, which is the screen less
     * four lineHeights and, with pointer input, 5 px more. Example: 10 rows of 40 px, a 320 px
     * screen and lineHeight 20 give 400 - 235 = 165. AreaListScreen.instance must exist.
     */
    public static void setItems(Vector v) {
        listSource = AreaListScreen.instance.entries;
        items = v;
        int inc = MainCanvas.hasPointerEvents ? 40 : lineHeight;
        int area = MainCanvas.hasPointerEvents ? 5 : 0;
        scrollMax = items.size() * inc - (MainCanvas.screenHeight - (lineHeight << 2) - area);
    }

    /**
     * Shows the sent notice, then sends the join request for the screen's rank.
     */
    static void joinRoom(RoomListScreen msc) {
        MainCanvas.showPlainMessage(Strings.requestSentMessage());
        RequestSender.getInstance().joinRoom(msc.rank);
    }
    
    /**
     * Requests the room list and shows a cancellable sent notice.
     */
    static void refreshRooms() {
        RequestSender.getInstance().requestRoomList();
        MainCanvas.showCancelDialog(Strings.requestSentMessage());
    }


}
