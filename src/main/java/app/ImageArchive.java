/*
 * Loads a packed image archive from a byte array or a classpath resource and hands out decoded
 * images by name. The stream holds an unsigned-byte entry count, then for each entry a
 * byte-prefixed name and an unsigned 16-bit length, then all entry data back to back. Names and
 * the data block are XOR-decoded with the same repeating key. Entries are kept as parallel arrays
 * over one shared buffer, which getImage slices.
 */
package app;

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
    // XOR key for names and contents (placeholder)
    private byte[] xorKey = new byte[]{0x4B, 0x45, 0x59, 0x5F, 0x50, 0x4C, 0x41, 0x43, 0x45, 0x48, 0x4F, 0x4C, 0x44};
    private int keyLength;

    public ImageArchive(byte[] _data) {
        ByteArrayInputStream bais = new ByteArrayInputStream(_data);
        DataInputStream inString = new DataInputStream(bais);
        this.readArchive(inString);

        try {
            bais.close();
        } catch (IOException e) {
        }
    }

    public ImageArchive(String _file) {
        // getClass() here is String's class, so relative names resolve against String's package
        // and an absolute path starting with '/' is needed.
        InputStream bais = _file.getClass()
                .getResourceAsStream(_file);
        DataInputStream inString = new DataInputStream(bais);
        this.readArchive(inString);

        try {
            bais.close();
        } catch (IOException e) {
        }
    }

    private void readArchive(DataInputStream inString) {
        this.keyLength = this.xorKey.length;
        int pos = 0;
        int totalBytes = 0;

        try {
            // An IOException anywhere ends reading silently, and the fields keep whatever was set
            // before it.
            this.count = inString.readUnsignedByte();
            this.names = new String[this.count];
            this.offsets = new int[this.count];
            this.lengths = new int[this.count];

            for (int i = 0; i < this.count; ++i) {
                byte[] _name = new byte[inString.readByte()];
                inString.readFully(_name);
                this.decrypt(_name);
                this.names[i] = new String(_name);
                // Offsets are relative to the data block: lengths 100 and 40 give offsets 0 and
                // 100 and a 140-byte block.
                this.offsets[i] = pos;
                this.lengths[i] = inString.readUnsignedShort();
                pos += this.lengths[i];
                totalBytes += this.lengths[i];
            }

            this.data = new byte[totalBytes];
            inString.readFully(this.data);
            // The key index restarts at 0 for the data block, so it is keyed from its own first
            // byte and not from its place in the stream.
            this.decrypt(this.data);
            inString.close();
        } catch (IOException e) {
        }

        try {
            inString.close();
        } catch (IOException e) {
        }
    }

    private void decrypt(byte[] _b) {
        int len = _b.length;

        for (int i = 0; i < len; ++i) {
            // Byte i uses key[i mod keyLength]. XOR is its own inverse, so the same routine would
            // also encode.
            _b[i] ^= this.xorKey[i % this.keyLength];
        }
    }

    public final Image getImage(String _file) {
        for (int i = 0; i < this.count; ++i) {
            // Exact, case-sensitive match; with duplicate names the first entry wins.
            if (this.names[i].compareTo(_file) == 0) {
                return Image.createImage(this.data, this.offsets[i],
                        this.lengths[i]);
            }
        }

        System.out.println("[ae] File \'" + _file + "\' not found!");
        return null;
    }
}
