/*
 * Receive-side event signal: initReceive reads two unsigned 32-bit words, an FRO id and then an
 * event code, which the getters return; initSend writes nothing. If the read fails, the error is
 * logged and both fields stay 0.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalInputStream;

import java.io.IOException;

import se.elnolia.cello.common.fropxy.FroEventInd;
import se.elnolia.cello.common.fropxy.FroSignalInterface;
import se.elnolia.cello.support.debug.MessageLog;

public class OsaAtmLinkEventInd extends FroEventInd implements FroSignalInterface {
    private int froId;
    private int specificEvent;

    public OsaAtmLinkEventInd() {
        super(IpOamSigNo.OSA_ATMLINK_EVENT_IND);
    }

    public int getSpecificEvent() {
        return specificEvent;
    }

    public int getFroId() {
        return (froId);
    }

    @Override
    public void initReceive() {
        SignalInputStream sis = this.getSignalInputStream();
        try {
            // readU32 gives a long, and the int cast keeps the low 32 bits, so 4294967295 reads
            // back as -1.
            froId = (int)sis.readU32();
            specificEvent = (int)sis.readU32();
        } catch (IOException e) {
            MessageLog.traceError(this.getClass(), "Not able to read signal from stream", e);
        }
    }

    @Override
    public void initSend() {
    }

}
