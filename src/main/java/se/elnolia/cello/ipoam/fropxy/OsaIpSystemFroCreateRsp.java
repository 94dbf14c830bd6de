package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp3;

/**
 * Create response, signal 66481.
 */
public class OsaIpSystemFroCreateRsp extends FroRsp3 {
	public OsaIpSystemFroCreateRsp() {
		super(66481, 0);
	}

}
