/*
 * Lists the rooms of an area as rows that slide in from the right on resume, with a highlighted
 * selection moved by keys or taps and a vertical scroll eased toward a target. setEntries stores
 * the room list, captures the area list and computes maxScroll. handleInput changes selected and
 * scrollTarget, update eases scrollOffset and advances the slide, and paint draws the title,
 * header bar and visible rows. setEntries must run before onResume or paint, which use entries and
 * items without a null check. joinRoom and refreshRooms send the join and room-list requests.
 */
package app;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.vellaRo.MainCanvas;

/**
 * The rooms of an area (ShopItem) in a sliding, scrollable list. The list, selection and scroll
 * state are static, so every instance shares them.
 */
public final class RoomListScreen extends Dialog {
    public static RoomListScreen instance;
    private static Image iconSheet;
    private static Image badgeIcon;
    /**
     * Label text built by setHint.
     */
    public static String hint;
    public static Vector entries;
    /**
     * Index of the highlighted room in entries.
     */
    public static int selected;
    /**
     * Offset that updateScroll eases scrollOffset toward. It is set by dragging, by key moves and
     * by onResume.
     */
    public static int scrollTarget;
    /**
     * Vertical scroll applied when drawing rows.
     */
    public static int scrollOffset;
    private static int scrollVelocity;
    private static int scrollDelta;
    /**
     * Largest allowed scrollTarget. setEntries computes it, and it is negative when all rows fit.
     */
    private static int maxScroll;
    /**
     * Area number sent with join and rename requests and shown in the title.
     */
    public byte areaId;
    /**
     * Horizontal offset of the rows. onResume sets it to the screen width and update shrinks it to
     * 0.
     */
    private int slideX;
    /**
     * Lets update run the slide-in; onResume sets it.
     */
    static boolean scrollActive;
    private static boolean showSlide = true;
    /**
     * Area list captured by setEntries; paint looks up the selected area in it.
     */
    private static Vector items;
    /**
     * scrollOffset when the current drag began. It stays valid while dragging is true.
     */
    private int scrollStart = 0;
    private boolean dragging = false;

    static {
        // The references are copied once when the class loads, so images assigned to
        // ScreenRegistry afterwards are not seen here.
        iconSheet = ScreenRegistry.iconSheet;
        badgeIcon = ScreenRegistry.badgeIcon;
    }

    /**
     * Four times the gap accumulates in velocity, the offset moves by velocity / 16, and the low 4
     * bits carry over. For example, a gap of 40 moves 10 pixels at once.
     */
    public final void updateScroll() {
        if (scrollOffset != scrollTarget) {
            scrollDelta = scrollTarget - scrollOffset << 2;
            scrollVelocity += scrollDelta;
            scrollOffset += scrollVelocity >> 4;
            scrollVelocity &= 0xf;
        }

    }

    /**
     * The three commands are join, refresh and rename, and each action holds this screen.
     */
    public RoomListScreen() {
        super.menuLeft = new MenuItem(StatLabels.joinLabel(), new JoinRoomAction(this));
        super.menuItem = new MenuItem(StatLabels.refreshRoomsLabel(), new RefreshRoomsAction(this));
        super.cancelItem = new MenuItem(StatLabels.renameLabel(), new AskRoomNameAction(this));
    }

    /**
     * For example, id 7 with null or empty text gives the prefix, ": " and 7. Non-empty text
     * replaces the number.
     */
    public static void setHint(int id, String text) {
        if (text == null || text.equals("")) {
            text = (new StringBuffer()).append(StatLabels.prefixName()).append(": ").append(id).toString();
        } else {
            text = (new StringBuffer()).append(StatLabels.prefixName()).append(": ").append(text).toString();
        }

        hint = text;
    }

    public final void onResume() {
        super.onResume();
        // Restarts the slide from the right edge on each resume.
        slideX = MainCanvas.screenWidth;
        scrollActive = true;
        // Resuming always returns to the first room, so the offset below jumps to the clamped
        // target with no easing.
        selected = 0;
        if ((scrollTarget = selected * lineHeight - (MainCanvas.centerY - 2 * lineHeight)) > maxScroll) {
            scrollTarget = maxScroll;
        }

        if (scrollTarget < 0) {
            scrollTarget = 0;
        }

        if (selected == entries.size() - 1 || selected == 0) {
            scrollOffset = scrollTarget;
        }

    }

    public final void update() {
        Backdrop.update();
        this.updateScroll();
        // slideX loses half of itself, at least 1, on each update: 240, 120, 60, 30, 15, 8, 4, 2,
        // 1, 0.
        if (scrollActive && slideX > 0) {
            slideX -= Math.max(slideX / 2, 1);
        }

    }

    public final void paint(Graphics g) {
        BackgroundPainter.drawBackground(g);
        Backdrop.paint(g);

        // Ground tiles every 32 pixels along a strip 62 pixels above the bottom.
        for (int x = 0; x <= MainCanvas.screenWidth; x += 32) {
            g.drawImage(BattleScene.tileImage, x, MainCanvas.screenHeight - 62, 0);
        }

        g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        items.elementAt(AreaListScreen.instance.selected);
        // The title shows the area number stored in areaId.
        FontRenderer.title.drawString(g, (new StringBuffer()).append(StatLabels.areaLabel()).append(" ").append(areaId).toString(), 10, 3, 0);
        g.setColor(2378093);
        g.fillRect(0, 25, MainCanvas.screenWidth, lineHeight);
        FontRenderer.body.drawString(g, StatLabels.roomListHeader(), 10, 28, 0);
        if (showSlide) {
            // Rows start slideX to the right while the slide-in runs.
            drawEntries(slideX, g);
        }

        super.paint(g);
    }

    private static void drawEntries(int slideOffset, Graphics g) {
        // Rows are 40 pixels tall with pointer input, otherwise lineHeight.
        int h = MainCanvas.hasPointerEvents ? 40 : lineHeight;
        // Pointer layouts start higher but use taller rows.
        int top = MainCanvas.hasPointerEvents ? 14 : 25;
        g.translate(slideOffset, h + top);
        g.setClip(slideOffset, 0 + (MainCanvas.hasPointerEvents ? -10 : 1), MainCanvas.screenWidth, MainCanvas.screenHeight);
        // Both translates and the x arguments below add slideOffset, so rows are drawn three times
        // slideOffset to the right until the slide ends. The vertical shift is h + top minus
        // scrollOffset.
        g.translate(slideOffset, 0 - scrollOffset);
        // Starts one row above 0, so the first increment puts row 0 at 0.
        int rowY = 0 - h;

        for (int row = 0; row < entries.size(); ++row) {
            rowY += h;
            // Only rows inside the visible window are drawn
            if (rowY >= scrollOffset - h && rowY <= scrollOffset + MainCanvas.screenHeight) {
                if (row == selected) {
                    g.setColor(16767817);
                    // Pointer rows are 40 tall, so the highlight starts 10 pixels above the text
                    // line.
                    g.fillRect(slideOffset, rowY - (MainCanvas.hasPointerEvents ? 10 : 0), MainCanvas.screenWidth, h);
                }

                ShopItem item = (ShopItem) entries.elementAt(row);
                String label = (new StringBuffer()).append(StatLabels.prefixName()).append(" ").append(item.id).toString();
                // A non-empty custom name replaces the default prefix plus room id.
                if (!item.customName.equals("")) {
                    label = item.customName;
                }

                g.drawRegion(iconSheet, 0, item.iconRow * 17, 18, 17, 0, slideOffset + 8, rowY + 1, 0);
                FontRenderer.small.drawString(g, label, slideOffset + 30, rowY + 2, 0);
                // count/max is drawn at the right edge, with the price 27 pixels further left.
                FontRenderer.small.drawString(g, (new StringBuffer()).append(item.count).append("/").append(item.max).toString(), slideOffset + MainCanvas.screenWidth - 3, rowY + 2, 1);
                FontRenderer.small.drawString(g, (new StringBuffer()).append(item.price).append(StatLabels.currencySuffix()).toString(), slideOffset + MainCanvas.screenWidth - 30, rowY + 2, 1);
                if (((ShopItem) entries.elementAt(row)).marked) {
                    // The badge sits 5 pixels left of the price text, placed using that text's
                    // width.
                    g.drawImage(badgeIcon, slideOffset + MainCanvas.screenWidth - 30 - FontRenderer.small.stringWidth((new StringBuffer()).append(item.price).append(StatLabels.currencySuffix()).toString()) - 5, rowY + 1, 24);
                }
            }
        }

        // Cancels every translate so later drawing uses screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
    }

    public final void handleInput() {
        super.handleInput();
        // Input is ignored until rooms are loaded.
        if (entries != null && entries.size() != 0) {
            boolean selectionChanged = false;
            // Key 8 moves to the next room and key 2 to the previous one. Both wrap at the ends
            // and flag a recenter.
            if (MainCanvas.keyHeld[8]) {
                MainCanvas.keyHeld[8] = false;
                ++selected;
                if (selected >= entries.size()) {
                    selected = 0;
                }

                selectionChanged = true;
            } else if (MainCanvas.keyHeld[2]) {
                MainCanvas.keyHeld[2] = false;
                --selected;
                if (selected < 0) {
                    selected = entries.size() - 1;
                }

                selectionChanged = true;
            }

            int h;
            // While dragging, the target follows the pointer from the offset captured when the
            // drag began, clamped to the range 0 to maxScroll. The 0 check comes last, so a
            // negative maxScroll gives 0.
            if (MainCanvas.pointerDown) {
                if (!dragging) {
                    scrollStart = scrollOffset;
                    dragging = true;
                }

                if ((scrollTarget = scrollStart + (MainCanvas.pointerStartY - MainCanvas.pointerY)) > maxScroll) {
                    scrollTarget = maxScroll;
                }

                if (scrollTarget < 0) {
                    scrollTarget = 0;
                }
            }

            h = MainCanvas.hasPointerEvents ? 40 : lineHeight;
            if (MainCanvas.pointerTapped) {
                dragging = false;
                // Pointer travel under 10 pixels counts as a tap; a longer move only ends the
                // drag.
                if (Math.abs(MainCanvas.pointerStartY - MainCanvas.pointerY) < 10) {
                    int listTop = 25 + lineHeight;
                    int tappedRow;
                    // Tapping the already selected row triggers its action
                    if ((tappedRow = (scrollTarget + MainCanvas.pointerY - listTop) / h) == selected) {
                        if (menuLeft != null) {
                            menuLeft.action.update();
                        } else if (menuItem != null) {
                            menuItem.action.update();
                        }
                    }

                    // The row comes from scrollTarget and a list top of 25 + lineHeight. For
                    // example, target 80, pointerY 165, lineHeight 20 and 40-pixel rows give (80 +
                    // 165 - 45) / 40 = 5. It is then clamped into the list, and taps do not
                    // recenter.
                    selected = tappedRow;
                    if (tappedRow < 0) {
                        selected = 0;
                    }

                    if (selected >= entries.size()) {
                        selected = entries.size() - 1;
                    }
                }
            }

            if (selectionChanged) {

                // Places the selection two rows above the screen centre. For example, selected 10
                // with 40-pixel rows and centerY 160 gives 400 - 80 = 320, which is then clamped.
                scrollTarget = selected * h - (MainCanvas.centerY - (h << 1));
                if (scrollTarget > maxScroll) {
                    scrollTarget = maxScroll;
                }

                if (scrollTarget < 0) {
                    scrollTarget = 0;
                }

                // The first and last rooms jump straight to the target, skipping the easing.
                if (selected == entries.size() - 1 || selected == 0) {
                    scrollOffset = scrollTarget;
                }
            }
        }

    }

    /**
     * v must be non-null. maxScroll is the list height minus the visible area. For example, 10
     * rows of 40 with screenHeight 320, lineHeight 20 and pointer input: 400 - (320 - 80 - 5) =
     * 165. A short list gives a negative value.
     */
    public static void setEntries(Vector v) {
        // Also captures the area list that paint indexes by AreaListScreen's selection.
        items = AreaListScreen.instance.entries;
        entries = v;
        int h = MainCanvas.hasPointerEvents ? 40 : lineHeight;
        int firstRow = MainCanvas.hasPointerEvents ? 5 : 0;

        maxScroll = entries.size() * h - (MainCanvas.screenHeight - (lineHeight << 2) - (byte) firstRow);
    }

    /**
     * Shows the confirm text, then asks to join a room of the area.
     */
    static void joinRoom(RoomListScreen screen) {
        MainCanvas.showText(StatLabels.confirmText());
        RequestSender.getInstance().joinRoom(screen.areaId);
    }

    static void refreshRooms() {
        // Requests a fresh room list, then shows the confirm text in a cancelable popup.
        RequestSender.getInstance().requestRooms();
        MainCanvas.showCancelable(StatLabels.confirmText());
    }
}
