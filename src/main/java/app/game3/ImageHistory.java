/*
 * Keeps a bounded, most-recent-first list of image entries and looks images up by id. add inserts
 * at the front and evicts the oldest entry at capacity. contains and getImage scan from newest to
 * oldest, so when an id appears twice, the most recently added entry wins.
 */
package app.game3;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class ImageHistory {

   // holds at most 20 entries
   private Vector images = new Vector();


   /**
    * New entries go in at the front, so index 19 holds the oldest. At 20, that entry is dropped.
    */
   public final void add(ImageEntry entry) {
      if(this.images.size() < 20) {
         this.images.insertElementAt(entry, 0);
      } else {
         this.images.removeElementAt(19);
         this.images.insertElementAt(entry, 0);
      }
   }

   public final boolean contains(int id) {
      if(this.images.size() == 0) {
         return false;
      } else {
         for(int index = 0; index < this.images.size(); ++index) {
            if(((ImageEntry)this.images.elementAt(index)).id == id) {
               return true;
            }
         }

         return false;
      }
   }

   /**
    * Returns null when no entry has the id.
    */
   public final Image getImage(int id) {
      for(int index = 0; index < this.images.size(); ++index) {
         ImageEntry entry;
         if((entry = (ImageEntry)this.images.elementAt(index)).id == id) {
            return entry.image;
         }
      }

      return null;
   }
}
