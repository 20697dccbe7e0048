/*
 * Loads an archive of named images from a byte array or a resource stream, XOR-decodes its names
 * and contents, and builds images by name on request. Each constructor runs load, which fills
 * parallel name, offset and length arrays plus one shared data buffer. getImage then scans the
 * names and decodes the matching slice of that buffer.
 */
package game2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class ImageArchive {
    private String[] names;
    private int[] offsets;
    private int[] lengths;
    private byte[] data;
    private int count;
    // XOR key for names and data (placeholder value)
    private byte[] key = new byte[]{75, 69, 89};
    private int keyLength;

    public ImageArchive(byte[] bytes) {
        ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
        this.load(new DataInputStream(stream));

        try {
            stream.close();
        } catch (IOException e) {
        }
    }

    public ImageArchive(String path) {
        InputStream stream = path.getClass().getResourceAsStream(path);
        this.load(new DataInputStream(stream));

        try {
            stream.close();
        } catch (IOException e) {
        }

    }

    /**
     * Layout: an unsigned byte entry count, then for each entry a byte name length, the name bytes
     * and an unsigned 16-bit data length, then all entries' data back to back. Each offset is the
     * sum of the earlier lengths, so lengths 100 and 50 give offsets 0 and 100 in a 150-byte
     * buffer.
     */
    private void load(DataInputStream in) {
        this.keyLength = this.key.length;
        int totalLength = 0, dataLength = 0;
        try {
            this.count = in.readUnsignedByte();
            this.names = new String[this.count];
            this.offsets = new int[this.count];
            this.lengths = new int[this.count];
            for (int i = 0; i < this.count; i++) {
                byte[] nameBuffer = new byte[in.readByte()];
                in.readFully(nameBuffer);
                decrypt(nameBuffer);
                this.names[i] = new String(nameBuffer);
                this.offsets[i] = dataLength;
                this.lengths[i] = in.readUnsignedShort();

                dataLength += this.lengths[i];
                totalLength += this.lengths[i];
            }
            this.data = new byte[totalLength];
            in.readFully(this.data);
            this.decrypt(this.data);
            in.close();
        } catch (IOException e) {
        }
        try {
            in.close();
        } catch (IOException e) {
        }
    }

    /**
     * XORs with the key repeated from index 0 of the buffer, so applying it twice restores the
     * input. Each name is decoded on its own and restarts the key, while the data is decoded as
     * one block.
     */
    private void decrypt(byte[] buffer) {
        int length = buffer.length;

        for (int i = 0; i < length; i++) {
            buffer[i] = (byte) (buffer[i] ^ this.key[i % this.keyLength]);
        }

    }

    /**
     * Linear search with an exact string match; logs and returns null when no name matches.
     */
    public final Image getImage(String name) {
        for (int i = 0; i < this.count; i++) {
            if (this.names[i].compareTo(name) == 0) {
                return Image.createImage(this.data, this.offsets[i], this.lengths[i]);
            }
        }

        System.out.println(new StringBuffer("[ae] File '").append(name).append("' not found!"));
        return null;
    }
}
