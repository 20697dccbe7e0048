/*
 * Shows the shared item list from ImageHolder.items as a scrollable grid. The player moves a
 * selection with keys or taps, and a quantity picker takes over when inDialog is set. onEnter and
 * onResume both call refreshItems, which resets the selection, rebuilds the menu items and
 * recomputes the row count. update reloads the list each frame, recomputes the rows and eases the
 * static scrollY towards dragTarget, which handleInput and paint both set. paint draws the grid
 * shifted by scrollY inside a clip, then the balance, the selected item's name and, in quantity
 * mode, the picker panel. applyDamage and findItemByKey look items up in the same list.
 */
package app;

import app.vellaRo.MainCanvas;
import app.vellaRo.TerrainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class EquipScreen extends BaseScreen {

   /**
    * Copy of items.size() taken in update. Key navigation in handleInput wraps and clamps against
    * this copy rather than the live size.
    */
   private int itemCount = 0;
   /**
    * update and refreshItems assign ImageHolder.items to this field, so removals in applyDamage
    * act on that shared Vector.
    */
   Vector items = new Vector();
   public static EquipScreen instance;
   /**
    * Both constructor branches set 6, so the initial 8 is overwritten before any use.
    */
   private int columns = 8;
   int pageIndex;
   boolean dirty = false;
   /**
    * Only its position is touched here: selectItem sets it to 0.
    */
   private ScrollState scrollController = new ScrollState(0, 1);
   public int selectedIndex;
   private GemItem selectedItem;
   private String selectedDetail;
   private String description;
   int quantity = 1;
   /**
    * When true, left and right change the quantity instead of the selection, update hides
    * menuItem, and paint draws the picker panel.
    */
   boolean inDialog;
   /**
    * Number of grid rows: the item count divided by columns, rounded up. For example, 13 items at
    * 6 columns give 3.
    */
   private int pageCount;
   /**
    * scrollY at the moment a pointer drag began. The drag offset is added to it.
    */
   private int savedScroll = 0;
   /**
    * Scroll position that update eases scrollY towards. Drags set it, and without pointer input
    * paint also sets it to follow the selected cell. It is static, so every instance shares it.
    */
   private static int dragTarget;
   /**
    * Vertical offset by which paint shifts the grid; update keeps it in 0..scrollMax.
    */
   private static int scrollY;
   private static int scrollVelocity;
   private static int scrollDelta;
   private static int scrollMax;
   /**
    * Set on the first frame pointerDown is seen and cleared by a tap, so savedScroll is captured
    * once per drag.
    */
   private boolean scrollDragging = false;
   /**
    * Pixel pitch of the grid cells. It is also used for scrollMax and for tap hit testing.
    */
   private int cellSize;
   // Menu actions for equipment screen
   MenuItem detailMenu;                                    
   /**
    * Created in refreshItems; update assigns it to menuItem outside quantity mode.
    */
   private MenuItem menu;                                 
   /**
    * Built once here; each refreshItems puts it back as menuLeft.
    */
   private MenuItem defaultMenu;                           

   public EquipScreen() {
      // x sits 124 px left of the centre, and the 340 px tall frame is centred in the area above
      // the footer: y = (screenHeight - footerHeight) / 2 - 170.
      this.x = MainCanvas.screenWidth / 2 - 124;
      this.y = (MainCanvas.screenHeight - Dialog.footerHeight) / 2 - 170;
      this.height = 340;
      this.padding = 6;
      this.initLayout();
      this.title = StatLabels.equipTitle();
      // Both branches use 6 columns; only the cell pitch differs, 40 px with pointer input and 28
      // px without.
      if(MainCanvas.hasPointerEvents) {
         this.columns = 6;
         this.cellSize = 40;
      } else {
         this.columns = 6;
         this.cellSize = 28;
      }

      this.defaultMenu = new MenuItem(StatLabels.chooseLabel(), new ScreenBackAction(this));
   }

   /**
    * Returns null on an empty list; otherwise it relies on selectedIndex being in range, which
    * refreshItems and handleInput maintain.
    */
   public final GemItem getSelectedItem() {
      return this.items.size() != 0?(GemItem)this.items.elementAt(this.selectedIndex):null;
   }

   /**
    * Clears the mark and level of every item, which the quantity picker sets, and resets
    * pageIndex.
    */
   public final void resetItems() {
      for(int index = 0; index < this.items.size(); ++index) {
         ((GemItem)this.items.elementAt(index)).isMaxed = false;
         ((GemItem)this.items.elementAt(index)).level = 0;
      }

      this.pageIndex = 0;
   }

   public final void showDialog(String message) {
      // MergeAction and ResetAction2 are the two choices, each given this screen as its owner.
      MainCanvas.showChoice(message, new MergeAction(this), new ResetAction2(this));
   }

   public final void paint(Graphics graphics) {
      super.paint(graphics);
      graphics.setColor(3832504);
      graphics.fillRoundRect(MainCanvas.screenWidth / 2 - 120, this.y + 23, 240, 245, 6, 6);
      int top = this.y + 29;
      int left = MainCanvas.screenWidth / 2 - 120;
      int column = 0;
      int row = 0;
      // The clip starts 2 px above and left of the first cell and spans 240x240, so cells scrolled
      // out of the panel are cut off.
      graphics.setClip(left - 2, top - 2, 240, 240);
      graphics.translate(0, -scrollY);
      graphics.setColor(16767817);

      for(int index = 0; index < this.items.size(); ++index) {
         GemItem item = (GemItem)this.items.elementAt(index);
         // A cell's position is its column or row times cellSize plus the shared icon offsets from
         // InventoryScreen. For example, index 7 at 6 columns is column 1, row 1.
         int cellX = left + column * cellSize + InventoryScreen.iconOffsetX;
         int cellY = top + row * cellSize + InventoryScreen.iconOffsetY;
         if(index == this.selectedIndex) {
            // The highlight box is 40 px with pointer input and 20 px without. A marked cell
            // before it may have changed the colour.
            graphics.setColor(16767817);
            graphics.fillRect(cellX - (MainCanvas.hasPointerEvents?12:2), cellY - (MainCanvas.hasPointerEvents?12:2), MainCanvas.hasPointerEvents?40:20, MainCanvas.hasPointerEvents?40:20);
            if(!MainCanvas.hasPointerEvents) {
               // dragTarget becomes the selected cell's distance below top minus 55. Rows near the
               // top give a negative target, and update then clamps scrollY to 0.
               dragTarget = cellY - (top + 55);
            }
         }

         // Items marked by the quantity picker get a coloured square behind their badge.
         if(item.isMaxed) {
            graphics.setColor(5612786);
            graphics.fillRect(cellX, cellY, 16, 16);
         }

         item.drawBadge(graphics, cellX, cellY);
         if(!item.useIconImage) {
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

         // Advance to the next cell, wrapping to a new row after columns cells.
         ++column;
         if(column == columns) {
            column = 0;
            ++row;
         }
      }

      // Undoes the grid clip and translation; translating by -getTranslateY() returns the y
      // translation to zero.
      graphics.setClip(0, 0, 1000, 1000);
      graphics.translate(0, -graphics.getTranslateY());
      GameState2 info = TerrainMidlet.myInfo;
      // The balance line joins myInfo.turn and myInfo.step with their unit labels.
      String balance = StatLabels.accountLabel() + ": " + info.turn + StatLabels.goldUnit() + "-" + info.step + StatLabels.crystalUnit();
      FontRenderer.regular.drawString(graphics, balance, MainCanvas.screenWidth / 2, this.y + '\u0136', 3);
      FontRenderer.regular.drawString(graphics, description, MainCanvas.screenWidth / 2, this.y + 290, 3);
      // The picker is a 150x60 panel centred on screen with the count and two arrow icons that
      // shift by frameCounter % 3 each frame.
      if(this.inDialog) {
         int centerY = MainCanvas.screenHeight / 2;
         int centerX = MainCanvas.screenWidth / 2;
         Dialog.drawPanel(centerX - 75, centerY - 30, 150, 60, graphics);
         FontRenderer.regular.drawString(graphics, StatLabels.mergeQuantityTitle(), MainCanvas.centerX, centerY - 15, 2);
         FontRenderer.regular.drawString(graphics, this.quantity + " " + StatLabels.pieceUnit(), centerX, centerY + 18 - 15, 2);
         graphics.drawRegion(BattleScene.iconImages[3], 0, 0, 13, 11, 4, centerX - 40 + MainCanvas.frameCounter % 3, centerY + 20 - 15, 0);
         graphics.drawRegion(BattleScene.iconImages[3], 0, 0, 13, 11, 7, centerX + 30 - MainCanvas.frameCounter % 3, centerY + 20 - 15, 0);
      }

      // Commands and the item panel are painted last, so they sit above the grid and the picker.
      this.paintCommands(graphics);
      ItemPanel.paint(graphics, this);
   }

   public final void showConfirm(String message) {
      MainCanvas.showChoice(message, new ConfirmRenewAction(this), new ResetAction3(this));
   }

   /**
    * Caches the item at selectedIndex, its gem description and its name for paint. Callers must
    * ensure the list is non-empty and the index is in range.
    */
   public final void selectItem() {
      this.selectedItem = (GemItem)this.items.elementAt(this.selectedIndex);
      this.selectedDetail = this.selectedItem.describeGems();
      this.description = this.selectedItem.name;
      this.scrollController.position = 0;
   }

   public final void update() {
      super.update();
      this.items = ImageHolder.items;
      this.itemCount = this.items.size();
      // Nothing below runs on an empty list, so the scroll and menuItem keep their last values.
      if(this.itemCount != 0) {
         // The row count follows the reloaded list too, as in refreshItems.
         this.pageCount = this.itemCount / this.columns;
         if(this.itemCount % this.columns != 0) {
            ++this.pageCount;
         }

         // scrollMax is the grid height less 110 px; 3 rows at 40 px give 10. For short grids it
         // goes negative, and the two clamps below then leave scrollY at 0.
         scrollMax = this.pageCount * cellSize - 110;
         // Ease the scroll position towards the drag target
         if(scrollY != dragTarget) {
            // The gap is scaled by 4 and added to scrollVelocity, scrollY moves by a sixteenth of
            // that, and the low 4 bits remain as a remainder. For example, a gap of 20 gives delta
            // 80, a move of 5 and a remainder of 80 & 15 = 0.
            scrollDelta = dragTarget - scrollY << 2;
            scrollVelocity += scrollDelta;
            scrollY += scrollVelocity >> 4;
            scrollVelocity &= 15;
         }

         if(scrollY > scrollMax) {
            scrollY = scrollMax;
         }

         if(scrollY < 0) {
            scrollY = 0;
         }

         if(this.inDialog) {
            this.menuItem = null;
         } else {
            this.menuItem = this.menu;
         }

      }
   }

   /**
    * Stops at the first item matching key: items without an icon image match on slotIndex, the
    * others on itemId. It subtracts amount from that item's stackCount and removes the item once
    * the count reaches zero or below. If nothing matches, nothing changes.
    */
   public final void applyDamage(int key, int amount) {
      for(int index = 0; index < this.items.size(); ++index) {
         GemItem item;
         if(!(item = (GemItem)this.items.elementAt(index)).useIconImage) {
            if(item.slotIndex == key) {
               item.stackCount -= amount;
               if(item.stackCount <= 0) {
                  item.stackCount = 0;
                  this.items.removeElement(item);
               }

               return;
            }
         } else if(item.itemId == key) {
            item.stackCount -= amount;
            if(item.stackCount <= 0) {
               item.stackCount = 0;
               this.items.removeElement(item);
            }

            return;
         }
      }

   }

   /**
    * Linear search on slotIndex only, whatever useIconImage is; returns the first match or null.
    */
   public final GemItem findItemByKey(int key) {
      for(int index = 0; index < this.items.size(); ++index) {
         GemItem item = (GemItem)this.items.elementAt(index);
         if(item.slotIndex == key) {
            return item;
         }
      }

      return null;
   }

   public final void onResume() {
      super.onResume();
      this.refreshItems();
   }

   public final void onEnter(Dialog dialog) {
      super.onEnter(dialog);
      this.refreshItems();
   }

   /**
    * Resets the selection to the first cell, clears active, reloads the shared list and its row
    * count, and creates fresh menu items bound to this screen.
    */
   private void refreshItems() {
      this.selectedIndex = 0;
      this.active = false;
      // This tests the list held before the reload, so InventoryScreen.scrollPosition is zeroed
      // only when the previous list was empty.
      if(this.items.size() == 0) {
         InventoryScreen.scrollPosition = 0;
      }

      this.items = ImageHolder.items;
      this.pageCount = this.items.size() / this.columns;
      if(this.items.size() % this.columns != 0) {
         ++this.pageCount;
      }

      this.menuLeft = this.defaultMenu;
      this.menu = new MenuItem("Menu", new OptionsMenuAction(this));
      this.detailMenu = new MenuItem(StatLabels.actionsLabel(), new ShowDetailAction(this));
      super.cancelItem = new MenuItem(StatLabels.mergeLabel(), new MergeStepAction(this));
      // selectItem runs only on a non-empty list, where index 0 is valid.
      if(this.items.size() != 0) {
         this.selectItem();
      }
   }

   /**
    * While the item panel is open, key 13, key 5 or a tap only closes it, and nothing else is
    * handled that frame. Otherwise the base input runs and, on a non-empty list, keys move the
    * selection or, in quantity mode, change the quantity. Each handled key flag is cleared, so it
    * acts once per press.
    */
   public final void handleInput() {
      if(ItemPanel.open && MainCanvas.keyHeld[13]) {
         MainCanvas.keyHeld[13] = false;
         ItemPanel.close();
      } else {
         GemItem item;
         if(ItemPanel.open) {
            if(MainCanvas.keyHeld[5]) {
               MainCanvas.keyHeld[5] = false;
               ItemPanel.close();
            } else {
               if(MainCanvas.pointerTapped) {
                  ItemPanel.close();
               }

            }
         } else {
            super.handleInput();
            if(this.items.size() != 0) {
               if(!this.inDialog) {
                  if(MainCanvas.keyHeld[4]) {
                     MainCanvas.keyHeld[4] = false;
                     // Left wraps from the first item to the last; right below wraps from the last
                     // to the first.
                     if(--this.selectedIndex < 0) {
                        this.selectedIndex = this.itemCount - 1;
                     }

                     this.selectItem();
                  }

                  if(MainCanvas.keyHeld[6]) {
                     MainCanvas.keyHeld[6] = false;
                     if(++this.selectedIndex > this.itemCount - 1) {
                        this.selectedIndex = 0;
                     }

                     this.selectItem();
                  }

                  if(MainCanvas.keyHeld[8]) {
                     MainCanvas.keyHeld[8] = false;
                     // Down moves one row and clamps to the last item instead of wrapping. For
                     // example, with 14 items, index 10 plus 6 gives 16, which becomes 13.
                     if((this.selectedIndex = this.selectedIndex + this.columns) > this.itemCount - 1) {
                        this.selectedIndex = this.itemCount - 1;
                     }

                     this.selectItem();
                  }

                  if(MainCanvas.keyHeld[2]) {
                     MainCanvas.keyHeld[2] = false;
                     // Up moves one row and clamps at 0.
                     if((this.selectedIndex = this.selectedIndex - this.columns) < 0) {
                        this.selectedIndex = 0;
                     }

                     this.selectItem();
                  }

                  if(MainCanvas.pointerDown) {
                     if(!this.scrollDragging) {
                        this.savedScroll = scrollY;
                        this.scrollDragging = true;
                     }

                     // The target is the scroll at the drag's start plus how far the pointer has
                     // moved up, clamped to 0..(rows - 1) * 40.
                     if((dragTarget = this.savedScroll + (MainCanvas.pointerStartY - MainCanvas.pointerY)) < 0) {
                        dragTarget = 0;
                     }

                     if(dragTarget > this.pageCount * 40 - 40) {
                        dragTarget = this.pageCount * 40 - 40;
                     }
                  }

                  // Any release ends the drag, inside the frame or not.
                  if(MainCanvas.pointerTapped) {
                     this.scrollDragging = false;
                  }

                  // A release inside the frame with under 10 px of vertical movement counts as a
                  // tap on a cell; a longer movement was a drag.
                  if(MainCanvas.pointerTapped && MainCanvas.isPointerInside(this.x, this.y, super.width, super.height)) {
                     int dragDistance = MainCanvas.pointerStartY - MainCanvas.pointerY;
                     if(Math.abs(dragDistance) < 10) {
                        // -1 stands for a tap outside the grid.
                        int cellIndex = -1;
                        if(MainCanvas.isPointerInside(this.x, this.y + 20, 240, 240)) {
                           // The row comes from the pointer's y below the grid plus dragTarget,
                           // and the column from x. With cellSize 40, 6 columns, dragTarget 0, 100
                           // px down and 50 px across, this gives 2 * 6 + 1 = 13.
                           cellIndex = (dragTarget + MainCanvas.pointerY - this.y - 20) / cellSize * this.columns + (MainCanvas.pointerX - this.x - 8) / cellSize;
                        }

                        if(cellIndex == -1) {
                           return;
                        }

                        // Tapping the cell that is already selected runs the left menu action
                        // before the index is reassigned.
                        if(cellIndex == this.selectedIndex && this.menuLeft != null) {
                           this.menuLeft.action.update();
                        }

                        this.selectedIndex = cellIndex;
                        if(this.selectedIndex < 0) {
                           this.selectedIndex = 0;
                        }

                        // An index past the end, such as a tap in an empty cell of the last row,
                        // clamps to the last item.
                        if(this.selectedIndex > this.items.size() - 1) {
                           this.selectedIndex = this.items.size() - 1;
                        }

                        this.selectItem();
                     }

                     // Any release inside the frame ends input handling for this frame.
                     return;
                  }
               } else {
                  // Quantity mode: left, or a tap in the left half of the centre region, decreases
                  // the count; right increases it. The count is stored in the item's level.
                  item = this.getSelectedItem();
                  if(MainCanvas.keyHeld[4] || MainCanvas.pointerTapped && MainCanvas.isPointerInside(MainCanvas.screenWidth / 2 - 100, MainCanvas.screenHeight / 2 - 100, 100, 200)) {
                     MainCanvas.keyHeld[4] = false;
                     // Stacks above 5 step by 5, others by 1. Reaching 0 clears the item's mark
                     // and holds the quantity at 0.
                     if(item.stackCount > 5) {
                        this.quantity -= 5;
                     } else {
                        --this.quantity;
                     }

                     if(this.quantity <= 0) {
                        item.isMaxed = false;
                        this.quantity = 0;
                     }

                     item.level = this.quantity;
                  }

                  if(MainCanvas.keyHeld[6] || MainCanvas.pointerTapped && MainCanvas.isPointerInside(MainCanvas.screenWidth / 2, MainCanvas.screenHeight / 2 - 100, 100, 200)) {
                     MainCanvas.keyHeld[6] = false;
                     if(item.stackCount > 5) {
                        // For large stacks the first step from 1 adds 4, so later values land on
                        // multiples of 5. A step past stackCount is undone: with stackCount 12, 10
                        // becomes 15 and falls back to 10.
                        this.quantity += this.quantity != 1?5:4;
                        if(this.quantity > item.stackCount) {
                           this.quantity -= 5;
                        }
                     } else if(this.quantity >= item.stackCount) {
                        this.quantity = item.stackCount;
                     } else {
                        ++this.quantity;
                     }

                     item.level = this.quantity;
                     // Any press of increase marks the item, even when the count is already at its
                     // cap.
                     item.isMaxed = true;
                  }

               }
            }
         }
      }
   }
}
