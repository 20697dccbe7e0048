/*
 * Lets the host edit two room values. Index 0 is the most players, clamped to 2..8, and index 1 is
 * the stage, clamped to 1..5. open copies the room's settings into savedValues and then into
 * editedValues, so SettingsBackAction can compare the two arrays to find changes. Keys 6 and 4
 * step the selected row's value up or down.
 */
package app.game3;

import game.cytaTro.MainCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * The room's settings for its host: the most players (2 to 8) and the stage (1 to 5). Leaving with
 * changes asks whether to save them (SettingsBackAction).
 */
public final class RoomSettings extends Menu {
    public static RoomSettings instance = new RoomSettings();
    private static final int[] MIN = {2, 1};
    private static final int[] MAX = {8, 5};
    // Sent and not yet answered.
    public boolean pending;
    public int[] editedValues = new int[2];
    public int[] savedValues = new int[2];
    private int row;

    public RoomSettings() {
        this.leftCommand = new MenuItem(Strings.backLabel(), new SettingsBackAction(this));
    }

    public final void open(Menu parent) {
        this.parent = parent;
        System.arraycopy(RoomScreen.instance.room.settings, 0, this.savedValues, 0, 2);
        System.arraycopy(this.savedValues, 0, this.editedValues, 0, 2);
        onShow();
    }

    public final void close() {
        MainCanvas.closeDialog();
        this.parent.onShow();
    }

    public final void onKey() {
        this.row = listInput(this.row, 2);
        // Key 6 wins when both keys are down. With neither key down the step is 0, and the clamp
        // below keeps the value as it is.
        int step = MainCanvas.keyDown[6] ? 1 : MainCanvas.keyDown[4] ? -1 : 0;
        // Example: the stage at 5 with step +1 gives min(5, 6) = 5, so it stays at the top. The
        // most players at 2 with step -1 gives max(2, 1) = 2.
        this.editedValues[this.row] = Math.max(MIN[this.row], Math.min(MAX[this.row], this.editedValues[this.row] + step));
        super.onKey();
    }

    public final void onPaint(Graphics g) {
        drawList(g, Strings.ownerExtraLabel(), new String[] {"< " + Strings.maxPlayersLabel() + ": " + this.editedValues[0] + " >", "< " + Strings.stageLabel() + ": " + this.editedValues[1] + " >"}, this.row);
        super.onPaint(g);
    }
}
