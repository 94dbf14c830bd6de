/*
 * Reply signal numbered one above the create request, built on FroRsp3.
 */
package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp3;

public class OsaIpFroCreateRsp extends FroRsp3 {

    public OsaIpFroCreateRsp() {
        super(OsaIpFroCreateReq.SIGNO + 1, 0);
    }

}
