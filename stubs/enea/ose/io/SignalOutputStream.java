/* Stand-in for the operating system's signal I/O library (not the node's own code): writes a signal body big-endian; U32 words are aligned to 4 bytes. */
package enea.ose.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class SignalOutputStream {

    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    /** Pads with zero bytes to a multiple of 4, then writes the low 32 bits of value. */
    public void writeU32(long value) throws IOException {
        align(4);
        bytes.write((int) (value >>> 24) & 0xFF);
        bytes.write((int) (value >>> 16) & 0xFF);
        bytes.write((int) (value >>> 8) & 0xFF);
        bytes.write((int) value & 0xFF);
    }

    /** The words one after the other, with no count word in front. */
    public void writeU32Array(long[] values) throws IOException {
        for (int i = 0; i < values.length; i++) {
            writeU32(values[i]);
        }
    }

    /** The raw bytes, not aligned. */
    public void writeS8Array(byte[] data) throws IOException {
        if (data != null) {
            bytes.write(data, 0, data.length);
        }
    }

    /** The characters (ISO-8859-1) and a terminating NUL, not aligned. */
    public void writeString(String text) throws IOException {
        String s = text == null ? "" : text;
        for (int i = 0; i < s.length(); i++) {
            bytes.write(s.charAt(i) & 0xFF);
        }
        bytes.write(0);
    }

    /** Pads with zero bytes to a multiple of n. */
    public void align(int n) throws IOException {
        while (bytes.size() % n != 0) {
            bytes.write(0);
        }
    }

    public void flush() throws IOException {
    }

    /** The body written so far. */
    public byte[] toByteArray() {
        return bytes.toByteArray();
    }
}
