/*
 * Keeps recently added icon entries newest first and finds them by icon id with a linear scan from
 * the front.
 */
package app.game;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Holds at most 20 records, the newest at the front. Once full, the one at index 19, the oldest,
 * is dropped.
 */
public final class ImageCache {
   /**
    * Ids are not checked for duplicates, so an id can be stored twice; both lookups then find the
    * newer copy first.
    */
   private Vector entries = new Vector();

   public final void add(IconEntry record) {
      if(this.entries.size() < 20) {
         this.entries.insertElementAt(record, 0);
      } else {
         // With 20 records, removing index 19 leaves 19, and the insert brings the size back to
         // 20.
         this.entries.removeElementAt(19);
         this.entries.insertElementAt(record, 0);
      }
   }

   public final boolean hasEntry(int id) {
      // This check only returns early; the loop would also return false for an empty list.
      if(this.entries.size() == 0) {
         return false;
      } else {
         for(int index = 0; index < this.entries.size(); ++index) {
            if(((IconEntry)this.entries.elementAt(index)).iconId == id) {
               return true;
            }
         }

         return false;
      }
   }

   /**
    * Returns the icon of the first match, which is the most recently added record with that id, or
    * null when no record has the id.
    */
   public final Image getImage(int id) {
      for(int index = 0; index < this.entries.size(); ++index) {
         IconEntry record = (IconEntry)this.entries.elementAt(index);
         if(record.iconId == id) {
            return record.icon;
         }
      }

      return null;
   }
}
