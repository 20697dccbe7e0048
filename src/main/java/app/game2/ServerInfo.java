/*
 * Mutable record of a player's id, name, message and counts, with no behaviour.
 */
package app.game2;

public final class ServerInfo {
   public int playerId;
   public String playerName;
   public String message;
   public int level;
   public int coins;
   public int gems;
   public boolean active;
}
