/*
 * Request to set attributes on one link. The constructor clones the tag array, and initSend writes
 * txId, linkId and each tag as a 32-bit word, in that order.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaIpLinkSetAttributeReq extends UnlinkedSignal {
	private static final int SIGNO = IpOamSigNo.OSA_IPLINK_SET_ATTRIBUTE_REQ;

	private int txId;
	private int linkId;
	private int[] conftags;

	@Override
	public int getSignalNumber() {
		return SIGNO;
	}

	public OsaIpLinkSetAttributeReq(int txId, int linkId, int[] conftags) {
		super(SIGNO);
		this.txId = txId;
		this.linkId = linkId;
		// Cloning keeps later changes by the caller out of the sent tags; a null array throws
		// NullPointerException here.
		this.conftags = conftags.clone();
	}

	@Override
	public void initReceive() {
	}

	@Override
	public void initSend() {
		SignalOutputStream os = getSignalOutputStream();
		try {
			os.writeU32(txId);
			os.writeU32(linkId);
			for (int i = 0; i < conftags.length; i++) {
				os.writeU32(conftags[i]);
			}
			// An IOException from writing or flushing is caught and not reported.
			os.flush();
		} catch (IOException e) {
		}
	}
}
