/*
 * Grid screen for browsing ItemStats. setItems copies the items in and sizes the scrolling.
 * handleInput moves the selection by keys or taps and calls refreshSelection, which rebuilds the
 * footer text and the soft-key menus. tick eases the scroll offset toward its target, and paint
 * draws the grid, the footer and the optional quantity dialog. Layout and scroll fields are
 * static, so every instance shares them, and the constructor sets them from whether the device has
 * pointer events.
 */
package game2;

import game.vellaRo.GameCanvas;
import game.vellaRo.TerrainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ItemListScreen2 extends BaseScreen2 {
    public static ItemListScreen2 instance;
    /**
     * Index into itemList of the highlighted cell; the key handlers keep it within 0 to itemCount
     * - 1.
     */
    private int selectedIndex;
    /**
     * Last vector passed to setItems; static, and the tap handler clamps the selection against its
     * size.
     */
    private static Vector items = new Vector();
    private int screenWidth = GameCanvas.screenWidth;
    /**
     * Cells per grid row: 6 on pointer devices, 8 otherwise.
     */
    private static int columns = 8;
    /**
     * Number of grid rows, rounded up, for example 10 items in 8 columns give 2.
     */
    private static int pageCount;
    private static int cellSpacing;
    private static int offsetX;
    private static int offsetY;
    MenuItem currentMenu;
    /**
     * Pixel offset the grid scrolls toward, set from the selected cell in key mode and from drags
     * in pointer mode.
     */
    private static int scrollTarget;
    /**
     * Vertical translation currently applied to the grid, moved toward scrollTarget by tick.
     */
    private static int scrollOffset;
    /**
     * Accumulator in sixteenths of a pixel; tick keeps only the fraction left over after each
     * step.
     */
    private static int scrollVelocity;
    private static int scrollDelta;
    /**
     * Upper bound on scrollOffset, computed in setItems.
     */
    private static int maxScroll;
    Vector itemList = new Vector();
    /**
     * Before setItems runs this is the item sheet height divided by 16; afterwards it is the list
     * size, which the left and right keys wrap by.
     */
    private int itemCount = Assets.itemSheet.getHeight() / 16;
    private ScrollState nameScroll = new ScrollState(0, 1);
    ItemStats selectedItem;
    private String selectedName = "";
    private String selectedDesc = "";
    private String statusText = "";
    /**
     * Quantity shown in the quantity dialog; refreshSelection resets it to 1.
     */
    int repeatCount = 1;
    boolean dialogVisible;
    private String costText;
    /**
     * scrollOffset captured when a drag starts, so the target follows the finger from there.
     */
    private static int savedScroll = 0;
    private static boolean scrollDragging = false;

    public ItemListScreen2() {
        // Sets x 124 pixels left of centre and centres the 360-pixel panel in the space above the
        // menu bar.
        super.x = GameCanvas.screenWidth / 2 - 124;
        super.y = (GameCanvas.screenHeight - BaseScreen.barHeight) / 2 - 180;
        super.height = 360;
        super.gap = 6;
        super.title = Strings.itemListTitle();
        super.initLayout();
        // Pointer devices get 6 columns at a 40-pixel pitch, which fills the 240-pixel grid; keys
        // get 8 columns at 20 pixels, which use 160.
        if (GameCanvas.hasPointerEvents) {
            ItemListScreen2.columns = 6;
            ItemListScreen2.offsetX = 11;
            ItemListScreen2.offsetY = 5;
            ItemListScreen2.cellSpacing = 40;
        } else {
            ItemListScreen2.columns = 8;
            ItemListScreen2.offsetX = 0;
            ItemListScreen2.offsetY = 0;
            ItemListScreen2.cellSpacing = 20;
        }
    }

    private void buildMenus() {
        MenuItem useMenu = new MenuItem(Strings.useLabel(), new EquipAction(this));
        MenuItem sellMenu = new MenuItem(Strings.sellLabel(), new OpenScreenCommand(this));
        MenuItem combinedMenu = new MenuItem("Menu", new ProfileMenuCommand(this, useMenu, sellMenu));
        // With no item chosen, only the use entry is installed, and the right and center commands
        // keep whatever they held.
        if (this.selectedItem == null) {
            super.leftCommand = useMenu;
        } else {
            // Value and count both known give the combined menu, count -1 with a value gives sell
            // only, and a value of -1 gives use only.
            if (this.selectedItem.value == -1 || this.selectedItem.count == -1) {
                if (this.selectedItem.count == -1 && this.selectedItem.value != -1) {
                    super.leftCommand = sellMenu;
                } else {
                    super.leftCommand = useMenu;
                }
            } else {
                super.leftCommand = combinedMenu;
            }
            super.rightCommand = new MenuItem(Strings.backLabel(), new ShowPanelAction(this));
            this.currentMenu = super.leftCommand;
            // The center key repeats the left command only for items whose selected flag is set;
            // otherwise it is cleared.
            if (this.getSelectedItem().selected) {
                super.centerCommand = this.currentMenu;
            } else {
                super.centerCommand = null;
            }
        }
    }

    public final ItemStats getSelectedItem() {
        // Vector.elementAt throws if the list is empty or selectedIndex is past its end.
        return (ItemStats) this.itemList.elementAt(this.selectedIndex);
    }

    public final void setItems(Vector items) {
        // Resets the selection to the first cell before the list is replaced, so the old index
        // never points past the new list.
        this.selectedIndex = 0;
        ItemListScreen2.items = items;
        this.itemList.removeAllElements();
        for (int i = 0; i < items.size(); i++) {
            ItemStats item = (ItemStats) items.elementAt(i);
            this.itemList.addElement(item);
        }
        this.itemCount = this.itemList.size();
        // Rows are the ceiling of size / columns; for example 13 items in 6 columns give 2, then 3
        // because of the remainder.
        ItemListScreen2.pageCount = this.itemList.size() / ItemListScreen2.columns;
        if (this.itemCount % ItemListScreen2.columns != 0) {
            ItemListScreen2.pageCount++;
        }
        // With 3 rows at 40 pixels the bound is 120 - 70 = 50; a single 20-pixel row gives a
        // negative bound, which tick's later clamp turns into 0.
        ItemListScreen2.maxScroll = ItemListScreen2.pageCount * ItemListScreen2.cellSpacing - 70;
        // An empty list has no first item to show.
        if (this.itemList.size() == 0) {
            return;
        }
        this.selectedItem = (ItemStats) this.itemList.elementAt(this.selectedIndex);
        // selectedName takes the description, which is drawn on the scrolling bottom line;
        // selectedDesc takes the item name, drawn as the label line.
        this.selectedName = this.selectedItem.description;
        this.selectedDesc = this.selectedItem.itemName;
        // This first status line prints count and days as they are; refreshSelection rebuilds it
        // with -1 and non-positive values left out.
        this.statusText = String.valueOf(new StringBuffer().append(Strings.statusLabel()).append(": ").append(this.selectedItem.count).append(Strings.countUnit()).append("(").append(this.selectedItem.daysLeft).append(Strings.daysUnit()).append(")"));
    }

    public final void setItemImage(int itemId, Image image) {
        // Sets the icon on every entry with a matching id, so duplicates all get the image; an
        // unknown id changes nothing.
        for (int i = 0; i < this.itemList.size(); i++) {
            ItemStats item = (ItemStats) this.itemList.elementAt(i);
            if (item.itemId == itemId) {
                item.icon = image;
            }
        }
    }

    public final void paint(Graphics graphics) {
        super.paint(graphics);
        graphics.setColor(3832504);
        graphics.fillRoundRect(this.screenWidth / 2 - 120, super.y + 23, 240, 245, 6, 6);
        int selected = this.selectedIndex;
        int rowY = super.y + 29;
        int rowX = this.screenWidth / 2 - 120;
        int col = 0;
        int row = 0;
        // Clips to the grid area and shifts drawing up by scrollOffset, so rows scroll under the
        // clip.
        graphics.setClip(rowX - 2, rowY - 2, 240, 240);
        graphics.translate(0, -ItemListScreen2.scrollOffset);
        graphics.setColor(16767817);
        for (int i = 0; i < this.itemList.size(); i++) {
            ItemStats item = (ItemStats) this.itemList.elementAt(i);
            // For example, in pointer mode index 7 with 6 columns is column 1, row 1, drawn at
            // rowX + 40 + 11 and rowY + 40 + 5.
            int cellX = rowX + col * ItemListScreen2.cellSpacing + ItemListScreen2.offsetX;
            int cellY = rowY + row * ItemListScreen2.cellSpacing + ItemListScreen2.offsetY;
            if (i == selected) {
                // The cells before it may have drawn in other colours.
                graphics.setColor(16767817);
                // The highlight is 40 pixels square starting 12 pixels before the cell on pointer
                // devices, and 20 pixels square starting 2 pixels before it otherwise.
                graphics.fillRect(cellX - (GameCanvas.hasPointerEvents ? 12 : 2), cellY - (GameCanvas.hasPointerEvents ? 12 : 2),
                        GameCanvas.hasPointerEvents ? 40 : 20, GameCanvas.hasPointerEvents ? 40 : 20);
                if (!GameCanvas.hasPointerEvents) {
                    // In key mode the scroll follows the selection: row 3 at a 20-pixel pitch
                    // gives a target of 60 - 20 = 40.
                    ItemListScreen2.scrollTarget = cellY - (rowY + 20);
                }
            }
            // Items given a quantity in the dialog are marked equipped and get a coloured backing
            // square.
            if (item.isEquipped) {
                graphics.setColor(5612786);
                graphics.fillRect(cellX, cellY, 16, 16);
            }
            item.drawBadges(graphics, cellX, cellY);
            col++;
            if (col == ItemListScreen2.columns) {
                col = 0;
                row++;
            }
        }
        // Resets the clip and undoes the translation, so the footer is drawn in screen
        // coordinates.
        graphics.setClip(0, 0, 1000, 1000);
        graphics.translate(0, -graphics.getTranslateY());
        int footerY = super.y + 275;
        int footerX = this.screenWidth / 2 - 120;
        Player myInfo = TerrainMidlet.myInfo;
        String goldText = String.valueOf(new StringBuffer().append(Strings.balanceLabel()).append(": ").append(myInfo.gold).append(Strings.countUnit()).append("-").append(myInfo.crystals).append(Strings.valueUnit()));
        int textWidth;
        // long names scroll back and forth
        if ((textWidth = FontRenderer.mainFont.measure(this.selectedName)) > 225) {
            // Passes the overflow to oscillate, which updates nameScroll.offset; for example a
            // 300-pixel name gives a range of 80.
            GameUtil.oscillate(this.nameScroll, textWidth - 220);
        }
        int nameOffset = this.nameScroll.offset;
        FontRenderer.mainFont.drawString(graphics, goldText, this.screenWidth / 2, footerY - 1, 3);
        graphics.setColor(2378093);
        graphics.fillRoundRect(footerX, footerY + 14, 240, 16, 6, 6);
        graphics.fillRoundRect(footerX, footerY + 34, 240, 16, 6, 6);
        graphics.fillRoundRect(footerX, footerY + 54, 240, 16, 6, 6);
        FontRenderer.labelFont.drawString(graphics, this.selectedDesc, footerX + 6, footerY + 15, 0);
        FontRenderer.bodyFont.drawString(graphics, this.statusText, footerX + 6, footerY + 35, 0);
        // Clips to the footer so the sliding name is cut at the panel edge.
        graphics.setClip(footerX, footerY, 240, this.height);
        FontRenderer.bodyFont.drawString(graphics, this.selectedName, footerX + 6 + nameOffset, footerY + 55, 0);
        paintMenuBar(graphics);
        // The quantity dialog shows repeatCount between two arrow icons, which move by
        // frameCounter % 3 to animate.
        if (this.dialogVisible) {
            int y = GameCanvas.screenHeight / 2;
            int x;
            BaseScreen.drawBox(x = GameCanvas.screenWidth / 2 - 75, y - 30, 220, 60, graphics);
            FontRenderer.mainFont.drawString(graphics, Strings.quantityTitle(), GameCanvas.halfWidth, y - 15, 2);
            FontRenderer.mainFont.drawString(graphics, new StringBuffer().append(this.repeatCount).append(" ").append(Strings.quantityUnit()).toString(), x, y + 18 - 15, 2);
            graphics.drawRegion(BattleScreen.icons[3], 0, 0, 13, 11, 4, x - 40 + GameCanvas.frameCounter % 3, y + 20 - 15, 0);
            graphics.drawRegion(BattleScreen.icons[3], 0, 0, 13, 11, 7, x + 30 - GameCanvas.frameCounter % 3, y + 20 - 15, 0);
        }
    }

    public final void tick() {
        super.tick();
        // ease the scroll offset towards the target
        if (ItemListScreen2.scrollOffset != ItemListScreen2.scrollTarget) {
            // The delta is four times the gap, and the offset moves by velocity / 16, so each tick
            // closes about a quarter of the gap. A gap of 40 gives 160 and a step of 10; a gap of
            // 1 adds 4 each tick and moves one pixel on the fourth.
            ItemListScreen2.scrollDelta = ItemListScreen2.scrollTarget - ItemListScreen2.scrollOffset << 2;
            ItemListScreen2.scrollVelocity += ItemListScreen2.scrollDelta;
            ItemListScreen2.scrollOffset += ItemListScreen2.scrollVelocity >> 4;
            ItemListScreen2.scrollVelocity &= 15;
        }
        // Clamps to 0..maxScroll; the zero check runs last, so a negative maxScroll leaves the
        // offset at 0.
        if (ItemListScreen2.scrollOffset > ItemListScreen2.maxScroll) {
            ItemListScreen2.scrollOffset = ItemListScreen2.maxScroll;
        }
        if (ItemListScreen2.scrollOffset < 0) {
            ItemListScreen2.scrollOffset = 0;
        }
    }

    private void refreshSelection() {
        // Moving the selection drops every item's quantity and equipped marks and resets the
        // dialog quantity to 1.
        this.repeatCount = 1;
        for (int i = 0; i < this.itemList.size(); i++) {
            ItemStats item;
            (item = (ItemStats) this.itemList.elementAt(i)).subCount = 0;
            item.isEquipped = false;
        }
        this.selectedItem = (ItemStats) this.itemList.elementAt(this.selectedIndex);
        this.selectedName = this.selectedItem.description;
        this.selectedDesc = this.selectedItem.itemName;
        // The value gets a minus sign only when the count is known: count 5 and value 30 give 5
        // and -30, each with its unit, and -1 in either field leaves that part empty.
        String valueText = String.valueOf(new StringBuffer().append(this.selectedItem.count == -1 ? "" : "-").append(this.selectedItem.value).append(Strings.valueUnit()));
        if (this.selectedItem.value == -1) {
            valueText = "";
        }
        String countText = String.valueOf(new StringBuffer().append(this.selectedItem.count).append(Strings.countUnit()));
        if (this.selectedItem.count == -1) {
            countText = "";
        }
        // Days are appended only when daysLeft is above 0.
        this.costText = this.selectedItem.daysLeft <= 0 ? "" : String.valueOf(new StringBuffer("(").append(this.selectedItem.daysLeft).append(Strings.daysUnit()).append(")"));
        this.statusText = String.valueOf(new StringBuffer().append(Strings.statusLabel()).append(": ").append(countText).append(valueText).append(this.costText));
        // Runs after selectedItem is updated, because buildMenus chooses the menus from it.
        this.buildMenus();
        // Restarts the sliding name at its start position for the new item.
        this.nameScroll.offset = 0;
    }

    public final void handleInput() {
        ItemStats item;
        super.handleInput();
        // While the quantity dialog is open, key slots 4 and 6 or taps on the left or right half
        // change the quantity instead of the selection.
        if (this.dialogVisible) {
            item = this.getSelectedItem();
            if (GameCanvas.keyDownState[4] || GameCanvas.pointerTapped && GameCanvas.isPointerIn(GameCanvas.screenWidth / 2 - 100, GameCanvas.screenHeight / 2 - 100, 100, 200)) {
                // Clearing the key flag consumes the press, so one press makes one step.
                GameCanvas.keyDownState[4] = false;
                this.repeatCount--;
                // Going down to zero removes the equipped mark and holds the quantity at 0.
                if (this.repeatCount <= 0) {
                    item.isEquipped = false;
                    this.repeatCount = 0;
                }
                item.subCount = this.repeatCount;
            }
            if (GameCanvas.keyDownState[6] || GameCanvas.pointerTapped && GameCanvas.isPointerIn(GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2 - 100, 100, 200)) {
                GameCanvas.keyDownState[6] = false;
                // The quantity stops at 100 only for items with a stackCount of 5 or less;
                // otherwise it keeps growing.
                if (item.stackCount <= 5 && this.repeatCount >= 100) {
                    this.repeatCount = 100;
                } else {
                    this.repeatCount++;
                }
                item.subCount = this.repeatCount;
                item.isEquipped = true;
            }
        } else {
            if (GameCanvas.keyDownState[4]) {
                GameCanvas.keyDownState[4] = false;
                // Left and right wrap around, for example from index 0 to itemCount - 1.
                this.selectedIndex--;
                if (this.selectedIndex < 0) {
                    this.selectedIndex = this.itemCount - 1;
                }
                this.refreshSelection();
            }
            if (GameCanvas.keyDownState[6]) {
                GameCanvas.keyDownState[6] = false;
                this.selectedIndex++;
                if (this.selectedIndex > this.itemCount - 1) {
                    this.selectedIndex = 0;
                }
                this.refreshSelection();
            }
            if (GameCanvas.keyDownState[8]) {
                GameCanvas.keyDownState[8] = false;
                // Key slots 8 and 2 move a whole row down or up and clamp at the ends instead of
                // wrapping.
                this.selectedIndex += ItemListScreen2.columns;
                if (this.selectedIndex > this.itemCount - 1) {
                    this.selectedIndex = this.itemCount - 1;
                }
                this.refreshSelection();
            }
            if (GameCanvas.keyDownState[2]) {
                GameCanvas.keyDownState[2] = false;
                this.selectedIndex -= ItemListScreen2.columns;
                if (this.selectedIndex < 0) {
                    this.selectedIndex = 0;
                }
                this.refreshSelection();
            }
            if (GameCanvas.pointerHeld) {
                int pages = ItemListScreen2.pageCount;
                // The first held frame records the scroll offset; after that the target follows
                // the finger's vertical movement from its press point.
                if (!ItemListScreen2.scrollDragging) {
                    ItemListScreen2.savedScroll = ItemListScreen2.scrollOffset;
                    ItemListScreen2.scrollDragging = true;
                }
                if ((ItemListScreen2.scrollTarget = ItemListScreen2.savedScroll + (GameCanvas.pointerDownY - GameCanvas.pointerY)) < 0) {
                    ItemListScreen2.scrollTarget = 0;
                }
                // Limits the target to (rows - 1) * 40 pixels.
                if (ItemListScreen2.scrollTarget > pages * 40 - 40) {
                    ItemListScreen2.scrollTarget = pages * 40 - 40;
                }
            }
            if (GameCanvas.pointerTapped) {
                int top = this.y;
                int left = this.x;
                // Releasing the pointer ends any drag, so the next hold starts a new one.
                ItemListScreen2.scrollDragging = false;
                int hit;
                // a tap (not a drag) inside the grid maps to a cell index
                int index = hit = Math.abs(GameCanvas.pointerDownY - GameCanvas.pointerY) < 10 && GameCanvas.isPointerIn(left, top + 20, 240, 240) ? (ItemListScreen2.scrollTarget + GameCanvas.pointerY - top - 20) / ItemListScreen2.cellSpacing * ItemListScreen2.columns + (GameCanvas.pointerX - left - 8) / ItemListScreen2.cellSpacing : -1;
                if (hit == -1) {
                    return;
                }
                // Tapping the cell that is already selected runs its left command.
                if (index == this.selectedIndex && super.leftCommand != null) {
                    super.leftCommand.command.execute();
                }
                this.selectedIndex = index;
                // Clamps the index into the range of the static items vector.
                if (this.selectedIndex < 0) {
                    this.selectedIndex = 0;
                }
                if (this.selectedIndex > ItemListScreen2.items.size() - 1) {
                    this.selectedIndex = ItemListScreen2.items.size() - 1;
                }
                this.refreshSelection();
            }
        }
    }

    public final void onActivate(BaseScreen screen) {
        super.onActivate(screen);
        // Scrolls back to the top; refreshSelection then calls buildMenus again once selectedItem
        // is current.
        ItemListScreen2.scrollTarget = 0;
        this.buildMenus();
        this.refreshSelection();
    }
}
