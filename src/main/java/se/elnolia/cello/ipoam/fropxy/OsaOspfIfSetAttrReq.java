/*
 * Encodes and decodes the request to set one attribute on an OSPF interface. The fields are a
 * transaction id, the interface's object id, the attribute id and its new value, and both
 * directions use that order. The full constructor prepares a signal to send. The no-arg
 * constructor relies on initReceive to fill the fields.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaOspfIfSetAttrReq extends UnlinkedSignal {
	public static final int SIGNO = IpOamSigNo.OSA_OSPF_IF_SET_ATTR_REQ;

	public long tranId;
	public Osa_OspfObjId ospfIfFro_r = new Osa_OspfObjId();
	public long attrId;
	public long val_n;

	public OsaOspfIfSetAttrReq() {
		super(SIGNO);
	}

	public OsaOspfIfSetAttrReq(long tranId, Osa_OspfObjId ospfIfFro_r, long attrId, long val_n) {
		super(SIGNO);
		this.tranId = tranId;
		this.ospfIfFro_r = ospfIfFro_r;
		this.attrId = attrId;
		this.val_n = val_n;
	}
	public int getSignalNumber() {
		return SIGNO;
	}

	/**
	 * If an IOException occurs, the trace is printed and the fields not yet read keep their
	 * previous values.
	 */
	public void initReceive() {
		SignalInputStream is = getSignalInputStream();
		try {
			tranId = is.readU32();
			ospfIfFro_r.instanceId = is.readU32();
			// The className is fixed at 32 bytes when decoding, the name[32] the send side writes,
			// so attrId and the value are read from their own words.
			ospfIfFro_r.className = is.readS8Array(32);
			attrId = is.readU32();
			val_n = is.readU32();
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
			os.writeU32(attrId);
			os.writeU32(val_n);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
