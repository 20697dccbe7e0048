/*
 * Moves a tile object along y in growing steps until it meets a blocked tile. Setting needsCheck
 * scans the 14 columns around it on its row. With no blocked tile there, it moves 1, then 2, then
 * 3 rows per update until its row meets one, and PathFinder then fixes the final row. Setting
 * active instead sets a shake and seven tile effects along ScreenRegistry.getPath, and removes the
 * object from ScreenRegistry.movingObjects.
 */
package app;

public final class MovingObject {

	public int id;
	public int tileX, tileY;
	public boolean needsCheck;
	public boolean active;
	private int stepCount;
	private boolean blocked;
	public static String[] messages;
	public static String[] names;
	public static short[] costs;

	public MovingObject(int id, int tileX, int tileY) {
		this.id = id;
		this.tileX = tileX;
		this.tileY = tileY;
		new TileEffect(tileX, tileY, (byte) 1);
	}

	public final void update() {
		if (this.active) {
			ScreenShake.state = 2;
			int[][] path = ScreenRegistry.getPath(this.tileX, this.tileY);

			for (int i = 0; i < 7; ++i) {
				new TileEffect(path[0][i], path[1][i], (byte) 7);
			}

			// Removal does not end the update; the check and the motion below still run in this
			// call.
			ScreenRegistry.movingObjects.removeElement(this);
		}

		if (this.needsCheck) {
			this.blocked = true;

			for (int i = 0; i < 14; ++i) {
				Terrain tiles = ScreenRegistry.tiles;
				if (Terrain.isBlocked(this.tileX - 7 + i, this.tileY)) {
					this.blocked = false;
					this.stepCount = 0;
					break;
				}
			}

			this.needsCheck = false;
		}

		if (this.blocked) {
			int startX = this.tileX;
			int startY = this.tileY;
			++this.stepCount;
			// The step grows each update, so from row 10 it goes to 11, 13 and then 16.
			this.tileY += this.stepCount;

			for (int i = 0; i < 14; ++i) {
				if (Terrain.isBlocked(this.tileX - 7 + i, this.tileY)) {
					this.blocked = false;
					this.stepCount = 0;
					int[] path;
					if ((path = PathFinder.findPath(startX, startY, this.tileX, this.tileY)) != null) {
						this.tileY = path[1];
						return;
					}

					return;
				}
			}
		}
	}
}
