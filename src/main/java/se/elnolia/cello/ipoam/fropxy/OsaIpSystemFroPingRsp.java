/*
 * Ping response carrying a single string. initReceive reads it into pingRsp, which getPingRsp
 * returns, and initSend does nothing because this signal is only received.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaIpSystemFroPingRsp extends UnlinkedSignal {
	public static final int SIGNO = IpOamSigNo.OSA_IP_SYSTEM_FRO_PING_RSP;
	
	private String pingRsp;
	/*
	 * Signal layout: { String pingRsp; }
	 */

	@Override
	public int getSignalNumber() {
		return SIGNO;
	}

	public OsaIpSystemFroPingRsp() {
		super(SIGNO);
	}

	/**
	 * Null until initReceive has read the string, and also null if that read fails.
	 */
	public String getPingRsp() {
        return pingRsp;
    }

    @Override
    public void initReceive() {
	        SignalInputStream sis = getSignalInputStream();
	        try {
	        	pingRsp = sis.readString();
	        } catch (IOException ioe) {
	        }
	}

	@Override
	public void initSend() {
		// Do nothing
	}

}
