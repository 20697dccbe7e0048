/*
 * Scrollable grid of GemItem icons with a detail panel under it and a quantity popup. setItems
 * loads the list and sizes the grid. onEnter and every change of selection run refreshSelection,
 * which clears quantity marks, rebuilds the price text and picks the left command through
 * rebuildMenu. handleInput moves the selection by keys or taps, or changes applyCount while
 * isQuantityMode is set. paint draws the grid shifted by scrollY, and update eases scrollY towards
 * scrollTarget. Layout and scroll fields are static, so every instance shares them and the last
 * constructor to run decides the column count and cell size.
 */
package app;

import app.vellaRo.MainCanvas;
import app.vellaRo.TerrainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ItemGridScreen extends BaseScreen {

   public static ItemGridScreen instance;
   private int selectedIndex;
   /**
    * Shared by all instances; setItems replaces it, and tap clamping uses its size.
    */
   private static Vector items = new Vector();
   private int screenWidth = MainCanvas.screenWidth;
   private static int columns = 8;
   private static int rowCount;
   /**
    * Cell pitch in pixels: 40 with pointer input, 20 with keys.
    */
   private static int cellSize;
   /**
    * Icon offsets inside a cell, nonzero only in the pointer layout.
    */
   private static int iconPostSpacing;
   private static int iconOffsetY;
   MenuItem primaryMenu;
   /**
    * Scroll position the grid moves towards: paint sets it from the selected row in key mode,
    * drags set it in pointer mode.
    */
   private static int scrollTarget;
   private static int scrollY;
   /**
    * Holds sixteenths of a pixel carried from one update to the next.
    */
   private static int scrollVelocity;
   private static int scrollDelta;
   /**
    * Rows times cell size minus 70, set by setItems; a short list makes it negative.
    */
   private static int maxScroll;
   /**
    * Copy of items used for selection, painting and icon lookup; selectedIndex indexes it.
    */
   Vector visibleItems = new Vector();
   /**
    * Starts as the icon sheet height in 16-pixel rows; setItems replaces it with the list size.
    */
   private int numItems = ImageHolder.iconSheet.getHeight() / 16;
   private ScrollState nameScroll = new ScrollState(0, 1);
   GemItem currentItem;
   private String selectedName = "";
   private String selectedDesc = "";
   private String applyButtonStat = "";
   /**
    * Quantity chosen in the popup; refreshSelection puts it back to 1.
    */
   int applyCount = 1;
   boolean isQuantityMode;
   private String useButtonStat;
   /**
    * Scroll position when the current drag began, and whether a drag is under way.
    */
   private static int dragStartScroll = 0;
   private static boolean dragging = false;

   /**
    * Places the panel 124 pixels left of centre and 180 above the middle of the area over the
    * footer, then picks the grid layout: six 40-pixel columns, 240 pixels in all, for pointer
    * screens, eight 20-pixel columns otherwise.
    */
   public ItemGridScreen() {
      x = MainCanvas.screenWidth / 2 - 124;
      y = (MainCanvas.screenHeight - Dialog.footerHeight) / 2 - 180;
      height = 360;
      padding = 6;
      title = StatLabels.itemScreenTitle();
      initLayout();
      if (MainCanvas.hasPointerEvents) {
         columns = 6;
         iconPostSpacing = 11;
         iconOffsetY = 5;
         cellSize = 40;
      }
      else {
         columns = 8;
         iconPostSpacing = 0;
         iconOffsetY = 0;
         cellSize = 20;
      }
   }

   /**
    * Picks the left command from the current item: price and category both set give a submenu
    * offering both actions, category -1 with a price gives the quantity action, and anything else
    * gives the default action.
    */
   private void rebuildMenu() {
      MenuItem defaultItem = new MenuItem(StatLabels.primaryActionLabel(), new DefaultItemAction(this));
      MenuItem quantityItem = new MenuItem(StatLabels.quantityActionLabel(), new OpenMenuAction(this));
      MenuItem subMenu = new MenuItem("Menu", new ShowSubMenuAction(this, defaultItem, quantityItem));
      // With no current item only menuLeft is set; the cancel and right commands stay as they
      // were.
      if (currentItem == null) {
         super.menuLeft = defaultItem;
         return;
      }
      else {
         if (currentItem.price == -1 || currentItem.category == -1) {
            if (currentItem.category == -1 && currentItem.price != -1) {
               super.menuLeft = quantityItem;
            }
            else {
               super.menuLeft = defaultItem;
            }
         }
         else {
            super.menuLeft = subMenu;
         }

      }
      super.cancelItem = new MenuItem(StatLabels.backLabel(), new ScreenBackAction(this));
      primaryMenu = super.menuLeft;
      // The right command mirrors the left only while the selected item's selected flag is set;
      // this needs visibleItems to be nonempty.
      if (getSelectedItem().selected) {
         super.menuItem = primaryMenu;
      }
      else {
         super.menuItem = null;
      }
   }

   public final GemItem getSelectedItem() {
      // Vector.elementAt throws when the list is empty or selectedIndex is out of range.
      return (GemItem) visibleItems.elementAt(selectedIndex);
   }

   /**
    * Needs at least one item, because element 0 is read for the detail text; the selection goes
    * back to the first cell.
    */
   public final void setItems(Vector newItems) {
      selectedIndex = 0;
      items = newItems;
      visibleItems.removeAllElements();

      for (int i = 0; i < items.size(); ++i) {
         GemItem item = (GemItem)items.elementAt(i);
         visibleItems.addElement(item);
      }

      numItems = visibleItems.size();
      // Rows round up: 13 items in 6 columns give 2 full rows plus 1, so 3 rows, and with 40-pixel
      // cells maxScroll is 3 * 40 - 70 = 50.
      rowCount = visibleItems.size() / columns;
      if (numItems % columns != 0) {
         ++rowCount;
      }

      maxScroll = rowCount * cellSize - 70;
      currentItem = (GemItem)visibleItems.elementAt(selectedIndex);
      // selectedName holds the item's description and selectedDesc its name, the same way
      // refreshSelection sets them.
      selectedName = currentItem.description;
      selectedDesc = currentItem.name;
      // Here the text always includes the category and the days, and leaves out the second price.
      applyButtonStat = StatLabels.priceLabel() + ": " + currentItem.category + StatLabels.currencyUnit() + "(" + currentItem.days + StatLabels.dayUnit() + ")";
   }

   /**
    * Every visible item with this id gets the image, so duplicates are all updated.
    */
   public final void setItemIcon(int itemId, Image image) {
      for (int i = 0; i < visibleItems.size(); ++i) {
         GemItem item;
         if ((item = (GemItem)visibleItems.elementAt(i)).itemId == itemId) {
            item.badgeImage = image;
         }
      }

   }

   public final void paint(Graphics graphics) {
      super.paint(graphics);
      graphics.setColor(3832504);
      graphics.fillRoundRect(screenWidth / 2 - 120, y + 23, 240, 245, 6, 6);
      int selected = selectedIndex;
      int gridY = y + 29;
      int gridX = screenWidth / 2 - 120;
      int col = 0;
      int row = 0;
      // Clips to the 240-pixel grid square and shifts the drawing up by scrollY, so the rows
      // scroll under the clip.
      graphics.setClip(gridX - 2, gridY - 2, 240, 240);
      graphics.translate(0, -scrollY);
      graphics.setColor(16767817);

      for (int i = 0; i < visibleItems.size(); ++i) {
         GemItem item = (GemItem)visibleItems.elementAt(i);
         int x = gridX + col * cellSize + iconPostSpacing;
         int y = gridY + row * cellSize + iconOffsetY;
         if (i == selected) {
            // The highlight square matches the cell size for the input mode. A marked cell before
            // it may have changed the colour.
            graphics.setColor(16767817);
            graphics.fillRect(x - (MainCanvas.hasPointerEvents ? 12 : 2), y - (MainCanvas.hasPointerEvents ? 12 : 2), MainCanvas.hasPointerEvents ? 40 : 20, MainCanvas.hasPointerEvents ? 40 : 20);
            // In key mode the selected row is kept 20 pixels below the grid top: row 3 with
            // 20-pixel cells sits 60 below gridY, so scrollTarget becomes 40.
            if (!MainCanvas.hasPointerEvents) {
               scrollTarget = y - (gridY + 20);
            }
         }

         // Items given a quantity in the popup get a marker square behind their badge.
         if (item.isMaxed) {
            graphics.setColor(5612786);
            graphics.fillRect(x, y, 16, 16);
         }

         item.drawBadge(graphics, x, y);
         ++col;
         if (col == columns) {
            col = 0;
            ++row;
         }
      }

      // Clears the clip and undoes the scroll translation before the info area is drawn.
      graphics.setClip(0, 0, 1000, 1000);
      graphics.translate(0, -graphics.getTranslateY());
      int infoY = y + 275;
      int infoX = screenWidth / 2 - 120;
      GameState2 info = TerrainMidlet.myInfo;
      // The balance line is built from the turn and step fields of TerrainMidlet.myInfo.
      String balance = StatLabels.balanceLabel() + ": " + info.turn + StatLabels.currencyUnit() + "-" + info.step + StatLabels.secondCurrencyUnit();
      int nameWidth;
      // long names scroll back and forth
      if ((nameWidth = FontRenderer.largeFont.stringWidth(selectedName)) > 225) {
         // Names wider than 225 pixels move nameScroll through a range of their width minus 220.
         MathUtil.stepOscillator(nameScroll, nameWidth - 220);
      }

      int nameOffset = nameScroll.position;
      FontRenderer.largeFont.drawString(graphics, balance, screenWidth / 2, infoY - 1, 3);
      graphics.setColor(2378093);
      graphics.fillRoundRect(infoX, infoY + 14, 240, 16, 6, 6);
      graphics.fillRoundRect(infoX, infoY + 34, 240, 16, 6, 6);
      graphics.fillRoundRect(infoX, infoY + 54, 240, 16, 6, 6);
      FontRenderer.mediumFont.drawString(graphics, selectedDesc, infoX + 6, infoY + 15, 0);
      FontRenderer.smallFont.drawString(graphics, applyButtonStat, infoX + 6, infoY + 35, 0);
      // Clips the name row to the panel width, so a scrolled name stays inside the panel.
      graphics.setClip(infoX, infoY, 240, height);
      FontRenderer.smallFont.drawString(graphics, selectedName, infoX + 6 + nameOffset, infoY + 55, 0);
      paintCommands(graphics);
      // The quantity popup is drawn last, over the grid and the commands.
      if (isQuantityMode) {
         int centerY = MainCanvas.screenHeight / 2;
         int centerX;
         Dialog.drawPanel((centerX = MainCanvas.screenWidth / 2) - 75, centerY - 30, 220, 60, graphics);
         FontRenderer.largeFont.drawString(graphics, StatLabels.quantityTitle(), MainCanvas.centerX, centerY - 15, 2);
         FontRenderer.largeFont.drawString(graphics, applyCount + " " + StatLabels.quantityUnit(), centerX, centerY + 18 - 15, 2);
         // The two arrow icons shift by frameCounter mod 3, a jitter of 0 to 2 pixels in opposite
         // directions.
         graphics.drawRegion(BattleScene.iconImages[3], 0, 0, 13, 11, 4, centerX - 40 + MainCanvas.frameCounter % 3, centerY + 20 - 15, 0);
         graphics.drawRegion(BattleScene.iconImages[3], 0, 0, 13, 11, 7, centerX + 30 - MainCanvas.frameCounter % 3, centerY + 20 - 15, 0);
      }

   }

   public final void update() {
      super.update();
      // ease the scroll position towards the target
      if (scrollY != scrollTarget) {
         // Each step covers a quarter of the remaining distance, counted in sixteenths: going from
         // 0 to 40 gives 160 / 16 = 10, then 17 on the next frame with 8 sixteenths carried.
         scrollDelta = (scrollTarget - scrollY) << 2;
         scrollVelocity += scrollDelta;
         scrollY += scrollVelocity >> 4;
         // Only the low four bits are kept, which holds the leftover fraction; the shift and the
         // mask agree for negative velocity too.
         scrollVelocity &= 15;
      }

      // The lower clamp runs last, so a negative maxScroll from a short list still leaves scrollY
      // at 0.
      if (scrollY > maxScroll) {
         scrollY = maxScroll;
      }

      if (scrollY < 0) {
         scrollY = 0;
      }

   }

   private void refreshSelection() {
      applyCount = 1;

      // Every item loses its quantity marks, so moving the selection drops quantities chosen for
      // other items.
      for (int i = 0; i < visibleItems.size(); ++i) {
         GemItem item = (GemItem)visibleItems.elementAt(i);
         item.level = 0;
         item.isMaxed = false;
      }

      currentItem = (GemItem)visibleItems.elementAt(selectedIndex);
      selectedName = currentItem.description;
      selectedDesc = currentItem.name;
      // Example: category 50, price 3 and days 7 give 50 with its unit, then -3 with the second
      // unit, then (7) with the day unit; category -1 drops the first part and the dash, and price
      // -1 drops the second part.
      String secondPrice = currentItem.category == -1 ? "" : "-";
      secondPrice = secondPrice + currentItem.price + StatLabels.secondCurrencyUnit();
      if (currentItem.price == -1) {
         secondPrice = "";
      }

      String firstPrice = currentItem.category + StatLabels.currencyUnit();
      if (currentItem.category == -1) {
         firstPrice = "";
      }

      if (currentItem.days <= 0) {
         useButtonStat = "";
      }
      else {
         useButtonStat = "(" + currentItem.days + StatLabels.dayUnit() + ")";
      }

      applyButtonStat = StatLabels.priceLabel() + ": " + firstPrice + secondPrice + useButtonStat;
      // rebuildMenu reads currentItem, so it has to run after currentItem is set.
      this.rebuildMenu();
      nameScroll.position = 0;
   }

   public final void handleInput() {
      super.handleInput();
      // In quantity mode the left and right keys, or taps on the left or right half of a 200-pixel
      // box around the centre, change applyCount instead of the selection.
      if (isQuantityMode) {
         GemItem item = getSelectedItem();
         if (MainCanvas.keyHeld[4] || MainCanvas.pointerTapped && MainCanvas.isPointerInside(MainCanvas.screenWidth / 2 - 100, MainCanvas.screenHeight / 2 - 100, 100, 200)) {
            // Clearing the key flag makes each press count only once.
            MainCanvas.keyHeld[4] = false;
            --applyCount;
            // Reaching 0 unmarks the item, and applyCount never goes below 0; the item's level
            // follows the count.
            if (applyCount <= 0) {
               item.isMaxed = false;
               applyCount = 0;
            }

            item.level = applyCount;
         }

         if (MainCanvas.keyHeld[6] || MainCanvas.pointerTapped && MainCanvas.isPointerInside(MainCanvas.screenWidth / 2, MainCanvas.screenHeight / 2 - 100, 100, 200)) {
            MainCanvas.keyHeld[6] = false;
            // The count stops at 100 unless the item's stackCount is above 5.
            if (item.stackCount > 5 || applyCount < 100) {
               ++applyCount;
            }
            else {
               applyCount = 100;
            }

            item.level = applyCount;
            item.isMaxed = true;
         }
      }
      else {
         // Keys 4 and 6 step one cell back or forward and wrap between the first and last cell;
         // keys 8 and 2 move a whole row and clamp at the ends.
         if (MainCanvas.keyHeld[4]) {
            MainCanvas.keyHeld[4] = false;
            --selectedIndex;
            if (selectedIndex < 0) {
               selectedIndex = numItems - 1;
            }

            this.refreshSelection();
         }

         if (MainCanvas.keyHeld[6]) {
            MainCanvas.keyHeld[6] = false;
            ++selectedIndex;
            if (selectedIndex > numItems - 1) {
               selectedIndex = 0;
            }

            this.refreshSelection();
         }

         if (MainCanvas.keyHeld[8]) {
            MainCanvas.keyHeld[8] = false;
            // Example: with 6 columns and 14 items, moving down from 10 gives 16, which is clamped
            // to 13.
            selectedIndex += columns;
            if (selectedIndex > numItems - 1) {
               selectedIndex = numItems - 1;
            }

            this.refreshSelection();
         }

         if (MainCanvas.keyHeld[2]) {
            MainCanvas.keyHeld[2] = false;
            selectedIndex -= columns;
            if (selectedIndex < 0) {
               selectedIndex = 0;
            }

            this.refreshSelection();
         }

         // On the first frame with the pointer down, scrollY is recorded; dragging up by 30 pixels
         // then raises scrollTarget by 30 from that start.
         if (MainCanvas.pointerDown) {
            int rows = rowCount;
            if (!dragging) {
               dragStartScroll = scrollY;
               dragging = true;
            }

            scrollTarget = dragStartScroll + (MainCanvas.pointerStartY - MainCanvas.pointerY);
            if (scrollTarget < 0) {
               scrollTarget = 0;
            }

            // The drag limit uses fixed 40-pixel rows, the pointer cell size: 3 rows allow at most
            // 80.
            if (scrollTarget > rows * 40 - 40) {
               scrollTarget = rows * 40 - 40;
            }
         }

         if (MainCanvas.pointerTapped) {
            int gridTop = this.y;
            int gridLeft = this.x;
            dragging = false;
            // grid cell under the tap, or -1 for a drag or a tap outside the grid
            int tapped = Math.abs(MainCanvas.pointerStartY - MainCanvas.pointerY) < 10 && MainCanvas.isPointerInside(gridLeft, gridTop + 20, 240, 240)
                  ? (scrollTarget + MainCanvas.pointerY - gridTop - 20) / cellSize * columns + (MainCanvas.pointerX - gridLeft - 8) / cellSize
                  : -1;

            // Example: 6 columns, 40-pixel cells, scrollTarget 0, with pointerY - gridTop - 20 =
            // 85 and pointerX - gridLeft - 8 = 50, gives row 2, column 1, index 13; a slide of 10
            // pixels or more gives -1 and the tap is ignored.
            if (tapped == -1) {
               return;
            }

            // Tapping the cell that is already selected runs the left command, and the selection
            // is then refreshed as usual.
            if (tapped == selectedIndex && super.menuLeft != null) {
               super.menuLeft.action.update();
            }

            selectedIndex = tapped;
            if (selectedIndex < 0) {
               selectedIndex = 0;
            }

            // Taps on empty cells after the last item select the last item.
            if (selectedIndex > items.size() - 1) {
               selectedIndex = items.size() - 1;
            }

            this.refreshSelection();
         }
      }

   }

   /**
    * Starts at the top of the grid; both rebuildMenu and refreshSelection need the items to be set
    * already.
    */
   public final void onEnter(Dialog previous) {
      super.onEnter(previous);
      scrollTarget = 0;
      this.rebuildMenu();
      this.refreshSelection();
   }

}
