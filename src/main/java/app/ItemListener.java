/*
 * Declares twenty-three callbacks with no default bodies, so every implementer must define each
 * one, even those it ignores. Several deliver lists as a raw java.util.Vector, so the compiler
 * checks no element types and receivers must cast each element themselves.
 */
package app;

import java.util.Vector;

/**
 * Listener interface for user selections and callbacks
 * (item selection, submit, etc.)
 */
public interface ItemListener {
    void onDismiss();
    void onSelectName(String name);
    void onBack();
    void onConfirm();
    void onCancel();
    void onToggle(int index, boolean state);
    void onPickCount(String prompt, int range);
    void onPickLabel(int type, String value);
    void onSubmitWithFlag(String gold, boolean flag, String msg);
    void onSubmitPair(String a, String b);
    void onListLoaded(Vector items);
    void onListByType(byte type, Vector items);
    void onListUpdate(Vector items);
    void onSelectType(byte type);
    void onSelectItem(ItemInfo item);
    void onListRefresh(Vector items);
    void onSelectTab(String tab);
    void onLink(String url);
    void onLinkPair(String text, String link);
    void onNotice(String msg);
    void onSelectIndexType(int index, byte type);
    void onSubmitTyped(String token, String amount, byte currency);
    void onComplexEvent(byte mode, byte index, Vector items, String label);
}
