// Stand-in for the game server, which is not part of this repository. It keeps accounts, money,
// items, rooms and gifts in memory and answers the client's requests; stubs/README.md is the
// contract, and this table is kept in step with it.
//
// Framing: [cmd:1][len:2][payload]; server->client cmd 90 and 120: [cmd:1][len:4][payload].
// On connect the server sends cmd -27 unencrypted: [n:1][n raw bytes], key = raw with
// key[i+1] ^= key[i] in order. After that each side XORs every byte it sends (cmd, 2-byte length,
// payload; for 90 and 120 only the cmd byte) with key[i % n], i = bytes sent that way so far.
// Payloads are DataOutputStream encodings.
//
// item = int id, short kind, byte slotType, UTF name, UTF note, int goldPrice (-1 none),
//  int crystalPrice (-1 none), byte expiryDays (0 expired, -1 permanent), byte quality,
//  short stackCount, byte slots (0-5), short iconFrame (0-31), boolean equipped, 5 x int gem
//  (-1 none, else 0-20), byte 20 + 20 stat bytes (5 x (short flat, short percent)), 10 packed
//  bonus bytes (alternating flat, percent). Gear: kind = character kind 0-2, slotType 0 weapon,
//  1 armour, 2 hat; stackable items: kind 100-105, slotType 3; letters: kind 200, slotType 3.
//
// Client -> server:
// | cmd  | request              | payload
// |    1 | log in               | UTF name, UTF password
// |    2 | register             | UTF name, UTF password
// |    3 | cached table version | byte set, byte version
// |    4 | icon                 | byte kind, byte id, byte extra
// |    5 | command              | byte code: 1 claim the pending upgrade reward, 2 gear shop, 3 item grid,
// |      |                      |  4 inventory, 5 consumables, 6 gift box, 7 upgrades, 8 areas, 9 players,
// |      |                      |  10 the room again, -2 leave the gift box unopened
// |    6 | inventory operation  | byte type (0 merge, 1 cancel, 2 renew, 3 room settings), byte item,
// |      |                      |  short n + n x int ids, short m + m x int counts
// |    7 | trade                | byte op (1 buy from the item grid, 2 exchange), byte way (buy: 0 gold,
// |      |                      |  1 crystal; exchange: 1 crystal to 1000 gold, 0 1000 gold to a crystal),
// |      |                      |  byte kind, byte count (unsigned)
// |    8 | buy                  | byte currency (0 consumable with gold, 1 gear with gold, 2 gear with
// |      |                      |  crystal), int id, byte quantity
// |    9 | upgrade              | byte new level
// |   10 | open a gift          | byte slot
// |   11 | the room's stage list | -
// |   12 | leave the room       | int room id
// |   13 | ready                | byte 0
// |   14 | choose an area       | byte area id
// |   15 | join a room of the area | byte area id
// |   16 | the area's rooms again | -
// |   17 | rename a room        | byte area id, int room number, UTF name
// |   18 | message a player     | int player id, UTF text
// |   19 | remove a player from the room | int player id
// |   20 | chat                 | UTF text
// |   21 | pay for a stage      | int level
// |   22 | battle               | boolean start (false ends it)
// | -119 | CAPTCHA answer       | int id, UTF answer
//
// Replies, to the sender unless said otherwise. MSG = 3 with a text; every refusal is a MSG. A
// change of money is followed by 4. Lists asked for by cmd 5 have open 1, lists sent as an update
// after a change open 0. Commands 5-22 need a login (else MSG).
//    1: 1; if ok then 2 and 4.   2: 3.   3: two 90 frames if version < TABLE_VERSION, else none.
//    4: 8 with the id as sent and a 12x12 PNG coloured after it.
//    5: code 1 (a reward pending): 4, 11, MSG (+5 crystal); 2: 5; 3: 7 (catalogue, then letters);
//       4: 6; 5: 9; 6: 10; 7: 11; 8: 12; 9: 15; 10: 14 (MSG if in no room); -2: MSG.
//    6: type 0 (owned stacks of one kind, counts 1..stackCount, total >= 2): 6, MSG, one item of
//       quality + 1 added; 1: 6; 2 (ids = [an expired item], 100 gold, 30 days): 4, 6, MSG;
//       3 (host only, counts = [most 2..8, stage 1..5]): 14 to the room, MSG.
//    7: op 1 (count x price; onto the owned quality-0 stack of catalogue kind (kind & 0xFF)): 4, 6,
//       MSG; op 2 (one unit per request; kind, count unused): 4, MSG.
//    8: currency 0 (type id 1-3, owned + quantity <= 99): 4, 9, MSG; 1, 2 (catalogue id, one copy,
//       quantity unused): 4, 6, MSG.
//    9: (new level = level + 1, 500 x level gold): 4, 11 (reward pending), MSG.   10: 4, 10, MSG.
//   11: 17 (host only; being played = level of the running battle).
//   12: 13; 14 to those left (host passes on; an empty room is dropped unless first of its area).
//   13: 14 to the room.   14: 13 (the area is remembered).   15: 4, 14 to the room (fee charged);
//       14 alone when already in a room of that area.   16: 13 of the remembered area.
//   17: 13, MSG (the room's host, or anyone while it has none).
//   18: MSG "Đã gửi"; to him (if online) MSG and a letter added to his item grid.
//   19: (host only) to him MSG and 13; 14 to those left.   20: 16 to the others in the room.
//   21: 4 (host only; level 1-3, level x 100 gold).   22 start (host, a paid level): 9 (the owned
//       consumables for the item bar) and 18 to the room; 22 end (anyone in the room): 18 to the
//       room, each player score +10 and 2.
// -119: 120 sub 1, 2 or 3. A disconnect leaves the room like 12.
//
// Server -> client:
// | cmd | message       | payload
// |   1 | login result  | byte ok (1/0), UTF text
// |   2 | player        | int id, UTF name, int gold, int crystal, byte kind, 5 x short stats, int score
// |   3 | message       | UTF text (closes the waiting dialog and shows the text)
// |   4 | money         | int gold, int crystal
// |   5 | gear shop     | byte open, short n, n x item
// |   6 | inventory     | byte open, short n, n x item
// |   7 | item grid     | byte open, short n, n x item
// |   8 | icon          | int id, short n, n bytes PNG
// |   9 | consumables   | byte open, byte n, n x (int id, UTF name, int price, byte owned,
// |     |               |  boolean passive, boolean unlimited)
// |  10 | gift box      | byte open, short cooldown (seconds), byte n, n x int gift (-1 taken)
// |  11 | upgrades      | byte open, boolean reward pending, byte n, n x (byte index (5 the player's
// |     |               |  level), UTF name, int level, int price, UTF detail)
// |  12 | areas         | byte open, byte n, n x (byte id, int stage kind, UTF name)
// |  13 | rooms of an area | byte area id, UTF area name, short n, n x (int number, UTF name or "",
// |     |               |  byte icon (0 open, 1 full, 2 battle), byte players, byte most, int fee,
// |     |               |  boolean locked)
// |  14 | the room      | int id (its number), UTF name, int host id, byte most players, byte stage,
// |     |               |  byte n, n x (int id, UTF name, boolean ready)
// |  15 | players online | byte n, n x (int id, UTF name, int level)
// |  16 | chat line     | int sender id, UTF text
// |  17 | stages        | byte n, n x (UTF name, byte level, boolean being played)
// |  18 | battle        | boolean started, int level, UTF text
// |  90 | data table    | UTF record, UTF version record, byte version, table bytes:
// |     |               |  valuesdata2/valuesversion2: byte count; per entry: byte type, short n,
// |     |               |   n bytes, 5 x short, UTF name, UTF description
// |     |               |  levelCData2/levelCVersion2: byte count; per level: UTF name,
// |     |               |   unsigned byte threshold (highest first)
// | 120 | CAPTCHA       | byte sub, int id, then sub 4 (challenge): int len, len PNG bytes, byte attempts;
// |     |               |  sub 1 (right), 2 (wrong, retry), 3 (closed): UTF text, byte attempts left
//
// A logged-in client gets a CAPTCHA (120 sub 4, 3 attempts) after every captchaEvery-th request
// (CAPTCHA answers not counted; system property or 2nd argument, default 20, 0 = never).
// Requests are handled one at a time under the game lock, which guards all game state.
package stub;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.*;
import javax.imageio.ImageIO;

public final class GameServer {
    static final byte TABLE_VERSION = 1;
    static final int CAPTCHA_ATTEMPTS = 3;
    static final int EXCHANGE_RATE = 1000, RENEW_PRICE = 100, RENEW_DAYS = 30, MOST_OWNED = 99;
    static final int GIFT_COOLDOWN = 3, LEVEL_PRICE = 500, REWARD_CRYSTAL = 5, STAGE_PRICE = 100;
    static final int BATTLE_SCORE = 10, LETTER_KIND = 200;

    /** Value entries sent in the valuesdata2 table: the character kinds. */
    record Value(byte type, byte[] frames, short[] stats, String name, String description) { }

    static final List<Value> VALUES = List.of(
        new Value((byte) 0, new byte[] {0, 1, 2}, new short[] {100, 80, 60, 40, 20}, "Kiếm sĩ", "Cận chiến, máu nhiều"),
        new Value((byte) 1, new byte[] {3, 4}, new short[] {70, 100, 50, 60, 30}, "Xạ thủ", "Tấn công từ xa"),
        new Value((byte) 2, new byte[] {5, 6, 7, 8}, new short[] {60, 50, 110, 40, 50}, "Pháp sư", "Phép thuật mạnh"));

    /** Level names and score thresholds for the levelCData2 table. */
    static final Map<String, Integer> LEVELS = Map.of(
        "Tập sự", 0, "Khá", 50, "Giỏi", 100, "Cao thủ", 160, "Huyền thoại", 230);

    /** Gear shop catalogue (ids 1-9): kind = the character kind it fits, slotType 0 weapon, 1 armour, 2 hat. */
    static final List<Item> GEAR = List.of(
        new Item(1, 0, 0, "Kiếm sắt", "Kiếm của kiếm sĩ", 800, -1, 30, 0).stat(0, 12, 5).withSlots(3),
        new Item(2, 0, 1, "Áo giáp da", "Giáp nhẹ cho kiếm sĩ", 600, 6, 7, 1).stat(1, 10, 4),
        new Item(3, 0, 2, "Mũ sắt", "Mũ bền", -1, 10, -1, 2).stat(3, 8, 3).withSlots(1),
        new Item(4, 1, 0, "Cung gỗ", "Bắn xa hơn", 900, -1, -1, 3).stat(0, 10, 6).withSlots(2),
        new Item(5, 1, 1, "Áo choàng", "Nhẹ và nhanh", 700, 7, 30, 4).stat(4, 6, 8),
        new Item(6, 1, 2, "Mũ lông chim", "Tăng độ chính xác", -1, 8, 7, 5).stat(2, 5, 5),
        new Item(7, 2, 0, "Gậy phép", "Tăng phép thuật", 1000, 12, 30, 6).stat(2, 15, 6).withSlots(5),
        new Item(8, 2, 1, "Áo pháp sư", "Kháng phép", -1, 9, -1, 7).stat(1, 7, 7),
        new Item(9, 2, 2, "Mũ phù thủy", "Hồi năng lượng", 650, -1, 7, 8).stat(3, 6, 4));

    /** Item grid catalogue: stackable items, id = kind (100-105). */
    static final List<Item> GRID = List.of(
        new Item(100, 100, 3, "Ngọc đỏ", "Khảm vào trang bị: tăng tấn công", 200, 2, -1, 10).stat(0, 4, 0),
        new Item(101, 101, 3, "Ngọc xanh", "Khảm vào trang bị: tăng phòng thủ", 200, 2, -1, 11).stat(1, 4, 0),
        new Item(102, 102, 3, "Ngọc vàng", "Khảm vào trang bị: tăng may mắn", 300, -1, -1, 12).stat(3, 4, 0),
        new Item(103, 103, 3, "Ngọc tím", "Khảm vào trang bị: tăng phép", -1, 5, -1, 13).stat(2, 4, 0),
        new Item(104, 104, 3, "Bùa may mắn", "Tăng tỉ lệ ghép đồ", 500, 5, -1, 14),
        new Item(105, 105, 3, "Thẻ hồi sinh", "Hồi sinh một lần trong trận", 800, -1, -1, 15));

    record Consumable(int id, String name, int price, boolean passive, boolean unlimited) { }

    /** Consumable types (ids 1-3); Account.consumables holds the owned counts in this order. */
    static final List<Consumable> CONSUMABLES = List.of(
        new Consumable(1, "Bình máu", 100, false, false),
        new Consumable(2, "Bình năng lượng", 150, false, false),
        new Consumable(3, "Khiên bảo vệ", 300, true, false));

    record Area(int id, int stageKind, String name) { }

    static final List<Area> AREAS = List.of(
        new Area(1, 1, "Đồng cỏ"), new Area(2, 2, "Rừng sâu"), new Area(3, 3, "Núi lửa"));

    /** Stage names of msg 17, level = index + 1. */
    static final List<String> STAGES = List.of("Bãi tập", "Hang tối", "Thành cổ");

    private final Object game = new Object();                         // the game lock
    private final Map<String, Account> accounts = new HashMap<>();   // guarded by itself
    private final Map<Integer, List<Room>> rooms = new HashMap<>();  // area id -> rooms, first kept
    private int nextAccountId = 1;
    private int nextItemId = 1000;
    private int nextRoomNumber = 1;
    private int nextCaptchaId = 1;
    private final Random random = new Random();
    private final int captchaEvery;
    private final ServerSocket listener;
    private final Set<Client> clients = Collections.synchronizedSet(new HashSet<>());
    private final Thread acceptThread;
    private volatile boolean running = true;
    private int nextClientNum = 1;

    private GameServer(int port, int captchaEvery) throws IOException {
        this.captchaEvery = captchaEvery;
        for (Area a : AREAS) rooms.put(a.id(), new ArrayList<>(List.of(newRoom(a.id()))));
        this.listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());   // this machine only
        this.acceptThread = new Thread(this::acceptLoop, "stub-accept");
        this.acceptThread.setDaemon(true);
        this.acceptThread.start();
    }

    /** Starts a server on the port (0 = any free port); captchaEvery from the system property. */
    public static GameServer start(int port) throws IOException {
        return start(port, Integer.getInteger("captchaEvery", 20));
    }

    public static GameServer start(int port, int captchaEvery) throws IOException {
        return new GameServer(port, captchaEvery);
    }

    public int port() { return listener.getLocalPort(); }

    /** Closes the listening socket and every client socket. */
    public void stop() {
        running = false;
        try { listener.close(); } catch (IOException ignored) { }
        synchronized (clients) {
            for (Client c : clients) c.close();
        }
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 19190;
        int every = args.length > 1 ? Integer.parseInt(args[1]) : Integer.getInteger("captchaEvery", 20);
        GameServer s = start(port, every);
        System.out.println("[stub] game server listening on port " + s.port() + ", captchaEvery=" + every);
        s.acceptThread.join();
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket socket = listener.accept();
                socket.setTcpNoDelay(true);
                Client c = new Client(this, socket, nextClientNum++);
                clients.add(c);
                if (!running) c.close();
                log(c, "connected from " + socket.getRemoteSocketAddress());
                Thread t = new Thread(c, "stub-client-" + c.num);
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (running) System.out.println("[stub] accept failed: " + e);
            }
        }
    }

    /** A client's connection ended: it leaves its room like cmd 12. */
    void removed(Client c) {
        clients.remove(c);
        synchronized (game) { leaveRoom(c); }
    }

    void log(Client c, String text) { System.out.println("[stub] client " + c.num + ": " + text); }

    /** One request from a client, handled under the game lock. */
    void handle(Client c, int cmd, DataInputStream in) throws IOException {
        log(c, "<- cmd " + cmd);
        if (cmd != -119) c.requests++;
        synchronized (game) {
            if (cmd >= 5 && cmd <= 22 && c.account == null) sendMessage(c, "Bạn chưa đăng nhập");
            else request(c, cmd, in);
        }
        if (cmd != -119 && c.account != null && captchaEvery > 0 && c.requests % captchaEvery == 0) {
            sendCaptcha(c);
        }
    }

    /** The request switch. Add new commands here. */
    private void request(Client c, int cmd, DataInputStream in) throws IOException {
        switch (cmd) {
            case 1 -> login(c, in.readUTF(), in.readUTF());
            case 2 -> register(c, in.readUTF(), in.readUTF());
            case 3 -> tableVersion(c, in.readByte(), in.readByte());
            case 4 -> icon(c, in.readByte(), in.readByte(), in.readByte());
            case 5 -> command(c, in.readByte());
            case 6 -> inventoryOperation(c, in);
            case 7 -> trade(c, in.readByte(), in.readByte(), in.readByte(), in.readUnsignedByte());
            case 8 -> buy(c, in.readByte(), in.readInt(), in.readByte());
            case 9 -> upgrade(c, in.readByte());
            case 10 -> openGift(c, in.readByte());
            case 11 -> stages(c);
            case 12 -> leave(c, in.readInt());
            case 13 -> ready(c);
            case 14 -> chooseArea(c, in.readByte());
            case 15 -> joinRoom(c, in.readByte());
            case 16 -> roomList(c);
            case 17 -> renameRoom(c, in.readByte(), in.readInt(), in.readUTF());
            case 18 -> messagePlayer(c, in.readInt(), in.readUTF());
            case 19 -> kick(c, in.readInt());
            case 20 -> chat(c, in.readUTF());
            case 21 -> payStage(c, in.readInt());
            case 22 -> battle(c, in.readBoolean());
            case -119 -> captchaAnswer(c, in.readInt(), in.readUTF());
            default -> log(c, "no handler for cmd " + cmd);
        }
    }

    private void login(Client c, String name, String password) throws IOException {
        Account a;
        synchronized (accounts) { a = accounts.get(name); }
        if (a == null || !a.password.equals(password)) {
            c.send(1, d -> { d.writeByte(0); d.writeUTF("Sai tên hoặc mật khẩu"); });
            return;
        }
        leaveRoom(c);
        c.area = 0;
        c.account = a;
        c.send(1, d -> { d.writeByte(1); d.writeUTF("Đăng nhập thành công"); });
        sendPlayer(c);
        sendMoney(c);
    }

    private void register(Client c, String name, String password) throws IOException {
        name = name.trim();
        String text;
        synchronized (accounts) {
            if (name.isEmpty()) {
                text = "Tên không được để trống";
            } else if (accounts.containsKey(name)) {
                text = "Tên này đã có người dùng";
            } else {
                Value kind = VALUES.get(0);
                Account a = new Account(nextAccountId++, name, password, kind.type(), kind.stats());
                giveStarterItems(a);
                accounts.put(name, a);
                text = "Đăng ký thành công";
            }
        }
        c.send(3, d -> d.writeUTF(text));
    }

    /** A new account's inventory: two gem stacks, a socketed weapon and an expired armour. */
    private void giveStarterItems(Account a) {
        addStack(a, GRID.get(0), 0, 10);
        addStack(a, GRID.get(1), 0, 3);
        Item sword = GEAR.get(0).copy(nextItemId++);
        sword.expiryDays = -1;
        sword.equipped = true;
        sword.gems[0] = 0;
        sword.gems[1] = 4;
        a.inventory.add(sword);
        Item armour = GEAR.get(1).copy(nextItemId++);
        armour.expiryDays = 0;
        a.inventory.add(armour);
    }

    private void tableVersion(Client c, byte set, byte version) throws IOException {
        if (version >= TABLE_VERSION) return;
        c.send(90, d -> {
            d.writeUTF("valuesdata2");
            d.writeUTF("valuesversion2");
            d.writeByte(TABLE_VERSION);
            d.writeByte(VALUES.size());
            for (Value v : VALUES) {
                d.writeByte(v.type());
                d.writeShort(v.frames().length);
                d.write(v.frames());
                for (short s : v.stats()) d.writeShort(s);
                d.writeUTF(v.name());
                d.writeUTF(v.description());
            }
        });
        c.send(90, d -> {
            d.writeUTF("levelCData2");
            d.writeUTF("levelCVersion2");
            d.writeByte(TABLE_VERSION);
            List<Map.Entry<String, Integer>> levels = new ArrayList<>(LEVELS.entrySet());
            levels.sort((x, y) -> y.getValue() - x.getValue());
            d.writeByte(levels.size());
            for (Map.Entry<String, Integer> e : levels) {
                d.writeUTF(e.getKey());
                d.writeByte(e.getValue());
            }
        });
    }

    void sendPlayer(Client c) throws IOException {
        Account a = c.account;
        synchronized (a) {
            c.send(2, d -> {
                d.writeInt(a.id);
                d.writeUTF(a.name);
                d.writeInt(a.gold);
                d.writeInt(a.crystal);
                d.writeByte(a.kind);
                for (short s : a.stats) d.writeShort(s);
                d.writeInt(a.score);
            });
        }
    }

    void sendMoney(Client c) throws IOException {
        Account a = c.account;
        synchronized (a) {
            c.send(4, d -> { d.writeInt(a.gold); d.writeInt(a.crystal); });
        }
    }

    void sendMessage(Client c, String text) throws IOException {
        c.send(3, d -> d.writeUTF(text));
    }

    interface Send { void run() throws IOException; }

    /** Sends to another client: a broken connection there is closed, not reported to the sender. */
    private void quietly(Client to, Send s) {
        try {
            s.run();
        } catch (IOException e) {
            log(to, "send failed: " + e);
            to.close();
        }
    }

    private static String currency(int way) { return way == 0 ? "vàng" : "pha lê"; }

    // ---- icons, command codes, lists

    private void icon(Client c, int kind, int id, int extra) throws IOException {
        BufferedImage img = new BufferedImage(12, 12, BufferedImage.TYPE_INT_RGB);
        Color fill = Color.getHSBColor((id & 255) * 0.137f % 1f, 0.75f, 0.95f);
        Graphics2D g = img.createGraphics();
        g.setColor(fill.darker());
        g.fillRect(0, 0, 12, 12);
        g.setColor(fill);
        g.fillRect(1, 1, 10, 10);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        c.send(8, d -> { d.writeInt(id); d.writeShort(png.size()); png.writeTo(d); });
    }

    private void command(Client c, int code) throws IOException {
        Account a = c.account;
        switch (code) {
            case 1 -> claimReward(c);
            case 2 -> sendItems(c, 5, 1, GEAR);
            case 3 -> sendItemGrid(c, 1);
            case 4 -> sendItems(c, 6, 1, a.inventory);
            case 5 -> sendConsumables(c, 1);
            case 6 -> sendGifts(c, 1);
            case 7 -> sendUpgrades(c, 1);
            case 8 -> c.send(12, d -> {
                d.writeByte(1);
                d.writeByte(AREAS.size());
                for (Area ar : AREAS) { d.writeByte(ar.id()); d.writeInt(ar.stageKind()); d.writeUTF(ar.name()); }
            });
            case 9 -> sendPlayers(c);
            case 10 -> { if (c.room != null) sendRoom(c, c.room); else sendMessage(c, "Bạn chưa vào phòng nào"); }
            case -2 -> sendMessage(c, "Hộp quà vẫn chưa mở, bạn có thể mở sau");
            default -> sendMessage(c, "Lệnh không hợp lệ");
        }
    }

    private void sendItems(Client c, int cmd, int open, List<Item> items) throws IOException {
        c.send(cmd, d -> {
            d.writeByte(open);
            d.writeShort(items.size());
            for (Item it : items) it.write(d);
        });
    }

    private void sendItemGrid(Client c, int open) throws IOException {
        List<Item> items = new ArrayList<>(GRID);
        items.addAll(c.account.letters);
        sendItems(c, 7, open, items);
    }

    private void sendConsumables(Client c, int open) throws IOException {
        Account a = c.account;
        c.send(9, d -> {
            d.writeByte(open);
            d.writeByte(CONSUMABLES.size());
            for (int i = 0; i < CONSUMABLES.size(); i++) {
                Consumable k = CONSUMABLES.get(i);
                d.writeInt(k.id());
                d.writeUTF(k.name());
                d.writeInt(k.price());
                d.writeByte(a.consumables[i]);
                d.writeBoolean(k.passive());
                d.writeBoolean(k.unlimited());
            }
        });
    }

    private void sendGifts(Client c, int open) throws IOException {
        Account a = c.account;
        c.send(10, d -> {
            d.writeByte(open);
            d.writeShort(GIFT_COOLDOWN);
            d.writeByte(a.gifts.length);
            for (int g : a.gifts) d.writeInt(g);
        });
    }

    private void sendUpgrades(Client c, int open) throws IOException {
        Account a = c.account;
        c.send(11, d -> {
            d.writeByte(open);
            d.writeBoolean(a.rewardPending);
            d.writeByte(3);
            upgradeRow(d, 1, "Vũ khí", 1, 300, "Rèn vũ khí: tăng tấn công");
            upgradeRow(d, 2, "Giáp", 1, 300, "Rèn giáp: tăng phòng thủ");
            upgradeRow(d, 5, "Cấp nhân vật", a.level, LEVEL_PRICE * a.level,
                "Lên cấp " + (a.level + 1) + " được thưởng " + REWARD_CRYSTAL + " pha lê");
        });
    }

    private static void upgradeRow(DataOutputStream d, int index, String name, int level, int price, String detail)
            throws IOException {
        d.writeByte(index);
        d.writeUTF(name);
        d.writeInt(level);
        d.writeInt(price);
        d.writeUTF(detail);
    }

    /** Logged-in clients other than c, one per account. */
    private List<Client> others(Client c) {
        Map<Integer, Client> byAccount = new TreeMap<>();
        synchronized (clients) {
            for (Client o : clients) {
                if (o.account != null && o.account != c.account) byAccount.putIfAbsent(o.account.id, o);
            }
        }
        return new ArrayList<>(byAccount.values());
    }

    private void sendPlayers(Client c) throws IOException {
        List<Client> list = others(c);
        c.send(15, d -> {
            d.writeByte(list.size());
            for (Client o : list) { d.writeInt(o.account.id); d.writeUTF(o.account.name); d.writeInt(o.account.level); }
        });
    }

    // ---- items and money

    /** The item-grid catalogue entry whose kind has this low byte, or null. */
    private static Item gridItem(int kind) {
        for (Item it : GRID) if ((it.kind & 0xFF) == (kind & 0xFF)) return it;
        return null;
    }

    /** The owned stack of that catalogue item and quality, or null. */
    private static Item stackOf(Account a, Item kind, int quality) {
        for (Item it : a.inventory) if (it.kind == kind.kind && it.quality == quality) return it;
        return null;
    }

    /** Adds count of a catalogue item to the owned stack of that quality, or starts one. */
    private void addStack(Account a, Item kind, int quality, int count) {
        Item it = stackOf(a, kind, quality);
        if (it == null) {
            it = kind.copy(nextItemId++);
            it.quality = (byte) quality;
            it.stackCount = 0;
            if (quality > 0) it.name = kind.name + " +" + quality;
            a.inventory.add(it);
        }
        it.stackCount += count;
    }

    private void inventoryOperation(Client c, DataInputStream in) throws IOException {
        int type = in.readByte();
        in.readByte();                                   // the item byte: not used by these types
        int[] ids = new int[in.readUnsignedShort()];
        for (int i = 0; i < ids.length; i++) ids[i] = in.readInt();
        int[] counts = new int[in.readUnsignedShort()];
        for (int i = 0; i < counts.length; i++) counts[i] = in.readInt();
        switch (type) {
            case 0 -> merge(c, ids, counts);
            case 1 -> sendItems(c, 6, 0, c.account.inventory);
            case 2 -> renew(c, ids);
            case 3 -> roomSettings(c, counts);
            default -> sendMessage(c, "Thao tác không hợp lệ");
        }
    }

    private void merge(Client c, int[] ids, int[] counts) throws IOException {
        Account a = c.account;
        Map<Item, Integer> take = new LinkedHashMap<>();
        Item base = null;
        int total = 0;
        String refusal = ids.length == 0 || ids.length != counts.length ? "Hãy chọn món và số lượng để ghép" : null;
        for (int i = 0; i < ids.length && refusal == null; i++) {
            Item it = a.owned(ids[i]);
            if (it == null || gridItem(it.kind) == null) refusal = "Chỉ ghép được các món xếp chồng của bạn";
            else if (base != null && it.kind != base.kind) refusal = "Chỉ ghép được các món cùng loại";
            else if (counts[i] < 1 || take.merge(it, counts[i], Integer::sum) > it.stackCount) {
                refusal = "Số lượng không hợp lệ";
            } else {
                total += counts[i];
                if (base == null || it.quality < base.quality) base = it;
            }
        }
        if (refusal == null && total < 2) refusal = "Cần ít nhất 2 món để ghép";
        if (refusal == null && base.quality >= 99) refusal = "Món này đã đạt phẩm chất cao nhất";
        if (refusal != null) {
            sendMessage(c, refusal);
            return;
        }
        for (Map.Entry<Item, Integer> e : take.entrySet()) {
            Item it = e.getKey();
            it.stackCount -= e.getValue();
            if (it.stackCount == 0) a.inventory.remove(it);
        }
        Item kind = gridItem(base.kind);
        int quality = base.quality + 1;
        addStack(a, kind, quality, 1);
        sendItems(c, 6, 0, a.inventory);
        sendMessage(c, "Ghép " + total + " " + kind.name + " được 1 " + kind.name + " +" + quality);
    }

    private void renew(Client c, int[] ids) throws IOException {
        Account a = c.account;
        Item it = ids.length == 1 ? a.owned(ids[0]) : null;
        if (it == null) sendMessage(c, "Không tìm thấy món này");
        else if (it.expiryDays != 0) sendMessage(c, it.name + " chưa hết hạn");
        else if (a.gold < RENEW_PRICE) sendMessage(c, "Không đủ vàng, gia hạn cần " + RENEW_PRICE + " vàng");
        else {
            a.gold -= RENEW_PRICE;
            it.expiryDays = RENEW_DAYS;
            sendMoney(c);
            sendItems(c, 6, 0, a.inventory);
            sendMessage(c, "Đã gia hạn " + it.name + " thêm " + RENEW_DAYS + " ngày");
        }
    }

    private void trade(Client c, int op, int way, int kindByte, int count) throws IOException {
        Account a = c.account;
        if (op == 2) {
            exchange(c, way);
            return;
        }
        Item kind = gridItem(kindByte);
        int price = kind == null ? -1 : way == 0 ? kind.goldPrice : way == 1 ? kind.crystalPrice : -1;
        Item stack = kind == null ? null : stackOf(a, kind, 0);
        if (op != 1) sendMessage(c, "Giao dịch không hợp lệ");
        else if (kind == null) sendMessage(c, "Không có món này để mua");
        else if (count < 1) sendMessage(c, "Số lượng phải từ 1 đến 255");
        else if (price < 0) {
            sendMessage(c, kind.name + " không bán bằng " + (way == 0 || way == 1 ? currency(way) : "cách này"));
        } else if ((way == 0 ? a.gold : a.crystal) < count * price) {
            sendMessage(c, "Không đủ " + currency(way) + ", cần " + count * price + " " + currency(way));
        } else if (stack != null && stack.stackCount + count > Short.MAX_VALUE) {
            sendMessage(c, "Không chứa thêm được " + kind.name);
        } else {
            if (way == 0) a.gold -= count * price;
            else a.crystal -= count * price;
            addStack(a, kind, 0, count);
            sendMoney(c);
            sendItems(c, 6, 0, a.inventory);
            sendMessage(c, "Đã mua " + count + " " + kind.name + " giá " + count * price + " " + currency(way));
        }
    }

    private void exchange(Client c, int way) throws IOException {
        Account a = c.account;
        if (way == 1 && a.crystal >= 1) {
            a.crystal--;
            a.gold += EXCHANGE_RATE;
        } else if (way == 0 && a.gold >= EXCHANGE_RATE) {
            a.gold -= EXCHANGE_RATE;
            a.crystal++;
        } else {
            sendMessage(c, way == 1 ? "Không đủ pha lê để đổi"
                : way == 0 ? "Không đủ " + EXCHANGE_RATE + " vàng để đổi" : "Cách đổi không hợp lệ");
            return;
        }
        sendMoney(c);
        sendMessage(c, way == 1 ? "Đã đổi 1 pha lê lấy " + EXCHANGE_RATE + " vàng"
            : "Đã đổi " + EXCHANGE_RATE + " vàng lấy 1 pha lê");
    }

    private void buy(Client c, int currency, int id, int quantity) throws IOException {
        Account a = c.account;
        if (currency == 0) {
            int i = 0;
            while (i < CONSUMABLES.size() && CONSUMABLES.get(i).id() != id) i++;
            Consumable k = i < CONSUMABLES.size() ? CONSUMABLES.get(i) : null;
            if (k == null) sendMessage(c, "Không có vật phẩm này");
            else if (quantity < 1) sendMessage(c, "Số lượng không hợp lệ");
            else if (a.consumables[i] + quantity > MOST_OWNED) {
                sendMessage(c, "Chỉ được giữ tối đa " + MOST_OWNED + " " + k.name());
            } else if (a.gold < quantity * k.price()) sendMessage(c, "Không đủ vàng, cần " + quantity * k.price() + " vàng");
            else {
                a.gold -= quantity * k.price();
                a.consumables[i] += quantity;
                sendMoney(c);
                sendConsumables(c, 0);
                sendMessage(c, "Đã mua " + quantity + " " + k.name());
            }
            return;
        }
        Item gear = null;
        for (Item it : GEAR) if (it.id == id) gear = it;
        int way = currency - 1;                          // 0 gold, 1 crystal
        int price = gear == null ? -1 : way == 0 ? gear.goldPrice : gear.crystalPrice;
        if (currency != 1 && currency != 2) sendMessage(c, "Cách trả không hợp lệ");
        else if (gear == null) sendMessage(c, "Không có trang bị này");
        else if (price < 0) sendMessage(c, gear.name + " không bán bằng " + currency(way));
        else if ((way == 0 ? a.gold : a.crystal) < price) sendMessage(c, "Không đủ " + currency(way) + ", cần " + price);
        else {
            if (way == 0) a.gold -= price;
            else a.crystal -= price;
            a.inventory.add(gear.copy(nextItemId++));
            sendMoney(c);
            sendItems(c, 6, 0, a.inventory);
            String days = gear.expiryDays > 0 ? ", dùng được " + gear.expiryDays + " ngày" : "";
            sendMessage(c, "Đã mua " + gear.name + days);
        }
    }

    // ---- upgrades and gifts

    private void upgrade(Client c, int newLevel) throws IOException {
        Account a = c.account;
        int price = LEVEL_PRICE * a.level;
        if (newLevel != a.level + 1) sendMessage(c, "Chỉ lên được cấp " + (a.level + 1));
        else if (a.gold < price) sendMessage(c, "Không đủ vàng, lên cấp cần " + price + " vàng");
        else {
            a.gold -= price;
            a.level = newLevel;
            a.rewardPending = true;
            sendMoney(c);
            sendUpgrades(c, 0);
            sendMessage(c, "Đã lên cấp " + newLevel + ", hãy nhận thưởng");
        }
    }

    private void claimReward(Client c) throws IOException {
        Account a = c.account;
        if (!a.rewardPending) {
            sendMessage(c, "Không có phần thưởng nào để nhận");
            return;
        }
        a.crystal += REWARD_CRYSTAL;
        a.rewardPending = false;
        sendMoney(c);
        sendUpgrades(c, 0);
        sendMessage(c, "Nhận được " + REWARD_CRYSTAL + " pha lê");
    }

    private void openGift(Client c, int slot) throws IOException {
        Account a = c.account;
        if (slot < 0 || slot >= a.gifts.length) sendMessage(c, "Không có ô quà này");
        else if (a.gifts[slot] < 0) sendMessage(c, "Quà này đã được nhận");
        else {
            int gold = a.gifts[slot];
            a.gold += gold;
            a.gifts[slot] = -1;
            sendMoney(c);
            sendGifts(c, 0);
            sendMessage(c, "Bạn nhận được " + gold + " vàng");
        }
    }

    // ---- areas and rooms

    private Room newRoom(int area) { return new Room(nextRoomNumber++, area, 50 * area); }

    private static Area area(int id) {
        for (Area a : AREAS) if (a.id() == id) return a;
        return null;
    }

    private void sendRooms(Client c, int areaId) throws IOException {
        List<Room> list = rooms.get(areaId);
        c.send(13, d -> {
            d.writeByte(areaId);
            d.writeUTF(area(areaId).name());
            d.writeShort(list.size());
            for (Room r : list) {
                d.writeInt(r.number);
                d.writeUTF(r.name);
                d.writeByte(r.icon());
                d.writeByte(r.players.size());
                d.writeByte(r.most);
                d.writeInt(r.fee);
                d.writeBoolean(r.locked);
            }
        });
    }

    private void sendRoom(Client c, Room r) throws IOException {
        c.send(14, d -> {
            d.writeInt(r.number);
            d.writeUTF(r.name);
            d.writeInt(r.host == null ? 0 : r.host.account.id);
            d.writeByte(r.most);
            d.writeByte(r.stage);
            d.writeByte(r.players.size());
            for (Client p : r.players) {
                d.writeInt(p.account.id);
                d.writeUTF(p.account.name);
                d.writeBoolean(r.ready.contains(p));
            }
        });
    }

    private void roomToAll(Room r) {
        for (Client p : r.players) quietly(p, () -> sendRoom(p, r));
    }

    /** Takes c out of its room: the host passes on, an empty room is dropped unless it is its area's first. */
    private void leaveRoom(Client c) {
        Room r = c.room;
        if (r == null) return;
        c.room = null;
        r.players.remove(c);
        r.ready.remove(c);
        if (r.host == c) r.host = r.players.isEmpty() ? null : r.players.get(0);
        if (r.players.isEmpty()) {
            r.paidLevel = 0;
            r.battleLevel = 0;
            List<Room> list = rooms.get(r.area);
            if (list.get(0) != r) list.remove(r);
        }
        roomToAll(r);
    }

    private void chooseArea(Client c, int areaId) throws IOException {
        if (area(areaId) == null) {
            sendMessage(c, "Không có khu vực này");
            return;
        }
        c.area = areaId;
        sendRooms(c, areaId);
    }

    private void joinRoom(Client c, int areaId) throws IOException {
        if (area(areaId) == null) {
            sendMessage(c, "Không có khu vực này");
            return;
        }
        if (c.room != null && c.room.area == areaId) {
            sendRoom(c, c.room);
            return;
        }
        Room room = null;
        for (Room r : rooms.get(areaId)) {
            if (r != c.room && !r.locked && r.players.size() < r.most) { room = r; break; }
        }
        if (room == null) sendMessage(c, "Không còn phòng trống");
        else if (c.account.gold < room.fee) sendMessage(c, "Không đủ vàng, vào phòng cần " + room.fee + " vàng");
        else {
            leaveRoom(c);
            c.account.gold -= room.fee;
            c.area = areaId;
            enter(c, room);
            sendMoney(c);
            roomToAll(room);
        }
    }

    private void enter(Client c, Room r) {
        r.players.add(c);
        c.room = r;
        if (r.host == null) r.host = c;
    }

    private void roomList(Client c) throws IOException {
        if (c.area == 0) sendMessage(c, "Hãy chọn khu vực trước");
        else sendRooms(c, c.area);
    }

    private void renameRoom(Client c, int areaId, int number, String name) throws IOException {
        Room room = null;
        for (Room r : rooms.getOrDefault(areaId, List.of())) if (r.number == number) room = r;
        name = name.trim();
        if (room == null) sendMessage(c, "Không tìm thấy phòng này");
        else if (room.host != null && room.host != c) sendMessage(c, "Chỉ chủ phòng mới đổi được tên phòng");
        else if (name.length() > 20) sendMessage(c, "Tên phòng dài quá 20 ký tự");
        else {
            room.name = name;
            sendRooms(c, areaId);
            sendMessage(c, name.isEmpty() ? "Phòng đã về tên mặc định" : "Đã đổi tên phòng thành " + name);
        }
    }

    private void roomSettings(Client c, int[] counts) throws IOException {
        Room r = c.room;
        if (r == null || r.host != c) sendMessage(c, "Chỉ chủ phòng mới đổi được cài đặt phòng");
        else if (counts.length != 2 || counts[0] < 2 || counts[0] > 8 || counts[1] < 1 || counts[1] > 5) {
            sendMessage(c, "Số người 2-8, màn 1-5");
        } else if (counts[0] < r.players.size()) sendMessage(c, "Phòng đang có " + r.players.size() + " người");
        else {
            r.most = counts[0];
            r.stage = counts[1];
            roomToAll(r);
            sendMessage(c, "Đã lưu: tối đa " + r.most + " người, màn " + r.stage);
        }
    }

    private void leave(Client c, int roomId) throws IOException {
        Room r = c.room;
        if (r == null || r.number != roomId) {
            sendMessage(c, "Bạn không ở trong phòng này");
            return;
        }
        leaveRoom(c);
        sendRooms(c, r.area);
    }

    private void ready(Client c) throws IOException {
        Room r = c.room;
        if (r == null) {
            sendMessage(c, "Bạn chưa vào phòng nào");
            return;
        }
        if (!r.ready.remove(c)) r.ready.add(c);
        roomToAll(r);
    }

    private void kick(Client c, int playerId) throws IOException {
        Room r = c.room;
        Client target = null;
        if (r != null) for (Client p : r.players) if (p != c && p.account.id == playerId && target == null) target = p;
        if (r == null || r.host != c) sendMessage(c, "Chỉ chủ phòng mới mời được người khác ra");
        else if (playerId == c.account.id) sendMessage(c, "Bạn không thể tự mời mình ra");
        else if (target == null) sendMessage(c, "Người chơi này không ở trong phòng");
        else {
            Client t = target;
            leaveRoom(t);
            quietly(t, () -> {
                sendMessage(t, "Bạn đã bị chủ phòng mời ra khỏi phòng");
                sendRooms(t, r.area);
            });
        }
    }

    private void chat(Client c, String text) {
        Room r = c.room;
        if (r == null) return;
        for (Client p : r.players) {
            if (p != c) quietly(p, () -> p.send(16, d -> { d.writeInt(c.account.id); d.writeUTF(text); }));
        }
    }

    private void messagePlayer(Client c, int playerId, String text) throws IOException {
        List<Client> to = new ArrayList<>();
        synchronized (clients) {
            for (Client o : clients) if (o.account != null && o.account.id == playerId) to.add(o);
        }
        if (playerId == c.account.id) {
            sendMessage(c, "Không thể gửi tin cho chính mình");
            return;
        }
        if (to.isEmpty()) {
            sendMessage(c, "Người chơi này không trực tuyến");
            return;
        }
        String from = c.account.name;
        // A letter's id is its sender's, so that it can be answered; both prices are 0, so the
        // client offers its menu, where the reply is.
        Item letter = new Item(c.account.id, LETTER_KIND, 3, "Thư", "Từ " + from + ": " + text, 0, 0, -1, 20);
        to.get(0).account.letters.add(letter);
        for (Client o : to) quietly(o, () -> sendMessage(o, "Tin nhắn từ " + from + ": " + text));
        sendMessage(c, "Đã gửi");
    }

    // ---- stages and battle

    private void stages(Client c) throws IOException {
        Room r = c.room;
        if (r == null || r.host != c) {
            sendMessage(c, "Chỉ chủ phòng mới chọn được màn chơi");
            return;
        }
        c.send(17, d -> {
            d.writeByte(STAGES.size());
            for (int i = 0; i < STAGES.size(); i++) {
                d.writeUTF(STAGES.get(i));
                d.writeByte(i + 1);
                d.writeBoolean(r.battleLevel == i + 1);
            }
        });
    }

    private void payStage(Client c, int level) throws IOException {
        Room r = c.room;
        Account a = c.account;
        if (r == null || r.host != c) sendMessage(c, "Chỉ chủ phòng mới trả tiền màn chơi");
        else if (level < 1 || level > STAGES.size()) sendMessage(c, "Không có màn " + level);
        else if (a.gold < level * STAGE_PRICE) {
            sendMessage(c, "Không đủ vàng, màn " + level + " cần " + level * STAGE_PRICE + " vàng");
        } else {
            a.gold -= level * STAGE_PRICE;
            r.paidLevel = level;
            sendMoney(c);
        }
    }

    private void battle(Client c, boolean start) throws IOException {
        Room r = c.room;
        if (r == null) sendMessage(c, "Bạn chưa vào phòng nào");
        else if (start && r.host != c) sendMessage(c, "Chỉ chủ phòng mới bắt đầu được trận");
        else if (start && r.battleLevel > 0) sendMessage(c, "Trận đang diễn ra");
        else if (start && r.paidLevel == 0) sendMessage(c, "Hãy trả tiền màn chơi trước");
        else if (start) {
            int level = r.battleLevel = r.paidLevel;
            r.paidLevel = 0;
            String text = "Bắt đầu màn " + level + ": " + STAGES.get(level - 1);
            for (Client p : r.players) quietly(p, () -> {
                sendConsumables(p, 0);
                sendBattle(p, true, level, text);
            });
        } else if (r.battleLevel == 0) sendMessage(c, "Không có trận nào đang diễn ra");
        else {
            int level = r.battleLevel;
            r.battleLevel = 0;
            for (Client p : r.players) {
                p.account.score += BATTLE_SCORE;
                quietly(p, () -> {
                    sendBattle(p, false, level, "Kết thúc trận, mỗi người được " + BATTLE_SCORE + " điểm");
                    sendPlayer(p);
                });
            }
        }
    }

    private void sendBattle(Client p, boolean started, int level, String text) throws IOException {
        p.send(18, d -> { d.writeBoolean(started); d.writeInt(level); d.writeUTF(text); });
    }

    // ---- CAPTCHA

    private void sendCaptcha(Client c) throws IOException {
        int id;
        String answer;
        synchronized (this) {
            id = nextCaptchaId++;
            answer = String.valueOf(100 + random.nextInt(900));
        }
        byte[] png = Captcha.png(answer, random);
        c.captchaId = id;
        c.captchaAnswer = answer;
        c.captchaAttempts = CAPTCHA_ATTEMPTS;
        log(c, "CAPTCHA " + id + " (answer " + answer + ")");
        c.send(120, d -> {
            d.writeByte(4);
            d.writeInt(id);
            d.writeInt(png.length);
            d.write(png);
            d.writeByte(CAPTCHA_ATTEMPTS);
        });
    }

    private void captchaAnswer(Client c, int id, String answer) throws IOException {
        int sub;
        String text;
        if (c.captchaAnswer == null || id != c.captchaId) {
            sub = 3;
            text = "Mã xác nhận không hợp lệ";
        } else if (answer.trim().equals(c.captchaAnswer)) {
            sub = 1;
            text = "Chính xác";
            c.captchaAnswer = null;
        } else if (--c.captchaAttempts > 0) {
            sub = 2;
            text = "Sai";
        } else {
            sub = 3;
            text = "Sai, hết lượt trả lời";
            c.captchaAnswer = null;
        }
        int attempts = sub == 3 ? 0 : c.captchaAttempts;
        c.send(120, d -> { d.writeByte(sub); d.writeInt(id); d.writeUTF(text); d.writeByte(attempts); });
    }
}
