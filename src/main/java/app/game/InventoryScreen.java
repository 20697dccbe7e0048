/*
 * Shows the player's owned items as a scrollable grid, moved through by keys or by drags and taps,
 * with a quantity-picking mode. update takes the list from Scene.ownedItems, counts the rows and
 * eases the static scrollPos towards scrollTarget. paint draws the grid shifted by scrollPos, then
 * the account line, the selected item's name and the quantity overlay. processInput lets the gem
 * info panel take input first, then moves the selection or changes the quantity. reloadItems, run
 * from onEnter and refresh, resets the selection and rebuilds the commands. A quantity choice is
 * stored in the selected Gear's level and levelInverted, and resetMarks clears these.
 */
package app.game;

import app.selnoVo.MainCanvas;
import app.selnoVo.TerrainMidlet;

import java.io.PrintStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Inventory grid screen. Items are the shared Scene.ownedItems list, and the scroll fields are
 * static, so every instance shares one scroll state.
 */
public final class InventoryScreen extends Screen {
   public static InventoryScreen instance;
   /**
    * Pixel size of one grid cell: 40 with pointer input, 28 without. update uses it for scrollMax,
    * and the tap test uses it to turn pointer offsets into a row and column.
    */
   private int cellSize = 0;
   /**
    * Starts at 8, but the constructor sets 6 for both input kinds.
    */
   private int columns = 8;
   /**
    * The scroll state is static, so it carries over between instances and visits. Drags write
    * scrollTarget, and so does paint when there is no pointer input; update eases scrollPos
    * towards it.
    */
   private static int scrollTarget;
   private static int scrollPos;
   /**
    * Keeps the sub-pixel remainder of the easing in its low four bits from one frame to the next.
    */
   private static int scrollVel;
   private static int scrollDelta;
   /**
    * Largest allowed scrollPos, set from the row count in update. It can be negative for short
    * lists, in which case the zero clamp wins.
    */
   private static int scrollMax;
   /**
    * Item count taken in the last update; key navigation wraps with this value.
    */
   private int itemCount = 0;
   Vector items = new Vector();
   // The player list that ClearListAction empties.
   PlayerListScreen target = PlayerListScreen.instance;
   MenuItem secondaryMenu;
   private MenuItem menuCommand;
   /**
    * Cleared by resetMarks together with the per-item marks.
    */
   int pendingCount;
   boolean ready = false;
   /**
    * Its value is set back to 0 on every selection change.
    */
   private Scroller scrollBar;
   /**
    * Index into items of the highlighted cell; keys and taps keep it between 0 and the item count
    * minus one.
    */
   public int selectedIndex;
   private Gear selectedItem;
   private String selectedName;
   private String selectedDesc;
   /**
    * Amount picked in quantity mode; starts at 1 and never goes below 0.
    */
   int quantity;
   /**
    * While true, left and right change quantity instead of the selection, and update removes the
    * centre command.
    */
   boolean quantityMode;
   /**
    * Number of grid rows: the item count divided by columns, rounded up.
    */
   private int pageCount;
   /**
    * scrollPos at the moment the current drag began; the drag moves the target relative to it.
    */
   private int dragBase;
   /**
    * True from the first held frame of a drag until a release.
    */
   private boolean dragging;
   /**
    * Made once here and set as the left command by each reloadItems.
    */
   private MenuItem backCommand;

   public InventoryScreen() {
      new Vector();
      this.ready = false;
      this.scrollBar = new Scroller(0, 1);
      this.quantity = 1;
      this.dragBase = 0;
      this.dragging = false;
      // x sits 124 px left of the screen centre. y centres a 340 px panel above the soft bar: a
      // 400 px screen with a 20 px soft bar gives (400 - 20) / 2 - 170 = 20.
      this.x = MainCanvas.screenWidth / 2 - 124;
      this.y = (MainCanvas.screenHeight - Scene.softBarHeight) / 2 - 170;
      this.height = 340;
      this.margin = 6;
      this.setup();
      this.title = Strings.inventoryTitle();
      // Both input kinds get six columns; only the cell size differs.
      if(MainCanvas.hasPointerEvents) {
         this.columns = 6;
         this.cellSize = 40;
      } else {
         this.columns = 6;
         this.cellSize = 28;
      }

      this.backCommand = new MenuItem(Strings.backLabel(), new ItemGridBackAction(this));
   }

   /**
    * Returns null when the list is empty; otherwise returns the item at selectedIndex, which must
    * be in range.
    */
   public final Gear getSelectedItem() {
      return this.items.size() != 0?(Gear)this.items.elementAt(this.selectedIndex):null;
   }

   public final void update() {
      super.update();
      // Re-read every frame, so changes made to Scene.ownedItems elsewhere show at once.
      this.items = Scene.ownedItems;
      this.itemCount = this.items.size();
      // rows are counted again too, so rows added while the screen is open can be scrolled to
      this.pageCount = (this.itemCount + this.columns - 1) / this.columns;
      if(this.itemCount != 0) {
         // Example: 13 items in 6 columns make 3 rows. With 40 px cells scrollMax is 120 - 110 =
         // 10; with 28 px cells it is 84 - 110 = -26, and the clamps below then hold scrollPos at
         // 0.
         scrollMax = this.pageCount * this.cellSize - 10 * 11;
         // ease the scroll position towards the target
         if(scrollPos != scrollTarget) {
            // Four times the gap is added to the velocity and a sixteenth of the velocity is
            // moved, so each frame covers about a quarter of the gap: a gap of 40 moves 10 px.
            // Masking with 15 keeps the remainder, so a gap of 1 builds up 4, 8, 12, 16 and moves
            // one pixel on the fourth frame.
            scrollDelta = scrollTarget - scrollPos << 2;
            scrollVel += scrollDelta;
            scrollPos += scrollVel >> 4;
            scrollVel &= 15;
         }

         // The zero clamp runs after the max clamp, so a negative scrollMax leaves scrollPos at 0.
         if(scrollPos > scrollMax) {
            scrollPos = scrollMax;
         }

         if(scrollPos < 0) {
            scrollPos = 0;
         }

         // The centre command is cleared during quantity mode and restored from menuCommand, which
         // reloadItems builds, once the mode ends.
         if(this.quantityMode) {
            this.centerCommand = null;
         } else {
            this.centerCommand = this.menuCommand;
         }
      }
   }

   public final void paint(Graphics graphics) {
      super.paint(graphics);
      graphics.setColor(3832504);
      // Grid background, 240 by 245 px, centred horizontally.
      graphics.fillRoundRect(MainCanvas.screenWidth / 2 - 120, this.y + 23, 240, 245, 6, 6);
      int top = this.y + 29;
      int left = MainCanvas.screenWidth / 2 - 120;
      int column = 0;
      int row = 0;
      // Clips to the 240 px square grid window and shifts drawing up by scrollPos, so rows
      // scrolled out of the window are cut off.
      graphics.setClip(left - 2, top - 2, 240, 240);
      graphics.translate(0, -scrollPos);
      graphics.setColor(16767817);

      for(int index = 0; index < this.items.size(); ++index) {
         Gear gear = (Gear)this.items.elementAt(index);
         // The cell origin adds ShopScreen's static icon offsets, which the ShopScreen constructor
         // sets (11 and 5 with pointer input, 0 without). They stay 0 until a ShopScreen has been
         // built.
         int cellX = left + column * this.cellSize + ShopScreen.iconOffsetX;
         int cellY = top + row * this.cellSize + ShopScreen.iconOffsetY;
         if(index == this.selectedIndex) {
            // a mark drawn before may have changed the colour
            graphics.setColor(16767817);
            // Highlight square: 40 px wide starting 12 px before the icon with pointer input, 20
            // px starting 2 px before without.
            graphics.fillRect(cellX - (MainCanvas.hasPointerEvents?12:2), cellY - (MainCanvas.hasPointerEvents?12:2), MainCanvas.hasPointerEvents?40:20, MainCanvas.hasPointerEvents?40:20);
            if(!MainCanvas.hasPointerEvents) {
               // Without pointer input the scroll follows the selection: the target keeps the
               // selected cell 55 px below the grid top. For example, row 4 with 28 px cells gives
               // 112 - 55 = 57. With pointer input only drags move the target.
               scrollTarget = cellY - (top + 55);
            }
         }

         // Items that got a quantity in quantity mode get a filled 16 px square behind their icon.
         if(gear.levelInverted) {
            graphics.setColor(5612786);
            graphics.fillRect(cellX, cellY, 16, 16);
         }

         gear.drawIcon(graphics, cellX, cellY);
         if(!gear.showBadges) {
            byte markCount = 0;

            for(int mark = 0; mark < markCount; ++mark) {
               if(index != this.selectedIndex) {
                  graphics.setColor(16377901);
                  graphics.fillRect(cellX + (mark << 2), cellY, 2, 2);
               } else {
                  graphics.setColor(0);
                  graphics.fillRect(cellX + (mark << 2), cellY, 2, 2);
               }
            }
         }

         // Fills the grid row by row, wrapping after columns cells.
         ++column;
         if(column == this.columns) {
            column = 0;
            ++row;
         }
      }

      // Undoes the grid clip and vertical shift so the text below is placed in screen coordinates.
      graphics.setClip(0, 0, 1000, 1000);
      int translateY = graphics.getTranslateY();
      graphics.translate(0, -translateY);
      GameState info = TerrainMidlet.myInfo;
      String text = "";
      // Account line showing gold and crystals with their suffixes, drawn near the bottom of the
      // panel.
      text = text + Strings.accountLabel() + ": " + info.gold + Strings.goldSuffix() + "-" + info.crystals + Strings.crystalSuffix();
      Fonts.regular.drawString(graphics, text, MainCanvas.screenWidth / 2, this.y + 310, 3);
      // selectedDesc holds the item name set by updateSelectedItem.
      Fonts.regular.drawString(graphics, this.selectedDesc, MainCanvas.screenWidth / 2, this.y + 290, 3);
      // Quantity overlay: a 150 by 60 panel at the screen centre showing the count, flanked by the
      // same 13 by 11 icon region drawn with two transforms. Both copies shift by frameCounter %
      // 3, that is 0 to 2 px.
      if(this.quantityMode) {
         int midY = MainCanvas.screenHeight / 2;
         int midX = MainCanvas.screenWidth / 2;
         Scene.drawPanel(midX - 75, midY - 30, 150, 60, graphics);
         Fonts.regular.drawString(graphics, Strings.quantityTitle(), MainCanvas.centerX, midY - 15, 2);
         String quantityText = this.quantity + " " + Strings.quantityUnit();
         Fonts.regular.drawString(graphics, quantityText, midX, midY + 18 - 15, 2);
         graphics.drawRegion(BattleState.iconImages[3], 0, 0, 13, 11, 4, midX - 40 + MainCanvas.frameCounter % 3, midY + 20 - 15, 0);
         graphics.drawRegion(BattleState.iconImages[3], 0, 0, 13, 11, 7, midX + 30 - MainCanvas.frameCounter % 3, midY + 20 - 15, 0);
      }

      // The gem info panel is painted after the commands, on top of the grid.
      this.paintCommands(graphics);
      GemInfoPanel.paint(graphics, this);
   }

   /**
    * Takes amount off the first matching stack and removes the item when nothing is left. Items
    * with showBadges false match on tier, the others on itemKind; only the first match changes.
    */
   public final void consumeItem(int id, int amount) {
      for(int index = 0; index < this.items.size(); ++index) {
         Gear gear = (Gear)this.items.elementAt(index);
         if(!gear.showBadges) {
            if(gear.tier == id) {
               gear.stackCount -= amount;
               // Example: a stack of 3 consuming 5 goes to -2, is set to 0 and the item leaves
               // items. Once update or reloadItems has run, items is the same Vector as
               // Scene.ownedItems.
               if(gear.stackCount <= 0) {
                  gear.stackCount = 0;
                  this.items.removeElement(gear);
               }
               break;
            }
         } else if(gear.itemKind == id) {
            gear.stackCount -= amount;
            if(gear.stackCount <= 0) {
               gear.stackCount = 0;
               this.items.removeElement(gear);
            }
            break;
         }
      }

   }

   /**
    * Matches on tier only, whatever showBadges is, and returns the first match or null.
    */
   public final Gear findItem(int id) {
      for(int index = 0; index < this.items.size(); ++index) {
         Gear gear = (Gear)this.items.elementAt(index);
         PrintStream out = System.out;
         (new StringBuffer("[fe] DB KEY E= ")).append(gear.tier);
         if(gear.tier == id) {
            return gear;
         }
      }

      return null;
   }

   /**
    * Clears the picked quantity and the levelInverted mark of every item, so the grid shows no
    * marks.
    */
   public final void resetMarks() {
      for(int index = 0; index < this.items.size(); ++index) {
         ((Gear)this.items.elementAt(index)).levelInverted = false;
         ((Gear)this.items.elementAt(index)).level = 0;
      }

      this.pendingCount = 0;
   }

   public final void refresh() {
      super.refresh();
      this.reloadItems();
   }

   public final void onEnter(Scene parent) {
      super.onEnter(parent);
      this.reloadItems();
   }

   /**
    * Resets the selection and rebuilds the commands each time the screen opens or refreshes.
    */
   private void reloadItems() {
      this.selectedIndex = 0;
      this.expanded = false;
      // This check reads the list held before the reassignment below. When that list is empty, the
      // shared shop scroll target is reset to the top.
      if(this.items.size() == 0) {
         ShopScreen.scrollOffsetTarget = 0;
      }

      this.items = Scene.ownedItems;
      // Rounded-up row count: 13 items in 6 columns give 2 rows plus 1.
      this.pageCount = this.items.size() / this.columns;
      if(this.items.size() % this.columns != 0) {
         ++this.pageCount;
      }

      this.leftCommand = this.backCommand;
      // menuCommand is not shown yet; update sets it as the centre command while quantity mode is
      // off.
      this.menuCommand = new MenuItem("Menu", new MenuOpenAction(this));
      this.secondaryMenu = new MenuItem(Strings.secondaryMenuLabel(), new InventorySecondaryAction(this));
      this.rightCommand = new MenuItem(Strings.rightCommandLabel(), new InventoryRightAction(this));
      // updateSelectedItem reads items.elementAt, so it only runs on a non-empty list.
      if(this.items.size() != 0) {
         this.updateSelectedItem();
      }

   }

   public final void processInput() {
      // While the gem info panel is open, keyDown[13], keyDown[5] or a pointer release only closes
      // the panel, and nothing else is handled that frame. Each key flag is cleared so that it
      // acts once.
      if(GemInfoPanel.open && MainCanvas.keyDown[13]) {
         MainCanvas.keyDown[13] = false;
         GemInfoPanel.close();
      } else if(GemInfoPanel.open) {
         if(MainCanvas.keyDown[5]) {
            MainCanvas.keyDown[5] = false;
            GemInfoPanel.close();
         } else if(MainCanvas.pointerReleased) {
            GemInfoPanel.close();
         }

      } else {
         super.processInput();
         if(this.items.size() != 0) {
            if(!this.quantityMode) {
               // keyDown[4] steps back one cell and wraps from the first item to the last;
               // keyDown[6] steps forward and wraps to the first.
               if(MainCanvas.keyDown[4]) {
                  MainCanvas.keyDown[4] = false;
                  --this.selectedIndex;
                  if(this.selectedIndex < 0) {
                     this.selectedIndex = this.itemCount - 1;
                  }

                  this.updateSelectedItem();
               }

               if(MainCanvas.keyDown[6]) {
                  MainCanvas.keyDown[6] = false;
                  ++this.selectedIndex;
                  if(this.selectedIndex > this.itemCount - 1) {
                     this.selectedIndex = 0;
                  }

                  this.updateSelectedItem();
               }

               // keyDown[8] and keyDown[2] move by one row of columns cells and stop at the last
               // or first item instead of wrapping. For example, index 3 with 6 columns and 7
               // items moves to 9 and is held at 6.
               if(MainCanvas.keyDown[8]) {
                  MainCanvas.keyDown[8] = false;
                  this.selectedIndex += this.columns;
                  if(this.selectedIndex > this.itemCount - 1) {
                     this.selectedIndex = this.itemCount - 1;
                  }

                  this.updateSelectedItem();
               }

               if(MainCanvas.keyDown[2]) {
                  MainCanvas.keyDown[2] = false;
                  this.selectedIndex -= this.columns;
                  if(this.selectedIndex < 0) {
                     this.selectedIndex = 0;
                  }

                  this.updateSelectedItem();
               }

               // The drag target is clamped with a fixed 40 px row, to 0 through pageCount * 40 -
               // 40, whatever cellSize is; 5 rows allow 0 to 160.
               if(MainCanvas.pointerHeld) {
                  if(!this.dragging) {
                     this.dragBase = scrollPos;
                     this.dragging = true;
                  }

                  scrollTarget = this.dragBase + (MainCanvas.pointerStartY - MainCanvas.pointerY);
                  if(scrollTarget < 0) {
                     scrollTarget = 0;
                  }

                  if(scrollTarget > this.pageCount * 40 - 40) {
                     scrollTarget = this.pageCount * 40 - 40;
                  }
               }

               // any release ends a drag, also one outside the frame
               if(MainCanvas.pointerReleased) {
                  this.dragging = false;
               }

               // Only a release inside the panel is taken as a possible tap.
               if(MainCanvas.pointerReleased && MainCanvas.isPointerInRect(this.x, this.y, this.width, this.height)) {
                  int dragDistance = MainCanvas.pointerStartY - MainCanvas.pointerY;
                  this.dragging = false;
                  // a short drag counts as a tap on a cell
                  if(Math.abs(dragDistance) < 10) {
                     // Stays -1 when the release falls outside the grid area, which selects
                     // nothing.
                     int tapped = -1;
                     // Maps the pointer to a cell after an 8 px left inset and a 20 px top inset,
                     // adding scrollTarget for the rows scrolled away. Example: 40 px cells, 6
                     // columns, scrollTarget 80 and offsets 95 and 50 give row (80 + 50) / 40 = 3
                     // and column 95 / 40 = 2, so cell 20.
                     if(MainCanvas.isPointerInRect(this.x, this.y + 20, 240, 240)) {
                        int offsetX = MainCanvas.pointerX - this.x - 8;
                        int offsetY = MainCanvas.pointerY - this.y - 20;
                        int row = (scrollTarget + offsetY) / this.cellSize;
                        tapped = row * this.columns + offsetX / this.cellSize;
                     }

                     if(tapped == -1) {
                        return;
                     }

                     // Tapping the cell that is already selected first runs the left command,
                     // which is the back command set by reloadItems.
                     if(tapped == this.selectedIndex && this.leftCommand != null) {
                        this.leftCommand.action.run();
                     }

                     // Taps past the last item, or left of the grid, are clamped into 0 through
                     // size - 1.
                     this.selectedIndex = tapped;
                     if(this.selectedIndex < 0) {
                        this.selectedIndex = 0;
                     }

                     if(this.selectedIndex > this.items.size() - 1) {
                        this.selectedIndex = this.items.size() - 1;
                     }

                     this.updateSelectedItem();
                  }
               }
            } else {
               // Quantity mode: each step writes the count into the selected Gear's level, so the
               // choice stays with that item.
               Gear gear = this.getSelectedItem();
               // The left key, or a release in the 100 px wide area left of the centre, lowers the
               // count: by 5 on stacks above 5, otherwise by 1. At 0 or below the count holds at 0
               // and the item's mark is cleared; a stack of 12 goes 10, 5, 0.
               if(MainCanvas.keyDown[4] || MainCanvas.pointerReleased && MainCanvas.isPointerInRect(MainCanvas.screenWidth / 2 - 100, MainCanvas.screenHeight / 2 - 100, 100, 200)) {
                  MainCanvas.keyDown[4] = false;
                  if(gear.stackCount > 5) {
                     this.quantity -= 5;
                  } else {
                     --this.quantity;
                  }

                  if(this.quantity <= 0) {
                     gear.levelInverted = false;
                     this.quantity = 0;
                  }

                  gear.level = this.quantity;
               }

               // The right key, or a release right of the centre, raises the count and marks the
               // item. On stacks above 5 the first step from 1 adds 4 and later steps add 5, and a
               // step that passes the stack is taken back: a stack of 12 goes 1, 5, 10, then 15
               // returns to 10. Smaller stacks rise by 1 up to stackCount.
               if(MainCanvas.keyDown[6] || MainCanvas.pointerReleased && MainCanvas.isPointerInRect(MainCanvas.screenWidth / 2, MainCanvas.screenHeight / 2 - 100, 100, 200)) {
                  MainCanvas.keyDown[6] = false;
                  if(gear.stackCount > 5) {
                     this.quantity += this.quantity == 1?4:5;
                     if(this.quantity > gear.stackCount) {
                        this.quantity -= 5;
                     }
                  } else if(this.quantity >= gear.stackCount) {
                     this.quantity = gear.stackCount;
                  } else {
                     ++this.quantity;
                  }

                  gear.level = this.quantity;
                  gear.levelInverted = true;
               }
            }
         }

      }
   }

   /**
    * Asks a yes-or-no question: yes runs InventoryConfirmYesAction and no runs ExitAction, both
    * bound to this screen.
    */
   public final void showConfirm(String message) {
      MainCanvas.showChoiceDialog(message, new InventoryConfirmYesAction(this), new ExitAction(this));
   }

   /**
    * Same kind of choice dialog, using the alert yes and no actions.
    */
   public final void showAlert(String message) {
      MainCanvas.showChoiceDialog(message, new InventoryAlertYesAction(this), new InventoryAlertNoAction(this));
   }

   /**
    * Caches the Gear at selectedIndex together with its packed description and name; selectedIndex
    * must be a valid index into items. The scroller restarts at 0 for the new item.
    */
   public final void updateSelectedItem() {
      this.selectedItem = (Gear)this.items.elementAt(this.selectedIndex);
      this.selectedName = this.selectedItem.describePacked();
      PrintStream out = System.out;
      (new StringBuffer("[fe] equip Detail= ")).append(this.selectedName);
      this.selectedDesc = this.selectedItem.itemName;
      out = System.out;
      (new StringBuffer("[fe] ")).append(Strings.expiryLabel()).append(": ").append(this.selectedItem.expiryDays);
      this.scrollBar.value = 0;
   }
}
