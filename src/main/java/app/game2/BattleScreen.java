/*
 * Runs the room's battle screen, switched by viewMode: 0 is the stage list, 2 the battle, 1 the
 * item bar and 3 the chat input. showStages and start choose the mode and soft keys, then call
 * show. update advances the shared units, particles, bands and floating texts every frame and
 * turns ScreenShake.phase 2 into ten frames of jitter, which paint adds to the ground and the
 * crates. The static helpers let the action classes read the slot, item permission, chat state and
 * selection. finishItemSelection and hideChatInput hand the soft keys back through
 * RestoreStateAction or ApplyStateAction.
 */
package app.game2;

import app.cytaTro.GameCanvas;
import app.cytaTro.TerrainMidlet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

/**
 * The battle scene. Mode 0 lists the room's stages (PlayerInfo, owned while played); starting one
 * (RenewItemCommand) costs gold. Mode 2 is the battle: falling crates (Unit) land on the ground and
 * burst, a light band (ParticleLayer) and floating texts (Tooltip) play, the item bar (mode 1) and
 * the chat (mode 3) take over the soft keys until they give them back.
 */
public final class BattleScreen extends Dialog {
    public static BattleScreen instance;
    public static Image tileImage;
    public static Image[] hudImages = new Image[4];
    // The consumable chosen in the item bar.
    public static ItemInfo activeItem;
    public static InputField chatField = new InputField(Strings.chatLabel(), TextField.ANY);
    // The item bar: a type a slot, 0 empty, -1 locked.
    public byte[] itemSlots = {0, 0, -1};
    /**
     * update lowers this by one each frame until it reaches zero.
     */
    public int cooldown;
    public Vector items = new Vector();
    /**
     * In mode 0 this follows the selected stage's number; start overwrites it with the level it is
     * given.
     */
    public int renewTarget;
    public int viewMode;
    public ExchangePanel detailView = new ExchangePanel();
    public MenuItem selectCommand;
    public MenuItem primaryCommand;
    /**
     * The highlighted item-bar slot, which wraps around at both ends.
     */
    private int slot;
    /**
     * An index into ItemCatalog.items, not into itemSlots.
     */
    private int cell;
    private boolean itemsAllowed = true;
    /**
     * 0 while the chat input is open, 1 otherwise.
     */
    private int chatState = 1;
    private int current;
    /**
     * Frames of jitter left; while it is positive, update draws new random offsets.
     */
    private int shake;
    private final Vector chat = new Vector();
    private final DetailMenuCommand player = new DetailMenuCommand(this);

    public BattleScreen() {
        this.detailView.closeCommand = new MenuItem(Strings.leaveLabel(), new CloseAction());
        this.selectCommand = new MenuItem(Strings.itemsLabel(), new GameScreenActions(13));
        this.primaryCommand = new MenuItem(Strings.chatLabel(), new GameScreenActions(12));
    }

    // Leaving the battle: back home.
    public final void close() {
        HomeScreen.instance.reload();
    }

    // The stage list of the room.
    public final void showStages(Vector stages) {
        this.items = stages;
        // Resetting the index to 0 keeps it inside a new list that may be shorter than the last
        // one.
        this.current = 0;
        this.viewMode = 0;
        this.leftCommand = new MenuItem(Strings.backLabel(), new BackAction());
        this.middleCommand = new MenuItem(Strings.startLabel(), new RenewItemCommand(this));
        // A null right command leaves the right soft key empty on the stage list.
        this.rightCommand = null;
        show();
    }

    // The battle starts: one crate for each player in the room.
    public final void start(int level) {
        this.renewTarget = level;
        this.viewMode = 2;
        // Only the host has opened the stage list.
        if (this.current < this.items.size()) ((PlayerInfo) this.items.elementAt(this.current)).owned = true;
        // Units, floating texts and bands are shared statics, so leftovers from the previous
        // battle are cleared before new ones are added.
        Assets.units.removeAllElements();
        Assets.instance.floatingTexts.removeAllElements();
        Effects.layers.removeAllElements();
        TileMap.reset();
        // Any level other than 2, including -1 while unset, rebuilds the tile map after the reset.
        if (Assets.graphicLevel != 2) Assets.tileMap.rebuild();
        // An empty room still gets one crate.
        int players = Math.max(1, RoomScreen.instance.entries.size());
        for (int i = 0; i < players; i++) {
            // Crates are spread evenly: with 3 players on a 240-wide screen, the second argument
            // is 60, 120 and 180.
            Unit crate = new Unit(i, GameCanvas.screenWidth * (i + 1) / (players + 1), 30);
            // Pending crates are skipped when finishItemSelection looks for a crate to burst.
            crate.pending = true;
            Assets.units.addElement(crate);
        }
        Effects.layers.addElement(new ParticleLayer(GameCanvas.halfWidth));
        new RestoreStateAction(this.player).run();
        show();
    }

    static int getSelectedSlot(BattleScreen b) {
        return b.slot;
    }

    static boolean canUseItems(BattleScreen b) {
        return b.itemsAllowed;
    }

    // Leaves the item bar; an item put in a slot bursts a landed crate.
    static void finishItemSelection(BattleScreen b, boolean cancelled) {
        // A cancelled selection skips the burst, the toast and the use count, but still restores
        // the soft keys below.
        if (!cancelled) {
            for (int i = 0; i < Assets.units.size(); i++) {
                Unit crate = (Unit) Assets.units.elementAt(i);
                // Only the first crate that is neither pending nor already moving is set moving,
                // because of the break.
                if (!crate.pending && !crate.moving) {
                    crate.moving = true;
                    b.shake = 10;
                    break;
                }
            }
            // The toast shows activeItem's name, so activeItem must be set before a confirmed
            // selection.
            Tooltip toast = new Tooltip(activeItem.name, null);
            toast.visible = true;
            Assets.instance.floatingTexts.addElement(toast);
            activeItem.usedCount++;
        }
        new RestoreStateAction(b.player).run();
    }

    static int getInputMode(BattleScreen b) {
        return b.chatState;
    }

    static void hideChatInput(BattleScreen b) {
        b.chatState = 1;
        new ApplyStateAction(new DetailCommand(b.player)).run();
    }

    static int selectedIndex(BattleScreen b) {
        return b.current;
    }

    // A stage costs 100 gold a level.
    static int requiredLevel(BattleScreen b) {
        // For example, a stage with number 3 costs 300; current must index an existing stage.
        return ((PlayerInfo) b.items.elementAt(b.current)).number * 100;
    }

    // Keeps the last five lines.
    public final void addChatMessage(String name, String text) {
        this.chat.addElement(name + ": " + text);
        // For example, the sixth message drops the oldest line, so the list never holds more than
        // five.
        if (this.chat.size() > 5) this.chat.removeElementAt(0);
    }

    // Icons (record icondata2): a count byte, then per icon an int id, a short length and the PNG.
    public static void load(byte[] data) {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        // A truncated record ends reading in the empty catch, and icons registered before the
        // error stay registered.
        try {
            // readByte is signed, so a count byte above 127 gives a negative count and no icons
            // are read.
            int count = in.readByte();
            for (int i = 0; i < count; i++) {
                int id = in.readInt();
                byte[] png = new byte[in.readShort()];
                in.readFully(png);
                ImageRegistry.register(new ImageEntry(Image.createImage(png, 0, png.length), id));
            }
        } catch (IOException e) {
        }
    }

    public final void update() {
        if (this.cooldown > 0) this.cooldown--;
        // Each list is walked from its end, so an element that removes itself during its update
        // does not make the loop skip the next one.
        for (int i = Assets.units.size() - 1; i >= 0; i--) ((Unit) Assets.units.elementAt(i)).update();
        for (int i = Effect.particles.size() - 1; i >= 0; i--) ((Effect) Effect.particles.elementAt(i)).update();
        for (int i = Effects.layers.size() - 1; i >= 0; i--) {
            ParticleLayer band = (ParticleLayer) Effects.layers.elementAt(i);
            // Every twentieth frame, each band's speed drops by one before it updates.
            if (GameCanvas.frameCounter % 20 == 0) band.speed--;
            band.update();
        }
        for (int i = Assets.instance.floatingTexts.size() - 1; i >= 0; i--) ((Tooltip) Assets.instance.floatingTexts.elementAt(i)).update();
        if (ScreenShake.phase == 2) {
            // Setting the phase back to 0 makes each phase-2 signal start exactly one ten-frame
            // shake.
            ScreenShake.phase = 0;
            this.shake = 10;
        }
        if (this.shake > 0) this.shake--;
        ScreenShake.offsetX = this.shake > 0 ? MathUtil.randomInt(4) : 0;
        ScreenShake.offsetY = this.shake > 0 ? MathUtil.randomInt(4) : 0;
    }

    public final void handleInput() {
        if (this.viewMode == 0) {
            this.current = listInput(this.current, this.items.size());
            // Moving through the list also keeps renewTarget equal to the highlighted stage's
            // number.
            if (this.items.size() > 0) this.renewTarget = ((PlayerInfo) this.items.elementAt(this.current)).number;
        } else if (this.viewMode == 1) {
            int usable = this.itemSlots.length;
            // Wraps around: with 3 slots, moving left from slot 0 gives (0 + 3 - 1) % 3 = 2.
            if (GameCanvas.keyHeld[4]) this.slot = (this.slot + usable - 1) % usable;
            if (GameCanvas.keyHeld[6]) this.slot = (this.slot + 1) % usable;
            // With an empty catalog, cell and activeItem are left as they were; modes 2 and 3 only
            // pass input to super.
            if (ItemCatalog.items.size() > 0) {
                this.cell = listInput(this.cell, ItemCatalog.items.size());
                activeItem = (ItemInfo) ItemCatalog.items.elementAt(this.cell);
            }
        }
        super.handleInput();
    }

    // Opens the item bar (mode 1) or the chat (mode 3) from the battle.
    final void openItems() {
        this.viewMode = 1;
        // The item bar leaves the left soft key empty; its cancel key runs the same restore as a
        // confirmed choice.
        this.leftCommand = null;
        this.middleCommand = new MenuItem(Strings.confirmLabel(), new SelectItemAction(this));
        this.rightCommand = new MenuItem(Strings.cancelLabel(), new RestoreStateAction(this.player));
    }

    final void openChat() {
        this.viewMode = 3;
        // Setting chatState to 0 and clearing the field makes each chat start empty.
        this.chatState = 0;
        chatField.setText("");
        this.leftCommand = new MenuItem(Strings.sendLabel(), new SendChatAction(this));
        this.middleCommand = chatField.command;
        this.rightCommand = new MenuItem(Strings.cancelLabel(), new ApplyStateAction(new DetailCommand(this.player)));
    }

    public final void paint(Graphics g) {
        // The clip is reset to the full screen so that drawing from elsewhere cannot cut off the
        // scene.
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        if (this.viewMode == 0) {
            String[] rows = new String[this.items.size()];
            for (int i = 0; i < rows.length; i++) {
                PlayerInfo stage = (PlayerInfo) this.items.elementAt(i);
                // For example, a stage numbered 2 reads title - 200 plus the currency suffix.
                rows[i] = stage.title + " - " + stage.number * 100 + Strings.currencySuffix() + (stage.owned ? " (" + Strings.playingLabel() + ")" : "");
            }
            drawList(g, Strings.stageLabel(), rows, this.current);
            super.paint(g);
            return;
        }
        Background.drawBackground(g);
        Sky.draw(g);
        g.setColor(0x6b4f2a);
        for (int x = 0; x < GameCanvas.screenWidth; x++) {
            int y = 0;
            while (y < GameCanvas.screenHeight && !TileMap.isBlocked(x, y)) y += 2;
            g.fillRect(x + ScreenShake.offsetX, y + ScreenShake.offsetY, 1, GameCanvas.screenHeight - y);
        }
        for (int i = 0; i < Effects.layers.size(); i++) ((ParticleLayer) Effects.layers.elementAt(i)).paint(g);
        g.setColor(0xc0392b);
        for (int i = 0; i < Assets.units.size(); i++) {
            Unit crate = (Unit) Assets.units.elementAt(i);
            // Each crate is a 14 by 12 box, centred across on unitY, with its bottom edge at
            // unitZ.
            g.fillRect(crate.unitY - 7 + ScreenShake.offsetX, crate.unitZ - 12 + ScreenShake.offsetY, 14, 12);
        }
        for (int i = 0; i < Effect.particles.size(); i++) ((Effect) Effect.particles.elementAt(i)).paint(g);
        for (int i = 0; i < Assets.instance.floatingTexts.size(); i++) ((Tooltip) Assets.instance.floatingTexts.elementAt(i)).draw(g);
        for (int i = 0; i < this.chat.size(); i++) Fonts.smallFont.drawString(g, (String) this.chat.elementAt(i), 4, 4 + i * Fonts.smallFont.getHeight(), 0);
        // The item bar sits 24 pixels above the command bar.
        int barY = GameCanvas.screenHeight - commandBarHeight - 24;
        for (int i = 0; i < this.itemSlots.length; i++) {
            g.setColor(this.viewMode == 1 && i == this.slot ? 0xffdb49 : 0x1a3858);
            // Three 22-pixel slots on a 24-pixel pitch span from halfWidth - 36 to halfWidth + 34.
            g.fillRect(GameCanvas.halfWidth - 36 + i * 24, barY, 22, 22);
            ItemInfo type = this.itemSlots[i] > 0 ? ItemCatalog.getItem(this.itemSlots[i]) : null;
            // A locked slot shows x, an empty slot or an unknown type shows nothing, and any other
            // slot shows the first letter of the type's name.
            Fonts.countFont.drawString(g, this.itemSlots[i] == -1 ? "x" : type == null ? "" : type.name.substring(0, 1), GameCanvas.halfWidth - 25 + i * 24, barY + 4, 2);
        }
        if (this.viewMode == 1 && activeItem != null) Fonts.font.drawString(g, "< " + activeItem.name + " (" + activeItem.quantity + ") >", GameCanvas.halfWidth, barY - Fonts.font.getHeight() - 2, 2);
        // The chat field is drawn 30 pixels above the item bar, 4 pixels in from each side.
        if (this.viewMode == 3) chatField.paint(g, 4, barY - 30, GameCanvas.screenWidth - 8, true);
        super.paint(g);
    }
}
