/*
 * Collects shared helpers: integer trigonometry from degree tables, a table-driven atan2, time and
 * score formatting, random numbers, rectangle tests and single-record RecordStore persistence. The
 * static block fills the cosine and tangent tables from sinTable when the class loads, so every
 * trig call sees complete tables. Trig values are fixed point with 1024 standing for 1, matching
 * the << 10 scaling in tanTable and atan2Deg. Each store keeps its value in record 1, written by
 * writeRecord and read back by readRecord.
 */
package app.game;

import java.io.PrintStream;
import java.util.Random;

import javax.microedition.rms.RecordStore;

public final class GameUtil {
    private static Random random;
    /**
     * Sine for 0..90 degrees, one entry per degree; the other quadrants are mirrored from it.
     */
    private static short[] sinTable = {0, 18, 36, 54, 71, 89, 107, 125, 143, 160, 178, 195, 213, 230, 248, 265, 282, 299, 316, 333, 350, 367, 384, 400, 416, 433, 449, 465, 481, 496, 512, 527, 543, 558, 573, 587, 602, 616, 630, 644, 658, 672, 685, 698, 711, 724, 737, 749, 761, 773, 784, 796, 807, 818, 828, 839, 849, 859, 868, 878, 887, 896, 904, 912, 920, 928, 935, 943, 949, 956, 962, 968, 974, 979, 984, 989, 994, 998, 1002, 1005, 1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024, 1024};
    private static short[] cosTable = new short[91];
    private static int[] tanTable = new int[91];

    /**
     * angle must lie in -360..719, since normalizeAngle wraps only once. For example, sin(210)
     * takes the third branch and returns -sinTable[30] = -512.
     */
    public static int sin(int angle) {
        int deg = normalizeAngle(angle);
        if (deg >= 0 && deg < 90) {
            return sinTable[deg];
        } else if (deg >= 90 && deg < 180) {
            return sinTable[180 - deg];
        } else {
            return deg >= 180 && deg < 270 ? -sinTable[deg - 180] : -sinTable[360 - deg];
        }
    }

    /**
     * Takes the same input range as sin; cos(120) returns -cosTable[60] = -sinTable[30] = -512.
     */
    public static int cos(int angle) {
        int deg = normalizeAngle(angle);
        if (deg >= 0 && deg < 90) {
            return cosTable[deg];
        } else if (deg >= 90 && deg < 180) {
            return -cosTable[180 - deg];
        } else {
            return deg >= 180 && deg < 270 ? -cosTable[deg - 180] : cosTable[360 - deg];
        }
    }

    /**
     * Returns 0..359 degrees: the first-quadrant angle whose tangent reaches |dy/dx|, mirrored by
     * sign. dx=10, dy=10 gives ratio 1024 and angle 45; dx=-10 with the same dy gives 135; both
     * negative give 225; dy negative alone gives 315. dx 0 gives 90 for positive dy and 270
     * otherwise, dy 0 included.
     */
    public static final int atan2Deg(int dx, int dy) {
        if (dx == 0) {
            return dy <= 0 ? 270 : 90;
        } else {
            // dy is shifted left by 10 before dividing, so a |dy| beyond about two million
            // overflows.
            int ratio = Math.abs((dy << 10) / dx);

            int angle;
            // Takes the smallest angle whose tangent is at least ratio, so in-between ratios round
            // up to the next degree.
            for(angle = 0; angle <= 90; ++angle) {
                if (tanTable[angle] >= ratio) {
                    break;
                }
            }

            if (angle > 90) {
                angle = 0;
            }

            if (dy >= 0 && dx < 0) {
                angle = 180 - angle;
            }

            if (dy < 0 && dx < 0) {
                angle += 180;
            }

            if (dy < 0 && dx >= 0) {
                angle = 360 - angle;
            }

            return angle;
        }
    }

    /**
     * Formats as days, then "n ", then hh:mm:ss with two digits each; 90061 gives "1n 01:01:01".
     */
    public static String formatTime(int totalSeconds) {
        int days = totalSeconds / 86400;
        int rest = totalSeconds % 86400;
        int hours = rest / 3600;
        rest %= 3600;
        int minutes = rest / 60;
        int seconds = rest % 60;
        // Java remainders keep the sign, so negative input yields negative parts. These clamp to
        // 0, so -5 gives "0n 00:00:00"; days is not clamped.
        if (seconds < 0) {
            seconds = 0;
        }

        if (minutes < 0) {
            minutes = 0;
        }

        if (hours < 0) {
            hours = 0;
        }

        return String.valueOf(days) + "n " + (hours >= 10 ? "" : "0") + hours + ":" + (minutes >= 10 ? "" : "0") + minutes + ":" + (seconds >= 10 ? "" : "0") + seconds;
    }

    /**
     * Wraps only once: -30 becomes 330 and 400 becomes 40, but 800 stays 440.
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
     * max must exceed min or nextInt throws; the result lies in min..max-1.
     */
    public static int randomRange(int min, int max) {
        return min + random.nextInt(max - min);
    }

    /**
     * The remainder keeps the sign of nextInt(), so the result lies between -(bound-1) and
     * bound-1.
     */
    public static int randomInt(int bound) {
        return random.nextInt() % bound;
    }

    /**
     * The shift keeps the sign, so every negative value also returns true.
     */
    public static boolean hasTopByte(int value) {
        return value >> 24 != 0;
    }

    /**
     * The right and bottom edges are excluded.
     */
    public static boolean inRect(int px, int py, int x, int y, int width, int height) {
        return px >= x && px < x + width && py >= y && py < y + height;
    }

    /**
     * Edges are inclusive, so rectangles that only touch count as overlapping: (0,0,10,10) and
     * (10,0,5,5) overlap.
     */
    public static boolean rectsOverlap(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
        return x1 + w1 >= x2 && x1 <= x2 + w2 && y1 + h1 >= y2 && y1 <= y2 + h2;
    }

    public static int isqrt(int value) {
        // Zero and negative input return 0. Newton's steps fall until they stop falling; the last
        // guess before that is the square root rounded down, e.g. 2 for 8.
        if (value <= 0) {
            return 0;
        } else {
            int guess = (value + 1) / 2;
            int previous;
            do {
                previous = guess;
                guess = (guess + value / guess) / 2;
            } while(guess < previous);

            return previous;
        }
    }

    /**
     * Opens the store without creating it. A missing store, a missing record 1 or any other
     * failure returns null.
     */
    public static final byte[] readRecord(String name) {
        RecordStore store = null;
        try {
            byte[] record = (store = lib.RecordStore.openRecordStoreA(name, false)).getRecord(1);
            store.closeRecordStore();
            return record;
        } catch (Exception e) {
            PrintStream out = System.out;
            e.toString();
            // a store without record 1 was opened and is closed again
            if (store != null) {
                try {
                    store.closeRecordStore();
                } catch (Exception closeError) {
                }
            }
            return null;
        }
    }

    public static void saveByte(String name, int value) {
        writeRecord(new byte[]{(byte)value}, name);
    }

    public static void saveString(String name, String value) {
        writeRecord(value.getBytes(), name);
    }

    public static String loadString(String name) {
        byte[] data;
        if ((data = readRecord(name)) == null) {
            return "";
        } else {
            return new String(data);
        }
    }

    /**
     * Returns -1 when there is no record. The byte is read as signed, so a stored 200 comes back
     * as -56.
     */
    public static int loadByte(String name) {
        byte[] data;
        if ((data = readRecord(name)) == null) {
            return -1;
        } else {
            return data[0];
        }
    }

    /**
     * Creates the store when needed. An empty store gets the data added as its first record;
     * otherwise record 1 is overwritten. null data only opens and closes the store, and any
     * failure ends the write without reaching the caller.
     */
    public static final void writeRecord(byte[] data, String name) {
        RecordStore store = null;
        try {
            store = lib.RecordStore.openRecordStoreA(name, true);
            if (data != null) {
                if (store.getNumRecords() == 0) {
                    store.addRecord(data, 0, data.length);
                } else {
                    store.setRecord(1, data, 0, data.length);
                }
            }

            store.closeRecordStore();
        } catch (Exception e) {
            StringBuffer message;
            (message = new StringBuffer("[y] save rms '")).append(name);
            message.append("' error!");
            // a store that addRecord or setRecord failed on is closed all the same
            if (store != null) {
                try {
                    store.closeRecordStore();
                } catch (Exception closeError) {
                }
            }
        }

    }

    /**
     * Reads two bytes as a big-endian unsigned value, 0..65535; bytes 0x01 0x02 give 258.
     */
    public static final int readShort(int offset, byte[] data) {
        return (data[offset] & 255) << 8 | (data[offset + 1] & 255) << 0;
    }

    /**
     * The loop sits inside the try, so a failure on one store leaves the stores after it in the
     * list undeleted.
     */
    public static void deleteAllRecords() {
        try {
            String[] names;
            if ((names = lib.RecordStore.listRecordStoresA()) == null) {
                return;
            }

            for(int i = 0; i < names.length; ++i) {
                lib.RecordStore.deleteRecordStoreA(names[i]);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Flips to +1 once value passes -limit and to -1 once value passes 5, so with limit 3 value
     * swings from -4 to 6.
     */
    public static Scroller stepOscillator(Scroller scroller, int limit) {
        scroller.value += scroller.direction;
        if (scroller.direction == -1 && scroller.value < -limit) {
            scroller.direction = -scroller.direction;
        }

        if (scroller.direction == 1 && scroller.value > 5) {
            scroller.direction = -scroller.direction;
        }

        return scroller;
    }

    /**
     * Groups digits by threes with dots: 1234567 gives "1.234.567" and 5000 gives "5.000". The
     * loop ends early once the value drops under 1000, so values under 1000, including negatives
     * down to -999, come back as plain digits. Values of -1000 or less make groups 0 or less and
     * give an empty string.
     */
    public static String formatScore(int value) {
        String result = "";
        int groups = value / 1000;
        ++groups;

        for(int i = 0; i < groups; ++i) {
            if (value < 1000) {
                result = String.valueOf(value) + result;
                break;
            }

            int group;
            // Each group is padded to three digits, so 1005 gives "1.005".
            if ((group = value % 1000) == 0) {
                result = ".000" + result;
            } else if (group < 10) {
                result = ".00" + group + result;
            } else if (group < 100) {
                result = ".0" + group + result;
            } else {
                result = "." + group + result;
            }

            value /= 1000;
        }

        return result;
    }

    static {
        random = new Random();
        int i = 0;

        while(true) {
            if (i > 90) {
                break;
            }

            // cos(i) equals sin(90-i), and the tangent is sin << 10 divided by cos. The 90-degree
            // entry, where cos is 0, gets Integer.MAX_VALUE instead of a division by zero.
            cosTable[i] = sinTable[90 - i];
            if (cosTable[i] == 0) {
                tanTable[i] = Integer.MAX_VALUE;
            } else {
                tanTable[i] = (sinTable[i] << 10) / cosTable[i];
            }

            ++i;
        }
    }
}
