/*
 * Response to the IP system FRO create request, decoded through FroRsp3 with this signal number.
 */
package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp3;

public class OsaIpSystemFroCreateRsp extends FroRsp3 {
	public OsaIpSystemFroCreateRsp() {
		super(IpOamSigNo.OSA_IP_SYSTEM_FRO_CREATE_RSP, 0);
	}

}
