/*
 * Reads each incoming message's fields in the exact order the server writes them, keyed by
 * command. It stores what it reads in shared static state (the player's info, equipment, shop
 * lists, upgrades, screen instances), then usually closes the open dialog and shows a screen. Many
 * commands start with a flag byte; only a value of 1 opens the screen, while other values refresh
 * the data in place. Commands not listed in the switch are ignored.
 */
package app.game3;

import game.cytaTro.MainCanvas;
import game.cytaTro.TerrainMidlet;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Dispatches the game server's messages to the screens (stubs/README.md lists them).
 */
public final class MessageHandler {
    public void onMessage(Message message) throws IOException {
        DataInputStream in = message.getInput();
        PlayerInfo my = TerrainMidlet.myInfo;
        switch (message.command) {
        case 1:
            // The text is read even on success so that the whole payload is consumed. On failure
            // it becomes the dialog message.
            boolean ok = in.readByte() == 1;
            String text = in.readUTF();
            if (ok) {
                MainCanvas.closeDialog();
                HomeScreen.instance.onShow();
                RequestSender.getInstance().reportVersion();
            } else {
                MainCanvas.showDialog(text, new ResetAction(new FormAction(RegisterForm.instance)));
            }
            break;
        case 2:
            // The id comes in as an int and is narrowed to a short. refresh runs only after every
            // field, including the five base stats, has been set.
            my.playerId = (short) in.readInt();
            my.name = in.readUTF();
            my.gold = in.readInt();
            my.gems = in.readInt();
            my.category = in.readByte();
            for (int i = 0; i < 5; i++) my.baseStats[i] = in.readShort();
            my.score = in.readInt();
            my.refresh();
            break;
        case 3:
            MainCanvas.showInfo(in.readUTF());
            break;
        case 4:
            my.gold = in.readInt();
            my.gems = in.readInt();
            break;
        case 5:
        // Commands 5, 6 and 7 share one layout: a flag byte, a short count, then that many items.
        // A count of zero or less reads no items.
        case 6:
        case 7:
            boolean open = in.readByte() == 1;
            Vector items = new Vector();
            for (int n = in.readShort(); n > 0; n--) items.addElement(readItem(in));
            // Equipment (6) is replaced even when the list is empty. For 5 and 7, an empty list
            // only shows a notice and leaves the screens unchanged.
            if (message.command == 6) {
                Menu.equipment = items;
                if (open) EquipScreen.instance.onEnter(HomeScreen.instance);
            } else if (items.size() == 0) {
                MainCanvas.showInfo(Strings.comingSoonText());
            } else if (message.command == 5) {
                ShopScreen.instance.setItems(items);
                if (open) ShopScreen.instance.onEnter(HomeScreen.instance);
            } else {
                ItemListScreen.instance.setItems(items);
                if (open) ItemListScreen.instance.onEnter(HomeScreen.instance);
            }
            if (open) MainCanvas.closeDialog();
            break;
        case 8:
            // The image's id and a short byte length come first, then the PNG bytes. The decoded
            // image is cached under that id.
            int id = in.readInt();
            byte[] png = new byte[in.readShort()];
            in.readFully(png);
            ImageCache.add(new ImageEntry(Image.createImage(png, 0, png.length), id));
            break;
        case 9:
            open = in.readByte() == 1;
            Vector types = new Vector();
            for (int n = in.readByte(); n > 0; n--) {
                Consumable type = new Consumable();
                type.itemId = in.readInt();
                // The type id is the low byte of the item id, so item id 300 gives type id 44.
                type.typeId = (byte) type.itemId;
                type.name = in.readUTF();
                type.price = in.readInt();
                // The one count byte sets both the current count and the owned count.
                type.count = type.owned = in.readByte();
                type.passive = in.readBoolean();
                type.unlimited = in.readBoolean();
                types.addElement(type);
            }
            Shop.items = types;
            if (open) {
                MainCanvas.closeDialog();
                MainCanvas.consumableShop.onShow();
            }
            break;
        case 10:
            open = in.readByte() == 1;
            int cooldown = in.readShort(); // seconds
            int[] gifts = new int[in.readByte()];
            for (int i = 0; i < gifts.length; i++) gifts[i] = in.readInt();
            GiftBox.instance.setGifts(gifts, cooldown);
            if (open) {
                MainCanvas.closeDialog();
                // The parent is set and the redraw and dialog flags are cleared before showing, so
                // the gift box opens fresh and returns to the home screen.
                GiftBox.instance.parent = HomeScreen.instance;
                GiftBox.instance.needsRedraw = false;
                GiftBox.instance.dialogVisible = false;
                GiftBox.instance.onShow();
            }
            break;
        case 11:
            open = in.readByte() == 1;
            Game.continuePending = in.readBoolean();
            Upgrade[] rows = new Upgrade[in.readByte()];
            for (int i = 0; i < rows.length; i++) {
                rows[i] = new Upgrade();
                rows[i].type = in.readByte();
                rows[i].name = in.readUTF();
                rows[i].currentLevel = in.readInt();
                rows[i].price = in.readInt();
                rows[i].detail = in.readUTF();
            }
            Upgrade.list = rows;
            if (open) {
                MainCanvas.closeDialog();
                Game.instance.onShow();
            }
            break;
        case 12:
            open = in.readByte() == 1;
            AreaListScreen.instance.entries = new Vector();
            for (int n = in.readByte(); n > 0; n--) {
                AreaEntry area = new AreaEntry();
                area.id = in.readByte();
                area.level = in.readInt();
                area.name = in.readUTF();
                AreaListScreen.instance.entries.addElement(area);
            }
            // Unlike most cases, the dialog is closed even when the flag does not ask for the area
            // list to open.
            MainCanvas.closeDialog();
            if (open) AreaListScreen.instance.onShow();
            break;
        case 13:
            RoomListScreen rooms = RoomListScreen.instance;
            rooms.areaId = in.readByte();
            RoomListScreen.setStatus(rooms.areaId, in.readUTF());
            Vector entries = new Vector();
            for (int n = in.readShort(); n > 0; n--) {
                RoomEntry entry = new RoomEntry();
                entry.itemId = in.readInt();
                entry.name = in.readUTF();
                entry.iconIndex = in.readByte();
                entry.count = in.readByte();
                entry.max = in.readByte();
                entry.price = in.readInt();
                entry.bonus = in.readBoolean();
                entries.addElement(entry);
            }
            RoomListScreen.setRooms(entries);
            // A room list always replaces the screen, and it also marks the room screen as no
            // longer visible.
            RoomScreen.visible = false;
            MainCanvas.closeDialog();
            rooms.onShow();
            break;
        case 14:
            RoomScreen room = RoomScreen.instance;
            room.room.id = in.readInt();
            room.room.name = in.readUTF();
            room.room.ownerId = in.readInt();
            // The two settings bytes are stored as ints in a two-element array.
            room.room.settings = new int[] {in.readByte(), in.readByte()};
            Vector records = new Vector();
            for (int n = in.readByte(); n > 0; n--) {
                RoomPlayer r = new RoomPlayer();
                r.id = in.readInt();
                r.name = in.readUTF();
                r.ready = in.readBoolean();
                records.addElement(r);
            }
            room.items = records;
            // A selection that is now past the end wraps to the top. With three players and index
            // 3, the index becomes 0.
            if (room.selectedIndex >= records.size()) room.selectedIndex = 0;
            // Leaving the room sends the value of effects.selected, so it has to point at the
            // current room.
            MainCanvas.effects.selected = room.room;
            RoomScreen.visible = true;
            // During a battle or in room settings, the update only refreshes the data and does not
            // take the player away from that screen.
            if (MainCanvas.screenManager != BattleScreen.instance && MainCanvas.screenManager != RoomSettings.instance) {
                MainCanvas.closeDialog();
                room.onShow();
            }
            break;
        case 15:
            PlayerListScreen list = PlayerListScreen.instance;
            list.players = new Vector();
            list.entries = new Vector();
            for (int n = in.readByte(); n > 0; n--) {
                PlayerInfo player = new PlayerInfo();
                MessageTarget entry = new MessageTarget();
                // players and entries are parallel vectors: entry n carries the id of player n. A
                // message action later looks up players by the selected index.
                entry.id = player.playerId = (short) in.readInt();
                player.name = in.readUTF();
                player.level = in.readInt();
                list.players.addElement(player);
                list.entries.addElement(entry);
            }
            list.selectedIndex = 0;
            MainCanvas.closeDialog();
            list.onShow();
            break;
        case 16:
            BattleScreen.instance.addChatLine(in.readInt(), in.readUTF());
            break;
        case 17:
            Vector stages = new Vector();
            for (int n = in.readByte(); n > 0; n--) {
                PlayerInfo stage = new PlayerInfo();
                stage.title = in.readUTF();
                stage.stage = in.readByte();
                stage.rented = in.readBoolean();
                stages.addElement(stage);
            }
            MainCanvas.closeDialog();
            BattleScreen.instance.showStages(stages);
            break;
        case 18:
            // All three fields are read before branching. On a failure, the result text is shown
            // instead of starting the battle.
            boolean started = in.readBoolean();
            int level = in.readInt();
            String result = in.readUTF();
            if (started) {
                MainCanvas.closeDialog();
                BattleScreen.instance.start(level);
            } else {
                MainCanvas.showDialog(result, new ClearAlertAction());
            }
            break;
        // Commands 90 and 120 arrive with a four-byte length, so this body can exceed a short's
        // range.
        case 90:
            String record = in.readUTF();
            String versionRecord = in.readUTF();
            byte version = in.readByte();
            // Everything after the version byte is the table; available gives its size because the
            // input is an in-memory array.
            byte[] table = new byte[in.available()];
            in.readFully(table);
            MainCanvas.saveRecord(record, table);
            MainCanvas.saveByte(versionRecord, version);
            // The record name selects the kind of table: "valuesdata2" is 0, "equipdata2" is 1,
            // and any other name is 2.
            MainCanvas.parseData(table, (byte) (record.equals("valuesdata2") ? 0 : record.equals("equipdata2") ? 1 : 2));
            break;
        case 120:
            bravoto.CaptchaOverlay.receive(5, in);
            break;
        }
    }

    // The server is gone: back to the start screen.
    public void onDisconnected() {
        // A new PlayerInfo replaces the logged-in player's data before the start screen is shown.
        TerrainMidlet.myInfo = new PlayerInfo();
        RegisterForm.instance.onShow();
        MainCanvas.showInfo(Strings.disconnectedMessage());
    }

    // One item of a list (stubs/README.md).
    static ItemStats readItem(DataInputStream in) throws IOException {
        ItemStats g = new ItemStats();
        g.rank = in.readInt();
        g.itemId = in.readShort();
        g.kind = in.readByte();
        g.name = in.readUTF();
        g.description = in.readUTF();
        g.cost = in.readInt();
        g.sellPrice = in.readInt();
        g.days = in.readByte();
        g.rarity = in.readByte();
        g.stack = in.readShort();
        g.slots = in.readByte();
        g.iconIndex = in.readShort();
        g.equipped = in.readBoolean();
        ItemStats.readGems(in);
        // The stats block is prefixed by a one-byte length. The bonus block that follows is always
        // ten bytes.
        byte[] stats = new byte[in.readByte()];
        in.readFully(stats);
        g.readStats(stats);
        byte[] packed = new byte[10];
        in.readFully(packed);
        g.readBonuses(packed);
        // Stackable kinds (100 and up) show their count and mark.
        g.showBadge = g.itemId >= 100;
        return g;
    }
}
