/*
 * Holds static helpers. Trigonometry uses whole degrees and integer tables in which 1024 stands
 * for one. The rest cover integer square root, time and distance text, random numbers, and
 * rectangle tests. Persistence keeps one record per named RecordStore: saveByte and saveString
 * write record 1 through writeRecord, and loadByte and loadString read it back through readRecord,
 * which returns null on any failure.
 */
package game;

import java.io.PrintStream;
import java.util.Random;

import javax.microedition.rms.RecordStore;

public final class MathUtil
{
    private static Random random = new Random();
    /**
     * 91 entries, one for each degree from 0 to 90. The last entry is 1024, the same scale that
     * tanTable uses through its shift by 10.
     */
    private static short[] sinTable =
        {
             0,  18,  36,  54,  71,  89, 107, 125,
            143, 160, 178, 195, 213, 230, 248, 265,
            282, 299, 316, 333, 350, 367, 384, 400,
            416, 433, 449, 465, 481, 496, 512, 527,
            543, 558, 573, 587, 602, 616, 630, 644,
            658, 672, 685, 698, 711, 724, 737, 749,
            761, 773, 784, 796, 807, 818, 828, 839,
            849, 859, 868, 878, 887, 896, 904, 912,
            920, 928, 935, 943, 949, 956, 962, 968,
            974, 979, 984, 989, 994, 998, 1002, 1005,
            1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023,
            1023, 1024, 1024
        };
    /**
     * Filled in the static block from sinTable, mirrored around 45 degrees.
     */
    private static short[] cosTable = new short[sinTable.length];
    /**
     * Tangent of each degree from 0 to 90, scaled by 1024 and filled in the static block; angle()
     * searches it.
     */
    private static int[] tanTable = new int[sinTable.length];

    static
    {
        for(int index = 0; index <= 90; index++)
        {
            // cos(i) equals sin(90 - i), so cosTable[0] is 1024 and cosTable[90] is 0. The zero
            // case takes the MAX_VALUE branch instead of dividing by zero.
            cosTable[index] = sinTable[90 - index];
            if(cosTable[index] == 0)
                tanTable[index] = Integer.MAX_VALUE;
            else
            {
                // The shift keeps the 1024 scale. For example, at 45 degrees both values are 724,
                // so tanTable[45] = (724 << 10) / 724 = 1024.
                tanTable[index] = (sinTable[index] << 10) / cosTable[index];
            }
        }

    }

    /**
     * Folds the normalized angle into the first quadrant. 100 gives sinTable[80] = 1008, 200 gives
     * -sinTable[20] = -350, and 300 gives -sinTable[60] = -887. normalizeAngle folds at most one
     * turn, so the input must lie in -360..719.
     */
    public static int sin(int degrees)
    {
        int index = normalizeAngle(degrees);
        if(index >= 0 && index < 90)
            return sinTable[index];
        if(index >= 90 && index < 180)
            return sinTable[180 - index];
        if(index >= 180 && index < 270)
            return -sinTable[index - 180];
        else
            return -sinTable[360 - index];
    }

    /**
     * Same folding as sin, with the signs of cosine. 100 gives -cosTable[80] = -178, and 300 gives
     * cosTable[60] = 512.
     */
    public static int cos(int degrees)
    {
        int index = normalizeAngle(degrees);
        if(index >= 0 && index < 90)
            return cosTable[index];
        if(index >= 90 && index < 180)
            return -cosTable[180 - index];
        if(index >= 180 && index < 270)
            return -cosTable[index - 180];
        else
            return cosTable[360 - index];
    }

    /**
     * Returns the direction of (dx, dy) in degrees, from 0 to 360. When dx is 0, a positive dy
     * gives 90, and zero or negative dy gives 270.
     */
    public static final int angle(int dx, int dy)
    {
        if(dx == 0)
        {
            if(dy <= 0)
                return 270;
            else
                return 90;
        }
        // The absolute slope, scaled by 1024, is matched to the first table degree whose tangent
        // is at least as large, so it rounds up. For dx = 10 and dy = 10 the slope is 1024;
        // tanTable[44] is 987 and tanTable[45] is 1024, so the angle is 45. The search always ends
        // because tanTable[90] is MAX_VALUE.
        int tanVal = Math.abs((dy << 10) / dx);
        int angle = 0;
        for(int i = 0; i <= 90; i++)
            if(tanTable[i] >= tanVal)
            {
                angle = i;
                break;
            }

        // Moves the first-quadrant angle into the right quadrant. With the 45 above, (-10, 10)
        // gives 135, (-10, -10) gives 225 and (10, -10) gives 315. A positive dx with dy = 0 stays
        // at 0.
        if(dy >= 0 && dx < 0)
            angle = 180 - angle;
        if(dy < 0 && dx < 0)
            angle += 180;
        if(dy < 0 && dx >= 0)
            angle = 360 - angle;
        return angle;
    }

    public static String formatTime(int timeInSeconds)
    {
        // Splits the seconds into days, then hours, minutes and seconds, each padded to two
        // digits. 90061 gives "1n 01:01:01". For a negative input the remainders turn negative and
        // are clamped to 0, so -30 gives "0n 00:00:00".
        int days = timeInSeconds / 86400;
        int rem1 = timeInSeconds % 86400;
        int hours = rem1 / 3600;
        int rem2 = rem1 % 3600;
        int mins = rem2 / 60;
        int secs = rem2 % 60;
        if(secs< 0) secs=0;
        if(mins< 0) mins=0;
        if(hours< 0) hours=0;
        return days+ "n " + (hours<10? "0" : "") + hours + ":" + (mins<10? "0" : "")+mins+":"+ (secs<10? "0" : "") + secs;
    }

    /**
     * Adds or removes at most one full turn. 370 becomes 10 and -10 becomes 350, but 800 stays out
     * of range at 440.
     */
    public static final int normalizeAngle(int angle)
    {
        if(angle >= 360)
            angle -= 360;
        if(angle < 0)
            angle += 360;
        return angle;
    }

    public static int randomBetween(int lo, int hi)
    {
        // lo is included and hi is not. hi must be greater than lo, because Random.nextInt throws
        // for a bound that is not positive.
        return lo + random.nextInt(hi - lo);
    }

    public static int randomInt(int range)
    {
        // The remainder keeps the sign of nextInt(), so the result lies in -(range-1)..range-1; a
        // range of 5 gives -4..4.
        return random.nextInt() % range;
    }


    public static boolean hasAlpha(int argb)
    {
        // The shift is arithmetic, so any nonzero top byte, including 0x80 (which shifts to -128),
        // counts as alpha. 0x00FFFFFF gives false.
        if(argb >> 24 != 0)
            return true;
        return false;
    }

    public static boolean pointInRect(int x, int y, int rx, int ry, int rw, int rh)
    {
        // The right and bottom edges are excluded: with rx = 0 and rw = 10, x = 10 is outside.
        if(x >= rx && x < rx + rw && y >= ry && y < ry + rh)
            return true;
        return false;
    }

    public static boolean rectsOverlap(int x0, int y0, int w0, int h0, int x1, int y1, int w1, int h1)
    {
        // Edges are inclusive, so rectangles that only touch count as overlapping: x0 = 0 with w0
        // = 10 meets x1 = 10.
        if(x0 + w0 >= x1 && x0 <= x1 + w1 && y0 + h0 >= y1 && y0 <= y1 + h1)
            return true;
        return false;
    }

    /**
     * Zero or negative n gives 0. Newton steps go on while the guess still falls; the last guess
     * before it stops falling is the integer square root, e.g. 1 for 1 and 2 for 8.
     */
    public static int sqrt(int n)
    {
        if(n <= 0)
            return 0;
        // The first guess, (n + 1) / 2, is never below the root, so the guesses can only fall. For
        // 10: 5, then 3, then 3 again, which stops the loop and returns 3.
        int x0 = (n + 1) / 2;
        int x1;
        do
        {
            x1 = x0;
            x0 = (x0 + n / x0) / 2;
        } while(x0 < x1);
        return x1;
    }


    /**
     * Reads only record 1 of the named store. Any exception, including a missing store or record,
     * gives null after the store is closed if it was opened.
     */
    public static final byte[] readRecord(String name)
    {
        RecordStore recordStore = null;
        try {
            // The flag is false here, while writeRecord opens with true.
            recordStore = lib.RecordStore.openRecordStoreC(name, false);
            byte[] data = recordStore.getRecord(1);
            recordStore.closeRecordStore();
            return data;
        } catch(Exception ex) {
            // A store that opened but has no record 1 is closed again.
            try {
                if(recordStore != null)
                    recordStore.closeRecordStore();
            } catch(Exception e) {
            }
            PrintStream out = System.out;
            ex.toString();
            return null;
        }
    }

    /**
     * Keeps only the low 8 bits. loadByte sign-extends them, so a saved 200 reads back as -56;
     * values 0 to 127, such as the settings' 0 to 100, round-trip unchanged.
     */
    public static void saveByte(String name, int value) {
        byte setting[] = new byte[1];
        setting[0] = (byte)value;
        writeRecord(setting, name);
    }

    public static void saveString(String name, String value) {
        // Uses the platform default charset, as loadString does when it rebuilds the text.
        writeRecord(value.getBytes(), name);
    }

    public static String loadString(String name) {
        byte[] setting = readRecord(name);
        // A store that can't be read gives an empty string instead of null.
        if (setting == null)
            return "";
        return new String(setting);
    }

    public static int loadByte(String name)
    {
        byte[] setting = readRecord(name);
        // A record that can't be read gives -1. A saved 255 also reads as -1, so the two cases
        // look the same to callers.
        if(setting == null)
            return -1;
        int result = setting[0];
        return result;
    }

    /**
     * Creates the store if needed. The first write adds a record, which gets id 1 in a fresh
     * store, and later writes overwrite record 1. Null data only opens and closes the store.
     */
    public static final void writeRecord(byte[] data, String name)
    {
        RecordStore recordStore = null;
        try
        {
            recordStore = lib.RecordStore.openRecordStoreC(name, true);
            if(data != null) {
                if(recordStore.getNumRecords() == 0)
                    recordStore.addRecord(data, 0, data.length);
                else
                    recordStore.setRecord(1, data, 0, data.length);
            }
            recordStore.closeRecordStore();
        }
        catch(Exception ex)
        {
            // A store left open by a failed add or set is closed again.
            try
            {
                if(recordStore != null)
                    recordStore.closeRecordStore();
            }
            catch(Exception e)
            {
            }
            PrintStream out = System.out;
            new StringBuffer("[y] save rms '").append(name).append("' error!");
        }
    }

    public static final int readShort(int offset, byte[] buf)
    {
        // Reads a big-endian unsigned 16-bit value. The masks stop sign extension, so bytes 0x01
        // 0x02 give 258 and 0xFF 0xFF give 65535.
        return ((255 & buf[offset]) << 8) | (255 & buf[offset + 1]);
    }


    public static void deleteAllRecords()
    {
        try
        {
            // Deletes every listed store. The try covers the whole loop, so the first failure
            // stops it and the remaining stores are kept.
            String[] recordStoreNames = lib.RecordStore.listRecordStoresC();
            if(recordStoreNames != null) {
                for(int index = 0; index < recordStoreNames.length; index++)
                    lib.RecordStore.deleteRecordStoreC(recordStoreNames[index]);
            }
        }
        catch (Exception ex)
        {
        }
    } 


    /**
     * Moves offset one step along direction on each call. It turns around after going below -range
     * on the way down, and after going above 5 on the way up. With range 3, starting at 0 going
     * down, the offset runs 0, -1, ..., -4, turns, runs up to 6, and turns again. Only directions
     * of 1 and -1 ever turn.
     */
    public static ScrollState oscillate(ScrollState state, int range)
    {
        // Dịch chuyển theo hướng hiện tại
        state.offset += state.direction;

        // Đảo chiều khi đạt giới hạn
        if (state.direction == -1 && state.offset < -range)
        {
            state.direction = -state.direction;
        }
        if (state.direction == 1 && state.offset > 5)
        {
            state.direction = -state.direction;
        }

        return state;
    }

    public static String formatDistance(int distance)
    {
        String displayString = "";
        // Only an upper bound on the loop; the break on the leading group ends it.
        int length = distance / 1000 + 1;
        for(int iteration = 0; iteration < length; iteration++)
        {
            // Digits are built from the right, three at a time, with '.' between groups. 1234567
            // gives ".567", then ".234.567", then "1.234.567". 1005 gives "1.005", and 0 gives
            // "0". Any negative value is below 1000, so it is printed whole: -1500 gives "-1500".
            if(distance < 1000)
            {
                displayString = new StringBuffer().append(distance).append(displayString).toString();
                break;
            }
            int segment;
            if((segment = distance % 1000) == 0)
                displayString = new StringBuffer(".000").append(displayString).toString();
            else if(segment < 10)
                displayString = new StringBuffer(".00").append(segment).append(displayString).toString();
            else if(segment < 100)
                displayString = new StringBuffer(".0").append(segment).append(displayString).toString();
            else
                displayString = new StringBuffer(".").append(segment).append(displayString).toString();

            distance /= 1000;
        }
        return displayString;
    }
}
