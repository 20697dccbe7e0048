/*
 * Reads each incoming packet's payload by its command byte and fills the logged-in player, shared
 * screen data or static tables from it. When a message carries an open byte of 1, the pending
 * dialog is usually closed and the matching screen entered. Fields are read strictly in the
 * server's order, so a skipped or extra read shifts every later field. onDisconnect resets the
 * player and returns to the start screen. readItem decodes the item record used by commands 5 to
 * 7.
 */
package game;

import game.selnoVo.GameCanvas;
import game.selnoVo.TerrainMidlet;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Dispatches the game server's messages to the screens (stubs/README.md lists them).
 */
public final class MessageHandler {
    public void onMessage(Packet message) throws IOException {
        DataInputStream in = message.getReader();
        PlayerInfo my = TerrainMidlet.myInfo;
        switch (message.command) {
        // Login result: a byte of 1 means success, and any other value shows the server's text and
        // then runs RetypeAction with a RetypedPasswordAction on the start screen.
        case 1:
            boolean ok = in.readByte() == 1;
            String text = in.readUTF();
            if (ok) {
                GameCanvas.closeDialog();
                HomeScreen.instance.onEnter();
                // After a successful login the client reports its version.
                RequestSender.getInstance().reportVersion();
            } else {
                GameCanvas.showAlertThen(text, new RetypeAction(new RetypedPasswordAction(StartScreen.instance)));
            }
            break;
        // Full profile of the logged-in player; updateCaptions comes last because it needs the
        // score just read.
        case 2:
            my.playerId = in.readInt();
            my.playerName = in.readUTF();
            my.gold = in.readInt();
            my.crystal = in.readInt();
            my.slot = in.readByte();
            for (int i = 0; i < 5; i++) my.stats[i] = in.readShort();
            my.score = in.readInt();
            my.updateCaptions();
            break;
        case 3:
            GameCanvas.showAlert(in.readUTF());
            break;
        // Only the two currencies change.
        case 4:
            my.gold = in.readInt();
            my.crystal = in.readInt();
            break;
        // Commands 5, 6 and 7 share one layout: an open byte, a short count, then that many
        // readItem records.
        case 5:
        case 6:
        case 7:
            boolean open = in.readByte() == 1;
            Vector items = new Vector();
            for (int n = in.readShort(); n > 0; n--) items.addElement(readItem(in));
            // The inventory (6) replaces UiRenderer.items even when empty, while 5 and 7 show a
            // no-info alert on an empty list and keep their previous items.
            if (message.command == 6) {
                UiRenderer.items = items;
                if (open) InventoryScreen.instance.onEnter(HomeScreen.instance);
            } else if (items.size() == 0) {
                GameCanvas.showAlert(Strings.noInfoMessage());
            } else if (message.command == 5) {
                GearShopScreen.instance.setItems(items);
                if (open) GearShopScreen.instance.onEnter(HomeScreen.instance);
            } else {
                ItemGridScreen.instance.setItems(items);
                if (open) ItemGridScreen.instance.onEnter(HomeScreen.instance);
            }
            if (open) GameCanvas.closeDialog();
            break;
        // An icon: an int id, a short length, then that many PNG bytes, decoded and registered in
        // IconCache under the id.
        case 8:
            int id = in.readInt();
            byte[] png = new byte[in.readShort()];
            in.readFully(png);
            IconCache.register(new CachedImage(Image.createImage(png, 0, png.length), id));
            break;
        // Consumable types, counted by a byte; type keeps only the id's low byte, so id 258 gives
        // type 2, and quantity and maxUses start from the same byte.
        case 9:
            open = in.readByte() == 1;
            Vector types = new Vector();
            for (int n = in.readByte(); n > 0; n--) {
                ItemConfig type = new ItemConfig();
                type.id = in.readInt();
                type.type = (byte) type.id;
                type.name = in.readUTF();
                type.price = in.readInt();
                type.quantity = type.maxUses = in.readByte();
                type.passive = in.readBoolean();
                type.unlimited = in.readBoolean();
                types.addElement(type);
            }
            ConfigData.items = types;
            if (open) {
                GameCanvas.closeDialog();
                GameCanvas.consumableShop.onEnter();
            }
            break;
        // Gift box: before entering, the screen's return target, opened and flagged are reset so
        // that no earlier state carries over.
        case 10:
            open = in.readByte() == 1;
            int cooldown = in.readShort(); // seconds
            int[] gifts = new int[in.readByte()];
            for (int i = 0; i < gifts.length; i++) gifts[i] = in.readInt();
            GiftBoxScreen.instance.setGifts(gifts, cooldown);
            if (open) {
                GameCanvas.closeDialog();
                GiftBoxScreen.instance.screen = HomeScreen.instance;
                GiftBoxScreen.instance.opened = false;
                GiftBoxScreen.instance.flagged = false;
                GiftBoxScreen.instance.onEnter();
            }
            break;
        // Upgrade rows replace UpgradeEntry.entries, and rewardPending is set whether or not the
        // screen opens.
        case 11:
            open = in.readByte() == 1;
            UpgradeScreen.rewardPending = in.readBoolean();
            UpgradeEntry[] rows = new UpgradeEntry[in.readByte()];
            for (int i = 0; i < rows.length; i++) {
                rows[i] = new UpgradeEntry();
                rows[i].type = in.readByte();
                rows[i].name = in.readUTF();
                rows[i].level = in.readInt();
                rows[i].price = in.readInt();
                rows[i].detail = in.readUTF();
            }
            UpgradeEntry.entries = rows;
            if (open) {
                GameCanvas.closeDialog();
                UpgradeScreen.instance.onEnter();
            }
            break;
        // Area list: unlike the other cases, the dialog is closed even when the open byte is 0.
        case 12:
            open = in.readByte() == 1;
            AreaListScreen.instance.entries = new Vector();
            for (int n = in.readByte(); n > 0; n--) {
                AreaEntry area = new AreaEntry();
                area.typeId = in.readByte();
                area.icon = in.readInt();
                area.name = in.readUTF();
                AreaListScreen.instance.entries.addElement(area);
            }
            GameCanvas.closeDialog();
            if (open) AreaListScreen.instance.onEnter();
            break;
        // An area's rooms always open the room list, and RoomScreen.active is cleared since the
        // player is now outside a room.
        case 13:
            RoomListScreen rooms = RoomListScreen.instance;
            rooms.areaId = in.readByte();
            RoomListScreen.setHeader(rooms.areaId, in.readUTF());
            Vector entries = new Vector();
            for (int n = in.readShort(); n > 0; n--) {
                ItemEntry entry = new ItemEntry();
                entry.number = in.readInt();
                entry.customLabel = in.readUTF();
                entry.iconIndex = in.readByte();
                entry.count = in.readByte();
                entry.max = in.readByte();
                entry.amount = in.readInt();
                entry.hasBadge = in.readBoolean();
                entries.addElement(entry);
            }
            RoomListScreen.setItems(entries);
            RoomScreen.active = false;
            GameCanvas.closeDialog();
            rooms.onEnter();
            break;
        // Room state: the host id, two setting bytes, then the players with their ready flags.
        case 14:
            RoomScreen room = RoomScreen.instance;
            room.room.id = in.readInt();
            room.room.name = in.readUTF();
            room.host = new RoomPlayer();
            room.host.id = in.readInt();
            room.room.settings = new int[] {in.readByte(), in.readByte()};
            Vector players = new Vector();
            for (int n = in.readByte(); n > 0; n--) {
                RoomPlayer r = new RoomPlayer();
                r.id = in.readInt();
                r.name = in.readUTF();
                r.ready = in.readBoolean();
                players.addElement(r);
            }
            room.players = players;
            // The selection is kept if still valid, otherwise it resets: index 3 with two players
            // becomes 0.
            if (room.index >= players.size()) room.index = 0;
            GameCanvas.inputDialog.current = room.room;
            RoomScreen.active = true;
            // During a battle or on the settings screen the room data is refreshed without
            // switching screens.
            if (GameCanvas.renderer != BattleScreen.instance && GameCanvas.renderer != RoomSettingsScreen.instance) {
                GameCanvas.closeDialog();
                room.onEnter();
            }
            break;
        // Player list: each player gets a Notice with the same id, kept at the same index in
        // notices, and the selection returns to the first row.
        case 15:
            PlayerListScreen list = PlayerListScreen.instance;
            list.entries = new Vector();
            list.notices = new Vector();
            for (int n = in.readByte(); n > 0; n--) {
                PlayerInfo player = new PlayerInfo();
                Notice notice = new Notice();
                notice.id = player.playerId = in.readInt();
                player.playerName = in.readUTF();
                player.level = in.readInt();
                list.entries.addElement(player);
                list.notices.addElement(notice);
            }
            list.index = 0;
            GameCanvas.closeDialog();
            list.onEnter();
            break;
        // A chat line: the sender's int id and the text.
        case 16:
            BattleScreen.instance.addChatMessage(in.readInt(), in.readUTF());
            break;
        case 17:
            Vector stages = new Vector();
            for (int n = in.readByte(); n > 0; n--) {
                PlayerInfo stage = new PlayerInfo();
                stage.title = in.readUTF();
                stage.stage = in.readByte();
                stage.active = in.readBoolean();
                stages.addElement(stage);
            }
            GameCanvas.closeDialog();
            BattleScreen.instance.showStages(stages);
            break;
        // A true flag starts the battle at the given level; otherwise the result text is shown and
        // then the home screen is entered.
        case 18:
            boolean started = in.readBoolean();
            int level = in.readInt();
            String result = in.readUTF();
            if (started) {
                GameCanvas.closeDialog();
                BattleScreen.instance.start(level);
            } else {
                GameCanvas.showAlertThen(result, new EnterHomeAction());
            }
            break;
        // A data table: its record name, its version record name, a version byte, then every
        // remaining byte as the table, which is stored and then loaded as kind 0, 1 or 2 depending
        // on the record name.
        case 90:
            String record = in.readUTF();
            String versionRecord = in.readUTF();
            byte version = in.readByte();
            byte[] table = new byte[in.available()];
            in.readFully(table);
            GameCanvas.saveBytes(record, table);
            GameCanvas.saveByte(versionRecord, version);
            GameCanvas.loadData(table, (byte) (record.equals("valuesdata2") ? 0 : record.equals("equipdata2") ? 1 : 2));
            break;
        // The stream is handed over with the rest of the payload unread.
        case 120:
            bravoto.CaptchaOverlay.receive(2, in);
            break;
        }
    }

    // The server is gone: back to the start screen.
    public void onDisconnect() {
        // A fresh PlayerInfo drops the previous player's name, currencies and stats.
        TerrainMidlet.myInfo = new PlayerInfo();
        StartScreen.instance.onEnter();
        GameCanvas.showAlert(Strings.disconnectedMessage());
    }

    // One item of a list (stubs/README.md).
    static ItemStats readItem(DataInputStream in) throws IOException {
        ItemStats g = new ItemStats();
        g.id = in.readInt();
        g.itemID = in.readShort();
        g.regionIndex = in.readByte();
        g.textCache = in.readUTF();
        g.tabTitle = in.readUTF();
        g.position = in.readInt();
        g.cost = in.readInt();
        g.dayCounter = in.readByte();
        g.repeat = in.readByte();
        g.qty = in.readShort();
        g.slots = in.readByte();
        g.imageIdx = in.readShort();
        g.pinned = in.readBoolean();
        ItemStats.readGems(in);
        // The bonus bytes come after a byte count, while the packed values are always exactly 10
        // bytes.
        byte[] stats = new byte[in.readByte()];
        in.readFully(stats);
        g.readBonuses(stats);
        byte[] packed = new byte[10];
        in.readFully(packed);
        g.readPackedValues(packed);
        // Stackable kinds (100 and up) show their count and mark.
        g.inverted = g.itemID >= 100;
        return g;
    }
}
