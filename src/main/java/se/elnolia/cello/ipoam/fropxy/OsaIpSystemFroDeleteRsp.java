/*
 * Response to the IP system FRO delete request, decoded through FroRsp10 with this signal number.
 */
package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp10;

public class OsaIpSystemFroDeleteRsp extends FroRsp10 {

	public OsaIpSystemFroDeleteRsp() {
		super(IpOamSigNo.OSA_IP_SYSTEM_FRO_DELETE_RSP, 0);
	}

}
