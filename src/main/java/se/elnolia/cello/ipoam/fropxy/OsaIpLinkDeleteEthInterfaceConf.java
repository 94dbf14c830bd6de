/*
 * Reply type for the Ethernet interface delete request; FroRsp3 supplies all of its decoding.
 */
package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp3;

public class OsaIpLinkDeleteEthInterfaceConf extends FroRsp3 {
	
	public OsaIpLinkDeleteEthInterfaceConf() {
		super(IpOamSigNo.OSA_IPLINK_DELETE_ETH_INTERFACE_CONF,0);
	}
}
