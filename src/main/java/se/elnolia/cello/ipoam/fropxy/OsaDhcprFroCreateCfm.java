package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp10;

/**
 * Confirmation for a DHCP relay FRO create request, decoded by FroRsp10.
 */
public class OsaDhcprFroCreateCfm extends FroRsp10 {
    public OsaDhcprFroCreateCfm() {
        super(66862, 0);
    }
}
