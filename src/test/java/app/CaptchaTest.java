package app;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Set;

import app.selnoVo.MainCanvas;
import bravoto.CaptchaOverlay;
import chen.Emulator;
import org.junit.Test;

public class CaptchaTest {
    private static Object overlayField(String name) throws Exception {
        Field panels = CaptchaOverlay.class.getDeclaredField("INSTANCES");
        panels.setAccessible(true);
        Object overlay = ((Object[]) panels.get(null))[0];
        Field f = CaptchaOverlay.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(overlay);
    }

    private static String serverAnswer() throws Exception {
        Field f = stub.GameServer.class.getDeclaredField("clients");
        f.setAccessible(true);
        Object client = ((Set) f.get(TabA.server)).iterator().next();
        Field answer = client.getClass().getDeclaredField("captchaAnswer");
        answer.setAccessible(true);
        return (String) answer.get(client);
    }

    private static void typeDigits(String digits) {
        for (int i = 0; i < digits.length(); i++) Emulator.display().keyPressed(digits.charAt(i));
    }

    @Test
    public void challengeOverTabOneCountsDownWrongAnswersAndClosesOnTheRightOne() throws Exception {
        TabA.start(1, "1: chen.Other\n");
        TabA.login("erin", "pw");
        Emulator.waitFor(() -> CaptchaOverlay.isActive(0));
        // The login's version report brings a second challenge: the test answers that one.
        Emulator.waitFor(() -> Integer.valueOf(2).equals(overlayField("challengeId")));
        assertEquals(3, overlayField("remaining"));
        assertTrue(CaptchaOverlay.activeCanvas(MainCanvas.instance));
        assertFalse(CaptchaOverlay.activeCanvas(new lib.Canvas() {
        }));

        // Keys go to the overlay, not the game: the home menu stays where it was.
        int selected = MainCanvas.slideMenu.selectedIndex;
        typeDigits("0000");
        Emulator.display().keyPressed(TabA.DOWN);
        Emulator.waitFor(() -> "000".equals(overlayField("response")));
        Emulator.display().keyPressed(TabA.FIRE);
        // A second submit or more digits are ignored while the answer is checked.
        typeDigits("1");
        Emulator.display().keyPressed(TabA.FIRE);
        Emulator.waitFor(() -> Integer.valueOf(2).equals(overlayField("remaining")));
        assertEquals("", overlayField("response"));
        assertEquals(Boolean.FALSE, overlayField("awaiting"));
        assertEquals(selected, MainCanvas.slideMenu.selectedIndex);

        typeDigits(serverAnswer());
        Emulator.display().keyPressed(TabA.FIRE);
        Emulator.waitFor(() -> !CaptchaOverlay.isActive(0));
        assertEquals(2, overlayField("remaining"));
    }
}
