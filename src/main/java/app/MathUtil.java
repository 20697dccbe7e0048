/*
 * Shared numeric and storage helpers. sin, cos and atan2 work in whole degrees on lookup tables
 * scaled by 1024, which the static block builds once. Other helpers format times and scores, draw
 * random numbers and test rectangles. A one-record-per-store layer over record stores underlies
 * the byte and string save and load calls. Store errors are swallowed, and reads report null, ""
 * or -1 instead.
 */
package app;

import java.util.Random;

import javax.microedition.rms.RecordStore;

public final class MathUtil {
    // sine of 0..90 degrees, scaled by 1024
    private static short[] sinTable = new short[]{0, 18, 36, 54, 71, 89, 107, 125, 143, 160, 178, 195, 213, 230, 248, 265, 282, 299, 316, 333, 350, 367, 384, 400, 416, 433, 449, 465, 481, 496, 512, 527, 543, 558, 573, 587, 602, 616, 630, 644, 658, 672, 685, 698, 711, 724, 737, 749, 761, 773, 784, 796, 807, 818, 828, 839, 849, 859, 868, 878, 887, 896, 904, 912, 920, 928, 935, 943, 949, 956, 962, 968, 974, 979, 984, 989, 994, 998, 1002, 1005, 1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024, 1024};
    /**
     * Filled in the static block as the sine table mirrored, so cosTable[i] equals sinTable[90 -
     * i].
     */
    private static short[] cosTable = new short[91];
    // tangent of 0..90 degrees, scaled by 1024, searched by atan2
    private static int[] inverseTanTable = new int[91];
    private static Random random;

    /**
     * Folds the angle into the first quadrant by symmetry: 150 reads sinTable[30] = 512, and 200
     * gives -sinTable[20] = -350.
     */
    public static int sin(final int angle) {
        int normalized;
        if ((normalized = normalizeAngle(angle)) >= 0 && normalized < 90) {
            return MathUtil.sinTable[normalized];
        }
        if (normalized >= 90 && normalized < 180) {
            return MathUtil.sinTable[180 - normalized];
        }
        if (normalized >= 180 && normalized < 270) {
            return -MathUtil.sinTable[normalized - 180];
        }
        return -MathUtil.sinTable[360 - normalized];
    }

    /**
     * cos(120) takes the second branch: -cosTable[60] = -sinTable[30] = -512.
     */
    public static int cos(final int angle) {
        int normalized;
        if ((normalized = normalizeAngle(angle)) >= 0 && normalized < 90) {
            return MathUtil.cosTable[normalized];
        }
        if (normalized >= 90 && normalized < 180) {
            return -MathUtil.cosTable[180 - normalized];
        }
        if (normalized >= 180 && normalized < 270) {
            return -MathUtil.cosTable[normalized - 180];
        }
        return MathUtil.cosTable[360 - normalized];
    }

    /**
     * Takes x first and counts degrees from +x toward +y; x = 0 gives 90 for positive y, else 270,
     * including y = 0.
     */
    public static final int atan2(final int x, final int y) {
        if (x == 0) {
            if (y <= 0) {
                return 270;
            }
            return 90;
        }
        else {
            // The tangent is scaled by 1024 to match the table: x = 100 and y = 100 give 1024.
            final int abs = Math.abs((y << 10) / x);
            int angle = 0;
            // Picks the first angle whose tangent reaches the ratio; 1024 stops at 45, since entry
            // 44 is 987. Entry 90 is Integer.MAX_VALUE, so any ratio finds a match.
            for (int i = 0; i <= 90; ++i) {
                if (MathUtil.inverseTanTable[i] >= abs) {
                    angle = i;
                    break;
                }
            }
            // Maps the first-quadrant angle to the quadrant of the signs: x = -100, y = 100 gives
            // 180 - 45 = 135.
            if (y >= 0 && x < 0) {
                angle = 180 - angle;
            }
            if (y < 0 && x < 0) {
                angle += 180;
            }
            if (y < 0 && x >= 0) {
                angle = 360 - angle;
            }
            return angle;
        }
    }

    /**
     * Splits seconds into days and a zero-padded clock: 90061 gives "1n 01:01:01".
     */
    public static String formatTime(final int time) {
        final int days = time / 86400;
        int hours = (time % 86400) / 3600;
        int minutes = (time % 86400) % 3600 / 60;
        int seconds = (time % 86400) % 3600 % 60;
        // Negative input leaves negative remainders; these are raised to 0, so -30 gives "0n
        // 00:00:00".
        if (seconds < 0) {
            seconds = 0;
        }
        if (minutes < 0) {
            minutes = 0;
        }
        if (hours < 0) {
            hours = 0;
        }
        return new StringBuffer().append(days).append("n ").append((hours < 10) ? "0" : "").append(hours).append(":").append((minutes < 10) ? "0" : "").append(minutes).append(":").append((seconds < 10) ? "0" : "").append(seconds).toString();
    }

    /**
     * Adds or subtracts 360 only once, so the input must lie in -360..719 for sin and cos to index
     * their tables.
     */
    public static final int normalizeAngle(int angle) {
        if (angle >= 360) {
            angle -= 360;
        }
        if (angle < 0) {
            angle += 360;
        }
        return angle;
    }

    /**
     * Returns min up to max - 1; max must exceed min, since Random.nextInt rejects a bound of 0 or
     * less.
     */
    public static int randomRange(final int min, final int max) {
        return min + MathUtil.random.nextInt(max - min);
    }

    public static int randomInt(final int max) {
        // nextInt() can be negative, so the result ranges from -(max - 1) to max - 1.
        return MathUtil.random.nextInt() % max;
    }

    public static boolean hasHighByte(final int value) {
        // True when any bit of the top byte is set: 0x01000000 and every negative value give true,
        // 0x00FFFFFF gives false.
        return value >> 24 != 0;
    }

    public static boolean rectContains(final int px, final int py, final int rx, final int ry, final int rw, final int rh) {
        // Half-open bounds: a 10-wide rectangle at x 0 covers x 0..9.
        return px >= rx && px < rx + rw && py >= ry && py < ry + rh;
    }

    public static boolean rectsOverlap(final int rx1, final int ry1, final int rw1, final int rh1, final int rx2, final int ry2, final int rw2, final int rh2) {
        // Edges are inclusive, so rectangles that only touch count: (0,0,10,10) and (10,0,5,5)
        // overlap.
        return rx1 + rw1 >= rx2 && rx1 <= rx2 + rw2 && ry1 + rh1 >= ry2 && ry1 <= ry2 + rh2;
    }

    // integer square root by Newton's iteration
    public static int sqrt(final int value) {
        // Non-positive input gives 0. For 100 the estimates run 50, 26, 14, 10, 10; the loop
        // stops once an estimate no longer falls and returns the last one that fell, so 8 gives
        // 2 and 1 gives 1.
        if (value <= 0) {
            return 0;
        }
        int estimate = (value + 1) / 2;
        int previous;
        do {
            previous = estimate;
            estimate = (estimate + value / estimate) / 2;
        } while (estimate < previous);
        return previous;
    }

    public static final byte[] readRecord(final String name) {
        RecordStore store = null;
        try {
            // Returns record 1 of the named store, or null on any exception, including a missing
            // store or an empty one. An opened store is closed either way.
            final byte[] record = (store = lib.RecordStore.openRecordStoreB(name, false)).getRecord(1);
            store.closeRecordStore();
            return record;
        }
        catch (Exception ex) {
            ex.toString();
            if (store != null) {
                try {
                    store.closeRecordStore();
                }
                catch (Exception closeEx) {}
            }
            return null;
        }
    }

    public static void saveByte(final String name, final int value) {
        // Only the low 8 bits are kept; the saved sound level of at most 100 fits.
        saveRecord(new byte[]{(byte) value}, name);
    }

    public static void saveString(final String name, final String value) {
        // Uses the platform's default encoding, as loadString does when it decodes.
        saveRecord(value.getBytes(), name);
    }

    public static String loadString(final String name) {
        final byte[] data;
        if ((data = readRecord(name)) == null) {
            // A missing store or a read error gives an empty string.
            return "";
        }
        return new String(data);
    }

    /**
     * Returns the first byte signed, -128..127, or -1 when there is no record.
     */
    public static int loadByte(final String name) {
        final byte[] data;
        if ((data = readRecord(name)) == null) {
            return -1;
        }
        return data[0];
    }

    /**
     * Each store holds one record. The first save adds it, later saves overwrite record 1, and
     * null data leaves it unchanged. Errors are swallowed, and an opened store is closed either
     * way.
     */
    public static final void saveRecord(final byte[] data, final String name) {
        RecordStore store = null;
        try {
            store = lib.RecordStore.openRecordStoreB(name, true);
            if (data != null) {
                if (store.getNumRecords() == 0) {
                    store.addRecord(data, 0, data.length);
                }
                else {
                    store.setRecord(1, data, 0, data.length);
                }
            }
            store.closeRecordStore();
        }
        catch (Exception ex) {
            new StringBuffer("[y] save rms '").append(name).append("' error!");
            if (store != null) {
                try {
                    store.closeRecordStore();
                }
                catch (Exception closeEx) {}
            }
        }
    }

    public static final int readShort(final int offset, final byte[] data) {
        // Reads two bytes big-endian and unsigned: 0x12 then 0x34 give 4660.
        return (data[offset] & 0xFF) << 8 | (data[offset + 1] & 0xFF);
    }

    /**
     * Deletes every listed store; the first failure ends the loop silently.
     */
    public static void deleteAllRecords() {
        try {
            final String[] names;
            if ((names = lib.RecordStore.listRecordStoresB()) == null) {
                return;
            }
            for (int i = 0; i < names.length; ++i) {
            	lib.RecordStore.deleteRecordStoreB(names[i]);
            }
        }
        catch (Exception ex) {}
    }

    public static ScrollState stepOscillator(final ScrollState scrollState, final int limit) {
        // The same object is changed in place and returned.
        scrollState.position += scrollState.velocity;
        // Only a velocity of exactly -1 or 1 reverses: going down, it turns once position passes
        // -limit; going up, it turns once position passes 5.
        if (scrollState.velocity == -1 && scrollState.position < -limit) {
            scrollState.velocity = -scrollState.velocity;
        }
        if (scrollState.velocity == 1 && scrollState.position > 5) {
            scrollState.velocity = -scrollState.velocity;
        }
        return scrollState;
    }

    // formats a number with '.' as thousands separator
    public static String formatScore(int value) {
        String result = "";
        // Builds groups of three digits from the right, padding inner groups with zeros: 1234567
        // becomes ".567", then ".234.567", then "1.234.567", and 1005 becomes "1.005". For
        // non-negative input, 0 gives "0".
        for (int groups = value / 1000 + 1, i = 0; i < groups; ++i) {
            if (value < 1000) {
                result = new StringBuffer().append(value).append(result).toString();
                break;
            }
            final int group;
            if ((group = value % 1000) == 0) {
                result = new StringBuffer(".000").append(result).toString();
            }
            else if (group < 10) {
                result = new StringBuffer(".00").append(group).append(result).toString();
            }
            else if (group < 100) {
                result = new StringBuffer(".0").append(group).append(result).toString();
            }
            else {
                result = new StringBuffer(".").append(group).append(result).toString();
            }
            value /= 1000;
        }
        return result;
    }

    static {
        MathUtil.random = new Random();
        for (int i = 0; i <= 90; ++i) {
            // At 90 degrees the cosine is sinTable[0] = 0, so that tangent entry is set to
            // Integer.MAX_VALUE and the division is skipped. Elsewhere tangent = sin * 1024 / cos,
            // so entry 45 is 724 * 1024 / 724 = 1024.
            MathUtil.cosTable[i] = MathUtil.sinTable[90 - i];
            if (MathUtil.cosTable[i] == 0) {
                MathUtil.inverseTanTable[i] = Integer.MAX_VALUE;
            }
            else {
                MathUtil.inverseTanTable[i] = (MathUtil.sinTable[i] << 10) / MathUtil.cosTable[i];
            }
        }
    }

    public MathUtil() {
        super();
    }
}
