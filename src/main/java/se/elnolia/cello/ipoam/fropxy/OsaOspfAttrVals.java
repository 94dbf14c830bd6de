/*
 * Plain holder for eight attribute values as public longs; the no-argument constructor leaves all
 * of them 0, and the other constructor sets each one.
 */
package se.elnolia.cello.ipoam.fropxy;

public class OsaOspfAttrVals {

	public long routerId, admState, isAsBr, topoSave, topoSaveInterval; 
	public long opState, availState, isAreaBr;
	
	public OsaOspfAttrVals() {		
	}

	public OsaOspfAttrVals(long routerId, long admState, long isAsBr,
			long topoSave, long topoSaveInterval, long opState,
			long availState, long isAreaBr) {
		this.routerId = routerId;
		this.admState = admState;
		this.isAsBr = isAsBr;
		this.topoSave = topoSave;
		this.topoSaveInterval = topoSaveInterval;
		this.opState = opState;
		this.availState = availState;
		this.isAreaBr = isAreaBr;
	}	
}
