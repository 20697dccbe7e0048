package game2;

import java.util.Vector;

// The battle's running animations (SnowLayer).
public final class Effects {
    public static Vector layers = new Vector();
}
