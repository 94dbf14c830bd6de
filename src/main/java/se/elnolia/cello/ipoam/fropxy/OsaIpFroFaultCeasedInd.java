package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultCeasedInd;

public class OsaIpFroFaultCeasedInd extends FroFaultCeasedInd {

	public OsaIpFroFaultCeasedInd() {
		// Fault ceased indication with signal number 66316.
		super(66316);
	}
	
}
