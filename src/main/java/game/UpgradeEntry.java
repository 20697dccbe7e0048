package game;

/**
 * A row of the upgrade list: what it is (type 5 is the player's own level), its level and the
 * price of the next one.
 */
public final class UpgradeEntry {
    public static UpgradeEntry[] entries = new UpgradeEntry[0];
    public byte type;
    public String name;
    public int level;
    public int price;
    public String detail;
}
