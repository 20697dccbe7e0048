/*
 * A sprite that falls each update until a span of 14 positions, x - 7 to x + 6, meets solid
 * terrain. Setting moveRequested starts the fall unless that span is already solid. Setting
 * finished sets Settings.state to 2, spawns seven effects at neighbouring cells and removes the
 * sprite from Game.sprites.
 */
package app.game3;

public final class MovingSprite {

    public int kind;

    public int x;

    public int y;

    public boolean finished;

    public boolean moveRequested;

    private boolean searching;

    private int stepCount;

    public static String[] names;

    public static String[] labels;

    public static short[] tileData;

    /**
     * Creates an Effect with code 1 at the start point.
     */
    public MovingSprite(int kind, int x, int y) {
        this.kind = kind;
        this.x = x;
        this.y = y;
        new Effect(x, y, (byte) 1);
    }

    public final void update() {
        if (finished) {
            Settings.state = 2;
            int[][] cells = Game.getNeighbors(x, y);
            for (int i = 0; i < 7; i++) {
                new Effect(cells[0][i], cells[1][i], (byte) 7);
            }
            Game.sprites.removeElement(this);
        }
        if (moveRequested) {
            searching = true;
            for (int i = 0; i < 14; i++) {
                Terrain map = Game.map;
                if (Terrain.isSolid(x - 7 + i, y)) {
                    searching = false;
                    stepCount = 0;
                    break;
                }
            }
            moveRequested = false;
        }
        if (!searching) return;
        int oldX = x;
        int oldY = y;
        // stepCount grows each tick, so the drop speeds up: 1, then 2, then 3.
        stepCount++;
        y += stepCount;
        for (int i = 0; i < 14; i++) {
            Terrain map = Game.map;
            if (Terrain.isSolid(x - 7 + i, y)) {
                searching = false;
                stepCount = 0;
                int[] path;
                // On landing, y is replaced by element 1 of findPath's result whenever it returns
                // one.
                if ((path = Pathfinder.findPath(oldX, oldY, x, y)) != null) {
                    y = path[1];
                }
                return;
            }
        }
    }
}
