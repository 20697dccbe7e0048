/*
 * Holds a set of named images packed into one byte blob, read from a byte array or a classpath
 * resource. Both constructors pass the stream to readTable, which reads a count byte, then one
 * (name length, keyed name, unsigned-short payload length) entry per image, then all payloads back
 * to back, un-XORing names and payload. getImage later cuts a named image out of the shared data
 * array using the recorded offset and length.
 */
package app.game2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class PackedImages {

    private int count;

    private String[] names;

    private int[] offsets;

    private int[] lengths;

    private byte[] data;

    /**
     * Repeating XOR key; keyLength is set from it before any bytes are decoded.
     */
    private byte[] xorKey = {'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R'};

    private int keyLength;

    /**
     * Constructor using an embedded byte array.
     * @param data packed data including header, table and payload
     */
    public PackedImages(byte[] data) {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        readTable(dis);
        try { bais.close(); } catch (IOException e) {}
    }

    public PackedImages(String resourcePath) {
        InputStream is = resourcePath.getClass().getResourceAsStream(resourcePath);
        DataInputStream dis = new DataInputStream(is);
        readTable(dis);
        try { is.close(); } catch (IOException e) {}
    }

    private void readTable(DataInputStream dis) {
        keyLength = xorKey.length;
        int offset = 0;
        int totalDataSize = 0;
        try {
            // số file
            count = dis.readUnsignedByte();
            names = new String[count];
            offsets = new int[count];
            lengths = new int[count];
            for (int i = 0; i < count; i++) {
                // đọc tên file từng file
                int nameLen = dis.readByte();
                byte[] nameBuffer = new byte[nameLen];
                dis.readFully(nameBuffer);
                applyKey(nameBuffer);
                names[i] = new String(nameBuffer);

                // Offsets are running sums of earlier lengths, so lengths 100 and 50 give offsets
                // 0 and 100.
                offsets[i] = offset;
                lengths[i] = dis.readUnsignedShort();
                offset += lengths[i];
                totalDataSize += lengths[i];
            }

            // đọc tất cả ảnh vào 1 mảng
            data = new byte[totalDataSize];
            dis.readFully(data);
            applyKey(data);

            dis.close();
        } catch (IOException e) {
        }
        try { dis.close(); } catch (IOException e) {}
    }

    /**
     * XOR restarts at key index 0 for each buffer, so every name and the whole payload are keyed
     * separately; applying it twice restores the input.
     */
    private void applyKey(byte[] target) {
        int len = target.length;
        for (int i = 0; i < len; i++) {
            target[i] ^= xorKey[i % keyLength];
        }
    }

    public final Image getImage(String name) {
        for (int i = 0; i < count; i++) {
            // Match is exact and the first hit wins; a miss prints a message and returns null.
            if (names[i].compareTo(name) == 0) {
                return Image.createImage(data, offsets[i], lengths[i]);
            }
        }
        System.out.println("[ae] File '" + name + "' not found!");
        return null;
    }
}
