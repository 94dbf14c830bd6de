/*
 * Signal carrying a transaction id and one object id, encoded for sending and decoded on receipt
 * in the same order.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaOspfDelFroReq extends UnlinkedSignal {

	public static final int SIGNO = IpOamSigNo.OSA_OSPF_DEL_FRO_REQ;

	public long tranId;
	/**
	 * The non-null default lets initReceive assign into it directly.
	 */
	public Osa_OspfObjId ospfFro_r = new Osa_OspfObjId();

	public OsaOspfDelFroReq() {
		super(SIGNO);
	}
	
	public OsaOspfDelFroReq(long tranId, Osa_OspfObjId ospfFro_r) {
		super(SIGNO);
		this.tranId = tranId;
		this.ospfFro_r = ospfFro_r;
	}

	public int getSignalNumber() {
		return SIGNO;
	}

	/**
	 * Reads the three fields in the order initSend writes them and takes the class name as 32
	 * elements.
	 */
	public void initReceive() {
		SignalInputStream is = getSignalInputStream();

		try {
			tranId = is.readU32();
			ospfFro_r.instanceId = is.readU32();
			ospfFro_r.className = is.readS8Array(32);

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void initSend() {
		SignalOutputStream os = getSignalOutputStream();

		try {
			os.writeU32(tranId);
			os.writeU32(ospfFro_r.instanceId);
			os.writeS8Array(ospfFro_r.className);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
