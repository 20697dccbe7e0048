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
        javax.microedition.rms.RecordStore a = RecordStore.apenRecordStore("sound", true);
        a.addRecord(new byte[] {7}, 0, 1);
        a.closeRecordStore();
        RecordStore.fpenRecordStore("sound", true).closeRecordStore();
        RecordStore.dpenRecordStore("graphic", true).closeRecordStore();

        assertEquals(Arrays.asList("sound"), Arrays.asList(RecordStore.aistRecordStores()));
        assertNull(RecordStore.bistRecordStores());
        assertEquals(0, RecordStore.fpenRecordStore("sound", false).getNumRecords());
        assertEquals(7, RecordStore.apenRecordStore("sound", false).getRecord(1)[0]);

        RecordStore.deleteRecordStore("graphic");
        assertNull(RecordStore.distRecordStores());
        assertNotNull(RecordStore.aistRecordStores());
    }

    @Test(expected = javax.microedition.rms.RecordStoreNotFoundException.class)
    public void missingStoreIsNotCreatedOnRead() throws Exception {
        RecordStore.bpenRecordStore("valuesdata2", false);
    }
}
