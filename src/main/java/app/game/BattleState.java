/*
 * Runs the battle as a mode switch. showStages sets up mode 0. start clears the shared sprite,
 * toast and animation lists and spawns crates for mode 2. openItems and openChat swap in their own
 * soft keys. Each update advances crates, particles, bands and toasts, and turns a shake counter
 * into random offsets. paint draws either the stage list or the layered field. Much of the state
 * lives in statics of UpgradeScreen, Stage, Particle, Offsets and Cart, so other classes see and
 * change it.
 */
package app.game;

import app.selnoVo.MainCanvas;
import app.selnoVo.TerrainMidlet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

/**
 * The battle scene. Mode 0 lists the room's stages (GameState, active while played); starting one
 * (StartStageAction) costs gold. Mode 2 is the battle: falling crates (Sprite) land on the terrain and
 * burst, a light band (ScrollingBand) and floating texts (Toast) play, the item bar (mode 1) and the
 * chat (mode 3) take over the soft keys until they give them back.
 */
public final class BattleState extends Scene {
    public static BattleState instance;
    public static Image bgImage;
    public static Image[] iconImages = new Image[4];
    // Where leaving the battle goes.
    public static GameMenu controller;
    // The stage kind of the area the room is in.
    public static int stageIndex;
    // The consumable chosen in the item bar.
    public static ItemType selectedCell;
    /**
     * One static field is reused by every chat; openChat clears its text.
     */
    public static InputField chatInput = new InputField(Strings.chatLabel(), TextField.ANY);
    // The item bar: a type id a slot, 0 empty, -1 locked.
    public byte[] itemSlots = {0, 0, -1};
    /**
     * Counts down by one each update and stops at zero.
     */
    public int delay;
    public Vector entries = new Vector();
    public int selectedLevel;
    public int mode;
    public Panel menu = new Panel();
    public MenuItem savedCenterCommand;
    public MenuItem savedLeftCommand;
    /**
     * Index into itemSlots, moved with the left and right keys and wrapping at both ends.
     */
    private int slot;
    /**
     * Index into Cart.items, chosen in the item bar.
     */
    private int cell;
    private boolean itemsAllowed = true;
    /**
     * 0 while the chat is open, 1 otherwise.
     */
    private int chatState = 1;
    /**
     * Selected row of the stage list; start uses it to mark that stage active.
     */
    private int current;
    /**
     * Frames of screen shake left, set to 10 by a crate burst or by a shake request in
     * Offsets.state.
     */
    private int shake;
    /**
     * The last five chat lines, already prefixed with the sender's name.
     */
    private final Vector chat = new Vector();
    private final Player player = new Player(this);

    public BattleState() {
        // GameMenu.instance is read once here; if it is null at construction, controller stays
        // null.
        controller = GameMenu.instance;
        this.menu.backCommand = new MenuItem(Strings.leaveLabel(), new LeaveBattleAction());
        // These two commands are only built and stored here; the constructor does not install them
        // as soft keys.
        this.savedCenterCommand = new MenuItem(Strings.itemsLabel(), new Navigator(13));
        this.savedLeftCommand = new MenuItem(Strings.chatLabel(), new Navigator(12));
    }

    // The stage list of the room.
    public final void showStages(Vector stages) {
        // Keeps the caller's Vector itself, so later changes to it show up in the list.
        this.entries = stages;
        this.current = 0;
        this.mode = 0;
        this.leftCommand = new MenuItem(Strings.backLabel(), new StageListBackAction());
        this.centerCommand = new MenuItem(Strings.startLabel(), new StartStageAction(this));
        // The stage list has no right soft key.
        this.rightCommand = null;
        onEnter();
    }

    // The battle starts: one crate for each player in the room.
    public final void start(int level) {
        this.selectedLevel = level;
        this.mode = 2;
        // Only the host has opened the stage list.
        if (this.current < this.entries.size()) ((GameState) this.entries.elementAt(this.current)).active = true;
        UpgradeScreen.sprites.removeAllElements();
        UpgradeScreen.instance.toasts.removeAllElements();
        Stage.animations.removeAllElements();
        // Rebuilds a flat ground at the current screen size; at graphic level 2 the terrain is not
        // regenerated, so it stays flat.
        Terrain.reset();
        if (UpgradeScreen.graphicLevel != 2) UpgradeScreen.terrain.regenerate();
        // An empty room still gets one crate.
        int players = Math.max(1, RoomScreen.instance.records.size());
        for (int i = 0; i < players; i++) {
            // Spaces the crates evenly across the screen: with a width of 240 and 3 players, they
            // start at x 60, 120 and 180, all at y 30.
            Sprite crate = new Sprite(i, MainCanvas.screenWidth * (i + 1) / (players + 1), 30);
            // Pending crates are skipped by finishItemSelection until they stop being pending.
            crate.pending = true;
            UpgradeScreen.sprites.addElement(crate);
        }
        Stage.animations.addElement(new ScrollingBand(MainCanvas.centerX));
        new ApplyStateAction(this.player).run();
        onEnter();
    }

    static int selectedSlot(BattleState b) {
        return b.slot;
    }

    static boolean canUseItems(BattleState b) {
        return b.itemsAllowed;
    }

    // Leaves the item bar; an item put in a slot bursts a landed crate.
    static void finishItemSelection(BattleState b, boolean cancelled) {
        if (!cancelled) {
            // Scans for the first crate that is neither pending nor moving, sets only that one
            // moving, and starts a 10-frame shake.
            for (int i = 0; i < UpgradeScreen.sprites.size(); i++) {
                Sprite crate = (Sprite) UpgradeScreen.sprites.elementAt(i);
                if (!crate.pending && !crate.moving) {
                    crate.moving = true;
                    b.shake = 10;
                    break;
                }
            }
            // A confirmed use needs selectedCell to be set, which item-bar input does only when
            // the catalogue is non-empty.
            Toast toast = new Toast(selectedCell.name, null);
            toast.visible = true;
            UpgradeScreen.instance.toasts.addElement(toast);
            selectedCell.usedCount++;
        }
        // Runs whether or not the selection was cancelled.
        new ApplyStateAction(b.player).run();
    }

    static int chatMode(BattleState b) {
        return b.chatState;
    }

    static void closeChat(BattleState b) {
        b.chatState = 1;
        new ResumeStateAction(new StateMachine(b.player)).run();
    }

    static int currentIndex(BattleState b) {
        return b.current;
    }

    // A stage costs 100 gold a level.
    static int requiredGold(BattleState b) {
        // Example: stage 3 costs 300. Needs at least one entry.
        return ((GameState) b.entries.elementAt(b.current)).stage * 100;
    }

    // Keeps the last five lines.
    public final void addChatLine(int senderId, String text) {
        // The sender's name starts as the player's own name or the id as text. Any matching room
        // record overrides it, and the last match wins.
        String name = senderId == TerrainMidlet.myInfo.playerId ? TerrainMidlet.myInfo.name : String.valueOf(senderId);
        for (int i = 0; i < RoomScreen.instance.records.size(); i++) {
            RoomPlayer r = (RoomPlayer) RoomScreen.instance.records.elementAt(i);
            if (r.id == senderId) name = r.name;
        }
        this.chat.addElement(name + ": " + text);
        // Drops the oldest line once a sixth arrives.
        if (this.chat.size() > 5) this.chat.removeElementAt(0);
    }

    // Icons (record icondata2): a count byte, then per icon an int id, a short length and the PNG.
    public static void loadIcons(byte[] data) {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        try {
            // A readByte count above 127 reads as negative, so no icons are read.
            int count = in.readByte();
            for (int i = 0; i < count; i++) {
                int id = in.readInt();
                byte[] png = new byte[in.readShort()];
                in.readFully(png);
                ImageRegistry.register(new IconEntry(Image.createImage(png, 0, png.length), id));
            }
        } catch (IOException e) {
        }
    }

    public final void update() {
        if (this.delay > 0) this.delay--;
        // Walks backwards so that an element removing itself during update does not cause the next
        // one to be skipped.
        for (int i = UpgradeScreen.sprites.size() - 1; i >= 0; i--) ((Sprite) UpgradeScreen.sprites.elementAt(i)).update();
        for (int i = Particle.particles.size() - 1; i >= 0; i--) ((Particle) Particle.particles.elementAt(i)).update();
        for (int i = Stage.animations.size() - 1; i >= 0; i--) {
            ScrollingBand band = (ScrollingBand) Stage.animations.elementAt(i);
            // A band's timeLeft drops once every 20 frames.
            if (MainCanvas.frameCounter % 20 == 0) band.timeLeft--;
            band.run();
        }
        for (int i = UpgradeScreen.instance.toasts.size() - 1; i >= 0; i--) ((Toast) UpgradeScreen.instance.toasts.elementAt(i)).update();
        // Consumes a shake request from elsewhere by resetting the state to 0.
        if (Offsets.state == 2) {
            Offsets.state = 0;
            this.shake = 10;
        }
        // Because the decrement comes before the check, setting shake to 10 gives 9 shaken frames;
        // after that the offsets return to zero.
        if (this.shake > 0) this.shake--;
        Offsets.offsetX = this.shake > 0 ? GameUtil.randomInt(4) : 0;
        Offsets.offsetY = this.shake > 0 ? GameUtil.randomInt(4) : 0;
    }

    public final void processInput() {
        if (this.mode == 0) {
            this.current = listInput(this.current, this.entries.size());
            // Keeps selectedLevel on the highlighted stage's level while the list is shown.
            if (this.entries.size() > 0) this.selectedLevel = ((GameState) this.entries.elementAt(this.current)).stage;
        } else if (this.mode == 1) {
            int usable = this.itemSlots.length;
            // Wraps the slot: with 3 slots, going left from slot 0 gives (0 + 3 - 1) % 3 = 2.
            if (MainCanvas.keyDown[4]) this.slot = (this.slot + usable - 1) % usable;
            if (MainCanvas.keyDown[6]) this.slot = (this.slot + 1) % usable;
            // selectedCell is refreshed on every input frame of the item bar, but only when the
            // catalogue has entries.
            if (Cart.items.size() > 0) {
                this.cell = listInput(this.cell, Cart.items.size());
                selectedCell = (ItemType) Cart.items.elementAt(this.cell);
            }
        }
        super.processInput();
    }

    // Opens the item bar (mode 1) or the chat (mode 3) from the battle.
    final void openItems() {
        this.mode = 1;
        // The item bar has no left soft key; cancel runs ApplyStateAction.
        this.leftCommand = null;
        this.centerCommand = new MenuItem(Strings.okLabel(), new ItemSelectAction(this));
        this.rightCommand = new MenuItem(Strings.cancelLabel(), new ApplyStateAction(this.player));
    }

    final void openChat() {
        this.mode = 3;
        // Marks the chat as open for chatMode.
        this.chatState = 0;
        chatInput.setText("");
        this.leftCommand = new MenuItem(Strings.sendLabel(), new SubmitTextAction(this));
        this.centerCommand = chatInput.menuItem;
        this.rightCommand = new MenuItem(Strings.cancelLabel(), new ResumeStateAction(new StateMachine(this.player)));
    }

    public final void paint(Graphics g) {
        // Resets the clip to the full screen before either view is drawn.
        g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        if (this.mode == 0) {
            String[] rows = new String[this.entries.size()];
            for (int i = 0; i < rows.length; i++) {
                GameState stage = (GameState) this.entries.elementAt(i);
                // Example row for a level-2 stage: its title, " - 200", the currency unit, and the
                // playing label if the stage is active.
                rows[i] = stage.title + " - " + stage.stage * 100 + Strings.currencyUnit() + (stage.active ? " (" + Strings.playingLabel() + ")" : "");
            }
            drawList(g, Strings.stageLabel(), rows, this.current);
            super.paint(g);
            return;
        }
        Backdrop.draw(g);
        Sky.draw(g);
        g.setColor(0x6b4f2a);
        // For each column, steps down 2 pixels at a time until the ground is blocked, then fills
        // from there to the bottom, so edges land on even rows.
        for (int x = 0; x < MainCanvas.screenWidth; x++) {
            int y = 0;
            while (y < MainCanvas.screenHeight && !Terrain.isBlocked(x, y)) y += 2;
            g.fillRect(x + Offsets.offsetX, y + Offsets.offsetY, 1, MainCanvas.screenHeight - y);
        }
        for (int i = 0; i < Stage.animations.size(); i++) ((ScrollingBand) Stage.animations.elementAt(i)).paint(g);
        g.setColor(0xc0392b);
        for (int i = 0; i < UpgradeScreen.sprites.size(); i++) {
            Sprite crate = (Sprite) UpgradeScreen.sprites.elementAt(i);
            // Each crate is a 14 by 12 box, centered on x with its bottom edge at y.
            g.fillRect(crate.x - 7 + Offsets.offsetX, crate.y - 12 + Offsets.offsetY, 14, 12);
        }
        for (int i = 0; i < Particle.particles.size(); i++) ((Particle) Particle.particles.elementAt(i)).paint(g);
        for (int i = 0; i < UpgradeScreen.instance.toasts.size(); i++) ((Toast) UpgradeScreen.instance.toasts.elementAt(i)).paint(g);
        for (int i = 0; i < this.chat.size(); i++) Fonts.small.drawString(g, (String) this.chat.elementAt(i), 4, 4 + i * Fonts.small.getHeight(), 0);
        // The item bar sits 24 pixels above the soft-key bar.
        int barY = MainCanvas.screenHeight - softBarHeight - 24;
        for (int i = 0; i < this.itemSlots.length; i++) {
            g.setColor(this.mode == 1 && i == this.slot ? 0xffdb49 : 0x1a3858);
            // Slots are 22 pixels wide on a 24-pixel pitch starting 36 left of center, so three
            // slots span centerX-36 to centerX+34.
            g.fillRect(MainCanvas.centerX - 36 + i * 24, barY, 22, 22);
            ItemType type = this.itemSlots[i] > 0 ? Cart.getItemType(this.itemSlots[i]) : null;
            // Shows "x" for a locked slot, the first letter of the type's name for a known id, and
            // nothing for an empty slot or an unknown id.
            Fonts.countFont.drawString(g, this.itemSlots[i] == -1 ? "x" : type == null ? "" : type.name.substring(0, 1), MainCanvas.centerX - 25 + i * 24, barY + 4, 2);
        }
        if (this.mode == 1 && selectedCell != null) Fonts.font.drawString(g, "< " + selectedCell.name + " (" + selectedCell.count + ") >", MainCanvas.centerX, barY - Fonts.font.getHeight() - 2, 2);
        if (this.mode == 3) chatInput.paint(g, 4, barY - 30, MainCanvas.screenWidth - 8, true);
        super.paint(g);
    }
}
