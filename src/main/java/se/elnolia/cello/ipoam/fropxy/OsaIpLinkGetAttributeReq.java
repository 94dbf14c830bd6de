/*
 * Builds the request for attributes of one link: the constructor copies the tag array, and
 * initSend writes txId, linkId and then each tag as a 32-bit word. A write failure is logged
 * through MessageLog and not thrown.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class OsaIpLinkGetAttributeReq extends UnlinkedSignal {
	private static final int SIGNO = IpOamSigNo.OSA_IPLINK_GET_ATTRIBUTE_REQ;

	private int txId;
	private int linkId;
	private int[] conftags;

	@Override
	public int getSignalNumber() {
		return SIGNO;
	}

	public OsaIpLinkGetAttributeReq(int txId, int linkId, int[] conftags) {
		super(SIGNO);
		this.txId = txId;
		this.linkId = linkId;
		// The element-by-element copy keeps later changes to the caller's array out of the signal;
		// a null array throws NullPointerException here.
		this.conftags = new int[conftags.length];
		for (int i = 0; i < conftags.length; i++) {
			this.conftags[i] = conftags[i];
		}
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
			os.flush();
		} catch (IOException e) {
			MessageLog.traceError(getClass(),
					"Not able to write signal to stream", e);
		}
	}
}
