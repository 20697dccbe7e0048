/*
 * Checks the captcha overlay on the second tab. The tab starts so that the challenge follows the
 * second request. The test reads the overlay's private fields and the stub server's expected
 * answer through reflection. Wrong input lowers the remaining tries and is cleared. Keys meanwhile
 * must not reach the game menu. The right answer closes the overlay.
 */
package app.vellaRo;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Set;

import bravoto.CaptchaOverlay;
import chen.Emulator;
import org.junit.Test;

public class CaptchaTest {
    private static Object overlayField(String name) throws Exception {
        // INSTANCES is a private static array of overlays; element 1 belongs to tab 1.
        Field panels = CaptchaOverlay.class.getDeclaredField("INSTANCES");
        panels.setAccessible(true);
        // Passing null to get works because the field is static.
        Object overlay = ((Object[]) panels.get(null))[1];
        Field f = CaptchaOverlay.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(overlay);
    }

    private static String serverAnswer() throws Exception {
        // The server's clients set is private, so it is read through reflection.
        Field f = stub.GameServer.class.getDeclaredField("clients");
        f.setAccessible(true);
        // The first client from the set's iterator is taken; one client is connected here.
        Object client = ((Set) f.get(TabB.server)).iterator().next();
        Field answer = client.getClass().getDeclaredField("captchaAnswer");
        answer.setAccessible(true);
        return (String) answer.get(client);
    }

    private static void typeDigits(String digits) {
        // Key codes go straight to the display, bypassing the tab helper, so they reach whatever
        // overlay is active.
        for (int i = 0; i < digits.length(); i++) Emulator.display().keyPressed(digits.charAt(i));
    }

    @Test
    public void challengeOverTabTwoCountsDownWrongAnswersAndClosesOnTheRightOne() throws Exception {
        // The challenge comes after the second request: the login, then the tables' version.
        TabB.start(2, "1: chen.Other\n");
        TabB.login("erin", "pw");
        // Only tab 1's overlay is active; tab 0's stays off.
        Emulator.waitFor(() -> CaptchaOverlay.isActive(1));
        assertFalse(CaptchaOverlay.isActive(0));
        // Three tries remain at the start.
        assertEquals(3, overlayField("remaining"));
        assertTrue(CaptchaOverlay.activeCanvas(MainCanvas.instance));
        // Keys go to the overlay, not the game: the home menu stays where it was.
        int selected = MainCanvas.sideMenu.selected;
        typeDigits("0000");
        Emulator.display().keyPressed(TabB.DOWN);
        // After four digits and DOWN the response reads "000".
        Emulator.waitFor(() -> "000".equals(overlayField("response")));
        Emulator.display().keyPressed(TabB.FIRE);
        // A second submit or more digits are ignored while the answer is checked.
        typeDigits("1");
        Emulator.display().keyPressed(TabB.FIRE);
        // Only one check runs, taking the tries from 3 to 2.
        Emulator.waitFor(() -> Integer.valueOf(2).equals(overlayField("remaining")));
        // The response is emptied after the wrong answer.
        assertEquals("", overlayField("response"));
        // The home menu selection never moved while keys went to the overlay.
        assertEquals(selected, MainCanvas.sideMenu.selected);
        // The answer expected by the server is typed, so the overlay can close.
        typeDigits(serverAnswer());
        Emulator.display().keyPressed(TabB.FIRE);
        Emulator.waitFor(() -> !CaptchaOverlay.isActive(1));
        assertFalse(CaptchaOverlay.isActive(0));
    }
}
