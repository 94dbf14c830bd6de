package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * Request signal: an interface-name byte array followed by a U32 value.
 */
public class IpomIpFroChangeLinkStateReq extends UnlinkedSignal{
	private static final int SIGNO = IpOamSigNo.IPOM_IP_FRO_CHANGE_LINK_STATE_REQ;
	private byte[] byteArray;
	private int value;
	
	public IpomIpFroChangeLinkStateReq(byte[] interfaceName, int value)
	{
		super(SIGNO);
		// A clone is kept, so later changes to the caller's array do not alter the sent data; a
		// null interfaceName throws here.
		this.byteArray = interfaceName.clone();
		this.value = value;
	}

	@Override
	public void initReceive()
	{
	}

	@Override
	public void initSend() {
		SignalOutputStream os = this.getSignalOutputStream();
		try {
			// The write order must match the order the receiver reads.
			os.writeS8Array(this.byteArray);
			os.writeU32(this.value);
			os.flush();
		} catch (IOException e) {
		}
	}

	@Override
	public int getSignalNumber() {
		return SIGNO;
	}
}
