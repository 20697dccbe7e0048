/*
 * Tests SlotDefinition: blank text is refused, createClient fails for unknown classes and for
 * classes that are not lib.MIDlet, and one class backs only one live client until that client is
 * released.
 */
package chen;

import static org.junit.Assert.*;

import org.junit.Test;

public class SlotDefinitionTest {
    /** A client that does nothing: enough for the definition's bookkeeping. */
    public static class Idle extends lib.MIDlet {
        protected void startApp() {
        }

        protected void destroyApp() {
        }
    }

    @Test
    public void blankDefinitionIsRefused() {
        // Null, empty and whitespace-only text must each throw IllegalArgumentException. fail runs
        // only if parse returns.
        for (String src : new String[] {null, "", "   "}) {
            try {
                SlotDefinition.parse(src);
                fail("accepted " + src);
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test(expected = ClassNotFoundException.class)
    public void unknownClientClassFails() throws Exception {
        SlotDefinition.parse("no.such.TerrainMidlet").createClient();
    }

    @Test(expected = ClassCastException.class)
    public void classThatIsNoClientFails() throws Exception {
        SlotDefinition.parse("java.lang.Object").createClient();
    }

    @Test
    public void copyBacksOneLiveTabUntilReleased() throws Exception {
        // The surrounding spaces are accepted: createClient still yields an Idle.
        SlotDefinition def = SlotDefinition.parse(" chen.SlotDefinitionTest$Idle ");
        lib.MIDlet first = def.createClient();
        assertTrue(first instanceof Idle);
        // A second definition of the same class gets null while the first client lives, so the
        // limit is held per class and not per definition object.
        assertNull(SlotDefinition.parse("chen.SlotDefinitionTest$Idle").createClient());
        SlotDefinition.release(first);
        // After release, the original definition can create a client again.
        assertNotNull(def.createClient());
    }
}
