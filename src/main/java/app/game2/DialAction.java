/*
 * Asks the platform to place a phone call to the number stored on the login screen, which it
 * reaches through the call menu task that created it.
 */
package app.game2;

import app.cytaTro.TerrainMidlet;

import javax.microedition.io.ConnectionNotFoundException;

final class DialAction
implements Task {
    private CallMenuAction owner;

    DialAction(CallMenuAction callMenuAction) {
        this.owner = callMenuAction;
    }

    public final void run() {
        // An empty number does nothing, and a ConnectionNotFoundException from the platform
        // request is swallowed.
        if (!this.owner.owner.phoneNumber.equals("")) {
            try {
                TerrainMidlet.instance.platformRequest("tel:" + this.owner.owner.phoneNumber);
                return;
            }
            catch (ConnectionNotFoundException e) {
                return;
            }
        }
    }
}
