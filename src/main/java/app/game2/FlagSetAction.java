/*
 * Sets modal on the screen reached through the prompt's parent, and does nothing else.
 */
package app.game2;

final class FlagSetAction
implements Task {
    private FlagPrompt owner;

    FlagSetAction(FlagPrompt prompt) {
        this.owner = prompt;
    }

    public final void run() {
        this.owner.parent.screen.modal = true;
    }
}
