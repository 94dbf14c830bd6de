/*
 * Signal carrying a transaction id and one interface object id, encoded for sending and decoded on
 * receipt in the same order.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaOspfDelIfFroReq extends UnlinkedSignal {

	public static final int SIGNO = IpOamSigNo.OSA_OSPF_DEL_IF_FRO_REQ;

	public long tranId;
	/**
	 * The non-null default lets initReceive assign into it directly.
	 */
	public Osa_OspfObjId ospfIfFro_r = new Osa_OspfObjId();

	public OsaOspfDelIfFroReq() {
		super(SIGNO);
	}
	
	public OsaOspfDelIfFroReq(long tranId, Osa_OspfObjId ospfIfFro_r) {
		super(SIGNO);
		this.tranId = tranId;
		this.ospfIfFro_r = ospfIfFro_r;
	}

	public int getSignalNumber() {
		return SIGNO;
	}

	/**
	 * Reads the class name as 20 elements, so the layout only lines up when the sender wrote that
	 * many.
	 */
	public void initReceive() {
		SignalInputStream is = getSignalInputStream();

		try  {
			tranId = is.readU32();
			ospfIfFro_r.instanceId = is.readU32();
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
