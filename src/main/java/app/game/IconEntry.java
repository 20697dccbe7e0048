/*
 * Pairs one icon image with its numeric id, the key that ImageRegistry searches by.
 */
package app.game;

import javax.microedition.lcdui.Image;

public final class IconEntry {
    public Image icon;
    public int iconId;
    
    public IconEntry(Image ic, int i) {
        this.icon = ic;
        this.iconId = i;
    }

}
