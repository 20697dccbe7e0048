package game2;

import game.vellaRo.GameCanvas;

// Shows the selected player of the room.
final class ChooseDifficultyAction implements Task {
    private final OptionsMenuCommand owner;

    ChooseDifficultyAction(OptionsMenuCommand owner) {
        this.owner = owner;
    }

    public final void execute() {
        RoomScreen room = this.owner.difficulty;
        LevelEntry r = (LevelEntry) room.entries.elementAt(room.selected);
        GameCanvas.showMessage(r.name + " (" + r.levelId + ")" + (r.ready ? " - " + Strings.readyLabel() : ""));
    }
}
