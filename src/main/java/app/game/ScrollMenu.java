/*
 * Lays out and drives the pop-up option menu. layout measures the MenuItem labels, then sizes and
 * places the box near the bottom of the screen. It also resets the selection and scroll. update
 * handles keys, pointer drags and taps, and runs the chosen item's action. Scroll state is held in
 * static fields, so every instance shares it, and each layout call resets it.
 */
package app.game;

import app.selnoVo.MainCanvas;

import java.util.Vector;

public final class ScrollMenu {
   /**
    * layout sets this flag; update clears it when an item is chosen or the menu is cancelled.
    */
   public boolean active;
   public Vector items;
   public int selectedIndex;
   public int x;
   public int y;
   public int width;
   public int height;
   /**
    * Reference for mapping a tap's y to a row; layout sets it to one row pitch above the screen
    * bottom.
    */
   public int bottomY;
   /**
    * Pixel offset of the row list; update clamps it to 0..maxScroll.
    */
   public static int scrollOffset;
   /**
    * Saved offset that the tap row mapping and the start of a new drag both use.
    */
   public static int lastScroll;
   public static int anchorY;
   public static int pressOffset;
   public static int maxScroll;
   /**
    * Extra gap per row: 10 px with pointer input, otherwise 0. The row pitch everywhere is
    * lineHeight + rowSpacing.
    */
   public int rowSpacing;
   /**
    * Offset captured when a drag begins; the drag moves the list relative to this value.
    */
   private int scrollStart = 0;
   private boolean dragging = false;

   public final void layout(Vector menuItems, int align) {
      this.items = menuItems;
      if(MainCanvas.hasPointerEvents) {
         this.rowSpacing = 10;
      } else {
         this.rowSpacing = 0;
      }

      int textWidth = 0;
      this.width = 0;
      this.height = 0;

      for(int index = 0; index < menuItems.size(); ++index) {
         MenuItem item = (MenuItem)menuItems.elementAt(index);
         // Width ends as the widest label, measured in the regular font.
         if((textWidth = Fonts.regular.stringWidth(item.label)) > this.width) {
            this.width = textWidth;
         }

         this.height += Scene.lineHeight + this.rowSpacing;
      }

      // Adds 10 px of padding, then applies a 115 px floor. For example, a widest label of 60
      // gives 70, which is raised to 115.
      this.width += 10;
      if(this.width < 115) {
         this.width = 115;
      }

      this.height += 4;
      // Align 0 is left and 1 is right, each with a 2 px margin; any other value centres the box.
      if(align == 0) {
         this.x = 2;
      } else if(align == 1) {
         this.x = MainCanvas.screenWidth - this.width - 2;
      } else {
         this.x = (MainCanvas.screenWidth >> 1) - (this.width >> 1);
      }

      this.y = MainCanvas.screenHeight - 21 - this.height - 6 - this.rowSpacing;
      this.bottomY = MainCanvas.screenHeight - (Scene.lineHeight + this.rowSpacing);
      int fitRows = (MainCanvas.screenHeight - Scene.softBarHeight - 10) / (Scene.lineHeight + this.rowSpacing);
      int visibleRows = 7;
      // Pointer devices show as many rows as fit above the soft bar; other devices show a fixed 7.
      if(MainCanvas.hasPointerEvents) {
         visibleRows = fitRows;
      }

      // Long lists cap the box at visibleRows rows. For example, with pitch 26, 8 visible rows and
      // a 320 px screen, y = 320 - 208 - 31 - 10 = 71 and height = 212.
      if(this.items.size() > visibleRows) {
         this.y = MainCanvas.screenHeight - (Scene.lineHeight + this.rowSpacing) * visibleRows - 31 - this.rowSpacing;
         this.height = (Scene.lineHeight + this.rowSpacing) * visibleRows + 4;
      }

      // Small screens without pointer input move the box 10 px lower.
      if(MainCanvas.screenHeight < 200 && !MainCanvas.hasPointerEvents) {
         this.y += 10;
      }

      this.active = true;
      this.selectedIndex = 0;
      // For example, 12 items and 8 visible rows at pitch 26 give 312 - 208 = 104. With fewer
      // items than visible rows the result is negative and is clamped to 0.
      maxScroll = this.items.size() * (Scene.lineHeight + this.rowSpacing) - (Scene.lineHeight + this.rowSpacing) * visibleRows;
      if(maxScroll < 0) {
         maxScroll = 0;
      }

      scrollOffset = 0;
      lastScroll = 0;
   }

   public final void update() {
      // Snapshot of the key state taken before this call handles it, then passed to Scene.consume
      // at the end.
      boolean[] seen = MainCanvas.keyDown.clone();
      // Key index 2 decreases the selection and 8 increases it, both wrapping. Index 5 or 12, or
      // command 2 or 0, chooses the item; index 13 or command 1 cancels. Only the first matching
      // branch acts.
      if(MainCanvas.keyDown[2]) {
         --this.selectedIndex;
         if(this.selectedIndex < 0) {
            this.selectedIndex = this.items.size() - 1;
         }

         // Puts the selected row two rows below the top of the view. For example, selectedIndex 5
         // at pitch 26 gives 130 - 52 = 78, which is clamped below.
         scrollOffset = this.selectedIndex * (Scene.lineHeight + this.rowSpacing) - 2 * (Scene.lineHeight + this.rowSpacing);
      } else if(MainCanvas.keyDown[8]) {
         ++this.selectedIndex;
         if(this.selectedIndex > this.items.size() - 1) {
            this.selectedIndex = 0;
         }

         scrollOffset = this.selectedIndex * (Scene.lineHeight + this.rowSpacing) - 2 * (Scene.lineHeight + this.rowSpacing);
      } else if(MainCanvas.keyDown[5] || MainCanvas.keyDown[12] || Scene.isCommandPressed((byte)2) || Scene.isCommandPressed((byte)0)) {
         // active is cleared before the action runs, so an action that calls layout again leaves
         // the new menu active.
         this.active = false;
         // The size check stops an empty list from reading element 0.
         if(this.items.size() > 0) {
            ((MenuItem)this.items.elementAt(this.selectedIndex)).action.run();
         }
      } else if(MainCanvas.keyDown[13] || Scene.isCommandPressed((byte)1)) {
         this.active = false;
      }

      // While held, the list follows the pointer: moving up 30 px from pointerStartY adds 30 to
      // the offset saved when the drag began.
      if(MainCanvas.pointerHeld) {
         if(!this.dragging) {
            this.scrollStart = lastScroll;
            this.dragging = true;
         }

         scrollOffset = this.scrollStart + (MainCanvas.pointerStartY - MainCanvas.pointerY);
      }

      if(MainCanvas.pointerReleased) {
         this.dragging = false;
         // A release counts as a tap only if it moved less than 10 px and lands inside the menu
         // box.
         if(Math.abs(MainCanvas.pointerStartY - MainCanvas.pointerY) < 10 && MainCanvas.isPointerInRect(this.x, this.y, this.width, this.height)) {
            // For example, if pointerY - bottomY - 2 + lastScroll is 60 and the pitch is 26,
            // integer division picks row 2.
            this.dragging = false;
            // Rows are counted from where onPaint draws row 0, 2 px below bottomY.
            int tapped = (MainCanvas.pointerY - this.bottomY - 2 + lastScroll) / (Scene.lineHeight + this.rowSpacing);
            // the first tap selects a row, a second tap on it runs its action
            if(tapped < 0 || tapped >= this.items.size()) {
               // a tap on the frame beside the rows selects nothing
            } else if(this.selectedIndex != tapped) {
               this.selectedIndex = tapped;
            } else {
               this.active = false;
               if(this.items.size() > 0) {
                  ((MenuItem)this.items.elementAt(this.selectedIndex)).action.run();
               }
            }
         }
      }

      // Clamping runs after keys and drags, so wrapping to the last item or a long drag stops at
      // maxScroll and never goes below 0.
      if(scrollOffset > maxScroll) {
         scrollOffset = maxScroll;
      }

      if(scrollOffset < 0) {
         scrollOffset = 0;
      }

      // lastScroll follows scrollOffset only while the first or last item is selected; otherwise
      // it keeps its earlier value.
      if(this.selectedIndex == this.items.size() - 1 || this.selectedIndex == 0) {
         lastScroll = scrollOffset;
      }

      Scene.consume(seen);
   }
}
