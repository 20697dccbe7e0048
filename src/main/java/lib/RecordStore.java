/*
 * Keeps the six copies' stores apart in the device's single record-store namespace by putting the
 * tab letter and a dot in front of every name. Each lettered method only fixes its letter and
 * forwards to one of the three private helpers, so open, list and delete all build the same
 * prefixed name.
 */
package lib;

import javax.microedition.rms.RecordStoreException;

/**
 * Record stores of the six game copies, one tab letter each (a to f). A store is kept on the device
 * under its letter and a dot, so one copy never sees another's stores.
 */
public final class RecordStore {
    private RecordStore() {
    }

    private static javax.microedition.rms.RecordStore open(char tab, String name, boolean create) throws RecordStoreException {
        // For example, tab 'c' opening "save" opens the device store "c.save"; the create flag is
        // passed through unchanged.
        return javax.microedition.rms.RecordStore.openRecordStore(tab + "." + name, create);
    }

    private static String[] list(char tab) {
        String[] all = javax.microedition.rms.RecordStore.listRecordStores();
        if (all == null) return null;
        int n = 0;
        // Matches are packed into the front of the platform's own array, with the two-character
        // prefix cut off; this never overwrites an unread entry because n never passes i. For tab
        // 'a', ["a.x", "b.y", "a.zz"] gives "x" and "zz" in slots 0 and 1. The length check leaves
        // out a bare "a.", which would give an empty name.
        for (int i = 0; i < all.length; i++) if (all[i].length() > 2 && all[i].charAt(0) == tab && all[i].charAt(1) == '.') all[n++] = all[i].substring(2);
        // When this tab has no stores, the result is null, as it is when the device has none, and
        // not an empty array.
        if (n == 0) return null;
        String[] own = new String[n];
        // Only the n packed names are copied out, because the slots after them still hold
        // unfiltered entries.
        System.arraycopy(all, 0, own, 0, n);
        return own;
    }

    private static void delete(char tab, String name) throws RecordStoreException {
        // A name returned by list for this tab deletes that same tab's store.
        javax.microedition.rms.RecordStore.deleteRecordStore(tab + "." + name);
    }

    public static javax.microedition.rms.RecordStore openRecordStoreA(String name, boolean create) throws RecordStoreException { return open('a', name, create); }
    public static javax.microedition.rms.RecordStore openRecordStoreB(String name, boolean create) throws RecordStoreException { return open('b', name, create); }
    public static javax.microedition.rms.RecordStore openRecordStoreC(String name, boolean create) throws RecordStoreException { return open('c', name, create); }
    public static javax.microedition.rms.RecordStore openRecordStoreD(String name, boolean create) throws RecordStoreException { return open('d', name, create); }
    public static javax.microedition.rms.RecordStore openRecordStoreE(String name, boolean create) throws RecordStoreException { return open('e', name, create); }
    public static javax.microedition.rms.RecordStore openRecordStoreF(String name, boolean create) throws RecordStoreException { return open('f', name, create); }

    public static String[] listRecordStoresA() { return list('a'); }
    public static String[] listRecordStoresB() { return list('b'); }
    public static String[] listRecordStoresC() { return list('c'); }
    public static String[] listRecordStoresD() { return list('d'); }
    public static String[] listRecordStoresE() { return list('e'); }
    public static String[] listRecordStoresF() { return list('f'); }

    public static void deleteRecordStoreA(String name) throws RecordStoreException { delete('a', name); }
    public static void deleteRecordStoreB(String name) throws RecordStoreException { delete('b', name); }
    public static void deleteRecordStoreC(String name) throws RecordStoreException { delete('c', name); }
    public static void deleteRecordStoreD(String name) throws RecordStoreException { delete('d', name); }
    public static void deleteRecordStoreE(String name) throws RecordStoreException { delete('e', name); }
    public static void deleteRecordStoreF(String name) throws RecordStoreException { delete('f', name); }
}
