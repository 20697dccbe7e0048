package game;

import java.util.Vector;

// The battle's running animations (TileBackground).
public final class EffectManager {
    public static Vector effects = new Vector();
}
