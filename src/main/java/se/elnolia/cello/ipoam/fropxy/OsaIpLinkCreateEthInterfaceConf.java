/*
 * Reply type for the Ethernet interface create request; FroRsp4 supplies all of its decoding.
 */
package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp4;

public class OsaIpLinkCreateEthInterfaceConf extends FroRsp4 {
	
	public OsaIpLinkCreateEthInterfaceConf() {
		super(IpOamSigNo.OSA_IPLINK_CREATE_ETH_INTERFACE_CONF,0);
	}
}
