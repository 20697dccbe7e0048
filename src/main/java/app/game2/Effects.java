package app.game2;

import java.util.Vector;

// The battle's running animations (ParticleLayer).
public final class Effects {
    public static Vector layers = new Vector();
}
