/*
 * Confirm for an IP link set-attribute request, built on FroRsp3 with its own signal number.
 */
package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp3;

public class OsaIpLinkSetAttributeConf extends FroRsp3 {

	public OsaIpLinkSetAttributeConf() {
		super(IpOamSigNo.OSA_IPLINK_SET_ATTRIBUTE_CONF, 0);

	}

}
