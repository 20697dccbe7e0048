package game;

import game.selnoVo.GameCanvas;

// Renames the selected room.
final class RenameRoomAction implements Tickable {
    private final GridCursor owner;

    RenameRoomAction(GridCursor owner) {
        this.owner = owner;
    }

    public final void update() {
        if (GridCursor.items.size() == 0) return;
        GameCanvas.gameWorld.showInputDialog(Strings.roomNamePrompt(), new SaveNameAction(this.owner, (ItemEntry) GridCursor.items.elementAt(GridCursor.page)), new ResumeAction(), 0);
        GameCanvas.activeScreen = GameCanvas.gameWorld;
    }
}
