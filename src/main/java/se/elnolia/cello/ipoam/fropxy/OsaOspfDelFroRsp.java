/*
 * Response signal numbered OSA_OSPF_SIGNAL_BASE + 3, built on FroRsp10 with
 * OsaOspfMgmntProxy.OSPF_SUCCESS.
 */
package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp10;

public class OsaOspfDelFroRsp extends FroRsp10 {

    public static final int SIGNO = OsaOspfAreaMgmntProxy.OSA_OSPF_SIGNAL_BASE + 3;

    public OsaOspfDelFroRsp() {
        super(SIGNO, OsaOspfMgmntProxy.OSPF_SUCCESS);
    }    
}
