/*
 * Reply type for the ATM interface delete request; FroRsp3 supplies all of its decoding.
 */
package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp3;

public class OsaIpLinkDeleteAtmInterfaceConf extends FroRsp3 {
	
	public OsaIpLinkDeleteAtmInterfaceConf() {
		super(IpOamSigNo.OSA_IPLINK_DELETE_ATM_INTERFACE_CONF,0);
	}
}
