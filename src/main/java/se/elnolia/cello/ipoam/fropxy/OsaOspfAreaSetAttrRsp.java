/*
 * Response signal for setting an area attribute, numbered OSA_OSPF_SIGNAL_BASE + 1 and built on
 * FroRsp10 with OsaOspfMgmntProxy.OSPF_SUCCESS.
 */
package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp10;

public class OsaOspfAreaSetAttrRsp extends FroRsp10 {

    public static final int SIGNO = OsaOspfAreaMgmntProxy.OSA_OSPF_SIGNAL_BASE + 1;

    public OsaOspfAreaSetAttrRsp() {
        super(SIGNO, OsaOspfMgmntProxy.OSPF_SUCCESS);
    }    
}
