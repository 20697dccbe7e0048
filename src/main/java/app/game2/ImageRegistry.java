/*
 * Static list of ImageEntry records, shared by the whole program and searched linearly by id.
 * register appends without checking ids, so with duplicates both lookups stop at the earliest
 * match. findImage returns null when no id matches.
 */
package app.game2;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class ImageRegistry {
   private static Vector entries = new Vector();

   public static void register(ImageEntry record) {
      entries.addElement(record);
   }

   public static boolean contains(int id) {
      for(int index = 0; index < entries.size(); ++index) {
         if(((ImageEntry)entries.elementAt(index)).id == id) {
            return true;
         }
      }

      return false;
   }

   public static Image findImage(int id) {
      for(int index = 0; index < entries.size(); ++index) {
         if(((ImageEntry)entries.elementAt(index)).id == id) {
            return ((ImageEntry)entries.elementAt(index)).image;
         }
      }

      return null;
   }
}
