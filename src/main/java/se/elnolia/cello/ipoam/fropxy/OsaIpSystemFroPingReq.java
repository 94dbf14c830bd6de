/*
 * Ping request naming a host for the IP system FRO. initSend writes instanceId as one 32-bit word
 * and then the host string, matching the layout comment. Any IOException is caught and not
 * reported.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaIpSystemFroPingReq extends UnlinkedSignal {
	public static final int SIGNO = IpOamSigNo.OSA_IP_SYSTEM_FRO_PING_REQ;
	
	private String host;
	private long instanceId;

	/*
	 * Signal layout: { Uint32 instanceId; String host; }
	 */
	@Override
	public int getSignalNumber() {
		return SIGNO;
	}

	public OsaIpSystemFroPingReq(long instanceId, String host) {
		super(SIGNO);
		this.instanceId = instanceId;
		this.host = host;
	}

	@Override
	public void initReceive() {
	}

	@Override
	public void initSend() {
		SignalOutputStream os = getSignalOutputStream();
			try {
				os.writeU32(instanceId);
				// The host must follow the id, because the layout puts instanceId first and the
				// peer reads the fields in that order.
				os.writeString(host);
				os.flush();
			} catch (IOException e) {
			}
	}
}
