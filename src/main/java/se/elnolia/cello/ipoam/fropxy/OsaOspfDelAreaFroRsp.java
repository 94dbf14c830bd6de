/*
 * Response signal for deleting an area, numbered OSA_OSPF_SIGNAL_BASE + 7 and built on FroRsp10
 * with OsaOspfMgmntProxy.OSPF_SUCCESS.
 */
package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp10;

public class OsaOspfDelAreaFroRsp extends FroRsp10 {

    public static final int SIGNO = OsaOspfAreaMgmntProxy.OSA_OSPF_SIGNAL_BASE + 7;

    public OsaOspfDelAreaFroRsp() {
        super(SIGNO, OsaOspfMgmntProxy.OSPF_SUCCESS);
    }    
}
