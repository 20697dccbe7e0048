/*
 * Shows the player's equipment as a grid of cells, with a name line for the selected item, a gold
 * and gems status line and a quantity picker. onEnter and onResume reload the list and install the
 * back, menu and merge commands. onTick re-reads the list, recounts rows and eases the grid's
 * scroll offset toward scrollTarget. onKey moves the selection by key or tap, drags the scroll, or
 * changes the quantity while confirming, and onPaint draws the cells shifted by that offset.
 * refreshDetail must follow every change of selectedIndex so that the shown name matches the
 * highlighted cell.
 */
package app.game3;

import game.cytaTro.MainCanvas;
import game.cytaTro.TerrainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Grid of the player's equipment, read from Menu.equipment. The scroll fields are static, so
 * every instance shares one scroll position.
 */
public final class EquipScreen extends Screen {

   /**
    * Index into items of the highlighted cell. onKey keeps it within 0..size-1, but it only names
    * a real entry while items is non-empty.
    */
   public int selectedIndex;
   /**
    * reloadItems and every onTick replace this with the Menu.equipment Vector itself, so it refers
    * to that shared list and is not a copy.
    */
   Vector items = new Vector();
   /**
    * Merge-now command, rebuilt on each reload.
    */
   MenuItem activeCommand;
   /**
    * Reset to 0 by clearSelection.
    */
   int repeatCount;
   /**
    * Cells per row. The constructor sets it to 6 in both input modes, overriding this initial 8.
    */
   private int columns = 8;
   /**
    * Size of items as of the last onTick. The key handlers wrap against this value, so it can lag
    * one tick behind the list.
    */
   private int itemCount = 0;
   private MenuItem backCommand;
   /**
    * While true, onKey changes quantity instead of moving the selection, onPaint draws the
    * quantity box, and onTick removes the center command.
    */
   boolean confirming;
   boolean confirmed;
   /**
    * Amount chosen in the quantity box, copied into the selected entry's badgeCount on every
    * change.
    */
   int quantity;
   /**
    * refreshDetail resets its value to 0 whenever the selection changes.
    */
   private ScrollState scrollState;
   private ItemStats selectedEntry;
   private String selectedTitle;
   private String selectedSubtitle;
   private MenuItem menuItem;
   /**
    * Rows needed for items, rounded up: 13 items in 6 columns give 3 rows.
    */
   private int rowCount;
   /**
    * Pixel pitch of one grid cell: 40 with pointer input, 28 without.
    */
   private int cellSize;
   private boolean dragging;
   /**
    * scrollOffset captured when a pointer drag begins. The drag target is this value plus how far
    * the pointer has moved up since the press.
    */
   private int dragStart = 0;
   /**
    * Current vertical shift of the grid in pixels, clamped by onTick to 0..maxScroll.
    */
   private static int scrollOffset;
   /**
    * Offset the grid eases toward. Without a pointer, onPaint sets it to follow the selection;
    * with a pointer, dragging in onKey sets it.
    */
   private static int scrollTarget;
   /**
    * Accumulator whose low 4 bits carry the fractional part of the easing step from tick to tick.
    */
   private static int scrollVelocity;
   private static int scrollDelta;
   /**
    * Recomputed each tick while the list is non-empty, as rowCount * cellSize - 110.
    */
   private static int maxScroll;
   public static EquipScreen instance;


   /**
    * Returns null for an empty list rather than indexing into it. Otherwise it returns the entry
    * at selectedIndex, which must be in range.
    */
   public final ItemStats getSelectedItem() {
      return this.items.size() != 0?(ItemStats)this.items.elementAt(this.selectedIndex):null;
   }

   /**
    * Clears the new mark and badge count on every entry, which undoes any quantity set in the
    * picker, and resets repeatCount.
    */
   public final void clearSelection() {
      for(int index = 0; index < this.items.size(); ++index) {
         ((ItemStats)this.items.elementAt(index)).isNew = false;
         ((ItemStats)this.items.elementAt(index)).badgeCount = 0;
      }

      this.repeatCount = 0;
   }

   /**
    * Shows a two-choice dialog that runs MergeAction on accept and MergeDeclineAction on decline,
    * both bound to this screen.
    */
   public final void showConfirm(String message) {
      MainCanvas.showChoice(message, new MergeAction(this), new MergeDeclineAction(this));
   }

   /**
    * Shows a two-choice dialog that runs RenewAcceptAction on accept and RenewDeclineAction on
    * decline, both bound to this screen.
    */
   public final void showPrompt(String message) {
      MainCanvas.showChoice(message, new RenewAcceptAction(this), new RenewDeclineAction(this));
   }

   /**
    * Centers a 340-pixel-high panel and creates the back command once, so that each reload reuses
    * the same object.
    */
   public EquipScreen() {
      new Vector();
      this.confirmed = false;
      this.scrollState = new ScrollState(0, 1);
      this.quantity = 1;
      this.dragStart = 0;
      this.dragging = false;
      // On a 320-pixel-wide screen, x = 160 - 124 = 36. y leaves room for Menu.headerHeight before
      // centering.
      this.x = MainCanvas.screenWidth / 2 - 124;
      super.y = (MainCanvas.screenHeight - Menu.headerHeight) / 2 - 170;
      this.height = 340;
      this.padding = 6;
      this.initLayout();
      super.title = Strings.equipTitle();
      // Both branches use 6 columns; only the cell pitch differs between them.
      if(MainCanvas.hasPointerEvents) {
         this.columns = 6;
         this.cellSize = 40;
      } else {
         this.columns = 6;
         this.cellSize = 28;
      }

      this.backCommand = new MenuItem(Strings.backLabel(), new EquipBackAction(this));
   }

   /**
    * Draws the base screen, a rounded panel, the grid cells, the status and name lines, the
    * quantity box while confirming, then the panel and any open item detail popup.
    */
   public final void onPaint(Graphics graphics) {
      super.onPaint(graphics);
      graphics.setColor(3832504);
      graphics.fillRoundRect(MainCanvas.screenWidth / 2 - 120, super.y + 23, 240, 245, 6, 6);
      int top = super.y + 29;
      int left = MainCanvas.screenWidth / 2 - 120;
      int column = 0;
      int row = 0;
      // Clips drawing to the 240x240 grid area and shifts it up by scrollOffset, so rows scrolled
      // out of view are cut off at the grid edge.
      graphics.setClip(left - 2, top - 2, 240, 240);
      graphics.translate(0, -scrollOffset);
      graphics.setColor(16767817);

      for(int index = 0; index < this.items.size(); ++index) {
         ItemStats entry = (ItemStats)this.items.elementAt(index);
         // A cell's position is its column and row times cellSize plus ShopScreen's shared cell
         // offsets. For example, index 7 with 6 columns is column 1, row 1.
         int cellX = left + column * this.cellSize + ShopScreen.cellOffsetX;
         int cellY = top + row * this.cellSize + ShopScreen.cellOffsetY;
         if(index == this.selectedIndex) {
            graphics.setColor(16767817);
            // The highlight is a 40-pixel square starting 12 pixels up and left with pointer
            // input, or a 20-pixel square starting 2 pixels up and left without.
            graphics.fillRect(cellX - (MainCanvas.hasPointerEvents?12:2), cellY - (MainCanvas.hasPointerEvents?12:2), MainCanvas.hasPointerEvents?40:20, MainCanvas.hasPointerEvents?40:20);
            if(!MainCanvas.hasPointerEvents) {
               // Without a pointer, the scroll target tracks the selected cell, so that cell ends
               // up about 55 pixels below the grid top once easing settles.
               scrollTarget = cellY - (top + 55);
            }
         }

         // Entries marked new by raising the quantity get a filled square drawn behind their
         // badges.
         if(entry.isNew) {
            graphics.setColor(5612786);
            graphics.fillRect(cellX, cellY, 16, 16);
         }

         entry.drawBadges(graphics, cellX, cellY);
         if(!entry.showBadge) {
            for(int dot = 0; dot < 0; ++dot) {
               if(index != this.selectedIndex) {
                  graphics.setColor(16377901);
                  graphics.fillRect(cellX + (dot << 2), cellY, 2, 2);
               } else {
                  graphics.setColor(0);
                  graphics.fillRect(cellX + (dot << 2), cellY, 2, 2);
               }
            }
         }

         // Moves to the next row after each group of columns cells.
         ++column;
         if(column == this.columns) {
            column = 0;
            ++row;
         }
      }

      // Widens the clip and undoes the scroll translation before the text below the grid is drawn.
      graphics.setClip(0, 0, 1000, 1000);
      graphics.translate(0, -graphics.getTranslateY());
      PlayerInfo myInfo = TerrainMidlet.myInfo;
      // The status text reads: label, colon, gold, start unit, a dash, gems, end unit.
      String status = new StringBuffer()
         .append(Strings.rangeLabel())
         .append(": ")
         .append(myInfo.gold)
         .append(Strings.rangeStartUnit())
         .append("-")
         .append(myInfo.gems)
         .append(Strings.rangeEndUnit())
         .toString();
      Fonts.normal.drawString(graphics, status, MainCanvas.screenWidth / 2, super.y + 310, 3);
      Fonts.normal.drawString(graphics, this.selectedSubtitle, MainCanvas.screenWidth / 2, super.y + 290, 3);
      // The quantity box shows the count and two arrows that shift by frameCounter % 3 pixels to
      // animate.
      if(this.confirming) {
         int centerY = MainCanvas.screenHeight / 2;
         int centerX = MainCanvas.screenWidth / 2;
         Menu.drawBox(centerX - 75, centerY - 30, 150, 60, graphics);
         Fonts.normal.drawString(graphics, Strings.quantityTitle(), MainCanvas.halfWidth, centerY - 15, 2);
         Fonts.normal.drawString(graphics, new StringBuffer().append(this.quantity).append(" ").append(Strings.quantityUnit()).toString(), centerX, centerY + 18 - 15, 2);
         graphics.drawRegion(BattleScreen.icons[3], 0, 0, 13, 11, 4, centerX - 40 + MainCanvas.frameCounter % 3, centerY + 20 - 15, 0);
         graphics.drawRegion(BattleScreen.icons[3], 0, 0, 13, 11, 7, centerX + 30 - MainCanvas.frameCounter % 3, centerY + 20 - 15, 0);
      }

      this.drawPanel(graphics);
      ItemDetailPopup.paint(graphics, this);
   }

   /**
    * Subtracts amount from the stack of the first matching entry and removes that entry once its
    * stack is 0 or less. Entries with showBadge false match key against rank; all others match
    * against itemId. For example, a stack of 3 minus 5 becomes -2, is set to 0, and the entry
    * leaves items.
    */
   public final void reduceStack(int key, int amount) {
      for(int index = 0; index < this.items.size(); ++index) {
         ItemStats entry;
         if(!(entry = (ItemStats)this.items.elementAt(index)).showBadge) {
            if(entry.rank == key) {
               entry.stack -= amount;
               if(entry.stack <= 0) {
                  entry.stack = 0;
                  // After a reload, items is the Menu.equipment object, so this removal also
                  // changes that shared list.
                  this.items.removeElement(entry);
               }
               break;
            }
         } else if(entry.itemId == key) {
            entry.stack -= amount;
            if(entry.stack <= 0) {
               entry.stack = 0;
               this.items.removeElement(entry);
            }
            break;
         }
      }

   }

   /**
    * Linear search that returns the first entry whose rank equals rank, or null if none does.
    */
   public final ItemStats findByRank(int rank) {
      for(int index = 0; index < this.items.size(); ++index) {
         ItemStats entry = (ItemStats)this.items.elementAt(index);
         new StringBuffer("[fe] DB KEY E= ").append(entry.rank);
         if(entry.rank == rank) {
            return entry;
         }
      }

      return null;
   }

   /**
    * Caches the entry at selectedIndex, its bonus description and its name, then resets the detail
    * scroll. items must be non-empty and selectedIndex in range, or Vector.elementAt throws.
    */
   public final void refreshDetail() {
      this.selectedEntry = (ItemStats)this.items.elementAt(this.selectedIndex);
      this.selectedTitle = this.selectedEntry.describeBonuses();
      new StringBuffer("[fe] equip Detail= ").append(this.selectedTitle);
      // The name is the line onPaint draws above the status line.
      this.selectedSubtitle = this.selectedEntry.name;
      new StringBuffer("[fe] ").append(Strings.daysLabel()).append(": ").append(this.selectedEntry.days);
      this.scrollState.value = 0;
   }

   /**
    * Reloads on resume, which also resets the selection to the first cell.
    */
   public final void onResume() {
      super.onResume();
      this.reloadItems();
   }

   /**
    * Reloads on entry, which also resets the selection to the first cell.
    */
   public final void onEnter(Menu menu) {
      super.onEnter(menu);
      this.reloadItems();
   }

   /**
    * Resets the selection, takes Menu.equipment as items, recomputes rowCount and installs the
    * commands: back on the left, merge on the right, and a menu item that onTick places in the
    * center.
    */
   private void reloadItems() {
      this.selectedIndex = 0;
      this.needsRefresh = false;
      // ShopScreen.scrollMax is zeroed when the list held before the swap was empty.
      if(this.items.size() == 0) {
         ShopScreen.scrollMax = 0;
      }

      this.items = Menu.equipment;
      this.rowCount = this.items.size() / this.columns;
      if(this.items.size() % this.columns != 0) {
         ++this.rowCount;
      }

      super.leftCommand = this.backCommand;
      this.menuItem = new MenuItem("Menu", new InventoryMenuAction(this));
      this.activeCommand = new MenuItem(Strings.mergeNowLabel(), new MergePromptAction(this));
      super.rightCommand = new MenuItem(Strings.mergeLabel(), new MergeStepAction(this));
      // refreshDetail would fail on an empty list, so it runs only when there is at least one
      // item.
      if(this.items.size() != 0) {
         this.refreshDetail();
      }

   }

   public final void onTick() {
      super.onTick();
      this.items = Menu.equipment;
      this.itemCount = this.items.size();
      // The rows are counted again too, so rows added while the screen is open can be reached.
      this.rowCount = this.itemCount / this.columns;
      if(this.itemCount % this.columns != 0) {
         ++this.rowCount;
      }

      if(this.itemCount != 0) {
         // With cellSize 40, 5 rows give maxScroll = 200 - 110 = 90.
         maxScroll = this.rowCount * this.cellSize - 110;
         // ease the scroll offset towards the target, keeping the fractional remainder
         if(scrollOffset != scrollTarget) {
            // Worked example of the easing: a gap of 40 adds 160 to the velocity, moves the offset
            // by 10 and leaves remainder 0. A following gap of 30 adds 120, moves 7 and keeps
            // remainder 8.
            scrollDelta = scrollTarget - scrollOffset << 2;
            scrollVelocity += scrollDelta;
            scrollOffset += scrollVelocity >> 4;
            scrollVelocity &= 15;
         }

         // Clamping to maxScroll first and to 0 second means a list shorter than the view, where
         // maxScroll is negative, settles at 0.
         if(scrollOffset > maxScroll) {
            scrollOffset = maxScroll;
         }

         if(scrollOffset < 0) {
            scrollOffset = 0;
         }

         // No center command is offered while the quantity box is open; otherwise the menu item
         // is.
         if(this.confirming) {
            this.centerCommand = null;
            return;
         }

         this.centerCommand = this.menuItem;
      }
   }

   /**
    * An open detail popup takes all input: keyDown[13], keyDown[5] or a pointer release closes it,
    * and nothing else is handled. Otherwise the base handler runs, then, for a non-empty list,
    * either grid navigation or the quantity picker while confirming.
    */
   public final void onKey() {
      if(ItemDetailPopup.open && MainCanvas.keyDown[13]) {
         // Each handled key is cleared in keyDown so the same press is not acted on again.
         MainCanvas.keyDown[13] = false;
         ItemDetailPopup.close();
      } else if(ItemDetailPopup.open) {
         if(MainCanvas.keyDown[5]) {
            MainCanvas.keyDown[5] = false;
            ItemDetailPopup.close();
         } else if(MainCanvas.pointerReleased) {
            ItemDetailPopup.close();
         }

      } else {
         super.onKey();
         if(this.items.size() != 0) {
            if(!this.confirming) {
               if(MainCanvas.keyDown[4]) {
                  MainCanvas.keyDown[4] = false;
                  // Steps back one cell, wrapping from the first cell to the last by way of
                  // itemCount.
                  --this.selectedIndex;
                  if(this.selectedIndex < 0) {
                     this.selectedIndex = this.itemCount - 1;
                  }

                  this.refreshDetail();
               }

               if(MainCanvas.keyDown[6]) {
                  MainCanvas.keyDown[6] = false;
                  // Steps forward one cell, wrapping from the last cell back to the first.
                  ++this.selectedIndex;
                  if(this.selectedIndex > this.itemCount - 1) {
                     this.selectedIndex = 0;
                  }

                  this.refreshDetail();
               }

               if(MainCanvas.keyDown[8]) {
                  MainCanvas.keyDown[8] = false;
                  // Moving by a whole row clamps to the last cell instead of wrapping: with 6
                  // columns and 10 items, index 7 + 6 becomes 9.
                  this.selectedIndex += this.columns;
                  if(this.selectedIndex > this.itemCount - 1) {
                     this.selectedIndex = this.itemCount - 1;
                  }

                  this.refreshDetail();
               }

               if(MainCanvas.keyDown[2]) {
                  MainCanvas.keyDown[2] = false;
                  // Moving back a row clamps to the first cell.
                  this.selectedIndex -= this.columns;
                  if(this.selectedIndex < 0) {
                     this.selectedIndex = 0;
                  }

                  this.refreshDetail();
               }

               // While the pointer is held, the target is the offset at drag start plus the upward
               // pointer movement, clamped to 0..rowCount*40-40.
               if(MainCanvas.pointerHeld) {
                  if(!this.dragging) {
                     this.dragStart = scrollOffset;
                     this.dragging = true;
                  }

                  scrollTarget = this.dragStart + (MainCanvas.pressY - MainCanvas.pointerY);
                  if(scrollTarget < 0) {
                     scrollTarget = 0;
                  }

                  // This bound uses a fixed 40-pixel row, so 5 rows allow a target of up to 160.
                  if(scrollTarget > this.rowCount * 40 - 40) {
                     scrollTarget = this.rowCount * 40 - 40;
                  }
               }

               if(MainCanvas.pointerReleased) {
                  this.dragging = false;
               }

               // A release inside the screen that moved less than 10 pixels counts as a tap, not
               // as the end of a drag.
               if(MainCanvas.pointerReleased && MainCanvas.isPointerInRect(this.x, super.y, super.width, super.height)) {
                  int dragDistance = MainCanvas.pressY - MainCanvas.pointerY;
                  if(Math.abs(dragDistance) < 10) {
                     // Stays -1 for a tap outside the grid, which selects nothing.
                     int tapped = -1;
                     // map the tap position inside the grid to a cell index
                     if(MainCanvas.isPointerInRect(this.x, super.y + 20, 240, 240)) {
                        // Row is (scrollTarget + pointerY - y - 20) / cellSize and column is
                        // (pointerX - x - 8) / cellSize. With cellSize 40, scrollTarget 0,
                        // pointerY = y + 105 and pointerX = x + 90, that gives row 2, column 2,
                        // index 14.
                        tapped = (scrollTarget + MainCanvas.pointerY - super.y - 20) / this.cellSize * this.columns + (MainCanvas.pointerX - this.x - 8) / this.cellSize;
                     }

                     if(tapped == -1) {
                        return;
                     }

                     // Tapping the cell that is already selected runs the left command's action
                     // before the selection is reassigned.
                     if(tapped == this.selectedIndex && super.leftCommand != null) {
                        super.leftCommand.action.perform();
                     }

                     // Taps past the last item are clamped to the last index.
                     this.selectedIndex = tapped;
                     if(this.selectedIndex < 0) {
                        this.selectedIndex = 0;
                     }

                     if(this.selectedIndex > this.items.size() - 1) {
                        this.selectedIndex = this.items.size() - 1;
                     }

                     this.refreshDetail();
                  }
               }
            } else {
               // In the quantity picker, keyDown[4] or a tap in the left half lowers the quantity,
               // and keyDown[6] or a tap in the right half raises it. Either way the result is
               // written into the entry's badgeCount.
               ItemStats entry = this.getSelectedItem();
               if(MainCanvas.keyDown[4] || MainCanvas.pointerReleased && MainCanvas.isPointerInRect(MainCanvas.screenWidth / 2 - 100, MainCanvas.screenHeight / 2 - 100, 100, 200)) {
                  MainCanvas.keyDown[4] = false;
                  // Stacks larger than 5 step down by 5 and smaller ones by 1. Reaching 0 clears
                  // the entry's new mark.
                  if(entry.stack > 5) {
                     this.quantity -= 5;
                  } else {
                     --this.quantity;
                  }

                  if(this.quantity <= 0) {
                     entry.isNew = false;
                     this.quantity = 0;
                  }

                  entry.badgeCount = this.quantity;
               }

               if(MainCanvas.keyDown[6] || MainCanvas.pointerReleased && MainCanvas.isPointerInRect(MainCanvas.screenWidth / 2, MainCanvas.screenHeight / 2 - 100, 100, 200)) {
                  MainCanvas.keyDown[6] = false;
                  if(entry.stack > 5) {
                     // step by 4 from 1 so the count stays on multiples of 5
                     this.quantity += this.quantity != 1 ? 5 : 4;
                     // A step past the stack size is undone: with stack 12 and quantity 10, the
                     // step to 15 is dropped back to 10.
                     if(this.quantity > entry.stack) {
                        this.quantity -= 5;
                     }
                  } else if(this.quantity >= entry.stack) {
                     this.quantity = entry.stack;
                  } else {
                     ++this.quantity;
                  }

                  entry.badgeCount = this.quantity;
                  // Raising the quantity always marks the entry new, which onPaint shows as a
                  // filled square.
                  entry.isNew = true;
               }
            }
         }

      }
   }
}
