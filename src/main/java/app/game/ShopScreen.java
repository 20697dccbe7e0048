/*
 * Shop grid limited to the player's slot. setItems keeps the full list and copies into
 * visibleItems only the items whose slotType matches myInfo.slot, then counts rows and scrollMax.
 * Key or tap selection changes go through refreshSelection, which rebuilds the info lines and, via
 * buildMenu, the centre command. update runs a requested centre action and eases the static
 * scroll. The layout statics set by the constructor are read by InventoryScreen as well.
 */
package app.game;

import app.selnoVo.MainCanvas;
import app.selnoVo.TerrainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ShopScreen extends Screen {

    public static ShopScreen instance;
    private int selectedIndex;
    /**
     * Unfiltered list from the last setItems, shared across instances.
     */
    private static Vector allItems = new Vector();
    /**
     * Width taken at construction and used for all layout here.
     */
    private int screenWidth = MainCanvas.screenWidth;
    /**
     * 6 columns of 40 px with pointer input, 8 columns of 20 px without.
     */
    private static int columns = 8;
    private static int pageCount;
    private static int cellSize;
    public static int iconOffsetX;
    public static int iconOffsetY;
    /**
     * InventoryScreen.reloadItems also resets this to 0 when its list was empty.
     */
    public static int scrollOffsetTarget;
    private static int scrollOffset;
    private static int scrollVelocity;
    private static int scrollDelta;
    private static int scrollMax;
    /**
     * The items of the player's slot; selectedIndex indexes this list.
     */
    private Vector visibleItems;
    /**
     * Starts as the number of 16 px rows in Scene.iconSheet (a 160 px sheet gives 10) and becomes
     * the visible count in setItems. Key wrapping uses it.
     */
    private int itemCount;
    /**
     * Their values are the horizontal offsets of the scrolling price line and name line.
     */
    private Scroller nameScroll;
    private Scroller infoScroll;
    /**
     * Null when the filtered list is empty.
     */
    Gear selectedItem;
    private String nameText;
    private String titleText;
    private String detailText;
    /**
     * scrollOffset at the moment the current drag started.
     */
    private static int savedScroll;
    private static boolean scrollStarted;
    // Set by the right soft key: buy the selected item.
    boolean actionRequested;
    
    public ShopScreen() {
        this.visibleItems = new Vector();
        this.itemCount = Scene.iconSheet.getHeight() / 16;
        this.nameScroll = new Scroller(0, 1);
        this.infoScroll = new Scroller(0, 1);
        this.nameText = "";
        this.titleText = "";
        this.detailText = "";
        this.rightCommand = new MenuItem(Strings.useLabel(), new SetFlagAction(this));
        this.x = MainCanvas.screenWidth / 2 - 124;
        // The panel is 360 px high, centred above the soft bar, 20 px taller than the inventory
        // panel.
        this.y = (MainCanvas.screenHeight - Scene.softBarHeight) / 2 - 180;
        this.height = 360;
        this.margin = 6;
        this.title = Strings.shopTitle();
        this.setup();
        if (MainCanvas.hasPointerEvents) {
            ShopScreen.columns = 6;
            ShopScreen.iconOffsetX = 11;
            ShopScreen.iconOffsetY = 5;
            ShopScreen.cellSize = 40;
        } else {
            ShopScreen.columns = 8;
            ShopScreen.iconOffsetX = 0;
            ShopScreen.iconOffsetY = 0;
            ShopScreen.cellSize = 20;
        }
    }
    
    /**
     * Chooses the centre command from the selected item's two prices, where -1 means that price is
     * absent. Both present gives a submenu holding the BuyWithGoldAction and BuyWithCrystalsAction
     * items; only rank gives the crystals item alone; anything else, including no selection, gives
     * the gold item.
     */
    private void buildMenu() {
        MenuItem equip = new MenuItem(Strings.equipLabel(), new BuyWithGoldAction(this));
        MenuItem unequip = new MenuItem(Strings.unequipLabel(), new BuyWithCrystalsAction(this));
        MenuItem upgrade = new MenuItem("Menu", new SubmenuAction(equip, unequip));
        if (this.selectedItem != null) {
            if (this.selectedItem.rank != -1 && this.selectedItem.index != -1) {
                this.centerCommand = upgrade;
                return;
            }
            if (this.selectedItem.index == -1 && this.selectedItem.rank != -1) {
                this.centerCommand = unequip;
                return;
            }
        }
        this.centerCommand = equip;
    }

    
    /**
     * Has no empty check: the grid must hold at least one item, or elementAt throws.
     */
    public final Gear getSelectedItem() {
        return (Gear)this.visibleItems.elementAt(this.selectedIndex);
    }
    
    /**
     * Replaces the shop list and resets the selection to the first item.
     */
    public final void setItems(Vector v) {
        this.selectedIndex = 0;
        // The previously held vector is dropped as it is, so the caller's vector is never emptied.
        ShopScreen.allItems = v;
        this.visibleItems.removeAllElements();
        for (int i = 0; i < ShopScreen.allItems.size(); ++i) {
            Gear item = (Gear)ShopScreen.allItems.elementAt(i);
            if (item.slotType != TerrainMidlet.myInfo.slot) continue;
            this.visibleItems.addElement(item);
        }
        this.itemCount = this.visibleItems.size();
        // Rounded-up row count; scrollMax is rows times cellSize less 70, so 14 items in 6 columns
        // give 3 rows and 120 - 70 = 50.
        pageCount = this.visibleItems.size() / columns;
        if (this.visibleItems.size() % columns != 0) {
            ++pageCount;
        }
        scrollMax = pageCount * cellSize - 70;
        // With no item of the player's slot the grid stays empty and nothing is selected.
        if (this.visibleItems.size() == 0) {
            this.selectedItem = null;
            this.nameText = this.titleText = this.detailText = "";
            return;
        }
        // This first detail text uses its own format until refreshSelection replaces it. The
        // centre command is not rebuilt here.
        this.selectedItem = (Gear)this.visibleItems.elementAt(this.selectedIndex);
        this.nameText = this.selectedItem.describePacked();
        this.titleText = this.selectedItem.itemName;
        this.detailText = "Giá: " + this.selectedItem.index + Strings.currencyUnit() + "(" + this.selectedItem.expiryDays + "ngày)";
    }

    public final void paint(Graphics g) {
        super.paint(g);
        g.setColor(3832504);
        g.fillRoundRect(this.screenWidth / 2 - 120, this.y + 23, 240, 245, 6, 6);
        int idx = this.selectedIndex;
        int startY = this.y + 29;
        int startX = this.screenWidth / 2 - 120;
        int col = 0;
        int row = 0;
        // As in InventoryScreen, the grid is clipped to 240 px and shifted up by scrollOffset.
        g.setClip(startX - 2, startY - 2, 240, 240);
        g.translate(0, -scrollOffset);
        g.setColor(16767817);
        for (int i = 0; i < this.visibleItems.size(); ++i) {
            Gear item = (Gear)this.visibleItems.elementAt(i);
            int x = startX + col * cellSize + iconOffsetX;
            int y = startY + row * cellSize + iconOffsetY;
            if (i == idx) {
                // a levelInverted cell drawn before may have changed the colour
                g.setColor(16767817);
                g.fillRect(x - (MainCanvas.hasPointerEvents ? 12 : 2), y - (MainCanvas.hasPointerEvents ? 12 : 2), MainCanvas.hasPointerEvents ? 40 : 20, MainCanvas.hasPointerEvents ? 40 : 20);
                // Without pointer input the target keeps the selected cell 20 px below the grid
                // top: index 50 in 8 columns of 20 px is row 6, so the target is 120 - 20 = 100.
                if (!MainCanvas.hasPointerEvents) {
                    scrollOffsetTarget = y - (startY + 20);
                }
            }
            if (item.levelInverted) {
                g.setColor(5612786);
                g.fillRect(x, y, 16, 16);
            }
            item.drawIcon(g, x, y);
            if (++col != columns) continue;
            col = 0;
            ++row;
        }
        // Undoes the grid clip and vertical shift before drawing the info area.
        g.setClip(0, 0, 1000, 1000);
        g.translate(0, -g.getTranslateY());
        int infoY = this.y + 275;
        int infoX = this.screenWidth / 2 - 120;
        GameState my = TerrainMidlet.myInfo;
        String playerStatus = Strings.balanceLabel() + ": " + my.gold + Strings.currencyUnit() + "-" + my.crystals + Strings.secondCurrencyUnit();
        int nameW = Fonts.textFont.stringWidth(this.nameText);
        int detailW = Fonts.textFont.stringWidth(this.detailText);
        // A line wider than 225 px has its scroller stepped with the overflow past 220 as the
        // range, and the scroller's value is added to that line's x.
        if (nameW > 225) {
            GameUtil.stepOscillator(this.nameScroll, nameW - 220);
        }
        if (detailW > 225) {
            GameUtil.stepOscillator(this.infoScroll, detailW - 220);
        }
        int nameOffset = this.nameScroll.value;
        int detailOffset = this.infoScroll.value;
        Fonts.textFont.drawString(g, playerStatus, this.screenWidth / 2, infoY - 1, 3);
        g.setColor(2378093);
        // Three 16 px bars, 20 px apart, hold the title, the price line and the packed
        // description.
        g.fillRoundRect(infoX, infoY + 14, 240, 16, 6, 6);
        g.fillRoundRect(infoX, infoY + 34, 240, 16, 6, 6);
        g.fillRoundRect(infoX, infoY + 54, 240, 16, 6, 6);
        // Clips to the info column so shifted text is cut at the bar width.
        g.setClip(infoX, infoY, 240, this.height);
        Fonts.labelFont.drawString(g, this.titleText, infoX + 6, infoY + 15, 0);
        Fonts.smallFont.drawString(g, this.detailText, infoX + 6 + detailOffset, infoY + 35, 0);
        Fonts.smallFont.drawString(g, this.nameText, infoX + 6 + nameOffset, infoY + 55, 0);
        this.paintCommands(g);
    }

    public final void update() {
        super.update();
        // Relies on centerCommand, which buildMenu sets in every onEnter.
        if (this.actionRequested) {
            this.actionRequested = false;
            this.centerCommand.action.run();
        }
        // Same quarter-gap easing as RoomListScreen.
        if (scrollOffset != scrollOffsetTarget) {
            scrollDelta = (scrollOffsetTarget - scrollOffset) << 2;
            scrollVelocity += scrollDelta;
            scrollOffset += scrollVelocity >> 4;
            scrollVelocity &= 0xF;
        }
        // The zero clamp runs last, so a short list with a negative scrollMax stays at 0.
        if (scrollOffset > scrollMax) {
            scrollOffset = scrollMax;
        }
        if (scrollOffset < 0) {
            scrollOffset = 0;
        }
    }

    private void refreshSelection() {
        // An empty grid has nothing to show.
        if (this.visibleItems.size() == 0) {
            return;
        }
        this.selectedItem = (Gear)this.visibleItems.elementAt(this.selectedIndex);
        this.nameText = this.selectedItem.describePacked();
        this.titleText = this.selectedItem.itemName + " (lvl " + this.selectedItem.quality + ")";
        // "-" joins rank after index when both are present; a -1 drops that part, and a negative
        // expiryDays drops the days. Index 500, rank 20 and expiry 7 give 500, -20 and (7) with
        // their units; index -1, rank 20 and expiry -1 give only 20 with the second unit.
        String rankStr = (this.selectedItem.index == -1 ? "" : "-") + this.selectedItem.rank + Strings.secondCurrencyUnit();
        if (this.selectedItem.rank == -1) {
            rankStr = "";
        }
        String indexStr = this.selectedItem.index + Strings.currencyUnit();
        if (this.selectedItem.index == -1) {
            indexStr = "";
        }
        String expiryStr = this.selectedItem.expiryDays < 0 ? "" : "(" + this.selectedItem.expiryDays + Strings.daysUnit() + ")";
        this.detailText = Strings.priceLabel() + ": " + indexStr + rankStr + expiryStr;
        // buildMenu runs after selectedItem changes so the centre command matches the new item's
        // prices.
        this.buildMenu();
        // Both texts restart scrolling, so a short one is not left shifted.
        this.nameScroll.value = 0;
        this.infoScroll.value = 0;
    }

    public final void processInput() {
        super.processInput();
        // keyDown[4] and keyDown[6] step by one and wrap using itemCount; keyDown[8] and
        // keyDown[2] move by a row and stop at the ends. With an empty list refreshSelection
        // returns at once.
        if (MainCanvas.keyDown[4]) {
            MainCanvas.keyDown[4] = false;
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
            this.selectedIndex += columns;
            if (this.selectedIndex > this.itemCount - 1) {
                this.selectedIndex = this.itemCount - 1;
            }
            this.refreshSelection();
        }
        if (MainCanvas.keyDown[2]) {
            MainCanvas.keyDown[2] = false;
            this.selectedIndex -= columns;
            if (this.selectedIndex < 0) {
                this.selectedIndex = 0;
            }
            this.refreshSelection();
        }
        // Like InventoryScreen, the target follows the finger from the offset saved on the first
        // held frame and is clamped with a fixed 40 px row.
        if (MainCanvas.pointerHeld) {
            int maxRows = pageCount;
            if (!scrollStarted) {
                savedScroll = scrollOffset;
                scrollStarted = true;
            }
            scrollOffsetTarget = savedScroll + MainCanvas.pointerStartY - MainCanvas.pointerY;
            if (scrollOffsetTarget < 0) {
                scrollOffsetTarget = 0;
            }
            if (scrollOffsetTarget > maxRows * 40 - 40) {
                scrollOffsetTarget = maxRows * 40 - 40;
            }
        }
        if (MainCanvas.pointerReleased) {
            int py = this.y;
            int px = this.x;
            scrollStarted = false;
            int select = -1;
            // A release that moved less than 10 px inside the grid maps to a cell after 8 px left
            // and 20 px top insets, adding scrollOffsetTarget for the rows scrolled away.
            if (Math.abs(MainCanvas.pointerStartY - MainCanvas.pointerY) < 10 && MainCanvas.isPointerInRect(px, py + 20, 240, 240)) {
                int row = (scrollOffsetTarget + MainCanvas.pointerY - py - 20) / cellSize;
                int col = (MainCanvas.pointerX - px - 8) / cellSize;
                select = row * columns + col;
            }
            if (select == -1) {
                return;
            }
            // A tap on the selected cell runs the centre command before the selection is set
            // again.
            if (select == this.selectedIndex && this.centerCommand != null) {
                this.centerCommand.action.run();
            }
            this.selectedIndex = select;
            if (this.selectedIndex < 0) {
                this.selectedIndex = 0;
            }
            // Taps past the last item are clamped to it.
            if (this.selectedIndex > this.visibleItems.size() - 1) {
                this.selectedIndex = this.visibleItems.size() - 1;
            }
            this.refreshSelection();
        }
    }

    /**
     * Starts at the top. buildMenu runs first so an empty grid still gets a centre command,
     * because refreshSelection then returns early.
     */
    public final void onEnter(Scene exit) {
        super.onEnter(exit);
        ShopScreen.scrollOffsetTarget = 0;
        this.buildMenu();
        this.refreshSelection();
    }

}
