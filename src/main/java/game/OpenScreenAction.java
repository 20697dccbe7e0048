package game;

import game.selnoVo.GameCanvas;

final class OpenScreenAction
    implements Action
{
    final PromptScreen owner;

    OpenScreenAction(PromptScreen _owner)
    {
        owner = _owner;
    }

    public final void update()
    {
        // Confirmation goes through PromptConfirmAction, which is bound to this action.
        GameCanvas.showConfirmDialog(Strings.confirmPrompt(), new PromptConfirmAction(this));
    }
}
