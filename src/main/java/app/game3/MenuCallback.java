/*
 * Declares the operations a menu screen accepts from other code: refresh, visibility and closing,
 * pushing text, flags, values and item lists into it, and routing it to a MessageTarget.
 */
package app.game3;

import java.util.Vector;

public interface MenuCallback {
    void refresh();

    void showMessage(String content);

    void hide();

    void show();

    void close();

    void setFlag(int key, boolean value);

    void setValue(String key, int value);

    void setLabel(int key, String text);

    void setOption(String text, boolean selected, String name);

    void setText(String key, String text);

    /**
     * setItems and setList replace content while addItems and updateItems pass further vectors in;
     * their element types are set by callers and implementers.
     */
    void setItems(Vector items);

    void setList(byte type, Vector data);

    void addItems(Vector items);

    void setMode(byte mode);

    void setScreen(MessageTarget targetScreen);

    void updateItems(Vector list);

    void appendText(String content);

    void showTitle(String title);

    void showDialog(String title, String text);

    void removeItem(String id);

    void setLevel(int value, byte field);

    void setEntry(String id, String text, byte index);

    void setGrid(byte type, byte subtype, Vector vector, String text);
}
