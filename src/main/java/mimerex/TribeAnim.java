/*
 * Chooses which animation frame a tribe character shows from timed skill and health events.
 * advance runs before each change and in frameAt, ending finished animations and starting the next
 * one.
 */
package mimerex;

import javax.microedition.lcdui.Graphics;

public final class TribeAnim {
    public static final int FRAME_MS = 120;
    // mode: 0 idle, 1..3 skill, 4 hit, 5 dead
    private int hp, mode; private boolean dead, pending; private long start;
    /**
     * Holds up to four waiting skills in arrival order; skills that arrive while it is full are
     * dropped.
     */
    private final int[] queue = new int[4]; private int count;
    public TribeAnim(int initialHp) { hp = initialHp; }
    public synchronized void skill(int id) { skillAt(id, System.currentTimeMillis()); }
    public synchronized void skillAt(int id, long now) {
        if (dead || id < 1 || id > 3) return;
        advance(now);
        if (mode == 0) { mode = id; start = now; }
        else if (count < queue.length) queue[count++] = id;
    }
    public synchronized void health(int newHp, int ailment) { healthAt(newHp, ailment, System.currentTimeMillis()); }
    public synchronized void healthAt(int newHp, int ailment, long now) {
        if (!dead && (newHp <= 0 || ailment == 5)) { dead = true; mode = 5; start = now; count = 0; pending = false; }
        else if (!dead && newHp < hp) { advance(now); if (mode == 0 || mode == 4) { mode = 4; start = now; } else pending = true; }
        hp = newHp;
    }
    // Ends the current animation once its frames have played, then starts a pending hit or the next queued skill.
    private void advance(long now) {
        if (mode == 0 || mode == 5) return;
        int ticks = mode == 4 ? 2 : 4;
        // Hits last two frames (240 ms), skills four (480 ms).
        if (now - start < ticks * FRAME_MS) return;
        mode = 0;
        if (pending) { pending = false; mode = 4; }
        else if (count > 0) { mode = queue[0]; count--; for (int i = 0; i < count; i++) queue[i] = queue[i + 1]; }
        start = now;
    }
    public synchronized int frameAt(long now) {
        advance(now);
        int tick = (int) Math.max(0, Math.min(3, (now - start) / FRAME_MS));
        // Skill rows play from 3 down to 0. Skill 2 at tick 0 gives 2 * 4 + 3 = 11, which paint
        // splits into art mode 2, row 3.
        if (mode >= 1 && mode <= 3) return mode * 4 + (3 - tick);
        if (mode == 4) return tick == 0 ? 1 : 0;
        // Death shows idle rows 1 and 0, then stays on row 3 because tick is capped at 3.
        if (mode == 5) return tick == 0 ? 1 : tick == 1 ? 0 : 3;
        return 2;
    }
    public void paint(TribeArt art, Graphics g, int x, int footY, int align) {
        int frame = frameAt(System.currentTimeMillis());
        if (art != null) art.draw(g, frame / 4, frame % 4, x, footY, align);
    }
}
