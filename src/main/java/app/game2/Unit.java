/*
 * Holds a unit's position and, over update calls, advances unitZ until the unit meets blocked
 * tiles. A moving unit starts screen-shake phase 2, spawns seven effects and removes itself from
 * Assets.units.
 */
package app.game2;

public final class Unit {
    
    public Unit(int x, int y, int z)
    {
        this.unitX = x;
        this.unitY = y;
        this.unitZ = z;
        // Spawns an effect of kind 1 at the start position; the Effect object is not kept here.
        new Effect(this.unitY, this.unitZ, (byte) 1);
    }

    public final void update()
    {

        int grundflache2;
        int[][] QuadraturArray;
        int i;
        if (this.moving)
        {
            ScreenShake.phase = 2;
            QuadraturArray = Assets.spawnOffsets(this.unitY, this.unitZ);

            for (i = 0; i < 7; i++)
            {
                new Effect(QuadraturArray[0][i], QuadraturArray[1][i], (byte) 7);
            }
            // Removal does not end this call, so the pending and blocked checks below still run.
            Assets.units.removeElement(this);
        }

        if (this.pending)
        {
            this.blocked = true;
            // Scans the 14 tiles from unitY-7 to unitY+6 on row unitZ; any blocked tile means no
            // movement starts.
            for (i = 0; i < 14; i++)
            {
                if (TileMap.isBlocked(this.unitY - 7 + i, unitZ))
                {
                    this.blocked = false;
                    this.step = 0;
                    break;
                }
            }
            this.pending = false;
        }
        if (this.blocked)
        {
            grundflache2 = this.unitY;
            int i2 = this.unitZ;
            // step grows by 1 each update, so unitZ advances 1, 2, 3, reaching an offset of 6
            // after three updates.
            this.step++;
            this.unitZ += this.step;
            for (i = 0; i < 14; i++)
            {
                if (TileMap.isBlocked(this.unitY - 7 + i, unitZ))
                {
                    this.blocked = false;
                    this.step = 0;
                    int[] solution;
                    // A non-null path from the old position replaces unitZ with its second
                    // element; null keeps the advanced unitZ.
                    if ((solution = PathFinder.findPath(grundflache2, i2, this.unitY, this.unitZ)) != null)
                    {
                        this.unitZ = solution[1];
                    }

                    break;
                }
            }
        }
    }
    public int unitX, unitY, unitZ;
    private int step;
    public boolean moving, pending;
    private boolean blocked;
    public static String[] textTable;
    public static String[] labelTable;
    public static short[] valueTable;
 
    
}
