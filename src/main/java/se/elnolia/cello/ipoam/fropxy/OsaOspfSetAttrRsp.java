package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp10;

/**
 * Response to Attribut Set request.
 * It is sent to inform whether the signalling process is 
 * successfully completed or failed.
 */
public class OsaOspfSetAttrRsp extends FroRsp10 {
	public OsaOspfSetAttrRsp() {
		// The response number is the request number plus one, and its default result is success.
		super(OsaOspfSetAttrReq.SIGNO + 1, OsaOspfMgmntProxy.OSPF_SUCCESS);
	}
}
