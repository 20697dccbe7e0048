/*
 * Screen listing an area's rooms, with join, refresh and rename soft keys. setItems stores the
 * rooms and derives maxScroll, and onShow selects the first row and starts the slide-in. Each
 * update eases scrollOffset toward scrollTarget and shrinks slideX; paint then draws only the
 * visible rows at that offset. handleInput moves the selection by keys or taps and sets
 * scrollTarget by dragging. items starts null and only setItems assigns it, so setItems must run
 * before onShow or handleInput, which read its size.
 */
package game2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import game.vellaRo.GameCanvas;

/**
 * The rooms of an area, scrolling under its number. List, selection and scroll state are static, so
 * all instances share them.
 */
public final class RoomListScreen extends BaseScreen {
    public static RoomListScreen instance;
    /**
     * Read once when the class loads, so a later change to GameScreen.iconSheet is not seen here;
     * the same holds for selectedIcon.
     */
    private static Image icons = GameScreen.iconSheet;
    private static Image selectedIcon = GameScreen.selectedIconImage;

    // Header / Data
    public static String header;
    /**
     * The RoomEntry rows to draw, shared by all instances.
     */
    public static Vector items;
    public static int selectedIndex;
    /**
     * Scroll position the list eases toward; scrollOffset is where it is drawn now.
     */
    public static int scrollTarget;

    // Scroll State
    public static int scrollOffset;
    /**
     * Keeps only its low 4 bits between frames, a fractional carry for updateScroll.
     */
    private static int scrollVelocity;
    private static int scrollForce;
    /**
     * List height minus visible height. It is below 0 when the list fits, and every clamp then
     * yields 0 because the 0 check comes last.
     */
    private static int maxScroll;

    // Misc
    public byte areaId;
    /**
     * Horizontal offset of the list while it slides in; 0 once in place.
     */
    private int slideX;
    static boolean sliding;
    private static boolean listVisible = true;
    private static Vector sourceItems;

    /**
     * scrollOffset when the current drag began, taken on its first held frame.
     */
    private int dragStart = 0;
    private boolean dragging = false;

    public RoomListScreen() {
        super.leftCommand = new MenuItem(Strings.joinLabel(), new JoinRoomAction(this));
        super.centerCommand = new MenuItem(Strings.refreshLabel(), new RefreshRoomsAction(this));
        super.rightCommand = new MenuItem(Strings.renameLabel(), new RenameRoomAction(this));
    }

    /**
     * Builds the prefix, a colon and the name, or the position when the name is null or empty.
     */
    public static void setHeader(int position, String name) {
        String header;
        if (name != null && !name.equals("")) {
            header = new StringBuffer().append(Strings.itemPrefix()).append(": ").append(name).toString();
        } else {
            header = new StringBuffer().append(Strings.itemPrefix()).append(": ").append(position).toString();
        }

        RoomListScreen.header = header;
    }

    /**
     * The list slides in from the right edge: its x offset starts at the screen width and update
     * shrinks it to 0.
     */
    public final void onShow() {
        super.onShow();
        slideX = GameCanvas.screenWidth;
        sliding = true;

        selectedIndex = 0;
        // The centring formula gives a negative target for row 0, so the clamp below turns it into
        // 0.
        scrollTarget = selectedIndex * BaseScreen.rowHeight - (GameCanvas.halfHeight - BaseScreen.rowHeight * 2);

        if (scrollTarget > maxScroll) {
            scrollTarget = maxScroll;
        }
        if (scrollTarget < 0) {
            scrollTarget = 0;
        }

        // The first and last rows jump straight to the target instead of easing.
        if (selectedIndex == items.size() - 1 || selectedIndex == 0) {
            scrollOffset = scrollTarget;
        }
    }

    /**
     * Each frame covers about a quarter of the remaining distance. From 0 toward 100, force 400
     * moves the offset to 25 with carry 0, then force 300 moves it to 43 with carry 12. The
     * carried low bits let gaps under 4 pixels still close.
     */
    public final void updateScroll() {
        if (scrollOffset != scrollTarget) {
            scrollForce = (scrollTarget - scrollOffset) << 2;
            scrollVelocity += scrollForce;
            scrollOffset += scrollVelocity >> 4;
            scrollVelocity &= 15;
        }
    }

    public final void update() {
        Overlay.update();
        updateScroll();

        // Halves the offset each frame, by at least 1: 240, 120, 60, 30, 15, 8, 4, 2, 1, 0.
        if (sliding && slideX > 0) {
            slideX -= Math.max(slideX / 2, 1);
        }
    }

    public final void paint(Graphics g) {
        Background.draw(g);
        Overlay.draw(g);

        // Tiles the background image every 32 pixels along a strip 62 pixels above the bottom
        // edge.
        for (int x = 0; x <= GameCanvas.screenWidth; x += 32) {
            g.drawImage(BattleScreen.background, x, GameCanvas.screenHeight - 62, 0);
        }

        // Resets the clip to the whole screen before the title and header are drawn.
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);

        sourceItems.elementAt(AreaList.instance.selected);

        // Title text
        String coinText = Strings.coinsLabel();
        FontRenderer.titleFont.drawString(g, new StringBuffer().append(coinText).append(" ").append(this.areaId).toString(), 10, 3, 0);

        // Header bar background
        g.setColor(2378093);
        // The header bar is one base row high and starts at y 25, under the title.
        g.fillRect(0, 25, GameCanvas.screenWidth, BaseScreen.rowHeight);

        // Header bar text
        FontRenderer.bodyFont.drawString(g, Strings.listTitle(), 10, 28, 0);

        if (listVisible) {
            // slideX is passed so the list enters from the right while the title stays in place.
            drawList(slideX, g);
        }

        // Draw menu on top
        super.paint(g);
    }

    private static void drawList(int offsetX, Graphics g) {
        // Pointer screens use 40-pixel rows. The list starts one row below y 25, and 11 pixels
        // higher on pointer screens.
        int rowHeight = GameCanvas.hasPointerEvents ? 40 : BaseScreen.rowHeight;
        int startY = 25 + rowHeight;

        if (GameCanvas.hasPointerEvents) {
            startY -= 11;
        }

        g.translate(offsetX, startY);
        g.setClip(offsetX, 0 + (GameCanvas.hasPointerEvents ? -10 : 1), GameCanvas.screenWidth, GameCanvas.screenHeight);
        g.translate(offsetX, 0 - scrollOffset);

        // y starts one row above 0, so the first row lands at 0.
        int y = 0 - rowHeight;

        for (int i = 0; i < items.size(); i++) {
            y += rowHeight;

            // Skips rows outside the window that runs from one row above scrollOffset to a screen
            // height below it.
            if (y >= scrollOffset - rowHeight && y <= scrollOffset + GameCanvas.screenHeight) {
                // Selection highlight
                if (i == selectedIndex) {
                    g.setColor(16767817);
                    g.fillRect(offsetX, y - (GameCanvas.hasPointerEvents ? 10 : 0), GameCanvas.screenWidth, rowHeight);
                }

                RoomEntry item = (RoomEntry) items.elementAt(i);
                String name = new StringBuffer().append(Strings.itemPrefix()).append(" ").append(item.id).toString();
                // A non-empty customName replaces the default prefix-and-id label.
                if (!item.customName.equals("")) {
                    name = item.customName;
                }

                // Icon
                g.drawRegion(icons, 0, item.iconIndex * 17, 18, 17, 0, offsetX + 8, y + 1, 0);

                // Texts
                FontRenderer.smallFont.drawString(g, name, offsetX + 30, y + 2, 0);
                FontRenderer.smallFont.drawString(g, new StringBuffer().append(item.current).append("/").append(item.max).toString(), offsetX + GameCanvas.screenWidth - 3, y + 2, 1);
                FontRenderer.smallFont.drawString(g, new StringBuffer().append(item.amount).append(Strings.currencyUnit()).toString(), offsetX + GameCanvas.screenWidth - 30, y + 2, 1);

                if (((RoomEntry) items.elementAt(i)).equipped) {
                    // Anchor 24 is TOP|RIGHT. The icon's right edge sits 5 pixels before the
                    // amount text, found by subtracting its measured width from screenWidth − 30.
                    g.drawImage(selectedIcon, offsetX + GameCanvas.screenWidth - 30 - FontRenderer.smallFont.measure(new StringBuffer().append(item.amount).append(Strings.currencyUnit()).toString()) - 5, y + 1, 24);
                }
            }
        }

        // Undoes all translation so later drawing starts from the origin.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
    }

    public final void handleInput() {
        super.handleInput();

        if (items.size() == 0 || items == null) {
            return;
        }

        boolean changed = false;

        // Keyboard down
        if (GameCanvas.keyDownState[8]) {
            // Each key flag is cleared when read, so one press moves the selection once; both
            // directions wrap around the ends.
            GameCanvas.keyDownState[8] = false;
            selectedIndex++;
            changed = true;
            if (selectedIndex >= items.size()) {
                selectedIndex = 0;
            }
        } else if (GameCanvas.keyDownState[2]) {
            // Keyboard up
            GameCanvas.keyDownState[2] = false;
            selectedIndex--;
            changed = true;
            if (selectedIndex < 0) {
                selectedIndex = items.size() - 1;
            }
        }

        // Pointer drag
        if (GameCanvas.pointerHeld) {
            // dragging stays true until a tap ends the gesture, so the start offset is taken once
            // per drag.
            if (!dragging) {
                dragStart = scrollOffset;
                dragging = true;
            }
            // Moving the pointer above its press point scrolls the list down by the same distance.
            // The 0 check comes last, so a list shorter than the screen (maxScroll below 0) stays
            // at its top.
            scrollTarget = dragStart + (GameCanvas.pointerDownY - GameCanvas.pointerY);
            if (scrollTarget > maxScroll) {
                scrollTarget = maxScroll;
            }
            if (scrollTarget < 0) {
                scrollTarget = 0;
            }
        }

        // Pointer tap selection
        int rowHeight = GameCanvas.hasPointerEvents ? 40 : BaseScreen.rowHeight;

        if (GameCanvas.pointerTapped) {
            dragging = false;
            // Movement under 10 pixels between press and release counts as a tap, not a drag.
            if (Math.abs(GameCanvas.pointerDownY - GameCanvas.pointerY) < 10) {
                int listStartY = 25 + BaseScreen.rowHeight;
                // The row under the tap is counted from the scrolled list top. With scrollTarget
                // 0, rows of 40 and a tap 85 pixels below listStartY, the index is 2.
                int tappedIndex = (scrollTarget + GameCanvas.pointerY - listStartY) / rowHeight;

                // Tapping the row already selected runs the left command, or the centre command
                // when there is no left one.
                if (tappedIndex == selectedIndex) {
                    if (super.leftCommand != null) {
                        super.leftCommand.command.execute();
                    } else if (super.centerCommand != null) {
                        super.centerCommand.command.execute();
                    }
                }

                // A tap past either end selects the nearest row.
                selectedIndex = tappedIndex;

                if (selectedIndex < 0) {
                    selectedIndex = 0;
                }
                if (selectedIndex >= items.size()) {
                    selectedIndex = items.size() - 1;
                }
            }
        }

        // Update scroll target
        if (changed) {
            // Puts the selected row halfHeight − 2 rows below the list top. Index 5, rows of 40
            // and halfHeight 160 give 200 − (160 − 80) = 120.
            scrollTarget = selectedIndex * rowHeight - (GameCanvas.halfHeight - (rowHeight << 1));
            if (scrollTarget > maxScroll) {
                scrollTarget = maxScroll;
            }
            if (scrollTarget < 0) {
                scrollTarget = 0;
            }
            if (selectedIndex == items.size() - 1 || selectedIndex == 0) {
                scrollOffset = scrollTarget;
            }
        }
    }

    public static void setItems(Vector v) {
        // paint reads sourceItems at AreaList's selected index, so that index must lie inside
        // these entries.
        sourceItems = AreaList.instance.entries;
        items = v;
        int rowHeight = GameCanvas.hasPointerEvents ? 40 : BaseScreen.rowHeight;
        int pad = GameCanvas.hasPointerEvents ? 5 : 0;
        // With 10 rooms of 40 pixels, screenHeight 320, base row height 20 and no pad, this is 400
        // − (320 − 80) = 160. That leaves four base rows of the screen for title, header and soft
        // keys.
        maxScroll = items.size() * rowHeight - (GameCanvas.screenHeight - (BaseScreen.rowHeight << 2) - (byte) pad);
    }

    /**
     * Shows the done dialog and asks to join a room of the area (areaId).
     */
    static void joinRoom(RoomListScreen instance) {
        GameCanvas.showInfoDialog(Strings.doneText());
        NetClient.getInstance().joinRoom(instance.areaId);
    }

    /**
     * Asks for the area's rooms again, then shows the done dialog.
     */
    static void requestRooms() {
        NetClient.getInstance().requestRooms();
        GameCanvas.showCancelDialog(Strings.doneText());
    }
}
