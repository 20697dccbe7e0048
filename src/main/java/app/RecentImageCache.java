/*
 * Keeps up to 20 recent ImageFrame entries, newest first, and looks them up by frameIndex. Lookups
 * scan from the newest entry, so if an id occurs twice, the most recently added entry wins.
 */
package app;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class RecentImageCache {

   private Vector images = new Vector();

   public RecentImageCache() {
   }

   /**
    * New images go first, so the oldest is last. When full, the entry at index 19, the oldest, is
    * dropped.
    */
   public final void addImage(ImageFrame image) {
      if(this.images.size() < 20) {
         this.images.insertElementAt(image, 0);
      } else {
         this.images.removeElementAt(19);
         this.images.insertElementAt(image, 0);
      }
   }

   /**
    * True when any cached frame has the given frameIndex; the empty check only skips the scan.
    */
   public final boolean hasImage(int id) {
      if(this.images.size() == 0) {
         return false;
      } else {
         for(int index = 0; index < this.images.size(); ++index) {
            if(((ImageFrame)this.images.elementAt(index)).frameIndex == id) {
               return true;
            }
         }

         return false;
      }
   }

   /**
    * Returns the first match from the newest end, or null when no entry matches.
    */
   public final Image getImage(int id) {
      for(int index = 0; index < this.images.size(); ++index) {
         ImageFrame cached;
         if((cached = (ImageFrame)this.images.elementAt(index)).frameIndex == id) {
            return cached.image;
         }
      }

      return null;
   }
}
