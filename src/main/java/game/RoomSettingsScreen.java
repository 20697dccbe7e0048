package game;

import game.selnoVo.GameCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * The room's settings for its host: the most players (2 to 8) and the stage (1 to 5). Leaving with
 * changes asks whether to save them (SaveCheckAction). values holds the settings in force,
 * savedValues the ones being edited.
 */
public final class RoomSettingsScreen extends UiRenderer {
    public static RoomSettingsScreen instance = new RoomSettingsScreen();
    private static final int[] MIN = {2, 1};
    private static final int[] MAX = {8, 5};
    // Sent and not yet answered.
    public boolean active;
    public int[] savedValues = new int[2];
    public int[] values = new int[2];
    private int row;
    private UiRenderer parent;

    public RoomSettingsScreen() {
        this.leftCommand = new MenuItem(Strings.backLabel(), new SaveCheckAction(this));
    }

    public final void switchTo(UiRenderer parent) {
        this.parent = parent;
        System.arraycopy(RoomScreen.instance.room.settings, 0, this.values, 0, 2);
        System.arraycopy(this.values, 0, this.savedValues, 0, 2);
        onEnter();
    }

    public final void exit() {
        GameCanvas.closeDialog();
        this.parent.onEnter();
    }

    public final void handleInput() {
        this.row = listInput(this.row, 2);
        int step = GameCanvas.keysPressed[6] ? 1 : GameCanvas.keysPressed[4] ? -1 : 0;
        this.savedValues[this.row] = Math.max(MIN[this.row], Math.min(MAX[this.row], this.savedValues[this.row] + step));
        super.handleInput();
    }

    public final void paint(Graphics g) {
        drawList(g, Strings.roomSettingsLabel(), new String[] {"< " + Strings.maxPlayersLabel() + ": " + this.savedValues[0] + " >", "< " + Strings.stageLabel() + ": " + this.savedValues[1] + " >"}, this.row);
        super.paint(g);
    }
}
