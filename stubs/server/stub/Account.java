// Stand-in for the game server, which is not part of this repository: one account, kept in memory.
package stub;

import java.util.ArrayList;
import java.util.List;

final class Account {
    final int id;
    final String name;
    final String password;
    int gold = 5000;
    int crystal = 50;
    byte kind;
    final short[] stats = new short[5];
    int score;
    final List<Item> inventory = new ArrayList<>();   // owned items (msg 6)
    final List<Item> letters = new ArrayList<>();     // letters from other players (in msg 7)
    final int[] consumables = {2, 0, 5};              // owned count of consumable type id 1, 2, 3
    final int[] gifts = {100, 200, 300, 500};         // gold in each gift-box slot, -1 taken
    int level = 1;                                    // the "Cấp nhân vật" upgrade row (index 5)
    boolean rewardPending;                            // set by an upgrade, cleared by command code 1

    Account(int id, String name, String password, byte kind, short[] stats) {
        this.id = id;
        this.name = name;
        this.password = password;
        this.kind = kind;
        System.arraycopy(stats, 0, this.stats, 0, 5);
    }

    Item owned(int itemId) {
        for (Item it : inventory) if (it.id == itemId) return it;
        return null;
    }
}
