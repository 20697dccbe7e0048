// Stand-in for the game server, which is not part of this repository: one item (gear, stackable
// item or letter), kept in memory and written in the README's `item` encoding.
package stub;

import java.io.DataOutputStream;
import java.io.IOException;

final class Item {
    int id;
    final short kind;
    final byte slotType;
    String name;
    String note;
    final int goldPrice, crystalPrice;   // -1 = not sold for that
    byte expiryDays;                      // 0 expired, -1 permanent
    byte quality;
    short stackCount = 1;
    byte slots;                           // 0-5
    final short iconFrame;                // 0-31
    boolean equipped;
    final int[] gems = {-1, -1, -1, -1, -1};
    final short[] flat = new short[5], percent = new short[5];
    final byte[] bonus = new byte[10];    // alternating flat, percent

    Item(int id, int kind, int slotType, String name, String note, int goldPrice, int crystalPrice,
         int expiryDays, int iconFrame) {
        this.id = id;
        this.kind = (short) kind;
        this.slotType = (byte) slotType;
        this.name = name;
        this.note = note;
        this.goldPrice = goldPrice;
        this.crystalPrice = crystalPrice;
        this.expiryDays = (byte) expiryDays;
        this.iconFrame = (short) iconFrame;
    }

    /** Sets stat i's flat and percent values and its pair of bonus bytes; returns this. */
    Item stat(int i, int flatValue, int percentValue) {
        flat[i] = (short) flatValue;
        percent[i] = (short) percentValue;
        bonus[2 * i] = (byte) (flatValue / 2);
        bonus[2 * i + 1] = (byte) (percentValue / 2);
        return this;
    }

    /** Sets the number of gem sockets; returns this. */
    Item withSlots(int n) {
        slots = (byte) n;
        return this;
    }

    /** A copy with another id (gems, stats and everything else copied). */
    Item copy(int newId) {
        Item c = new Item(newId, kind, slotType, name, note, goldPrice, crystalPrice, expiryDays, iconFrame);
        c.quality = quality;
        c.stackCount = stackCount;
        c.slots = slots;
        c.equipped = equipped;
        System.arraycopy(gems, 0, c.gems, 0, 5);
        System.arraycopy(flat, 0, c.flat, 0, 5);
        System.arraycopy(percent, 0, c.percent, 0, 5);
        System.arraycopy(bonus, 0, c.bonus, 0, 10);
        return c;
    }

    void write(DataOutputStream d) throws IOException {
        d.writeInt(id);
        d.writeShort(kind);
        d.writeByte(slotType);
        d.writeUTF(name);
        d.writeUTF(note);
        d.writeInt(goldPrice);
        d.writeInt(crystalPrice);
        d.writeByte(expiryDays);
        d.writeByte(quality);
        d.writeShort(stackCount);
        d.writeByte(slots);
        d.writeShort(iconFrame);
        d.writeBoolean(equipped);
        for (int g : gems) d.writeInt(g);
        d.writeByte(20);
        for (int i = 0; i < 5; i++) { d.writeShort(flat[i]); d.writeShort(percent[i]); }
        d.write(bonus);
    }
}
