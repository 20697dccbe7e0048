/*
 * Holds game state in five-slot arrays and two ten-row tables. buildPrimaryRoute and
 * buildSecondaryRoute turn the row named by currentRow into an ImageBank of (row, column, value)
 * triples. restoreBaseValues, clearHits and clearAllHits reset the slots. refresh maps score onto
 * the static level tables to set label.
 */
package app;

import javax.microedition.lcdui.Image;

public final class GameState2 {

	public byte currentRow;
	public short mode;
	public short[][] primaryTable, secondaryTable;
	public ImageBank primaryRoute, secondaryRoute;
	public String title, subtitle, description;
	public Image icon;
	public boolean enabled;
	public int selectedIndex;
	public byte kind;
	public int count;
	public int turn;
	public int step;
	public int[] amounts;
	public short[] baseValues, currentValues;
	public byte[] flagsA, flagsB;
	public int[] hitsA, hitsB;
	public int total;
	public int timer;
	public int health, maxHealth;
	public int counter;
	public int score;
	public int matchIndex;
	public short speed;
	public static int lastId;
	public boolean dirty;
	public static String[] levelNames;
	public static int[] levelThresholds;
	public String label;
	public String name;

	{
		baseValues = new short[5];
		amounts = new int[5];
		flagsA = new byte[5];
		flagsB = new byte[5];
		currentValues = new short[5];
		hitsA = new int[5];
		hitsB = new int[5];
		primaryTable = new short[10][5];
		secondaryTable = new short[10][5];
		selectedIndex = -1;
	}

	/**
	 * Copies each base value into currentValues and zeroes both hit counters; unlike clearAllHits,
	 * the flags are kept.
	 */
	public final void restoreBaseValues() {
		for (int i = 0; i < baseValues.length; i++) {
			currentValues[i] = (short) (baseValues[i]);
			hitsA[i] = 0;
			hitsB[i] = 0;
		}

	}

	/**
	 * currentRow must lie in 0..9, the table's row count, or the lookup throws.
	 */
	public final void buildPrimaryRoute() {
		primaryRoute = new ImageBank(new short[][] { new short[] { currentRow, 0, primaryTable[currentRow][0] },
				new short[] { currentRow, 1, primaryTable[currentRow][1] },
				new short[] { currentRow, 2, primaryTable[currentRow][2] },
				new short[] { currentRow, 3, primaryTable[currentRow][3] },
				new short[] { currentRow, 4, primaryTable[currentRow][4] } });
	}

	public final void buildSecondaryRoute() {
		secondaryRoute = new ImageBank(new short[][] { new short[] { currentRow, 0, secondaryTable[currentRow][0] }, new short[] {
				currentRow, 1, secondaryTable[currentRow][1] }, new short[] { currentRow, 2, secondaryTable[currentRow][2]
		}, new short[] { currentRow, 3, secondaryTable[currentRow][3] }, new short[] { currentRow, 4,
				secondaryTable[currentRow][4] } });
	}

	public final void clearHits() {
		for (int i = 0; i < 5; i++) {
			hitsA[i] = 0;
			hitsB[i] = 0;
		}
	}

	public final void clearAllHits() {
		for (int i = 0; i < 5; i++) {
			hitsA[i] = 0;
			hitsB[i] = 0;
			flagsA[i] = 0;
			flagsB[i] = 0;
		}
	}

	/**
	 * Takes the first index whose threshold the score reaches: with thresholds {500, 100, 0} and a
	 * score of 250 it picks 1. If none is reached, matchIndex keeps its previous value.
	 */
	public final void findLevelIndex() {
		for (int i = 0; i < levelThresholds.length; i++) {
			if (score >= levelThresholds[i]) {
				matchIndex = i;
				return;
			}
		}
	}

	/**
	 * Sets label to the name of the level the score reaches, once the level table is loaded.
	 */
	public final void refresh() {
		// levelThresholds must also be loaded, because findLevelIndex reads it without a check.
		if (levelNames == null || levelNames.length == 0) return;
		findLevelIndex();
		label = levelNames[matchIndex];
	}
}
