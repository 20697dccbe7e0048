package app;

import app.vellaRo.MainCanvas;
import app.vellaRo.TerrainMidlet;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Sends the client's requests to the game server, one message each (stubs/README.md lists them).
 * Logging in or registering connects first, on a thread of its own.
 */
public final class RequestSender implements Runnable {
    private static RequestSender instance;
    // Set while the consumable shop asks to confirm a purchase.
    public boolean busy;
    private byte tableSet;
    private byte tableVersion;
    private Packet first;

    public static RequestSender getInstance() {
        if (instance == null) instance = new RequestSender();
        return instance;
    }

    private static Packet packet(int command, Object[] fields) {
        Packet p = new Packet((byte) command);
        DataOutputStream out = p.getOutput();
        try {
            for (int i = 0; i < fields.length; i++) {
                Object f = fields[i];
                if (f instanceof Byte) out.writeByte(((Byte) f).byteValue());
                else if (f instanceof Integer) out.writeInt(((Integer) f).intValue());
                else if (f instanceof Boolean) out.writeBoolean(((Boolean) f).booleanValue());
                else if (f instanceof String) out.writeUTF((String) f);
                else if (f instanceof int[]) {
                    int[] list = (int[]) f;
                    out.writeShort(list.length);
                    for (int j = 0; j < list.length; j++) out.writeInt(list[j]);
                } else if (f == null) out.writeShort(0);
            }
        } catch (IOException e) {
        }
        return p;
    }

    private static void send(int command, Object[] fields) {
        NetworkManager.getInstance().send(packet(command, fields));
    }

    // Without a connection, connects first and then sends it.
    private void connectAndSend(Packet p) {
        if (NetworkManager.getInstance().connected) {
            NetworkManager.getInstance().send(p);
            return;
        }
        this.first = p;
        new lib.Thread(this).start();
    }

    public void run() {
        try {
            NetworkManager.getInstance().connect(TerrainMidlet.midlet.getAppProperty("Game-Server-URL"));
            NetworkManager.getInstance().send(this.first);
        } catch (Exception e) {
            MainCanvas.showInfo(StatLabels.connectErrorMessage());
        }
    }

    public void login(String user, String password) {
        connectAndSend(packet(1, new Object[] {user, password}));
    }

    // Registers a new player.
    public void register(String user, String password) {
        connectAndSend(packet(2, new Object[] {user, password}));
    }

    // Kept until logged in, then reported so the server can send newer tables.
    public void setVersion(byte set, byte version) {
        this.tableSet = set;
        this.tableVersion = version;
    }

    public void reportVersion() {
        send(3, new Object[] {new Byte(this.tableSet), new Byte(this.tableVersion)});
    }

    // Both soft keys held: pushes out anything still buffered.
    public void flush() {
        NetworkManager.getInstance().flush();
    }

    public void requestImage(byte kind, byte id, byte extra) {
        send(4, new Object[] {new Byte(kind), new Byte(id), new Byte(extra)});
    }

    public void goToScreen(byte code) {
        send(5, new Object[] {new Byte(code)});
    }

    // An inventory operation on items with counts: 0 merge, 1 cancel, 2 renew, 3 room settings.
    public void inventoryOperation(byte type, byte item, int[] ids, int[] counts) {
        send(6, new Object[] {new Byte(type), new Byte(item), ids, counts});
    }

    // 1 buys count of an item grid kind (way 0 gold, 1 crystal); 2 exchanges (way 1 crystal to gold, 0 gold to crystal).
    public void trade(byte op, byte way, byte kind, byte count) {
        send(7, new Object[] {new Byte(op), new Byte(way), new Byte(kind), new Byte(count)});
    }

    // Currency 0 buys consumables, 1 gear with gold, 2 gear with crystal.
    public void buy(byte currency, int itemId, byte quantity) {
        send(8, new Object[] {new Byte(currency), new Integer(itemId), new Byte(quantity)});
    }

    public void upgrade(byte level) {
        send(9, new Object[] {new Byte(level)});
    }

    public void openGift(byte index) {
        send(10, new Object[] {new Byte(index)});
    }

    public void requestStages() {
        send(11, new Object[0]);
    }

    public void leaveRoom(int roomId) {
        send(12, new Object[] {new Integer(roomId)});
    }

    public void setReady(byte ready) {
        send(13, new Object[] {new Byte(ready)});
    }

    public void chooseArea(byte areaId) {
        send(14, new Object[] {new Byte(areaId)});
    }

    public void joinRoom(byte area) {
        send(15, new Object[] {new Byte(area)});
    }

    public void requestRooms() {
        send(16, new Object[0]);
    }

    public void renameRoom(byte area, int number, String name) {
        send(17, new Object[] {new Byte(area), new Integer(number), name});
    }

    public void messagePlayer(int id, String text) {
        send(18, new Object[] {new Integer(id), text});
    }

    public void removePlayer(int id) {
        send(19, new Object[] {new Integer(id)});
    }

    public void sendChat(String text) {
        send(20, new Object[] {text});
    }

    public void payForStage(int level) {
        send(21, new Object[] {new Integer(level)});
    }

    public void setBattle(boolean opening) {
        send(22, new Object[] {new Boolean(opening)});
    }
}
