/*
 * Decodes the response that carries an OSPF instance's status and attribute values. initReceive
 * reads a status word, then eight unsigned 32-bit words into val_n in a fixed order, and the
 * getters return them. initSend writes nothing, so the class is only useful on the receiving side.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaOspfGetAttrRsp extends UnlinkedSignal {
	public static final int SIGNO = IpOamSigNo.OSA_OSPF_GET_ATTR_RSP;

	public int status;
	public OsaOspfAttrVals val_n = new OsaOspfAttrVals();

	public OsaOspfGetAttrRsp() {
		super(SIGNO);
	}
	public int getSignalNumber() {
		return SIGNO;
	}

	public void initReceive() {
		SignalInputStream is = getSignalInputStream();
		try {
			// The read order must match the sender's layout word for word. An IOException is only
			// printed, and the fields after the failing read keep their earlier values.
			status = (int)is.readU32();
			val_n.routerId = is.readU32();
			val_n.admState = is.readU32();
			val_n.isAsBr = is.readU32();
			val_n.topoSave = is.readU32();
			val_n.topoSaveInterval = is.readU32();
			val_n.opState = is.readU32();
			val_n.availState = is.readU32();
			val_n.isAreaBr = is.readU32();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void initSend() {
	}
	public int getResult() {
		return status;
	}
	public long getRouterId() {
		return val_n.routerId;
	}
	public long getAdmState() {
		return val_n.admState;
	}
	public long getIsAsBr() {
		return val_n.isAsBr;
	}
	public long getTopoSave() {
		return val_n.topoSave;
	}
	public long getTopoSaveInterval() {
		return val_n.topoSaveInterval;
	}
	public long getOpState() {
		return val_n.opState;
	}
	public long getAvailState() {
		return val_n.availState;
	}
	public long getIsAreaBr() {
		return val_n.isAreaBr;
	}
}
