/*
 * Response to the interface set-attribute request. It is built on FroRsp10 with its own signal
 * number and OsaOspfMgmntProxy's success code.
 */
package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp10;

public class OsaOspfIfSetAttrRsp extends FroRsp10 {
	public OsaOspfIfSetAttrRsp() {
		super(IpOamSigNo.OSA_OSPF_IF_SET_ATTR_RSP, OsaOspfMgmntProxy.OSPF_SUCCESS);
	}
}
