package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 * 
 * <pre>
 *           struct objId_str {
 *               S32 id;
 *               char name[32];
 *           }
 *           
 * </pre>
 * This Class is used to set OSPF set attribute.
 */
public class OsaOspfSetAttrReq extends UnlinkedSignal {
	public static final int SIGNO = IpOamSigNo.OSA_OSPF_SET_ATTR_REQ;

	public long tranId;
	public Osa_OspfObjId ospfFro_r = new Osa_OspfObjId();
	public long attrId;
	public long attrVal;

	public OsaOspfSetAttrReq() {
		super(SIGNO);
	}

	public OsaOspfSetAttrReq(long tranId, Osa_OspfObjId ospfFro_r, long attrId, long attrVal) {
		super(SIGNO);
		this.tranId = tranId;
		this.ospfFro_r = ospfFro_r;
		this.attrId = attrId;
		this.attrVal = attrVal;
	}

	/**
	 * Return the signal number.
	 */
	public int getSignalNumber() {
		return SIGNO;
	}

	/**
	 * Initialize for receive purpose. This is called by the infrastructure
	 * function when the this signal is received. All attributes in the signal
	 * instance must be de-serialized here.
	 */
	public void initReceive() {
		SignalInputStream s = getSignalInputStream();
		try {
			tranId = s.readU32();
			ospfFro_r.instanceId = s.readU32();
			// The class name is read as 32 bytes, matching the char name[32] layout shown above.
			ospfFro_r.className = s.readS8Array(32);
			attrId = s.readU32();
			attrVal = s.readU32();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Initialize for send. This is called by the infrastructure function when the
	 * this signal is sent. All attributes in the signal instance must be
	 * serialized here.
	 */
	public void initSend() {
		SignalOutputStream s = getSignalOutputStream();
		try {
			// Must write the same fields, in the same order, that initReceive reads.
			s.writeU32(tranId);
			s.writeU32(ospfFro_r.instanceId);
			s.writeS8Array(ospfFro_r.className);
			s.writeU32(attrId);
			s.writeU32(attrVal);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
