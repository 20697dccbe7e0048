/*
 * Pop-up list of MenuItem entries that sizes and places itself from its labels and runs the chosen
 * entry's action. setItems measures the rows, picks the frame position and scroll limit, and
 * resets the scroll. update moves the selection with keys, scrolls with pointer drags, and selects
 * or runs a row on tap. Running an action or cancelling sets active to false. The scroll fields
 * are static, so every list shares one offset.
 */
package app.game2;

import java.util.Vector;

import app.cytaTro.GameCanvas;

public final class ScrollList {
    public boolean active;
    public Vector items;
    public int selectedIndex;
    public int x;
    public int y;
    public int width;
    public int height;
    public int lastRowY;
    /**
     * Displayed scroll in pixels, clamped to 0..maxScroll by update.
     */
    public static int scrollOffset;
    /**
     * Scroll value used for tap hit testing and as the start of a drag; update refreshes it only
     * when the first or last row is selected.
     */
    public static int scrollBase;
    public static int pendingOffset;
    public static int unusedCounter;
    public static int maxScroll;
    /**
     * Extra pixels per row: 10 with pointer input, 0 with keys.
     */
    public int rowPadding;
    /**
     * scrollBase captured when a drag starts.
     */
    private int savedScroll;
    private boolean wasPressed;

    public ScrollList() {
        this.savedScroll = 0;
        this.wasPressed = false;
    }

    public final void setItems(Vector items, int alignment) {
        this.items = items;
        if (GameCanvas.hasPointerEvents) {
            this.rowPadding = 10;
        } else {
            this.rowPadding = 0;
        }
        // Width is the widest label plus 10, at least 115, and height is one row per item plus 4.
        // For example, 3 items with rowHeight 20 and padding 10 give 94.
        this.width = this.height = 0;
        for (int i = 0; i < items.size(); ++i) {
            MenuItem menuItem = (MenuItem) items.elementAt(i);
            int textWidth;
            if ((textWidth = Fonts.regular.textWidth(menuItem.label)) > this.width) {
                this.width = textWidth;
            }
            this.height += Dialog.rowHeight + this.rowPadding;
        }
        this.width += 10;
        if (this.width < 115) {
            this.width = 115;
        }
        this.height += 4;
        // Alignment 0 puts the list 2 px from the left edge, 1 puts it 2 px from the right, and
        // any other value centres it.
        if (alignment == 0) {
            this.x = 2;
        } else if (alignment == 1) {
            this.x = GameCanvas.screenWidth - this.width - 2;
        } else {
            this.x = (GameCanvas.screenWidth >> 1) - (this.width >> 1);
        }
        this.y = GameCanvas.screenHeight - 21 - this.height - 6 - this.rowPadding;
        this.lastRowY = GameCanvas.screenHeight - (Dialog.rowHeight + this.rowPadding);
        // Rows that fit above the command bar with a 10 px margin, used only with pointer input;
        // keys show at most 7. A longer list is cut to that many rows and moved up to match. For
        // example, a 320 px screen with a 20 px bar and 30 px rows fits 9.
        int fittingRows = (GameCanvas.screenHeight - Dialog.commandBarHeight - 10) / (Dialog.rowHeight + this.rowPadding);
        int visibleRows = GameCanvas.hasPointerEvents ? fittingRows : 7;
        if (items.size() > visibleRows) {
            this.y = GameCanvas.screenHeight - (Dialog.rowHeight + this.rowPadding) * visibleRows - 31 - this.rowPadding;
            this.height = (Dialog.rowHeight + this.rowPadding) * visibleRows + 4;
        }
        // Small key-only screens shift the list 10 px down.
        if (GameCanvas.screenHeight < 200 && !GameCanvas.hasPointerEvents) {
            this.y += 10;
        }
        this.active = true;
        this.selectedIndex = 0;
        // maxScroll is the height of the rows beyond the visible ones; for example, 12 items with
        // 9 visible and 30 px rows give 90. Shorter lists get 0.
        this.maxScroll = this.items.size() * (Dialog.rowHeight + this.rowPadding) - (Dialog.rowHeight + this.rowPadding) * visibleRows;
        if (this.maxScroll < 0) {
            this.maxScroll = 0;
        }
        ScrollList.scrollOffset = 0;
        ScrollList.scrollBase = 0;
    }

    public final void update() {
        // A copy of the key state taken before handling, passed to Dialog.consume at the end.
        boolean[] seen = GameCanvas.keyHeld.clone();
        if (GameCanvas.keyHeld[2]) {
            // Up and down wrap at the ends and scroll so the selection sits two rows from the top.
            // For example, index 5 with 30 px rows sets the offset to 90, which is clamped later.
            --this.selectedIndex;
            if (this.selectedIndex < 0) {
                this.selectedIndex = this.items.size() - 1;
            }
            ScrollList.scrollOffset = this.selectedIndex * (Dialog.rowHeight + this.rowPadding) - 2 * (Dialog.rowHeight + this.rowPadding);
        } else if (GameCanvas.keyHeld[8]) {
            ++this.selectedIndex;
            if (this.selectedIndex > this.items.size() - 1) {
                this.selectedIndex = 0;
            }
            ScrollList.scrollOffset = this.selectedIndex * (Dialog.rowHeight + this.rowPadding) - 2 * (Dialog.rowHeight + this.rowPadding);
        } else if (GameCanvas.keyHeld[5] || GameCanvas.keyHeld[12] || Dialog.isSoftKeyPressed((byte)2) || Dialog.isSoftKeyPressed((byte)0)) {
            this.active = false;
            if (this.items.size() > 0) {
                ((MenuItem)this.items.elementAt(this.selectedIndex)).action.run();
            }
        } else if (GameCanvas.keyHeld[13] || Dialog.isSoftKeyPressed((byte)1)) {
            this.active = false;
        }
        if (GameCanvas.pointerDown) {
            if (!this.wasPressed) {
                this.savedScroll = ScrollList.scrollBase;
                this.wasPressed = true;
            }
            // The drag adds the distance the pointer moved up to the scroll saved at the press.
            ScrollList.scrollOffset = this.savedScroll + (GameCanvas.pointerStartY - GameCanvas.pointerY);
        }
        if (GameCanvas.pointerReleased) {
            this.wasPressed = false;
            // Only a release that moved less than 10 px and lies inside the frame counts as a tap.
            if (Math.abs(GameCanvas.pointerStartY - GameCanvas.pointerY) < 10 && GameCanvas.isPointerInside(this.x, this.y, this.width, this.height)) {
                this.wasPressed = false;
                // Row 0 is drawn 2 px below the list's top, y.
                int row = (GameCanvas.pointerY - this.y - 2 + ScrollList.scrollBase) / (Dialog.rowHeight + this.rowPadding);
                // first tap selects a row, a second tap on it runs its action; a tap under the last
                // row selects nothing
                if (this.selectedIndex != row) {
                    if (row >= 0 && row < this.items.size()) {
                        this.selectedIndex = row;
                    }
                } else {
                    this.active = false;
                    if (this.items.size() > 0) {
                        ((MenuItem)this.items.elementAt(this.selectedIndex)).action.run();
                    }
                }
            }
        }
        if (ScrollList.scrollOffset > this.maxScroll) {
            ScrollList.scrollOffset = this.maxScroll;
        }
        if (ScrollList.scrollOffset < 0) {
            ScrollList.scrollOffset = 0;
        }
        // For rows other than the first and last, taps and drags keep using the older base.
        if (this.selectedIndex == this.items.size() - 1 || this.selectedIndex == 0) {
            ScrollList.scrollBase = ScrollList.scrollOffset;
        }
        Dialog.consume(seen);
    }
}
