/*
 * Loads a packed archive from a classpath resource or a byte array and serves images from it by
 * name. The archive holds an unsigned-byte entry count, then per entry a byte-length-prefixed name
 * and an unsigned-short data length, then all entry data concatenated; names and data are
 * XOR-decoded with a repeating key. readEntries fills the parallel name, offset and length tables
 * during construction, and getImage later slices the decoded block.
 */
package app.game3;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class PackedResources {

    private byte[] data;
    private int count;
    private String[] names;
    private int[] offsets;
    private int[] lengths;
    // XOR key for names and data
    private byte[] key = new byte[] { 'K', 'E', 'Y', '_', 'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R' };
    private int keyLength;

    public PackedResources(String filename) {
        InputStream is = filename.getClass().getResourceAsStream(filename);
        readEntries(new DataInputStream(is));
        try {
            is.close();
        } catch(IOException ioe) {}
    }

    public PackedResources(byte[] bytes) {
        ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
        readEntries(new DataInputStream(bis));
        try {
            bis.close();
        } catch(IOException ioe) {}
    }

    private void readEntries(DataInputStream inputStream) {
        keyLength = key.length;
        int offset = 0,total=0;
        try {
            count = inputStream.readUnsignedByte();
            names = new String[count];
            offsets = new int[count];
            lengths = new int[count];
            for (int i = 0; i < count; i++) {
                byte[] name = new byte[inputStream.readByte()];
                inputStream.readFully(name);
                xorDecode(name);
                names[i] = new String(name);
                // Offsets are running sums of earlier lengths: lengths 100 and 40 give offsets 0
                // and 100 and a 140-byte block.
                offsets[i] = offset;
                lengths[i] = inputStream.readUnsignedShort();
                offset += lengths[i];
                total += lengths[i];
            }
            data = new byte[total];
            inputStream.readFully(data);
            xorDecode(data);
            inputStream.close();
        } catch(IOException ioe) {}
        try {
            inputStream.close();
        } catch(IOException ioe) {}
    }

    /**
     * The key index restarts at zero for each array, so every name and the whole data block are
     * decoded from the key's first byte; with a 15-byte key, byte 16 uses key[1].
     */
    private void xorDecode(byte[] bytes) {
        int length = bytes.length;

        for(int i = 0; i < length; ++i) {
            bytes[i] ^= this.key[i % this.keyLength];
        }

    }

    /**
     * Linear scan by exact name; with duplicate names the first entry wins, and a missing name
     * logs a message and returns null.
     */
    public final Image getImage(String name) {
        for(int i = 0; i < this.count; ++i) {
            if (this.names[i].compareTo(name) == 0) {
                return Image.createImage(this.data, this.offsets[i], this.lengths[i]);
            }
        }
        System.out.println("[ae] File '" + name + "' not found!");
        return null;
    }

}
