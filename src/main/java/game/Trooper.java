/*
 * A unit at a column, row and depth that creates a Spawn when it is built. On each advance, a
 * moving unit creates seven Spawns at the neighbours from UpgradeScreen and removes itself from
 * UpgradeScreen.troopers. A pendingStop request then checks a 14-row span at the current depth;
 * when the span is empty, the unit falls with a step that grows each tick. Once an occupied cell
 * is found, PathFinder's result sets the final depth.
 */
package game;

public final class Trooper
{
	public int column;
	public int row;
	public int depth;
	public boolean moving;
	/**
	 * Handled once in advance and then cleared.
	 */
	public boolean pendingStop;
	/**
	 * True while the unit keeps falling; it becomes false when an occupied cell is found.
	 */
	private boolean blocked;
	/**
	 * The size of the next fall step; reset to 0 whenever the fall stops.
	 */
	private int stepCount;


	public Trooper(int column, int row, int depth)
	{
		this.column = column;
		this.row = row;
		this.depth = depth;
		new Spawn(row, depth, (byte) 1);
	}

	public final void advance()
	{
		// There is no return after the removal, so the stop and fall steps below still run on this
		// tick.
		if(moving)
		{
			ShakeOffset.state = 2;
			int[][] coords = UpgradeScreen.getNeighbors(this.row,this.depth);
				for (int i =0; i<7;i++)
				{
					new Spawn(coords[0][i], coords[1][i], (byte) 7);
				}
				UpgradeScreen.troopers.removeElement(this);
	    }

		if (this.pendingStop)
		{
			this.blocked=true;
			// Scans rows row - 7 to row + 6 at the current depth; any occupied cell cancels the
			// fall.
			for(int i=0; i<14; i++)
			{
				if(UpgradeScreen.itemTable.isOccupied(this.row -7 + i,this.depth))
				{
				this.blocked=false;
				stepCount=0;
				break;
				}
			}
			this.pendingStop=false;
			
		}

		// fall a little faster each tick until something is found below
		if (this.blocked)
		{
			int previous_depth = this.depth;
			int previous_row = this.row;
			stepCount++;
			// Each tick falls one more than the last. From depth 10, the unit goes to 11, then 13,
			// then 16.
			this.depth += stepCount;
				for (int i = 0; i < 14; i++)
				{
					// The same 14-row span is checked at the new depth.
					if(UpgradeScreen.itemTable.isOccupied(this.row - 7 + i, depth)) 
					{ 
						blocked = false;
						this.stepCount = 0;
						// Asks for a path from the previous position to the new one. Only the
						// depth of the result is used, and a null result keeps the depth reached
						// by the jump.
						int[] temp= PathFinder.findPath(previous_row,previous_depth,row,depth);
						if (temp!=null)
						{
							this.depth=temp[1];
						}
						return;
					}
				}
		}
	}

	public static String[] LOCALE_STRINGS;
	public static String[] SOUND_NAMES;
	public static short[] SHORT_DATA;
}
