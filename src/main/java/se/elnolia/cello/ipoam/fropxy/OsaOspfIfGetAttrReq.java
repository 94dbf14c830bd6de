/*
 * Carries a request for one OSPF interface's attributes: a transaction id and the interface's
 * object id. initSend writes tranId, instanceId and the className bytes in that order. initReceive
 * reads them back in the same order.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaOspfIfGetAttrReq extends UnlinkedSignal {
	public static final int SIGNO = IpOamSigNo.OSA_OSPF_IF_GET_ATTR_REQ;

	public long tranId;

	public Osa_OspfObjId ospfIfFro_r = new Osa_OspfObjId();
	public OsaOspfIfGetAttrReq() {
		super(SIGNO);
	}

	public OsaOspfIfGetAttrReq(long tranId, Osa_OspfObjId ospfIfFro_r) {
		super(SIGNO);
		this.tranId = tranId;
		this.ospfIfFro_r = ospfIfFro_r;
	}
	public int getSignalNumber() {
		return SIGNO;
	}

	public void initReceive() {
		SignalInputStream is = getSignalInputStream();
		try {
			tranId = is.readU32();
			ospfIfFro_r.instanceId = is.readU32();
			// Decoding always takes exactly 20 bytes for className, while initSend writes the
			// array at whatever length it has.
			ospfIfFro_r.className = is.readS8Array(20);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void initSend() {
		SignalOutputStream os = getSignalOutputStream();
		try {
			os.writeU32(tranId);
			os.writeU32(ospfIfFro_r.instanceId);
			os.writeS8Array(ospfIfFro_r.className);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
