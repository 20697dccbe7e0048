/*
 * Shared helpers for fixed-point trigonometry, time and number formatting, random numbers,
 * rectangle tests and small record-store persistence. Trigonometry works in whole degrees with
 * values scaled by 1024. All of it is read from the three 91-entry tables built in the static
 * block, which sin, cos and angle fold into the first quadrant. Storage keeps one record per named
 * store: saveBytes writes it, loadBytes reads record 1, and the byte and string helpers wrap those
 * two.
 */
package app.game3;

import java.io.PrintStream;
import java.util.Random;

import javax.microedition.rms.RecordStore;

public final class MathUtil {
    private static Random random;
    // sine of 0..90 degrees, scaled by 1024
    private static short[] sinTable;
    private static short[] cosTable;
    private static int[] tanTable;

    public static int sin(int deg) {
        int angle;
        // The table covers 0..90, so each quadrant reads it mirrored: 135 reads index 45, and 210
        // gives -sinTable[30] = -512.
        if ((angle = normalizeAngle(deg)) >= 0 && angle < 90) return sinTable[angle];
        if (angle >= 90 && angle < 180) return sinTable[180 - angle];
        if (angle >= 180 && angle < 270) return -sinTable[angle - 180];
        return -sinTable[360 - angle];
    }

    public static int cos(int deg) {
        int angle;
        // Same folding with cosine's signs: 120 gives -cosTable[60], which equals -sinTable[30] =
        // -512.
        if ((angle = normalizeAngle(deg)) >= 0 && angle < 90) return cosTable[angle];
        if (angle >= 90 && angle < 180) return -cosTable[180 - angle];
        if (angle >= 180 && angle < 270) return -cosTable[angle - 180];
        return cosTable[360 - angle];
    }

    /**
     * Returns the direction of (dx, dy) in whole degrees from 0 to 360 by comparing |dy / dx|
     * scaled by 1024 with tanTable; a dx of 0 gives 90 for positive dy and 270 otherwise,
     * including a dy of 0.
     */
    public static final int angle(int dx, int dy) {
        if (dx == 0) {
            if (dy > 0) return 90;
            return 270;
        }
        int target;
        int i;
        // Finds the first degree whose tangent reaches the ratio, and since tanTable[90] is the
        // largest int the scan ends by 90. For (10, 10) the ratio is 1024, and tanTable[45] = 1024
        // gives 45.
        for (target = 0, target = (dy << 10) / dx, target = Math.abs(target), i = 0; i <= 90 && tanTable[i] < target; i++)
            ;
        // Moves the first-quadrant result into the quadrant given by the signs: (-10, 10) becomes
        // 135, (-10, -10) becomes 225 and (10, -10) becomes 315.
        int ret = i;
        if (dy < 0 && dx < 0) {
            ret += 180;
        }
        if (dy < 0 && dx >= 0) {
            ret = 360 - ret;
        }
        if (dy >= 0 && dx < 0) {
            ret = 180 - ret;
        }
        return ret;
    }

    /**
     * Formats seconds as days with an n suffix, then two-digit hours, minutes and seconds: 90061
     * gives 1n 01:01:01.
     */
    public static String formatTime(int time) {
        int days = time / 86400;
        time %= 86400;
        int hours = time / 3600;
        time %= 3600;
        int minutes = time / 60;
        time %= 60;
        // Negative input leaves negative remainders, so these three fields are clamped to 0 while
        // days keeps its sign.
        if (time < 0) {
            time = 0;
        }
        if (minutes < 0) {
            minutes = 0;
        }
        if (hours < 0) {
            hours = 0;
        }
        return (new StringBuffer())
                .append(days)
                .append("n ").append(hours >= 10 ? "" : "0").append(hours).append(":").
                append(minutes >= 10 ? "" : "0")
                .append(minutes)
                .append(":")
                .append(time >= 10 ? "" : "0")
                .append(time).toString();
    }

    /**
     * Adds or removes 360 only once, so only inputs from -360 to 719 land in 0..359.
     */
    public static final int normalizeAngle(int deg) {
        if (deg >= 360) {
            deg -= 360;
        }
        if (deg < 0) {
            deg += 360;
        }
        return deg;
    }

    /**
     * min is inclusive and max exclusive; Random.nextInt throws unless max exceeds min.
     */
    public static int randomRange(int min, int max) {
        return min + random.nextInt(max - min);
    }

    /**
     * The remainder keeps the sign of nextInt(), so results run from -(max - 1) to max - 1.
     */
    public static int randomInt(int max) {
        return random.nextInt() % max;
    }

    /**
     * The shift keeps the sign, so any negative mask also counts.
     */
    public static boolean hasHighBits(int mask) {
        return mask >> 24 != 0;
    }

    /**
     * Left and top edges are inside the rectangle, but right and bottom edges are not.
     */
    public static boolean contains(int px, int py, int rx, int ry, int rw, int rh) {
        return px >= rx && px < rx + rw && py >= ry && py < ry + rh;
    }

    /**
     * Both edges are inclusive, so rectangles that only touch count as overlapping: a at x 0 with
     * width 10 meets b at x 10.
     */
    public static boolean overlaps(int ax, int ay, int aw, int ah, int bx, int by, int bw, int bh) {
        return ax + aw >= bx && ax <= bx + bw && ay + ah >= by && ay <= by + bh;
    }

    // integer square root by Newton iteration, stops once a step no longer lowers the guess
    public static int sqrt(int n) {
        if (n <= 0) {
            return 0;
        }
        // For 10 the guesses are 5, then 3, then 3 again, which ends the loop and returns 3, the
        // floor of the root.
        int ret = (n + 1) / 2;
        int prev;
        do {
            prev = ret;
            ret = (ret + n / ret) / 2;
        } while (ret < prev);
        return prev;
    }

    /**
     * Reads record 1 of the named store. The finally closes the store even when reading fails, and
     * any exception makes the result null.
     */
    public static final byte[] loadBytes(String name) {
        try {
            RecordStore record = lib.RecordStore.openRecordStoreF(name, false);
            try {
                return record.getRecord(1);
            } finally {
                record.closeRecordStore();
            }
        } catch (Exception e) {
            PrintStream out = System.out;
            e.toString();
            return null;
        }
    }

    public static void saveByte(String name, int value) {
        byte[] data = new byte[1];
        data[0] = (byte) value;
        saveBytes(data, name);
    }

    public static void saveString(String name, String value) {
        saveBytes(value.getBytes(), name);
    }

    public static String loadString(String name) {
        byte[] data = loadBytes(name);
        // A missing store gives an empty string; the bytes are decoded with the platform default
        // encoding, the same one saveString used to encode them.
        return data == null ? "" : new String(data);
    }

    public static int loadByte(String name) {
        byte[] data = loadBytes(name);
        // Returns -1 when nothing is stored; the byte is sign-extended, so a saved 200 comes back
        // as -56.
        return data == null ? -1 : data[0];
    }

    public static final void saveBytes(byte[] buffer, String rmsId) {
        try {
            RecordStore rs = lib.RecordStore.openRecordStoreF(rmsId, true);
            try {
                // A null buffer opens and closes the store without writing anything.
                if (!(buffer == null)) {
                    // The first save adds the record, which in a new store gets id 1, the id
                    // loadBytes reads; later saves overwrite record 1.
                    if (rs.getNumRecords() == 0) {
                        rs.addRecord(buffer, 0, buffer.length);
                    } else {
                        rs.setRecord(1, buffer, 0, buffer.length);
                    }
                }
            } finally {
                rs.closeRecordStore();
            }
        } catch (Exception e) {
            // Errors end here, so the caller cannot tell whether a save failed.
            PrintStream out = System.out;
            new StringBuffer("[y] save rms '").append(rmsId).append("' error!");
        }
    }

    /**
     * Reads an unsigned big-endian 16-bit value from pos and pos + 1: bytes 1 and 2 give 258.
     */
    public static final int readShort(int pos, byte[] buffer) {
        return (buffer[pos] & 255) << 8 | buffer[pos + 1] & 255;
    }

    /**
     * Deletes every store that is listed; a null list does nothing, and the first failing delete
     * ends the loop silently.
     */
    public static void clearAllRecords() {
        try {
            String[] rmss;
            if ((rmss = lib.RecordStore.listRecordStoresF()) == null) {
                return;
            }
            for (int i = 0; i < rmss.length; i++) {
                lib.RecordStore.deleteRecordStoreF(rmss[i]);
            }
        } catch (Exception e) {
        }
    }

    /**
     * A falling step turns back once value falls below -max, while a rising step turns back once
     * value exceeds 5, whatever max is.
     */
    public static ScrollState bounce(ScrollState o, int max) {
        // Only steps of exactly 1 or -1 are ever reversed; any other step keeps moving the value
        // the same way.
        o.value += o.step;
        if (o.step == -1 && o.value < -max) {
            o.step = -o.step;
        }
        if (o.step == 1 && o.value > 5) {
            o.step = -o.step;
        }
        return o;
    }

    // formats the number with '.' between groups of three digits
    public static String formatScaled(int input) {
        String output = "";
        // 1 + input / 1000 bounds the loop, and the break ends it at the leading group. Input from
        // -999 to 999 comes back as plain digits, while -1000 or less skips the loop and gives an
        // empty string.
        int length = 1 + input / 1000;
        for (int i = 0; i < length; i++) {
            if (input < 1000) {
                output = input + output;
                break;
            }
            int remainder;
            // Each lower group is zero-padded to three digits: 1005007 becomes 1.005.007.
            if ((remainder = input % 1000) == 0) {
                output = (new StringBuffer(".000")).append(output).toString();
            } else if (remainder < 10) {
                output = (new StringBuffer(".00")).append(remainder).append(output).toString();
            } else if (remainder < 100) {
                output = (new StringBuffer(".0")).append(remainder).append(output).toString();
            } else {
                output = (new StringBuffer(".")).append(remainder).append(output).toString();
            }
            input /= 1000;
        }
        return output;
    }

    static {
        random = new Random();
        sinTable = new short[]{
                0, 18, 36, 54, 71, 89, 107, 125, 143, 160,
                178, 195, 213, 230, 248, 265, 282, 299, 316, 333,
                350, 367, 384, 400, 416, 433, 449, 465, 481, 496,
                512, 527, 543, 558, 573, 587, 602, 616, 630, 644,
                658, 672, 685, 698, 711, 724, 737, 749, 761, 773,
                784, 796, 807, 818, 828, 839, 849, 859, 868, 878,
                887, 896, 904, 912, 920, 928, 935, 943, 949, 956,
                962, 968, 974, 979, 984, 989, 994, 998, 1002, 1005,
                1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024,
                1024
        };
        cosTable = new short[91];
        tanTable = new int[91];

        // cosTable mirrors sinTable, and tanTable holds sin / cos scaled by 1024, for example 1024
        // at 45. At 90 the cosine is 0, so the largest int is stored there, which ends angle's
        // search.
        for (int i = 0; i <= 90; ++i) {
            cosTable[i] = sinTable[90 - i];
            if (cosTable[i] == 0) {
                tanTable[i] = 2147483647;
            } else {
                tanTable[i] = sinTable[i] << 10;
                tanTable[i] /= cosTable[i];
            }
        }
    }
}
