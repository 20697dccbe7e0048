package game2;

import game.vellaRo.GameCanvas;

import java.util.Vector;

// A pop-up list menu: its layout, scrolling and selection.
public final class ScrollList {

    public boolean active;
    public Vector entries;
    public int selectedIndex;
    public int left;
    public int top;
    public int width;
    public int height;
    public int bottomY;
    /**
     * scrollOffset, lastOffset and scrollMax are static, so every ScrollList shares them.
     */
    public static int scrollOffset;
    public static int lastOffset;
    public static int scrollVelocity;
    public static int scrollForce;
    public static int scrollMax;
    public int rowSpacing;
    private int pressOffset = 0;
    private boolean dragging = false;

    public final void init(Vector list, int align) {
        this.entries = list;

        // Touch rows are 10 px further apart.
        if(GameCanvas.hasPointerEvents)
            this.rowSpacing = 10;
        else
            this.rowSpacing = 0;

        // The widest label and the total height.
        this.width = 0;
        this.height = 0;

        for(int i = 0; i < list.size(); i++) {
            MenuItem item = (MenuItem) list.elementAt(i);
            int w = FontRenderer.font.measure(item.label);

            if(w > this.width)
                this.width = w;

            // Each row takes rowHeight plus spacing; touch adds 10 px per row.
            this.height += BaseScreen.rowHeight + this.rowSpacing;
        }

        this.width += 10;

        // Width is the widest label plus 10, at least 115 px.
        if(this.width < 115)
            this.width = 115;

        this.height += 4;

        // 0 aligns left, 1 right, anything else centres.
        if(align == 0)
            this.left = 2;
        else if(align == 1)
            this.left = GameCanvas.screenWidth - this.width - 2;
        else
            this.left = (GameCanvas.screenWidth >> 1) - (this.width >> 1);

        // The box stands above the soft bar.
        this.top = GameCanvas.screenHeight - 21 - this.height - 6 - this.rowSpacing;
        this.bottomY = GameCanvas.screenHeight - (BaseScreen.rowHeight + this.rowSpacing);

        int v = (GameCanvas.screenHeight - BaseScreen.barHeight - 10) /
                (BaseScreen.rowHeight + this.rowSpacing);
        // Keys show at most 7 rows; touch shows as many as fit above the bar.
        int visibleRows = 7;

        if(GameCanvas.hasPointerEvents)
            visibleRows = v;

        if(list.size() > visibleRows) {
            // With more entries than visible rows, the box is cut to the visible rows and scrolls.
            this.top = GameCanvas.screenHeight -
                    (BaseScreen.rowHeight + this.rowSpacing) * visibleRows - 31 - this.rowSpacing;
            this.height = (BaseScreen.rowHeight + this.rowSpacing) * visibleRows + 4;
        }

        // On small screens with keys the box moves 10 px down.
        if(GameCanvas.screenHeight < 200) {
            if(!GameCanvas.hasPointerEvents)
                this.top += 10;
        }

        this.active = true;
        this.selectedIndex = 0;
        // Scroll range is the hidden rows times the row pitch. 10 entries, 7 visible and a 20 px
        // pitch give 60. Fewer entries than rows give 0.
        this.scrollMax = this.entries.size() * (BaseScreen.rowHeight + this.rowSpacing) -
                (BaseScreen.rowHeight + this.rowSpacing) * visibleRows;

        if(this.scrollMax < 0)
            this.scrollMax = 0;

        scrollOffset = 0;
        lastOffset = 0;
    }

    public final void update() {
        boolean[] seen = GameCanvas.keyDownState.clone();
        int h = BaseScreen.rowHeight + this.rowSpacing;

        // Up
        if(GameCanvas.keyDownState[2]) {
            --this.selectedIndex;

            if(this.selectedIndex < 0)
                this.selectedIndex = this.entries.size() - 1;

            // Keeps the selection two rows below the top; clamping happens below.
            scrollOffset = this.selectedIndex * h - h * 2;
        }
        // Down
        else if(GameCanvas.keyDownState[8]) {
            // The net effect is +1.
            --this.selectedIndex;
            ++this.selectedIndex;
            ++this.selectedIndex;

            if(this.selectedIndex > this.entries.size() - 1)
                this.selectedIndex = 0;

            scrollOffset = this.selectedIndex * h - h * 2;
        }
        // Fire or the left soft key runs the selected entry.
        else if(GameCanvas.keyDownState[5] ||
                GameCanvas.keyDownState[12] ||
                BaseScreen.isKeyHeld((byte)2) ||
                BaseScreen.isKeyHeld((byte)0)) {
            // The list is deactivated before the command runs, so a command that calls init again
            // leaves it active.
            this.active = false;

            if(this.entries.size() > 0)
                ((MenuItem)this.entries.elementAt(this.selectedIndex)).command.execute();
        }
        // The right soft key closes the list.
        else if(GameCanvas.keyDownState[13] ||
                BaseScreen.isKeyHeld((byte)1)) {
            this.active = false;
        }

        if(GameCanvas.pointerHeld) {
            if(!this.dragging) {
                this.pressOffset = lastOffset;
                this.dragging = true;
            }

            // The offset follows the finger from the value held when the drag began.
            scrollOffset = this.pressOffset + (GameCanvas.pointerDownY - GameCanvas.pointerY);
        }

        if(GameCanvas.pointerTapped) {
            this.dragging = false;

            // A tap that moved less than 10 px, inside the box.
            if(Math.abs(GameCanvas.pointerDownY - GameCanvas.pointerY) < 10) {
                if(GameCanvas.isPointerIn(this.left, this.top, this.width, this.height)) {
                    this.dragging = false;

                    // Row 0 is drawn 2 px below bottomY, which reaches top once the list has slid in.
                    int tappedIndex = (GameCanvas.pointerY - this.bottomY - 2 + lastOffset) / h;

                    if(tappedIndex < 0 || tappedIndex >= this.entries.size()) {
                        // A tap below the last row, or above the first while sliding, selects none.
                    }
                    else if(this.selectedIndex != tappedIndex) {
                        // The first tap on a row selects it; a second tap on the same row runs its
                        // command.
                        this.selectedIndex = tappedIndex;
                    }
                    else {
                        this.active = false;

                        if(this.entries.size() > 0)
                            ((MenuItem)this.entries.elementAt(this.selectedIndex)).command.execute();
                    }
                }
            }
        }

        if(scrollOffset > scrollMax)
            scrollOffset = scrollMax;

        // Clamped to 0..scrollMax. lastOffset, the base for drags and tap rows, only picks up the
        // value when the first or last entry is selected.
        if(scrollOffset < 0)
            scrollOffset = 0;

        if(this.selectedIndex == this.entries.size() - 1 || this.selectedIndex == 0)
            lastOffset = scrollOffset;

        // The keys seen at its start are ended after every update; one pressed while it ran is left.
        BaseScreen.consume(seen);
    }
}
