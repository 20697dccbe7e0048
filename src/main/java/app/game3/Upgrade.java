package app.game3;

/**
 * A row of the upgrade list: what it is (type 5 is the player's own level), its level and the
 * price of the next one.
 */
public final class Upgrade {
    public static Upgrade[] list = new Upgrade[0];
    public byte type;
    public String name;
    public int currentLevel;
    public int price;
    public String detail;
}
