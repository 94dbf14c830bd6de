/*
 * Builds the add-OSPF-area request signal, which initSend serialises as a fixed sequence of U32
 * fields, the object reference's class name, and one four-field group per area range.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

//Description: - A proxy unlinked for sending add OSPF
//				 area request for OSPF process 

//SIGNAL DEFINITION FOR OSPF_OSPF_ADD_AREA_FRO_REQ
public class OsaOspfAddAreaFroReq extends UnlinkedSignal {

	public static final int SIGNO = IpOamSigNo.OSA_OSPF_ADD_AREA_FRO_REQ;

	public long tranId;
	public Osa_OspfObjId ospfFro_r;
	public long areaId;
	public long importExt;
	public long isStub;
	public long defCost;
	public long metricType;
	public long importSummary;
	public long numOfRanges;
	/**
	 * Holds at most three ranges; numOfRanges, not the array length, decides how many are written.
	 */
	public OsaOspfAreaRange range[] = new OsaOspfAreaRange[3];
	
	//Default Constructor
	public OsaOspfAddAreaFroReq() {
		super(SIGNO);
		// Gives initSend a non-null object reference to read when the default constructor is used;
		// the range entries stay null.
		ospfFro_r = new Osa_OspfObjId();
	}

	//Constructor with behavioral parameters
	public OsaOspfAddAreaFroReq(long tranId,
			Osa_OspfObjId ospfFro_r, long areaId,
			long importExt, long isStub, long defCost, long metricType,
			long importSummary, long numOfRanges, OsaOspfAreaRange range[]) {
		super(SIGNO);
		this.tranId = tranId;
		this.ospfFro_r = ospfFro_r;
		this.areaId = areaId;
		this.importExt = importExt;
		this.isStub = isStub;
		this.defCost = defCost;
		this.metricType = metricType;
		this.importSummary = importSummary;
		this.numOfRanges = numOfRanges;
		for(int i=0;i<numOfRanges;i++)
			this.range[i] = range[i];
		this.range = range;
	}

	public int getSignalNumber() {
		return SIGNO;
	}

	public void initReceive() {
		getSignalInputStream();
	}

	public void initSend() {
		SignalOutputStream sos = getSignalOutputStream();
		try {
			sos.writeU32(tranId);
			sos.writeU32(ospfFro_r.instanceId);
			sos.writeS8Array(ospfFro_r.className);
			sos.writeU32(areaId);
			sos.writeU32(importExt);
			sos.writeU32(isStub);
			sos.writeU32(defCost);
			sos.writeU32(metricType);
			sos.writeU32(importSummary);
			sos.writeU32(numOfRanges);
			// Writes exactly numOfRanges entries, so range must hold that many non-null entries;
			// with numOfRanges 0, nothing follows the count.
			for(int i=0;i<numOfRanges;i++){
				sos.writeU32(range[i].rangeI);
				sos.writeU32(range[i].ipAddr);
				sos.writeU32(range[i].ipMask);
				sos.writeU32(range[i].advert);
			}
		} catch (IOException e) {
			// An IOException is only printed, and fields after the failing write are not sent.
			e.printStackTrace();
		}
	}
}
