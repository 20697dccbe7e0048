/*
 * Scrollable grid of item badges, with a detail panel below it and a quantity dialog on top.
 * setItems copies the vector into itemList and works out the row count and the scroll limit.
 * onEnter and every selection change go through refreshSelection, which rereads the selected
 * item's texts and rebuilds the soft keys. handleInput moves the selection by key or tap, or
 * changes count while the dialog shows. update eases scrollOffset toward scrollTarget; without
 * touch, paint sets that target, and with touch, pointer drags set it. The layout and scroll
 * fields are static, so every instance shares them.
 */
package game;

import game.selnoVo.GameCanvas;
import game.selnoVo.TerrainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ItemGridScreen extends Screen {
    public static ItemGridScreen instance;
    /**
     * Grid geometry, set in the constructor: with touch, 6 columns of 40-pixel cells with a cell
     * offset of 11,5; without touch, 8 columns of 20-pixel cells.
     */
    private static int columnCount;
    private static int cellSize;
    private static int offsetX;
    private static int offsetY;
    /**
     * Holds the last vector passed to setItems; tap selection is clamped against its size rather
     * than against itemCount.
     */
    private static Vector items;
    /**
     * Holds scrollOffset as it was when a drag began, so the drag scrolls relative to that point;
     * pointerHeld marks that this start value has been taken.
     */
    private static int pageIndex;
    private static boolean pointerHeld;
    Vector itemList = new Vector();
    MenuItem menu;// Lbut trai
    private int selectedIndex;
    private int screenWidth;
    private static int rowCount;
    private int itemCount;
    private ScrollState scrollInfo;
    /**
     * Vertical scroll of the grid in pixels; update clamps it to the range 0 to maxScroll.
     */
    private static int scrollOffset;
    ItemStats selectedItem;
    private String titleText;
    private String subtitleText;
    private String infoText;
    private String descText;
    private static int scrollTarget;
    /**
     * Carries the 4-bit fractional remainder of the easing step from one frame to the next.
     */
    private static int scrollVelocity;
    private static int scrollDelta;
    private static int maxScroll;
    /**
     * Quantity chosen in the dialog; it is reset to 1 on every selection change.
     */
    int count;
    boolean dialogVisible;//yesno dialog

    static {
        columnCount = 8;
        items = new Vector();
        pageIndex = 0;
        pointerHeld = false;
    }

    public ItemGridScreen() {
        this.screenWidth = GameCanvas.screenWidth;
        // Until setItems runs, itemCount is the number of 16-pixel rows in the icon sheet.
        this.itemCount = Artwork.itemIconSheet.getHeight() / 16;
        this.scrollInfo = new ScrollState(0, 1);
        this.titleText = "";
        this.subtitleText = "";
        this.infoText = "";
        this.count = 1;
        this.x = GameCanvas.screenWidth / 2 - 120 - 4;
        this.y = (GameCanvas.screenHeight - UiRenderer.barHeight) / 2 - 180;
        this.height = 180 * 2;
        this.margin = 6;
        this.title = Strings.itemGridTitle();
        initLayout();
        if (GameCanvas.hasTouch) {
            ItemGridScreen.columnCount = 6;
            ItemGridScreen.cellSize = 40;
            ItemGridScreen.offsetX = 11;
            ItemGridScreen.offsetY = 5;
        } else {
            ItemGridScreen.columnCount = 8;
            ItemGridScreen.cellSize = 20;
            ItemGridScreen.offsetX = 0;
            ItemGridScreen.offsetY = 0;
        }
    }

    /**
     * Picks the left soft key from the selected item's prices. When cost and position are both
     * set, it is a Menu offering both buy actions. When only cost is set, it is buy-many.
     * Otherwise it is buy-one. The center key repeats the left one only for pinned items.
     */
    private void rebuildMenu() {
        final MenuItem itemWear = new MenuItem(Strings.buyOneLabel(), new BuyOneAction(this));
        final MenuItem menuWear = new MenuItem(Strings.buyManyLabel(), new OpenMenuAction(this));
        final MenuItem menuMenu = new MenuItem("Menu", new MenuOpenAction(this, itemWear, menuWear));
        // With no selection, only the left key is set; the right and center keys keep whatever
        // they held before.
        if (this.selectedItem == null) {
            super.leftCommand = itemWear;
            return;
        }
        if (this.selectedItem.cost != -1 && this.selectedItem.position != -1) {
            super.leftCommand = menuMenu;
        } else if (this.selectedItem.position == -1 && this.selectedItem.cost != -1) {
            super.leftCommand = menuWear;
        } else {
            super.leftCommand = itemWear;
        }
        super.rightCommand = new MenuItem(Strings.rightCommandLabel(), new BackAction(this));
        this.menu = super.leftCommand;
        if (this.getSelectedItem().pinned) {
            super.centerCommand = this.menu;
        } else {
            super.centerCommand = null;
        }
    }

    public final ItemStats getSelectedItem() {
        return (ItemStats) this.itemList.elementAt(this.selectedIndex);
    }

    /**
     * Resets the selection to index 0, which is read straight away, so the vector must not be
     * empty.
     */
    public final void setItems(final Vector vector) {
        this.selectedIndex = 0;
        ItemGridScreen.items = vector;
        this.itemList.removeAllElements();
        for (int i = 0; i < ItemGridScreen.items.size(); ++i) {
            final ItemStats item = (ItemStats) ItemGridScreen.items.elementAt(i);
            this.itemList.addElement(item);
        }
        this.itemCount = this.itemList.size();
        // Rows round up: 17 items in 8 columns give 2 full rows plus 1, so 3 rows.
        rowCount = this.itemList.size() / ItemGridScreen.columnCount;
        if (this.itemCount % ItemGridScreen.columnCount != 0) {
            ++rowCount;
        }
        // The limit can be negative: 3 rows of 20 pixels give -10. update then clamps the offset
        // to -10 and then to 0, so the grid never scrolls.
        ItemGridScreen.maxScroll = ItemGridScreen.rowCount * ItemGridScreen.cellSize - 70;
        this.selectedItem = (ItemStats) this.itemList.elementAt(this.selectedIndex);
        this.titleText = this.selectedItem.tabTitle;
        this.subtitleText = this.selectedItem.textCache;
        this.infoText = Strings.priceLabel() + ": " + this.selectedItem.position + Strings.primaryMoneyUnit() + "(" + this.selectedItem.dayCounter + Strings.daysUnit() + ")";
    }

    public final void setItemImage(final int n, final Image overlayImage) {
        for (int i = 0; i < this.itemList.size(); ++i) {
            final ItemStats itemStats = (ItemStats) this.itemList.elementAt(i);
            if (itemStats.itemID == n) {
                itemStats.secondaryIcon = overlayImage;
            }
        }
    }

    /**
     * Draws the grid clipped to 240 by 240 and shifted up by scrollOffset. It then resets the clip
     * and translation to draw the money line, the three info bars and, when shown, the quantity
     * dialog, whose arrows jitter with frameCount.
     */
    public final void paint(final Graphics graphics) {
        super.paint(graphics);
        graphics.setColor(3832504);
        graphics.fillRoundRect(this.screenWidth / 2 - 120, this.y + 23, 240, 245, 6, 6);
        int i = this.selectedIndex;
        int y = this.y + 29;
        int j = this.screenWidth / 2 - 120;
        int n = 0;
        int k = 0;
        graphics.setClip(j - 2, y - 2, 240, 240);
        graphics.translate(0, -ItemGridScreen.scrollOffset);//vi tri bat dau,translate
        graphics.setColor(16767817);
        for (int n2 = 0; n2 < this.itemList.size(); ++n2) {
            final ItemStats itemStats = (ItemStats) this.itemList.elementAt(n2);
            // n is the column and k the row; both advance as the loop walks itemList in order.
            final int n4 = j + n * ItemGridScreen.cellSize + ItemGridScreen.offsetX;
            final int n5 = y + k * ItemGridScreen.cellSize + ItemGridScreen.offsetY;
            if (n2 == i) {
                // a numbered cell drawn before may have changed the colour
                graphics.setColor(16767817);
                // The highlight is larger than the badge. With touch it is 40 pixels wide,
                // starting 12 before the cell origin; without touch it is 20 pixels wide, starting
                // 2 before.
                graphics.fillRect(n4 - (GameCanvas.hasTouch ? 12 : 2), n5 - (GameCanvas.hasTouch ? 12 : 2), GameCanvas.hasTouch ? 40 : 20, GameCanvas.hasTouch ? 40 : 20);
                if (!GameCanvas.hasTouch) {
                    // Without touch, the selected row drives scrolling: the target is the row's y
                    // less 20, so row 3 gives 40. Row 0 gives -20, which leaves scrollOffset
                    // pinned at 0 by update.
                    ItemGridScreen.scrollTarget = n5 - (y + 20);
                }
            }
            if (itemStats.numbered) {
                graphics.setColor(5612786);
                graphics.fillRect(n4, n5, 16, 16);
            }
            itemStats.drawBadge(graphics, n4, n5);
            ++n;
            if (n == ItemGridScreen.columnCount) {
                n = 0;
                ++k;
            }
        }
        graphics.setClip(0, 0, 1000, 1000);
        // Translating by minus the current translation puts the origin back at 0 for the panel
        // below the grid.
        graphics.translate(0, -graphics.getTranslateY());
        final int n7 = this.y + 275;
        final int n8 = this.screenWidth / 2 - 120;
        final PlayerInfo myInfo = TerrainMidlet.myInfo;
        final String s = Strings.ownedLabel() + ": " + myInfo.gold + Strings.primaryMoneyUnit() + "-" + myInfo.crystal + Strings.secondaryMoneyUnit();
        final int titleWidth;
        // Titles wider than 225 pixels are passed to MathUtil.oscillate with their overflow of
        // width minus 220, and the result is read back from scrollInfo.offset. Shorter titles keep
        // the 0 set by refreshSelection.
        if ((titleWidth = TextRenderer.normalFont.stringWidth(this.titleText)) > 225) {
            MathUtil.oscillate(this.scrollInfo, titleWidth - 220);
        }
        final int n9 = this.scrollInfo.offset;
        TextRenderer.normalFont.drawString(graphics, s, this.screenWidth / 2, n7 - 1, 3);
        graphics.setColor(2378093);
        graphics.fillRoundRect(n8, n7 + 14, 240, 16, 6, 6);
        graphics.fillRoundRect(n8, n7 + 14 + 20, 240, 16, 6, 6);
        graphics.fillRoundRect(n8, n7 + 14 + 40, 240, 16, 6, 6);
        TextRenderer.titleFont.drawString(graphics, this.subtitleText, n8 + 6, n7 + 15, 0);
        TextRenderer.smallFont.drawString(graphics, this.infoText, n8 + 6, n7 + 35, 0);
        // This clip keeps the shifted title inside the 240-pixel panel.
        graphics.setClip(n8, n7, 240, this.height);
        TextRenderer.smallFont.drawString(graphics, this.titleText, n8 + 6 + n9, n7 + 55, 0);
        drawCommands(graphics);
        if (this.dialogVisible) {
            final int n10 = GameCanvas.screenHeight / 2;
            final int n11 = GameCanvas.screenWidth / 2;
            UiRenderer.drawFrame(n11 - 75, n10 - 30, 220, 60, graphics);
            TextRenderer.normalFont.drawString(graphics, Strings.quantityPrompt(), GameCanvas.centerX, n10 - 15, 2);
            TextRenderer.normalFont.drawString(graphics, this.count + " " + Strings.quantityUnit(), n11, n10 + 18 - 15, 2);
            graphics.drawRegion(BattleScreen.icons[3], 0, 0, 13, 11, 4, n11 - 40 + GameCanvas.frameCount % 3, n10 + 20 - 15, 0);
            graphics.drawRegion(BattleScreen.icons[3], 0, 0, 13, 11, 7, n11 + 30 - GameCanvas.frameCount % 3, n10 + 20 - 15, 0);
        }
    }

    @Override
    public final void update() {
        super.update();
        // Fixed-point easing with 4 fractional bits. Four times the gap is added to the velocity,
        // its whole part (>>4) moves the offset, and the low 4 bits are kept. A gap of 40 adds 160
        // and moves 10; the next gap of 30 adds 120, moves 7 and keeps 8. Each frame covers about
        // a quarter of the gap.
        if (ItemGridScreen.scrollOffset != ItemGridScreen.scrollTarget) {
            ItemGridScreen.scrollDelta = ItemGridScreen.scrollTarget - ItemGridScreen.scrollOffset << 2;
            ItemGridScreen.scrollVelocity += ItemGridScreen.scrollDelta;
            ItemGridScreen.scrollOffset += ItemGridScreen.scrollVelocity >> 4;
            ItemGridScreen.scrollVelocity &= 0xF;
        }
        if (ItemGridScreen.scrollOffset > ItemGridScreen.maxScroll) {
            ItemGridScreen.scrollOffset = ItemGridScreen.maxScroll;
        }
        if (ItemGridScreen.scrollOffset < 0) {
            ItemGridScreen.scrollOffset = 0;
        }
    }

    /**
     * Clears every item's quantity mark and indent, so a quantity set on one item does not carry
     * over to the next selection.
     */
    private void refreshSelection() {
        this.count = 1;
        for (int i = 0; i < this.itemList.size(); ++i) {
            final ItemStats itemStats = (ItemStats) this.itemList.elementAt(i);
            itemStats.indent = 0;
            itemStats.numbered = false;
        }
        this.selectedItem = (ItemStats) this.itemList.elementAt(this.selectedIndex);
        this.titleText = this.selectedItem.tabTitle;
        this.subtitleText = this.selectedItem.textCache;
        // The cost gets a leading dash only when a position price is also shown, so both read as
        // position-cost. Either price at -1 is left out.
        String costText = (this.selectedItem.position == -1) ? "" : "-";
        costText = costText + this.selectedItem.cost + Strings.secondaryMoneyUnit();
        if (this.selectedItem.cost == -1) {
            costText = "";
        }
        String positionText = this.selectedItem.position + Strings.primaryMoneyUnit();
        if (this.selectedItem.position == -1) {
            positionText = "";
        }
        this.descText = ((this.selectedItem.dayCounter <= 0) ? "" : ("(" + this.selectedItem.dayCounter + Strings.daysUnit() + ")"));
        this.infoText = Strings.priceLabel() + ": " + positionText + costText + this.descText;
        // The soft keys depend on the newly selected item, so they are rebuilt here. Then the
        // title scroll restarts from 0.
        this.rebuildMenu();
        this.scrollInfo.offset = 0;
    }
    
    @Override
    public final void handleInput() {
        super.handleInput();
        // While the dialog is open, the left and right keys, or taps on the left and right halves
        // of a 200-pixel band around the centre, change count rather than the selection.
        if (this.dialogVisible) {
            final ItemStats selectedItem = this.getSelectedItem();
            if (GameCanvas.keysPressed[4] || (GameCanvas.pointerReleased && GameCanvas.isPointerInRect(GameCanvas.screenWidth / 2 - 100, GameCanvas.screenHeight / 2 - 100, 100, 200))) {
                GameCanvas.keysPressed[4] = false;
                --this.count;
                // Going down to zero clears the item's numbered mark and holds count at 0.
                if (this.count <= 0) {
                    selectedItem.numbered = false;
                    this.count = 0;
                }
                selectedItem.indent = this.count;
            }
            if (GameCanvas.keysPressed[6] || (GameCanvas.pointerReleased && GameCanvas.isPointerInRect(GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2 - 100, 100, 200))) {
                GameCanvas.keysPressed[6] = false;
                // The cap of 100 applies only to items whose qty is 5 or less.
                if (selectedItem.qty <= 5 && this.count >= 100) {
                    this.count = 100;
                } else {
                    ++this.count;
                }
                selectedItem.indent = this.count;
                selectedItem.numbered = true;
            }
        } else {
            // Left and right wrap around the ends of the list. Down and up, below, move a whole
            // row and clamp at the first or last item instead.
            if (GameCanvas.keysPressed[4]) {
                GameCanvas.keysPressed[4] = false;
                --this.selectedIndex;
                if (this.selectedIndex < 0) {
                    this.selectedIndex = this.itemCount - 1;
                }
                this.refreshSelection();
            }
            if (GameCanvas.keysPressed[6]) {
                GameCanvas.keysPressed[6] = false;
                ++this.selectedIndex;
                if (this.selectedIndex > this.itemCount - 1) {
                    this.selectedIndex = 0;
                }
                this.refreshSelection();
            }
            if (GameCanvas.keysPressed[8]) {
                GameCanvas.keysPressed[8] = false;
                this.selectedIndex += ItemGridScreen.columnCount;
                if (this.selectedIndex > this.itemCount - 1) {
                    this.selectedIndex = this.itemCount - 1;
                }
                this.refreshSelection();
            }
            if (GameCanvas.keysPressed[2]) {
                GameCanvas.keysPressed[2] = false;
                this.selectedIndex -= ItemGridScreen.columnCount;
                if (this.selectedIndex < 0) {
                    this.selectedIndex = 0;
                }
                this.refreshSelection();
            }
            // A drag sets scrollTarget to the scroll at drag start plus how far the pointer has
            // moved up. It is clamped to the range 0 to (rows-1)*40, using the touch cell size.
            if (GameCanvas.pointerDown) {
                int rowCount = ItemGridScreen.rowCount;
                if (!ItemGridScreen.pointerHeld) {
                    ItemGridScreen.pageIndex = ItemGridScreen.scrollOffset;
                    ItemGridScreen.pointerHeld = true;
                }
                ItemGridScreen.scrollTarget = ItemGridScreen.pageIndex + (GameCanvas.pointerPressY - GameCanvas.pointerY);
                if (ItemGridScreen.scrollTarget < 0) {
                    ItemGridScreen.scrollTarget = 0;
                }
                if (ItemGridScreen.scrollTarget > rowCount * 40 - 40) {
                    ItemGridScreen.scrollTarget = rowCount * 40 - 40;
                }
            }

            if (GameCanvas.pointerReleased) {
                int n = this.y;
                int n2 = this.x;
                ItemGridScreen.pointerHeld = false;
                int n3;
                // A release counts as a tap only if the pointer moved less than 10 pixels
                // vertically and lies in the 240-pixel box 20 below the top. With touch and
                // scrollTarget 0, a tap 100 below that line and 60 right of x+8 gives row 2 and
                // column 1, so index 2*6+1 = 13.
                if (Math.abs(GameCanvas.pointerPressY - GameCanvas.pointerY) < 10 && GameCanvas.isPointerInRect(n2, n + 20, 240, 240)) {
                    n3 = (ItemGridScreen.scrollTarget + GameCanvas.pointerY - n - 20) / ItemGridScreen.cellSize * ItemGridScreen.columnCount + (GameCanvas.pointerX - n2 - 8) / ItemGridScreen.cellSize;
                } else {
                    n3 = -1;
                }
                if (n3 == -1) {
                    return;
                }
                // Tapping the cell that is already selected runs the left key's action before the
                // selection is refreshed.
                if (n3 == this.selectedIndex && super.leftCommand != null) {
                    super.leftCommand.action.update();
                }
                this.selectedIndex = n3;
                if (this.selectedIndex < 0) {
                    this.selectedIndex = 0;
                }
                if (this.selectedIndex > ItemGridScreen.items.size() - 1) {
                    this.selectedIndex = ItemGridScreen.items.size() - 1;
                }
                this.refreshSelection();
            }
        }
    }

    @Override
    public final void onEnter(final UiRenderer dialog) {
        super.onEnter(dialog);
        // Each entry starts with the grid scrolled to the top.
        ItemGridScreen.scrollTarget = 0;
        this.rebuildMenu();
        this.refreshSelection();
    }
}
