/*
 * Room list with a highlighted row that keys, drags or taps move. setItems sets the rows and the
 * scroll limit; show selects row 0 and starts the rows sliding in; update eases scrollPos toward
 * scrollOffset; paint draws only the rows in view. The soft commands are JoinRoomCommand,
 * RefreshRoomsCommand and RenameRoomCommand, and the static helpers send requests through
 * RequestSender.
 */
package app.game2;

import app.cytaTro.GameCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Scrolling list of RoomEntry rows. List state is static and shared by every instance, so setItems
 * must run before open, paint or input.
 */
public final class RoomListScreen extends Dialog {
   public static RoomListScreen instance;
   private static Image tileImage = Assets.tileImage;
   private static Image itemIcon = Assets.itemIcon;
   public static String selectedInfo;
   public static Vector entries;
   public static int selectedIndex;
   /**
    * Target scroll in pixels; each writer here clamps it to maxScroll and then to 0.
    */
   public static int scrollOffset;
   static int scrollPos;
   private static int scrollVelocity;
   private static int scrollDelta;
   /**
    * Set by setItems. It is negative when the rows fit on screen, and the clamps then hold
    * scrolling at 0.
    */
   private static int maxScroll;
   public byte pendingCount;
   /**
    * Horizontal slide of the rows: screenWidth after show, shrinking to 0.
    */
   private int fadeTimer;
   static boolean scrolling;
   private static boolean drawItems = true;
   private static Vector menuItems;
   private int savedScroll = 0;
   private boolean dragging = false;

   // eases the drawn position toward the target offset
   public final void updateScroll() {
      if(scrollPos != scrollOffset) {
         // Moves about a quarter of the gap per call: offset 100 from 0 gives delta 400, velocity
         // 400 and a step of 25 px, and 400 & 15 leaves 0.
         scrollDelta = scrollOffset - scrollPos << 2;
         scrollVelocity += scrollDelta;
         scrollPos += scrollVelocity >> 4;
         scrollVelocity &= 15;
      }

   }

   public RoomListScreen() {
      super.leftCommand = new MenuItem(Strings.joinLabel(), new JoinRoomCommand(this));
      super.middleCommand = new MenuItem(Strings.refreshRoomsLabel(), new RefreshRoomsCommand(this));
      super.rightCommand = new MenuItem(Strings.renameLabel(), new RenameRoomCommand(this));
   }

   public static void setInfoMessage(int value, String text) {
      if(text != null && !text.equals("")) {
         selectedInfo = (new StringBuffer()).append(Strings.roomLabel()).append(": ").append(text).toString();
      } else {
         selectedInfo = (new StringBuffer()).append(Strings.roomLabel()).append(": ").append(value).toString();
      }
   }

   public final void show() {
      super.show();
      this.fadeTimer = GameCanvas.screenWidth;
      scrolling = true;
      selectedIndex = 0;
      // With selectedIndex 0 this is negative unless halfHeight is under two rows, e.g. 0 - (160 -
      // 40) = -120, which the clamps turn into 0.
      scrollOffset = selectedIndex * super.rowHeight - (GameCanvas.halfHeight - 2 * super.rowHeight);
      if(scrollOffset > maxScroll) {
         scrollOffset = maxScroll;
      }

      if(scrollOffset < 0) {
         scrollOffset = 0;
      }

      // At the first or last row the drawn position jumps straight to the target instead of
      // easing; show always hits this, as the index is 0.
      if(selectedIndex == entries.size() - 1 || selectedIndex == 0) {
         scrollPos = scrollOffset;
      }

   }

   public final void update() {
      Sky.update();
      this.updateScroll();
      if(scrolling && this.fadeTimer > 0) {
         // Only while scrolling is set: the slide halves each frame, by at least 1, e.g. 240, 120,
         // 60, 30, 15, 8, 4, 2, 1, 0.
         this.fadeTimer -= Math.max(this.fadeTimer / 2, 1);
      }

   }

   public final void paint(Graphics g) {
      Background.drawBackground(g);
      Sky.draw(g);

      for(int x = 0; x <= GameCanvas.screenWidth; x += 32) {
         g.drawImage(BattleScreen.tileImage, x, GameCanvas.screenHeight - 62, 0);
      }

      g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      menuItems.elementAt(AreaListScreen.instance.selectedIndex);
      Fonts.titleFont.drawString(g, (new StringBuffer()).append(Strings.areaLabel()).append(" ").append(this.pendingCount).toString(), 10, 3, 0);
      g.setColor(2378093);
      g.fillRect(0, 25, GameCanvas.screenWidth, super.rowHeight);
      Fonts.headerFont.drawString(g, Strings.headerTitle(), 10, 28, 0);
      if(drawItems) {
         drawItemRows(this.fadeTimer, g);
      }

      super.paint(g);
   }

   private static void drawItemRows(int offsetX, Graphics g) {
      // Rows are 40 px on touch screens, otherwise the dialog row height, the same choice
      // handleInput makes.
      int rowHeight = GameCanvas.hasPointerEvents?40:Dialog.rowHeight;
      g.translate(offsetX, rowHeight + (GameCanvas.hasPointerEvents?14:25));
      g.setClip(offsetX, 0 + (GameCanvas.hasPointerEvents?-10:1), GameCanvas.screenWidth, GameCanvas.screenHeight);
      g.translate(offsetX, 0 - scrollPos);
      int y = 0 - rowHeight;

      for(int index = 0; index < entries.size(); ++index) {
         // y starts one row above 0 and grows before the test, so row i sits at i * rowHeight.
         // With 40 px rows and scrollPos 200, row 3 at 120 is skipped and row 4 at 160 is drawn.
         if((y += rowHeight) >= scrollPos - rowHeight && y <= scrollPos + GameCanvas.screenHeight) {
            if(index == selectedIndex) {
               g.setColor(16767817);
               g.fillRect(offsetX, y - (GameCanvas.hasPointerEvents?10:0), GameCanvas.screenWidth, rowHeight);
            }

            RoomEntry entry = (RoomEntry)entries.elementAt(index);
            String label = (new StringBuffer()).append(Strings.roomLabel()).append(" ").append(entry.id).toString();
            if(!entry.altName.equals("")) {
               label = entry.altName;
            }

            g.drawRegion(tileImage, 0, entry.iconRow * 17, 18, 17, 0, offsetX + 8, y + 1, 0);
            Fonts.listFont.drawString(g, label, offsetX + 30, y + 2, 0);
            Fonts.listFont.drawString(g, (new StringBuffer()).append(entry.current).append("/").append(entry.max).toString(), offsetX + GameCanvas.screenWidth - 3, y + 2, 1);
            Fonts.listFont.drawString(g, (new StringBuffer()).append(entry.amount).append(Strings.currencySuffix()).toString(), offsetX + GameCanvas.screenWidth - 30, y + 2, 1);
            if(((RoomEntry)entries.elementAt(index)).flagged) {
               // Anchor 24 is Graphics TOP | RIGHT, so the icon ends 5 px left of the amount text,
               // taken to end at screenWidth - 30.
               g.drawImage(itemIcon, offsetX + GameCanvas.screenWidth - 30 - Fonts.listFont.textWidth((new StringBuffer()).append(entry.amount).append(Strings.currencySuffix()).toString()) - 5, y + 1, 24);
            }
         }
      }

      g.translate(-g.getTranslateX(), -g.getTranslateY());
   }

   public final void handleInput() {
      super.handleInput();
      if(entries.size() != 0 && entries != null) {
         boolean moved = false;
         // Each key flag is cleared on use, so one press moves one row. At either end the index
         // wraps, e.g. past the last of 5 rows back to 0.
         if(GameCanvas.keyHeld[8]) {
            GameCanvas.keyHeld[8] = false;
            ++selectedIndex;
            if(selectedIndex >= entries.size()) {
               selectedIndex = 0;
            }

            moved = true;
         } else if(GameCanvas.keyHeld[2]) {
            GameCanvas.keyHeld[2] = false;
            --selectedIndex;
            if(selectedIndex < 0) {
               selectedIndex = entries.size() - 1;
            }

            moved = true;
         }

         if(GameCanvas.pointerDown) {
            if(!this.dragging) {
               // The drag is measured from where it began, so moving the pointer 30 px up adds 30
               // to the offset saved here.
               this.savedScroll = scrollPos;
               this.dragging = true;
            }

            // As in show, the clamp to 0 comes last, so a list shorter than the view stays at its
            // top.
            scrollOffset = this.savedScroll + (GameCanvas.pointerStartY - GameCanvas.pointerY);
            if(scrollOffset > maxScroll) {
               scrollOffset = maxScroll;
            }

            if(scrollOffset < 0) {
               scrollOffset = 0;
            }
         }

         int rowHeight = GameCanvas.hasPointerEvents?40:super.rowHeight;
         if(GameCanvas.pointerReleased) {
            this.dragging = false;
            if(Math.abs(GameCanvas.pointerStartY - GameCanvas.pointerY) < 10) {
               int top = 25 + super.rowHeight;
               int tapped;
               // tapping the already selected row triggers its command
               if((tapped = (scrollOffset + GameCanvas.pointerY - top) / rowHeight) == selectedIndex) {
                  // The left command runs if set, else the middle one. Row math with 40 px rows,
                  // top 45, scrollOffset 0 and a tap at y 130 gives (130 - 45) / 40 = 2.
                  if(super.leftCommand != null) {
                     super.leftCommand.action.run();
                  } else if(super.middleCommand != null) {
                     super.middleCommand.action.run();
                  }
               }

               selectedIndex = tapped;
               if(tapped < 0) {
                  selectedIndex = 0;
               }

               if(selectedIndex >= entries.size()) {
                  selectedIndex = entries.size() - 1;
               }
            }
         }

         if(moved) {
            // A key move recentres the row: row 6 with 40 px rows and halfHeight 160 gives 240 -
            // (160 - 80) = 160 before the clamps.
            scrollOffset = selectedIndex * rowHeight - (GameCanvas.halfHeight - (rowHeight << 1));
            if(scrollOffset > maxScroll) {
               scrollOffset = maxScroll;
            }

            if(scrollOffset < 0) {
               scrollOffset = 0;
            }

            if(selectedIndex == entries.size() - 1 || selectedIndex == 0) {
               scrollPos = scrollOffset;
            }
         }

      }
   }

   public static void setItems(Vector items) {
      // menuItems is read from AreaListScreen.instance, which must exist before this call.
      menuItems = AreaListScreen.instance.entries;
      entries = items;
      int rowHeight = GameCanvas.hasPointerEvents?40:Dialog.rowHeight;
      int bottomMargin = GameCanvas.hasPointerEvents?5:0;
      // The limit is the list height minus the space left below four dialog rows and the margin,
      // e.g. 10 rows of 40, screenHeight 320, dialog rows 20, margin 5: 400 - 235 = 165.
      maxScroll = entries.size() * rowHeight - (GameCanvas.screenHeight - (Dialog.rowHeight << 2) - (byte)bottomMargin);
   }

   static void confirmSelection(RoomListScreen screen) {
      // Sends pendingCount, the number shown in the title, not the selected row.
      GameCanvas.showInfoDialog(Strings.doneMessage());
      RequestSender.instance().joinRoom(screen.pendingCount);
   }

   static void refreshShop() {
      RequestSender.instance().requestRooms();
      GameCanvas.showCancelDialog(Strings.doneMessage());
   }
}
