/*
 * Callbacks a screen implements to receive start, stop, refresh and back signals, plus
 * server-supplied content. That content includes texts, counts, titles, label pairs and triples,
 * Vector lists, notices, toggles, named ids and slot changes. Implementers must provide every
 * method, even ones a given screen ignores.
 */
package app.game;

import java.util.Vector;

public interface ScreenListener {
    void onStart();

    void onStop();

    void onRefresh();

    void onCount(String text, int count);

    void onDetail(String title, boolean flag, String detail);

    void onMessage(String message);

    void onPair(String first, String second);

    void onBack();

    void onText(String text);

    void onLabel(String label);

    void onList(Vector items);

    void onGroupList(byte group, Vector items);

    void onUpdateList(Vector items);

    void onCode(byte code);

    void onNotice(Notice notice);

    void onToggle(int id, boolean enabled);

    void onNamed(int id, String name);

    void onListAdded(Vector items);

    void onPairLabel(String first, String second);

    void onTitle(String title);

    void onSlotChange(int slot, byte value);

    void onTriple(String first, String second, byte type);

    void onFullUpdate(byte type, byte page, Vector items, String text);
}
