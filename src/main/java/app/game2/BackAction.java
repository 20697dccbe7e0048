/*
 * Reshows the room screen when RoomScreen.isOpen is set, and the home screen otherwise.
 */
package app.game2;

final class BackAction
implements Task {
    BackAction() {
    }

    public final void run() {
        if (!RoomScreen.isOpen) {
            HomeScreen.instance.onShow();
        } else {
            RoomScreen.instance.onShow();
        }
    }
}
