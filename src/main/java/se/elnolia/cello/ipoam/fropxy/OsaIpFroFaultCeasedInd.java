/*
 * Fault-ceased indication: a FroFaultCeasedInd with this package's own signal number.
 */
package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.common.fropxy.FroFaultCeasedInd;

public class OsaIpFroFaultCeasedInd extends FroFaultCeasedInd {

	public OsaIpFroFaultCeasedInd() {
		super(IpOamSigNo.OSA_IP_FRO_FAULT_CEASED_IND);
	}
	
}
