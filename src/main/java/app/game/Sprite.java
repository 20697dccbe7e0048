/*
 * Moves a small object that falls until terrain lies under it, and creating one spawns a particle.
 * update first handles the moving case with a particle burst and removal from
 * UpgradeScreen.sprites. It then runs a pending ground check, and finally takes one falling step.
 */
package app.game;

public final class Sprite {
    public int x;
    public int y;
    public int kind;
    public boolean pending;
    private boolean blocked;
    private int stepCount;
    public boolean moving;
    public static String[] hints;
    public static String[] hintTexts;
    public static short[] costs;

    public Sprite(int kind, int x, int y) {
        this.kind = kind;
        this.x = x;
        this.y = y;
        new Particle(x, y, (byte)1);
    }

    public final void update() {
        // A moving sprite emits seven particles along UpgradeScreen.getSteps and drops out of
        // UpgradeScreen.sprites, yet still runs the fall logic below in this call.
        if (this.moving) {
            Offsets.state = 2;
            int[][] steps = UpgradeScreen.getSteps(this.x, this.y);

            for(int i = 0; i < 7; ++i) {
                new Particle(steps[0][i], steps[1][i], (byte)7);
            }

            UpgradeScreen.sprites.removeElement(this);
        }

        if (this.pending) {
            // falls unless terrain lies under the sprite's width
            this.blocked = true;

            for(int i = 0; i < 14; ++i) {
                if (Terrain.isBlocked(this.x - 7 + i, this.y)) {
                    this.blocked = false;
                    this.stepCount = 0;
                    break;
                }
            }

            this.pending = false;
        }

        // blocked marks the falling state here. The step grows by one each frame, so after three
        // frames y has dropped 1+2+3 = 6 px.
        if (this.blocked) {
            int oldX = this.x;
            int oldY = this.y;
            ++this.stepCount;
            this.y += this.stepCount;

            for(int i = 0; i < 14; ++i) {
                if (Terrain.isBlocked(this.x - 7 + i, this.y)) {
                    this.blocked = false;
                    this.stepCount = 0;
                    // On landing, findPath between the old and new positions sets the resting y.
                    // When it returns null, y stays where the step put it.
                    int[] hit = PathFinder.findPath(oldX, oldY, this.x, this.y);
                    if (hit != null) {
                        this.y = hit[1];
                    }
                    break;
                }
            }
        }

    }
}
