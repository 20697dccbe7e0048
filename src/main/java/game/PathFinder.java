package game;

public final class PathFinder {
    /**
     * The first solid point on the segment from (x0, y0) to (x1, y1), as {x, y}, or null.
     */
    public static int[] findPath(int x0, int y0, int x1, int y1) {
        int steps = Math.max(Math.abs(x1 - x0), Math.abs(y1 - y0));
        for (int i = 0; i <= steps; i++) {
            int x = steps == 0 ? x0 : x0 + (x1 - x0) * i / steps;
            int y = steps == 0 ? y0 : y0 + (y1 - y0) * i / steps;
            if (UpgradeScreen.itemTable.isOccupied(x, y)) return new int[] {x, y};
        }
        return null;
    }
}
