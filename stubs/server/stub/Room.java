// Stand-in for the game server, which is not part of this repository: one room of an area,
// shared by all clients and guarded by the server's game lock.
package stub;

import java.util.*;

final class Room {
    final int number;                     // unique over all areas; also the room id of msg 14
    final int area;
    String name = "";                     // "" = the default name
    int most = 4;                         // most players, 2..8
    final int fee;
    boolean locked;
    int stage = 1;                        // 1..5, set by the host
    Client host;
    final List<Client> players = new ArrayList<>();
    final Set<Client> ready = new HashSet<>();
    int paidLevel;                        // stage level paid for by cmd 21, 0 = none
    int battleLevel;                      // level of the running battle, 0 = none

    Room(int number, int area, int fee) {
        this.number = number;
        this.area = area;
        this.fee = fee;
    }

    /** The icon of the room list: 0 open, 1 full, 2 battle running. */
    int icon() { return battleLevel > 0 ? 2 : players.size() >= most ? 1 : 0; }
}
