package app.game;

import java.util.Vector;

// The battle's running animations (ScrollingBand).
public final class Stage {
    public static Vector animations = new Vector();
}
