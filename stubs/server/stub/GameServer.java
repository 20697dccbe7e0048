// Stand-in for the game server, which is not part of this repository. It keeps accounts in
// memory and answers the client's requests; see stubs/README.md for the framing and cipher.
//
// Framing: [cmd:1][len:2][payload]; server->client cmd 90 and 120: [cmd:1][len:4][payload].
// On connect the server sends cmd -27 unencrypted: [n:1][n raw bytes], key = raw with
// key[i+1] ^= key[i] in order. After that each side XORs every byte it sends (cmd, 2-byte length,
// payload; for 90 and 120 only the cmd byte) with key[i % n], i = bytes sent that way so far.
// Payloads are DataOutputStream encodings.
//
// Client -> server:
// | cmd  | request              | payload                      | reply
// |    1 | log in               | UTF name, UTF password       | 1; if ok then 2 and 4
// |    2 | register             | UTF name, UTF password       | 3
// |    3 | cached table version | byte set, byte version       | two 90 frames if version < TABLE_VERSION, else none
// |    4 | icon                 | byte kind, byte id, byte extra | (not handled yet, no reply)
// |    5 | command              | byte code                    | (not handled yet, no reply)
// | -119 | CAPTCHA answer       | int id, UTF answer           | 120 sub 1, 2 or 3
//
// Server -> client:
// | cmd | message       | payload
// |   1 | login result  | byte ok (1/0), UTF text
// |   2 | player        | int id, UTF name, int gold, int crystal, byte kind, 5 x short stats, int score
// |   3 | message       | UTF text
// |   4 | money         | int gold, int crystal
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
package stub;

import java.io.*;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.*;

public final class GameServer {
    static final byte TABLE_VERSION = 1;
    static final int CAPTCHA_ATTEMPTS = 3;

    /** Value entries sent in the valuesdata2 table: the character kinds. */
    record Value(byte type, byte[] frames, short[] stats, String name, String description) { }

    static final List<Value> VALUES = List.of(
        new Value((byte) 0, new byte[] {0, 1, 2}, new short[] {100, 80, 60, 40, 20}, "Kiếm sĩ", "Cận chiến, máu nhiều"),
        new Value((byte) 1, new byte[] {3, 4}, new short[] {70, 100, 50, 60, 30}, "Xạ thủ", "Tấn công từ xa"),
        new Value((byte) 2, new byte[] {5, 6, 7, 8}, new short[] {60, 50, 110, 40, 50}, "Pháp sư", "Phép thuật mạnh"));

    /** Level names and score thresholds for the levelCData2 table. */
    static final Map<String, Integer> LEVELS = Map.of(
        "Tập sự", 0, "Khá", 50, "Giỏi", 100, "Cao thủ", 160, "Huyền thoại", 230);

    private final Map<String, Account> accounts = new HashMap<>();   // guarded by itself
    private int nextAccountId = 1;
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
        this.listener = new ServerSocket(port);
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

    void removed(Client c) { clients.remove(c); }

    void log(Client c, String text) { System.out.println("[stub] client " + c.num + ": " + text); }

    /** One request from a client. Add new commands here. */
    void handle(Client c, int cmd, DataInputStream in) throws IOException {
        log(c, "<- cmd " + cmd);
        if (cmd != -119) c.requests++;
        switch (cmd) {
            case 1 -> login(c, in.readUTF(), in.readUTF());
            case 2 -> register(c, in.readUTF(), in.readUTF());
            case 3 -> tableVersion(c, in.readByte(), in.readByte());
            case -119 -> captchaAnswer(c, in.readInt(), in.readUTF());
            default -> log(c, "no handler for cmd " + cmd);
        }
        if (cmd != -119 && c.account != null && captchaEvery > 0 && c.requests % captchaEvery == 0) {
            sendCaptcha(c);
        }
    }

    private void login(Client c, String name, String password) throws IOException {
        Account a;
        synchronized (accounts) { a = accounts.get(name); }
        if (a == null || !a.password.equals(password)) {
            c.send(1, d -> { d.writeByte(0); d.writeUTF("Sai tên hoặc mật khẩu"); });
            return;
        }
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
                accounts.put(name, new Account(nextAccountId++, name, password, kind.type(), kind.stats()));
                text = "Đăng ký thành công";
            }
        }
        c.send(3, d -> d.writeUTF(text));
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
