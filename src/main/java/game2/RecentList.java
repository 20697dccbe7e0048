package game2;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Keeps at most 20 entries. The first one matching an id supplies the answer.
 */
public final class RecentList {

    // lista de entradas recentes
    private Vector entries = new Vector();

    public final void add(RegisteredImage entry)
    {
        // New entries go to the front, so the oldest is last.
        if(this.entries.size() < 20)
        {
            this.entries.insertElementAt(entry, 0);
            return;
        }
        // Once full, the oldest (index 19) is dropped, so the size stays at 20.
        this.entries.removeElementAt(19);
        this.entries.insertElementAt(entry, 0);
    }

    public final boolean contains(int id)
    {
        if(this.entries.size() == 0)
        {
            return false;
        }
        for(int i = 0; i < this.entries.size(); ++i)
        {
            if(((RegisteredImage)this.entries.elementAt(i)).key == id)
            {
                return true;
            }
        }

        return false;
    }

    public final Image getImage(int id)
    {
        for(int i = 0; i < this.entries.size(); ++i)
        {
            RegisteredImage entry;
            if((entry = (RegisteredImage)this.entries.elementAt(i)).key == id)
            {
                return entry.image;
            }
        }
        return null;
    }
}
