package app.game2;

/**
 * A row of the upgrade list: what it is (mode 5 is the player's own level), its level and the
 * price of the next one.
 */
public final class UpgradeRow {
    public static UpgradeRow[] entries = new UpgradeRow[0];
    public byte mode;
    public String name;
    public int currentLevel;
    public int price;
    public String detail;
}
