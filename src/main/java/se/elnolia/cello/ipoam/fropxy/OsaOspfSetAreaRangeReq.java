package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

/**
 *
 * When the user wants to set OsaOspfsetAreaRangeReq.
 */
public class OsaOspfSetAreaRangeReq extends UnlinkedSignal {
	/**
	 * The response is SIGNO + 1, as in OsaOspfSetAreaRangeRsp.
	 */
	public static final int SIGNO = OsaOspfMgmntProxy.OSA_OSPF_SIGNAL_BASE + 10;

	public long tranId;
	/**
	 * Defaults keep initSend from failing on null when the no-arg constructor is used.
	 */
	public Osa_OspfObjId areaFro_r = new Osa_OspfObjId(); // objId
	public long numOfRanges;
	public OsaOspfAreaRange range = new OsaOspfAreaRange(); // set attr range
	
	public OsaOspfSetAreaRangeReq () {
		super (SIGNO);
	}

	public OsaOspfSetAreaRangeReq (long tranId, Osa_OspfObjId areaFro_r, long numOfRanges, OsaOspfAreaRange range) {
		super (SIGNO);
		this.tranId = tranId;
		this.areaFro_r = areaFro_r; //objId
		this.numOfRanges = numOfRanges;
		this.range = range; //set attr range
	}

	/**
	 * Return signal Number
	 */
	public int getSignalNumber() {
		return OsaOspfSetAreaRangeReq.SIGNO;
	}

	/**
	 * Initialize for receive purpose
	 */
	public void initReceive() {
	}

	/**
	 * Initialize to send the signal
	 */
	public void initSend() {
		SignalOutputStream s = getSignalOutputStream();
		try {
			// Field order must match the receiver's struct layout; only one range item is written,
			// whatever numOfRanges says.
			s.writeU32(tranId);
			s.writeU32(areaFro_r.instanceId); // objId_str
			s.writeS8Array(areaFro_r.className); // objId_str
			s.writeU32(numOfRanges);
			s.writeU32(range.rangeI); // struct rangeitem
			s.writeU32(range.ipAddr); // struct rangeitem 
			s.writeU32(range.ipMask); // struct rangeitem
			s.writeU32(range.advert); // struct rangeitem
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
