/*
 * Shows a grid of purchasable catalogue items and a price panel, and turns selection changes into
 * buy commands. setItems filters a catalogue vector down to the player's slot, sizes the grid and
 * selects the first entry. handleInput moves selectedIndex by keys or taps, and refreshSelection
 * rebuilds the texts and the center command from it. update eases scrollOffset toward
 * scrollTarget, which paint derives from the highlighted cell. Most layout and scroll fields are
 * static, so every instance shares them.
 */
package game;

import game.selnoVo.GameCanvas;
import game.selnoVo.TerrainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The gear shop: the catalogue items of the player's kind (ItemStats), bought with gold or
 * crystal; the right soft key buys the selected one.
 */
public final class GearShopScreen extends Screen {

    public static GearShopScreen instance;
    /**
     * Index into visibleItems, not into the full catalogue.
     */
    private int selectedIndex;
    private static Vector allItems = new Vector();
    /**
     * Read once at construction; later canvas size changes are not picked up.
     */
    private int screenWidth = GameCanvas.screenWidth;
    /**
     * 8 for keys, 6 on touch screens; the constructor sets it.
     */
    private static int columns = 8;
    /**
     * Number of grid rows, ceil(items / columns), despite the name.
     */
    private static int pageCount;
    private static int cellSize;
    public static int offsetX;
    public static int offsetY;
    /**
     * Where scrollOffset is eased to; paint sets it from the highlighted cell on keys, and
     * dragging sets it on touch.
     */
    public static int scrollTarget;
    private static int scrollOffset;
    /**
     * Keeps only the low 4 bits between frames, the sub-pixel remainder of the easing.
     */
    private static int scrollVelocity;
    private static int scrollDelta;
    /**
     * Can be negative for short grids: 2 key rows give 2*20-70 = -30, and update's second clamp
     * then pins the offset at 0.
     */
    private static int scrollMax;
    private Vector visibleItems;
    /**
     * Until setItems runs this is the number of 16-pixel icons in the sheet; afterwards it is the
     * visible item count, which key navigation wraps on.
     */
    private int itemCount;
    private ScrollState nameScroll;
    private ScrollState infoScroll;
    /**
     * Null whenever the grid is empty; the buy actions check it before sending.
     */
    ItemStats selectedItem;
    private String nameText;
    private String titleText;
    private String detailText;
    private static int savedScroll;
    private static boolean scrollStarted;
    // Set by the right soft key: buy the selected item.
    boolean enabled;
    
    /**
     * Artwork.itemIconSheet must already be loaded, or the getHeight call throws a
     * NullPointerException.
     */
    public GearShopScreen() {
        this.visibleItems = new Vector();
        this.itemCount = Artwork.itemIconSheet.getHeight() / 16;
        this.nameScroll = new ScrollState(0, 1);
        this.infoScroll = new ScrollState(0, 1);
        this.nameText = "";
        this.titleText = "";
        this.detailText = "";
        this.rightCommand = new MenuItem(Strings.useLabel(), new SetFlagAction(this));
        // Subtracting 124 centres a 248-pixel panel horizontally; the y line centres the 360-pixel
        // height in the space above the bar.
        this.x = GameCanvas.screenWidth / 2 - 124;
        this.y = (GameCanvas.screenHeight - UiRenderer.barHeight) / 2 - 180;
        this.height = 360;
        this.margin = 6;
        this.title = Strings.shopTitle();
        this.initLayout();
        // Touch uses 6 cells of 40 px, 240 px in all, with the 16-pixel icon inset by 11 and 5;
        // keys use 8 cells of 20 px.
        if (GameCanvas.hasTouch) {
            GearShopScreen.columns = 6;
            GearShopScreen.offsetX = 11;
            GearShopScreen.offsetY = 5;
            GearShopScreen.cellSize = 40;
        } else {
            GearShopScreen.columns = 8;
            GearShopScreen.offsetX = 0;
            GearShopScreen.offsetY = 0;
            GearShopScreen.cellSize = 20;
        }
    }
    
    /**
     * position is the gold price and cost the crystal price, and -1 marks either as absent. Both
     * present gives a submenu offering both, crystal alone gives the crystal buy, and any other
     * case, including no selection, gives the gold buy.
     */
    private void buildMenu() {
        MenuItem equip = new MenuItem(Strings.buyWithGoldLabel(), new BuyWithGoldAction(this));
        MenuItem unequip = new MenuItem(Strings.buyWithCrystalLabel(), new BuyWithCrystalAction(this));
        MenuItem upgrade = new MenuItem("Menu", new SubmenuAction(equip, unequip));
        if (this.selectedItem != null) {
            if (this.selectedItem.cost != -1 && this.selectedItem.position != -1) {
                this.centerCommand = upgrade;
                return;
            }
            if (this.selectedItem.position == -1 && this.selectedItem.cost != -1) {
                this.centerCommand = unequip;
                return;
            }
        }
        this.centerCommand = equip;
    }

    
    public final ItemStats getSelectedItem() {
        return (ItemStats)this.visibleItems.elementAt(this.selectedIndex);
    }
    
    public final void setItems(Vector v) {
        this.selectedIndex = 0;
        // The previously held vector is dropped as it is, so the caller's vector is never emptied.
        GearShopScreen.allItems = v;
        this.visibleItems.removeAllElements();
        for (int i = 0; i < GearShopScreen.allItems.size(); ++i) {
            ItemStats item = (ItemStats)GearShopScreen.allItems.elementAt(i);
            // Only items whose regionIndex matches the player's slot are listed.
            if (item.regionIndex != TerrainMidlet.myInfo.slot) continue;
            this.visibleItems.addElement(item);
        }
        this.itemCount = this.visibleItems.size();
        // Rounded up: 13 items in 8 columns give 1 row, plus 1 for the remainder, so 2 rows.
        pageCount = this.visibleItems.size() / columns;
        if (this.visibleItems.size() % columns != 0) {
            ++pageCount;
        }
        // The 70 leaves part of the 240-pixel view in use at full scroll: 20 touch items make 4
        // rows, so 4*40-70 = 90.
        scrollMax = pageCount * cellSize - 70;
        // When no item matches the slot the grid is empty and nothing is selected.
        if (this.visibleItems.size() == 0) {
            this.selectedItem = null;
            this.nameText = this.titleText = this.detailText = "";
            return;
        }
        // selectedIndex was reset to 0 above, so this is always the first visible item.
        this.selectedItem = (ItemStats)this.visibleItems.elementAt(this.selectedIndex);
        this.nameText = this.selectedItem.describeRawValues();
        this.titleText = this.selectedItem.textCache;
        // A short form; refreshSelection, run on entry and on every move, replaces it with the
        // full price line.
        this.detailText = "Giá: " + this.selectedItem.position + Strings.currencyUnit() + "(" + this.selectedItem.dayCounter + "ngày)";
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
        // Clips to the 240-pixel grid area, and the translate scrolls the grid up by scrollOffset.
        g.setClip(startX - 2, startY - 2, 240, 240);
        g.translate(0, -scrollOffset);
        g.setColor(16767817);
        for (int i = 0; i < this.visibleItems.size(); ++i) {
            ItemStats item = (ItemStats)this.visibleItems.elementAt(i);
            // Cells fill left to right, and row advances after every columns cells.
            int x = startX + col * cellSize + offsetX;
            int y = startY + row * cellSize + offsetY;
            if (i == idx) {
                // a numbered cell drawn before may have changed the colour
                g.setColor(16767817);
                // Touch highlights a 40-pixel square starting 12 px up and left of the icon; keys
                // use a 20-pixel square starting 2 px out.
                g.fillRect(x - (GameCanvas.hasTouch ? 12 : 2), y - (GameCanvas.hasTouch ? 12 : 2), GameCanvas.hasTouch ? 40 : 20, GameCanvas.hasTouch ? 40 : 20);
                if (!GameCanvas.hasTouch) {
                    // Keeps the highlighted row one row below the top: row 3 gives 3*20-20 = 40,
                    // and row 0 gives -20, which update clamps to 0.
                    scrollTarget = y - (startY + 20);
                }
            }
            if (item.numbered) {
                g.setColor(5612786);
                g.fillRect(x, y, 16, 16);
            }
            item.drawBadge(g, x, y);
            if (++col != columns) continue;
            col = 0;
            ++row;
        }
        g.setClip(0, 0, 1000, 1000);
        // Undoes the scroll translate so the info panel below is drawn at fixed positions.
        g.translate(0, -g.getTranslateY());
        int infoY = this.y + 275;
        int infoX = this.screenWidth / 2 - 120;
        PlayerInfo my = TerrainMidlet.myInfo;
        String playerStatus = Strings.accountLabel() + ": " + my.gold + Strings.currencyUnit() + "-" + my.crystal + Strings.secondCurrencyUnit();
        int nameW = TextRenderer.normal.stringWidth(this.nameText);
        int detailW = TextRenderer.normal.stringWidth(this.detailText);
        // Only texts wider than 225 px have their scroll state advanced, over a range of width
        // minus 220; shorter texts keep offset 0, set by refreshSelection.
        if (nameW > 225) {
            MathUtil.oscillate(this.nameScroll, nameW - 220);
        }
        if (detailW > 225) {
            MathUtil.oscillate(this.infoScroll, detailW - 220);
        }
        int nameOffset = this.nameScroll.offset;
        int detailOffset = this.infoScroll.offset;
        TextRenderer.normal.drawString(g, playerStatus, this.screenWidth / 2, infoY - 1, 3);
        g.setColor(2378093);
        g.fillRoundRect(infoX, infoY + 14, 240, 16, 6, 6);
        g.fillRoundRect(infoX, infoY + 34, 240, 16, 6, 6);
        g.fillRoundRect(infoX, infoY + 54, 240, 16, 6, 6);
        // Clips to the 240-pixel column so scrolled text does not run past the rounded rows.
        g.setClip(infoX, infoY, 240, this.height);
        TextRenderer.levelFont.drawString(g, this.titleText, infoX + 6, infoY + 15, 0);
        TextRenderer.smallFont.drawString(g, this.detailText, infoX + 6 + detailOffset, infoY + 35, 0);
        TextRenderer.smallFont.drawString(g, this.nameText, infoX + 6 + nameOffset, infoY + 55, 0);
        this.drawCommands(g);
    }

    public final void update() {
        super.update();
        // The flag is cleared before the action runs, so one key press buys at most once.
        if (this.enabled) {
            this.enabled = false;
            this.centerCommand.action.update();
        }
        // Same quarter-gap easing as RoomListScreen.
        if (scrollOffset != scrollTarget) {
            // Each frame adds a quarter of the gap, scaled by 16. Going from 0 to 40 gives 160>>4
            // = 10 px, and the next gap of 30 gives 120>>4 = 7 px with 8 kept as remainder.
            scrollDelta = (scrollTarget - scrollOffset) << 2;
            scrollVelocity += scrollDelta;
            scrollOffset += scrollVelocity >> 4;
            scrollVelocity &= 0xF;
        }
        if (scrollOffset > scrollMax) {
            scrollOffset = scrollMax;
        }
        if (scrollOffset < 0) {
            scrollOffset = 0;
        }
    }

    /**
     * selectedIndex must be within visibleItems here; the early return only covers the empty grid.
     */
    private void refreshSelection() {
        // An empty grid has no selection to show.
        if (this.visibleItems.size() == 0) {
            return;
        }
        this.selectedItem = (ItemStats)this.visibleItems.elementAt(this.selectedIndex);
        this.nameText = this.selectedItem.describeRawValues();
        this.titleText = this.selectedItem.textCache + " (lvl " + this.selectedItem.repeat + ")";
        // -1 means absent for cost, position and negative expiry, and absent parts are left out. cost
        // gets a "-" separator only when a position price precedes it.
        String rankStr = (this.selectedItem.position == -1 ? "" : "-") + this.selectedItem.cost + Strings.secondCurrencyUnit();
        if (this.selectedItem.cost == -1) {
            rankStr = "";
        }
        String indexStr = this.selectedItem.position + Strings.currencyUnit();
        if (this.selectedItem.position == -1) {
            indexStr = "";
        }
        String expiryStr = this.selectedItem.dayCounter < 0 ? "" : "(" + this.selectedItem.dayCounter + Strings.daysUnit() + ")";
        this.detailText = Strings.priceLabel() + ": " + indexStr + rankStr + expiryStr;
        // Runs after selectedItem is updated, so the center command matches the new selection's
        // prices.
        this.buildMenu();
        // The name and detail texts restart scrolling.
        this.nameScroll.offset = 0;
        this.infoScroll.offset = 0;
    }

    public final void handleInput() {
        super.handleInput();
        if (GameCanvas.keysPressed[4]) {
            GameCanvas.keysPressed[4] = false;
            // Left and right wrap around the ends; up and down move a whole row and stop at the
            // first or last item.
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
            // Example: 13 items and index 6 gives 14, clamped to 12.
            this.selectedIndex += columns;
            if (this.selectedIndex > this.itemCount - 1) {
                this.selectedIndex = this.itemCount - 1;
            }
            this.refreshSelection();
        }
        if (GameCanvas.keysPressed[2]) {
            GameCanvas.keysPressed[2] = false;
            this.selectedIndex -= columns;
            if (this.selectedIndex < 0) {
                this.selectedIndex = 0;
            }
            this.refreshSelection();
        }
        if (GameCanvas.pointerDown) {
            int maxRows = pageCount;
            if (!scrollStarted) {
                savedScroll = scrollOffset;
                scrollStarted = true;
            }
            // Dragging up by 30 px raises the target by 30 from the offset held when the drag
            // began.
            scrollTarget = savedScroll + GameCanvas.pointerPressY - GameCanvas.pointerY;
            if (scrollTarget < 0) {
                scrollTarget = 0;
            }
            // This bound counts 40-pixel rows whatever cellSize is: 4 rows give 120.
            if (scrollTarget > maxRows * 40 - 40) {
                scrollTarget = maxRows * 40 - 40;
            }
        }
        if (GameCanvas.pointerReleased) {
            int py = this.y;
            int px = this.x;
            scrollStarted = false;
            int select = -1;
            // A tap is a press and release less than 10 px apart, inside the 240-pixel square
            // below the title.
            if (Math.abs(GameCanvas.pointerPressY - GameCanvas.pointerY) < 10 && GameCanvas.isPointerInRect(px, py + 20, 240, 240)) {
                // Adding scrollTarget maps screen y back to grid y. A touch hit 130 px down the
                // grid and 93 px from the panel edge gives row 3 and col 2, so cell 3*6+2 = 20.
                int row = (scrollTarget + GameCanvas.pointerY - py - 20) / cellSize;
                // Columns are measured from an 8 px margin, ignoring offsetX.
                int col = (GameCanvas.pointerX - px - 8) / cellSize;
                select = row * columns + col;
            }
            if (select == -1) {
                return;
            }
            // Tapping the already highlighted cell runs its buy command; the selection is then set
            // again as usual.
            if (select == this.selectedIndex && this.centerCommand != null) {
                this.centerCommand.action.update();
            }
            this.selectedIndex = select;
            if (this.selectedIndex < 0) {
                this.selectedIndex = 0;
            }
            if (this.selectedIndex > this.visibleItems.size() - 1) {
                this.selectedIndex = this.visibleItems.size() - 1;
            }
            this.refreshSelection();
        }
    }

    public final void onEnter(UiRenderer exit) {
        super.onEnter(exit);
        // Each entry starts the grid at the top; refreshSelection rebuilds the menu once more with
        // the current item.
        GearShopScreen.scrollTarget = 0;
        this.buildMenu();
        this.refreshSelection();
    }

}
