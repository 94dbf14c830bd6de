/*
 * Request signal naming one area object by transaction id and object id, encoded only for sending.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaOspfDelAreaFroReq extends UnlinkedSignal {

	public static final int SIGNO = IpOamSigNo.OSA_OSPF_DEL_AREA_FRO_REQ;

	public long tranId;
	public Osa_OspfObjId areaFro_r = new Osa_OspfObjId();

	public OsaOspfDelAreaFroReq() {
		super(SIGNO);
	}
	
	public OsaOspfDelAreaFroReq(long tranId, Osa_OspfObjId areaFro_r) {
		super(SIGNO);
		this.tranId = tranId;
		this.areaFro_r = areaFro_r;
	}

	public int getSignalNumber() {
		return SIGNO;
	}

	/**
	 * Nothing is decoded here, so a received instance keeps tranId 0 and the empty default
	 * areaFro_r.
	 */
	public void initReceive() {
	}

	public void initSend() {
		SignalOutputStream os = getSignalOutputStream();

		try {
			os.writeU32(tranId);
			os.writeU32(areaFro_r.instanceId);
			os.writeS8Array(areaFro_r.className);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
