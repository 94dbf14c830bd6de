package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp10;

/**
 * Response is sent to user to inform whether setting the Area is successful
 * or not. This informs whether the signalling process is successfully completed or 
 * failed. 
 */
public class OsaOspfSetIfAreaRsp extends FroRsp10 {
	public OsaOspfSetIfAreaRsp() {
		// The response number is the request number plus one, and its default result is success.
		super(OsaOspfSetIfAreaReq.SIGNO + 1, OsaOspfMgmntProxy.OSPF_SUCCESS);
	}
}
