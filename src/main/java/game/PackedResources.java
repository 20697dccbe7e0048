/*
 * Loads a packed archive of named files into memory and makes images from it. The stream begins
 * with an unsigned-byte entry count. Each entry gives a name length byte, the XOR-encoded name and
 * an unsigned 16-bit size. All file bodies follow back to back as one XOR-encoded block. readIndex
 * decodes names and data once during construction and records each body's offset, and loadImage
 * then slices a body out by its exact name.
 */
package game;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class PackedResources {
    /**
     * Bodies in index order; entry i spans offsets[i] up to offsets[i] + lengths[i].
     */
    private byte[] data;
    private int count;
    private String[] names;
    private int[] offsets;
    private int[] lengths;
    // XOR key for the packed names and data
    private byte[] xorKey;
    private int keyLength;
    
    public PackedResources(byte[] array) {
        this.xorKey = new byte[] { 0x50, 0x4C, 0x41, 0x43, 0x45, 0x48, 0x4F, 0x4C, 0x44, 0x45, 0x52 };
        final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(array);
        this.readIndex(new DataInputStream(byteArrayInputStream));
        try {
            byteArrayInputStream.close();
        }
        catch (IOException e) {}
    }
    
    public PackedResources(final String s) {
        this.xorKey = new byte[] { 0x50, 0x4C, 0x41, 0x43, 0x45, 0x48, 0x4F, 0x4C, 0x44, 0x45, 0x52 };
        final InputStream resourceAsStream = s.getClass().getResourceAsStream(s);
        this.readIndex(new DataInputStream(resourceAsStream));
        try {
            resourceAsStream.close();
        }
        catch (IOException e) {}
    }
    
    private void readIndex(final DataInputStream dataInputStream) {
        int i = 0;
        int totalLength = 0;
        this.keyLength = this.xorKey.length;
        try {
            this.count = dataInputStream.readUnsignedByte();
            this.names = new String[this.count];
            this.offsets = new int[this.count];
            this.lengths = new int[this.count];
            int offset = 0;
            while (i < this.count) {
                final byte[] nameBytes = new byte[dataInputStream.readByte()];
                dataInputStream.readFully(nameBytes);
                this.xorDecode(nameBytes);
                this.names[i] = new String(nameBytes);
                this.offsets[i] = offset;
                this.lengths[i] = dataInputStream.readUnsignedShort();
                totalLength += this.lengths[i];
                // Offsets are running sums: sizes 120 and 40 give offsets 0 and 120 and a 160-byte
                // data block.
                offset += this.lengths[i];
                ++i;
            }
            this.data = new byte[totalLength];
            dataInputStream.readFully(this.data);
            // The key restarts at position 0 for the data block, as it does for each name, because
            // xorDecode always starts from key position 0.
            this.xorDecode(this.data);
            dataInputStream.close();
        }
        catch (IOException e) {
        }
        try {
            dataInputStream.close();
        }
        catch (IOException e) {}
    }
    
    private void xorDecode(final byte[] array) {
        for (int length = array.length, i = 0; i < length; ++i) {
            // Cycles the key by position: with an 11-byte key, array byte 12 uses key byte 1.
            array[i] ^= this.xorKey[i % this.keyLength];
        }
    }
    
    public final Image loadImage(final String s) {
        for (int i = 0; i < this.count; ++i) {
            // Linear search by exact, case-sensitive name; on a miss it logs the name and returns
            // null.
            if (this.names[i].compareTo(s) == 0) {
                return Image.createImage(this.data, this.offsets[i], this.lengths[i]);
            }
        }
        System.out.println(new StringBuffer().append("[ae] File '").append(s).append("' not found!").toString());
        return null;
    }
}
