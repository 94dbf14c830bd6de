/*
 * Reply signal to an area range set request, numbered one above the request's signal number.
 */
package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp10;

/**
 * 
 * Response to OsaOspfSetAreaRangeReq
 */
public class OsaOspfSetAreaRangeRsp extends FroRsp10 {
	public OsaOspfSetAreaRangeRsp() {
		// Passes OSPF_SUCCESS as the base response's initial result code.
		super(OsaOspfSetAreaRangeReq.SIGNO + 1, OsaOspfMgmntProxy.OSPF_SUCCESS);
	}

}
