/*
 * Shows the GemItem entries whose type equals the player's current row as a scrolling icon grid,
 * with the selected item's name, price and gem texts in a box below. setItems filters the list and
 * sizes the grid. handleInput moves selectedIndex by keys or taps and calls refreshText, which
 * rebuilds the texts and, through buildMenu, the purchase menu. update eases scrollY toward
 * scrollPosition and runs the menu action when changed is set, and paint draws the grid shifted by
 * scrollY. Layout sizes and scroll state are static, so every instance shares them and the newest
 * constructor sets them.
 */
package app;

import app.vellaRo.MainCanvas;
import app.vellaRo.TerrainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class InventoryScreen extends BaseScreen {
    public static InventoryScreen instance;
    /**
     * Index into visible, not into allItems.
     */
    private int selectedIndex;
    /**
     * Last list given to setItems, before it is filtered by row.
     */
    private static Vector allItems = new Vector();
    private int screenW;
    /**
     * The constructor sets 6 with pointer input or 8 otherwise.
     */
    private static int columns;
    /**
     * Grid rows from setItems, rounded up so a partly filled last row counts.
     */
    private static int rows;
    private static int cellSize;
    public static int iconOffsetX;
    public static int iconOffsetY;
    /**
     * Target offset that update eases scrollY toward. Set by paint for key selection and by
     * dragging, and reset to 0 by onEnter.
     */
    public static int scrollPosition;
    private static int scrollY;
    /**
     * Carries a remainder below 16 between updates, so small gaps still advance over several
     * frames.
     */
    private static int scrollVelocity;
    private static int scrollDelta;
    /**
     * Upper clamp for scrollY. It is negative for a short list, where the later clamp to 0 wins.
     */
    private static int scrollLimit;
    private Vector visible;
    /**
     * Item count used to wrap key selection. It is seeded from the icon sheet height divided by 16
     * until setItems sets it to the filtered size.
     */
    private int count;
    /**
     * Drives the horizontal shift of the gem text line in paint.
     */
    private ScrollState nameScroll;
    /**
     * Drives the horizontal shift of the price line in paint.
     */
    private ScrollState priceScroll;
    /**
     * Selected item, or null after setItems finds no match.
     */
    GemItem current;
    // Set by the right soft key: buy the selected item.
    boolean changed;
    private String gemText;
    private String nameText;
    private String priceText;
    /**
     * scrollY at the start of the current drag. It stays valid while scrollActive is true, and the
     * end of a tap clears that flag.
     */
    private static int scrollSaved;
    private static boolean scrollActive;

    public InventoryScreen() {
        this.screenW = MainCanvas.screenWidth;
        this.visible = new Vector();
        this.count = ImageHolder.iconSheet.getHeight() / 16;
        this.nameScroll = new ScrollState(0, 1);
        this.priceScroll = new ScrollState(0, 1);
        this.gemText = "";
        this.nameText = "";
        this.priceText = "";
        super.cancelItem = new MenuItem(StatLabels.buyLabel(), new SetFlagAction(this));
        // The box is 248 wide around the centre, and its 360 height is centred in the space above
        // the footer: (H - footer) / 2 - 180.
        super.x = MainCanvas.screenWidth / 2 - 124;
        super.y = (MainCanvas.screenHeight - Dialog.footerHeight) / 2 - 180;
        super.height = 360;
        super.padding = 6;
        super.title = StatLabels.screenTitle();
        this.initLayout();
        // Pointer devices get 40-pixel cells in 6 columns with the icon inset. Others get 20-pixel
        // cells in 8 columns.
        if (MainCanvas.hasPointerEvents) {
            columns = 6;
            iconOffsetX = 11;
            iconOffsetY = 5;
            cellSize = 40;
        } else {
            columns = 8;
            iconOffsetX = 0;
            iconOffsetY = 0;
            cellSize = 20;
        }

    }

    /**
     * -1 means no price (category gold, price crystal). With both prices the combined menu is used.
     * With only the crystal price the unequip item is used. Otherwise the equip item is used.
     */
    private void buildMenu() {
        MenuItem m1 = new MenuItem(StatLabels.buyWithGoldLabel(), new BuyWithGoldAction(this));
        MenuItem m2 = new MenuItem(StatLabels.buyWithCrystalLabel(), new BuyWithCrystalAction(this));
        MenuItem m3 = new MenuItem("Menu", new MenuPairAction(m1, m2));
        if (this.current != null) {
            if (this.current.price != -1 && this.current.category != -1) {
                super.menuItem = m3;
                return;
            }

            if (this.current.category == -1 && this.current.price != -1) {
                super.menuItem = m2;
                return;
            }
        }

        // Reached when current is null or its price is -1, including an item that has neither
        // price.
        super.menuItem = m1;
    }

    public final GemItem currentItem() {
        // elementAt throws when visible is empty or selectedIndex is out of range, so callers need
        // a selected item.
        return (GemItem) this.visible.elementAt(this.selectedIndex);
    }

    public final void setItems(Vector items) {
        this.selectedIndex = 0;
        allItems = items;
        // visible is cleared and refilled in place, so the same Vector object stays in use.
        this.visible.removeAllElements();

        for (int i = 0; i < allItems.size(); ++i) {
            GemItem item;
            if ((item = (GemItem) allItems.elementAt(i)).type == TerrainMidlet.myInfo.currentRow) {
                this.visible.addElement(item);
            }
        }

        this.count = this.visible.size();
        // For example, 13 items in 6 columns: 13 / 6 = 2, plus 1 for the remainder, gives 3 rows.
        rows = this.visible.size() / columns;
        if (this.visible.size() % columns != 0) {
            ++rows;
        }

        // For example, 3 rows of 40 give 50. One row gives -30, which update's clamp turns into 0.
        scrollLimit = rows * cellSize - 70;
        // When no item matches the current row, none is selected and no texts are shown.
        if (this.visible.size() == 0) {
            this.current = null;
            this.gemText = this.nameText = this.priceText = "";
            return;
        }

        this.current = (GemItem) this.visible.elementAt(this.selectedIndex);
        this.gemText = this.current.describeGems();
        this.nameText = this.current.name;
        // Any later refreshText call for this item replaces this with a fuller price text.
        this.priceText = (new StringBuffer("Giá: ")).append(this.current.category).append(StatLabels.currencySuffix()).append("(").append(this.current.days).append("ngày)").toString();
    }

    public final void paint(Graphics g) {
        super.paint(g);
        g.setColor(3832504);
        g.fillRoundRect(this.screenW / 2 - 120, super.y + 23, 240, 245, 6, 6);
        int sel = this.selectedIndex;
        int gridTop = super.y + 29;
        int gridLeft = this.screenW / 2 - 120;
        int col = 0;
        int row = 0;
        // Clips to the 240 by 240 grid window, starting 2 pixels above and left of it, so scrolled
        // rows are cut off.
        g.setClip(gridLeft - 2, gridTop - 2, 240, 240);
        // Moves drawing up by the eased offset, so the icon coordinates computed below stay
        // unscrolled.
        g.translate(0, -scrollY);
        g.setColor(16767817);

        // Cells fill left to right and wrap to a new row after columns cells.
        for (int i = 0; i < this.visible.size(); ++i) {
            GemItem item = (GemItem) this.visible.elementAt(i);
            int x = gridLeft + col * cellSize + iconOffsetX;
            int y = gridTop + row * cellSize + iconOffsetY;
            if (i == sel) {
                // A marked cell before it may have changed the colour.
                g.setColor(16767817);
                // With pointer input the highlight is a 40-pixel square starting 12 pixels before
                // the icon. Otherwise it is a 20-pixel square starting 2 pixels before.
                g.fillRect(x - (MainCanvas.hasPointerEvents ? 12 : 2), y - (MainCanvas.hasPointerEvents ? 12 : 2), MainCanvas.hasPointerEvents ? 40 : 20, MainCanvas.hasPointerEvents ? 40 : 20);
                if (!MainCanvas.hasPointerEvents) {
                    // Key selection sets the scroll target so the selected row sits 20 pixels
                    // below the grid top. For example, row 3 with 20-pixel cells gives y = gridTop
                    // + 60 and a target of 40.
                    scrollPosition = y - (gridTop + 20);
                }
            }

            // A maxed item gets a 16 by 16 backing square in another colour, drawn before its
            // badge.
            if (item.isMaxed) {
                g.setColor(5612786);
                g.fillRect(x, y, 16, 16);
            }

            item.drawBadge(g, x, y);
            ++col;
            if (col == columns) {
                col = 0;
                ++row;
            }
        }

        // Resets the clip and cancels the scroll translate, so the info box below is drawn at
        // fixed positions.
        g.setClip(0, 0, 1000, 1000);
        g.translate(0, -g.getTranslateY());
        int infoTop = super.y + 275;
        int infoLeft = this.screenW / 2 - 120;
        GameState2 info = TerrainMidlet.myInfo;
        String stats = (new StringBuffer()).append(StatLabels.statsLabel()).append(": ").append(info.turn).append(StatLabels.currencySuffix()).append("-").append(info.step).append(StatLabels.unitSuffix()).toString();
        int gemWidth = FontRenderer.label.stringWidth(this.gemText);
        int priceWidth = FontRenderer.label.stringWidth(this.priceText);
        // Texts wider than the box scroll back and forth
        if (gemWidth > 225) {
            // The width past 220 pixels is passed as the swing range, so a 300-wide text passes
            // 80.
            MathUtil.stepOscillator(this.nameScroll, gemWidth - 220);
        }

        if (priceWidth > 225) {
            MathUtil.stepOscillator(this.priceScroll, priceWidth - 220);
        }

        // nameScroll shifts the gem line and priceScroll the price line. The name line never
        // shifts.
        int gemShift = this.nameScroll.position;
        int priceShift = this.priceScroll.position;
        FontRenderer.label.drawString(g, stats, this.screenW / 2, infoTop - 1, 3);
        g.setColor(2378093);
        g.fillRoundRect(infoLeft, infoTop + 14, 240, 16, 6, 6);
        g.fillRoundRect(infoLeft, infoTop + 34, 240, 16, 6, 6);
        g.fillRoundRect(infoLeft, infoTop + 54, 240, 16, 6, 6);
        // Clips to the info box width so shifted text does not spill past its edges.
        g.setClip(infoLeft, infoTop, 240, super.height);
        FontRenderer.header.drawString(g, this.nameText, infoLeft + 6, infoTop + 15, 0);
        FontRenderer.body.drawString(g, this.priceText, infoLeft + 6 + priceShift, infoTop + 35, 0);
        FontRenderer.body.drawString(g, this.gemText, infoLeft + 6 + gemShift, infoTop + 55, 0);
        super.paintCommands(g);
    }

    public final void update() {
        super.update();
        // The flag is cleared before the action runs, so each set fires the menu action once.
        // menuItem comes from buildMenu, which onEnter calls.
        if (this.changed) {
            this.changed = false;
            super.menuItem.action.update();
        }
        if (scrollY != scrollPosition) {
            // The subtraction binds before the shift. Four times the gap is added to velocity,
            // scrollY moves by velocity / 16, and the low 4 bits are kept. For example, easing
            // from 0 toward 40 steps to 10, then 17.
            scrollDelta = scrollPosition - scrollY << 2;
            scrollVelocity += scrollDelta;
            scrollY += scrollVelocity >> 4;
            scrollVelocity &= 15;
        }

        // The upper clamp runs first, so a negative scrollLimit still ends at 0.
        if (scrollY > scrollLimit) {
            scrollY = scrollLimit;
        }

        if (scrollY < 0) {
            scrollY = 0;
        }

    }

    /**
     * Rebuilds the texts and menu for the selected item, which must be within visible. An empty
     * list has none, and keeps the empty texts setItems gave it.
     */
    private void refreshText() {
        if (this.visible.size() == 0) {
            return;
        }

        this.current = (GemItem) this.visible.elementAt(this.selectedIndex);
        this.gemText = this.current.describeGems();
        // For example, rarity 3 gives the name followed by " (lvl 3)".
        this.nameText = (new StringBuffer()).append(this.current.name).append(" (lvl ").append(this.current.rarity).append(")").toString();
        // The "-" joins the crystal price to the gold price only when that exists. Gold 100 and crystal 5 read
        // "100<currency>-5<unit>". A -1 hides the matching part.
        String altCost = (new StringBuffer()).append(this.current.category == -1 ? "" : "-").append(this.current.price).append(StatLabels.unitSuffix()).toString();
        if (this.current.price == -1) {
            altCost = "";
        }

        String cost = (new StringBuffer()).append(this.current.category).append(StatLabels.currencySuffix()).toString();
        if (this.current.category == -1) {
            cost = "";
        }

        // A negative days value drops the duration part.
        String duration = this.current.days < 0 ? "" : (new StringBuffer("(")).append(this.current.days).append(StatLabels.daysText()).append(")").toString();
        this.priceText = (new StringBuffer()).append(StatLabels.stageLabel()).append(": ").append(cost).append(altCost).append(duration).toString();
        // The menu is rebuilt for each item because it depends on which prices that item has.
        this.buildMenu();
        // A new item's texts start unscrolled.
        this.nameScroll.position = 0;
        this.priceScroll.position = 0;
    }

    public final void handleInput() {
        super.handleInput();
        // Each key flag is cleared after one step, so one press moves the selection once.
        if (MainCanvas.keyHeld[4]) {
            MainCanvas.keyHeld[4] = false;
            --this.selectedIndex;
            if (this.selectedIndex < 0) {
                // Wraps to the last item. With count 0 this gives -1, and refreshText returns
                // early on an empty list.
                this.selectedIndex = this.count - 1;
            }

            this.refreshText();
        }

        if (MainCanvas.keyHeld[6]) {
            MainCanvas.keyHeld[6] = false;
            ++this.selectedIndex;
            if (this.selectedIndex > this.count - 1) {
                this.selectedIndex = 0;
            }

            this.refreshText();
        }

        if (MainCanvas.keyHeld[8]) {
            MainCanvas.keyHeld[8] = false;
            // Moves a whole row and stops at the last item instead of wrapping. For example, with
            // 6 columns and 10 items, index 7 goes to 13 and is clamped to 9.
            this.selectedIndex += columns;
            if (this.selectedIndex > this.count - 1) {
                this.selectedIndex = this.count - 1;
            }

            this.refreshText();
        }

        if (MainCanvas.keyHeld[2]) {
            MainCanvas.keyHeld[2] = false;
            // Moving a row back stops at the first item.
            this.selectedIndex -= columns;
            if (this.selectedIndex < 0) {
                this.selectedIndex = 0;
            }

            this.refreshText();
        }

        // scrollPosition follows the drag from the scrollY captured when it began. Moving the
        // pointer up scrolls down, clamped to the range 0 through (rows - 1) * 40.
        if (MainCanvas.pointerDown) {
            int rowCount = rows;
            if (!scrollActive) {
                scrollSaved = scrollY;
                scrollActive = true;
            }

            if ((scrollPosition = scrollSaved + (MainCanvas.pointerStartY - MainCanvas.pointerY)) < 0) {
                scrollPosition = 0;
            }

            if (scrollPosition > rowCount * 40 - 40) {
                scrollPosition = rowCount * 40 - 40;
            }
        }

        if (MainCanvas.pointerTapped) {
            int top = super.y;
            int left = this.x;
            scrollActive = false;
            // Grid cell under the tap, or -1 for a drag or a tap outside the grid
            int tapped = Math.abs(MainCanvas.pointerStartY - MainCanvas.pointerY) < 10 && MainCanvas.isPointerInside(left, top + 20, 240, 240)
                    ? (scrollPosition + MainCanvas.pointerY - top - 20) / cellSize * columns + (MainCanvas.pointerX - left - 8) / cellSize : -1;
            // For example, scrollPosition 40, pointer 50 below top + 20 and 85 right of left + 8,
            // 40-pixel cells and 6 columns: 90 / 40 = 2, times 6 is 12, plus 85 / 40 = 2, gives
            // 14.
            if (tapped == -1) {
                return;
            }

            // Tapping the cell that is already selected runs its menu action. Only then is the
            // selection reassigned and clamped.
            if (tapped == this.selectedIndex && super.menuItem != null) {
                super.menuItem.action.update();
            }

            this.selectedIndex = tapped;
            if (this.selectedIndex < 0) {
                this.selectedIndex = 0;
            }

            // A tap past the last item selects the last one. An empty list leaves -1.
            if (this.selectedIndex > this.visible.size() - 1) {
                this.selectedIndex = this.visible.size() - 1;
            }

            this.refreshText();
        }

    }

    public final void onEnter(Dialog returnTo) {
        super.onEnter(returnTo);
        // Only the target is reset here; update then eases scrollY back to the top.
        scrollPosition = 0;
        // buildMenu runs here too, so a menu is set even when refreshText returns early on an
        // empty list.
        this.buildMenu();
        this.refreshText();
    }

    static {
        // Defaults that hold until a constructor sets the layout.
        columns = 8;
        scrollSaved = 0;
        scrollActive = false;
    }
}
