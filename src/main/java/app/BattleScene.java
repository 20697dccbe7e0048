/*
 * Runs one room's match screen through a mode field: 0 draws the stage list and lets the player
 * start a stage, 2 plays the battle, 1 is the item bar and 3 the chat, set up by openItems and
 * openChat and left through actions built on holder. The battle state lives in shared static lists
 * (crates, tile effects, backdrops, floating texts), which start clears and refills, update
 * advances each frame, and paint draws in layers. Each mode installs its own soft-key commands, so
 * the handleInput in Dialog runs whichever commands the current mode put in place.
 */
package app;

import app.vellaRo.MainCanvas;
import app.vellaRo.TerrainMidlet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

/**
 * The battle scene. Mode 0 lists the room's stages (GameState2, enabled while played); starting
 * one (RetryAction) costs gold. Mode 2 is the battle: falling crates (MovingObject) land on the
 * terrain and burst, a light band (ScrollingBackdrop) and floating texts play, the item bar
 * (mode 1) and the chat (mode 3) take over the soft keys until they give them back.
 */
public final class BattleScene extends Dialog {
    public static BattleScene instance;
    public static Image tileImage;
    public static Image[] iconImages = new Image[4];
    // The area the room is in.
    public static String title;
    // The consumable chosen in the item bar.
    public static ItemSpec chosenItem;
    public static InputField chatInput = new InputField(StatLabels.chatLabel(), TextField.ANY);
    // The item bar: a type id a slot, 0 empty, -1 locked.
    public byte[] slotItems = {0, 0, -1};
    /**
     * Counts down by one each update and never goes below 0.
     */
    public int cooldown;
    public Vector stages = new Vector();
    public int stageLevel;
    public int mode;
    public Menu panel = new Menu();
    public MenuItem savedMenu;
    public MenuItem savedLeftMenu;
    /**
     * Index into slotItems of the bar slot highlighted in mode 1; left and right wrap it.
     */
    private int slot;
    /**
     * Index into ConfigStore.specs of the consumable shown above the item bar; chosenItem follows
     * it.
     */
    private int cell;
    private boolean itemsAllowed = true;
    /**
     * Is 1 outside the chat; openChat sets it to 0 and afterChatSent sets it back to 1.
     */
    private int chatTab = 1;
    /**
     * Highlighted row of the stage list; start uses it to mark that stage as being played.
     */
    private int current;
    /**
     * Frames of screen shake left; while it is positive, update sets random ScreenShake offsets.
     */
    private int shake;
    /**
     * Chat lines as "name: text", at most five of them.
     */
    private final Vector chat = new Vector();
    private final ModeHolder holder = new ModeHolder(this);

    /**
     * The battle's item and chat commands are built once here, and the panel's back command leaves
     * through RefreshMapAction.
     */
    public BattleScene() {
        this.panel.backCommand = new MenuItem(StatLabels.leaveLabel(), new RefreshMapAction());
        this.savedMenu = new MenuItem(StatLabels.itemsLabel(), new ScreenPrompt(13));
        this.savedLeftMenu = new MenuItem(StatLabels.chatLabel(), new ScreenPrompt(12));
    }

    // The stage list of the room.
    public final void showStages(Vector stages) {
        // Resetting current and mode returns to the top of the list even if a battle was showing,
        // and clearing cancelItem leaves no right command from the battle.
        this.stages = stages;
        this.current = 0;
        this.mode = 0;
        this.menuLeft = new MenuItem(StatLabels.backLabel(), new ConfirmBackAction());
        this.menuItem = new MenuItem(StatLabels.startLabel(), new RetryAction(this));
        this.cancelItem = null;
        onResume();
    }

    // The battle starts: one crate for each player in the room.
    public final void start(int level) {
        this.stageLevel = level;
        this.mode = 2;
        // Only the host has opened the stage list.
        if (this.current < this.stages.size()) ((GameState2) this.stages.elementAt(this.current)).enabled = true;
        // Clears every object left from the last battle before the new crates and band are added,
        // so two battles never mix.
        ScreenRegistry.movingObjects.removeAllElements();
        ScreenRegistry.instance.floatingTexts.removeAllElements();
        BackdropList.backdrops.removeAllElements();
        Terrain.reset();
        // Graphic level 2 skips rebuilding the tile layer.
        if (ScreenRegistry.graphicLevel != 2) ScreenRegistry.tiles.refresh();
        // There is at least one crate even when the room's player list is empty.
        int players = Math.max(1, RoomScreen.instance.entries.size());
        for (int i = 0; i < players; i++) {
            // Crates are spread evenly across the width at y 30: with 3 players on a 240-wide
            // screen, x is 60, 120 and 180.
            MovingObject crate = new MovingObject(i, MainCanvas.screenWidth * (i + 1) / (players + 1), 30);
            // finishSelection skips crates that have needsCheck set, so a crate can only burst
            // once this flag is cleared.
            crate.needsCheck = true;
            ScreenRegistry.movingObjects.addElement(crate);
        }
        BackdropList.backdrops.addElement(new ScrollingBackdrop(MainCanvas.centerX));
        // Runs the holder's state action before onResume makes this the scene; finishSelection
        // runs the same action to leave the item bar.
        new ConfirmStateAction(this.holder).update();
        onResume();
    }

    // Leaving the battle goes home.
    public final void refresh() {
        HomeScreen.instance.goHome();
    }

    static int getSelectedSlot(BattleScene b) {
        return b.slot;
    }

    static boolean areItemsAllowed(BattleScene b) {
        return b.itemsAllowed;
    }

    // Leaves the item bar; an item put in a slot bursts a landed crate.
    static void finishSelection(BattleScene b, boolean cancelled) {
        // A cancelled selection skips the burst, the text and the count, and only returns to the
        // battle state.
        if (!cancelled) {
            for (int i = 0; i < ScreenRegistry.movingObjects.size(); i++) {
                MovingObject crate = (MovingObject) ScreenRegistry.movingObjects.elementAt(i);
                // Bursts the first crate that has finished its check and is not yet active, and
                // starts a 10-frame shake; if no crate qualifies, nothing bursts but the item is
                // still counted.
                if (!crate.needsCheck && !crate.active) {
                    crate.active = true;
                    b.shake = 10;
                    break;
                }
            }
            // The chosen item's name is shown as a floating text, and its usedCount rises by one.
            FloatingText text = new FloatingText(chosenItem.name, null);
            text.visible = true;
            ScreenRegistry.instance.floatingTexts.addElement(text);
            chosenItem.usedCount++;
        }
        new ConfirmStateAction(b.holder).update();
    }

    static int getChatTab(BattleScene b) {
        return b.chatTab;
    }

    static void afterChatSent(BattleScene b) {
        // Puts the chat tab back to 1 and returns through a ModeController built on the same
        // holder.
        b.chatTab = 1;
        new ApplyStateAction(new ModeController(b.holder)).update();
    }

    static int selectedIndex(BattleScene b) {
        return b.current;
    }

    // A stage costs 100 gold a level.
    static int threshold(BattleScene b) {
        // Price of the highlighted stage: a stage with count 3 costs 300 gold. The stage list must
        // not be empty.
        return ((GameState2) b.stages.elementAt(b.current)).count * 100;
    }

    // Keeps the last five lines.
    public final void addChat(int senderId, String text) {
        // The name defaults to the player's own name or to the numeric id, and any room player
        // with a matching id overrides it; with duplicate ids, the last match wins.
        String name = senderId == TerrainMidlet.myInfo.mode ? TerrainMidlet.myInfo.name : String.valueOf(senderId);
        for (int i = 0; i < RoomScreen.instance.entries.size(); i++) {
            RoomPlayer r = (RoomPlayer) RoomScreen.instance.entries.elementAt(i);
            if (r.id == senderId) name = r.name;
        }
        this.chat.addElement(name + ": " + text);
        // Drops the oldest line when a sixth arrives, so only the five newest lines are kept.
        if (this.chat.size() > 5) this.chat.removeElementAt(0);
    }

    // Icons (record icondata2): a count byte, then per icon an int id, a short length and the PNG.
    public static void load(byte[] data) {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        try {
            // The count is a signed byte, so at most 127 icons are read, and a negative count
            // reads none.
            int count = in.readByte();
            for (int i = 0; i < count; i++) {
                int id = in.readInt();
                byte[] png = new byte[in.readShort()];
                in.readFully(png);
                // A read past the end stops the loop through the caught IOException; icons
                // registered before that point stay registered.
                ImageRegistry.register(new ImageFrame(Image.createImage(png, 0, png.length), id));
            }
        } catch (IOException e) {
        }
    }

    public final void update() {
        if (this.cooldown > 0) this.cooldown--;
        // Back-to-front loops keep the indices valid if an update removes its own element.
        for (int i = ScreenRegistry.movingObjects.size() - 1; i >= 0; i--) ((MovingObject) ScreenRegistry.movingObjects.elementAt(i)).update();
        for (int i = TileEffect.effects.size() - 1; i >= 0; i--) ((TileEffect) TileEffect.effects.elementAt(i)).update();
        for (int i = BackdropList.backdrops.size() - 1; i >= 0; i--) {
            ScrollingBackdrop band = (ScrollingBackdrop) BackdropList.backdrops.elementAt(i);
            // Every 20 frames, each band slows by one speed step.
            if (MainCanvas.frameCounter % 20 == 0) band.speed--;
            band.update();
        }
        for (int i = ScreenRegistry.instance.floatingTexts.size() - 1; i >= 0; i--) ((FloatingText) ScreenRegistry.instance.floatingTexts.elementAt(i)).update();
        // A ScreenShake state of 2 is consumed here and starts the same 10-frame shake as a burst.
        if (ScreenShake.state == 2) {
            ScreenShake.state = 0;
            this.shake = 10;
        }
        if (this.shake > 0) this.shake--;
        // The offsets return to 0 on the frame the shake reaches 0, so drawing settles exactly in
        // place.
        ScreenShake.offsetX = this.shake > 0 ? MathUtil.randomInt(4) : 0;
        ScreenShake.offsetY = this.shake > 0 ? MathUtil.randomInt(4) : 0;
    }

    public final void handleInput() {
        if (this.mode == 0) {
            this.current = listInput(this.current, this.stages.size());
            // Moving through the stage list also sets stageLevel to the count of the highlighted
            // stage.
            if (this.stages.size() > 0) this.stageLevel = ((GameState2) this.stages.elementAt(this.current)).count;
        } else if (this.mode == 1) {
            int usable = this.slotItems.length;
            // Left and right wrap across every bar slot, including a locked one: from slot 0, left
            // goes to slot 2.
            if (MainCanvas.keyHeld[4]) this.slot = (this.slot + usable - 1) % usable;
            if (MainCanvas.keyHeld[6]) this.slot = (this.slot + 1) % usable;
            // Up and down pick the consumable; with an empty catalogue, chosenItem keeps its last
            // value.
            if (ConfigStore.specs.size() > 0) {
                this.cell = listInput(this.cell, ConfigStore.specs.size());
                chosenItem = (ItemSpec) ConfigStore.specs.elementAt(this.cell);
            }
        }
        // Soft keys are handled after the mode's own keys, so a command sees the updated
        // selection.
        super.handleInput();
    }

    // Opens the item bar (mode 1) or the chat (mode 3) from the battle.
    final void openItems() {
        this.mode = 1;
        // The left soft key is cleared, so only confirm and back work in the item bar.
        this.menuLeft = null;
        this.menuItem = new MenuItem(StatLabels.getConfirmLabel(), new SelectItemAction(this));
        this.cancelItem = new MenuItem(StatLabels.getRightLabel(), new ConfirmStateAction(this.holder));
    }

    final void openChat() {
        this.mode = 3;
        this.chatTab = 0;
        chatInput.setText("");
        this.menuLeft = new MenuItem(StatLabels.sendLabel(), new SubmitChatAction(this));
        // The centre key becomes the text field's cursor command.
        this.menuItem = chatInput.cursor;
        this.cancelItem = new MenuItem(StatLabels.getRightLabel(), new ApplyStateAction(new ModeController(this.holder)));
    }

    public final void paint(Graphics g) {
        g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        if (this.mode == 0) {
            String[] rows = new String[this.stages.size()];
            for (int i = 0; i < rows.length; i++) {
                GameState2 stage = (GameState2) this.stages.elementAt(i);
                // A stage row shows its price as count times 100 in gold, plus a playing tag once
                // the stage has been started.
                rows[i] = stage.title + " - " + stage.count * 100 + StatLabels.currencyUnit() + (stage.enabled ? " (" + StatLabels.playingLabel() + ")" : "");
            }
            drawList(g, StatLabels.roundLabel(), rows, this.current);
            super.paint(g);
            return;
        }
        BackgroundPainter.drawBackground(g);
        Backdrop.paint(g);
        g.setColor(0x6b4f2a);
        // Terrain is drawn column by column: the scan moves down 2 pixels at a time to the first
        // blocked pixel and fills from there to the bottom, so the surface is exact to within 2
        // pixels; a column with no blocked pixel fills nothing.
        for (int x = 0; x < MainCanvas.screenWidth; x++) {
            int y = 0;
            while (y < MainCanvas.screenHeight && !Terrain.isBlocked(x, y)) y += 2;
            g.fillRect(x + ScreenShake.offsetX, y + ScreenShake.offsetY, 1, MainCanvas.screenHeight - y);
        }
        for (int i = 0; i < BackdropList.backdrops.size(); i++) ((ScrollingBackdrop) BackdropList.backdrops.elementAt(i)).paint(g);
        g.setColor(0xc0392b);
        for (int i = 0; i < ScreenRegistry.movingObjects.size(); i++) {
            MovingObject crate = (MovingObject) ScreenRegistry.movingObjects.elementAt(i);
            // Each crate is a 14 by 12 box centred on tileX, with its bottom edge at tileY.
            g.fillRect(crate.tileX - 7 + ScreenShake.offsetX, crate.tileY - 12 + ScreenShake.offsetY, 14, 12);
        }
        for (int i = 0; i < TileEffect.effects.size(); i++) ((TileEffect) TileEffect.effects.elementAt(i)).paint(g);
        for (int i = 0; i < ScreenRegistry.instance.floatingTexts.size(); i++) ((FloatingText) ScreenRegistry.instance.floatingTexts.elementAt(i)).paint(g);
        for (int i = 0; i < this.chat.size(); i++) FontRenderer.small.drawString(g, (String) this.chat.elementAt(i), 4, 4 + i * FontRenderer.small.getHeight(), 0);
        // The bar sits 24 pixels above the soft bar: on a 320-high screen with footer 21, it
        // starts at y 275.
        int barY = MainCanvas.screenHeight - footerHeight - 24;
        for (int i = 0; i < this.slotItems.length; i++) {
            g.setColor(this.mode == 1 && i == this.slot ? 0xffdb49 : 0x1a3858);
            // Three 22-pixel slots are placed 24 apart, starting 36 left of centre; the label at
            // centerX-25+24i is the middle of each slot.
            g.fillRect(MainCanvas.centerX - 36 + i * 24, barY, 22, 22);
            ItemSpec type = this.slotItems[i] > 0 ? ConfigStore.getSpec(this.slotItems[i]) : null;
            // A locked slot shows x, an empty or unknown slot shows nothing, and any other slot
            // shows its item's first letter.
            FontRenderer.countFont.drawString(g, this.slotItems[i] == -1 ? "x" : type == null ? "" : type.name.substring(0, 1), MainCanvas.centerX - 25 + i * 24, barY + 4, 2);
        }
        if (this.mode == 1 && chosenItem != null) FontRenderer.regular.drawString(g, "< " + chosenItem.name + " (" + chosenItem.amount + ") >", MainCanvas.centerX, barY - FontRenderer.regular.getHeight() - 2, 2);
        if (this.mode == 3) chatInput.paint(g, 4, barY - 30, MainCanvas.screenWidth - 8, true);
        super.paint(g);
    }
}
