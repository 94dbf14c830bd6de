/*
 * Confirmation signal for DHCPR FRO deletion, built on FroRsp10 with its own signal number.
 */
package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp10;

public class OsaDhcprFroDeleteCfm extends FroRsp10 {
    public OsaDhcprFroDeleteCfm() {
        super(IpOamSigNo.OSA_DHCPR_FRO_DELETE_CFM, 0);
    }
}
