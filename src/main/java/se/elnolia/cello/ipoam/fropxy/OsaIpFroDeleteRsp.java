/*
 * Reply signal built on FroRsp10, using signal number OSA_IP_FRO_DELETE_RSP.
 */
package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp10;

public class OsaIpFroDeleteRsp extends FroRsp10 {

    public OsaIpFroDeleteRsp(){
        super(IpOamSigNo.OSA_IP_FRO_DELETE_RSP, 0);
    }

}
