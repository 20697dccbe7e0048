package app.game;

import app.selnoVo.MainCanvas;
import app.selnoVo.TerrainMidlet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Dispatches the game server's messages to the screens (stubs/README.md lists them).
 */
public final class MessageHandler {
    public void onMessage(Message2 message) throws IOException {
        DataInputStream in = message.reader();
        GameState my = TerrainMidlet.myInfo;
        switch (message.command) {
        case 1:
            boolean ok = in.readByte() == 1;
            String text = in.readUTF();
            if (ok) {
                MainCanvas.hideDialog();
                GameMenu.instance.onEnter();
                Effects.getInstance().reportVersion();
            } else {
                MainCanvas.showOkDialog(text, new ResetAction(new Scene(InputScreen.instance)));
            }
            break;
        case 2:
            my.tileCount = (short) in.readInt();
            my.name = in.readUTF();
            my.timer = in.readInt();
            my.health = in.readInt();
            my.slot = in.readByte();
            for (int i = 0; i < 5; i++) my.baseValues[i] = in.readShort();
            my.score = in.readInt();
            my.refreshLevelCaption();
            break;
        case 3:
            MainCanvas.showMessage(in.readUTF());
            break;
        case 4:
            my.timer = in.readInt();
            my.health = in.readInt();
            break;
        case 90:
            String record = in.readUTF();
            String versionRecord = in.readUTF();
            byte version = in.readByte();
            byte[] table = new byte[in.available()];
            in.readFully(table);
            MainCanvas.saveBytes(record, table);
            MainCanvas.saveByte(versionRecord, version);
            MainCanvas.parseData(table, (byte) (record.equals("valuesdata2") ? 0 : record.equals("equipdata2") ? 1 : 2));
            break;
        case 120:
            bravoto.CaptchaOverlay.receive(0, in);
            break;
        }
    }

    // The server is gone: back to the start screen.
    public void onDisconnected() {
        TerrainMidlet.myInfo = new GameState();
        InputScreen.instance.onEnter();
        MainCanvas.showMessage(Strings.disconnectedMessage());
    }
}
