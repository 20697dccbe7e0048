/*
 * Holds a pop-up list of MenuItem entries: setItems sizes and places it, and update handles key
 * and pointer input, running the chosen entry's action and hiding the list. Scroll state is
 * static, so every instance shares scrollPos, lastScroll and maxScroll. setItems must run before
 * update, since update reads entries.
 */
package app;

import app.vellaRo.MainCanvas;

import java.util.Vector;

// Vertical scroll list for selection panels.
public final class ScrollList {

   public boolean visible;
   public Vector entries;
   public int selected;
   public int panelX;
   public int bottomY;
   public int panelWidth;
   public int panelHeight;
   public int contentTop;
   public static int scrollPos;
   /**
    * Copy of scrollPos taken only while the first or last entry is selected; drag starts and tap
    * hit tests read it.
    */
   public static int lastScroll;
   public static int scrollTarget;
   public static int dragStart;
   public static int maxScroll;
   public int itemPad;
   private int savedScroll = 0;
   private boolean dragging = false;

   public ScrollList() {
   }

   /**
    * Width is the widest label plus 10, at least 115, and height is lineHeight plus itemPad per
    * entry, plus 4. align 0 places the panel at the left edge, 1 at the right, and any other value
    * centres it.
    */
   public final void setItems(Vector items, int align) {
      this.entries = items;
      if(MainCanvas.hasPointerEvents) {
         this.itemPad = 10;
      } else {
         this.itemPad = 0;
      }

      this.panelWidth = 0;
      this.panelHeight = 0;

      for(int index = 0; index < items.size(); ++index) {
         MenuItem item = (MenuItem)items.elementAt(index);
         int textWidth;
         if((textWidth = FontRenderer.regular.stringWidth(item.label)) > this.panelWidth) {
            this.panelWidth = textWidth;
         }

         this.panelHeight += Dialog.lineHeight + this.itemPad;
      }

      this.panelWidth += 10;
      if(this.panelWidth < 115) {
         this.panelWidth = 115;
      }

      this.panelHeight += 4;
      if(align == 0) {
         this.panelX = 2;
      } else if(align == 1) {
         this.panelX = MainCanvas.screenWidth - this.panelWidth - 2;
      } else {
         this.panelX = (MainCanvas.screenWidth >> 1) - (this.panelWidth >> 1);
      }

      this.bottomY = MainCanvas.screenHeight - 21 - this.panelHeight - 6 - this.itemPad;
      this.contentTop = MainCanvas.screenHeight - (Dialog.lineHeight + this.itemPad);
      // Rows that fit above the footer; without pointer input the list shows 7 at most. With more
      // entries than that, the height is cut to those rows and bottomY, which hit tests use as the
      // panel's top, is recomputed the same way.
      int fittingRows = (MainCanvas.screenHeight - Dialog.footerHeight - 10) / (Dialog.lineHeight + this.itemPad);
      int visibleRows = MainCanvas.hasPointerEvents?fittingRows:7;
      if(items.size() > visibleRows) {
         this.bottomY = MainCanvas.screenHeight - (Dialog.lineHeight + this.itemPad) * visibleRows - 31 - this.itemPad;
         this.panelHeight = (Dialog.lineHeight + this.itemPad) * visibleRows + 4;
      }

      if(MainCanvas.screenHeight < 200 && !MainCanvas.hasPointerEvents) {
         this.bottomY += 10;
      }

      this.visible = true;
      this.selected = 0;
      // maxScroll is the height of the entries beyond the visible rows; 10 entries, 7 visible and
      // 20 px rows give 60.
      if((maxScroll = this.entries.size() * (Dialog.lineHeight + this.itemPad) - (Dialog.lineHeight + this.itemPad) * visibleRows) < 0) {
         maxScroll = 0;
      }

      scrollPos = 0;
      lastScroll = 0;
   }

   public final void update() {
      // The key flags are copied before handling, and this copy is passed to Dialog.consume at the
      // end.
      boolean[] seen = (boolean[]) MainCanvas.keyHeld.clone();
      if(MainCanvas.keyHeld[2]) {
         --this.selected;
         if(this.selected < 0) {
            this.selected = this.entries.size() - 1;
         }

         // Up wraps to the last entry, and the scroll places the selected row two rows below the
         // top. For example, entry 5 with 20 px rows gives 60, which is clamped later.
         scrollPos = this.selected * (Dialog.lineHeight + this.itemPad) - 2 * (Dialog.lineHeight + this.itemPad);
      } else if(MainCanvas.keyHeld[8]) {
         ++this.selected;
         if(this.selected > this.entries.size() - 1) {
            this.selected = 0;
         }

         scrollPos = this.selected * (Dialog.lineHeight + this.itemPad) - 2 * (Dialog.lineHeight + this.itemPad);
      } else if(MainCanvas.keyHeld[5] || MainCanvas.keyHeld[12] || Dialog.isKeyHeld((byte)2) || Dialog.isKeyHeld((byte)0)) {
         this.visible = false;
         if(this.entries.size() > 0) {
            ((MenuItem)this.entries.elementAt(this.selected)).action.update();
         }
      } else if(MainCanvas.keyHeld[13] || Dialog.isKeyHeld((byte)1)) {
         this.visible = false;
      }

      if(MainCanvas.pointerDown) {
         if(!this.dragging) {
            this.savedScroll = lastScroll;
            this.dragging = true;
         }

         // While the pointer is down, the scroll follows the drag from the value saved at its
         // start.
         scrollPos = this.savedScroll + (MainCanvas.pointerStartY - MainCanvas.pointerY);
      }

      if(MainCanvas.pointerTapped) {
         this.dragging = false;
         if(Math.abs(MainCanvas.pointerStartY - MainCanvas.pointerY) < 10 && MainCanvas.isPointerInside(this.panelX, this.bottomY, this.panelWidth, this.panelHeight)) {
            this.dragging = false;
            // Rows are drawn from bottomY + 2, where contentTop ends once the menu has slid in.
            int tappedIndex = (MainCanvas.pointerY - this.bottomY - 2 + lastScroll) / (Dialog.lineHeight + this.itemPad);
            // The first tap on a row selects it. A second tap on the same row runs it. A tap below
            // the last row selects nothing.
            if(tappedIndex < 0 || tappedIndex >= this.entries.size()) {
            } else if(this.selected != tappedIndex) {
               this.selected = tappedIndex;
            } else {
               this.visible = false;
               if(this.entries.size() > 0) {
                  ((MenuItem)this.entries.elementAt(this.selected)).action.update();
               }
            }
         }
      }

      // The clamps run after every input path, so key and drag values both end up within
      // 0..maxScroll.
      if(scrollPos > maxScroll) {
         scrollPos = maxScroll;
      }

      if(scrollPos < 0) {
         scrollPos = 0;
      }

      // lastScroll follows scrollPos only at either end of the list.
      if(this.selected == this.entries.size() - 1 || this.selected == 0) {
         lastScroll = scrollPos;
      }

      Dialog.consume(seen);
   }
}
