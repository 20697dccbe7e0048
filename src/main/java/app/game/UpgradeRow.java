package app.game;

/**
 * A row of the upgrade list: what it is (index 5 is the player's own level), its level and the
 * price of the next one.
 */
public final class UpgradeRow {
    public static UpgradeRow[] items = new UpgradeRow[0];
    public byte index;
    public String name;
    public int level;
    public int price;
    public String detail;
}
