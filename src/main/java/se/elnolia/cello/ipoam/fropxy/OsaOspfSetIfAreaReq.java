package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 *
 * <pre>
 *    struct objId_str {
 *         S32 id;
 *         char name[];
 *     }
 * </pre>
 * 
 * This class is used to set IF area req
 */
public class OsaOspfSetIfAreaReq extends UnlinkedSignal {
	/**
	 * Base plus 8, so OsaOspfSetIfAreaRsp uses base plus 9.
	 */
	public static final int SIGNO = OsaOspfMgmntProxy.OSA_OSPF_SIGNAL_BASE + 8;

	public long tranId;
	public Osa_OspfObjId ospfIfFro_r = new Osa_OspfObjId(); // objId
	public Osa_OspfObjId areaFro_r = new Osa_OspfObjId(); // setattr objId

	
	public OsaOspfSetIfAreaReq () {
		super (SIGNO);
	}

	public OsaOspfSetIfAreaReq (long tranId, Osa_OspfObjId ospfIfFro_r, Osa_OspfObjId areaFro_r) {
		super (SIGNO);
		this.tranId = tranId;
		this.ospfIfFro_r = ospfIfFro_r; // objId
		this.areaFro_r = areaFro_r; // setattr objId
	}

	/**
	 * Return the SIGNO
	 */
	public int getSignalNumber() {
		return OsaOspfSetIfAreaReq.SIGNO;
	}

	/**
	 * Initilized for receive purpose
	 */
	public void initReceive() {
		SignalInputStream s = getSignalInputStream();
		try {
			tranId = s.readU32();
			ospfIfFro_r.instanceId = s.readU32();
			// Reads 32 bytes per class name, the name[32] that writes send.
			ospfIfFro_r.className = s.readS8Array(32); // objId
			areaFro_r.instanceId = s.readU32();
			areaFro_r.className = s.readS8Array(32); // setattr objId
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Initilized to send the signal
	 */
	public void initSend() {
		SignalOutputStream s = getSignalOutputStream();
		try {
			s.writeU32(tranId);
			s.writeU32(ospfIfFro_r.instanceId);
			s.writeS8Array(ospfIfFro_r.className); // objId
			s.writeU32(areaFro_r.instanceId);
			s.writeS8Array(areaFro_r.className); // setattr objId
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
