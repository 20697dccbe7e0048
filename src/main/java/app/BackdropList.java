package app;

import java.util.Vector;

// The battle's running animations (ScrollingBackdrop).
public final class BackdropList {
    public static Vector backdrops = new Vector();
}
