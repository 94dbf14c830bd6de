package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp10;

/**
 * Response to an attribute write request, decoded by FroRsp10.
 */
public class OsaDhcprFroSetAttributeRsp extends FroRsp10 {
    public OsaDhcprFroSetAttributeRsp() {
        super(66866, 0);
    }
}
