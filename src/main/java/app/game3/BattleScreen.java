/*
 * Drives a room's stage list and its battle through one mode field that selects key handling and
 * painting. showStages enters mode 0. start enters mode 2: it empties the shared lists
 * Game.sprites, Game.instance.toasts and GiftBox.objects, resets the terrain and drops one crate
 * per player. onTick advances those lists and the shake that Settings.offsetX/offsetY carry into
 * painting. openItems and openChat replace the soft keys. finishItemSelection and closeChat end by
 * running ResumeBattleAction. The static methods taking a BattleScreen expose its private fields
 * to the actions in this package.
 */
package app.game3;

import game.cytaTro.MainCanvas;
import game.cytaTro.TerrainMidlet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

/**
 * The battle screen. Mode 0 lists the room's stages (PlayerInfo, rented while played); starting
 * one (StartStageAction) costs gold. Mode 2 is the battle: falling crates (MovingSprite) land on
 * the terrain and burst, a light band (TiledBackground) and floating texts (Toast) play, the item
 * bar (mode 1) and the chat (mode 3) take over the soft keys until they give them back.
 */
public final class BattleScreen extends Menu {
    public static BattleScreen instance;
    public static Image tileImage;
    public static Image[] icons = new Image[4];
    // The stage kind of the area the room is in.
    public static int selectedLevel;
    // The consumable chosen in the item bar.
    public static Consumable selectedItem;
    public static FormField chatField = new FormField(Strings.chatLabel(), TextField.ANY);
    // The item bar: a type id a slot, 0 empty, -1 locked.
    public byte[] itemSlots = {0, 0, -1};
    /**
     * Lowered by one each onTick and never below zero.
     */
    public int waitTicks;
    public Vector entries = new Vector();
    /**
     * In mode 0 it follows the stage of the highlighted entry; start overwrites it with the level
     * passed in.
     */
    public int rentItem;
    public int mode;
    public MenuOwner menu = new MenuOwner();
    /**
     * Built once in the constructor (items to navigation 13, chat to navigation 12) and not put on
     * the soft keys by this class.
     */
    public MenuItem savedCenterCommand;
    public MenuItem savedLeftCommand;
    private int slot;
    private int cell;
    private boolean itemsAllowed = true;
    /**
     * 1 while the chat is closed; openChat sets 0 and closeChat sets 1 again.
     */
    private int chatState = 1;
    /**
     * Index of the highlighted stage in entries.
     */
    private int current;
    /**
     * Ticks of shake left; 10 is set on a burst or when Settings.state reaches 2.
     */
    private int shake;
    /**
     * Holds at most five formatted lines, oldest first.
     */
    private final Vector chat = new Vector();

    public BattleScreen() {
        this.menu.backCommand = new MenuItem(Strings.leaveLabel(), new CloseAction());
        this.savedCenterCommand = new MenuItem(Strings.itemsLabel(), new NavigateAction(13));
        this.savedLeftCommand = new MenuItem(Strings.chatLabel(), new NavigateAction(12));
    }

    // The stage list of the room.
    public final void showStages(Vector stages) {
        // The vector passed in is kept itself, not copied, so later changes to it show in the
        // list.
        this.entries = stages;
        this.current = 0;
        this.mode = 0;
        this.leftCommand = new MenuItem(Strings.backLabel(), new NextAction());
        this.centerCommand = new MenuItem(Strings.startLabel(), new StartStageAction(this));
        // The right soft key is removed while the stage list is shown.
        this.rightCommand = null;
        onShow();
    }

    // The battle starts: one crate for each player in the room.
    public final void start(int level) {
        this.rentItem = level;
        this.mode = 2;
        // Only the host has opened the stage list.
        if (this.current < this.entries.size()) ((PlayerInfo) this.entries.elementAt(this.current)).rented = true;
        // Clearing the shared lists first keeps crates, texts and bands of an earlier battle from
        // carrying over.
        Game.sprites.removeAllElements();
        Game.instance.toasts.removeAllElements();
        GiftBox.objects.removeAllElements();
        Terrain.reset();
        // The map is reloaded only when the graphic level is not 2.
        if (Game.graphicLevel != 2) Game.map.reload();
        // At least one crate is dropped even when the room list is empty.
        int players = Math.max(1, RoomScreen.instance.items.size());
        for (int i = 0; i < players; i++) {
            // Crates are spread evenly across the width at y 30; for example 3 players on a
            // 240-pixel screen give x = 60, 120 and 180.
            MovingSprite crate = new MovingSprite(i, MainCanvas.screenWidth * (i + 1) / (players + 1), 30);
            // Set while falling; finishItemSelection only bursts crates whose flag has gone false,
            // that is, landed ones.
            crate.moveRequested = true;
            Game.sprites.addElement(crate);
        }
        GiftBox.objects.addElement(new TiledBackground(MainCanvas.halfWidth));
        // Runs ResumeBattleAction at once, the same step closeChat and finishItemSelection end
        // with.
        new ResumeBattleAction(this).perform();
        onShow();
    }

    static int selectedSlot(BattleScreen r) {
        return r.slot;
    }

    static boolean canUseItems(BattleScreen r) {
        return r.itemsAllowed;
    }

    // Leaves the item bar; an item put in a slot bursts a landed crate.
    static void finishItemSelection(BattleScreen r, boolean cancelled) {
        // A cancelled selection skips the burst, the toast and the use count and only resumes.
        if (!cancelled) {
            for (int i = 0; i < Game.sprites.size(); i++) {
                MovingSprite crate = (MovingSprite) Game.sprites.elementAt(i);
                // Only the first crate that has landed and is not yet finished bursts; the break
                // limits one use to one crate.
                if (!crate.moveRequested && !crate.finished) {
                    crate.finished = true;
                    r.shake = 10;
                    break;
                }
            }
            // Relies on selectedItem having been set by onKey in mode 1, which happens only when
            // Shop.items is not empty.
            Toast toast = new Toast(selectedItem.name, null);
            toast.visible = true;
            Game.instance.toasts.addElement(toast);
            // Counts each confirmed use of this consumable.
            selectedItem.usedCount++;
        }
        new ResumeBattleAction(r).perform();
    }

    static int chatMode(BattleScreen r) {
        return r.chatState;
    }

    static void closeChat(BattleScreen r) {
        r.chatState = 1;
        new ResumeBattleAction(r).perform();
    }

    static int selectedIndex(BattleScreen r) {
        return r.current;
    }

    // A stage costs 100 gold a level.
    static int rentCost(BattleScreen r) {
        // Stage 3 costs 3 × 100 = 300 gold; onPaint shows the same product in each row.
        return ((PlayerInfo) r.entries.elementAt(r.current)).stage * 100;
    }

    // Keeps the last five lines.
    public final void addChatLine(int senderId, String text) {
        // The name falls back to the player's own name or the sender id as text. A matching room
        // player overrides it, and the last match wins.
        String name = senderId == TerrainMidlet.myInfo.playerId ? TerrainMidlet.myInfo.name : String.valueOf(senderId);
        for (int i = 0; i < RoomScreen.instance.items.size(); i++) {
            RoomPlayer r = (RoomPlayer) RoomScreen.instance.items.elementAt(i);
            if (r.id == senderId) name = r.name;
        }
        this.chat.addElement(name + ": " + text);
        // Adding a sixth line drops the oldest, so the chat never holds more than five.
        if (this.chat.size() > 5) this.chat.removeElementAt(0);
    }

    // Icons (record icondata2): a count byte, then per icon an int id, a short length and the PNG.
    public static void loadIcons(byte[] data) {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        // A truncated record ends the loop through the caught IOException, and the icons added
        // before it remain.
        try {
            // The count is a signed byte, so values above 127 read as negative and no icon is
            // loaded.
            int count = in.readByte();
            for (int i = 0; i < count; i++) {
                int id = in.readInt();
                byte[] png = new byte[in.readShort()];
                in.readFully(png);
                ImageCache.add(new ImageEntry(Image.createImage(png, 0, png.length), id));
            }
        } catch (IOException e) {
        }
    }

    public final void onTick() {
        if (this.waitTicks > 0) this.waitTicks--;
        // Every list is walked from its end, so an element that removes itself during update does
        // not make the loop skip its neighbour.
        for (int i = Game.sprites.size() - 1; i >= 0; i--) ((MovingSprite) Game.sprites.elementAt(i)).update();
        for (int i = Effect.effects.size() - 1; i >= 0; i--) ((Effect) Effect.effects.elementAt(i)).update();
        for (int i = GiftBox.objects.size() - 1; i >= 0; i--) {
            TiledBackground band = (TiledBackground) GiftBox.objects.elementAt(i);
            // A band loses one life every 20 frames, so life 5 lasts about 100 frames.
            if (MainCanvas.frameCounter % 20 == 0) band.life--;
            band.tick();
        }
        for (int i = Game.instance.toasts.size() - 1; i >= 0; i--) ((Toast) Game.instance.toasts.elementAt(i)).update();
        // State 2 starts a 10-tick shake and is reset to 0, so one signal shakes once.
        if (Settings.state == 2) {
            Settings.state = 0;
            this.shake = 10;
        }
        if (this.shake > 0) this.shake--;
        // While shake lasts both offsets take random values; once it reaches zero they return to
        // 0, so painting is unshifted.
        Settings.offsetX = this.shake > 0 ? MathUtil.randomInt(4) : 0;
        Settings.offsetY = this.shake > 0 ? MathUtil.randomInt(4) : 0;
    }

    public final void onKey() {
        if (this.mode == 0) {
            this.current = listInput(this.current, this.entries.size());
            // Keeps rentItem equal to the highlighted stage's level as the selection moves.
            if (this.entries.size() > 0) this.rentItem = ((PlayerInfo) this.entries.elementAt(this.current)).stage;
        } else if (this.mode == 1) {
            int usable = this.itemSlots.length;
            // Adding usable before the modulo keeps the index non-negative: from slot 0 stepping
            // back gives (0 + 3 − 1) % 3 = 2. The locked slot is included in the cycle.
            if (MainCanvas.keyDown[4]) this.slot = (this.slot + usable - 1) % usable;
            if (MainCanvas.keyDown[6]) this.slot = (this.slot + 1) % usable;
            // With no consumables the cell is not moved and selectedItem keeps its earlier value.
            if (Shop.items.size() > 0) {
                this.cell = listInput(this.cell, Shop.items.size());
                selectedItem = (Consumable) Shop.items.elementAt(this.cell);
            }
        }
        super.onKey();
    }

    // Opens the item bar (mode 1) or the chat (mode 3) from the battle.
    final void openItems() {
        this.mode = 1;
        // The left soft key is removed while the item bar is open.
        this.leftCommand = null;
        this.centerCommand = new MenuItem(Strings.okLabel(), new SelectSlotAction(this));
        this.rightCommand = new MenuItem(Strings.cancelText(), new ResumeBattleAction(this));
    }

    final void openChat() {
        this.mode = 3;
        this.chatState = 0;
        // Each opening starts with an empty text.
        chatField.setText("");
        this.leftCommand = new MenuItem(Strings.sendLabel(), new SendChatAction(this));
        // The center key is the chat field's own submit command.
        this.centerCommand = chatField.submitCommand;
        this.rightCommand = new MenuItem(Strings.cancelText(), new ResumeBattleAction(this));
    }

    public final void onPaint(Graphics g) {
        // Resets any clip left by earlier drawing so the whole screen can be painted.
        g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        if (this.mode == 0) {
            String[] rows = new String[this.entries.size()];
            for (int i = 0; i < rows.length; i++) {
                PlayerInfo stage = (PlayerInfo) this.entries.elementAt(i);
                rows[i] = stage.title + " - " + stage.stage * 100 + Strings.goldUnit() + (stage.rented ? " (" + Strings.playingLabel() + ")" : "");
            }
            drawList(g, Strings.stageLabel(), rows, this.current);
            super.onPaint(g);
            // In mode 0 only the list is drawn; the battle layers below are skipped.
            return;
        }
        Background.draw(g);
        Hud.draw(g);
        g.setColor(0x6b4f2a);
        for (int x = 0; x < MainCanvas.screenWidth; x++) {
            int y = 0;
            while (y < MainCanvas.screenHeight && !Terrain.isSolid(x, y)) y += 2;
            g.fillRect(x + Settings.offsetX, y + Settings.offsetY, 1, MainCanvas.screenHeight - y);
        }
        for (int i = 0; i < GiftBox.objects.size(); i++) ((TiledBackground) GiftBox.objects.elementAt(i)).paint(g);
        g.setColor(0xc0392b);
        for (int i = 0; i < Game.sprites.size(); i++) {
            MovingSprite crate = (MovingSprite) Game.sprites.elementAt(i);
            // A crate is a 14 by 12 box whose bottom edge is at crate.y and which is centred on
            // crate.x, moved by the shake offsets.
            g.fillRect(crate.x - 7 + Settings.offsetX, crate.y - 12 + Settings.offsetY, 14, 12);
        }
        for (int i = 0; i < Effect.effects.size(); i++) ((Effect) Effect.effects.elementAt(i)).paint(g);
        for (int i = 0; i < Game.instance.toasts.size(); i++) ((Toast) Game.instance.toasts.elementAt(i)).paint(g);
        // Chat lines stack from the top-left corner, one font height apart.
        for (int i = 0; i < this.chat.size(); i++) Fonts.font.drawString(g, (String) this.chat.elementAt(i), 4, 4 + i * Fonts.font.getHeight(), 0);
        // The item bar sits 24 pixels above the footer.
        int barY = MainCanvas.screenHeight - footerHeight - 24;
        for (int i = 0; i < this.itemSlots.length; i++) {
            // The active slot is highlighted only while the item bar is open.
            g.setColor(this.mode == 1 && i == this.slot ? 0xffdb49 : 0x1a3858);
            // Slots are 22 wide and 24 apart starting 36 left of centre, so the three span from
            // halfWidth − 36 to halfWidth + 34.
            g.fillRect(MainCanvas.halfWidth - 36 + i * 24, barY, 22, 22);
            Consumable type = this.itemSlots[i] > 0 ? Shop.getItemType(this.itemSlots[i]) : null;
            // A slot holding −1 shows "x", 0 shows nothing, and a positive id shows the first
            // letter of its type's name. The text is centred at halfWidth − 25 + i × 24, the
            // middle of each slot.
            Fonts.stackFont.drawString(g, this.itemSlots[i] == -1 ? "x" : type == null ? "" : type.name.substring(0, 1), MainCanvas.halfWidth - 25 + i * 24, barY + 4, 2);
        }
        // The chosen consumable and its count are shown between arrows just above the bar.
        if (this.mode == 1 && selectedItem != null) Fonts.menuFont.drawString(g, "< " + selectedItem.name + " (" + selectedItem.count + ") >", MainCanvas.halfWidth, barY - Fonts.menuFont.getHeight() - 2, 2);
        // The chat field is drawn 30 pixels above the item bar, inset 4 pixels from each side.
        if (this.mode == 3) chatField.paint(g, 4, barY - 30, MainCanvas.screenWidth - 8, true);
        super.onPaint(g);
    }
}
