/*
 * Confirmation signal for DHCPR FRO creation, built on FroRsp10 with its own signal number.
 */
package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp10;

public class OsaDhcprFroCreateCfm extends FroRsp10 {
    public OsaDhcprFroCreateCfm() {
        super(IpOamSigNo.OSA_DHCPR_FRO_CREATE_CFM, 0);
    }
}
