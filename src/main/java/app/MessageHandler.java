/*
 * Reads each incoming packet by its command number and updates the shared player state or a
 * screen's data, often closing the waiting dialog and showing that screen. Every case must read
 * its fields in exactly the order the server writes them, because the stream has no field markers
 * and one misread shifts every later value. Many list replies start with an open byte: 1 shows the
 * screen now, and any other value only refreshes the data. onDisconnect resets the player and
 * returns to the start screen.
 */
package app;

import app.vellaRo.MainCanvas;
import app.vellaRo.TerrainMidlet;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Dispatches the game server's messages to the screens (stubs/README.md lists them).
 */
public final class MessageHandler {
    public void onMessage(Packet packet) throws IOException {
        DataInputStream in = packet.getReader();
        GameState2 my = TerrainMidlet.myInfo;
        switch (packet.command) {
        case 1:
            // Command 1 is the login answer: success opens the home screen and reports the client
            // version, and failure shows the server's text in a dialog.
            boolean ok = in.readByte() == 1;
            String text = in.readUTF();
            if (ok) {
                MainCanvas.closeDialog();
                HomeScreen.instance.onResume();
                RequestSender.getInstance().reportVersion();
            } else {
                MainCanvas.showDialog(text, new ResetAction(new NameSubmitAction(StartScreen.instance)));
            }
            break;
        case 2:
            // Command 2 loads the player's profile; refresh runs only after every field is set, so
            // it sees the new values.
            my.mode = (short) in.readInt();
            my.name = in.readUTF();
            my.turn = in.readInt();
            my.step = in.readInt();
            my.currentRow = in.readByte();
            for (int i = 0; i < 5; i++) my.baseValues[i] = in.readShort();
            my.score = in.readInt();
            my.refresh();
            break;
        case 3:
            MainCanvas.showInfo(in.readUTF());
            break;
        case 4:
            // Command 4 updates only the two amounts that the home screen shows with their
            // currency units.
            my.turn = in.readInt();
            my.step = in.readInt();
            break;
        case 5:
        case 6:
        case 7:
            // Commands 5, 6 and 7 share one item-list format, read by readItem, and the count is a
            // short.
            boolean open = in.readByte() == 1;
            Vector items = new Vector();
            for (int n = in.readShort(); n > 0; n--) items.addElement(readItem(in));
            // List 6 is stored even when it is empty, while lists 5 and 7 show a notice instead of
            // an empty screen.
            if (packet.command == 6) {
                ImageHolder.items = items;
                if (open) EquipScreen.instance.onEnter(HomeScreen.instance);
            } else if (items.size() == 0) {
                MainCanvas.showInfo(StatLabels.notifyMessage());
            } else if (packet.command == 5) {
                InventoryScreen.instance.setItems(items);
                if (open) InventoryScreen.instance.onEnter(HomeScreen.instance);
            } else {
                ItemGridScreen.instance.setItems(items);
                if (open) ItemGridScreen.instance.onEnter(HomeScreen.instance);
            }
            if (open) MainCanvas.closeDialog();
            break;
        case 8:
            int id = in.readInt();
            // Command 8 carries image bytes whose length is given by a short, decoded and
            // registered under the id.
            byte[] png = new byte[in.readShort()];
            in.readFully(png);
            ImageRegistry.register(new ImageFrame(Image.createImage(png, 0, png.length), id));
            break;
        case 9:
            open = in.readByte() == 1;
            Vector specs = new Vector();
            for (int n = in.readByte(); n > 0; n--) {
                ItemSpec spec = new ItemSpec();
                spec.id = in.readInt();
                // The type is the low byte of the id, so an id of 260 gives type 4.
                spec.type = (byte) spec.id;
                spec.name = in.readUTF();
                spec.price = in.readInt();
                // The owned amount starts equal to the limit, both read from one byte.
                spec.amount = spec.limit = in.readByte();
                spec.isPassive = in.readBoolean();
                spec.unlimited = in.readBoolean();
                specs.addElement(spec);
            }
            ConfigStore.specs = specs;
            if (open) {
                MainCanvas.closeDialog();
                MainCanvas.shopScreen.onResume();
            }
            break;
        case 10:
            open = in.readByte() == 1;
            // Command 10 sends the cooldown in seconds, and setGifts turns it into milliseconds.
            int cooldown = in.readShort(); // seconds
            int[] gifts = new int[in.readByte()];
            for (int i = 0; i < gifts.length; i++) gifts[i] = in.readInt();
            GiftBox.instance.setGifts(gifts, cooldown);
            if (open) {
                MainCanvas.closeDialog();
                // giftPending starts false, so leaving without opening a gift takes
                // GiftCloseAction's unopened path.
                GiftBox.instance.panel = HomeScreen.instance;
                GiftBox.instance.giftPending = false;
                GiftBox.instance.dirty = false;
                GiftBox.instance.onResume();
            }
            break;
        case 11:
            open = in.readByte() == 1;
            ScreenRegistry.pendingResume = in.readBoolean();
            // Command 11 replaces the whole upgrade table; the row count is a single byte.
            EntryTable[] rows = new EntryTable[in.readByte()];
            for (int i = 0; i < rows.length; i++) {
                rows[i] = new EntryTable();
                rows[i].kind = in.readByte();
                rows[i].name = in.readUTF();
                rows[i].stage = in.readInt();
                rows[i].price = in.readInt();
                rows[i].detail = in.readUTF();
            }
            EntryTable.entries = rows;
            if (open) {
                MainCanvas.closeDialog();
                ScreenRegistry.instance.onResume();
            }
            break;
        case 12:
            open = in.readByte() == 1;
            // Command 12 rebuilds the area list, and the waiting dialog is closed even when the
            // screen is not opened.
            AreaListScreen.instance.entries = new Vector();
            for (int n = in.readByte(); n > 0; n--) {
                Entry area = new Entry();
                area.id = in.readByte();
                area.kind = in.readInt();
                area.name = in.readUTF();
                AreaListScreen.instance.entries.addElement(area);
            }
            MainCanvas.closeDialog();
            if (open) AreaListScreen.instance.onResume();
            break;
        case 13:
            // Command 13 lists the rooms of an area together with its hint. Receiving it marks the
            // player as out of a room, and the list is always shown.
            RoomListScreen rooms = RoomListScreen.instance;
            rooms.areaId = in.readByte();
            RoomListScreen.setHint(rooms.areaId, in.readUTF());
            Vector entries = new Vector();
            for (int n = in.readShort(); n > 0; n--) {
                ShopItem entry = new ShopItem();
                entry.id = in.readInt();
                entry.customName = in.readUTF();
                entry.iconRow = in.readByte();
                entry.count = in.readByte();
                entry.max = in.readByte();
                entry.price = in.readInt();
                entry.marked = in.readBoolean();
                entries.addElement(entry);
            }
            RoomListScreen.setEntries(entries);
            RoomScreen.inRoom = false;
            MainCanvas.closeDialog();
            rooms.onResume();
            break;
        case 14:
            RoomScreen room = RoomScreen.instance;
            room.info.number = in.readInt();
            room.info.name = in.readUTF();
            room.info.id = in.readInt();
            // Command 14 refreshes the room; the two setting bytes fill the same two slots that
            // ImageHolder edits.
            room.info.settings = new int[] {in.readByte(), in.readByte()};
            Vector records = new Vector();
            for (int n = in.readByte(); n > 0; n--) {
                RoomPlayer r = new RoomPlayer();
                r.id = in.readInt();
                r.name = in.readUTF();
                r.ready = in.readBoolean();
                records.addElement(r);
            }
            room.entries = records;
            // An index past the end of a shrunken player list falls back to the first player.
            if (room.index >= records.size()) room.index = 0;
            MainCanvas.optionsScreen.form = room.info;
            RoomScreen.inRoom = true;
            // The room data is still updated during a battle or in the settings dialog, but the
            // room screen is only brought up from elsewhere, so those screens are not replaced.
            if (MainCanvas.gameScene != BattleScene.instance && MainCanvas.gameScene != ImageHolder.instance) {
                MainCanvas.closeDialog();
                room.onResume();
            }
            break;
        case 15:
            PlayerListScreen list = PlayerListScreen.instance;
            list.entries = new Vector();
            list.notices = new Vector();
            for (int n = in.readByte(); n > 0; n--) {
                GameState2 player = new GameState2();
                Recipient notice = new Recipient();
                // Command 15 keeps each player id, narrowed to a short, in a parallel notices
                // list, so entries and notices stay index-matched.
                notice.id = player.mode = (short) in.readInt();
                player.name = in.readUTF();
                player.matchIndex = in.readInt();
                list.entries.addElement(player);
                list.notices.addElement(notice);
            }
            list.index = 0;
            MainCanvas.closeDialog();
            list.onResume();
            break;
        case 16:
            // Command 16 passes a chat line with its sender number to the battle scene.
            BattleScene.instance.addChat(in.readInt(), in.readUTF());
            break;
        case 17:
            Vector stages = new Vector();
            for (int n = in.readByte(); n > 0; n--) {
                GameState2 stage = new GameState2();
                stage.title = in.readUTF();
                stage.count = in.readByte();
                stage.enabled = in.readBoolean();
                stages.addElement(stage);
            }
            MainCanvas.closeDialog();
            BattleScene.instance.showStages(stages);
            break;
        case 18:
            // Command 18 always reads the result text to keep the stream aligned, but shows it
            // only when the battle did not start.
            boolean started = in.readBoolean();
            int level = in.readInt();
            String result = in.readUTF();
            if (started) {
                MainCanvas.closeDialog();
                BattleScene.instance.start(level);
            } else {
                MainCanvas.showDialog(result, new ExitToMenuAction());
            }
            break;
        case 90:
            String record = in.readUTF();
            String versionRecord = in.readUTF();
            byte version = in.readByte();
            // Command 90 takes its table from everything left in the packet, so the table must
            // come last. It is saved under the named record, the version byte under its own
            // record, and then loaded.
            byte[] table = new byte[in.available()];
            in.readFully(table);
            MainCanvas.saveBytes(record, table);
            MainCanvas.saveByte(versionRecord, version);
            // The record name picks the table kind: valuesdata2 gives 0, equipdata2 gives 1, and
            // any other name gives 2.
            MainCanvas.loadData(table, (byte) (record.equals("valuesdata2") ? 0 : record.equals("equipdata2") ? 1 : 2));
            break;
        case 120:
            bravoto.CaptchaOverlay.receive(1, in);
            break;
        }
    }

    // The server is gone: back to the start screen.
    public void onDisconnect() {
        // The same reset as logging out in HomeScreen.reset, followed by a notice.
        TerrainMidlet.myInfo = new GameState2();
        StartScreen.instance.onResume();
        MainCanvas.showInfo(StatLabels.disconnectedMessage());
    }

    // One item of a list (stubs/README.md).
    static GemItem readItem(DataInputStream in) throws IOException {
        GemItem g = new GemItem();
        g.slotIndex = in.readInt();
        g.itemId = in.readShort();
        g.type = in.readByte();
        g.name = in.readUTF();
        g.description = in.readUTF();
        g.category = in.readInt();
        g.price = in.readInt();
        g.days = in.readByte();
        g.rarity = in.readByte();
        g.stackCount = in.readShort();
        g.slots = in.readByte();
        g.iconIndex = in.readShort();
        g.selected = in.readBoolean();
        // The gem block is consumed here so that the stats which follow line up.
        GemItem.zzReadGems(in);
        // Stats come as a length byte followed by that many bytes, while the gem stats are a fixed
        // 10 bytes with no length.
        byte[] stats = new byte[in.readByte()];
        in.readFully(stats);
        g.readStats(stats);
        byte[] packed = new byte[10];
        in.readFully(packed);
        g.readGemStats(packed);
        // Stackable kinds (100 and up) show their count and mark.
        g.useIconImage = g.itemId >= 100;
        return g;
    }
}
