/*
 * Reads each server message through its reader stream and branches on the command byte. Each
 * branch decodes fields in a fixed order into player data, item or room lists or cached value
 * tables, then updates or shows the matching screen. Each case must read exactly the sender's
 * field order, since all reads share one stream, and commands without a case are ignored.
 * onDisconnected resets the player and returns to login, and readItem decodes one item for the
 * list commands.
 */
package app.game2;

import app.cytaTro.GameCanvas;
import app.cytaTro.TerrainMidlet;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Dispatches the game server's messages to the screens (stubs/README.md lists them).
 */
public final class MessageHandler {
    public void onMessage(Message message) throws IOException {
        DataInputStream in = message.reader();
        PlayerInfo my = TerrainMidlet.myInfo;
        switch (message.command) {
        case 1:
            // A first byte of 1 shows the home screen and reports the version; any other value
            // shows the text in a dialog whose action is built around LoginScreen.instance.
            boolean ok = in.readByte() == 1;
            String text = in.readUTF();
            if (ok) {
                GameCanvas.closeDialog();
                HomeScreen.instance.show();
                RequestSender.instance().reportVersion();
            } else {
                GameCanvas.showOkActionDialog(text, new ResetToMainCommand(new RetypedPasswordAction(LoginScreen.instance)));
            }
            break;
        case 2:
            // The order is id, name, level, crystal, category byte, five short base stats and
            // score; captions are refreshed afterwards.
            my.id = in.readInt();
            my.name = in.readUTF();
            my.level = in.readInt();
            my.crystal = in.readInt();
            my.currentCategory = in.readByte();
            for (int i = 0; i < 5; i++) my.baseStats[i] = in.readShort();
            my.score = in.readInt();
            my.refreshCaptions();
            break;
        case 3:
            GameCanvas.showOkDialog(in.readUTF());
            break;
        case 4:
            // Only level and crystal are updated.
            my.level = in.readInt();
            my.crystal = in.readInt();
            break;
        case 5:
        case 6:
        case 7:
            // Commands 5, 6 and 7 share one layout: an open flag, a short count and that many
            // items from readItem.
            boolean open = in.readByte() == 1;
            Vector items = new Vector();
            for (int n = in.readShort(); n > 0; n--) items.addElement(readItem(in));
            // Command 6 replaces the player's inventory even with an empty list. Commands 5 and 7
            // show a notice for an empty list and leave their screens unchanged; otherwise they
            // fill the shop or the grid screen.
            if (message.command == 6) {
                Inventory.items = items;
                // With the open flag set, onPopped is called with HomeScreen as the previous
                // dialog.
                if (open) InventoryScreen.instance.onPopped(HomeScreen.instance);
            } else if (items.size() == 0) {
                GameCanvas.showOkDialog(Strings.noInfoMessage());
            } else if (message.command == 5) {
                ShopScreen.instance.setItems(items);
                if (open) ShopScreen.instance.onPopped(HomeScreen.instance);
            } else {
                ItemGridScreen.instance.setEntries(items);
                if (open) ItemGridScreen.instance.onPopped(HomeScreen.instance);
            }
            break;
        case 8:
            int id = in.readInt();
            // Image bytes are length-prefixed by a short and decoded into an image registered
            // under the id.
            byte[] png = new byte[in.readShort()];
            in.readFully(png);
            ImageRegistry.register(new ImageEntry(Image.createImage(png, 0, png.length), id));
            break;
        case 9:
            open = in.readByte() == 1;
            Vector types = new Vector();
            // The count is a signed byte, so a value above 127 reads negative and the loop adds
            // nothing.
            for (int n = in.readByte(); n > 0; n--) {
                ItemInfo type = new ItemInfo();
                type.itemId = in.readInt();
                // type keeps only the low byte of the id; for example, id 258 gives 2.
                type.type = (byte) type.itemId;
                type.name = in.readUTF();
                type.price = in.readInt();
                // quantity, owned and maxUses all start from the same byte.
                type.quantity = type.owned = type.maxUses = in.readByte();
                type.isPassive = in.readBoolean();
                type.unlimited = in.readBoolean();
                types.addElement(type);
            }
            // The catalogue is replaced whole, and the shop opens only when the flag asks for it.
            ItemCatalog.items = types;
            if (open) {
                GameCanvas.closeDialog();
                GameCanvas.consumableShop.show();
            }
            break;
        case 10:
            open = in.readByte() == 1;
            int cooldown = in.readShort(); // seconds
            int[] gifts = new int[in.readByte()];
            for (int i = 0; i < gifts.length; i++) gifts[i] = in.readInt();
            GiftScreen.instance.setGifts(gifts, cooldown);
            if (open) {
                GameCanvas.closeDialog();
                // Before the gift screen is shown, its back target becomes HomeScreen and its
                // dirty and modal flags are cleared.
                GiftScreen.instance.previous = HomeScreen.instance;
                GiftScreen.instance.dirty = false;
                GiftScreen.instance.modal = false;
                GiftScreen.instance.show();
            }
            break;
        case 11:
            open = in.readByte() == 1;
            // A boolean after the open flag goes to Assets.pendingRequest before the rows are
            // read.
            Assets.pendingRequest = in.readBoolean();
            UpgradeRow[] rows = new UpgradeRow[in.readByte()];
            for (int i = 0; i < rows.length; i++) {
                rows[i] = new UpgradeRow();
                rows[i].mode = in.readByte();
                rows[i].name = in.readUTF();
                rows[i].currentLevel = in.readInt();
                rows[i].price = in.readInt();
                rows[i].detail = in.readUTF();
            }
            UpgradeRow.entries = rows;
            if (open) {
                GameCanvas.closeDialog();
                Assets.instance.show();
            }
            break;
        case 12:
            open = in.readByte() == 1;
            AreaListScreen.instance.entries = new Vector();
            for (int n = in.readByte(); n > 0; n--) {
                AreaEntry area = new AreaEntry();
                area.id = in.readByte();
                area.value = in.readInt();
                area.name = in.readUTF();
                AreaListScreen.instance.entries.addElement(area);
            }
            // The dialog closes whether or not the area list is opened.
            GameCanvas.closeDialog();
            if (open) AreaListScreen.instance.show();
            break;
        case 13:
            RoomListScreen rooms = RoomListScreen.instance;
            // The pending count and info text come first, then the room list with a short count.
            rooms.pendingCount = in.readByte();
            RoomListScreen.setInfoMessage(rooms.pendingCount, in.readUTF());
            Vector entries = new Vector();
            for (int n = in.readShort(); n > 0; n--) {
                RoomEntry entry = new RoomEntry();
                entry.id = in.readInt();
                entry.altName = in.readUTF();
                entry.iconRow = in.readByte();
                entry.current = in.readByte();
                entry.max = in.readByte();
                entry.amount = in.readInt();
                entry.flagged = in.readBoolean();
                entries.addElement(entry);
            }
            RoomListScreen.setItems(entries);
            // Receiving the list marks the room screen closed, and the list is always shown.
            RoomScreen.isOpen = false;
            GameCanvas.closeDialog();
            rooms.show();
            break;
        case 14:
            RoomScreen room = RoomScreen.instance;
            room.room.id = in.readInt();
            room.room.name = in.readUTF();
            room.room.ownerId = in.readInt();
            // The room's settings are two signed bytes.
            room.room.settings = new int[] {in.readByte(), in.readByte()};
            Vector records = new Vector();
            for (int n = in.readByte(); n > 0; n--) {
                RoomPlayer r = new RoomPlayer();
                r.id = in.readInt();
                r.name = in.readUTF();
                r.ready = in.readBoolean();
                records.addElement(r);
            }
            room.entries = records;
            // A selection past the new end goes back to the first player.
            if (room.selectedIndex >= records.size()) room.selectedIndex = 0;
            GameCanvas.inputDialog.selected = room.room;
            RoomScreen.isOpen = true;
            // The room screen opens only when neither the battle nor the settings screen is the
            // main scene; otherwise only its data changes.
            if (GameCanvas.mainScene != BattleScreen.instance && GameCanvas.mainScene != SettingsScreen.instance) {
                GameCanvas.closeDialog();
                room.show();
            }
            break;
        case 15:
            PlayerScreen list = PlayerScreen.instance;
            list.entries = new Vector();
            list.notices = new Vector();
            for (int n = in.readByte(); n > 0; n--) {
                PlayerInfo player = new PlayerInfo();
                MessageTarget notice = new MessageTarget();
                // Each player gets a MessageTarget with the same id, kept in notices at the same
                // index.
                notice.id = player.id = in.readInt();
                player.name = in.readUTF();
                player.level = in.readInt();
                list.entries.addElement(player);
                list.notices.addElement(notice);
            }
            list.selectedIndex = 0;
            GameCanvas.closeDialog();
            list.show();
            break;
        case 16:
            int sender = in.readInt();
            // The name falls back to the player's own name or the sender id as digits, and a room
            // member with that id overrides it.
            String name = sender == my.id ? my.name : String.valueOf(sender);
            for (int i = 0; i < RoomScreen.instance.entries.size(); i++) {
                RoomPlayer r = (RoomPlayer) RoomScreen.instance.entries.elementAt(i);
                if (r.id == sender) name = r.name;
            }
            BattleScreen.instance.addChatMessage(name, in.readUTF());
            break;
        case 17:
            Vector stages = new Vector();
            for (int n = in.readByte(); n > 0; n--) {
                PlayerInfo stage = new PlayerInfo();
                stage.title = in.readUTF();
                stage.number = in.readByte();
                stage.owned = in.readBoolean();
                stages.addElement(stage);
            }
            GameCanvas.closeDialog();
            BattleScreen.instance.showStages(stages);
            break;
        case 18:
            boolean started = in.readBoolean();
            int level = in.readInt();
            String result = in.readUTF();
            // A started flag begins the battle at the given level; otherwise the text is shown
            // with a ClearAction.
            if (started) {
                GameCanvas.closeDialog();
                BattleScreen.instance.start(level);
            } else {
                GameCanvas.showOkActionDialog(result, new ClearAction());
            }
            break;
        case 90:
            String record = in.readUTF();
            String versionRecord = in.readUTF();
            byte version = in.readByte();
            // Everything left in the payload is the table. It is stored, its version byte is
            // stored under the second record name, and it is parsed as kind 0 for "valuesdata2", 1
            // for "equipdata2" and 2 for any other name.
            byte[] table = new byte[in.available()];
            in.readFully(table);
            GameCanvas.writeRecord(record, table);
            GameCanvas.writeByteRecord(versionRecord, version);
            GameCanvas.parseData(table, (byte) (record.equals("valuesdata2") ? 0 : record.equals("equipdata2") ? 1 : 2));
            break;
        case 120:
            // The rest of the stream goes to CaptchaOverlay, with 3 as the first argument.
            bravoto.CaptchaOverlay.receive(3, in);
            break;
        }
    }

    // The server is gone: back to the start screen.
    public void onDisconnected() {
        // A new PlayerInfo replaces the session's player before the login screen and the notice
        // appear.
        TerrainMidlet.myInfo = new PlayerInfo();
        LoginScreen.instance.show();
        GameCanvas.showOkDialog(Strings.disconnectedMessage());
    }

    // One item of a list (stubs/README.md).
    static Item readItem(DataInputStream in) throws IOException {
        Item item = new Item();
        // Fields must be read in exactly this order, since they share the stream with the
        // message's other items.
        item.tier = in.readInt();
        item.typeId = in.readShort();
        item.sheetIndex = in.readByte();
        item.name = in.readUTF();
        item.description = in.readUTF();
        item.duration = in.readInt();
        item.weight = in.readInt();
        item.days = in.readByte();
        item.quality = in.readByte();
        item.stackCount = in.readShort();
        item.slots = in.readByte();
        item.frameIndex = in.readShort();
        item.locked = in.readBoolean();
        // Gems are read through the static Item.readGems, which consumes its bytes from the same
        // stream between the flag and the stats.
        Item.readGems(in);
        // Stats come as a block prefixed by a byte length, followed by exactly 10 packed bytes for
        // the bonus values.
        byte[] stats = new byte[in.readByte()];
        in.readFully(stats);
        item.readBonuses(stats);
        byte[] packed = new byte[10];
        in.readFully(packed);
        item.readBonusValues(packed);
        // Stackable kinds (100 and up) show their count and mark.
        item.selected = item.typeId >= 100;
        return item;
    }
}
