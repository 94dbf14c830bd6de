package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroRsp10;

/**
 * Set-attribute response, which is handled entirely by FroRsp10 with signal number 66431.
 */
public class OsaOspfIfSetAttrRsp extends FroRsp10 {
	public OsaOspfIfSetAttrRsp() {
		super(66431, 0);
	}
}
