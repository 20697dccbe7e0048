package game;

import java.util.Vector;

// A row of the gear catalogue: its items (ItemStats).
public final class AnimationGroup {
    public byte type;
    public Vector frames;

    public AnimationGroup(byte type) {
        this.type = type;
    }
}
