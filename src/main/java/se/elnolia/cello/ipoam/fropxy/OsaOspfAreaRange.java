/*
 * Plain holder for one area range: four public longs, zero by default and all set by the
 * four-argument constructor.
 */
package se.elnolia.cello.ipoam.fropxy;

public class OsaOspfAreaRange {

	public long rangeI;
	public long ipAddr, ipMask;
	public long advert;
	
	public OsaOspfAreaRange() {
	}
	
	public OsaOspfAreaRange(long rangeI, long ipAddr, long ipMask, long advert) {
		this.rangeI = rangeI;
		this.ipAddr = ipAddr;
		this.ipMask = ipMask;
		this.advert = advert;
	}	
}
