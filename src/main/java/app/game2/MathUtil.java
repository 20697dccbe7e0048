package app.game2;

import java.util.Random;

import javax.microedition.rms.RecordStore;

public final class MathUtil {
    
    
    private static Random random = new Random();
    /**
     * Takes degrees and returns sine scaled by 1024, e.g. sin(30) = 512 and sin(90) = 1024.
     */
    public static int sin(int ns)
    {
        if ((ns = normalizeAngle(ns)) >= 0 && ns < 90)
        {
            return sinTable[ns];
        }
        if (ns >= 90 && ns < 180)
        {
            return sinTable[180 - ns];
        }
        if (ns >= 180 && ns < 270)
        {
            return -sinTable[ns - 180];
        }
        return -sinTable[360 - ns];
    }

    /**
     * Cosine scaled by 1024. It uses the same quadrant folding as sin.
     */
    public static int cos(int ns)
    {
        if ((ns = normalizeAngle(ns)) >= 0 && ns < 90)
        {
            return cosTable[ns];
        }
        if (ns >= 90 && ns < 180)
        {
            return -cosTable[180 - ns];
        }
        if (ns >= 180 && ns < 270)
        {
            return -cosTable[ns - 180];
        }
        return cosTable[360 - ns];
    }

    /**
     * Returns the angle in degrees of the vector (nx, ny). The zero vector gives 270.
     */
    public static final int atan2(int nx, int ny)
    {   
        if (nx == 0) 
        { 
            if(ny <=0) 
            {
                return 270;
            }
            else
            {
                return 90;
            }  
        }
        // The slope is in 1/1024 units to match tanTable. ny must stay within about ±2^21 or the
        // shift overflows.
        int slopeDelta = (ny << 10) / nx;
        slopeDelta = Math.abs(slopeDelta); //K > 0;
        int ns = 0;
        // Takes the first degree whose tangent reaches the slope, which rounds up. Example: nx =
        // 10, ny = 10 gives slope 1024, and tanTable[45] = 1024 gives 45.
        for (int i = 0; i <= 90; i++)
        {
            if (tanTable[i] >= slopeDelta)
            {
                ns = i;
                break;
            }
        }
        // Maps the first-quadrant angle onto the quadrant given by the signs.
        if (ny >= 0 && nx < 0)
        { 
            ns = 180 - ns;
        } 
        if (ny < 0 && nx < 0)
        {
            ns += 180;
        }
        if (ny < 0 && nx >= 0)
        {
            ns = 360 - ns;
        }
        return ns;
    }

    /**
     * Formats as "<days>n hh:mm:ss", e.g. 90061 gives "1n 01:01:01". Negative time fields are
     * shown as 0.
     */
    public static String formatTime(int nSecond)
    {
        int day = nSecond / 86400;
        nSecond %= 86400;
        int hour = nSecond / 3600;
        nSecond %= 3600;
        int minute = nSecond / 60;
        int second = nSecond % 60;
        if (second < 0)
        {
            second = 0;
        }
        if (minute < 0)
        {
            minute = 0;
        }
        if (hour < 0)
        {
            hour = 0;
        }

        String str =  "" + day + "n " + (hour < 10 ? "0" : "") + hour + ":" + (minute < 10 ? "0" : "") + minute + ":" + (second < 10 ? "0" : "") + second;
        return str;
    }

    /**
     * Applies at most one correction, so only inputs from -360 to 719 land in 0..359.
     */
    public static final int normalizeAngle(int ns)
    {
        if (ns >= 360)
        {
            ns -= 360;
        }
        if (ns < 0)
        {
            ns += 360;
        }
        return ns;
    }

    /**
     * The result is in [minValue, maxValue). maxValue must exceed minValue, or Random.nextInt
     * throws.
     */
    public static int randomRange(int minValue, int maxValue)
    {
        return minValue + random.nextInt(maxValue - minValue);
    }

    /**
     * The result lies strictly between -range and range and takes the sign of nextInt. A range of
     * 0 throws ArithmeticException.
     */
    public static int randomInt(int range)
    {
        int nOut = random.nextInt();
        nOut %= range;
        return nOut;
    }

    

    /**
     * True when any of the top 8 bits is set, which includes every negative value.
     */
    public static boolean hasUpperBits(int value)
    {
        return value >> 24 != 0;
    }

    /**
     * Kiểm tra điểm (x, y) có nằm trong vùng chữ nhật hay không.
     *
     * @param x tọa độ x điểm cần kiểm tra
     * @param y tọa độ y điểm cần kiểm tra
     * @param rx tọa độ x của vùng chữ nhật
     * @param ry tọa độ y của vùng chữ nhật
     * @param rw chiều rộng của vùng chữ nhật
     * @param rh chiều cao của vùng chữ nhật
     * @return true nếu nằm trong, false nếu nằm ngoài
     */
    public static boolean inRect(int x, int y, int rx, int ry, int rw, int rh)
    {
        // Half-open test: a point on the right or bottom edge is outside.
        if (x >= rx && x < rx + rw)
        {
            if (y >= ry && y < ry + rh)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Kiểm tra hai vùng chữ nhật có giao nhau hay không.
     *
     * @param x1 tọa độ x của vùng chữ nhật 1
     * @param y1 tọa độ y của vùng chữ nhật 1
     * @param w1 chiều rộng của vùng 1
     * @param h1 chiều cao của vùng 1
     * @param x2 tọa độ x của vùng chữ nhật 2
     * @param y2 tọa độ y của vùng chữ nhật 2
     * @param w2 chiều rộng của vùng 2
     * @param h2 chiều cao của vùng 2
     * @return true nếu giao nhau, false nếu không
     */
    public static boolean rectsOverlap(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2)
    {
        // Inclusive test: rectangles that only touch at an edge count as overlapping.
        if (x1 + w1 >= x2 && x1 <= x2 + w2)
        {
            if (y1 + h1 >= y2 && y1 <= y2 + h2)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Integer Newton iteration, the floor of the square root. It stops once an estimate no longer
     * falls and returns the one before, so 1 gives 1, 8 gives 2 and 24 gives 4. Zero or negative
     * input gives 0.
     */
    public static int isqrt(int n)
    {
        if (n <= 0)
        {
            return 0;
        }
        int prev, x = (n + 1) / 2;
        do
        {
            prev = x;
            x = (x + n / x) / 2;
        }
        while (x < prev);
        return prev;
    }

    /**
     * Only record id 1 is read. A missing store or any other exception gives null; a store that
     * was opened is closed again.
     */
    public static final byte[] readRecord(String recName)
    {
        RecordStore rs = null;
        try
        {
            rs = lib.RecordStore.openRecordStoreD(recName, false);
            int recId = 1;
            byte[] b = rs.getRecord(recId);
            rs.closeRecordStore();
            return b;
        }
        catch (Exception e)
        {
            if (rs != null)
            {
                try
                {
                    rs.closeRecordStore();
                }
                catch (Exception ex)
                {
                }
            }
            return null;
        }
    }


    /**
     * Keeps only the low 8 bits, so values above 127 read back negative.
     */
    public static void saveByte(String s, int value)
    {
        writeRecord(new byte[]
                {
                    (byte) value
                }, s);
    }

    public static void saveString(String s, String value)
    {
        writeRecord(value.getBytes(), s);
    }

    /**
     * A missing record gives "". Bytes are decoded with the platform default charset.
     */
    public static String readString(String s)
    {
        byte[] b = readRecord(s);
        if (b == null)
        {
            return "";
        }
        return new String(b);
    }

    /**
     * Returns -1 when the record is missing. A stored -1 looks the same.
     */
    public static int readByte(String s)
    {
        byte[] b = readRecord(s);
        if (b == null)
        {
            return -1;
        }
        return b[0];
    }

    /**
     * Creates the store if it is missing. The first write adds record 1 and later writes overwrite
     * it. A null buffer only creates the store. The store is closed again even when the write
     * fails.
     */
    public static final void writeRecord(byte[] buffer, String recName)
    {
        RecordStore rs = null;
        try
        {
            rs = lib.RecordStore.openRecordStoreD(recName, true);
            if (buffer != null)
            {
                if (rs.getNumRecords() == 0)
                {
                    rs.addRecord(buffer, 0, buffer.length);
                }
                else
                {
                    rs.setRecord(1, buffer, 0, buffer.length);
                }
            }
            rs.closeRecordStore();
        }
        catch (Exception e)
        {
            // save errors are ignored
            if (rs != null)
            {
                try
                {
                    rs.closeRecordStore();
                }
                catch (Exception ex)
                {
                }
            }
        }
    }

    /**
     * Big-endian unsigned 16-bit read. Bytes 0x01, 0x02 give 258. off + 1 must be in range.
     */
    public static final int readShort(int off, byte[] buffer)
    {
        int val = buffer[off] & 0xff;
        int val2 = buffer[off + 1] & 0xff;
        return (val << 8) | val2;
    }

    /**
     * Deletes every record store listed. The first failure silently ends the loop.
     */
    public static void deleteAllRecords()
    {
        try
        {
            String[] lists = lib.RecordStore.listRecordStoresD();
            if (lists == null) 
            {
                return;
            }
            for (int i = 0; i < lists.length; i++)
            {
                lib.RecordStore.deleteRecordStoreD(lists[i]);
            }
        }
        catch (Exception e)
        {
        }

    }
    /**
     * Sine of 0..90 degrees, scaled by 1024.
     */
    private static short[] sinTable = new short[]
    {
        0, 18, 36, 54, 71, 89, 107, 125, 143, 160, 178, 195, 213, 230, 248, 265,
        282, 299, 316, 333, 350, 367, 384, 400, 416, 433, 449, 465, 481, 496, 512, 527,
        543, 558, 573, 587, 602, 616, 630, 644, 658, 672, 685, 698, 711, 724, 737, 749,
        761, 773, 784, 796, 807, 818, 828, 839, 849, 859, 868, 878, 887, 896, 904, 912,
        920, 928, 935, 943, 949, 956, 962, 968, 974, 979, 984, 989, 994, 998, 1002, 1005,
        1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024, 1024
    };
    private static short[] cosTable = new short[91];
    private static int[] tanTable = new int[91];

    static
    {
        int i;
        // Init cos and tan tables
        for (i = 0; i <= 90; i++)
        {
            cosTable[i] = sinTable[90 - i];
            if (cosTable[i] == 0) 
            {
                // cos(90) is 0, so tan(90) is set to the maximum int. This means the atan2 scan
                // always finds a match.
                tanTable[i] = 0x7FFFFFFF;
            } else
            {
                tanTable[i] = (sinTable[i] << 10) / cosTable[i];
            }
        }
    }

    /**
     * Moves position by direction on each call and changes the entry in place. Going down it turns
     * past -amplitude, and going up it turns above 5 whatever the amplitude.
     */
    public static Scroller bounce(Scroller entry, int amplitude)
    {
        entry.position += entry.direction;
        if (entry.direction == -1 && entry.position < -amplitude)
        {
            entry.direction = -entry.direction;
        }
        if (entry.direction == 1 && entry.position > 5)
        {
            entry.direction = -entry.direction;
        }
        return entry;
    }

    /**
     * Groups thousands with dots, e.g. 1234567 gives "1.234.567". Values below 1000, negatives
     * included, are printed as they are.
     */
    public static String formatDecimal(int value)
    {
        String sValue = "";
        int nf = value / 1000 + 1;
        for (int i = 0; i < nf; i++)
        {
            if (value >= 1000)
            {
                int mod = value % 1000;
                if (mod == 0)
                {
                    sValue = ".000" + sValue;
                }
                else
                {
                    if (mod < 10)
                    {
                        sValue = ".00" + mod + sValue;
                    }
                    else if (mod < 100)
                    {
                        sValue = ".0" + mod + sValue;
                    }
                    else
                    {
                        sValue = "." + mod + sValue;
                    }
                }
                value /= 1000;
            }
            else
            {
                sValue = value + sValue;
                break;
            }
        }
        return sValue;
    }
}
