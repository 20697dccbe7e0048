/*
 * Decodes the player table record into MainCanvas's shared PlayerTable, replacing its names and
 * value rows.
 */
package app.game3;

import game.cytaTro.MainCanvas;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public final class PlayerTableLoader {
    // Layout: a count byte, then per row a UTF name and five shorts.
    public static void load(byte[] data) {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        try {
            int count = in.readByte();
            PlayerTable table = MainCanvas.playerTable;
            // Both arrays are replaced before any row is read, so a stream that ends early leaves
            // the remaining names null and values zero, and the IOException is swallowed.
            table.names = new String[count];
            table.values = new short[count][5];
            for (int i = 0; i < count; i++) {
                table.names[i] = in.readUTF();
                for (int j = 0; j < 5; j++) table.values[i][j] = in.readShort();
            }
        } catch (IOException e) {
        }
    }
}
