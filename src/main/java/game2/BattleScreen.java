/*
 * Runs the battle as a state machine on the state field: showStages enters 0, start enters 2,
 * openItems enters 1 and openChat enters 3. update advances the shared GameScreen, Effect and
 * Effects lists each frame, and turns shake into the Layout offsets that paint adds to every
 * ground column and crate. handleInput moves the list or slot cursor before the soft keys are
 * read, in the same step. Static accessors give other classes of the package the private slot,
 * chat state and stage index.
 */
package game2;

import game.vellaRo.GameCanvas;
import game.vellaRo.TerrainMidlet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

/**
 * The battle scene. State 0 lists the room's stages (Player, owned while played); starting
 * one (PurchaseAction) costs gold. State 2 is the battle: falling crates (MovingUnit) land on the
 * ground and burst, a light band (SnowLayer) and floating texts (MessageBubble) play, the item bar
 * (state 1) and the chat (state 3) take over the soft keys until they give them back.
 */
public final class BattleScreen extends BaseScreen {
    public static BattleScreen instance;
    public static Image background;
    public static Image[] icons = new Image[4];
    // The stage kind of the area the room is in.
    public static int areaKind;
    // The consumables, and the row chosen in the item bar.
    public static ItemTable itemTable;
    public static InputField chatInput = new InputField(Strings.chatLabel(), TextField.ANY);
    // The item bar: a type id a slot, 0 empty, -1 locked.
    public byte[] slots = {0, 0, -1};
    /**
     * Counts down one per update and stops at zero.
     */
    public int cooldown;
    /**
     * In state 0, the stage list (Player entries) given to showStages; start and priceOf index it
     * by current.
     */
    public Vector items = new Vector();
    /**
     * In state 0, handleInput copies the highlighted stage's number here as the cursor moves;
     * start overwrites it with the level it is given.
     */
    public int level;
    /**
     * 0 stage list, 1 item bar, 2 battle, 3 chat; paint and handleInput branch on it.
     */
    public int state;
    /**
     * A dialog whose right button leaves the battle.
     */
    public InfoDialog menuSet = new InfoDialog();
    public MenuItem savedCenterMenu;
    public MenuItem savedLeftMenu;
    /**
     * The item bar slot under the cursor, from 0 to slots.length - 1, wrapping with left and
     * right.
     */
    private int slot;
    private boolean itemsAllowed = true;
    /**
     * 1 while the chat is closed and 0 while it is open; openChat and closeChat switch it.
     */
    private int chatState = 1;
    private int current;
    /**
     * Frames of shake left; set to 10 by a crate burst or when Layout.state reaches 2.
     */
    private int shake;
    /**
     * Chat lines as name, colon, text, oldest first, at most five.
     */
    private final Vector chat = new Vector();
    /**
     * Shared by the cancel commands and the item dialog; start and closeItemBar both apply it
     * through ApplyPendingCommand.
     */
    private final PendingScreen pending = new PendingScreen(this);

    public BattleScreen() {
        // The item bar's chosen consumable lives in this shared table's selectedIndex.
        itemTable = ItemTable.instance;
        this.menuSet.rightMenu = new MenuItem(Strings.leaveLabel(), new LeaveBattleCommand());
        this.savedCenterMenu = new MenuItem(Strings.itemsLabel(), new ScreenRouter(13));
        this.savedLeftMenu = new MenuItem(Strings.chatLabel(), new ScreenRouter(12));
    }

    // The stage list of the room.
    public final void showStages(Vector stages) {
        // The vector is kept by reference, so marking a stage owned in start changes the caller's
        // list too.
        this.items = stages;
        // The cursor restarts at the first stage each time the list is shown.
        this.current = 0;
        this.state = 0;
        this.leftCommand = new MenuItem(Strings.backLabel(), new NavigateCommand());
        this.centerCommand = new MenuItem(Strings.startLabel(), new PurchaseAction(this));
        this.rightCommand = null;
        onShow();
    }

    // The battle starts: one crate for each player in the room.
    public final void start(int level) {
        this.level = level;
        this.state = 2;
        // Only the host has opened the stage list.
        if (this.current < this.items.size()) ((Player) this.items.elementAt(this.current)).owned = true;
        // Clears what the last battle left in the shared lists before the new crates are added.
        GameScreen.movingUnits.removeAllElements();
        GameScreen.instance.bubbles.removeAllElements();
        Effects.layers.removeAllElements();
        Messages.reset();
        if (GameScreen.graphicLevel != 2) GameScreen.messages.refresh();
        // At least one crate, even in an empty room.
        int players = Math.max(1, RoomScreen.instance.entries.size());
        for (int i = 0; i < players; i++) {
            // Crates are spread evenly across the width at height 30: with three players and a
            // width of 240 they sit at x 60, 120 and 180.
            MovingUnit crate = new MovingUnit(i, GameCanvas.screenWidth * (i + 1) / (players + 1), 30);
            // closeItemBar only bursts crates whose launching and removing are both false.
            crate.launching = true;
            GameScreen.movingUnits.addElement(crate);
        }
        // One light band, starting at the screen's centre.
        Effects.layers.addElement(new SnowLayer(GameCanvas.halfWidth));
        // Applies the pending screen, as closeItemBar does when the item bar closes.
        new ApplyPendingCommand(this.pending).execute();
        onShow();
    }

    // Leaving the battle goes home.
    public final void leave() {
        Session.instance.flush();
    }

    /**
     * Static accessors expose private fields to other classes of the package.
     */
    static int selectedSlot(BattleScreen b) {
        return b.slot;
    }

    static boolean itemsAllowed(BattleScreen b) {
        return b.itemsAllowed;
    }

    // Leaves the item bar; an item put in a slot bursts a landed crate.
    static void closeItemBar(BattleScreen b, boolean cancelled) {
        // A cancelled bar goes straight to the pending apply: no crate bursts and no item level
        // changes.
        if (!cancelled) {
            // Only the first crate that has landed and is not already removing is marked, then the
            // loop stops, and shake runs ten frames.
            for (int i = 0; i < GameScreen.movingUnits.size(); i++) {
                MovingUnit crate = (MovingUnit) GameScreen.movingUnits.elementAt(i);
                if (!crate.launching && !crate.removing) {
                    crate.removing = true;
                    b.shake = 10;
                    break;
                }
            }
            // The bubble names the consumable chosen in the bar, and that type's level goes up by
            // one.
            ItemType type = ItemTable.getItemType(itemTable.selectedIndex);
            MessageBubble bubble = new MessageBubble(type.name, null);
            bubble.visible = true;
            GameScreen.instance.bubbles.addElement(bubble);
            type.level++;
        }
        // Runs whether or not the bar was cancelled.
        new ApplyPendingCommand(b.pending).execute();
    }

    static int chatMode(BattleScreen b) {
        return b.chatState;
    }

    static void closeChat(BattleScreen b) {
        // Back to closed, then an item dialog built on the pending screen is applied.
        b.chatState = 1;
        new ApplyStateCommand(new ItemDialog(b.pending)).execute();
    }

    static int currentIndex(BattleScreen b) {
        return b.current;
    }

    // A stage costs 100 gold a level.
    static int priceOf(BattleScreen b) {
        // Example: a stage 3 entry costs 300, the same price paint shows in its row.
        return ((Player) b.items.elementAt(b.current)).stage * 100;
    }

    // Keeps the last five lines.
    public final void addMessage(int senderId, String text) {
        // Own id gives own name, any other the id as text; a room player with that id replaces it,
        // and the last match in the room list wins.
        String name = senderId == TerrainMidlet.myInfo.playerId ? TerrainMidlet.myInfo.name : String.valueOf(senderId);
        for (int i = 0; i < RoomScreen.instance.entries.size(); i++) {
            RoomPlayer r = (RoomPlayer) RoomScreen.instance.entries.elementAt(i);
            if (r.playerId == senderId) name = r.name;
        }
        // When a sixth line arrives the oldest is removed, so at most five remain.
        this.chat.addElement(name + ": " + text);
        if (this.chat.size() > 5) this.chat.removeElementAt(0);
    }

    // Icons (record icondata2): a count byte, then per icon an int id, a short length and the PNG.
    public static void load(byte[] data) {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        // On a read error the loop ends silently; icons already registered stay.
        try {
            // The count is a signed byte, so a value above 127 reads negative and no icon is
            // loaded.
            int count = in.readByte();
            for (int i = 0; i < count; i++) {
                int id = in.readInt();
                byte[] png = new byte[in.readShort()];
                in.readFully(png);
                ImageRegistry.register(new RegisteredImage(Image.createImage(png, 0, png.length), id));
            }
        } catch (IOException e) {
        }
    }

    public final void update() {
        if (this.cooldown > 0) this.cooldown--;
        // Walking from the end keeps the loop correct if an update removes its own element.
        for (int i = GameScreen.movingUnits.size() - 1; i >= 0; i--) ((MovingUnit) GameScreen.movingUnits.elementAt(i)).update();
        for (int i = Effect.effects.size() - 1; i >= 0; i--) ((Effect) Effect.effects.elementAt(i)).update();
        for (int i = Effects.layers.size() - 1; i >= 0; i--) {
            SnowLayer layer = (SnowLayer) Effects.layers.elementAt(i);
            // Every 20th frame each band loses one unit of speed, so three units go in 60 frames.
            if (GameCanvas.frameCounter % 20 == 0) layer.speed--;
            layer.update();
        }
        for (int i = GameScreen.instance.bubbles.size() - 1; i >= 0; i--) ((MessageBubble) GameScreen.instance.bubbles.elementAt(i)).update();
        // Layout.state 2 acts as a one-shot shake request: it is reset to 0 here and starts ten
        // frames of shake.
        if (Layout.state == 2) {
            Layout.state = 0;
            this.shake = 10;
        }
        // While shake lasts, the scene gets a new random offset from GameUtil.randomInt(4) each
        // frame on both axes; once it reaches 0 both offsets return to 0.
        if (this.shake > 0) this.shake--;
        Layout.offsetX = this.shake > 0 ? GameUtil.randomInt(4) : 0;
        Layout.offsetY = this.shake > 0 ? GameUtil.randomInt(4) : 0;
    }

    public final void handleInput() {
        if (this.state == 0) {
            this.current = listInput(this.current, this.items.size());
            // level follows the cursor, so it always names the highlighted stage before any start.
            if (this.items.size() > 0) this.level = ((Player) this.items.elementAt(this.current)).stage;
        } else if (this.state == 1) {
            // Left and right wrap over all three slots, the locked one included: from slot 0, left
            // goes to 2.
            int usable = this.slots.length;
            if (GameCanvas.keyDownState[4]) this.slot = (this.slot + usable - 1) % usable;
            if (GameCanvas.keyDownState[6]) this.slot = (this.slot + 1) % usable;
            // Up and down pick the consumable, stored in the shared item table.
            itemTable.selectedIndex = listInput(itemTable.selectedIndex, ItemTable.items.size());
        }
        // Soft keys are read after the cursor moves, in the same step.
        super.handleInput();
    }

    // Opens the item bar (state 1) or the chat (state 3) from the battle.
    final void openItems() {
        this.state = 1;
        // No left soft key in the bar; confirm takes the item, cancel applies the pending screen.
        this.leftCommand = null;
        this.centerCommand = new MenuItem(Strings.confirm(), new SelectItemCommand(this));
        this.rightCommand = new MenuItem(Strings.cancel(), new ApplyPendingCommand(this.pending));
    }

    final void openChat() {
        this.state = 3;
        this.chatState = 0;
        // The chat field starts empty each time it opens.
        chatInput.setText("");
        this.leftCommand = new MenuItem(Strings.sendLabel(), new SendChatCommand(this));
        // The centre key belongs to the text field itself; sending is on the left key.
        this.centerCommand = chatInput.submitCommand;
        this.rightCommand = new MenuItem(Strings.cancel(), new ApplyStateCommand(new ItemDialog(this.pending)));
    }

    // The name of the consumable of that type id, or "".
    private static String typeName(int id) {
        for (int i = 0; i < ItemTable.items.size(); i++) {
            ItemType type = (ItemType) ItemTable.items.elementAt(i);
            if (type.id == id) return type.name;
        }
        // An unknown id gives an empty name, so its slot shows no letter.
        return "";
    }

    public final void paint(Graphics g) {
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        // The stage list is drawn as a plain list and returns early, skipping every battle layer.
        if (this.state == 0) {
            Vector stages = this.items;
            String[] rows = new String[stages.size()];
            for (int i = 0; i < rows.length; i++) {
                Player stage = (Player) stages.elementAt(i);
                // Example: a stage titled Hill at stage 2 shows Hill - 200 with the currency unit,
                // plus the playing mark once owned.
                rows[i] = stage.title + " - " + stage.stage * 100 + Strings.currencyUnit() + (stage.owned ? " (" + Strings.playingLabel() + ")" : "");
            }
            drawList(g, Strings.stageLabel(), rows, this.current);
            super.paint(g);
            return;
        }
        Background.draw(g);
        Overlay.draw(g);
        g.setColor(0x6b4f2a);
        // Ground is drawn column by column: y steps down by 2 until Messages.isBlocked is true,
        // then the column is filled from there to the bottom, shifted by the shake offset; a
        // column with no blocked point gets no height.
        for (int x = 0; x < GameCanvas.screenWidth; x++) {
            int y = 0;
            while (y < GameCanvas.screenHeight && !Messages.isBlocked(x, y)) y += 2;
            g.fillRect(x + Layout.offsetX, y + Layout.offsetY, 1, GameCanvas.screenHeight - y);
        }
        for (int i = 0; i < Effects.layers.size(); i++) ((SnowLayer) Effects.layers.elementAt(i)).paint(g);
        g.setColor(0xc0392b);
        for (int i = 0; i < GameScreen.movingUnits.size(); i++) {
            MovingUnit crate = (MovingUnit) GameScreen.movingUnits.elementAt(i);
            // Each crate is 14 by 12, its x at the centre and its y at the bottom edge.
            g.fillRect(crate.x - 7 + Layout.offsetX, crate.y - 12 + Layout.offsetY, 14, 12);
        }
        for (int i = 0; i < Effect.effects.size(); i++) ((Effect) Effect.effects.elementAt(i)).paint(g);
        for (int i = 0; i < GameScreen.instance.bubbles.size(); i++) ((MessageBubble) GameScreen.instance.bubbles.elementAt(i)).paint(g);
        // Chat lines sit at the top left, one font height apart.
        for (int i = 0; i < this.chat.size(); i++) FontRenderer.bodyFont.drawString(g, (String) this.chat.elementAt(i), 4, 4 + i * FontRenderer.bodyFont.getHeight(), 0);
        // The slot row sits 24 pixels above the soft bar.
        int barY = GameCanvas.screenHeight - barHeight - 24;
        for (int i = 0; i < this.slots.length; i++) {
            g.setColor(this.state == 1 && i == this.slot ? 0xffdb49 : 0x1a3858);
            // Three 22-pixel squares 24 apart, starting 36 left of centre: at halfWidth minus 36,
            // minus 12 and plus 12; the selected one takes the list highlight colour.
            g.fillRect(GameCanvas.halfWidth - 36 + i * 24, barY, 22, 22);
            String name = this.slots[i] > 0 ? typeName(this.slots[i]) : "";
            // A locked slot shows x, a filled one the first letter of its item's name, centred 11
            // pixels into the square.
            FontRenderer.countFont.drawString(g, this.slots[i] == -1 ? "x" : name.length() == 0 ? "" : name.substring(0, 1), GameCanvas.halfWidth - 25 + i * 24, barY + 4, 2);
        }
        // In the bar, the chosen consumable and its quantity are shown above the slots.
        if (this.state == 1 && ItemTable.items.size() > 0) {
            ItemType type = ItemTable.getItemType(itemTable.selectedIndex);
            FontRenderer.font.drawString(g, "< " + type.name + " (" + type.quantity + ") >", GameCanvas.halfWidth, barY - FontRenderer.font.getHeight() - 2, 2);
        }
        // In the chat state the input field is drawn 30 pixels above the slot row.
        if (this.state == 3) chatInput.paint(g, 4, barY - 30, GameCanvas.screenWidth - 8, true);
        // The soft bar is painted last, over the scene.
        super.paint(g);
    }
}
