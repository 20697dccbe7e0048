/*
 * Shows a confirmation prompt whose confirm action is built around this action, giving it access
 * to the owning room screen.
 */
package game;

import game.selnoVo.GameCanvas;

final class OpenScreenAction
    implements Tickable
{
    final RoomScreen owner;

    OpenScreenAction(RoomScreen _owner)
    {
        owner = _owner;
    }

    public final void update()
    {
        GameCanvas.showConfirm(Strings.confirmPrompt(), new PromptConfirmAction(this));
    }
}
