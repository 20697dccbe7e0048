package chen;

import java.util.Vector;

/**
 * One tab definition from the application properties "0" to "15": the class name of the copy's
 * lib.MIDlet. A copy keeps its state in statics, so it backs one live tab at a time.
 */
public final class SlotDefinition {
    private static final Vector running = new Vector();
    private final String className;

    private SlotDefinition(String className) {
        this.className = className;
    }

    public static SlotDefinition parse(String src) {
        String name = src == null ? "" : src.trim();
        if (name.length() == 0) throw new IllegalArgumentException("Tab trống");
        return new SlotDefinition(name);
    }

    /** Returns null while this copy already backs another tab. */
    public lib.MIDlet createClient() throws Exception {
        synchronized (running) {
            if (running.contains(className)) return null;
            lib.MIDlet mid = (lib.MIDlet) Class.forName(className).newInstance();
            running.addElement(className);
            return mid;
        }
    }

    public static void release(lib.MIDlet mid) {
        synchronized (running) {
            running.removeElement(mid.getClass().getName());
        }
    }
}
