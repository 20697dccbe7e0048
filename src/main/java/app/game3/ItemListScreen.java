/*
 * A scrolling grid of item cells with a panel below it for the selected item's name, price and
 * description. A quantity overlay can be shown while buying several at once. setItems loads the
 * list and onEnter resets scrolling and commands. Each selection change goes through
 * refreshSelection, which rebuilds the text and the soft keys. onTick eases the static scroll
 * position toward a target. The target is set while painting (key mode) or by dragging (pointer
 * mode), so it is shared state between paint, tick and key handling.
 */
package app.game3;

import game.cytaTro.MainCanvas;
import game.cytaTro.TerrainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The item grid: items bought one at a time with gold or by a typed quantity.
 */
public final class ItemListScreen extends Screen {
    public static ItemListScreen instance;
    private int selectedIndex;
    private static Vector items = new Vector();
    private int screenWidth = MainCanvas.screenWidth;
    /**
     * The grid layout is static, so every instance shares it. The constructor sets it for the
     * input mode.
     */
    private static int columns = 8;
    private static int rowCount;
    private static int cellSize;
    private static int cellOffsetX;
    private static int cellOffsetY;

    MenuItem currentMenu;
    private static int targetScroll;
    private static int scrollY;
    private static int scrollVelocity;
    private static int scrollDelta;
    private static int maxScroll;

    Vector itemList = new Vector();

    /**
     * Until setItems runs, the count comes from the icon sheet: one icon per 16 px of height.
     * Icons.itemSheet must therefore be loaded before construction.
     */
    private int itemCount = Icons.itemSheet.getHeight() / 16;
    /**
     * Horizontal offset for descriptions that are too long to fit.
     */
    private ScrollState nameScroller = new ScrollState(0, 1);

    ItemStats selectedItem;
    private String descriptionText = "";
    private String subtitle = "";
    private String infoText = "";

    /**
     * Quantity chosen in the overlay. Each selection change resets it to 1.
     */
    int repeatCount = 1;
    boolean confirming;

    private String costText;

    /**
     * Scroll position captured when a drag starts. The drag moves relative to it.
     */
    private static int savedScroll = 0;
    private static boolean scrollStarted = false;

    public ItemListScreen() {
        // This centres a 248 px wide panel horizontally.
        x = MainCanvas.screenWidth / 2 - 124;
        // The 360 px panel is centred vertically in the space above the footer.
        y = (MainCanvas.screenHeight - Menu.footerHeight) / 2 - 180;
        height = 360;
        padding = 6;
        title = Strings.itemGridTitle();
        initLayout();
        if (MainCanvas.hasPointerEvents) {
            // With touch input, 6 columns of 40 px fill the 240 px grid area. Keys use 8 columns
            // of 20 px instead.
            ItemListScreen.columns = 6;
            ItemListScreen.cellOffsetX = 11;
            ItemListScreen.cellOffsetY = 5;
            ItemListScreen.cellSize = 40;
        } else {
            ItemListScreen.columns = 8;
            ItemListScreen.cellOffsetX = 0;
            ItemListScreen.cellOffsetY = 0;
            ItemListScreen.cellSize = 20;
        }
    }

    private void rebuildMenu() {
        // Both buy entries are passed into the Menu entry, which offers them together.
        final MenuItem buyOneEntry = new MenuItem(Strings.buyOneLabel(), new BuyOneAction(this));
        final MenuItem buyManyEntry = new MenuItem(Strings.buyManyLabel(), new BuyManyAction(this));
        final MenuItem menuEntry = new MenuItem("Menu", new ItemGridMenuAction(this, buyOneEntry, buyManyEntry));
        if (this.selectedItem == null) {
            leftCommand = buyOneEntry;
            return;
        }
        // If both prices are set, the left key opens a menu with both options. If only sellPrice
        // is set (cost is -1), it buys many. Every other case buys one.
        if (this.selectedItem.sellPrice != -1 && this.selectedItem.cost != -1) {
            leftCommand = menuEntry;
        } else if (this.selectedItem.cost == -1 && this.selectedItem.sellPrice != -1) {
            leftCommand = buyManyEntry;
        } else {
            leftCommand = buyOneEntry;
        }
        super.rightCommand = new MenuItem(Strings.backLabel(), new EquipBackAction(this));
        this.currentMenu = leftCommand;
        // The centre key repeats the left command only for an equipped entry. Otherwise it is
        // hidden.
        if (getSelectedEntry().equipped) {
            super.centerCommand = this.currentMenu;
        } else {
            super.centerCommand = null;
        }
    }

    public final ItemStats getSelectedEntry() {
        return (ItemStats) this.itemList.elementAt(this.selectedIndex);
    }

    /**
     * The vector must hold at least one item, because element 0 is read at once.
     */
    public final void setItems(final Vector vector) {
        this.selectedIndex = 0;
        ItemListScreen.items = vector;
        this.itemList.removeAllElements();
        for (int i = 0; i < ItemListScreen.items.size(); ++i) {
            final ItemStats equipment = (ItemStats) ItemListScreen.items.elementAt(i);
            this.itemList.addElement(equipment);
        }
        this.itemCount = this.itemList.size();
        // Rows are rounded up: 13 items in 8 columns give 1 row, plus 1 for the remainder, so 2
        // rows.
        ItemListScreen.rowCount = this.itemList.size() / ItemListScreen.columns;
        if (this.itemCount % ItemListScreen.columns != 0) {
            ItemListScreen.rowCount += 1;
        }
        // Scroll limit is grid height minus 70. For 20 items in 6 columns of 40 px, 3 rows give
        // 120 - 70 = 50. A negative limit ends up as 0 after onTick's two clamps.
        ItemListScreen.maxScroll = ItemListScreen.rowCount * ItemListScreen.cellSize - 70;
        this.selectedItem = (ItemStats) this.itemList.elementAt(this.selectedIndex);
        this.descriptionText = this.selectedItem.description;
        this.subtitle = this.selectedItem.name;
        this.infoText = new StringBuffer().append(Strings.priceLabel()).append(": ").append(this.selectedItem.cost).append(Strings.goldUnit()).append("(").append(this.selectedItem.days).append(Strings.daysUnit()).append(")").toString();
    }

    public final void onPaint(final Graphics graphics) {
        super.onPaint(graphics);
        graphics.setColor(3832504);
        graphics.fillRoundRect(this.screenWidth / 2 - 120, y + 23, 240, 245, 6, 6);
        final int selectedIndex = this.selectedIndex;
        final int gridTop = y + 23 + 6;
        final int gridLeft = this.screenWidth / 2 - 120;
        int column = 0;
        int row = 0;
        // Grid drawing is clipped to the 240 px square and shifted up by the scroll amount.
        graphics.setClip(gridLeft - 2, gridTop - 2, 240, 240);
        graphics.translate(0, -ItemListScreen.scrollY);
        graphics.setColor(16767817);
        for (int i = 0; i < this.itemList.size(); ++i) {
            final ItemStats equipment;
            final int cellX = gridLeft + column * ItemListScreen.cellSize + ItemListScreen.cellOffsetX;
            final int cellY = gridTop + row * ItemListScreen.cellSize + ItemListScreen.cellOffsetY;
            if (i == selectedIndex) {
                graphics.setColor(16767817);
                // The highlight square is 40 px (touch) or 20 px (keys), offset so it frames the
                // cell.
                graphics.fillRect(cellX - (MainCanvas.hasPointerEvents ? 12 : 2), cellY - (MainCanvas.hasPointerEvents ? 12 : 2), MainCanvas.hasPointerEvents ? 40 : 20, MainCanvas.hasPointerEvents ? 40 : 20);
                if (!MainCanvas.hasPointerEvents) {
                    // keep the selected row in view when driven by keys
                    ItemListScreen.targetScroll = cellY - (gridTop + 20);
                }
            }
            // Cells with a chosen quantity get a coloured 16 px background before their badges.
            if ((equipment = (ItemStats) this.itemList.elementAt(i)).isNew) {
                graphics.setColor(5612786);
                graphics.fillRect(cellX, cellY, 16, 16);
            }
            equipment.drawBadges(graphics, cellX, cellY);
            // Cells fill a row from left to right, then wrap to the next row after columns cells.
            if (++column == ItemListScreen.columns) {
                column = 0;
                ++row;
            }
        }
        // The clip and the vertical translation are restored before the info panel is drawn in
        // screen coordinates.
        graphics.setClip(0, 0, 1000, 1000);
        graphics.translate(0, -graphics.getTranslateY());
        final int infoTop = y + 275;
        final int infoLeft = this.screenWidth / 2 - 120;
        final PlayerInfo myInfo = TerrainMidlet.myInfo;
        final int timer = myInfo.gold;
        final String ownedText = new StringBuffer().append(Strings.ownedLabel()).append(": ").append(timer).append(Strings.goldUnit()).append("-").append(myInfo.gems).append(Strings.altUnit()).toString();
        int textWidth;
        // A description wider than 225 px is handed to MathUtil.bounce with the range textWidth -
        // 220. The scroller's value is then added to the text's x.
        if ((textWidth = Fonts.labelFont.stringWidth(this.descriptionText)) > 225) {
            // long descriptions scroll sideways
            MathUtil.bounce(this.nameScroller, textWidth - 220);
        }
        final int scrollOffset = this.nameScroller.value;
        Fonts.labelFont.drawString(graphics, ownedText, this.screenWidth / 2, infoTop - 1, 3);
        graphics.setColor(2378093);
        graphics.fillRoundRect(infoLeft, infoTop + 14, 240, 16, 6, 6);
        graphics.fillRoundRect(infoLeft, infoTop + 34, 240, 16, 6, 6);
        graphics.fillRoundRect(infoLeft, infoTop + 54, 240, 16, 6, 6);
        Fonts.headingFont.drawString(graphics, this.subtitle, infoLeft + 6, infoTop + 15, 0);
        Fonts.bodyFont.drawString(graphics, this.infoText, infoLeft + 6, infoTop + 35, 0);
        // Clipping to the info area keeps the sideways-shifted description inside the panel.
        graphics.setClip(infoLeft, infoTop, 240, height);
        Fonts.bodyFont.drawString(graphics, this.descriptionText, infoLeft + 6 + scrollOffset, infoTop + 55, 0);
        super.drawPanel(graphics);
        // The quantity overlay shows repeatCount in the box's centre.
        if (this.confirming) {
            final int centerY = MainCanvas.screenHeight / 2;
            final int screenWidth = MainCanvas.screenWidth;
            final int centerX = screenWidth / 2;
            Menu.drawBox(screenWidth / 2 - 75, centerY - 30, 220, 60, graphics);
            Fonts.labelFont.drawString(graphics, Strings.quantityPrompt(), MainCanvas.halfWidth, centerY - 15, 2);
            Fonts.labelFont.drawString(graphics, new StringBuffer().append(this.repeatCount).append(" ").append(Strings.quantityUnit()).toString(), centerX, centerY + 18 - 15, 2);
            // Icon 3's 13×11 region is drawn twice, left and right, with two transforms. The two
            // copies shift in opposite directions by frameCounter % 3 each frame.
            graphics.drawRegion(BattleScreen.icons[3], 0, 0, 13, 11, 4, centerX - 40 + MainCanvas.frameCounter % 3, centerY + 20 - 15, 0);
            graphics.drawRegion(BattleScreen.icons[3], 0, 0, 13, 11, 7, centerX + 30 - MainCanvas.frameCounter % 3, centerY + 20 - 15, 0);
        }
    }

    public final void onTick() {
        super.onTick();
        // ease the scroll position toward the target
        if (ItemListScreen.scrollY != ItemListScreen.targetScroll) {
            // (target - scrollY) * 4 is added to a velocity kept in 1/16 px. From 0 toward 100,
            // this moves 400 >> 4 = 25 px, a quarter of the gap. The masked low 4 bits carry over
            // as a fraction.
            ItemListScreen.scrollDelta = ItemListScreen.targetScroll - ItemListScreen.scrollY << 2;
            ItemListScreen.scrollVelocity = ItemListScreen.scrollVelocity + ItemListScreen.scrollDelta;
            ItemListScreen.scrollY = ItemListScreen.scrollY + (ItemListScreen.scrollVelocity >> 4);
            ItemListScreen.scrollVelocity &= 0xF;
        }
        // The position is clamped to [0, maxScroll] every tick, including while a drag is held.
        if (ItemListScreen.scrollY > ItemListScreen.maxScroll) {
            ItemListScreen.scrollY = ItemListScreen.maxScroll;
        }
        if (ItemListScreen.scrollY < 0) {
            ItemListScreen.scrollY = 0;
        }
    }

    private void refreshSelection() {
        // Changing selection drops any quantity chosen for other cells, clearing every cell's
        // badge and highlight.
        this.repeatCount = 1;
        for (int i = 0; i < this.itemList.size(); ++i) {
            final ItemStats equipment;
            (equipment = (ItemStats) this.itemList.elementAt(i)).badgeCount = 0;
            equipment.isNew = false;
        }
        this.selectedItem = (ItemStats) this.itemList.elementAt(this.selectedIndex);
        this.descriptionText = this.selectedItem.description;
        this.subtitle = this.selectedItem.name;
        // A gold part is left out when cost is -1, and the alt part when sellPrice is -1. The alt
        // part gets a "-" only after a gold part. Days appear only when above 0. Cost 500,
        // sellPrice 20, days 7 gives price: 500gold-20alt(7days) in the label texts.
        final String rankText = new StringBuffer().append((this.selectedItem.cost == -1) ? "" : "-").append(this.selectedItem.sellPrice).append(Strings.altUnit()).toString();
        String rankPart = rankText;
        if (this.selectedItem.sellPrice == -1) {
            rankPart = "";
        }
        String indexPart = new StringBuffer().append(this.selectedItem.cost).append(Strings.goldUnit()).toString();
        if (this.selectedItem.cost == -1) {
            indexPart = "";
        }
        String costText;
        if (this.selectedItem.days <= 0) {
            costText = "";
        } else {
            costText = new StringBuffer("(").append(this.selectedItem.days).append(Strings.daysUnit()).append(")").toString();
        }
        this.costText = costText;
        this.infoText = new StringBuffer().append(Strings.priceLabel()).append(": ").append(indexPart).append(rankPart).append(this.costText).toString();
        this.rebuildMenu();
        // The sideways description scroll starts over for the new item.
        this.nameScroller.value = 0;
    }

    public final void onKey() {
        super.onKey();
        // While the quantity overlay is open, keys 4 and 6 or taps on either side of the centre
        // change the count. Nothing else is handled.
        if (this.confirming) {
            final ItemStats selectedItem = this.getSelectedEntry();
            if (MainCanvas.keyDown[4] || (MainCanvas.pointerReleased && MainCanvas.isPointerInRect(MainCanvas.screenWidth / 2 - 100, MainCanvas.screenHeight / 2 - 100, 100, 200))) {
                // Each key flag is cleared once it is handled, so one press changes the value only
                // once.
                MainCanvas.keyDown[4] = false;
                --this.repeatCount;
                // The count never drops below 0. At 0, the cell loses its highlight.
                if (this.repeatCount <= 0) {
                    selectedItem.isNew = false;
                    this.repeatCount = 0;
                }
                selectedItem.badgeCount = this.repeatCount;
            }
            if (MainCanvas.keyDown[6] || (MainCanvas.pointerReleased && MainCanvas.isPointerInRect(MainCanvas.screenWidth / 2, MainCanvas.screenHeight / 2 - 100, 100, 200))) {
                MainCanvas.keyDown[6] = false;
                // For items whose stack is 5 or less, the count stops at 100. Otherwise it rises
                // without limit.
                if (selectedItem.stack <= 5 && this.repeatCount >= 100) {
                    this.repeatCount = 100;
                } else {
                    ++this.repeatCount;
                }
                selectedItem.badgeCount = this.repeatCount;
                selectedItem.isNew = true;
            }
            return;
        }
        if (MainCanvas.keyDown[4]) {
            MainCanvas.keyDown[4] = false;
            // Keys 4 and 6 step one cell and wrap around the ends: with 10 items, 4 from index 0
            // gives 9.
            --this.selectedIndex;
            if (this.selectedIndex < 0) {
                this.selectedIndex = this.itemCount - 1;
            }
            this.refreshSelection();
        }
        if (MainCanvas.keyDown[6]) {
            MainCanvas.keyDown[6] = false;
            ++this.selectedIndex;
            if (this.selectedIndex > this.itemCount - 1) {
                this.selectedIndex = 0;
            }
            this.refreshSelection();
        }
        if (MainCanvas.keyDown[8]) {
            MainCanvas.keyDown[8] = false;
            // Keys 8 and 2 jump one row and clamp at the ends: with 10 items and 8 columns, index
            // 5 plus 8 is clamped to 9.
            this.selectedIndex += ItemListScreen.columns;
            if (this.selectedIndex > this.itemCount - 1) {
                this.selectedIndex = this.itemCount - 1;
            }
            this.refreshSelection();
        }
        if (MainCanvas.keyDown[2]) {
            MainCanvas.keyDown[2] = false;
            this.selectedIndex -= ItemListScreen.columns;
            if (this.selectedIndex < 0) {
                this.selectedIndex = 0;
            }
            this.refreshSelection();
        }
        if (MainCanvas.pointerHeld) {
            final int rows = ItemListScreen.rowCount;
            // drag scrolling starts from the scroll position at touch-down
            if (!ItemListScreen.scrollStarted) {
                ItemListScreen.savedScroll = ItemListScreen.scrollY;
                ItemListScreen.scrollStarted = true;
            }
            // Dragging up raises the scroll target by the distance moved from the press point.
            ItemListScreen.targetScroll = ItemListScreen.savedScroll + (MainCanvas.pressY - MainCanvas.pointerY);
            if (ItemListScreen.targetScroll < 0) {
                ItemListScreen.targetScroll = 0;
            }
            // The drag target stays between 0 and 40 px times (rows - 1).
            if (ItemListScreen.targetScroll > 40 * rows - 40) {
                ItemListScreen.targetScroll = 40 * rows - 40;
            }
        }
        if (MainCanvas.pointerReleased) {
            final int top = this.y;
            final int left = this.x;
            // Releasing ends the drag, so the next press captures a new starting scroll.
            ItemListScreen.scrollStarted = false;
            int touched = -1;
            // A release counts as a tap only if it moved less than 10 px and lies inside the 240
            // px grid square.
            if (Math.abs(MainCanvas.pressY - MainCanvas.pointerY) < 10 && MainCanvas.isPointerInRect(left, top + 20, 240, 240)) {
                // Scroll-adjusted row times columns, plus the column. With 40 px cells and 6
                // columns, no scroll, 90 px down and 50 px across gives row 2 and column 1, so
                // index 13.
                touched = (ItemListScreen.targetScroll + MainCanvas.pointerY - top - 20) / ItemListScreen.cellSize * ItemListScreen.columns + (MainCanvas.pointerX - left - 8) / ItemListScreen.cellSize;
            }
            if (touched == -1) {
                return;
            }
            // tapping the selected cell again runs its command
            if (touched == this.selectedIndex && leftCommand != null) {
                // The command runs before the selection moves, so it acts on the cell that was
                // already selected.
                leftCommand.action.perform();
            }
            this.selectedIndex = touched;
            if (this.selectedIndex < 0) {
                this.selectedIndex = 0;
            }
            // Taps past the last item are clamped to the last valid index.
            if (this.selectedIndex > ItemListScreen.items.size() - 1) {
                this.selectedIndex = ItemListScreen.items.size() - 1;
            }
            this.refreshSelection();
        }
    }

    @Override
    public final void onEnter(final Menu dialog) {
        super.onEnter(dialog);
        // Entering the grid scrolls back to the top, then rebuilds commands and the info text for
        // the current selection.
        ItemListScreen.targetScroll = 0;
        this.rebuildMenu();
        this.refreshSelection();
    }
}
