/*
 * open stores the parent and copies RoomScreen.instance.room.settings into savedValues and
 * editedValues; processInput changes only editedValues, and close hides any dialog and returns to
 * that parent, so open must run before close.
 */
package app.game;

import app.selnoVo.MainCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * The room's settings for its host: the most players (2 to 8) and the stage (1 to 5). Leaving with
 * changes asks whether to save them (ConfirmSaveAction).
 */
public final class SettingsScreen extends Scene {
    public static SettingsScreen instance = new SettingsScreen();
    /**
     * MIN and MAX are indexed by row: row 0 bounds the player count, row 1 the stage.
     */
    private static final int[] MIN = {2, 1};
    private static final int[] MAX = {8, 5};
    // Sent and not yet answered.
    public boolean pending;
    public int[] editedValues = new int[2];
    public int[] savedValues = new int[2];
    private int row;
    private Scene parent;

    public SettingsScreen() {
        this.leftCommand = new MenuItem(Strings.backLabel(), new ConfirmSaveAction(this));
    }

    public final void open(Scene parent) {
        this.parent = parent;
        // Needs at least two entries in room.settings.
        System.arraycopy(RoomScreen.instance.room.settings, 0, this.savedValues, 0, 2);
        System.arraycopy(this.savedValues, 0, this.editedValues, 0, 2);
        onEnter();
    }

    public final void close() {
        MainCanvas.hideDialog();
        this.parent.onEnter();
    }

    public final void processInput() {
        this.row = listInput(this.row, 2);
        int step = MainCanvas.keyDown[6] ? 1 : MainCanvas.keyDown[4] ? -1 : 0;
        // Steps and then clamps, key 6 adding one and key 4 subtracting one: with row 0 at 8, key
        // 6 gives min(8, 9) = 8; with row 1 at 1, key 4 gives max(1, 0) = 1.
        this.editedValues[this.row] = Math.max(MIN[this.row], Math.min(MAX[this.row], this.editedValues[this.row] + step));
        super.processInput();
    }

    public final void paint(Graphics g) {
        drawList(g, Strings.settingsLabel(), new String[] {"< " + Strings.maxPlayersLabel() + ": " + this.editedValues[0] + " >", "< " + Strings.stageLabel() + ": " + this.editedValues[1] + " >"}, this.row);
        super.paint(g);
    }
}
