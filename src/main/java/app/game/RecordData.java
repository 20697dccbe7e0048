/*
 * Plain holder for level, count, cost, amount, an unlocked flag and two strings; it has no logic.
 */
package app.game;

public final class RecordData {

    public int level;
    public int count;
    public int cost;
    public int amount;
    public boolean unlocked;
    public String label;
    public String text;
    
}
