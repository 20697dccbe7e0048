/*
 * Reshows the screen stored as ChapterScreen's previous screen.
 */
package app.game2;

final class ReturnAction
implements Task {
    ReturnAction() {
    }

    public final void run() {
        ChapterScreen.instance.previous.onShow();
    }
}
