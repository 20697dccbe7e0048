/*
 * A popup list of MenuItems, sized to its widest label and anchored above the bottom of the
 * screen, with key and pointer navigation and vertical scrolling. setItems must run first: it
 * stores the items, computes size and position, resets selection and scroll, and sets active.
 * update then handles one frame of input. It moves the selection, runs the chosen item or closes,
 * follows drags, clamps the scroll and consumes the frame's keys. The scroll fields are static, so
 * every instance shares one position.
 */
package app.game3;

import game.cytaTro.MainCanvas;

import java.util.Vector;

public final class ScrollMenu {

   /**
    * Cleared when an item runs or the menu is dismissed; setItems sets it again.
    */
   public boolean active;
   public Vector items;
   /**
    * Added to Menu.rowHeight for every row: 10 with pointer input, 0 without.
    */
   public int extraSpacing;
   public int menuWidth;
   public int menuHeight;
   public int menuX;
   public int menuY;
   public int selectedIndex;
   public int baseY;
   public static int scrollPos;
   /**
    * Scroll used as the drag origin and for the tap row lookup. update copies scrollPos into it
    * only while the first or last item is selected.
    */
   public static int savedScroll;
   public static int maxScroll;
   private int dragStart = 0;
   private boolean dragging = false;
   public static int lastScroll;
   public static int nextScroll;


   /**
    * alignment 0 places the menu at the left edge, 1 at the right edge, and any other value
    * centers it.
    */
   public final void setItems(Vector items, int alignment) {
      this.items = items;
      if(MainCanvas.hasPointerEvents) {
         this.extraSpacing = 10;
      } else {
         this.extraSpacing = 0;
      }

      this.menuWidth = 0;
      this.menuHeight = 0;

      for(int index = 0; index < items.size(); ++index) {
         MenuItem item = (MenuItem)items.elementAt(index);
         int width;
         if((width = Fonts.normal.stringWidth(item.label)) > this.menuWidth) {
            this.menuWidth = width;
         }

         this.menuHeight += Menu.rowHeight + this.extraSpacing;
      }

      // Width is the widest label plus 10, with a minimum of 115. Height is one row pitch per item
      // plus 4.
      this.menuWidth += 10;
      if(this.menuWidth < 115) {
         this.menuWidth = 115;
      }

      this.menuHeight += 4;
      if(alignment == 0) {
         this.menuX = 2;
      } else if(alignment == 1) {
         this.menuX = MainCanvas.screenWidth - this.menuWidth - 2;
      } else {
         this.menuX = (MainCanvas.screenWidth >> 1) - (this.menuWidth >> 1);
      }

      this.menuY = MainCanvas.screenHeight - 21 - this.menuHeight - 6 - this.extraSpacing;
      this.baseY = MainCanvas.screenHeight - (Menu.rowHeight + this.extraSpacing);
      // With pointer input, as many rows as fit below the header are visible, otherwise 7. For
      // example, height 320, header 20 and pitch 30 give (320 - 20 - 10) / 30 = 9 rows.
      int fitRows = (MainCanvas.screenHeight - Menu.headerHeight - 10) / (Menu.rowHeight + this.extraSpacing);
      int visibleRows = MainCanvas.hasPointerEvents?fitRows:7;
      // Longer lists shrink the box to visibleRows rows and scroll within it.
      if(this.items.size() > visibleRows) {
         this.menuY = MainCanvas.screenHeight - (Menu.rowHeight + this.extraSpacing) * visibleRows - 31 - this.extraSpacing;
         this.menuHeight = (Menu.rowHeight + this.extraSpacing) * visibleRows + 4;
      }

      if(MainCanvas.screenHeight < 200 && !MainCanvas.hasPointerEvents) {
         this.menuY += 10;
      }

      this.active = true;
      this.selectedIndex = 0;
      // maxScroll is the height of the rows that do not fit: 12 items at pitch 30 with 9 visible
      // give 90. It is 0 when every row fits.
      if((maxScroll = this.items.size() * (Menu.rowHeight + this.extraSpacing) - (Menu.rowHeight + this.extraSpacing) * visibleRows) < 0) {
         maxScroll = 0;
      }

      scrollPos = 0;
      savedScroll = 0;
   }

   public final void update() {
      // A copy of the key states taken before handling is passed to Menu.consume at the end of the
      // frame.
      boolean[] seen = (boolean[]) MainCanvas.keyDown.clone();
      if(MainCanvas.keyDown[2]) {
         --this.selectedIndex;
         if(this.selectedIndex < 0) {
            this.selectedIndex = this.items.size() - 1;
         }

         // Places the selected row two rows below the top of the view, before clamping: selecting
         // index 5 at pitch 30 gives 150 - 60 = 90.
         scrollPos = this.selectedIndex * (Menu.rowHeight + this.extraSpacing) - 2 * (Menu.rowHeight + this.extraSpacing);
      } else if(MainCanvas.keyDown[8]) {
         ++this.selectedIndex;
         if(this.selectedIndex > this.items.size() - 1) {
            this.selectedIndex = 0;
         }

         scrollPos = this.selectedIndex * (Menu.rowHeight + this.extraSpacing) - 2 * (Menu.rowHeight + this.extraSpacing);
      } else if(MainCanvas.keyDown[5] || MainCanvas.keyDown[12] || Menu.isKeyPressed((byte)2) || Menu.isKeyPressed((byte)0)) {
         // The menu is marked inactive before the item runs, so an action that reopens a menu
         // through setItems leaves it active.
         this.active = false;
         if(this.items.size() > 0) {
            ((MenuItem)this.items.elementAt(this.selectedIndex)).action.perform();
         }
      } else if(MainCanvas.keyDown[13] || Menu.isKeyPressed((byte)1)) {
         this.active = false;
      }

      if(MainCanvas.pointerHeld) {
         if(!this.dragging) {
            this.dragStart = savedScroll;
            this.dragging = true;
         }

         // Dragging scrolls by how far the pointer has moved up since the press, starting from
         // savedScroll.
         scrollPos = this.dragStart + (MainCanvas.pressY - MainCanvas.pointerY);
      }

      if(MainCanvas.pointerReleased) {
         this.dragging = false;
         if(Math.abs(MainCanvas.pressY - MainCanvas.pointerY) < 10 && MainCanvas.isPointerInRect(this.menuX, this.menuY, this.menuWidth, this.menuHeight)) {
            this.dragging = false;
            // The row is found from menuY + 2, where row 0 is drawn, and savedScroll, not scrollPos.
            int tapped = (MainCanvas.pointerY - this.menuY - 2 + savedScroll) / (Menu.rowHeight + this.extraSpacing);
            // first tap selects a row, a second tap on the same row runs it; a tap below the last
            // row selects none
            if(this.selectedIndex != tapped) {
               if(tapped >= 0 && tapped < this.items.size()) {
                  this.selectedIndex = tapped;
               }
            } else {
               this.active = false;
               if(this.items.size() > 0) {
                  ((MenuItem)this.items.elementAt(this.selectedIndex)).action.perform();
               }
            }
         }
      }

      // Clamps to 0..maxScroll after every input path.
      if(scrollPos > maxScroll) {
         scrollPos = maxScroll;
      }

      if(scrollPos < 0) {
         scrollPos = 0;
      }

      if(this.selectedIndex == this.items.size() - 1 || this.selectedIndex == 0) {
         savedScroll = scrollPos;
      }

      Menu.consume(seen);
   }
}
