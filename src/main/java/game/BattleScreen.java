/*
 * Advances the scene once per frame through update, which moves crates, particles, bands and
 * labels and runs the screen shake. handleInput navigates according to the current mode, and paint
 * draws either the stage list or the battle. Most battle state lives in statics of other classes:
 * UpgradeScreen's troopers, labels and item table, EffectManager.effects, Spawn.particles and
 * ShakeOffset. start marks the stage at current, so the stage the player chose is marked only if
 * showStages ran first. The static accessors let the package's helper actions read and change
 * private fields.
 */
package game;

import game.selnoVo.GameCanvas;
import game.selnoVo.TerrainMidlet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

/**
 * The battle scene. Mode 0 lists the room's stages (PlayerInfo, active while played); starting
 * one (StartStageAction) costs gold. Mode 2 is the battle: falling crates (Trooper) land on the
 * terrain and burst, a light band (TileBackground) and floating texts (FloatingTextLabel) play, the
 * item bar (mode 1) and the chat (mode 3) take over the soft keys until they give them back.
 */
public final class BattleScreen extends UiRenderer {
    public static BattleScreen instance;
    public static Image tileImage;
    public static Image[] icons = new Image[4];
    // The stage kind of the area the room is in.
    public static int selectedIcon;
    // The consumable chosen in the item bar.
    public static ItemConfig activeEntry;
    public static InputField chatInput = new InputField(Strings.chatLabel(), TextField.ANY);
    // The item bar: a type id a slot, 0 empty, -1 locked.
    public byte[] itemSlots = {0, 0, -1};
    /**
     * Counted down by one each frame until it reaches 0.
     */
    public int delay;
    /**
     * The PlayerInfo stages given to showStages.
     */
    public Vector entries = new Vector();
    public int selectedLevel;
    /**
     * 0 is the stage list, 1 the item bar, 2 the battle and 3 the chat.
     */
    public int mode;
    public DialogHost menuSet = new DialogHost();
    public MenuItem savedCenterCommand;
    public MenuItem savedLeftCommand;
    /**
     * The highlighted item-bar slot, which wraps over the length of itemSlots.
     */
    private int slot;
    /**
     * Index into ConfigData.items for the consumable under the cursor.
     */
    private int cell;
    private boolean itemsAllowed = true;
    /**
     * 0 while the chat is open, and 1 otherwise.
     */
    private int chatState = 1;
    private int current;
    /**
     * Frames of screen shake left. Each trigger sets it to 10.
     */
    private int shake;
    private final Vector chat = new Vector();
    /**
     * Given to the actions that restore the battle's soft keys after the item bar or chat closes.
     */
    private final ResetOwner player = new ResetOwner(this);

    public BattleScreen() {
        this.menuSet.rightItem = new MenuItem(Strings.leaveLabel(), new BackHomeAction());
        this.savedCenterCommand = new MenuItem(Strings.itemsLabel(), new PanelSwitcher(13));
        this.savedLeftCommand = new MenuItem(Strings.chatLabel(), new PanelSwitcher(12));
    }

    // The stage list of the room.
    public final void showStages(Vector stages) {
        this.entries = stages;
        this.current = 0;
        this.mode = 0;
        this.leftCommand = new MenuItem(Strings.backLabel(), new PlayerSelectAction());
        this.centerCommand = new MenuItem(Strings.startLabel(), new StartStageAction(this));
        this.rightCommand = null;
        onEnter();
    }

    // The battle starts: one crate for each player in the room.
    public final void start(int level) {
        this.selectedLevel = level;
        this.mode = 2;
        // Only the host has opened the stage list.
        if (this.current < this.entries.size()) ((PlayerInfo) this.entries.elementAt(this.current)).active = true;
        // Clears the previous battle's crates, labels and bands before the new ones are added.
        UpgradeScreen.troopers.removeAllElements();
        UpgradeScreen.instance.floatingLabels.removeAllElements();
        EffectManager.effects.removeAllElements();
        ItemTable.reset();
        // The item table is refreshed unless graphicLevel is 2.
        if (UpgradeScreen.graphicLevel != 2) UpgradeScreen.itemTable.refresh();
        // An empty room still gets one crate.
        int players = Math.max(1, RoomScreen.instance.players.size());
        for (int i = 0; i < players; i++) {
            // Crates are spaced evenly across the width. With 3 players and a width of 240, they
            // sit at x = 60, 120 and 180, all starting at y 30.
            Trooper crate = new Trooper(i, GameCanvas.screenWidth * (i + 1) / (players + 1), 30);
            // closeItemPicker skips crates with this flag set, so a crate cannot be burst while it
            // is pending.
            crate.pendingStop = true;
            UpgradeScreen.troopers.addElement(crate);
        }
        EffectManager.effects.addElement(new TileBackground(GameCanvas.centerX));
        // Runs the same reset that the item bar's cancel command uses.
        new ApplyDefaultsAltAction(this.player).update();
        onEnter();
    }

    static int getSlotIndex(BattleScreen b) {
        return b.slot;
    }

    static boolean isItemCheckEnabled(BattleScreen b) {
        return b.itemsAllowed;
    }

    // Leaves the item bar; an item put in a slot bursts a landed crate.
    static void closeItemPicker(BattleScreen b, boolean cancelled) {
        // A cancel only restores the commands.
        if (!cancelled) {
            for (int i = 0; i < UpgradeScreen.troopers.size(); i++) {
                Trooper crate = (Trooper) UpgradeScreen.troopers.elementAt(i);
                // The first crate that is neither pending nor already moving starts moving and
                // triggers a 10-frame shake. The break means at most one crate bursts per item
                // used.
                if (!crate.pendingStop && !crate.moving) {
                    crate.moving = true;
                    b.shake = 10;
                    break;
                }
            }
            // activeEntry is set only in handleInput when the catalogue has entries, so this
            // relies on an item having been highlighted.
            FloatingTextLabel toast = new FloatingTextLabel(activeEntry.name, null);
            toast.visible = true;
            UpgradeScreen.instance.floatingLabels.addElement(toast);
            activeEntry.usedCount++;
        }
        new ApplyDefaultsAltAction(b.player).update();
    }

    static int getInputMode(BattleScreen b) {
        return b.chatState;
    }

    static void closeChat(BattleScreen b) {
        b.chatState = 1;
        new ApplyDefaultsAction(new ResetHandler(b.player)).update();
    }

    static int currentIndex(BattleScreen b) {
        return b.current;
    }

    // A stage costs 100 gold a level.
    static int requiredGold(BattleScreen b) {
        // Reads the stage at current, so the stage list must not be empty.
        return ((PlayerInfo) b.entries.elementAt(b.current)).stage * 100;
    }

    // Keeps the last five lines.
    public final void addChatMessage(int senderId, String text) {
        // Starts with the player's own name, or the sender id as text. A matching room player
        // replaces it, and the last match wins.
        String name = senderId == TerrainMidlet.myInfo.playerId ? TerrainMidlet.myInfo.playerName : String.valueOf(senderId);
        for (int i = 0; i < RoomScreen.instance.players.size(); i++) {
            RoomPlayer r = (RoomPlayer) RoomScreen.instance.players.elementAt(i);
            if (r.id == senderId) name = r.name;
        }
        this.chat.addElement(name + ": " + text);
        if (this.chat.size() > 5) this.chat.removeElementAt(0);
    }

    // Icons (record icondata2): a count byte, then per icon an int id, a short length and the PNG.
    public static void load(byte[] data) {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        // An IOException, for example from a truncated record, ends loading silently. Icons
        // registered before it stay.
        try {
            // The count is signed, so a first byte above 127 gives a negative count and loads
            // nothing.
            int count = in.readByte();
            for (int i = 0; i < count; i++) {
                int id = in.readInt();
                byte[] png = new byte[in.readShort()];
                in.readFully(png);
                IconCache.register(new CachedImage(Image.createImage(png, 0, png.length), id));
            }
        } catch (IOException e) {
        }
    }

    public final void update() {
        if (this.delay > 0) this.delay--;
        // The loops run from the end, so removing an element during its own update does not shift
        // elements not yet visited.
        for (int i = UpgradeScreen.troopers.size() - 1; i >= 0; i--) ((Trooper) UpgradeScreen.troopers.elementAt(i)).advance();
        for (int i = Spawn.particles.size() - 1; i >= 0; i--) ((Spawn) Spawn.particles.elementAt(i)).update();
        for (int i = EffectManager.effects.size() - 1; i >= 0; i--) {
            // Every effect is treated as a TileBackground.
            TileBackground band = (TileBackground) EffectManager.effects.elementAt(i);
            // Every 20th frame, each band's scrollSpeed drops by one.
            if (GameCanvas.frameCount % 20 == 0) band.scrollSpeed--;
            band.update();
        }
        for (int i = UpgradeScreen.instance.floatingLabels.size() - 1; i >= 0; i--) ((FloatingTextLabel) UpgradeScreen.instance.floatingLabels.elementAt(i)).tick();
        // A state of 2 is a shake requested elsewhere. It is cleared and starts the same 10-frame
        // shake.
        if (ShakeOffset.state == 2) {
            ShakeOffset.state = 0;
            this.shake = 10;
        }
        if (this.shake > 0) this.shake--;
        // While shaking, both offsets come from MathUtil.randomInt(4). Otherwise they are 0.
        ShakeOffset.x = this.shake > 0 ? MathUtil.randomInt(4) : 0;
        ShakeOffset.y = this.shake > 0 ? MathUtil.randomInt(4) : 0;
    }

    public final void handleInput() {
        if (this.mode == 0) {
            this.current = listInput(this.current, this.entries.size());
            // The level follows the cursor, so starting uses the stage that is highlighted.
            if (this.entries.size() > 0) this.selectedLevel = ((PlayerInfo) this.entries.elementAt(this.current)).stage;
        } else if (this.mode == 1) {
            int usable = this.itemSlots.length;
            // Adding usable - 1 keeps the remainder non-negative. For example, from slot 0 with 3
            // slots, left gives (0 + 2) % 3 = 2.
            if (GameCanvas.keysPressed[4]) this.slot = (this.slot + usable - 1) % usable;
            if (GameCanvas.keysPressed[6]) this.slot = (this.slot + 1) % usable;
            // Up and down move through the consumable catalogue, and activeEntry follows the
            // cursor. With an empty catalogue, both stay unchanged.
            if (ConfigData.items.size() > 0) {
                this.cell = listInput(this.cell, ConfigData.items.size());
                activeEntry = (ItemConfig) ConfigData.items.elementAt(this.cell);
            }
        }
        super.handleInput();
    }

    // Opens the item bar (mode 1) or the chat (mode 3) from the battle.
    final void openItems() {
        this.mode = 1;
        this.leftCommand = null;
        this.centerCommand = new MenuItem(Strings.okLabel(), new ItemSelectAction(this));
        this.rightCommand = new MenuItem(Strings.cancelText(), new ApplyDefaultsAltAction(this.player));
    }

    final void openChat() {
        this.mode = 3;
        // Marks the chat as open and clears the previous text.
        this.chatState = 0;
        chatInput.setText("");
        this.leftCommand = new MenuItem(Strings.sendLabel(), new SendChatAction(this));
        this.centerCommand = chatInput.menuItem;
        this.rightCommand = new MenuItem(Strings.cancelText(), new ApplyDefaultsAction(new ResetHandler(this.player)));
    }

    public final void paint(Graphics g) {
        // Resets any clip left by earlier drawing, so the whole screen is painted.
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        if (this.mode == 0) {
            String[] rows = new String[this.entries.size()];
            for (int i = 0; i < rows.length; i++) {
                PlayerInfo stage = (PlayerInfo) this.entries.elementAt(i);
                rows[i] = stage.title + " - " + stage.stage * 100 + Strings.currencyUnit() + (stage.active ? " (" + Strings.playingLabel() + ")" : "");
            }
            drawList(g, Strings.stageLabel(), rows, this.current);
            super.paint(g);
            return;
        }
        Background.draw(g);
        Overlay.draw(g);
        g.setColor(0x6b4f2a);
        // For each pixel column, scans down in 2 px steps to the first occupied point of the item
        // table, then fills from there to the bottom. A column with nothing in it ends at
        // screenHeight and fills no height.
        for (int x = 0; x < GameCanvas.screenWidth; x++) {
            int y = 0;
            while (y < GameCanvas.screenHeight && !UpgradeScreen.itemTable.isOccupied(x, y)) y += 2;
            g.fillRect(x + ShakeOffset.x, y + ShakeOffset.y, 1, GameCanvas.screenHeight - y);
        }
        for (int i = 0; i < EffectManager.effects.size(); i++) ((TileBackground) EffectManager.effects.elementAt(i)).paint(g);
        g.setColor(0xc0392b);
        for (int i = 0; i < UpgradeScreen.troopers.size(); i++) {
            Trooper crate = (Trooper) UpgradeScreen.troopers.elementAt(i);
            // Each crate is 14x12, centred on row, with its bottom edge at depth, and shifted by
            // the shake.
            g.fillRect(crate.row - 7 + ShakeOffset.x, crate.depth - 12 + ShakeOffset.y, 14, 12);
        }
        for (int i = 0; i < Spawn.particles.size(); i++) ((Spawn) Spawn.particles.elementAt(i)).paint(g);
        for (int i = 0; i < UpgradeScreen.instance.floatingLabels.size(); i++) ((FloatingTextLabel) UpgradeScreen.instance.floatingLabels.elementAt(i)).draw(g);
        for (int i = 0; i < this.chat.size(); i++) TextRenderer.defaultFont.drawString(g, (String) this.chat.elementAt(i), 4, 4 + i * TextRenderer.defaultFont.getHeight(), 0);
        // The slot bar sits 24 px above the command bar.
        int barY = GameCanvas.screenHeight - barHeight - 24;
        for (int i = 0; i < this.itemSlots.length; i++) {
            g.setColor(this.mode == 1 && i == this.slot ? 0xffdb49 : 0x1a3858);
            // With three slots, the 22 px squares have left edges at centerX - 36, centerX - 12
            // and centerX + 12.
            g.fillRect(GameCanvas.centerX - 36 + i * 24, barY, 22, 22);
            ItemConfig type = this.itemSlots[i] > 0 ? ConfigData.getItem(this.itemSlots[i]) : null;
            // A locked slot shows x, an empty slot shows nothing, and a filled slot shows the
            // first letter of its item.
            TextRenderer.countFont.drawString(g, this.itemSlots[i] == -1 ? "x" : type == null ? "" : type.name.substring(0, 1), GameCanvas.centerX - 25 + i * 24, barY + 4, 2);
        }
        if (this.mode == 1 && activeEntry != null) TextRenderer.font.drawString(g, "< " + activeEntry.name + " (" + activeEntry.quantity + ") >", GameCanvas.centerX, barY - TextRenderer.font.getHeight() - 2, 2);
        if (this.mode == 3) chatInput.paint(g, 4, barY - 30, GameCanvas.screenWidth - 8, true);
        super.paint(g);
    }
}
