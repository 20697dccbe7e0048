package chen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/** MicroEmulator without a window, inside the test's JVM (each test class runs in its own JVM). */
public final class Emulator {
    /** Every platformRequest the program made. */
    public static final Vector requests = new Vector();
    private static Common common;

    private Emulator() {
    }

    /** A device: lcdui images, fonts, record stores and the platform property. */
    public static synchronized void device() {
        if (common == null) init(new ArrayList(), false);
    }

    /** The whole program, chen.chen_2, with the given descriptor. */
    public static void start(String jad) {
        List params = new ArrayList(Arrays.asList(new String[] {"chen.chen_2", "--propertiesjad", jad}));
        init(params, true);
        waitFor(() -> chen_2.instance != null && chen_2.display.getCurrent() != null);
    }

    private static void init(List extra, boolean midlet) {
        EmulatorContext context = new EmulatorContext() {
            private final DisplayComponent component = new NoUiDisplayComponent();
            private final InputMethod input = new J2SEInputMethod();
            private final DeviceDisplay display = new J2SEDeviceDisplay(this);
            private final FontManager fonts = new J2SEFontManager();
            public DisplayComponent getDisplayComponent() { return component; }
            public InputMethod getDeviceInputMethod() { return input; }
            public DeviceDisplay getDeviceDisplay() { return display; }
            public FontManager getDeviceFontManager() { return fonts; }
            public java.io.InputStream getResourceAsStream(String name) { return Emulator.class.getResourceAsStream(name); }
            public boolean platformRequest(String url) { requests.addElement(url); return false; }
        };
        common = new Common(context);
        List params = new ArrayList(Arrays.asList(new String[] {"--rms", "memory", "--appclassloader", "system"}));
        params.addAll(extra);
        common.initParams(params, new DeviceEntry("Default device", null, DeviceImpl.DEFAULT_LOCATION, true, false), J2SEDevice.class);
        if (midlet) common.initMIDlet(true);
    }

    public static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(chen_2.instance).getDisplayAccess();
    }

    /** A command of a screen, as the device's soft key gives it; name is the field holding it. */
    public static void command(Object owner, String name, Displayable screen) throws Exception {
        java.lang.reflect.Field f = (owner instanceof Class ? (Class) owner : owner.getClass()).getDeclaredField(name);
        f.setAccessible(true);
        display().commandAction((javax.microedition.lcdui.Command) f.get(owner instanceof Class ? null : owner), screen);
    }

    /** The tabs list, once it is what the display shows. */
    public static javax.microedition.lcdui.List tabs() throws Exception {
        java.lang.reflect.Field f = chen_2.class.getDeclaredField("tabs");
        f.setAccessible(true);
        waitFor(() -> current() != null && current() == f.get(null));
        return (javax.microedition.lcdui.List) current();
    }

    public static Displayable current() {
        return chen_2.display == null ? null : chen_2.display.getCurrent();
    }

    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Waits up to half a minute for the condition (CI's machine may be slow), failing the test after that. */
    public static void waitFor(Condition c) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            try {
                if (c.holds()) return;
            } catch (Exception e) {
            }
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out, showing " + current());
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
            }
        }
    }
}
