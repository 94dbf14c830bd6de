/*
 * Reply type for the ATM interface create request; FroRsp4 supplies all of its decoding.
 */
package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp4;

public class OsaIpLinkCreateAtmInterfaceConf extends FroRsp4{
	
	public OsaIpLinkCreateAtmInterfaceConf() {
		super(IpOamSigNo.OSA_IPLINK_CREATE_ATM_INTERFACE_CONF,0);
	}
}
