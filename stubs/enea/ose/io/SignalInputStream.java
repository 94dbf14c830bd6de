/* Stand-in for the operating system's signal I/O library (not the node's own code): reads a signal body written by SignalOutputStream. */
package enea.ose.io;

import java.io.EOFException;
import java.io.IOException;

public class SignalInputStream {

    private final byte[] data;
    private int pos;

    public SignalInputStream(byte[] data) {
        this.data = data == null ? new byte[0] : data;
    }

    /** Skips to the next multiple of 4, then reads an unsigned 32-bit word. */
    public long readU32() throws IOException {
        align(4);
        need(4);
        long value = ((data[pos] & 0xFFL) << 24) | ((data[pos + 1] & 0xFFL) << 16)
                | ((data[pos + 2] & 0xFFL) << 8) | (data[pos + 3] & 0xFFL);
        pos += 4;
        return value;
    }

    public int readS32() throws IOException {
        return (int) readU32();
    }

    public byte[] readS8Array(int n) throws IOException {
        need(n);
        byte[] result = new byte[n];
        System.arraycopy(data, pos, result, 0, n);
        pos += n;
        return result;
    }

    /** The characters up to the terminating NUL, which is consumed. */
    public String readString() throws IOException {
        StringBuilder sb = new StringBuilder();
        while (true) {
            need(1);
            int c = data[pos++] & 0xFF;
            if (c == 0) {
                return sb.toString();
            }
            sb.append((char) c);
        }
    }

    public void align(int n) throws IOException {
        while (pos % n != 0 && pos < data.length) {
            pos++;
        }
    }

    /** Bytes left to read. */
    public int available() {
        return data.length - pos;
    }

    private void need(int n) throws IOException {
        if (n < 0 || pos + n > data.length) {
            throw new EOFException("signal body has " + (data.length - pos) + " bytes left, " + n + " wanted");
        }
    }
}
