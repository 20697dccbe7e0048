/*
 * Shows the shop items whose kind equals the player's category as a scrolling grid, with the
 * selected item's texts and the player's gold and gems below. setItems filters the given list into
 * visibleItems and sets the row count and scroll limit; each selection change rebuilds the texts
 * and the center command through refreshSelection. onKey sets the scroll target scrollMax from
 * keys or drags, and onTick eases scrollPos toward it and clamps it. Scroll and layout fields are
 * static, shared by all instances.
 */
package app.game3;

import game.cytaTro.MainCanvas;
import game.cytaTro.TerrainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ShopScreen extends Screen {

    public static ShopScreen instance;

    private int selectedIndex;

    private static Vector shopItems = new Vector();
    private Vector visibleItems = new Vector();

    /**
     * Grid layout: 6 columns of 40-pixel cells with pointer input, 8 columns of 20 pixels
     * otherwise, set by each new instance.
     */
    private static int columns = 8;
    private static int pageCount;

    private static int cellSize;
    public static int cellOffsetX;
    public static int cellOffsetY;

    /**
     * Scroll target that scrollPos eases toward; the selection sets it in key mode, and dragging
     * sets it with the pointer.
     */
    public static int scrollMax;
    private static int scrollPos;
    private static int scrollVelocity;
    private static int scrollDelta;
    /**
     * Largest allowed scrollPos, rows * cellSize - 70; it can be negative, and the clamps then
     * keep scrollPos at 0.
     */
    private static int scrollLimit;

    private int screenWidth = MainCanvas.screenWidth;
    /**
     * Until setItems runs this is the item sheet's height over 16; setItems replaces it with the
     * filtered count, which bounds the left and right wrap.
     */
    private int itemCount = Icons.itemSheet.getHeight() / 16;
    private ScrollState nameText = new ScrollState(0, 1);
    private ScrollState priceText = new ScrollState(0, 1);

    ItemStats selectedItem;
    private String itemTitle = "";
    private String itemDescription = "";
    private String itemPrice = "";

    private static int savedScroll = 0;
    private static boolean scrollSaved = false;
    // Set by the right soft key: buy the selected item.
    boolean done;

    public ShopScreen()
    {
        this.rightCommand = new MenuItem(Strings.buyLabel(), new SetDoneAction(this));
        this.x = MainCanvas.screenWidth / 2 - 124;
        this.y = (MainCanvas.screenHeight - Menu.footerHeight) / 2 - 180;
        this.height = 360;
        this.padding = 6;
        this.title = Strings.screenTitle();
        this.initLayout();

        if (MainCanvas.hasPointerEvents)
        {
            columns = 6;
            cellOffsetX = 11;
            cellOffsetY = 5;
            cellSize = 40;
        }
        else
        {
            columns = 8;
            cellOffsetX = 0;
            cellOffsetY = 0;
            cellSize = 20;
        }
    }

    /**
     * Picks the center command from the item's two prices, where -1 means unset: both set gives a
     * Menu of gold and crystal buying, only sellPrice set gives crystal buying, anything else,
     * including no item, gives gold buying.
     */
    private void buildMenu() {
        MenuItem equipCmd = new MenuItem(Strings.goldBuyLabel(), new GoldBuyAction(this));
        MenuItem unequipCmd = new MenuItem(Strings.crystalBuyLabel(), new CrystalBuyAction(this));
        MenuItem menuCmd = new MenuItem("Menu", new SubMenuAction(equipCmd, unequipCmd));

        if (this.selectedItem != null) {
            if (this.selectedItem.sellPrice != -1 && this.selectedItem.cost != -1) {
                this.centerCommand = menuCmd;
                return;
            }
            if (this.selectedItem.cost == -1 && this.selectedItem.sellPrice != -1) {
                this.centerCommand = unequipCmd;
                return;
            }
        }
        this.centerCommand = equipCmd;
    }

    public final ItemStats currentItem(){
        return (ItemStats)this.visibleItems.elementAt(this.selectedIndex);
    }

    public final void setItems(Vector items) {
        this.selectedIndex = 0;
        // The caller's vector is kept as it is; only visibleItems is refilled.
        shopItems = items;

        this.visibleItems.removeAllElements();
        for (int i = 0; i < shopItems.size(); ++i) {
            ItemStats item;
            if ((item = (ItemStats)shopItems.elementAt(i)).kind == TerrainMidlet.myInfo.category) {
                this.visibleItems.addElement(item);
            }
        }

        this.itemCount = this.visibleItems.size();

        // Rows, rounded up.
        pageCount = this.visibleItems.size() / columns;
        if (this.visibleItems.size() % columns != 0) pageCount++;

        // For example 13 items in 6 columns give 3 rows, so with 40-pixel cells the limit is 3 *
        // 40 - 70 = 50.
        scrollLimit = pageCount * cellSize - 70;

        // An empty filtered list has no item to select.
        if (this.visibleItems.size() == 0) {
            this.selectedItem = null;
            this.itemTitle = this.itemDescription = this.itemPrice = "";
            return;
        }
        this.selectedItem = (ItemStats)this.visibleItems.elementAt(this.selectedIndex);
        this.itemTitle = this.selectedItem.describeBonuses();
        this.itemDescription = this.selectedItem.name;
        this.itemPrice = "Gi\u00e1: " + this.selectedItem.cost + Strings.goldUnit() + "(" + this.selectedItem.days + "ng\u00e0y)";
    }

    /**
     * Paints the grid row by row inside a 240 by 240 clip, moved up by scrollPos, then the
     * player's gold and gems and three text bars.
     */
    public final void onPaint(Graphics g) {
        super.onPaint(g);

        g.setColor(3832504);

        g.fillRoundRect(this.screenWidth / 2 - 120, this.y + 23, 240, 245, 6, 6);

        int gridIndex = this.selectedIndex;
        int gridY = this.y + 29;
        int gridX = this.screenWidth / 2 - 120;
        int colIndex = 0;
        int maxColumns = 0;
        g.setClip(gridX - 2, gridY - 2, 240, 240);
        g.translate(0, -scrollPos);
        g.setColor(16767817);

        for (int i = 0; i < this.visibleItems.size(); ++i) {
            ItemStats item = (ItemStats)this.visibleItems.elementAt(i);
            // maxColumns counts rows here: in pointer mode item 7 sits in column 1 of row 1, at
            // gridX + 40 + 11 and gridY + 40 + 5.
            int cellX = gridX + colIndex * cellSize + cellOffsetX;
            int cellY = gridY + maxColumns * cellSize + cellOffsetY;

            // The selection frame.
            if (i == gridIndex)
            {
                g.setColor(16767817);
                g.fillRect(
                        cellX - (MainCanvas.hasPointerEvents ? 12 : 2),
                        cellY - (MainCanvas.hasPointerEvents ? 12 : 2),
                        MainCanvas.hasPointerEvents ? 40 : 20,
                        MainCanvas.hasPointerEvents ? 40 : 20
                );

                // In key mode the target follows the selection, keeping its row 20 pixels below
                // the grid top: row 3 of 20-pixel cells gives 60 - 20 = 40.
                if (!MainCanvas.hasPointerEvents) scrollMax = cellY - (gridY + 20);
            }

            // new item
            if (item.isNew) {
                g.setColor(5612786);
                g.fillRect(cellX, cellY, 16, 16);
            }

            item.drawBadges(g, cellX, cellY);
            ++colIndex;
            if (colIndex == columns) {
                colIndex = 0;
                ++maxColumns;
            }
        }

        g.setClip(0, 0, 1000, 1000);
        g.translate(0, -g.getTranslateY());
        int textY = this.y + 275;
        int textX = this.screenWidth / 2 - 120;
        PlayerInfo info = TerrainMidlet.myInfo;
        String playerInfo = Strings.statsPrefix()+": " + info.gold + Strings.goldUnit() + "-" + info.gems + Strings.altUnit();
        int namelen = Fonts.labelFont.stringWidth(this.itemTitle);
        int pricelen = Fonts.labelFont.stringWidth(this.itemPrice);
        // A line wider than 225 pixels gets a marquee whose range is the overflow, width - 220,
        // passed to MathUtil.bounce.
        if (namelen > 225) {
            MathUtil.bounce(this.nameText, namelen - 220);
        }

        if (pricelen > 225) {
            MathUtil.bounce(this.priceText, pricelen - 220);
        }

        int nameX = this.nameText.value;
        int priceX = this.priceText.value;


        Fonts.labelFont.drawString(g, playerInfo, this.screenWidth / 2, textY - 1, 3);
        g.setColor(2378093);


        g.fillRoundRect(textX, textY + 14, 240, 16, 6, 6);
        g.fillRoundRect(textX, textY + 34, 240, 16, 6, 6);
        g.fillRoundRect(textX, textY + 54, 240, 16, 6, 6);

        g.setClip(textX, textY, 240, this.height);


        Fonts.headingFont.drawString(g, this.itemDescription, textX + 6, textY + 15, 0);
        Fonts.bodyFont.drawString(g, this.itemPrice, textX + 6 + priceX, textY + 35, 0);
        Fonts.bodyFont.drawString(g, this.itemTitle, textX + 6 + nameX, textY + 55, 0);
        this.drawPanel(g);
    }

    /**
     * Runs the center command deferred by the right soft key, then eases scrollPos toward
     * scrollMax a quarter of the gap per tick.
     */
    public final void onTick(){
        super.onTick();
        if (this.done) {
            this.done = false;
            this.centerCommand.action.perform();
        }
        if(scrollPos != scrollMax){
            scrollDelta = scrollMax - scrollPos << 2;
            scrollVelocity += scrollDelta;
            scrollPos += scrollVelocity >> 4;
            scrollVelocity &= 15;
        }

        // The upper clamp runs first, so a negative scrollLimit, as with one row of 40-pixel cells
        // (40 - 70 = -30), still leaves scrollPos at 0.
        if(scrollPos > scrollLimit){
            scrollPos = scrollLimit;
        }

        if(scrollPos < 0){
            scrollPos = 0;
        }
    }


    /**
     * Returns without changes on an empty grid, keeping the previous texts; otherwise rebuilds the
     * name, price and bonus texts and the center command.
     */
    private void refreshSelection()
    {
        // An empty grid has nothing to show.
        if (this.visibleItems.size() == 0) {
            return;
        }
        this.selectedItem = (ItemStats) this.visibleItems.elementAt(this.selectedIndex);

        this.itemTitle = this.selectedItem.describeBonuses();

        this.itemDescription = this.selectedItem.name + " (lvl " + this.selectedItem.rarity + ")";

        // The minus separates the two prices only when a cost is shown: cost 100 and sellPrice 5
        // give 100, goldUnit, -5, altUnit, while cost -1 gives just 5 and altUnit.
        String sellText = (this.selectedItem.cost == -1 ? "" : "-") + this.selectedItem.sellPrice + Strings.altUnit();

        if (this.selectedItem.sellPrice == -1) {
            sellText = "";
        }

        String costText = this.selectedItem.cost + Strings.goldUnit();

        if (this.selectedItem.cost == -1) {
            costText = "";
        }

        String daysText = this.selectedItem.days < 0 ? "" : "(" + this.selectedItem.days + Strings.daysUnit() + ")";

        this.itemPrice = Strings.priceLabel()+": " + costText + sellText + daysText;

        this.buildMenu();

        // Both marquees restart, so a short price is not left shifted by the last long one.
        this.nameText.value = 0;
        this.priceText.value = 0;
    }

    /**
     * Left and right wrap through itemCount; up and down jump one row and stop at the ends: with
     * 14 items and 6 columns, down from 10 gives 16, clamped to 13.
     */
    public final void onKey() {
        super.onKey();
        if (MainCanvas.keyDown[4])  // LEFT
        {
            MainCanvas.keyDown[4] = false;

            this.selectedIndex--;
            if (this.selectedIndex < 0) {
                this.selectedIndex = this.itemCount - 1;
            }

            this.refreshSelection();
        }

        if (MainCanvas.keyDown[6])  // RIGHT
        {
            MainCanvas.keyDown[6] = false;

            this.selectedIndex++;
            if (this.selectedIndex > this.itemCount - 1) {
                this.selectedIndex = 0;
            }

            this.refreshSelection();
        }

        if (MainCanvas.keyDown[8])  // DOWN
        {
            MainCanvas.keyDown[8] = false;

            this.selectedIndex += columns;
            if (this.selectedIndex > this.itemCount - 1) {
                this.selectedIndex = this.itemCount - 1;
            }

            this.refreshSelection();
        }

        if (MainCanvas.keyDown[2])  // UP
        {
            MainCanvas.keyDown[2] = false;

            this.selectedIndex -= columns;
            if (this.selectedIndex < 0) {
                this.selectedIndex = 0;
            }
            this.refreshSelection();
        }

        // Dragging scrolls the grid.
        if (MainCanvas.pointerHeld)
        {
            int rows = pageCount;

            if (!scrollSaved)
            {
                savedScroll = scrollPos;
                scrollSaved = true;
            }

            // Saved scroll plus the press-to-pointer distance, clamped to 0 and rows * 40 - 40,
            // for example 80 for 3 rows; onTick also applies scrollLimit.
            scrollMax = (savedScroll + (MainCanvas.pressY - MainCanvas.pointerY));
            if (scrollMax < 0) scrollMax = 0;

            if (scrollMax > rows * 40 - 40) scrollMax = rows * 40 - 40;
        }

        if (MainCanvas.pointerReleased)
        {
            int panelY = this.y;
            int panelX = this.x;
            scrollSaved = false;
            int hitIndex = -1;
            // A release within 10 pixels of the press inside the grid counts as a tap; anything
            // else leaves hitIndex at -1 and ends here.
            if (Math.abs(MainCanvas.pressY - MainCanvas.pointerY) < 10)
            {
                if (MainCanvas.isPointerInRect(panelX, panelY + 20, 240, 240))
                {
                    // Row from the tap's y plus the scroll, column from its x past an 8-pixel
                    // margin: with 40-pixel cells and 6 columns, offsets 110 and 95 give row 2,
                    // column 2, index 14.
                    hitIndex = (scrollMax + MainCanvas.pointerY - panelY - 20) / cellSize * columns + (MainCanvas.pointerX - panelX - 8) / cellSize;
                }
            }

            if (hitIndex == -1) {
                return;
            }

            if (hitIndex == this.selectedIndex && this.centerCommand != null) {
                this.centerCommand.action.perform();
            }

            // The hit index is clamped to the visible items, so a tap on an empty cell past the
            // end selects the last item.
            this.selectedIndex = hitIndex;
            if (this.selectedIndex < 0) {
                this.selectedIndex = 0;
            }

            if (this.selectedIndex > this.visibleItems.size() - 1) {
                this.selectedIndex = this.visibleItems.size() - 1;
            }

            this.refreshSelection();
        }
    }

    public final void onEnter(Menu previous){
        super.onEnter(previous);
        // refreshSelection also rebuilds the menu.
        scrollMax = 0;
        // buildMenu runs by itself so the center command is set even when the grid is empty and
        // refreshSelection returns early.
        this.buildMenu();
        this.refreshSelection();
    }
}
