/*
 * Reads each incoming message's payload in a fixed field order chosen by its type. The result is
 * stored in shared static state or on screen instances, and often the open dialog is closed and
 * the matching screen shown. Many list messages start with an open byte: when it is 1 the screen
 * is shown, otherwise only its data is replaced. Reads are sequential, so each layout must match
 * the sender byte for byte, or every later field shifts. Unknown types are ignored. readItem
 * decodes the single item shared by the list messages.
 */
package game2;

import game.vellaRo.GameCanvas;
import game.vellaRo.TerrainMidlet;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Dispatches the game server's messages to the screens (stubs/README.md lists them).
 */
public final class MessageHandler {
    public void onMessage(Message2 message) throws IOException {
        DataInputStream in = message.getReader();
        Player my = TerrainMidlet.myInfo;
        switch (message.type) {
        case 1:
            // A login answer: on success the dialog closes, the session screen opens and the
            // version is reported; otherwise the server's text is shown with an OK that runs a
            // ResetAction.
            boolean ok = in.readByte() == 1;
            String text = in.readUTF();
            if (ok) {
                GameCanvas.clearDialog();
                Session.instance.onShow();
                NetClient.getInstance().reportVersion();
            } else {
                GameCanvas.showOkDialog(text, new ResetAction(new ConfirmPasswordAction(StartScreen.instance)));
            }
            break;
        case 2:
            my.playerId = in.readInt();
            my.name = in.readUTF();
            my.gold = in.readInt();
            my.crystals = in.readInt();
            my.currentKind = in.readByte();
            // Exactly five base stats follow, each a short, and applyCaptions runs only after
            // every field is set.
            for (int i = 0; i < 5; i++) my.baseStats[i] = in.readShort();
            my.score = in.readInt();
            my.applyCaptions();
            break;
        case 3:
            GameCanvas.showMessage(in.readUTF());
            break;
        case 4:
            my.gold = in.readInt();
            my.crystals = in.readInt();
            break;
        case 5:
        // Types 5, 6 and 7 share one layout: open flag, short count, then the items. Type 6
        // replaces the inventory even with an empty list, while 5 and 7 with no items keep the old
        // shop or grid and show a no-data message.
        case 6:
        case 7:
            boolean open = in.readByte() == 1;
            Vector items = new Vector();
            for (int n = in.readShort(); n > 0; n--) items.addElement(readItem(in));
            if (message.type == 6) {
                Assets.inventory = items;
                if (open) EquipScreen.instance.onActivate(Session.instance);
            } else if (items.size() == 0) {
                GameCanvas.showMessage(Strings.noData());
            } else if (message.type == 5) {
                ShopScreen.instance.setShopItems(items);
                if (open) ShopScreen.instance.onActivate(Session.instance);
            } else {
                ItemListScreen2.instance.setItems(items);
                if (open) ItemListScreen2.instance.onActivate(Session.instance);
            }
            if (open) GameCanvas.clearDialog();
            break;
        case 8:
            int id = in.readInt();
            byte[] png = new byte[in.readShort()];
            in.readFully(png);
            // The image bytes are decoded and registered under the id read before them.
            ImageRegistry.register(new RegisteredImage(Image.createImage(png, 0, png.length), id));
            break;
        case 9:
            open = in.readByte() == 1;
            Vector types = new Vector();
            for (int n = in.readByte(); n > 0; n--) {
                ItemType type = new ItemType();
                type.itemId = in.readInt();
                // id keeps only the low byte of itemId, so 300 becomes 44.
                type.id = (byte) type.itemId;
                type.name = in.readUTF();
                type.price = in.readInt();
                // One byte sets quantity, maxLevel and owned to the same count.
                type.quantity = type.maxLevel = type.owned = in.readByte();
                type.passive = in.readBoolean();
                type.unlimited = in.readBoolean();
                types.addElement(type);
            }
            ItemTable.items = types;
            if (open) {
                GameCanvas.clearDialog();
                GameCanvas.shop.onShow();
            }
            break;
        case 10:
            open = in.readByte() == 1;
            int cooldown = in.readShort(); // seconds
            int[] gifts = new int[in.readByte()];
            for (int i = 0; i < gifts.length; i++) gifts[i] = in.readInt();
            // setGifts turns the seconds into milliseconds and restarts the countdown from now.
            GiftBox.instance.setGifts(gifts, cooldown);
            if (open) {
                GameCanvas.clearDialog();
                GiftBox.instance.menu = Session.instance;
                // Both dirty flags are cleared, the GiftBox one and the BaseScreen one it hides,
                // so a later close takes the not-opened path.
                GiftBox.instance.dirty = false;
                ((BaseScreen) GiftBox.instance).dirty = false;
                GiftBox.instance.onShow();
            }
            break;
        case 11:
            open = in.readByte() == 1;
            GameScreen.pendingRequest = in.readBoolean();
            EntryTable[] rows = new EntryTable[in.readByte()];
            for (int i = 0; i < rows.length; i++) {
                rows[i] = new EntryTable();
                rows[i].type = in.readByte();
                rows[i].name = in.readUTF();
                rows[i].number = in.readInt();
                rows[i].price = in.readInt();
                rows[i].detail = in.readUTF();
            }
            EntryTable.entries = rows;
            if (open) {
                GameCanvas.clearDialog();
                GameScreen.instance.onShow();
            }
            break;
        case 12:
            open = in.readByte() == 1;
            Vector areas = new Vector();
            for (int n = in.readByte(); n > 0; n--) {
                AreaEntry area = new AreaEntry();
                area.id = in.readByte();
                area.icon = in.readInt();
                area.name = in.readUTF();
                areas.addElement(area);
            }
            // Swapped in whole: the paint thread may be drawing the old list.
            AreaList.instance.entries = areas;
            // Here the dialog closes even when open is 0, unlike the other list messages.
            GameCanvas.clearDialog();
            if (open) AreaList.instance.onShow();
            break;
        case 13:
            RoomListScreen rooms = RoomListScreen.instance;
            rooms.areaId = in.readByte();
            RoomListScreen.setHeader(rooms.areaId, in.readUTF());
            Vector entries = new Vector();
            for (int n = in.readShort(); n > 0; n--) {
                RoomEntry entry = new RoomEntry();
                entry.id = in.readInt();
                entry.customName = in.readUTF();
                entry.iconIndex = in.readByte();
                entry.current = in.readByte();
                entry.max = in.readByte();
                entry.amount = in.readInt();
                entry.equipped = in.readBoolean();
                entries.addElement(entry);
            }
            RoomListScreen.setItems(entries);
            // A room list means the player is no longer in a room.
            RoomScreen.inRoom = false;
            GameCanvas.clearDialog();
            rooms.onShow();
            break;
        case 14:
            RoomScreen room = RoomScreen.instance;
            room.room.id = in.readInt();
            room.room.name = in.readUTF();
            room.room.ownerId = in.readInt();
            // The two settings arrive as single bytes.
            room.room.settings = new int[] {in.readByte(), in.readByte()};
            Vector players = new Vector();
            for (int n = in.readByte(); n > 0; n--) {
                RoomPlayer r = new RoomPlayer();
                r.playerId = in.readInt();
                r.name = in.readUTF();
                r.ready = in.readBoolean();
                players.addElement(r);
            }
            room.entries = players;
            // The selection goes back to 0 when it falls past the end of the new list. An empty
            // list still leaves 0.
            if (room.selected >= players.size()) room.selected = 0;
            // The input dialog's current room is what LeaveRoomCommand sends.
            GameCanvas.inputDialog.current = room.room;
            RoomScreen.inRoom = true;
            // While the battle or the Assets screen is showing, the room data updates without
            // switching screens.
            if (GameCanvas.uiDraw != BattleScreen.instance && GameCanvas.uiDraw != Assets.instance) {
                GameCanvas.clearDialog();
                room.onShow();
            }
            break;
        case 15:
            PlayerList list = PlayerList.instance;
            Vector online = new Vector();
            Vector contacts = new Vector();
            for (int n = in.readByte(); n > 0; n--) {
                Player player = new Player();
                ContactEntry contact = new ContactEntry();
                // Each entry yields a Player for display and a ContactEntry with the same id, kept
                // at matching indexes of the two lists.
                contact.userId = player.playerId = in.readInt();
                player.name = in.readUTF();
                player.level = in.readInt();
                online.addElement(player);
                contacts.addElement(contact);
            }
            // The selection resets because the list is replaced whole.
            list.selected = 0;
            list.entries = contacts;
            list.players = online;
            GameCanvas.clearDialog();
            list.onShow();
            break;
        case 16:
            BattleScreen.instance.addMessage(in.readInt(), in.readUTF());
            break;
        case 17:
            Vector stages = new Vector();
            for (int n = in.readByte(); n > 0; n--) {
                Player stage = new Player();
                stage.title = in.readUTF();
                stage.stage = in.readByte();
                stage.owned = in.readBoolean();
                stages.addElement(stage);
            }
            GameCanvas.clearDialog();
            BattleScreen.instance.showStages(stages);
            break;
        case 18:
            boolean started = in.readBoolean();
            int level = in.readInt();
            String result = in.readUTF();
            if (started) {
                GameCanvas.clearDialog();
                BattleScreen.instance.start(level);
            } else {
                GameCanvas.showOkDialog(result, new ClearAction());
            }
            break;
        case 90:
            String record = in.readUTF();
            String versionRecord = in.readUTF();
            byte version = in.readByte();
            // Everything left in the payload is the record body; for a byte-array stream,
            // available is exactly the count of unread bytes.
            byte[] table = new byte[in.available()];
            in.readFully(table);
            // The raw body and its version byte are saved before parsing, under the names the
            // message gives.
            GameCanvas.saveRecord(record, table);
            GameCanvas.saveRecordByte(versionRecord, version);
            // The record name picks the parse mode: valuesdata2 gives 0, equipdata2 gives 1, and
            // any other name gives 2.
            GameCanvas.parseRecordData(table, (byte) (record.equals("valuesdata2") ? 0 : record.equals("equipdata2") ? 1 : 2));
            break;
        case 120:
            // The stream is passed on at its current position, and the overlay reads the rest.
            bravoto.CaptchaOverlay.receive(4, in);
            break;
        }
    }

    // The server is gone: back to the start screen.
    public void onDisconnect() {
        // A fresh Player drops the old session's data before the start screen shows.
        TerrainMidlet.myInfo = new Player();
        StartScreen.instance.onShow();
        GameCanvas.showMessage(Strings.disconnected());
    }

    // One item of a list (stubs/README.md).
    static ItemStats readItem(DataInputStream in) throws IOException {
        ItemStats g = new ItemStats();
        g.tier = in.readInt();
        g.itemId = in.readShort();
        g.kind = in.readByte();
        g.itemName = in.readUTF();
        g.description = in.readUTF();
        g.count = in.readInt();
        g.value = in.readInt();
        g.daysLeft = in.readByte();
        g.quality = in.readByte();
        g.stackCount = in.readShort();
        g.slotCount = in.readByte();
        g.iconRow = in.readShort();
        g.selected = in.readBoolean();
        // zzReadGems reads its part of the stream between the selected flag and the stat block, so
        // it must stay in this place in the order.
        ItemStats.zzReadGems(in);
        // Stats come as a block with a length byte; bonuses come as a fixed 10-byte block.
        byte[] stats = new byte[in.readByte()];
        in.readFully(stats);
        g.readStats(stats);
        byte[] packed = new byte[10];
        in.readFully(packed);
        g.splitBonuses(packed);
        // Stackable kinds (100 and up) show their count and mark.
        g.hasIcon = g.itemId >= 100;
        return g;
    }
}
