/*
 * Shows a scrollable grid of Gear items above a detail panel, with a quantity picker and a left
 * command that depends on the selected item. setItems loads the list and derives the row count and
 * scroll limit; onEnter resets the scroll and rebuilds the selection. processInput moves
 * selectedIndex by keys or taps and calls refreshSelection, which rewrites the detail texts and
 * commands. update eases the static scrollY toward targetScroll, which drags set and, under key
 * input, paint sets from the selected row. Scroll state, the item vector and grid geometry are
 * static, so every instance shares them.
 */
package app.game;

import app.selnoVo.MainCanvas;
import app.selnoVo.TerrainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ItemGridScreen extends Screen {
    public static ItemGridScreen instance;
    private int selectedIndex;
    /**
     * Vector from the last setItems call; itemList holds the same element references, and tap
     * selection clamps against this vector's size.
     */
    private static Vector items = new Vector();
    private int screenWidth = MainCanvas.screenWidth;
    /**
     * Grid geometry is static and rewritten by each constructor call: 6 columns of 40-pixel cells
     * offset by 11 and 5 with pointer input, otherwise 8 columns of 20-pixel cells.
     */
    private static int columns = 8;
    /**
     * Rows needed for the current list, rounded up in setItems; drag scrolling limits itself to 40
     * pixels per row.
     */
    private static int rowCount;
    private static int cellSize;
    private static int cellOffsetX;
    private static int cellOffsetY;

    MenuItem currentMenu;
    /**
     * Position that update eases scrollY toward; drags set it, paint sets it from the selected row
     * under key input, and onEnter resets it to 0.
     */
    private static int targetScroll;
    private static int scrollY;
    /**
     * Accumulator with four fractional bits; update adds to it each frame and keeps only the low
     * four bits afterwards.
     */
    private static int scrollVelocity;
    private static int scrollDelta;
    /**
     * Largest scrollY allowed, computed by setItems; it goes negative for short lists.
     */
    private static int maxScroll;

    Vector itemList = new Vector();

    /**
     * Starts as the icon sheet height over 16 and becomes the list size in setItems; key
     * navigation wraps and clamps against it.
     */
    private int itemCount = Scene.iconSheet.getHeight() / 16;
    /**
     * Offset for the sideways scroll of long descriptions; refreshSelection puts its value back to
     * 0.
     */
    private Scroller nameScroller = new Scroller(0, 1);

    Gear selectedItem;
    private String descriptionText = "";
    private String subtitle = "";
    private String infoText = "";

    /**
     * Quantity shown while confirming; refreshSelection resets it to 1 and the left and right
     * controls in processInput change it.
     */
    int repeatCount = 1;
    /**
     * While true, paint adds the quantity box and processInput only changes repeatCount, so the
     * selection cannot move.
     */
    boolean confirming;

    private String costText;

    /**
     * Scroll position captured when a drag starts; scrollStarted stays true until release, so the
     * capture happens once per drag.
     */
    private static int savedScroll = 0;
    private static boolean scrollStarted = false;

    public ItemGridScreen() {
        x = MainCanvas.screenWidth / 2 - 124;
        // Centres the 360-pixel panel vertically in the area above the soft bar, since 180 is half
        // the height.
        y = (MainCanvas.screenHeight - Scene.softBarHeight) / 2 - 180;
        height = 360;
        margin = 6;
        title = Strings.itemGridTitle();
        setup();
        // Touch screens get fewer, larger cells; the values are static, so a new instance changes
        // the geometry for existing ones too.
        if (MainCanvas.hasPointerEvents) {
            ItemGridScreen.columns = 6;
            ItemGridScreen.cellOffsetX = 11;
            ItemGridScreen.cellOffsetY = 5;
            ItemGridScreen.cellSize = 40;
        } else {
            ItemGridScreen.columns = 8;
            ItemGridScreen.cellOffsetX = 0;
            ItemGridScreen.cellOffsetY = 0;
            ItemGridScreen.cellSize = 20;
        }
    }

    /**
     * Picks the left command from the selected item's rank and index: both set gives a Menu entry
     * offering the default and sell actions, a rank without an index gives sell, anything else the
     * default action. The back and center commands are set only when an item is selected.
     */
    private void rebuildMenu() {
        final MenuItem defaultEntry = new MenuItem(Strings.primaryActionLabel(), new DefaultItemAction(this));
        final MenuItem sellEntry = new MenuItem(Strings.sellLabel(), new OpenMenuAction(this));
        final MenuItem menuEntry = new MenuItem("Menu", new ContactMenuAction(this, defaultEntry, sellEntry));
        if (this.selectedItem == null) {
            leftCommand = defaultEntry;
            return;
        }
        if (this.selectedItem.rank != -1 && this.selectedItem.index != -1) {
            leftCommand = menuEntry;
        } else if (this.selectedItem.index == -1 && this.selectedItem.rank != -1) {
            leftCommand = sellEntry;
        } else {
            leftCommand = defaultEntry;
        }
        super.rightCommand = new MenuItem(Strings.backLabel(), new ItemGridBackAction(this));
        this.currentMenu = leftCommand;
        // The center command repeats the left one only for equipped items; otherwise the center
        // slot shows nothing.
        if (getSelectedItem().equipped) {
            super.centerCommand = this.currentMenu;
        } else {
            super.centerCommand = null;
        }
    }

    /**
     * Reads itemList at selectedIndex, so it throws when the list is empty or the index is out of
     * range.
     */
    public final Gear getSelectedItem() {
        return (Gear) this.itemList.elementAt(this.selectedIndex);
    }

    /**
     * Resets the selection to the first item, copies the vector's elements into itemList and
     * derives rows and scroll limit; the vector must be non-empty because element 0 is read.
     */
    public final void setItems(final Vector vector) {
        this.selectedIndex = 0;
        ItemGridScreen.items = vector;
        this.itemList.removeAllElements();
        for (int i = 0; i < ItemGridScreen.items.size(); ++i) {
            final Gear equipment = (Gear) ItemGridScreen.items.elementAt(i);
            this.itemList.addElement(equipment);
        }
        this.itemCount = this.itemList.size();
        // Rounds up: 13 items in 8 columns give 13 / 8 = 1 plus one partial row, so 2 rows.
        ItemGridScreen.rowCount = this.itemList.size() / ItemGridScreen.columns;
        if (this.itemCount % ItemGridScreen.columns != 0) {
            ItemGridScreen.rowCount += 1;
        }
        // With 2 rows of 20-pixel cells this is 2 * 20 - 70 = -30; update clamps to that and then
        // to 0, so short lists end unscrolled.
        ItemGridScreen.maxScroll = ItemGridScreen.rowCount * ItemGridScreen.cellSize - 70;
        this.selectedItem = (Gear) this.itemList.elementAt(this.selectedIndex);
        this.descriptionText = this.selectedItem.note;
        this.subtitle = this.selectedItem.itemName;
        // Unlike refreshSelection, this text always includes the index and expiry days, even when
        // they are -1 or not positive.
        this.infoText = new StringBuffer().append(Strings.infoLabel()).append(": ").append(this.selectedItem.index).append(Strings.indexSuffix()).append("(").append(this.selectedItem.expiryDays).append(Strings.daysSuffix()).append(")").toString();
    }

    /**
     * Sets the badge icon on every listed item whose itemKind matches; items of other kinds keep
     * theirs.
     */
    public final void setItemImage(final int kind, final Image badgeIcon) {
        for (int i = 0; i < this.itemList.size(); ++i) {
            final Gear equipment;
            if ((equipment = (Gear) this.itemList.elementAt(i)).itemKind == kind) {
                equipment.badgeIcon = badgeIcon;
            }
        }
    }

    /**
     * Draws the grid inside a 240 by 240 clip shifted up by scrollY, then resets clip and shift to
     * draw the owned currency line, three detail rows, the commands and, when confirming, the
     * quantity box.
     */
    public final void paint(final Graphics graphics) {
        super.paint(graphics);
        graphics.setColor(3832504);
        graphics.fillRoundRect(this.screenWidth / 2 - 120, y + 23, 240, 245, 6, 6);
        final int selectedIndex = this.selectedIndex;
        final int gridTop = y + 23 + 6;
        final int gridLeft = this.screenWidth / 2 - 120;
        int column = 0;
        int row = 0;
        graphics.setClip(gridLeft - 2, gridTop - 2, 240, 240);
        // Shifting by -scrollY makes rows further down the list come into the clipped area.
        graphics.translate(0, -ItemGridScreen.scrollY);
        graphics.setColor(16767817);
        for (int i = 0; i < this.itemList.size(); ++i) {
            final Gear equipment;
            // Touch example: column 2, row 1 gives cellX = gridLeft + 80 + 11 and cellY = gridTop
            // + 40 + 5.
            final int cellX = gridLeft + column * ItemGridScreen.cellSize + ItemGridScreen.cellOffsetX;
            final int cellY = gridTop + row * ItemGridScreen.cellSize + ItemGridScreen.cellOffsetY;
            if (i == selectedIndex) {
                // a levelInverted cell drawn before may have changed the colour
                graphics.setColor(16767817);
                // The highlight is a 40-pixel square starting 12 pixels up and left of the icon on
                // touch screens, otherwise a 20-pixel square starting 2 pixels up and left.
                graphics.fillRect(cellX - (MainCanvas.hasPointerEvents ? 12 : 2), cellY - (MainCanvas.hasPointerEvents ? 12 : 2), MainCanvas.hasPointerEvents ? 40 : 20, MainCanvas.hasPointerEvents ? 40 : 20);
                if (!MainCanvas.hasPointerEvents) {
                    // keep the selected row in view when driven by keys
                    ItemGridScreen.targetScroll = cellY - (gridTop + 20);
                }
            }
            if ((equipment = (Gear) this.itemList.elementAt(i)).levelInverted) {
                graphics.setColor(5612786);
                graphics.fillRect(cellX, cellY, 16, 16);
            }
            equipment.drawIcon(graphics, cellX, cellY);
            // Wraps to the next row after the last column, matching the columns used for index
            // maths in processInput.
            if (++column == ItemGridScreen.columns) {
                column = 0;
                ++row;
            }
        }
        graphics.setClip(0, 0, 1000, 1000);
        // Translating by minus the current offset undoes the grid shift so the info panel draws at
        // fixed positions.
        graphics.translate(0, -graphics.getTranslateY());
        final int infoTop = y + 275;
        final int infoLeft = this.screenWidth / 2 - 120;
        final GameState myInfo = TerrainMidlet.myInfo;
        final String ownedText = new StringBuffer().append(Strings.ownedLabel()).append(": ").append(myInfo.gold).append(Strings.indexSuffix()).append("-").append(myInfo.crystals).append(Strings.rankSuffix()).toString();
        int textWidth;
        // Only descriptions wider than 225 pixels advance the scroller, with range textWidth -
        // 220; shorter ones use the value refreshSelection left, which is 0.
        if ((textWidth = Fonts.mainFont.stringWidth(this.descriptionText)) > 225) {
            // long descriptions scroll sideways
            GameUtil.stepOscillator(this.nameScroller, textWidth - 220);
        }
        final int scrollOffset = this.nameScroller.value;
        Fonts.mainFont.drawString(graphics, ownedText, this.screenWidth / 2, infoTop - 1, 3);
        graphics.setColor(2378093);
        graphics.fillRoundRect(infoLeft, infoTop + 14, 240, 16, 6, 6);
        graphics.fillRoundRect(infoLeft, infoTop + 34, 240, 16, 6, 6);
        graphics.fillRoundRect(infoLeft, infoTop + 54, 240, 16, 6, 6);
        Fonts.nameFont.drawString(graphics, this.subtitle, infoLeft + 6, infoTop + 15, 0);
        Fonts.smallFont.drawString(graphics, this.infoText, infoLeft + 6, infoTop + 35, 0);
        // Limits the description to the 240-pixel-wide info panel so a scrolled line does not
        // spill past it.
        graphics.setClip(infoLeft, infoTop, 240, height);
        Fonts.smallFont.drawString(graphics, this.descriptionText, infoLeft + 6 + scrollOffset, infoTop + 55, 0);
        super.paintCommands(graphics);
        // The two arrows are the same icon region with different transforms; frameCounter % 3
        // nudges them 0 to 2 pixels toward the centre.
        if (this.confirming) {
            final int centerY = MainCanvas.screenHeight / 2;
            final int screenWidth = MainCanvas.screenWidth;
            final int centerX = screenWidth / 2;
            Scene.drawPanel(screenWidth / 2 - 75, centerY - 30, 220, 60, graphics);
            Fonts.mainFont.drawString(graphics, Strings.quantityPrompt(), MainCanvas.centerX, centerY - 15, 2);
            Fonts.mainFont.drawString(graphics, new StringBuffer().append(this.repeatCount).append(" ").append(Strings.quantityUnit()).toString(), centerX, centerY + 18 - 15, 2);
            graphics.drawRegion(BattleState.iconImages[3], 0, 0, 13, 11, 4, centerX - 40 + MainCanvas.frameCounter % 3, centerY + 20 - 15, 0);
            graphics.drawRegion(BattleState.iconImages[3], 0, 0, 13, 11, 7, centerX + 30 - MainCanvas.frameCounter % 3, centerY + 20 - 15, 0);
        }
    }

    public final void update() {
        super.update();
        // ease the scroll position toward the target
        if (ItemGridScreen.scrollY != ItemGridScreen.targetScroll) {
            // Example: target 40, scrollY 0, velocity 0 gives delta 160, scrollY 10 and velocity
            // 0; next frame delta 120, scrollY 17 and velocity 8, so each frame covers about a
            // quarter of the remaining gap.
            ItemGridScreen.scrollDelta = ItemGridScreen.targetScroll - ItemGridScreen.scrollY << 2;
            ItemGridScreen.scrollVelocity = ItemGridScreen.scrollVelocity + ItemGridScreen.scrollDelta;
            ItemGridScreen.scrollY = ItemGridScreen.scrollY + (ItemGridScreen.scrollVelocity >> 4);
            ItemGridScreen.scrollVelocity &= 0xF;
        }
        // The upper clamp runs first, so a negative maxScroll still ends at 0 after the lower
        // clamp.
        if (ItemGridScreen.scrollY > ItemGridScreen.maxScroll) {
            ItemGridScreen.scrollY = ItemGridScreen.maxScroll;
        }
        if (ItemGridScreen.scrollY < 0) {
            ItemGridScreen.scrollY = 0;
        }
    }

    /**
     * Clears every item's level and levelInverted marks, resets the quantity and the name
     * scroller, and rebuilds detail texts and commands for selectedIndex.
     */
    private void refreshSelection() {
        this.repeatCount = 1;
        for (int i = 0; i < this.itemList.size(); ++i) {
            final Gear equipment;
            (equipment = (Gear) this.itemList.elementAt(i)).level = 0;
            equipment.levelInverted = false;
        }
        this.selectedItem = (Gear) this.itemList.elementAt(this.selectedIndex);
        this.descriptionText = this.selectedItem.note;
        this.subtitle = this.selectedItem.itemName;
        // The hyphen separates rank from a present index: index 5 and rank 3 give "5" + suffix +
        // "-3" + suffix, while rank -1 or index -1 drops that part.
        final String rankText = new StringBuffer().append((this.selectedItem.index == -1) ? "" : "-").append(this.selectedItem.rank).append(Strings.rankSuffix()).toString();
        String rankPart = rankText;
        if (this.selectedItem.rank == -1) {
            rankPart = "";
        }
        String indexPart = new StringBuffer().append(this.selectedItem.index).append(Strings.indexSuffix()).toString();
        if (this.selectedItem.index == -1) {
            indexPart = "";
        }
        String costText;
        // Items with expiryDays of 0 or less show no days in parentheses.
        if (this.selectedItem.expiryDays <= 0) {
            costText = "";
        } else {
            costText = new StringBuffer("(").append(this.selectedItem.expiryDays).append(Strings.daysSuffix()).append(")").toString();
        }
        this.costText = costText;
        this.infoText = new StringBuffer().append(Strings.infoLabel()).append(": ").append(indexPart).append(rankPart).append(this.costText).toString();
        this.rebuildMenu();
        this.nameScroller.value = 0;
    }

    public final void processInput() {
        super.processInput();
        // Left and right keys (4 and 6) or taps on the left or right 100 by 200 area around the
        // centre change the quantity and return before any navigation.
        if (this.confirming) {
            final Gear selectedItem = this.getSelectedItem();
            if (MainCanvas.keyDown[4] || (MainCanvas.pointerReleased && MainCanvas.isPointerInRect(MainCanvas.screenWidth / 2 - 100, MainCanvas.screenHeight / 2 - 100, 100, 200))) {
                MainCanvas.keyDown[4] = false;
                --this.repeatCount;
                if (this.repeatCount <= 0) {
                    selectedItem.levelInverted = false;
                    this.repeatCount = 0;
                }
                selectedItem.level = this.repeatCount;
            }
            if (MainCanvas.keyDown[6] || (MainCanvas.pointerReleased && MainCanvas.isPointerInRect(MainCanvas.screenWidth / 2, MainCanvas.screenHeight / 2 - 100, 100, 200))) {
                MainCanvas.keyDown[6] = false;
                // The cap of 100 applies only to items whose stackCount is 5 or less; others keep
                // counting up.
                if (selectedItem.stackCount <= 5 && this.repeatCount >= 100) {
                    this.repeatCount = 100;
                } else {
                    ++this.repeatCount;
                }
                selectedItem.level = this.repeatCount;
                selectedItem.levelInverted = true;
            }
            return;
        }
        // Keys 4 and 6 wrap across the whole list; with 13 items, moving left from 0 goes to 12.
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
            // Vertical keys jump a row and clamp: with 8 columns and 13 items, down from 6 gives
            // 14, clamped to 12.
            this.selectedIndex += ItemGridScreen.columns;
            if (this.selectedIndex > this.itemCount - 1) {
                this.selectedIndex = this.itemCount - 1;
            }
            this.refreshSelection();
        }
        if (MainCanvas.keyDown[2]) {
            MainCanvas.keyDown[2] = false;
            this.selectedIndex -= ItemGridScreen.columns;
            if (this.selectedIndex < 0) {
                this.selectedIndex = 0;
            }
            this.refreshSelection();
        }
        if (MainCanvas.pointerHeld) {
            final int rows = ItemGridScreen.rowCount;
            // drag scrolling starts from the scroll position at touch-down
            if (!ItemGridScreen.scrollStarted) {
                ItemGridScreen.savedScroll = ItemGridScreen.scrollY;
                ItemGridScreen.scrollStarted = true;
            }
            // Dragging the pointer up 30 pixels raises the target by 30 from the captured
            // position.
            ItemGridScreen.targetScroll = ItemGridScreen.savedScroll + (MainCanvas.pointerStartY - MainCanvas.pointerY);
            if (ItemGridScreen.targetScroll < 0) {
                ItemGridScreen.targetScroll = 0;
            }
            // Uses 40 pixels per row whatever cellSize is, so the limit is (rows - 1) * 40.
            if (ItemGridScreen.targetScroll > 40 * rows - 40) {
                ItemGridScreen.targetScroll = 40 * rows - 40;
            }
        }
        if (MainCanvas.pointerReleased) {
            final int top = this.y;
            final int left = this.x;
            ItemGridScreen.scrollStarted = false;
            int touched = -1;
            // A tap counts only if the pointer moved less than 10 pixels vertically and ended in
            // the 240 by 240 area starting 20 pixels below the panel top.
            if (Math.abs(MainCanvas.pointerStartY - MainCanvas.pointerY) < 10 && MainCanvas.isPointerInRect(left, top + 20, 240, 240)) {
                // Touch example: targetScroll 0, pointer 50 pixels below top + 20 and 90 right of
                // left + 8 gives row 1 * 6 + column 2 = index 8.
                touched = (ItemGridScreen.targetScroll + MainCanvas.pointerY - top - 20) / ItemGridScreen.cellSize * ItemGridScreen.columns + (MainCanvas.pointerX - left - 8) / ItemGridScreen.cellSize;
            }
            if (touched == -1) {
                return;
            }
            // tapping the selected cell again runs its command
            if (touched == this.selectedIndex && leftCommand != null) {
                leftCommand.action.run();
            }
            this.selectedIndex = touched;
            if (this.selectedIndex < 0) {
                this.selectedIndex = 0;
            }
            // Clamps against the static items vector, which setItems fills with the same elements
            // as itemList.
            if (this.selectedIndex > ItemGridScreen.items.size() - 1) {
                this.selectedIndex = ItemGridScreen.items.size() - 1;
            }
            this.refreshSelection();
        }
    }

    /**
     * Resets the scroll target to the top, so scrollY eases back in update; refreshSelection calls
     * rebuildMenu again after updating selectedItem.
     */
    @Override
    public final void onEnter(final Scene dialog) {
        super.onEnter(dialog);
        ItemGridScreen.targetScroll = 0;
        this.rebuildMenu();
        this.refreshSelection();
    }
}
