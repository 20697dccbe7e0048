/*
 * Contract for a UI screen that can be reset, shown, hidden and refreshed, and that is fed content
 * through titles, flags, keyed values, indexed text, options, key-value pairs, item vectors,
 * modes, a contact target, messages, levels and entries.
 */
package game2;

import java.util.Vector;

public interface Screen {
    void reset();
    void setTitle(String title);
    void hide();
    void show();
    void refresh();
    void setFlag(int flag, boolean value);
    void setValue(String key, int value);
    void setText(int index, String text);
    void addOption(String option, boolean include, String dataValue);
    void addPair(String key, String value);
    void setItems(Vector items);
    void setListItems(byte category, Vector items);
    void appendItems(Vector items);
    void setMode(byte mode);
    void setTarget(ContactEntry target);
    void removeItems(Vector items);
    void showMessage(String message);
    void selectItem(String itemName);
    void setLabel(String label, String value);
    void removeItem(String itemName);
    void setLevel(int level, byte count);
    void addEntry(String name, String description, byte type);
    void configure(byte option, byte count, Vector items, String title);
}
