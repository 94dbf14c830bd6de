/*
 * Indication signal numbered OSA_OSPF_SIGNAL_BASE + 17, with all its behaviour inherited from
 * FroFaultCeasedInd.
 */
package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultCeasedInd;

public class OsaOspfFaultCeasedInd extends FroFaultCeasedInd {

    public static final int SIGNO = OsaOspfAreaMgmntProxy.OSA_OSPF_SIGNAL_BASE + 17;

    public OsaOspfFaultCeasedInd() {
        super(SIGNO);
    }    
}
