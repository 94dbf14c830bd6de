/*
 * Reply to a DHCPR FRO set-attribute request, built on FroRsp10 with its own signal number.
 */
package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp10;

public class OsaDhcprFroSetAttributeRsp extends FroRsp10 {
    public OsaDhcprFroSetAttributeRsp() {
        super(IpOamSigNo.OSA_DHCPR_FRO_SET_ATTRIBUTE_RSP, 0);
    }
}
