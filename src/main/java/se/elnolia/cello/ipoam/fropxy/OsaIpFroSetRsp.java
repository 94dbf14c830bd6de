/*
 * Reply type that sendIpFroSetReq waits for; FroRsp10 supplies all of its decoding.
 */
package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp10;

public class OsaIpFroSetRsp extends FroRsp10 {
	
	public OsaIpFroSetRsp(){
		super(IpOamSigNo.OSA_IP_FRO_SET_RSP,0);
	}

}
