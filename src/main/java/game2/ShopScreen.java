/*
 * Shop panel that shows, in a grid, the items of the player's current kind, with the selected
 * item's name, price and bonuses below. setShopItems filters the items and sizes the grid, and
 * handleInput moves the selection by keys or taps. Each change goes through refreshSelection,
 * which rebuilds the texts and the centre soft key through buildMenu. update eases scrollOffset
 * toward scrollTargetY, and paint draws the grid at that offset with marquees for wide texts. Grid
 * layout, source items and scroll values are static, so all instances share them.
 */
package game2;

import game.vellaRo.GameCanvas;
import game.vellaRo.TerrainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ShopScreen extends BaseScreen2 {
    public static ShopScreen instance;

    // Data
    private Vector items = new Vector();
    /**
     * The vector last passed to setShopItems, of all kinds.
     */
    private static Vector shopItems = new Vector();
    private int selected;
    private int canvasWidth = GameCanvas.screenWidth;

    // Grid Config
    private static int columns = 8;
    /**
     * rowCount is the number of grid rows, rounded up; cellSize is the pitch between cells in
     * pixels.
     */
    private static int rowCount, cellSize;
    public static int gridOffsetX, gridOffsetY;
    /**
     * Target of the scroll spring. Dragging sets it on pointer screens, and paint sets it from the
     * selected cell on keypad screens.
     */
    public static int scrollTargetY;

    // Scroll Config
    private static int scrollOffset, scrollVelocity, scrollForce, maxScroll;

    /**
     * Starts as the item sheet's height in 16-pixel rows, until setShopItems replaces it with the
     * filtered count. Key navigation wraps and clamps with this count.
     */
    private int shopItemCount = Assets.itemSheet.getHeight() / 16;

    // Item Display Data
    private String bonusesText = "";
    private String itemName = "";
    ItemStats currentItem;
    private String priceText = "";

    /**
     * scrollState2 holds the bonuses marquee offset and scrollState1 the price marquee offset.
     */
    private ScrollState scrollState2 = new ScrollState(0, 1);
    private ScrollState scrollState1 = new ScrollState(0, 1);

    /**
     * scrollOffset when the current drag began; scrollActive stays true until a tap ends the drag.
     */
    private static int savedScroll = 0;
    private static boolean scrollActive = false;
    // Set by the right soft key: buy the selected item.
    boolean refreshRequested;

    public ShopScreen() {
        super.rightCommand = new MenuItem(Strings.buyLabel(), new RefreshShopCommand(this));

        // Centres a 248-pixel-wide, 360-pixel-tall panel in the space above the menu bar.
        x = GameCanvas.screenWidth / 2 - 124;
        y = (GameCanvas.screenHeight - BaseScreen.barHeight) / 2 - 180;
        height = 360;
        gap = 6;

        super.title = Strings.shopTitle();

        initLayout();

        // Pointer screens get 6 columns of 40 pixels, which fill the 240-pixel grid box. Keypad
        // screens get 8 columns of 20 pixels.
        if (GameCanvas.hasPointerEvents) {
            columns = 6;
            gridOffsetX = 11;
            gridOffsetY = 5;
            cellSize = 40;
        } else {
            columns = 8;
            gridOffsetX = 0;
            gridOffsetY = 0;
            cellSize = 20;
        }
    }

    /**
     * Picks the centre soft key from the selected item. With both value and count set, it opens a
     * submenu holding both actions. With count -1 it is the sell-labelled UnequipAction. In every
     * other case, including no item, it is EquipAction.
     */
    private void buildMenu() {
        MenuItem equipCmd = new MenuItem(Strings.equipLabel(), new EquipAction(this));
        MenuItem unequipCmd = new MenuItem(Strings.sellLabel(), new UnequipAction(this));
        MenuItem menuCmd = new MenuItem("Menu", new SubMenuAction(equipCmd, unequipCmd));

        if (currentItem != null) {
            if (currentItem.value != -1 && currentItem.count != -1) {
                centerCommand = menuCmd;
            } else if (currentItem.count == -1 && currentItem.value != -1) {
                centerCommand = unequipCmd;
            } else {
                centerCommand = equipCmd;
            }
        } else {
            centerCommand = equipCmd;
        }
    }

    /**
     * Rebuilds the panel text for items[selected], which must be in range, and restarts the bonus
     * and price marquees at 0.
     */
    private void refreshSelection() {
        // An empty grid has nothing to show.
        if (items.size() == 0) {
            return;
        }
        currentItem = (ItemStats) items.elementAt(selected);
        bonusesText = currentItem.describeBonuses();

        itemName = new StringBuffer().append(currentItem.itemName)
                .append(" (lvl ").append(currentItem.quality).append(")").toString();

        // Example: count 50, value 3 and daysLeft 7 give the price label, 50 and the currency,
        // then -3 and the crystal unit, then (7 and the days unit). With count -1 the price part
        // is empty and the dash is dropped. With value -1 the crystal part is empty, and a
        // negative daysLeft drops the days part.
        String contribution = new StringBuffer().append(currentItem.count == -1 ? "" : "-")
                .append(currentItem.value).append(Strings.crystalUnit()).toString();
        if (currentItem.value == -1) {
            contribution = "";
        }

        String price = new StringBuffer().append(currentItem.count).append(Strings.currencyUnit()).toString();
        if (currentItem.count == -1) {
            price = "";
        }

        String remaining = currentItem.daysLeft < 0 ? "" : new StringBuffer().append("(").append(currentItem.daysLeft).append(Strings.daysUnit()).append(")").toString();

        priceText = new StringBuffer().append(Strings.priceLabel()).append(": ").append(price).append(contribution).append(remaining).toString();

        buildMenu();
        // Both marquees restart at their left edge for the new text.
        scrollState2.offset = 0;
        scrollState1.offset = 0;
    }

    /**
     * Throws on an empty grid, since elementAt rejects an index out of range.
     */
    public final ItemStats getSelected() {
        return (ItemStats) items.elementAt(selected);
    }

    /**
     * Keeps the given vector as it is and lists only its items of the player's current kind. With
     * none of that kind, nothing is selected and the panel text is empty.
     */
    public final void setShopItems(Vector newItems) {
        selected = 0;
        shopItems = newItems;
        items.removeAllElements();

        for (int i = 0; i < shopItems.size(); i++) {
            ItemStats item = (ItemStats) shopItems.elementAt(i);
            if (item.kind == TerrainMidlet.myInfo.currentKind) {
                items.addElement(item);
            }
        }

        shopItemCount = items.size();
        // Rounds up, so 13 items in 6 columns make 2 + 1 = 3 rows.
        rowCount = items.size() / columns;

        if (items.size() % columns != 0) {
            rowCount++;
        }

        // E.g. 2 rows of 20 give -30. update then clamps the offset to 0, because the 0 check
        // comes last.
        maxScroll = rowCount * cellSize - 70;

        if (items.size() == 0) {
            currentItem = null;
            bonusesText = itemName = priceText = "";
            return;
        }
        // This first panel text has its own fixed format, with no level in the name.
        // refreshSelection replaces it on the next selection change or activation.
        currentItem = (ItemStats) items.elementAt(selected);
        bonusesText = currentItem.describeBonuses();
        itemName = currentItem.itemName;
        priceText = new StringBuffer("Gi\u00e1: ").append(currentItem.count)
                .append(Strings.currencyUnit()).append("(")
                .append(currentItem.daysLeft).append("ngày)").toString();
    }

    public final void paint(Graphics g) {
        super.paint(g);

        // Draw panel background box
        g.setColor(3832504);
        // Rounded box behind the grid, 240 wide and centred on the canvas.
        g.fillRoundRect(canvasWidth / 2 - 120, y + 23, 240, 245, 6, 6);

        int idx = selected;

        int startY = y + 29;
        int startX = canvasWidth / 2 - 120;

        int col = 0;
        int row = 0;

        // The clip keeps scrolled cells inside the 240-pixel grid box, and the translation moves
        // every cell up by scrollOffset.
        g.setClip(startX - 2, startY - 2, 240, 240);
        g.translate(0, -scrollOffset);

        // Draw items grid
        g.setColor(16767817);

        for (int i = 0; i < items.size(); i++) {
            ItemStats item = (ItemStats) items.elementAt(i);

            // Cells fill a row left to right and wrap after the last column; gridOffsetX and
            // gridOffsetY shift the whole grid inside the box.
            int cellX = startX + col * cellSize + gridOffsetX;
            int cellY = startY + row * cellSize + gridOffsetY;

            // Draw selection highlight
            if (i == idx) {
                // The highlight surrounds the cell: 40 pixels square on pointer screens, 20
                // otherwise. Its colour is set again, as the cells before it may have drawn in
                // other colours.
                g.setColor(16767817);
                // On pointer screens the -12 offset centres the 40-pixel square on a 16-pixel
                // icon, since (40 − 16) / 2 = 12.
                g.fillRect(cellX - (GameCanvas.hasPointerEvents ? 12 : 2),
                        cellY - (GameCanvas.hasPointerEvents ? 12 : 2),
                        GameCanvas.hasPointerEvents ? 40 : 20,
                        GameCanvas.hasPointerEvents ? 40 : 20);
                if (!GameCanvas.hasPointerEvents) {
                    // The target follows the cell with one row kept above it. Row 3 of 20-pixel
                    // cells gives cellY = startY + 60 and a target of 40. Keypad scrolling thus
                    // follows the selection only after a paint.
                    scrollTargetY = cellY - (startY + 20);
                }
            }

            // Draw equipped indicator
            if (item.isEquipped) {
                g.setColor(5612786);
                // Equipped items get a 16-pixel coloured square under their badges.
                g.fillRect(cellX, cellY, 16, 16);
            }

            item.drawBadges(g, cellX, cellY);

            col++;
            if (col == columns) {
                col = 0;
                row++;
            }
        }

        // Clears clip and translation so the info area below draws unscrolled.
        g.setClip(0, 0, 1000, 1000);
        g.translate(0, -g.getTranslateY());

        // Y position for item info box
        int infoY = y + 275;
        int infoX = canvasWidth / 2 - 120;

        Player myInfo = TerrainMidlet.myInfo;
        // Shows the gold label, gold with the currency unit, a dash, then crystals with the
        // crystal unit.
        String goldText = new StringBuffer().append(Strings.goldLabel()).append(": ")
                .append(myInfo.gold).append(Strings.currencyUnit())
                .append("-").append(myInfo.crystals).append(Strings.crystalUnit()).toString();

        int bonusesWidth = FontRenderer.mainFont.measure(bonusesText);
        int priceWidth = FontRenderer.mainFont.measure(priceText);

        // Only texts wider than 225 pixels oscillate, over their width minus 220. Shorter texts
        // keep the offset of 0 that refreshSelection set.
        if (bonusesWidth > 225) {
            GameUtil.oscillate(scrollState2, bonusesWidth - 220);
        }
        if (priceWidth > 225) {
            GameUtil.oscillate(scrollState1, priceWidth - 220);
        }

        int bonusOffset = scrollState2.offset;
        int priceOffset = scrollState1.offset;

        // Draw gold text
        FontRenderer.mainFont.drawString(g, goldText, canvasWidth / 2, infoY - 1, 3);

        // Draw info box background
        g.setColor(2378093);
        // Three 16-pixel rounded bars, 20 pixels apart, hold the name, price and bonuses rows.
        g.fillRoundRect(infoX, infoY + 14, 240, 16, 6, 6);
        g.fillRoundRect(infoX, infoY + 34, 240, 16, 6, 6);
        g.fillRoundRect(infoX, infoY + 54, 240, 16, 6, 6);

        // Clips to the 240-pixel box width so marquee text is cut at its edges.
        g.setClip(infoX, infoY, 240, height);

        FontRenderer.headerFont.drawString(g, itemName, infoX + 6, infoY + 15, 0);
        FontRenderer.bodyFont.drawString(g, priceText, infoX + 6 + priceOffset, infoY + 35, 0);
        FontRenderer.bodyFont.drawString(g, bonusesText, infoX + 6 + bonusOffset, infoY + 55, 0);

        // Drawn last, so the menu bar stays above the panel.
        paintMenuBar(g);
    }

    public final void update() {
        super.update();
        if (refreshRequested) {
            // The flag is cleared before the command runs, so one request runs the command once.
            refreshRequested = false;
            centerCommand.command.execute();
        }

        // Same spring as the room list: about a quarter of the remaining gap per frame, with the
        // low 4 bits carried.
        if (scrollOffset != scrollTargetY) {
            scrollForce = (scrollTargetY - scrollOffset) << 2;
            scrollVelocity += scrollForce;
            scrollOffset += scrollVelocity >> 4;
            scrollVelocity &= 15;
        }

        if (scrollOffset > maxScroll) {
            scrollOffset = maxScroll;
        }
        // The 0 check comes last, so a negative maxScroll holds the grid at its top.
        if (scrollOffset < 0) {
            scrollOffset = 0;
        }
    }

    public final void handleInput() {
        super.handleInput();

        // Keyboard left - previous item
        if (GameCanvas.keyDownState[4]) {
            GameCanvas.keyDownState[4] = false;
            // Left and right wrap through all items. With shopItemCount at 0, selected becomes -1,
            // and refreshSelection returns before reading it.
            selected--;
            if (selected < 0) {
                selected = shopItemCount - 1;
            }
            refreshSelection();
        }

        // Keyboard right - next item
        if (GameCanvas.keyDownState[6]) {
            GameCanvas.keyDownState[6] = false;
            selected++;
            if (selected > shopItemCount - 1) {
                selected = 0;
            }
            refreshSelection();
        }

        // Keyboard down - next row
        if (GameCanvas.keyDownState[8]) {
            GameCanvas.keyDownState[8] = false;
            // Up and down move a whole row and stop at the ends instead of wrapping. With 13 items
            // in 6 columns, down from 10 gives 16, which is clamped to 12.
            selected += columns;
            if (selected > shopItemCount - 1) {
                selected = shopItemCount - 1;
            }
            refreshSelection();
        }

        // Keyboard up - previous row
        if (GameCanvas.keyDownState[2]) {
            GameCanvas.keyDownState[2] = false;
            selected -= columns;
            if (selected < 0) {
                selected = 0;
            }
            refreshSelection();
        }

        // Pointer drag scroll
        if (GameCanvas.pointerHeld) {
            int totalRows = rowCount;
            if (!scrollActive) {
                savedScroll = scrollOffset;
                scrollActive = true;
            }
            // Moving the pointer above its press point scrolls the grid down by the same distance.
            scrollTargetY = savedScroll + (GameCanvas.pointerDownY - GameCanvas.pointerY);
            if (scrollTargetY < 0) {
                scrollTargetY = 0;
            }

            // This local limit uses fixed 40-pixel rows and lets the last row reach the top: 3
            // rows give 80.
            int maxScroll = totalRows * 40 - 40;
            if (scrollTargetY > maxScroll) {
                scrollTargetY = maxScroll;
            }
        }

        // Pointer tap to select
        if (GameCanvas.pointerTapped) {
            int startY = y;
            int startX = x;
            scrollActive = false;

            int tappedIdx = -1;

            // Movement under 10 pixels counts as a tap, and only taps inside the 240-pixel square
            // 20 pixels below y pick a cell.
            if (Math.abs(GameCanvas.pointerDownY - GameCanvas.pointerY) < 10) {
                if (GameCanvas.isPointerIn(startX, startY + 20, 240, 240)) {
                    // Maps the tap to a cell from the box origin, skipping an 8-pixel left margin.
                    // E.g. cellSize 40 and a tap at x + 100 give column 2.
                    int row = (scrollTargetY + GameCanvas.pointerY - startY - 20) / cellSize;
                    tappedIdx = row * columns + (GameCanvas.pointerX - startX - 8) / cellSize;
                }
            }

            if (tappedIdx == -1) {
                return;
            }

            // Confirm selection if tapped same item
            if (tappedIdx == selected && centerCommand != null) {
                centerCommand.command.execute();
            }

            selected = tappedIdx;
            if (selected < 0) {
                selected = 0;
            }
            // A tap past the last item selects the last item.
            if (selected > items.size() - 1) {
                selected = items.size() - 1;
            }

            refreshSelection();
        }
    }

    public final void onActivate(BaseScreen prev) {
        super.onActivate(prev);
        // Opening the shop always starts the grid scrolled to its top.
        scrollTargetY = 0;
        buildMenu();
        refreshSelection();
    }
}
