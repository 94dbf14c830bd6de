/*
 * Confirm signal built on FroRsp10 with number 0x10310 and the default value 0.
 */
package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp10;

public class IpomIpFroChangeLinkStateCfm extends FroRsp10 {
	private static final int DEFAULT_RESULT_OK = 0;
	
	public IpomIpFroChangeLinkStateCfm() {
		super(IpOamSigNo.IPOM_IP_FRO_CHANGE_LINK_STATE_CFM, DEFAULT_RESULT_OK);
	}

}
