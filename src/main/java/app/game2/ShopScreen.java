/*
 * Shop grid showing only items whose sheetIndex equals the player's current category, with texts
 * about the cell under the cursor. Keys and taps move the cursor and call refreshSelection, which
 * rebuilds those texts and, through buildMenus, the middle buy command. update runs that command
 * when actionRequested is set and eases scrollY toward scrollTarget; paint draws the grid, a
 * status line and three info bars. Layout and scroll values are static, shared by every instance,
 * and sized by the constructor for touch or keys.
 */
package app.game2;

import app.cytaTro.GameCanvas;
import app.cytaTro.TerrainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ShopScreen extends Screen {
   public static ShopScreen instance;
   private int cursor;
   private static Vector allItems = new Vector();
   private int screenWidth = GameCanvas.screenWidth;
   /**
    * Cells per grid row: 8, or 6 with pointer events, set by the constructor.
    */
   private static int columns = 8;
   private static int pageCount;
   private static int cellSize;
   public static int gridOffsetX;
   public static int gridOffsetY;
   public static int scrollTarget;
   private static int scrollY;
   private static int scrollVelocity;
   private static int scrollDelta;
   /**
    * Set by setItems to rows * cellSize - 70; update clamps scrollY below it, then to 0.
    */
   private static int maxScroll;
   private Vector visibleItems = new Vector();
   /**
    * Starts as the icon sheet height / 16 and becomes the visible item count in setItems; the key
    * wrap uses it.
    */
   private int itemCount = Assets.itemIcons.getHeight() / 16;
   /**
    * nameText offsets titleText and priceText offsets priceLabel when either is wider than the
    * box.
    */
   private Scroller nameText = new Scroller(0, 1);
   private Scroller priceText = new Scroller(0, 1);
   Item selectedItem;
   private String titleText = "";
   private String descText = "";
   private String priceLabel = "";
   private static int savedScroll = 0;
   private static boolean dragging = false;
   // Set by the right soft key: buy the selected item.
   boolean actionRequested;

   public ShopScreen() {
      super.rightCommand = new MenuItem(Strings.shopBuyLabel(), new FlagAction(this));
      super.x = GameCanvas.screenWidth / 2 - 124;
      // Centres a 248 x 360 panel above the command bar, e.g. screen 640 with a 40 px bar gives y
      // = 300 - 180 = 120.
      super.y = (GameCanvas.screenHeight - super.commandBarHeight) / 2 - 180;
      super.height = 360;
      super.spacing = 6;
      super.title = Strings.shopTitle();
      this.init();
      if(GameCanvas.hasPointerEvents) {
         columns = 6;
         gridOffsetX = 11;
         gridOffsetY = 5;
         cellSize = 40;
      } else {
         columns = 8;
         gridOffsetX = 0;
         gridOffsetY = 0;
         cellSize = 20;
      }

   }

   private void buildMenus() {
      MenuItem equipItem = new MenuItem(Strings.buyWithGoldLabel(), new BuyWithGoldCommand(this));
      MenuItem unequipItem = new MenuItem(Strings.buyWithCrystalLabel(), new BuyWithCrystalCommand(this));
      MenuItem bothItem = new MenuItem("Menu", new MenuCommand(equipItem, unequipItem));
      // duration and weight are the prices shown with the currency and crystal suffixes, -1
      // meaning none. Only a duration price, or neither price, gives the gold command; only a
      // weight price gives the crystal one; both give a Menu holding the two. With no selection,
      // gold is used.
      if(this.selectedItem != null) {
         if(this.selectedItem.weight == -1 || this.selectedItem.duration == -1) {
            if(this.selectedItem.duration != -1 || this.selectedItem.weight == -1) {
               super.middleCommand = equipItem;
               return;
            }

            super.middleCommand = unequipItem;
            return;
         }

         super.middleCommand = bothItem;
         return;
      }

      super.middleCommand = equipItem;
   }

   public final Item selectedItemAt() {
      // Needs a non-empty grid; Vector.elementAt throws when cursor is out of range.
      return (Item)this.visibleItems.elementAt(this.cursor);
   }

   /**
    * The new vector is kept as given, and the one passed before is left as it is. Only items whose
    * sheetIndex matches the current category are shown.
    */
   public final void setItems(Vector items) {
      this.cursor = 0;
      allItems = items;
      this.visibleItems.removeAllElements();

      for(int index = 0; index < allItems.size(); ++index) {
         Item item;
         if((item = (Item)allItems.elementAt(index)).sheetIndex == TerrainMidlet.myInfo.currentCategory) {
            this.visibleItems.addElement(item);
         }
      }

      this.itemCount = this.visibleItems.size();
      // Rows are rounded up: 13 items in 8 columns gives 1, then 2 for the remainder.
      pageCount = this.visibleItems.size() / columns;
      if(this.visibleItems.size() % columns != 0) {
         ++pageCount;
      }

      // e.g. 2 rows of 20 px give 40 - 70 = -30, so short grids never scroll.
      maxScroll = pageCount * cellSize - 70;
      // With no item of the player's category the grid stays empty, with no item to describe.
      if(this.visibleItems.size() == 0) {
         this.selectedItem = null;
         this.titleText = this.descText = this.priceLabel = "";
         return;
      }

      // The first visible item starts selected. middleCommand is not rebuilt here, only by
      // refreshSelection or onPopped.
      this.selectedItem = (Item)this.visibleItems.elementAt(this.cursor);
      this.titleText = this.selectedItem.describeBonusValues();
      this.descText = this.selectedItem.name;
      // This first price text has only duration and days; refreshSelection rebuilds it with the
      // crystal price too.
      this.priceLabel = (new StringBuffer("Giá: ")).append(this.selectedItem.duration).append(Strings.currencySuffix()).append("(").append(this.selectedItem.days).append("ngày)").toString();
   }

   public final void paint(Graphics g) {
      super.paint(g);
      g.setColor(3832504);
      g.fillRoundRect(this.screenWidth / 2 - 120, super.y + 23, 240, 245, 6, 6);
      int cursor = this.cursor;
      int top = super.y + 29;
      int left = this.screenWidth / 2 - 120;
      int column = 0;
      int row = 0;
      // Clips to the 240 x 240 grid starting 2 px above and left of the first cell origin; rows
      // are then shifted up by scrollY.
      g.setClip(left - 2, top - 2, 240, 240);
      g.translate(0, -scrollY);
      g.setColor(16767817);

      for(int index = 0; index < this.visibleItems.size(); ++index) {
         Item item = (Item)this.visibleItems.elementAt(index);
         // Cell origin, e.g. touch column 2: left + 2 * 40 + 11 = left + 91.
         int x = left + column * cellSize + gridOffsetX;
         int y = top + row * cellSize + gridOffsetY;
         if(index == cursor) {
            // Without touch, painting the cursor cell sets scrollTarget to keep the selection in
            // view. For row 3 with cells of 20 that is 60 - 20 = 40. The highlight colour is set
            // here, as the cells before it change the colour.
            g.setColor(16767817);
            g.fillRect(x - (GameCanvas.hasPointerEvents?12:2), y - (GameCanvas.hasPointerEvents?12:2), GameCanvas.hasPointerEvents?40:20, GameCanvas.hasPointerEvents?40:20);
            if(!GameCanvas.hasPointerEvents) {
               scrollTarget = y - (top + 20);
            }
         }

         if(item.maxed) {
            g.setColor(5612786);
            g.fillRect(x, y, 16, 16);
         }

         item.drawBadges(g, x, y);
         ++column;
         // Moves to the next row after columns cells, matching the tap formula row * columns +
         // column.
         if(column == columns) {
            column = 0;
            ++row;
         }
      }

      g.setClip(0, 0, 1000, 1000);
      g.translate(0, -g.getTranslateY());
      int infoY = super.y + 275;
      int infoX = this.screenWidth / 2 - 120;
      PlayerInfo myInfo = TerrainMidlet.myInfo;
      String status = (new StringBuffer()).append(Strings.playerStatusLabel()).append(": ").append(myInfo.level).append(Strings.currencySuffix()).append("-").append(myInfo.crystal).append(Strings.crystalSuffix()).toString();
      int titleWidth = Fonts.boldFont.textWidth(this.titleText);
      int priceWidth = Fonts.boldFont.textWidth(this.priceLabel);
      // texts wider than the box scroll back and forth
      if(titleWidth > 225) {
         // The offset moves over width - 220, e.g. a 300 px title scrolls over 80 px.
         MathUtil.bounce(this.nameText, titleWidth - 220);
      }

      if(priceWidth > 225) {
         MathUtil.bounce(this.priceText, priceWidth - 220);
      }

      int titleOffset = this.nameText.position;
      int priceOffset = this.priceText.position;
      Fonts.boldFont.drawString(g, status, this.screenWidth / 2, infoY - 1, 3);
      g.setColor(2378093);
      g.fillRoundRect(infoX, infoY + 14, 240, 16, 6, 6);
      g.fillRoundRect(infoX, infoY + 34, 240, 16, 6, 6);
      g.fillRoundRect(infoX, infoY + 54, 240, 16, 6, 6);
      g.setClip(infoX, infoY, 240, super.height);
      Fonts.textFont.drawString(g, this.descText, infoX + 6, infoY + 15, 0);
      Fonts.headerFont.drawString(g, this.priceLabel, infoX + 6 + priceOffset, infoY + 35, 0);
      Fonts.headerFont.drawString(g, this.titleText, infoX + 6 + titleOffset, infoY + 55, 0);
      this.paintCommands(g);
   }

   public final void update() {
      super.update();
      if(this.actionRequested) {
         this.actionRequested = false;
         // One buy per flag, run here in update rather than in the key handler.
         if(super.middleCommand != null) {
            super.middleCommand.action.run();
         }
      }
      // Same quarter-gap easing as RoomListScreen. The clamps run after easing, so any overshoot
      // past maxScroll or 0 is cut.
      if(scrollY != scrollTarget) {
         scrollDelta = scrollTarget - scrollY << 2;
         scrollVelocity += scrollDelta;
         scrollY += scrollVelocity >> 4;
         scrollVelocity &= 15;
      }

      if(scrollY > maxScroll) {
         scrollY = maxScroll;
      }

      if(scrollY < 0) {
         scrollY = 0;
      }

   }

   private void refreshSelection() {
      // An empty grid has nothing to buy, so it has no buy command.
      if(this.visibleItems.size() == 0) {
         super.middleCommand = null;
         return;
      }

      this.selectedItem = (Item)this.visibleItems.elementAt(this.cursor);
      this.titleText = this.selectedItem.describeBonusValues();
      this.descText = (new StringBuffer()).append(this.selectedItem.name).append(" (lvl ").append(this.selectedItem.quality).append(")").toString();
      // A leading '-' appears only when a duration price exists. E.g. duration 500, weight 10 and
      // days 7 give 500, currency suffix, -10, crystal suffix, then (7 and the day suffix).
      String weightText = (new StringBuffer()).append(this.selectedItem.duration == -1?"":"-").append(this.selectedItem.weight).append(Strings.crystalSuffix()).toString();
      if(this.selectedItem.weight == -1) {
         weightText = "";
      }

      String durationText = (new StringBuffer()).append(this.selectedItem.duration).append(Strings.currencySuffix()).toString();
      if(this.selectedItem.duration == -1) {
         durationText = "";
      }

      String daysText;
      // A negative days value leaves the period out.
      if(this.selectedItem.days < 0) {
         daysText = "";
      } else {
         daysText = (new StringBuffer("(")).append(this.selectedItem.days).append(Strings.daySuffix()).append(")").toString();
      }

      this.priceLabel = (new StringBuffer()).append(Strings.priceLabel()).append(": ").append(durationText).append(weightText).append(daysText).toString();
      // buildMenus reads selectedItem, so it must come after the assignment above.
      this.buildMenus();
      // Both scrolls restart: a short price is not stepped, and would keep an old offset.
      this.nameText.position = 0;
      this.priceText.position = 0;
   }

   public final void handleInput() {
      super.handleInput();
      // Each key flag is cleared on use, so a press moves once. Steps of 1 wrap at both ends;
      // steps of a whole row clamp instead.
      if(GameCanvas.keyHeld[4]) {
         GameCanvas.keyHeld[4] = false;
         --this.cursor;
         if(this.cursor < 0) {
            this.cursor = this.itemCount - 1;
         }

         this.refreshSelection();
      }

      if(GameCanvas.keyHeld[6]) {
         GameCanvas.keyHeld[6] = false;
         ++this.cursor;
         if(this.cursor > this.itemCount - 1) {
            this.cursor = 0;
         }

         this.refreshSelection();
      }

      if(GameCanvas.keyHeld[8]) {
         GameCanvas.keyHeld[8] = false;
         // e.g. 13 items with cursor 9: 9 + 8 = 17 clamps to 12.
         this.cursor += columns;
         if(this.cursor > this.itemCount - 1) {
            this.cursor = this.itemCount - 1;
         }

         this.refreshSelection();
      }

      if(GameCanvas.keyHeld[2]) {
         GameCanvas.keyHeld[2] = false;
         this.cursor -= columns;
         if(this.cursor < 0) {
            this.cursor = 0;
         }

         this.refreshSelection();
      }

      if(GameCanvas.pointerDown) {
         int pages = pageCount;
         if(!dragging) {
            savedScroll = scrollY;
            dragging = true;
         }

         // Drag distance from the start: moving the pointer 50 px up adds 50. The bound uses 40 px
         // per row, so 5 rows allow at most 160.
         scrollTarget = savedScroll + (GameCanvas.pointerStartY - GameCanvas.pointerY);
         if(scrollTarget < 0) {
            scrollTarget = 0;
         }

         if(scrollTarget > pages * 40 - 40) {
            scrollTarget = pages * 40 - 40;
         }
      }

      if(GameCanvas.pointerReleased) {
         int top = this.y;
         int left = this.x;
         dragging = false;
         int tapped;
         // a short tap inside the grid selects the cell under the pointer
         int target = tapped = Math.abs(GameCanvas.pointerStartY - GameCanvas.pointerY) < 10 && GameCanvas.isPointerInside(left, top + 20, 240, 240)?(scrollTarget + GameCanvas.pointerY - top - 20) / cellSize * columns + (GameCanvas.pointerX - left - 8) / cellSize:-1;
         // -1 marks a drag or a release outside the grid. Otherwise, e.g. touch, top 100, left 56,
         // scrollTarget 0, pointer (150, 225): row (225 - 120) / 40 = 2, column (150 - 64) / 40 =
         // 2, index 14.
         if(tapped == -1) {
            return;
         }

         // Tapping the cell already selected runs the middle command before the cursor moves.
         if(target == this.cursor && super.middleCommand != null) {
            super.middleCommand.action.run();
         }

         // The tap is clamped into the visible list, so a tap on an empty cell past the end picks
         // the last item.
         this.cursor = target;
         if(this.cursor < 0) {
            this.cursor = 0;
         }

         if(this.cursor > this.visibleItems.size() - 1) {
            this.cursor = this.visibleItems.size() - 1;
         }

         this.refreshSelection();
      }

   }

   public final void onPopped(Dialog previous) {
      super.onPopped(previous);
      // Scrolls back to the top. buildMenus sets a command from the current selectedItem, then
      // refreshSelection redoes it, or clears it for an empty grid.
      scrollTarget = 0;
      this.buildMenus();
      this.refreshSelection();
   }
}
