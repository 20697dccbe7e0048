/*
 * Draws a modal detail panel for the item selected on an EquipScreen, but only while the shared
 * static open flag is set by show and not yet cleared by close. paint reads the selected item and
 * draws, top to bottom, a framed box with corner brackets, the item's badge and name, a days line,
 * a row of five gem cells, five stat rows, and a full-width bar at the screen's bottom. The
 * private helpers format signed numbers and draw single gem cells and stat icons for paint.
 */
package app;

import app.vellaRo.MainCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ItemPanel {
   /**
    * Static state shared by all callers; paint returns at once while it is false, so show must run
    * before anything appears.
    */
   public static boolean open;
   
   public static void show() {
      open = true;
   }
   
   public static void close() {
      open = false;
   }
   
   /**
    * Adds a plus sign for zero and positives, while negatives already carry their minus: 5 gives
    * "+5", 0 gives "+0", -3 gives "-3".
    */
   private static String plus(int value) {
      StringBuffer buffer = new StringBuffer();
      if(value >= 0) {
         buffer.append('+');
      }
      
      buffer.append(value);
      return buffer.toString();
   }
   
   /**
    * Same sign rule with a trailing percent: 12 gives "+12%", -4 gives "-4%".
    */
   private static String plusPct(int value) {
      StringBuffer buffer = new StringBuffer();
      if(value >= 0) {
         buffer.append('+');
      }
      
      buffer.append(value).append('%');
      return buffer.toString();
   }
   
   private static String pair(String text, int value) {
      return (new StringBuffer()).append(text).append(value).toString();
   }
   
   // Anchor 2 is the font renderer's own centered alignment.
   private static void center(FontRenderer font, Graphics graphics, String text, int x, int y) {
      font.drawString(graphics, text, x, y, 2);
   }
   
   /**
    * Draws a 15-pixel framed cell; a negative gemId or a null image leaves it empty, otherwise the
    * image is centered (anchor 3) at x+7, y+7.
    */
   private static void gem(Graphics graphics, int gemId, int x, int y) {
      graphics.setColor(16238888);
      graphics.fillRect(x, y, 15, 15);
      graphics.setColor(1584459);
      graphics.fillRect(x + 1, y + 1, 13, 13);
      Image image = gemId >= 0 ? GemItem.zzGemImage(gemId) : null;
      if(image != null) {
         graphics.drawImage(image, x + 7, y + 7, 3);
      }
   }
   
   /**
    * Index 0 and any index outside 1..4 keep the starting color; the icon is three nested squares
    * of 10, 8 and 6 pixels plus a 2x4 mark.
    */
   private static void statIcon(Graphics graphics, int x, int y, int statIndex) {
      int color = 15089728;
      if(statIndex == 1) {
         color = 16747542;
      } else if(statIndex == 2) {
         color = 3778662;
      } else if(statIndex == 3) {
         color = 15771170;
      } else if(statIndex == 4) {
         color = 4035035;
      }
      
      graphics.setColor(16777215);
      graphics.fillRect(x, y, 10, 10);
      graphics.setColor(1652300);
      graphics.fillRect(x + 1, y + 1, 8, 8);
      graphics.setColor(color);
      graphics.fillRect(x + 2, y + 2, 6, 6);
      graphics.setColor(16777215);
      graphics.fillRect(x + 4, y + 3, 2, 4);
   }
   
   public static void paint(Graphics graphics, EquipScreen screen) {
      if(!open) {
         return;
      }
      GemItem item = screen.getSelectedItem();
      if(item == null) {
         return;
      }
      int screenWidth = MainCanvas.screenWidth;
      int screenHeight = MainCanvas.screenHeight;
      // Undoes any translation left by earlier drawing and opens the clip to the whole screen, so
      // the coordinates below are absolute.
      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
      graphics.setClip(0, 0, screenWidth, screenHeight);
      int panelWidth = 166;
      int panelHeight = 150;
      // Keeps at least a 6-pixel margin on each side, so a 160-wide screen gives a 148-wide panel;
      // the height stays 150.
      if(panelWidth > screenWidth - 12) {
         panelWidth = screenWidth - 12;
      }
      
      int left = (screenWidth - panelWidth) / 2;
      // Sits 4 pixels above center but never above y=20, so a 208-high screen gives (208-150)/2-4
      // = 25.
      int top = (screenHeight - panelHeight) / 2 - 4;
      if(top < 20) {
         top = 20;
      }
      
      graphics.setColor(1522258);
      graphics.fillRect(left, top, panelWidth, panelHeight);
      graphics.setColor(12176872);
      graphics.fillRect(left + 2, top + 2, panelWidth - 4, panelHeight - 4);
      graphics.setColor(15134970);
      graphics.fillRect(left + 5, top + 5, panelWidth - 10, 66);
      // Corner brackets
      graphics.setColor(16174641);
      graphics.fillRect(left - 2, top - 2, 11, 3);
      graphics.fillRect(left - 2, top - 2, 3, 11);
      graphics.fillRect(left + panelWidth - 9, top - 2, 11, 3);
      graphics.fillRect(left + panelWidth - 1, top - 2, 3, 11);
      graphics.fillRect(left - 2, top + panelHeight - 1, 11, 3);
      graphics.fillRect(left - 2, top + panelHeight - 9, 3, 11);
      graphics.fillRect(left + panelWidth - 9, top + panelHeight - 1, 11, 3);
      graphics.fillRect(left + panelWidth - 1, top + panelHeight - 9, 3, 11);
      item.drawBadge(graphics, left + panelWidth / 2 - 8, top + 7);
      center(FontRenderer.regular, graphics, item.zzName(), left + panelWidth / 2, top + 24);
      StringBuffer expiry = new StringBuffer("Hạn sử dụng: ");
      int days = item.days;
      // Negative days are shown as permanent.
      if(days >= 0) {
         expiry.append(days).append(" ngày");
      } else {
         expiry.append("Vĩnh viễn");
      }
      
      center(FontRenderer.regular, graphics, expiry.toString(), left + panelWidth / 2, top + 36);
      // Clamped to 0..5 because exactly five cells are drawn and the count is printed out of 5.
      int slots = item.zzSlots();
      if(slots < 0) {
         slots = 0;
      }
      
      if(slots > 5) {
         slots = 5;
      }
      
      // Five 15-pixel cells on a 16-pixel pitch span 79 pixels, so this centers the row in the
      // panel.
      int gemX = left + (panelWidth - 79) / 2;
      int gemY = top + 49;
      
      for(int slot = 0; slot < 5; ++slot) {
         // Cells past the item's slot count get a plain filled square instead of a gem.
         if(slot < slots) {
            gem(graphics, item.zzGem(slot), gemX + slot * 16, gemY);
         } else {
            graphics.setColor(16174641);
            graphics.fillRect(gemX + slot * 16, gemY, 15, 15);
            graphics.setColor(14477300);
            graphics.fillRect(gemX + slot * 16 + 1, gemY + 1, 13, 13);
         }
      }
      
      center(FontRenderer.regular, graphics, new StringBuffer("Ngọc khảm: ").append(slots).append("/5").toString(), left + panelWidth / 2, top + 66);
      // The array index is the stat index passed to zzStat, zzPct and statIcon for the same row.
      String[] labels = new String[]{StatLabels.statLabel0(), StatLabels.statLabel1(), StatLabels.statLabel2(), StatLabels.statLabel3(), StatLabels.statLabel4()};
      int rowsTop = top + 78;
      
      for(int stat = 0; stat < 5; ++stat) {
         // Each row is 13 pixels plus a 1-pixel divider, so the fifth row ends at top+148, just
         // inside the panel's inner fill.
         int rowY = rowsTop + stat * 14;
         graphics.setColor(734787);
         graphics.fillRect(left + 7, rowY, panelWidth - 14, 13);
         graphics.setColor(12046564);
         graphics.fillRect(left + 7, rowY + 13, panelWidth - 14, 1);
         statIcon(graphics, left + 9, rowY + 1, stat);
         // A light font on the dark band.
         FontRenderer.countFont.drawString(graphics, labels[stat], left + 22, rowY + 1, 0);
         // The flat value and the percentage use anchor 1 at x positions 42 and 8 pixels in from
         // the panel's right edge.
         FontRenderer.countFont.drawString(graphics, plus(item.zzStat(stat)), left + panelWidth - 42, rowY + 1, 1);
         FontRenderer.countFont.drawString(graphics, plusPct(item.zzPct(stat)), left + panelWidth - 8, rowY + 1, 1);
      }
      
      int barY;
      graphics.setColor(13162989);
      // The 20-pixel bar spans the whole screen width below the panel, with one label centered and
      // one near the right edge.
      graphics.fillRect(0, barY = screenHeight - 20, screenWidth, 20);
      graphics.setColor(5928592);
      graphics.fillRect(0, barY, screenWidth, 1);
      center(FontRenderer.regular, graphics, "OK", screenWidth / 2, barY + 4);
      FontRenderer.regular.drawString(graphics, "Đóng", screenWidth - 5, barY + 4, 1);
   }
}
