/*
 * Shows the player's inventory as a scrolling grid of item cells, with text lines for the chosen
 * item and the player's status, and an optional quantity picker. update re-reads the shared
 * Inventory.items list each frame, recounts the rows and the scroll limit, and eases scrollOffset
 * towards scrollTarget; paint draws the cells shifted up by scrollOffset. handleInput moves
 * selectedIndex with keys or taps and calls updateSelectedItem, which caches the item's text.
 * While showingDialog is set, left and right change quantity instead and write it into the
 * selected item. The scroll fields are static, so every instance shares them.
 */
package app.game2;

import app.cytaTro.GameCanvas;
import app.cytaTro.TerrainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class InventoryScreen extends Screen {

    public static InventoryScreen instance;
    /**
     * Pixel size of one grid cell, 40 with pointer input and 28 with keys, used for layout, tap
     * hit testing and the scroll limit.
     */
    private int cellSize;
    /**
     * Scroll position the grid eases towards, taken from the highlighted row with keys or from a
     * drag with a pointer.
     */
    private static int scrollTarget;
    /**
     * Current upward shift of the grid in pixels, kept within 0..scrollMax by update.
     */
    private static int scrollOffset;
    /**
     * Fixed-point carry of the easing: the bits above the low four move scrollOffset, and the low
     * four are kept for the next frame.
     */
    private static int scrollVelocity;
    private static int scrollDelta;
    /**
     * Largest allowed scrollOffset: the row count times cellSize, minus 110.
     */
    private static int scrollMax;

    /**
     * Copy of items.size() taken in update; the arrow-key handlers wrap selectedIndex within it.
     */
    private int itemCount;
    private int columns;
    Vector items;
    // The player list that ClearListAction empties.
    PlayerScreen screen = PlayerScreen.instance;
    MenuItem actionMenu;
    private MenuItem rootMenu;
    int selectedSlot;
    boolean active;
    /**
     * Scroller whose position goes back to 0 whenever a different item is chosen.
     */
    private Scroller detailState;
    /**
     * Index into items of the highlighted cell; the input code keeps it within 0..size-1.
     */
    public int selectedIndex;
    private Item selectedItem;
    /**
     * selectedItemName gets the item's bonus text and selectedItemDesc its name; paint draws only
     * selectedItemDesc.
     */
    private String selectedItemName;
    private String selectedItemDesc;
    int quantity;
    /**
     * While true, paint draws the quantity picker, and handleInput changes quantity instead of the
     * selection.
     */
    boolean showingDialog;
    /**
     * Number of grid rows, rounded up.
     */
    private int pageCount;
    /**
     * scrollOffset captured when a drag starts; the drag distance is added to it.
     */
    private int scrollBase;
    private boolean scrollDragging;
    private MenuItem backMenu;

    public InventoryScreen() {
        itemCount = 0;
        columns = 8;
        items = new Vector();
        new Vector();
        active = false;
        detailState = new Scroller(0, 1);
        quantity = 1;
        scrollBase = 0;
        scrollDragging = false;
        // Places a 248 px wide frame centred horizontally, and a 340 px tall frame centred in the
        // space above the command bar.
        x = GameCanvas.screenWidth / 2 - 124;
        super.y = (GameCanvas.screenHeight - Dialog.commandBarHeight) / 2 - 170;
        height = 340;
        spacing = 6;
        init();
        super.title = Strings.inventoryTitle();
        // Both branches use 6 columns; only the cell size differs.
        if (GameCanvas.hasPointerEvents) {
            columns = 6;
            cellSize = 40;
        } else {
            columns = 6;
            cellSize = 28;
        }
        backMenu = new MenuItem(Strings.backMenuLabel(), new InventoryBackAction(this));
    }

    /**
     * Returns null for an empty list; otherwise it relies on selectedIndex being in range.
     */
    public final Item getSelectedItem() {
        if (items.size() != 0) {
            return (Item) items.elementAt(selectedIndex);
        } else {
            return null;
        }
    }

    /**
     * Clears the maxed flag and the picked quantity (upgradeLevel) on every item.
     */
    public final void resetItemStates() {
        for (int i = 0; i < items.size(); i++) {
            ((Item) items.elementAt(i)).maxed = false;
            ((Item) items.elementAt(i)).upgradeLevel = 0;
        }
        selectedSlot = 0;
    }

    public final void showPrompt(String title) {
        GameCanvas.showTwoButtonDialog(title, new InventoryConfirmYesAction(this), new SendRequestAction(this));
    }

    /**
     * Draws the frame, then the grid clipped to 240x240 and shifted by scrollOffset, then the
     * status and item text, the quantity picker if open, the commands and the gem popup.
     */
    public final void paint(Graphics g) {
        super.paint(g);
        g.setColor(0x3a7ab8);
        g.fillRoundRect(GameCanvas.screenWidth / 2 - 120, super.y + 23, 240, 245, 6, 6);
        int baseY = super.y + 29;
        int baseX = GameCanvas.screenWidth / 2 - 120;
        int posX = 0;
        int posY = 0;
        g.setClip(baseX - 2, baseY - 2, 240, 240);
        g.translate(0, -scrollOffset);
        g.setColor(0xffdb49);
        for (int i = 0; i < items.size(); i++) {
            Item item;
            // Cell position comes from the column and row counters. For example, with 6 columns
            // and cellSize 40, the eighth item (index 7) is column 1, row 1, so x = baseX + 40 +
            // gridOffsetX.
            int x = baseX + posX * cellSize + ShopScreen.gridOffsetX;
            int y = baseY + posY * cellSize + ShopScreen.gridOffsetY;
            if (i == selectedIndex) {
                // The highlight square is 40 px (offset 12) with a pointer and 20 px (offset 2)
                // with keys. Its colour is set here, as the cells before it change the colour.
                g.setColor(0xffdb49);
                g.fillRect(x - (GameCanvas.hasPointerEvents ? 12 : 2), y - (GameCanvas.hasPointerEvents ? 12 : 2),
                        GameCanvas.hasPointerEvents ? 40 : 20, GameCanvas.hasPointerEvents ? 40 : 20);
                if (!GameCanvas.hasPointerEvents) {
                    // With keys, the grid scrolls so the highlighted row sits 55 px below the grid
                    // top. For example, row 3 with cellSize 28 gives a target of 84 + gridOffsetY
                    // - 55.
                    scrollTarget = y - (baseY + 55);
                }
            }
            // Items given a quantity in the picker are marked maxed, and they get a 16 px blue
            // square under their badges.
            if ((item = (Item) items.elementAt(i)).maxed) {
                g.setColor(0x55a4f2);
                g.fillRect(x, y, 16, 16);
            }
            item.drawBadges(g, x, y);
            if (!item.selected) {
                for (int k = 0; k < 0; k++) {
                    if (i != selectedIndex) {
                        g.setColor(0xf9e82d);
                        g.fillRect(x + (k << 2), y, 2, 2);
                    } else {
                        g.setColor(0);
                        g.fillRect(x + (k << 2), y, 2, 2);
                    }
                }
            }
            // Advance one column, wrapping to the next row after columns cells.
            posX++;
            if (posX == columns) {
                posX = 0;
                posY++;
            }
        }
        // Lifts the clip and translates by minus the current y translation, back to 0, so the text
        // below the grid is drawn unshifted.
        g.setClip(0, 0, 1000, 1000);
        g.translate(0, -g.getTranslateY());
        PlayerInfo myInfo;
        // The status line joins the local player's level and crystal values.
        String s = Strings.inventoryStatusLabel() + ": " + (myInfo = TerrainMidlet.myInfo).level + Strings.statusFirstSuffix() + "-" + myInfo.crystal + Strings.statusSecondSuffix();
        Fonts.regular.drawString(g, s, GameCanvas.screenWidth / 2, super.y + 310, 3);
        Fonts.regular.drawString(g, selectedItemDesc, GameCanvas.screenWidth / 2, super.y + 290, 3);
        if (showingDialog) {
            int centerY = GameCanvas.screenHeight / 2;
            int centerX = GameCanvas.screenWidth / 2;
            Dialog.drawBox(centerX - 75, centerY - 30, 150, 60, g);
            Fonts.regular.drawString(g, Strings.quantityPrompt(), GameCanvas.halfWidth, centerY - 15, 2);
            Fonts.regular.drawString(g, "" + quantity + " " + Strings.quantityUnit(), centerX, centerY + 18 - 15, 2);
            // The two arrows wobble 0 to 2 px with frameCounter, moving towards the count between
            // them.
            g.drawRegion(BattleScreen.hudImages[3], 0, 0, 13, 11, 4, centerX - 40 + GameCanvas.frameCounter % 3, centerY + 20 - 15, 0);
            g.drawRegion(BattleScreen.hudImages[3], 0, 0, 13, 11, 7, centerX + 30 - GameCanvas.frameCounter % 3, centerY + 20 - 15, 0);
        }
        paintCommands(g);
        GemInfoPopup.paint(g, this);
    }

    public final void showConfirm(String message) {
        // The two buttons run RenewAction and ActionOwner, both bound to this screen.
        GameCanvas.showTwoButtonDialog(message, new RenewAction(this), new ActionOwner(this));
    }

    /**
     * Callers must ensure items is non-empty and selectedIndex is valid, since the element is read
     * without checks.
     */
    public final void updateSelectedItem() {
        selectedItem = (Item) items.elementAt(selectedIndex);
        selectedItemName = selectedItem.describeBonusValues();
        selectedItemDesc = selectedItem.name;
        detailState.position = 0;
    }

    public final void update() {
        super.update();
        // Takes the same Vector as Inventory.items, not a copy, so removals in consumeItem also
        // change the shared list.
        items = Inventory.items;
        itemCount = items.size();
        // An empty list stops here, so the scroll and the middle command stay as they were.
        if (itemCount == 0) {
            return;
        }
        // The rows, rounded up, are counted again too, since items can come in while the screen
        // is open.
        pageCount = (itemCount + columns - 1) / columns;
        // For example, 20 items in 6 columns make 4 rows; with cellSize 40 that gives 160 - 110 =
        // 50.
        scrollMax = pageCount * cellSize - 110;
        // ease the scroll offset towards the target row
        if (scrollOffset != scrollTarget) {
            // Each frame adds four times the gap to the velocity and moves by velocity / 16. For
            // example, a gap of 20 gives velocity 80, a move of 5 and carry 0; the next gap of 15
            // gives 60, a move of 3 and carry 12.
            scrollDelta = scrollTarget - scrollOffset << 2;
            scrollVelocity += scrollDelta;
            scrollOffset += scrollVelocity >> 4;
            scrollVelocity &= 15;
        }
        // With few rows scrollMax is negative, for example 40 - 110 = -70, and the next check then
        // pins the offset to 0.
        if (scrollOffset > scrollMax) {
            scrollOffset = scrollMax;
        }
        if (scrollOffset < 0) {
            scrollOffset = 0;
        }
        if (showingDialog) {
            // The Menu command is hidden while the quantity picker is open.
            middleCommand = null;
        } else {
            middleCommand = rootMenu;
        }
    }

    /**
     * Subtracts qty from the first matching item and removes the item once its count reaches zero
     * or below. Unselected items match on tier and selected ones on typeId; only the first match
     * changes, and no match changes nothing. For example, a count of 3 minus 5 is clamped to 0 and
     * the item is removed.
     */
    public final void consumeItem(int k, int qty) {
        for (int i = 0; i < items.size(); i++) {
            Item item;
            if (!(item = (Item) items.elementAt(i)).selected) {
                if (item.tier == k) {
                    item.stackCount -= qty;
                    if (item.stackCount <= 0) {
                        item.stackCount = 0;
                        items.removeElement(item);
                    }
                    return;
                }
            } else if (item.typeId == k) {
                item.stackCount -= qty;
                if (item.stackCount <= 0) {
                    item.stackCount = 0;
                    items.removeElement(item);
                }
                return;
            }
        }
    }

    /**
     * Matches on tier whatever the item's selected flag is, returning the first hit or null.
     */
    public final Item findItemByKey(int key) {
        for (int i = 0; i < items.size(); i++) {
            Item item = (Item) items.elementAt(i);
            if (item.tier == key) {
                return item;
            }
        }
        return null;
    }

    /**
     * Both showing the screen and returning from a dialog reset it through refreshItems.
     */
    public final void onShow() {
        super.onShow();
        refreshItems();
    }

    public final void onPopped(Dialog dialog) {
        super.onPopped(dialog);
        refreshItems();
    }

    /**
     * Resets the selection to the first cell, recounts the rows and rebuilds the commands: Back on
     * the left, Merge on the right, and Menu kept in rootMenu for update to use as the middle
     * command.
     */
    private void refreshItems() {
        selectedIndex = 0;
        menuVisible = false;
        // This runs before items is replaced, so it tests the list from the previous showing.
        if (items.size() == 0) {
            ShopScreen.scrollTarget = 0;
        }
        items = Inventory.items;
        // Rows are rounded up; for example, 13 items in 6 columns give 2 rows plus 1, so 3.
        pageCount = items.size() / columns;
        if (items.size() % columns != 0) {
            pageCount++;
        }
        super.leftCommand = backMenu;
        rootMenu = new MenuItem("Menu", new ShowMenuCommand(this));
        actionMenu = new MenuItem(Strings.actionMenuLabel(), new MergePromptAction(this));
        super.rightCommand = new MenuItem(Strings.mergeLabel(), new InventoryRightAction(this));
        // updateSelectedItem needs at least one item.
        if (items.size() != 0) {
            updateSelectedItem();
        }
    }

    public final void handleInput() {
        // While the gem popup is open, keyHeld[13], keyHeld[5] or a pointer release closes it, and
        // all other input is swallowed for that frame.
        if (GemInfoPopup.open && GameCanvas.keyHeld[13]) {
            GameCanvas.keyHeld[13] = false;
            GemInfoPopup.close();
            return;
        }
        if (GemInfoPopup.open) {
            if (GameCanvas.keyHeld[5]) {
                GameCanvas.keyHeld[5] = false;
                GemInfoPopup.close();
                return;
            }
            if (GameCanvas.pointerReleased) {
                GemInfoPopup.close();
            }
            return;
        }
        // The base screen's input runs before the empty check, so it still works with no items.
        super.handleInput();
        if (items.size() == 0) {
            return;
        }
        if (!showingDialog) {
            // Keys 4 and 6 step one cell and wrap at the ends, while 8 and 2 move a whole row and
            // clamp. For example, with 10 items index 7 plus 6 becomes 13 and is clamped to 9.
            // Each flag is cleared so the next frame does not repeat the move.
            if (GameCanvas.keyHeld[4]) {
                GameCanvas.keyHeld[4] = false;
                --selectedIndex;
                if (selectedIndex < 0) {
                    selectedIndex = itemCount - 1;
                }
                updateSelectedItem();
            }
            if (GameCanvas.keyHeld[6]) {
                GameCanvas.keyHeld[6] = false;
                ++selectedIndex;
                if (selectedIndex > itemCount - 1) {
                    selectedIndex = 0;
                }
                updateSelectedItem();
            }
            if (GameCanvas.keyHeld[8]) {
                GameCanvas.keyHeld[8] = false;
                selectedIndex += columns;
                if (selectedIndex > itemCount - 1) {
                    selectedIndex = itemCount - 1;
                }
                updateSelectedItem();
            }
            if (GameCanvas.keyHeld[2]) {
                GameCanvas.keyHeld[2] = false;
                selectedIndex -= columns;
                if (selectedIndex < 0) {
                    selectedIndex = 0;
                }
                updateSelectedItem();
            }
            // The drag limit uses 40 px per row whatever cellSize is, so 5 rows allow up to 160.
            if (GameCanvas.pointerDown) {
                if (!scrollDragging) {
                    scrollBase = scrollOffset;
                    scrollDragging = true;
                }
                scrollTarget = scrollBase + (GameCanvas.pointerStartY - GameCanvas.pointerY);
                if (scrollTarget < 0) {
                    scrollTarget = 0;
                }
                if (scrollTarget > pageCount * 40 - 40) {
                    scrollTarget = pageCount * 40 - 40;
                }
            }
            // Any release ends the drag, inside the frame or not.
            if (GameCanvas.pointerReleased) {
                scrollDragging = false;
            }
            // Only a release inside the frame gets here, and it returns afterwards whether or not
            // a cell was hit.
            if (GameCanvas.pointerReleased && GameCanvas.isPointerInside(x, super.y, width, height)) {
                int dragDistance = GameCanvas.pointerStartY - GameCanvas.pointerY;
                // a short drag counts as a tap on a cell
                if (Math.abs(dragDistance) < 10) {
                    // Index = row × columns + column, with scrollTarget added so the row matches
                    // what is shown. For example, with cellSize 40 and target 0, a tap 90 px down
                    // and 50 px across gives row 2, column 1, index 13. A tap outside the grid
                    // leaves -1, which selects nothing.
                    int num = -1;
                    if (GameCanvas.isPointerInside(x, super.y + 20, 240, 240)) {
                        num = (scrollTarget + GameCanvas.pointerY - super.y - 20) / cellSize * columns + (GameCanvas.pointerX - x - 8) / cellSize;
                    }
                    if (num == -1) {
                        return;
                    }
                    // Tapping the already-selected cell first runs the left command, then the
                    // index is reassigned.
                    if (num == selectedIndex && super.leftCommand != null) {
                        super.leftCommand.action.run();
                    }
                    selectedIndex = num;
                    if (selectedIndex < 0) {
                        selectedIndex = 0;
                    }
                    // A tap inside the grid but past the last item selects the last item.
                    if (selectedIndex > items.size() - 1) {
                        selectedIndex = items.size() - 1;
                    }
                    updateSelectedItem();
                }
                return;
            }
        } else {
            // The left key or a tap in the 100 px strip left of centre lowers quantity; the right
            // key or a tap in the strip right of centre raises it. Stacks above 5 move in steps of
            // 5.
            Item item;
            item = getSelectedItem();
            if (GameCanvas.keyHeld[4] || GameCanvas.pointerReleased
                    && GameCanvas.isPointerInside(GameCanvas.screenWidth / 2 - 100,
                            GameCanvas.screenHeight / 2 - 100, 100, 200)) {
                GameCanvas.keyHeld[4] = false;
                if (item.stackCount > 5) {
                    quantity -= 5;
                } else {
                    quantity--;
                }
                // Reaching zero clears maxed; for example, stack 12 with quantity 5 goes to 0 and
                // unmaxes the item.
                if (quantity <= 0) {
                    item.maxed = false;
                    quantity = 0;
                }
                item.upgradeLevel = quantity;
            }
            if (GameCanvas.keyHeld[6]
                    || GameCanvas.pointerReleased
                    && GameCanvas.isPointerInside(GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2 - 100, 100, 200)) {
                GameCanvas.keyHeld[6] = false;
                if (item.stackCount > 5) {
                    // Starting from 1, the first step is 4, so values run 1, 5, 10, and a step
                    // past the stack is undone. For example, with a stack of 12, 15 falls back to
                    // 10.
                    quantity += quantity == 1 ? 4 : 5;
                    if (quantity > item.stackCount) {
                        quantity -= 5;
                    }
                } else if (quantity >= item.stackCount) {
                    quantity = item.stackCount;
                } else {
                    quantity++;
                }
                item.upgradeLevel = quantity;
                // Any raise marks the item maxed, so paint gives it the blue square.
                item.maxed = true;
            }
        }
    }
}
