/*
 * Shows the shared inventory from Assets.inventory as a scrolling grid, moves a selection by keys
 * or taps, and, while quantityDialogOpen is set, lets the player choose how many of the selected
 * stack to use. refreshItems, run from onShow and onActivate, resets the selection and puts
 * buttons on the soft keys; tick re-reads the inventory each frame and eases scrollPosition toward
 * scrollOffset; handleInput changes selectedIndex and scrollOffset; paint draws from both. The
 * scroll fields are static, so all instances share one scroll state. After moving the selection,
 * the code calls updateSelection, which keeps nameText and detailText in step.
 */
package game2;

import game.vellaRo.GameCanvas;
import game.vellaRo.TerrainMidlet;

import java.io.PrintStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class EquipScreen extends BaseScreen2
{

    public static EquipScreen instance;
    /**
     * Cell pitch in pixels, 40 with touch and 28 with keys; paint lays cells out with it and
     * handleInput maps taps back to an index with it.
     */
    private int cellSize;

    /**
     * Target scroll in pixels: with keys paint sets it from the selected cell's row, with touch
     * handleInput sets it while dragging.
     */
    private static int scrollOffset;
    /**
     * Scroll actually drawn; tick moves it toward scrollOffset a fraction at a time.
     */
    private static int scrollPosition;
    /**
     * Between ticks this only keeps the low 4 bits of the easing sum, a carry of less than one
     * pixel step.
     */
    private static int scrollVelocity;
    private static int scrollDelta;
    /**
     * Largest allowed scrollPosition, computed in tick from the row count.
     */
    private static int scrollMax;
    /**
     * List size as of the last tick; key wrap-around and clamping use it.
     */
    private int itemCount = 0;
    /**
     * Cells per row; the constructor sets 6 for both touch and keys before any layout or input
     * uses it.
     */
    private int columnCount = 8;

    /**
     * refreshItems and tick replace this with the Assets.inventory Vector itself, so consume
     * removes items from that shared inventory.
     */
    Vector items = new Vector();
    MenuItem useButton;
    /**
     * Made in refreshItems; tick puts it on the centre key except while the quantity dialog is
     * open.
     */
    private MenuItem menuButton;

    public EquipScreen()
    {
        Vector menuItems = new Vector();

        initialized = false;
        scrollState = new ScrollState(0, 1);
        quantity = 1;
        savedPosition = 0;
        dragStarted = false;

        // Puts the panel's left edge 124 px left of screen centre and centres its 340 px height in
        // the screen height less BaseScreen.barHeight.
        x = GameCanvas.screenWidth / 2 - 124;
        super.y = (GameCanvas.screenHeight - BaseScreen.barHeight) / 2 - 170;
        height = 340;
        gap = 6;

        initLayout();

        super.title = Strings.getTitle();

        if(GameCanvas.hasPointerEvents)
        {
            columnCount = 6;
            cellSize = 40;
        } else
        {
            columnCount = 6;
            cellSize = 28;
        }

        // refreshItems later puts this button on the left soft key.
        backButton = new MenuItem(Strings.getBackLabel(), new ShowPanelAction(this));
    }


    /**
     * Returns null only for an empty list; handleInput keeps selectedIndex inside the list after
     * each move.
     */
    public final ItemStats getSelectedItem()
    {
        if(items.size() != 0)
        {
            return (ItemStats)items.elementAt(selectedIndex);
        }
        return null;
    }

    public final void resetItemStates()
    {
        for(int index = 0; index < items.size(); index++)
        {
            ((ItemStats)items.elementAt(index)).isEquipped = false;
            ((ItemStats)items.elementAt(index)).subCount = 0;
        }
        equippedCount = 0;
    }

    /**
     * Shows msg in a two-choice dialog whose tasks, ResetBattleCommand and DeclineAction, both get
     * this screen.
     */
    public final void showMessage(String msg)
    {
        GameCanvas.showChoiceDialog(msg, new ResetBattleCommand(this), new DeclineAction(this));
    }


    public final void paint(Graphics g) {
        super.paint(g);

        // A 240 x 245 px box with 6 px rounded corners, centred across the screen, forms the grid
        // background.
        g.setColor(0x3A7AB8);
        g.fillRoundRect(GameCanvas.screenWidth/2 - 120, y + 23, 240, 245, 6, 6);
        int startX = GameCanvas.screenWidth/2 - 120;
        int startY = y + 29;
        int cellX = startX;
        int cellY = startY;
        int rowCount = 0;
        int currentRow = 0;
        int cellSize2 = cellSize + 0;

        // Clips to a 240 px square at the grid's top left, then shifts everything up by
        // scrollPosition so scrolled-off cells are cut.
        g.setClip(startX - 2, startY - 2, 240, 240);
        g.translate(0, -scrollPosition);
        g.setColor(0xFFDB49);

        int i = 0;
        while(i < items.size()) {
            ItemStats item = (ItemStats)items.elementAt(i);
            // currentRow counts columns and rowCount rows, so item i sits at column i %
            // columnCount, row i / columnCount; with 6 columns and 28 px cells item 7 lands at
            // startX + 28, startY + 28.
            cellX = startX + currentRow * cellSize2;
            cellY = startY + rowCount * cellSize2;
            // The grid is shifted by ShopScreen's static offsets, shared with that screen.
            cellX += ShopScreen.gridOffsetX;
            cellY += ShopScreen.gridOffsetY;

            if(i == selectedIndex) {
                int offset = GameCanvas.hasPointerEvents ? 12 : 2;
                int size = GameCanvas.hasPointerEvents ? 40 : 20;
                // Touch draws a 40 px highlight from 12 px before the cell; keys draw a 20 px
                // highlight from 2 px before it. Its colour is set again, as the cells before it may
                // have drawn in other colours.
                g.setColor(0xFFDB49);
                g.fillRect(cellX - offset, cellY - offset, size, size);

                // With keys the target scroll puts the selected cell's row 55 px below the grid
                // top: row 3 of 28 px cells gives scrollOffset 84 + ShopScreen.gridOffsetY - 55.
                if(!GameCanvas.hasPointerEvents) {
                    scrollOffset = cellY - (startY + 55);
                }
            }

            // Equipped items get a 16 px blue square under their badges.
            if(item.isEquipped) {
                g.setColor(0x55A4F2);
                g.fillRect(cellX, cellY, 16, 16);
            }
            item.drawBadges(g, cellX, cellY);
            if(!item.hasIcon) {
                int i2 = 0;
                while(i2 < 0) {
                    if(i != selectedIndex) {
                        g.setColor(0xF9E82D);
                        g.fillRect(cellX + (i2 << 2), cellY, 2, 2);
                    } else {
                        g.setColor(0x000000);
                        g.fillRect(cellX + (i2 << 2), cellY, 2, 2);
                    }
                    i2++;
                }
            }
            currentRow++;
            if(currentRow == columnCount) {
                currentRow = 0;
                rowCount++;
            }
            i++;
        }

        // Undoes the clip and the vertical scroll translation before the fixed text is drawn.
        g.setClip(0, 0, 1000, 1000);
        g.translate(0, -g.getTranslateY());
        Player myInfo = TerrainMidlet.myInfo;
        // The account line shows gold and crystals, each with its unit label.
        String s = Strings.accountLabel() + ": " + myInfo.gold + Strings.currencyUnit() + "-" + myInfo.crystals + Strings.crystalUnit();
        FontRenderer.font.drawString(g, s, GameCanvas.screenWidth / 2, y + 310, 3);
        FontRenderer.font.drawString(g, nameText, GameCanvas.screenWidth / 2, y + 290, 3);
        // dialogX holds half the screen height and dialogCenterX half the width; the quantity box
        // is 150 x 60 px around that centre.
        if(quantityDialogOpen) {
            int dialogX = GameCanvas.screenHeight / 2;
            int dialogWidth = GameCanvas.screenWidth / 2;
            int dialogCenterX = dialogWidth;
            BaseScreen.drawBox(dialogCenterX - 75, dialogX - 30, 150, 60, g);
            FontRenderer.font.drawString(g, Strings.mergeQuantityTitle(), GameCanvas.halfWidth, dialogX - 15, 2);
            String qtyStr = quantity + " " + Strings.getUnitLabel();
            FontRenderer.font.drawString(g, qtyStr, dialogCenterX, dialogX + 18 - 15, 2);
            int iconY = dialogX + 20 - 15;
            // Transforms 4 and 7 are Sprite's mirrored 270 and 90 degree turns, so one 13 x 11
            // icon faces opposite ways; frameCounter % 3 nudges both up to 2 px toward the centre.
            g.drawRegion(BattleScreen.icons[3], 0, 0, 13, 11, 4, dialogCenterX - 40 + GameCanvas.frameCounter % 3, iconY, 0);
            g.drawRegion(BattleScreen.icons[3], 0, 0, 13, 11, 7, dialogCenterX + 30 - GameCanvas.frameCounter % 3, iconY, 0);
        }

        // ItemDialog2 is painted after the soft key bar so an open item dialog covers the grid.
        paintMenuBar(g);
        ItemDialog2.paint(g, this);
    }
    public final void showConfirm(String s) {
        GameCanvas.showChoiceDialog(s, new ConfirmResetAction(this), new ResetAction2(this));
    }

    /**
     * Reads elementAt(selectedIndex) without a size check; callers run it only on a non-empty
     * list.
     */
    public final void updateSelection() {
        selectedItem = (ItemStats) items.elementAt(selectedIndex);

        detailText = selectedItem.describeBonuses();

        // A debug message, never printed.
        PrintStream out = System.out;
        StringBuffer message = new StringBuffer();
        message.append("[fe] equip Detail= ");
        message.append(detailText);

        nameText = selectedItem.itemName;

        // A debug message, never printed.
        out = System.out;
        message = new StringBuffer();
        message.append("[fe] ");
        message.append(Strings.getDaysLabel());
        message.append(": ");
        message.append(selectedItem.daysLeft);

        scrollState.offset = 0;
    }

    public final void tick() {
        super.tick();
        // The inventory is read again every frame, so items added or removed elsewhere show up
        // while the screen stays open.
        this.items = Assets.inventory;
        this.itemCount = this.items.size();
        // Rows are counted again too, so rows added while the screen is open can be scrolled to.
        this.pageCount = (this.itemCount + this.columnCount - 1) / this.columnCount;

        // With an empty list the scroll and the centre key keep their last values.
        if (this.itemCount == 0) {
            return;
        }

        // Example: 13 items in 6 columns give (13 + 5) / 6 = 3 rows, so with 40 px cells scrollMax
        // is 120 - 110 = 10; a grid under 110 px gives a negative value, and the clamp to 0 below
        // wins.
        this.scrollMax = this.pageCount * this.cellSize - 110;

        // Each tick adds four times the remaining gap to the velocity, moves by velocity / 16 and
        // keeps the low 4 bits as carry, about a quarter of the gap per tick: gap 40 gives step
        // 10, then gap 30 gives 120 / 16 = 7 with carry 8.
        if (this.scrollPosition != this.scrollOffset) {
            this.scrollDelta = this.scrollOffset - this.scrollPosition << 2;
            this.scrollVelocity += this.scrollDelta;
            this.scrollPosition += this.scrollVelocity >> 4;
            this.scrollVelocity &= 15;
        }

        if (this.scrollPosition > this.scrollMax) {
            this.scrollPosition = this.scrollMax;
        }
        if (this.scrollPosition < 0) {
            this.scrollPosition = 0;
        }

        // The centre key is taken away while the quantity dialog is open and given back to the
        // menu button when it closes.
        if (this.quantityDialogOpen) {
            this.centerCommand = null;
        } else {
            this.centerCommand = this.menuButton;
        }
    }
    /**
     * Subtracts amount from the first matching stack and stops there; items without an icon match
     * on tier, items with one on itemId. A stack reaching 0 or below is set to 0 and removed, for
     * example 3 - 5 = -2 removes it.
     */
    public final void consume(int itemKey, int amount) {
        for(int index = 0; index < items.size(); index++)
        {
            ItemStats item = (ItemStats)items.elementAt(index);
            if(!item.hasIcon)
            {
                if(item.tier == itemKey)
                {
                    item.stackCount -= amount;
                    if(item.stackCount <= 0)
                    {
                        item.stackCount = 0;
                        items.removeElement(item);
                    }
                    return;
                }
            } else
            if(item.itemId == itemKey)
            {
                item.stackCount -= amount;
                if(item.stackCount <= 0)
                {
                    item.stackCount = 0;
                    items.removeElement(item);
                }
                return;
            }
        }

    }

    /**
     * Matches on tier, not itemId, and returns the first match or null.
     */
    public final ItemStats findById(int itemId) {
        for(int i = 0; i < items.size(); i++)
        {
            ItemStats obj = (ItemStats)items.elementAt(i);
            PrintStream out = System.out;
            StringBuffer message = new StringBuffer();
            message.append("[fe] DB KEY E= ");
            message.append(obj.tier);

            if(obj.tier == itemId)
            {
                return obj;
            }
        }

        return null;
    }

    /**
     * Both entry paths refresh the list after the base class has run its own handling.
     */
    public final void onShow()
    {
        super.onShow();
        refreshItems();
    }
    public final void onActivate(BaseScreen from)
    {
        super.onActivate(from);
        refreshItems();
    }

    private void refreshItems()
    {
        // Every show starts the selection at the first cell.
        selectedIndex = 0;
        needsRedraw = false;
        // Checked against the list held before items is swapped for the inventory below.
        if(items.size() == 0)
        {
            ShopScreen.scrollTargetY = 0;
        }
        items = Assets.inventory;
        // Rounds up: 13 items in 6 columns give 2 rows plus 1 for the remainder, 3 rows.
        pageCount = items.size() / columnCount;
        if(items.size() % columnCount != 0)
        {
            pageCount++;
        }
        super.leftCommand = backButton;
        // New menu and use buttons are made on each refresh.
        menuButton = new MenuItem("Menu", new MenuOpenAction(this));
        useButton = new MenuItem(Strings.getUseLabel(), new UseItemAction(this));
        // The right soft key merges, one press a step (UseItemAction).
        super.rightCommand = useButton;
        // updateSelection needs at least one item.
        if(items.size() != 0)
        {
            updateSelection();
        }
    }

    /**
     * scrollPosition when the current drag began; the drag moves the target relative to it.
     */
    private int savedPosition;
    /**
     * True from the first held frame until the pointer is released.
     */
    private boolean dragStarted;
    public final void handleInput()
    {

        // While ItemDialog2 is open, key state 13 or 5 or a tap closes it, and no other input is
        // handled that frame.
        if(ItemDialog2.open && GameCanvas.keyDownState[13])
        {
            GameCanvas.keyDownState[13] = false;
            ItemDialog2.close();
            return;
        }
        if(ItemDialog2.open)
        {
            if(GameCanvas.keyDownState[5])
            {
                GameCanvas.keyDownState[5] = false;
                ItemDialog2.close();
                return;
            }
            if(GameCanvas.pointerTapped)
            {
                ItemDialog2.close();
            }
            return;
        }
        // Base input runs only when no item dialog is open.
        super.handleInput();
        if(items.size() == 0)
        {
            return;
        }

        // While the quantity dialog is open, keys and taps change the quantity.
        if(quantityDialogOpen)
        {
            // The list is not empty here, so item is never null.
            ItemStats item = getSelectedItem();
            // decrease quantity
            if(GameCanvas.keyDownState[4] || GameCanvas.pointerTapped && GameCanvas.isPointerIn(GameCanvas.screenWidth / 2 - 100, GameCanvas.screenHeight / 2 - 100, 100, 200))
            {
                GameCanvas.keyDownState[4] = false;
                // Key state 4, or a tap in the 100 x 200 px area left of screen centre, lowers the
                // quantity by 5 for stacks over 5 and by 1 otherwise. At 0 or below it stops at 0
                // and the item is unequipped: quantity 6 gives 1, then -4, which becomes 0.
                if(item.stackCount > 5)
                {
                    quantity -= 5;
                } else
                {
                    --quantity;

                }
                // quantity = 0, equip remove
                if(quantity <= 0)
                {
                    item.isEquipped = false;
                    quantity = 0;
                }
                item.subCount = quantity;
            }
            // increase quantity
            if(GameCanvas.keyDownState[6] || GameCanvas.pointerTapped && GameCanvas.isPointerIn(GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2 - 100, 100, 200))
            {
                GameCanvas.keyDownState[6] = false;
                // Key state 6, or a tap right of centre, raises it: for stacks over 5 it adds 4
                // from 1 and 5 otherwise, undoing a step past the stack, so a stack of 12 goes 1,
                // 5, 10, then 15 back to 10. Smaller stacks go up by 1 to the stack size. The item
                // is marked equipped with subCount set to the quantity.
                if(item.stackCount > 5)
                {
                    quantity += quantity != 1 ? 5 : 4;
                    if(quantity > item.stackCount)
                    {
                        quantity -= 5;
                    }
                } else
                if(quantity >= item.stackCount)
                {
                    quantity = item.stackCount;
                } else
                {
                    ++quantity;
                }
                item.subCount = quantity;
                item.isEquipped = true;
            }
            // While the quantity dialog is open the grid selection does not move.
            return;
        }
        // Key states 4 and 6 step back and forward by one and wrap at the list ends, using
        // itemCount from the last tick.
        if(GameCanvas.keyDownState[4])
        {
            GameCanvas.keyDownState[4] = false;
            selectedIndex--;
            if(selectedIndex < 0)
            {
                selectedIndex = itemCount - 1;
            }
            updateSelection();
        }
        if(GameCanvas.keyDownState[6])
        {
            GameCanvas.keyDownState[6] = false;
            selectedIndex++;
            if(selectedIndex > itemCount - 1)
            {
                selectedIndex = 0;
            }
            updateSelection();
        }
        // Key states 8 and 2 jump a whole row and stop at the last or first item instead of
        // wrapping: with 13 items and 6 columns, index 9 goes to 15 and is clamped to 12.
        if(GameCanvas.keyDownState[8])
        {
            GameCanvas.keyDownState[8] = false;
            selectedIndex += columnCount;
            if(selectedIndex > itemCount - 1)
            {
                selectedIndex = itemCount - 1;
            }
            updateSelection();
        }
        if(GameCanvas.keyDownState[2])
        {
            GameCanvas.keyDownState[2] = false;
            selectedIndex -= columnCount;
            if(selectedIndex < 0)
            {
                selectedIndex = 0;
            }
            updateSelection();
        }
        // While held, the target follows the finger from where the drag began, kept within 0 and
        // (rows - 1) * 40: a drag begun at 80 with the finger now 30 px above its press point
        // gives 110.
        if(GameCanvas.pointerHeld)
        {
            if (!dragStarted){
                savedPosition = scrollPosition;
                dragStarted = true;
            }

            if ((scrollOffset = (savedPosition + GameCanvas.pointerDownY - GameCanvas.pointerY)) < 0)
            {	scrollOffset = 0;}

            if ( scrollOffset > (pageCount * 40 - 40)  )
            { scrollOffset = (pageCount * 40 - 40);}
        }
        // Any release ends the drag, inside the panel or not.
        if(GameCanvas.pointerTapped)
        {
            dragStarted = false;
        }
        if(GameCanvas.pointerTapped && GameCanvas.isPointerIn(x, y, width, height))
        {
            int dy = GameCanvas.pointerDownY - GameCanvas.pointerY;
            // Movement under 10 px counts as a tap.
            if(Math.abs(dy) < 10)
            {
                // A tap outside the grid box keeps index -1 and selects nothing.
                int index = -1;
                if(GameCanvas.isPointerIn(x, y + 20, 240, 240))
                {
                    // Row is the tap's depth below the grid top plus scrollOffset, over cellSize;
                    // column is its distance right of x + 8, over cellSize. With 40 px cells, no
                    // scroll, and a tap 100 px down and 50 px across, this gives row 2, column 1,
                    // index 13.
                    index = (scrollOffset + GameCanvas.pointerY - y - 20) / cellSize * columnCount + (GameCanvas.pointerX - x - 8) / cellSize;
                }
                if(index == -1)
                {
                    return;
                }
                // Tapping the cell that is already selected runs the left soft key's command
                // before the selection is updated.
                if(index == selectedIndex && leftCommand != null)
                {
                    leftCommand.command.execute();
                }
                selectedIndex = index;

                // An index past either end is clamped, so a tap in the empty tail of the grid
                // selects the last item.
                if(selectedIndex < 0)
                {
                    selectedIndex = 0;
                }
                if(selectedIndex > items.size() - 1)
                {
                    selectedIndex = items.size() - 1;
                }
                updateSelection();
            }
            // Any tap inside the panel ends input handling here.
            return;
        }
    }   // handleInput

    int equippedCount;

    boolean initialized;

    /**
     * Number of grid rows: the item count over columnCount, rounded up.
     */
    private int pageCount;

    private ScrollState scrollState;

    /**
     * Index into items; handleInput wraps or clamps it into the list after each move.
     */
    public int selectedIndex;
    private ItemStats selectedItem;
    private MenuItem backButton;

    private String detailText;
    private String nameText;

    /**
     * One value shared by all items: changing the selection does not reset it, and only the
     * constructor sets it to 1.
     */
    int quantity;
    /**
     * While true, paint draws the quantity box and handleInput changes only the quantity.
     */
    boolean quantityDialogOpen;

}
