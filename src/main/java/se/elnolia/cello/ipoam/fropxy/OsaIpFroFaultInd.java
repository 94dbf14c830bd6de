/*
 * Fault indication: a FroFaultInd2 with this package's own signal number.
 */
package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultInd2;

public class OsaIpFroFaultInd extends FroFaultInd2 {

	public OsaIpFroFaultInd() {
		super(IpOamSigNo.OSA_IP_FRO_FAULT_IND);
	}
}
