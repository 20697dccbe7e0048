// Stand-in for the game server, which is not part of this repository: one account, kept in memory.
package stub;

final class Account {
    final int id;
    final String name;
    final String password;
    int gold = 5000;
    int crystal = 50;
    byte kind;
    final short[] stats = new short[5];
    int score;

    Account(int id, String name, String password, byte kind, short[] stats) {
        this.id = id;
        this.name = name;
        this.password = password;
        this.kind = kind;
        System.arraycopy(stats, 0, this.stats, 0, 5);
    }
}
