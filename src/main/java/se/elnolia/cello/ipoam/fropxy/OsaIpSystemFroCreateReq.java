/*
 * Request to create the IP system FRO; initSend writes only the transaction id as one 32-bit word.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaIpSystemFroCreateReq extends UnlinkedSignal {
	public static final int SIGNO = IpOamSigNo.OSA_IP_SYSTEM_FRO_CREATE_REQ;

	private long txId;

	@Override
	public int getSignalNumber() {
		return SIGNO;
	}

	public OsaIpSystemFroCreateReq(long txId) {
		super(SIGNO);
		this.txId = txId;
	}

	@Override
	public void initReceive() {
	}

	@Override
	public void initSend() {
		SignalOutputStream os = getSignalOutputStream();
			try {
				// An IOException from writing or flushing is caught and not reported.
				os.writeU32(txId);
				os.flush();
			} catch (IOException e) {
			}
	}
}
