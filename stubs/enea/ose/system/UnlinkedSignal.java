/* Stand-in for the operating system's signal binding (not the node's own code): a signal with a number and a body written by initSend / read by initReceive. */
package enea.ose.system;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;

public class UnlinkedSignal extends Signal implements InSignal {

    private final int signo;
    private SignalOutputStream out;
    private SignalInputStream in;

    public UnlinkedSignal(int signo) {
        this.signo = signo;
    }

    @Override
    public int getSignalNumber() {
        return signo;
    }

    public SignalOutputStream getSignalOutputStream() {
        if (out == null) {
            out = new SignalOutputStream();
        }
        return out;
    }

    public SignalInputStream getSignalInputStream() {
        if (in == null) {
            in = new SignalInputStream(new byte[0]);
        }
        return in;
    }

    /** Writes the body; a plain UnlinkedSignal has its body written directly to its stream. */
    public void initSend() {
    }

    /** Reads the body. */
    public void initReceive() {
    }

    /** Transmit side: runs initSend and gives the body bytes. Called once per signal sent. */
    public byte[] encode() {
        initSend();
        return getSignalOutputStream().toByteArray();
    }

    /** Receive side: takes the body bytes and runs initReceive. */
    public void decode(byte[] body) {
        in = new SignalInputStream(body);
        initReceive();
    }
}
