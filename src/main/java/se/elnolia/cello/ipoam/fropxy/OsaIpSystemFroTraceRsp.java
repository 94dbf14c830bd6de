/*
 * Trace response carrying a single string. initReceive reads it into traceRsp, which getTraceRsp
 * returns, and initSend does nothing because this signal is only received.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaIpSystemFroTraceRsp extends UnlinkedSignal {
	public static final int SIGNO = IpOamSigNo.OSA_IP_SYSTEM_FRO_TRACE_RSP;
	
	private String traceRsp;
	/*
	 * Signal layout: { String traceRsp; }
	 */

	@Override
	public int getSignalNumber() {
		return SIGNO;
	}

	public OsaIpSystemFroTraceRsp() {
		super(SIGNO);
	}

	/**
	 * Null until initReceive has read the string, and also null if that read fails.
	 */
	public String getTraceRsp() {
        return traceRsp;
    }

    @Override
    public void initReceive() {
	        SignalInputStream sis = getSignalInputStream();
	        try {
	        	traceRsp = sis.readString();
	        } catch (IOException ioe) {
	        }
	}

	@Override
	public void initSend() {
		// Do nothing
	}

}
