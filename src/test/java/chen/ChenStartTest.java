/*
 * Starting the emulator with the descriptor at that path shows an Alert whose text contains
 * ClassNotFoundException.
 */
package chen;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

public class ChenStartTest {
    @Test
    public void startOpensTabOneAndShowsWhyItsClientCannotStart() {
        Emulator.start("src/test/resources/missing.jad");
        Emulator.waitFor(() -> Emulator.current() instanceof Alert);
        assertTrue(((Alert) Emulator.current()).getString().indexOf("ClassNotFoundException") >= 0);
    }
}
