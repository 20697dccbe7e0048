/*
 * Checks that each tab letter keeps its own record stores: a store opened under one letter does
 * not appear under another, and the same name under two letters holds separate records. Deleting a
 * letter's last store leaves its list null without touching other letters, and opening a missing
 * store without create throws.
 */
package lib;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class RecordStoreTest {
    @BeforeClass
    public static void device() {
        chen.Emulator.device();
    }

    @Test
    public void eachTabLetterKeepsItsOwnStores() throws Exception {
        javax.microedition.rms.RecordStore a = RecordStore.openRecordStoreA("sound", true);
        a.addRecord(new byte[] {7}, 0, 1);
        a.closeRecordStore();
        RecordStore.openRecordStoreF("sound", true).closeRecordStore();
        // Stores are opened under three letters: sound under A with one record, sound under F
        // empty, graphic under D.
        RecordStore.openRecordStoreD("graphic", true).closeRecordStore();

        assertEquals(Arrays.asList("sound"), Arrays.asList(RecordStore.listRecordStoresA()));
        // B has no stores, so its list is null rather than empty.
        assertNull(RecordStore.listRecordStoresB());
        // Store F's sound has no records even though A's sound holds the byte 7.
        assertEquals(0, RecordStore.openRecordStoreF("sound", false).getNumRecords());
        assertEquals(7, RecordStore.openRecordStoreA("sound", false).getRecord(1)[0]);

        RecordStore.deleteRecordStoreD("graphic");
        // Deleting D's only store makes its list null again, while A's store remains.
        assertNull(RecordStore.listRecordStoresD());
        assertNotNull(RecordStore.listRecordStoresA());
    }

    @Test(expected = javax.microedition.rms.RecordStoreNotFoundException.class)
    public void missingStoreIsNotCreatedOnRead() throws Exception {
        // With create false, a store that does not exist throws instead of being made.
        RecordStore.openRecordStoreB("valuesdata2", false);
    }
}
