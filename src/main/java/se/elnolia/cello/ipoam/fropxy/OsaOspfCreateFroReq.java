/*
 * Request signal carrying a transaction id, one object id and five values, written for sending in
 * a fixed order; nothing is decoded on receipt.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaOspfCreateFroReq extends UnlinkedSignal {

	public static final int SIGNO = IpOamSigNo.OSA_OSPF_CREATE_FRO_REQ;

	public long tranId;
	/**
	 * Starts as an empty object; the full constructor replaces it with the caller's, which must be
	 * non-null when initSend reads its instanceId.
	 */
	public Osa_OspfObjId ipFro_r = new Osa_OspfObjId();
	public long routerId, admState, isAsBr, topoSave, topoSaveInt;

	public OsaOspfCreateFroReq() {
		super(SIGNO);
	}

	public OsaOspfCreateFroReq(long tranId, Osa_OspfObjId ipFro_r,
			long routerId, long admState, long isAsBr, long topoSave,
			long topoSaveInt) {
		super(SIGNO);
		this.tranId = tranId;
		this.ipFro_r = ipFro_r;
		this.routerId = routerId;
		this.admState = admState;
		this.isAsBr = isAsBr;
		this.topoSave = topoSave;
		this.topoSaveInt = topoSaveInt;
	}

	public int getSignalNumber() {
		return SIGNO;
	}

	public void initReceive() {
	}

	/**
	 * Writes seven values with writeU32 around the class-name array; reordering these calls
	 * changes the layout the receiver sees.
	 */
	public void initSend() {
		SignalOutputStream os = getSignalOutputStream();

		try {
			os.writeU32(tranId);
			os.writeU32(ipFro_r.instanceId);
			os.writeS8Array(ipFro_r.className);
			os.writeU32(routerId);
			os.writeU32(admState);
			os.writeU32(isAsBr);
			os.writeU32(topoSave);
			os.writeU32(topoSaveInt);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
