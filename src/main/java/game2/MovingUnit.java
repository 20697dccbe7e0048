/*
 * A unit at (x, y) whose update acts on two public flags: removing spawns seven effects along
 * GameScreen.computeRoute and drops the unit from GameScreen.movingUnits, while launching starts a
 * fall that speeds up each update until any of the 14 columns from x-7 to x+6 meets a blocked
 * tile.
 */
package game2;

public final class MovingUnit {
    public int kind;
    public int x;
    public int y;
    public boolean removing;
    public boolean launching;
    private boolean moving;
    private int stepCount;
    public static String[] labels;
    public static String[] hints;
    public static short[] offsets;

    public MovingUnit(int kind, int x, int y) {
        this.kind = kind;
        this.x = x;
        this.y = y;
        new Effect(x, y, (byte) 1);
    }

    public final void update() {
        if (removing) {
            Layout.state = 2;
            int routeX = x;
            int routeY = y;

            int[][] route = GameScreen.computeRoute(routeX, routeY);

            for (int segment = 0; segment < 7; segment++) {
                new Effect(route[0][segment], route[1][segment], (byte) 7);
            }
            // Removal does not return, so the launch and fall steps below still run in this call.
            GameScreen.movingUnits.removeElement(this);
        }
        if (launching) {
            moving = true;
            // iterate tiles at the current row offset
            for (int k = 0; k < 14; k++) {
                if (Messages.isBlocked((x - 7) + k, y)) {
                    moving = false;
                    stepCount = 0;
                    break;
                }
            }
            // Cleared after one check, so a unit blocked at launch stays still until launching is
            // set again.
            launching = false;
        }

        if (moving) {
            int prevX = x;
            int prevY = y;
            stepCount++;
            // The drop grows by one per update, 1 then 2 then 3, so three updates add 6 to y.
            y = y + stepCount;

            // collision check after moving y
            for (int k = 0; k < 14; k++) {
                if (Messages.isBlocked((x - 7) + k, y)) {
                    moving = false;
                    stepCount = 0;
                    // On a hit, y snaps to the second value findPath returns, when it returns one;
                    // x never changes.
                    int[] adj = Pathfinder.findPath(prevX, prevY, x, y);
                    if (adj != null) {
                        y = adj[1]; // keep x
                    }
                    break;
                }
            }
        }
    }
}
