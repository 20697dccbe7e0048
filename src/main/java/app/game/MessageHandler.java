/*
 * Reads each server message by its command byte and applies its payload to the player's state and
 * to the screens. Each case reads its fields in a fixed order from message.reader(), so that order
 * must match the server's layout, or every later field shifts. Most list commands store their list
 * on a screen first, then hide the loading dialog and enter that screen when their leading flag
 * byte is 1. Commands without a case are ignored. onDisconnected resets the player and returns to
 * the input screen, and readItem parses one Gear record for the item lists.
 */
package app.game;

import app.selnoVo.MainCanvas;
import app.selnoVo.TerrainMidlet;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Dispatches the game server's messages to the screens (stubs/README.md lists them).
 */
public final class MessageHandler {
    /**
     * An IOException from a payload that is too short is passed on to the caller, leaving any
     * fields read so far already applied.
     */
    public void onMessage(Message message) throws IOException {
        DataInputStream in = message.reader();
        GameState my = TerrainMidlet.myInfo;
        switch (message.command) {
        case 1:
            // A login result is a byte, where 1 means success, followed by a text. On success the
            // game menu opens and the table version is reported, so the server can send newer
            // tables. On failure the text is shown in an OK dialog.
            boolean ok = in.readByte() == 1;
            String text = in.readUTF();
            if (ok) {
                MainCanvas.hideDialog();
                GameMenu.instance.onEnter();
                RequestSender.getInstance().reportVersion();
            } else {
                MainCanvas.showOkDialog(text, new ResetAction(new ConfirmPasswordAction(InputScreen.instance)));
            }
            break;
        case 2:
            // The id arrives as an int and is narrowed to a short.
            my.playerId = (short) in.readInt();
            my.name = in.readUTF();
            my.gold = in.readInt();
            my.crystals = in.readInt();
            my.slot = in.readByte();
            for (int i = 0; i < 5; i++) my.baseValues[i] = in.readShort();
            my.score = in.readInt();
            // The level caption is refreshed only after all the fields are read.
            my.refreshLevelCaption();
            break;
        case 3:
            MainCanvas.showMessage(in.readUTF());
            break;
        case 4:
            my.gold = in.readInt();
            my.crystals = in.readInt();
            break;
        case 5:
        case 6:
        case 7:
            // All three list commands share one layout: the open flag, a short count, and then
            // that many readItem records.
            boolean open = in.readByte() == 1;
            Vector items = new Vector();
            for (int n = in.readShort(); n > 0; n--) items.addElement(readItem(in));
            // Command 6 is stored as the owned items even when it is empty. An empty list for 5 or
            // 7 shows the notice and leaves the screen's old items in place.
            if (message.command == 6) {
                Scene.ownedItems = items;
                if (open) InventoryScreen.instance.onEnter(GameMenu.instance);
            } else if (items.size() == 0) {
                MainCanvas.showMessage(Strings.noticeMessage());
            } else if (message.command == 5) {
                ShopScreen.instance.setItems(items);
                if (open) ShopScreen.instance.onEnter(GameMenu.instance);
            } else {
                ItemGridScreen.instance.setItems(items);
                if (open) ItemGridScreen.instance.onEnter(GameMenu.instance);
            }
            // When the flag is 0 the list is updated in the background and the current dialog
            // stays.
            if (open) MainCanvas.hideDialog();
            break;
        case 8:
            int id = in.readInt();
            // The icon length is a signed short. The bytes are decoded as an image and registered
            // under the id read just before.
            byte[] png = new byte[in.readShort()];
            in.readFully(png);
            ImageRegistry.register(new IconEntry(Image.createImage(png, 0, png.length), id));
            break;
        case 9:
            open = in.readByte() == 1;
            Vector types = new Vector();
            for (int n = in.readByte(); n > 0; n--) {
                ItemType type = new ItemType();
                type.itemId = in.readInt();
                // typeId keeps the low byte of itemId. For example, itemId 258 gives typeId 2.
                type.typeId = (byte) type.itemId;
                type.name = in.readUTF();
                type.price = in.readInt();
                // The count starts out full, equal to maxCount.
                type.count = type.maxCount = in.readByte();
                type.passive = in.readBoolean();
                type.unlimited = in.readBoolean();
                types.addElement(type);
            }
            Cart.items = types;
            if (open) {
                MainCanvas.hideDialog();
                MainCanvas.consumableShop.onEnter();
            }
            break;
        case 10:
            open = in.readByte() == 1;
            int cooldown = in.readShort(); // seconds
            // A byte count is followed by that many int gift ids.
            int[] gifts = new int[in.readByte()];
            for (int i = 0; i < gifts.length; i++) gifts[i] = in.readInt();
            GiftBox.instance.setGifts(gifts, cooldown);
            if (open) {
                MainCanvas.hideDialog();
                // The gift box's return screen is set and its flags are cleared before entering,
                // so it opens fresh.
                GiftBox.instance.screen = GameMenu.instance;
                GiftBox.instance.opened = false;
                GiftBox.instance.dirty = false;
                GiftBox.instance.onEnter();
            }
            break;
        case 11:
            open = in.readByte() == 1;
            // The pending flag comes before the row count in the payload.
            UpgradeScreen.pendingRequest = in.readBoolean();
            UpgradeRow[] rows = new UpgradeRow[in.readByte()];
            for (int i = 0; i < rows.length; i++) {
                rows[i] = new UpgradeRow();
                rows[i].index = in.readByte();
                rows[i].name = in.readUTF();
                rows[i].level = in.readInt();
                rows[i].price = in.readInt();
                rows[i].detail = in.readUTF();
            }
            UpgradeRow.items = rows;
            if (open) {
                MainCanvas.hideDialog();
                UpgradeScreen.instance.onEnter();
            }
            break;
        case 12:
            open = in.readByte() == 1;
            // The entries are replaced before reading. Unlike the other lists, the dialog is
            // hidden whatever the flag says.
            AreaListScreen.instance.entries = new Vector();
            for (int n = in.readByte(); n > 0; n--) {
                AreaEntry area = new AreaEntry();
                area.id = in.readByte();
                area.value = in.readInt();
                area.name = in.readUTF();
                AreaListScreen.instance.entries.addElement(area);
            }
            MainCanvas.hideDialog();
            if (open) AreaListScreen.instance.onEnter();
            break;
        case 13:
            RoomListScreen rooms = RoomListScreen.instance;
            // The rank is read first because setHeader shows it when the name that follows is
            // empty.
            rooms.rank = in.readByte();
            RoomListScreen.setHeader(rooms.rank, in.readUTF());
            Vector entries = new Vector();
            for (int n = in.readShort(); n > 0; n--) {
                RoomEntry entry = new RoomEntry();
                entry.number = in.readInt();
                entry.customLabel = in.readUTF();
                entry.iconIndex = in.readByte();
                entry.count = in.readByte();
                entry.max = in.readByte();
                entry.amount = in.readInt();
                entry.hasBadge = in.readBoolean();
                entries.addElement(entry);
            }
            // setItems recomputes the scroll bound, and onEnter needs items to be non-null.
            RoomListScreen.setItems(entries);
            // The room list sets visible to false here, and the room detail (14) sets it to true.
            RoomScreen.visible = false;
            MainCanvas.hideDialog();
            rooms.onEnter();
            break;
        case 14:
            RoomScreen room = RoomScreen.instance;
            room.room.id = in.readInt();
            room.room.name = in.readUTF();
            room.room.hostId = in.readInt();
            // The two settings bytes are the most players and the stage.
            room.room.settings = new int[] {in.readByte(), in.readByte()};
            Vector records = new Vector();
            for (int n = in.readByte(); n > 0; n--) {
                RoomPlayer r = new RoomPlayer();
                r.id = in.readInt();
                r.name = in.readUTF();
                r.ready = in.readBoolean();
                records.addElement(r);
            }
            room.records = records;
            // The selection returns to 0 when the list shrinks under it. For example, index 3 with
            // 3 records becomes 0.
            if (room.index >= records.size()) room.index = 0;
            MainCanvas.mapData.current = room.room;
            RoomScreen.visible = true;
            // During a battle or in settings only the room data is updated, and the screen does
            // not switch.
            if (MainCanvas.scene != BattleState.instance && MainCanvas.scene != SettingsScreen.instance) {
                MainCanvas.hideDialog();
                room.onEnter();
            }
            break;
        case 15:
            PlayerListScreen list = PlayerListScreen.instance;
            list.entries = new Vector();
            list.notices = new Vector();
            for (int n = in.readByte(); n > 0; n--) {
                GameState player = new GameState();
                Notice notice = new Notice();
                // The id is narrowed to a short and shared by the player and its Notice, so both
                // lists keep the same index.
                notice.id = player.playerId = (short) in.readInt();
                player.name = in.readUTF();
                player.level = in.readInt();
                list.entries.addElement(player);
                list.notices.addElement(notice);
            }
            list.index = 0;
            MainCanvas.hideDialog();
            list.onEnter();
            break;
        case 16:
            BattleState.instance.addChatLine(in.readInt(), in.readUTF());
            break;
        case 17:
            Vector stages = new Vector();
            for (int n = in.readByte(); n > 0; n--) {
                GameState stage = new GameState();
                stage.title = in.readUTF();
                stage.stage = in.readByte();
                stage.active = in.readBoolean();
                stages.addElement(stage);
            }
            MainCanvas.hideDialog();
            BattleState.instance.showStages(stages);
            break;
        case 18:
            // The failure text is read even on success and is shown only when the level did not
            // start.
            boolean started = in.readBoolean();
            int level = in.readInt();
            String result = in.readUTF();
            if (started) {
                MainCanvas.hideDialog();
                BattleState.instance.start(level);
            } else {
                MainCanvas.showOkDialog(result, new GoHomeAction());
            }
            break;
        case 90:
            String record = in.readUTF();
            String versionRecord = in.readUTF();
            byte version = in.readByte();
            // On a byte array stream, available() is the rest of the payload, so the table must be
            // the last field.
            byte[] table = new byte[in.available()];
            in.readFully(table);
            // The table and its version are saved under the names the server sent before the table
            // is parsed.
            MainCanvas.saveBytes(record, table);
            MainCanvas.saveByte(versionRecord, version);
            // The record name picks the table kind: "valuesdata2" gives 0, "equipdata2" gives 1,
            // and any other name gives 2.
            MainCanvas.parseData(table, (byte) (record.equals("valuesdata2") ? 0 : record.equals("equipdata2") ? 1 : 2));
            break;
        case 120:
            bravoto.CaptchaOverlay.receive(0, in);
            break;
        }
    }

    // The server is gone: back to the start screen.
    public void onDisconnected() {
        // A new GameState drops the name, money and values of the old player.
        TerrainMidlet.myInfo = new GameState();
        InputScreen.instance.onEnter();
        MainCanvas.showMessage(Strings.disconnectedMessage());
    }

    // One item of a list (stubs/README.md).
    static Gear readItem(DataInputStream in) throws IOException {
        Gear g = new Gear();
        g.tier = in.readInt();
        g.itemKind = in.readShort();
        g.slotType = in.readByte();
        g.itemName = in.readUTF();
        g.note = in.readUTF();
        g.index = in.readInt();
        g.rank = in.readInt();
        g.expiryDays = in.readByte();
        g.quality = in.readByte();
        g.stackCount = in.readShort();
        g.slots = in.readByte();
        g.iconFrame = in.readShort();
        g.equipped = in.readBoolean();
        Gear.readGems(in);
        // The stat block is length-prefixed by a byte, while the packed block after it is always
        // 10 bytes.
        byte[] stats = new byte[in.readByte()];
        in.readFully(stats);
        g.readStats(stats);
        byte[] packed = new byte[10];
        in.readFully(packed);
        g.readPackedStats(packed);
        // Stackable kinds (100 and up) show their count and mark.
        g.showBadges = g.itemKind >= 100;
        return g;
    }
}
