/*
 * Decodes the get-area-attributes response: nine U32 fields, then numOfRanges groups of four U32
 * values. Each group is placed into a fixed three-slot range array by the slot index it carries.
 * initSend writes nothing.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

//Description: - A Proxy unlinked for receiving Response
//				for get area FRO attribute request

//SIGNAL DEFINITION FOR OSPF_AREA_GET_ATTR_RSP
public class OsaOspfAreaGetAttrRsp extends UnlinkedSignal{

	public static final int SIGNO = IpOamSigNo.OSA_OSPF_AREA_GET_ATTR_RSP;
	public long status;
	public long areaId;
	public long areaImportExt;
	public long areaIsStub;
	public long areaStubDefCost;
	public long areaStubMetricType;
	public long areaStubImportSummary;
	public long areaLsaChksum;
	public long numOfRanges;
	/**
	 * Three slots, indexed by the slot number in each received entry rather than by arrival order.
	 */
	public OsaOspfAreaRange range[] = new OsaOspfAreaRange[3];

	//Default Constructor
	public OsaOspfAreaGetAttrRsp() {
		// Leaves every range slot null; initReceive fills them before decoding.
		super(SIGNO);
	}

	//Constructor with behavioral parameters
	public OsaOspfAreaGetAttrRsp(long status,
			long areaId, long areaImportExt, long areaIsStub,
			long areaStubDefCost, long areaStubMetricType,
			long areaStubImportSummary, long areaLsaChksum, long numOfRanges,
			OsaOspfAreaRange range[]) {
		super(SIGNO);
		this.status = status;
		this.areaId = areaId;
		this.areaImportExt = areaImportExt;
		this.areaIsStub = areaIsStub;
		this.areaStubDefCost = areaStubDefCost;
		this.areaStubMetricType = areaStubMetricType;
		this.areaStubImportSummary = areaStubImportSummary;
		this.areaLsaChksum = areaLsaChksum;
		this.numOfRanges = numOfRanges;
		this.range = range;		
	}

	public int getSignalNumber() {
		return SIGNO;
	}

	public void initReceive() {
		// Pre-fills all three slots with zeroed entries numbered 0 to 2, so slots the sender omits
		// still read as empty ranges instead of null.
		for(int index = 0;index<3;index++){
			range[index] = new OsaOspfAreaRange();
			range[index].rangeI = index;
			range[index].ipAddr = 0;
			range[index].ipMask = 0;
			range[index].advert = 0;
		}
		
		SignalInputStream sis = getSignalInputStream();

		try {
			status = sis.readU32();
			areaId = sis.readU32();
			areaImportExt = sis.readU32();
			areaIsStub = sis.readU32();
			areaStubDefCost = sis.readU32();
			areaStubMetricType = sis.readU32();
			areaStubImportSummary = sis.readU32();
			areaLsaChksum = sis.readU32();
			// The count is kept as received, even when some entries are later skipped.
			numOfRanges = sis.readU32();
			int i = 0;
			int index=0;
			while(i<numOfRanges){
				// each range entry carries its own slot index
				long slot = sis.readU32();
				long ipAddr = sis.readU32();
				long ipMask = sis.readU32();
				long advert = sis.readU32();
				// Out-of-range slots are still read and then dropped, so the stream stays aligned.
				// For example, with two entries for slots 2 and 5, only range[2] is filled, and
				// range[0] and range[1] keep their zeroed defaults.
				if (slot >= 0 && slot < range.length) {
					index = (int)slot;
					range[index].rangeI = index;
					range[index].ipAddr = ipAddr;
					range[index].ipMask = ipMask;
					range[index].advert = advert;
				}
				i++;
			}
		} catch (IOException e) {
			// An IOException is only printed, and fields not yet read keep their earlier values.
			e.printStackTrace();
		}
	}

	public void initSend() { }

	//_________________getter functions_____________________//

	public int getStatus() {
		return (int)status;
	}

	public long getAreaId() {
		return areaId;
	}

	public long getAreaImportExt() {
		return areaImportExt;
	}

	public long getAreaIsStub() {
		return areaIsStub;
	}

	public long getAreaStubDefCost() {
		return areaStubDefCost;
	}

	public long getAreaStubMetricType() {
		return areaStubMetricType;
	}

	public long getAreaStubImportSummary() {
		return areaStubImportSummary;
	}

	public long getAreaLsaChksum() {
		return areaLsaChksum;
	}

	public long getNumOfRanges() {
		return numOfRanges;
	}

	public OsaOspfAreaRange[] getRange() {
		return range;
	}

}
