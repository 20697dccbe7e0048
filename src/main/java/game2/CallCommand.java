/*
 * Dials the contact phone number of the StartScreen behind a ContactMenuAction by asking the
 * MIDlet platform to open a tel: URL.
 */
package game2;

import game.vellaRo.TerrainMidlet;

import javax.microedition.io.ConnectionNotFoundException;

final class CallCommand implements Task {
    private ContactMenuAction owner;
    CallCommand(ContactMenuAction owner) {
        this.owner = owner;
    }
    public final void execute() {
        // An empty number requests nothing; if the platform has no handler for tel:, the exception
        // is dropped and nothing happens.
        if (!owner.owner.phoneNumber.equals("")) {
            try {
                TerrainMidlet.midlet.platformRequest((new StringBuffer()).append("tel:").append(owner.owner.phoneNumber).toString());
                return;
            } catch (ConnectionNotFoundException ignored) {
            }
        }
    }
}
