/*
 * Static helpers for whole-degree fixed-point trigonometry, an integer square root, rectangle
 * tests, random numbers, time and number formatting, and one-value record-store persistence. At
 * class load the cos and tan tables are built from the single sine table; sin and cos read them
 * after normalizeAngle wraps the angle, and angleOf searches the tan table. Each store keeps its
 * value in record 1: saveRecord adds or overwrites it, loadRecord reads it, and the byte and
 * string helpers wrap those two, turning a failed load into -1 or an empty string.
 */
package game2;

import java.io.PrintStream;
import java.util.Random;

import javax.microedition.rms.RecordStore;

public final class GameUtil {
    private static Random random = new Random();

    /**
     * Sine of each whole degree from 0 to 90 in fixed point, where 1024 stands for 1.0 (entry 30
     * is 512, entry 90 is 1024); sin and cos fold every quadrant onto it.
     */
    private static short[] sinTable = {
            0, 18, 36, 54, 71, 89, 107, 125, 143, 160, 178, 195, 213, 230, 248, 265, 282, 299, 316, 333, 350, 367, 384,
            400, 416, 433, 449, 465, 481, 496, 512, 527, 543, 558, 573, 587, 602, 616, 630, 644, 658, 672, 685, 698,
            711, 724, 737, 749, 761, 773, 784, 796, 807, 818, 828, 839, 849, 859, 868, 878, 887, 896, 904, 912, 920,
            928, 935, 943, 949, 956, 962, 968, 974, 979, 984, 989, 994, 998, 1002, 1005, 1008, 1011, 1014, 1016, 1018,
            1020, 1022, 1023, 1023, 1024, 1024
    };
    private static short[] cosTable = new short[91];
    private static int[] tanTable = new int[91];

    static {
        for (int i = 0; i <= 90; i++) {
            cosTable[i] = sinTable[90 - i];
            if (cosTable[i] == 0) {
                // Only i = 90 has a cosine of 0, and Integer.MAX_VALUE there means angleOf's
                // search always finds an entry.
                tanTable[i] = 2147483647;
            } else {
                // Tangent scaled by 1024: at 45 degrees, (724 << 10) / 724 = 1024.
                tanTable[i] = (sinTable[i] << 10) / cosTable[i];
            }
        }
    }


    public static int sin(int angle) {
        // normalizeAngle wraps only once, so angle must lie from -360 to 720 for the table indexes
        // below to stay in range.
        int idx = normalizeAngle(angle);
        if (idx >= 0 && idx < 90) return sinTable[idx];
        if (idx >= 90 && idx < 180) return sinTable[180 - idx];
        if (idx >= 180 && idx < 270) return -sinTable[idx - 180];
        return -sinTable[360 - idx];
    }


    public static int cos(int angle) {
        int idx = normalizeAngle(angle);
        if (idx >= 0 && idx < 90) return cosTable[idx];
        // Example: cos(120) is -cosTable[60], which is -sinTable[30] = -512.
        if (idx >= 90 && idx < 180) return -cosTable[180 - idx];
        if (idx >= 180 && idx < 270) return -cosTable[idx - 180];
        return cosTable[360 - idx];
    }


    public static final int angleOf(int dx, int dy) {
        if (dx == 0) {
            return dy <= 0 ? 270 : 90;
        }
        // ratio is |dy / dx| scaled by 1024, and the loop picks the smallest degree whose tangent
        // reaches it; (1, 1) gives 1024 and 45, then the quadrant fixes turn (-1, 1) into 135,
        // (-1, -1) into 225 and (1, -1) into 315.
        int ratio = Math.abs((dy << 10) / dx);
        int angle = 0;
        for (int k = 0; k <= 90; k++) {
            if (tanTable[k] >= ratio) {
                angle = k;
                break;
            }
        }
        if (dy >= 0 && dx < 0) angle = 180 - angle;          // Q2
        if (dy < 0 && dx < 0) angle = 180 + angle;          // Q3
        // A small negative dy whose ratio rounds to 0 yields 360 here; normalizeAngle maps that to
        // 0.
        if (dy < 0 && dx >= 0) angle = 360 - angle;          // Q4
        return angle;
    }

    /**
     * Splits seconds into days and two-digit h:mm:ss, so 90061 gives "1n 01:01:01"; negative
     * fields are clamped to 0, so -5 gives "0n 00:00:00".
     */
    public static String formatTime(int totalSeconds) {
        int days = totalSeconds / 86400;
        int hours = (totalSeconds % 86400) / 3600;
        int minutes = ((totalSeconds % 86400) % 3600) / 60;
        int seconds = (((totalSeconds % 86400) % 3600) % 60);
        if (seconds < 0) seconds = 0;
        if (minutes < 0) minutes = 0;
        if (hours < 0) hours = 0;
        return new StringBuffer()
                .append(days).append("n ")
                .append(hours < 10 ? "0" : "").append(hours).append(":")
                .append(minutes < 10 ? "0" : "").append(minutes).append(":")
                .append(seconds < 10 ? "0" : "").append(seconds)
                .toString();
    }

    /**
     * Wraps by one turn only: 370 gives 10 and -90 gives 270, but 800 gives 440.
     */
    public static final int normalizeAngle(int angle) {
        if (angle >= 360) angle -= 360;
        if (angle < 0) angle += 360;
        return angle;
    }

    /**
     * Result lies in [low, high); high must exceed low, because Random.nextInt rejects a bound of
     * 0 or less.
     */
    public static int randomRange(int low, int high) {
        return low + random.nextInt(high - low);
    }

    /**
     * Remainder of a signed random int, so the result lies between -(max - 1) and max - 1.
     */
    public static int randomInt(int max) {
        return random.nextInt() % max;
    }


    /**
     * True for any value outside 0 to 0xFFFFFF, including every negative value.
     */
    public static boolean isTopByteSet(int value) {
        return (value >> 24) != 0;
    }


    /**
     * Half-open: a point with px equal to x + w, or py equal to y + h, is outside.
     */
    public static boolean inRect(int px, int py, int x, int y, int w, int h) {
        return px >= x && px < x + w && py >= y && py < y + h;
    }


    /**
     * Edges are inclusive, so rectangles that only touch, such as x1 0 with w1 10 and x2 10, count
     * as overlapping.
     */
    public static boolean rectsOverlap(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
        return x1 + w1 >= x2 && x1 <= x2 + w2 && y1 + h1 >= y2 && y1 <= y2 + h2;
    }

    /**
     * Newton's iteration, stopping once an estimate no longer falls; the one before it is the
     * integer square root. For 100 the estimates are 50, 26, 14, 10, 10, giving 10; 1 gives 1 and
     * 8 gives 2. Zero and negative input give 0.
     */
    public static int sqrt(int value) {
        if (value <= 0) return 0;
        // Starting at (value + 1) / 2 keeps the first estimate at 1 or more, so value / current
        // never divides by zero when value is 1.
        int current = (value + 1) / 2;
        int previous;

        do {
            previous = current;
            current = (current + value / current) / 2;
        } while (current < previous);

        return previous;
    }


    public static final byte[] loadRecord(String name) {
        RecordStore rs = null;
        try {
            // Opens without creating, so a missing store throws and the method returns null; only
            // record 1 is read, the record saveRecord writes.
            rs = lib.RecordStore.openRecordStoreE(name, false);
            byte[] data = rs.getRecord(1);
            rs.closeRecordStore();
            return data;
        } catch (Exception e) {
            PrintStream out = System.out;
            e.toString();
            // A store opened before the failure, e.g. one with no record yet, is closed again.
            if (rs != null) {
                try {
                    rs.closeRecordStore();
                } catch (Exception ex) {
                }
            }
            return null;
        }
    }


    public static void saveByte(String name, int value) {
        byte[] data = new byte[]{(byte) value};
        saveRecord(data, name);
    }


    public static void saveString(String name, String value) {
        byte[] data = value.getBytes();
        saveRecord(data, name);
    }


    public static String loadString(String name) {
        byte[] data = loadRecord(name);
        return data == null ? "" : new String(data);
    }


    public static int loadByte(String name) {
        byte[] data = loadRecord(name);
        // Bytes come back signed: a saved 200 loads as -56.
        return data == null ? -1 : data[0];
    }


    public static final void saveRecord(byte[] data, String storeName) {
        RecordStore rs = null;
        try {
            // Creates the store on first save; the first addRecord in a new store gets id 1, and
            // later saves overwrite record 1, which is the record loadRecord reads. Null data only
            // opens and closes the store.
            rs = lib.RecordStore.openRecordStoreE(storeName, true);
            if (data != null) {
                if (rs.getNumRecords() == 0) {
                    rs.addRecord(data, 0, data.length);
                } else {
                    rs.setRecord(1, data, 0, data.length);
                }
            }

            rs.closeRecordStore();
        } catch (Exception e) {
            PrintStream out = System.out;
            new StringBuffer("[y] save rms '").append(storeName).append("' error!");
            // A store opened before the failure, e.g. a full one, is closed again.
            if (rs != null) {
                try {
                    rs.closeRecordStore();
                } catch (Exception ex) {
                }
            }
        }
    }

    // Reads a big-endian 16-bit unsigned value at the given offset.
    public static final int readShort(int offset, byte[] data) {
        // Bytes 0x01 and 0x02 give 258; the & 0xFF keeps a byte such as 0xFF at 255 instead of -1.
        return (data[offset] & 0xFF) << 8 | data[offset + 1] & 0xFF;
    }


    public static void deleteAllRecords() {
        try {
            String[] names;
            if ((names = lib.RecordStore.listRecordStoresE()) == null) {
                return;
            }

            // Deletes every listed store; the catch sits outside the loop, so the first failure
            // leaves the remaining stores in place.
            for (int idx = 0; idx < names.length; ++idx) {
                lib.RecordStore.deleteRecordStoreE(names[idx]);
            }
        } catch (Exception e) {
        }

    }


    /**
     * Changes the given state and returns it. Falling turns around once offset passes -max;
     * rising turns back once offset passes 5. With max 3 the offset swings between -4 and 6.
     */
    public static ScrollState oscillate(ScrollState state, int max) {
        state.offset += state.direction;
        if (state.direction == -1 && state.offset < -max) {
            state.direction = -state.direction;
        }

        if (state.direction == 1 && state.offset > 5) {
            state.direction = -state.direction;
        }

        return state;
    }


    public static String formatThousands(int n) {
        String result = "";
        // segments bounds the loop: 1234567 runs as 567, then 234, then 1, giving "1.234.567", and
        // 1005 gives "1.005". An n of -1000 or less makes segments 0 or less, so the loop never
        // runs and the result is empty.
        int segments = n / 1000 + 1;
        int groups = 0;

        while (groups < segments) {
            if (n < 1000) {
                // Final segment: prepend remaining value
                result = n + result;
                break;
            }
            int remainder = n % 1000;
            if (remainder == 0) {
                result = ".000" + result;   // pad to maintain digit grouping
            } else if (remainder < 10) {
                result = ".00" + remainder + result;
            } else if (remainder < 100) {
                result = ".0" + remainder + result;
            } else {
                result = "." + remainder + result;
            }
            n /= 1000;
            ++groups;
        }

        return result;
    }
}
