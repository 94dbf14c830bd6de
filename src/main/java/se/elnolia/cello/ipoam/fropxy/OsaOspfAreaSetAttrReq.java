/*
 * Request signal that sets one attribute of an area object, writing the transaction id, the object
 * id, the attribute id and the value.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaOspfAreaSetAttrReq extends UnlinkedSignal {

	public static final int SIGNO = IpOamSigNo.OSA_OSPF_AREA_SET_ATTR_REQ;

	public long tranId;
	/**
	 * Starts as an empty object; the full constructor replaces it with the caller's, which must be
	 * non-null when initSend reads it.
	 */
	public Osa_OspfObjId areaFro_r = new Osa_OspfObjId();
	public long attrId;
	public long val_n;

	public OsaOspfAreaSetAttrReq() {
		super(SIGNO);
	}
	
	public OsaOspfAreaSetAttrReq(long tranId, Osa_OspfObjId areaFro_r,
			long attrId, long val_n) {
		super(SIGNO);
		this.tranId = tranId;
		this.areaFro_r = areaFro_r;
		this.attrId = attrId;
		this.val_n = val_n;
	}

	public int getSignalNumber() {
		return SIGNO;
	}

	public void initReceive() {
	}

	/**
	 * The order of the writes defines the signal layout; an IOException is printed and not
	 * rethrown.
	 */
	public void initSend() {
		SignalOutputStream os = getSignalOutputStream();

		try {
			os.writeU32(tranId);
			os.writeU32(areaFro_r.instanceId);
			os.writeS8Array(areaFro_r.className);
			os.writeU32(attrId);
			os.writeU32(val_n);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
