/*
 * Indication signal numbered OSA_OSPF_SIGNAL_BASE + 16, with all its behaviour inherited from
 * FroFaultInd2.
 */
package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultInd2;

public class OsaOspfFaultInd extends FroFaultInd2 {

    public static final int SIGNO = OsaOspfAreaMgmntProxy.OSA_OSPF_SIGNAL_BASE + 16;

    public OsaOspfFaultInd() {
        super(SIGNO);
    }    
}
