package bravoto;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;

import chen.Emulator;
import org.junit.Test;

public class CaptchaOverlayTest {
    @Test
    public void keypadTouchesLandOnTheKeysAsDrawnWhenThePanelIsPushedToTheTop() throws Exception {
        Emulator.device();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(4);
        out.writeInt(7);
        out.writeInt(png.size());
        out.write(png.toByteArray());
        out.writeByte(3);
        CaptchaOverlay.receive(0, new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        assertTrue(CaptchaOverlay.isActive(0));

        // At 240x180 the keypad would run past the bottom, and the panel stops at the top edge:
        // the first row of keys is drawn from y=121, and its first key from x=11 to 81.
        CaptchaOverlay.touch(0, 40, 130, 240, 180);
        Field f = CaptchaOverlay.class.getDeclaredField("INSTANCES");
        f.setAccessible(true);
        Object overlay = ((Object[]) f.get(null))[0];
        Field response = CaptchaOverlay.class.getDeclaredField("response");
        response.setAccessible(true);
        assertEquals("1", response.get(overlay));
        // The fourth row (XOA, 0, OK) would end below the screen and is not drawn: a touch there does nothing.
        CaptchaOverlay.touch(0, 40, 178, 240, 180);
        assertEquals("1", response.get(overlay));
    }
}
