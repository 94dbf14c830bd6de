/*
 * Request signal that asks for an IP interface over ATM. It stores the link, addressing, MTU,
 * metric and monitoring settings and the three related FRO ids, and initSend writes them as
 * unsigned 32-bit words.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.transaction.Coordinator;

public class OsaIpLinkCreateAtmInterfaceReq extends UnlinkedSignal{

	//OSE
	/* SIGNO(OsaIpLinkCreateAtmInterfaceReq) */
	public static final int SIGNO = IpOamSigNo.OSA_IPLINK_CREATE_ATM_INTERFACE_REQ;

	private int txId;
	private int ipOvAtmId;
	private int ipAddress;
	private int subnetMask;
	private int mtuSize;
	private int metric;
	private int monitor;
	private int monitorInterval;
	private int monitorRetries;
	private int ipFroId;
	private int ipRTFroId;
	private int cepFroId;

	@Override
	public int getSignalNumber() {
		return SIGNO;
	}
	
	
	
	public OsaIpLinkCreateAtmInterfaceReq(Coordinator coord, int ipOvAtmId,
			int ipAddress, int subnetMask,
			int mtuSize, int metric, int monitor, int monitorInterval,
			int monitorRetries, int ipFroId, int ipRTFroId, int cepFroId
			) {
		super(SIGNO);
		// The transaction id comes from the Coordinator rather than a plain int parameter, so the
		// request always belongs to that coordinator's transaction.
		this.txId = coord.getTransactionID();
		this.ipOvAtmId = ipOvAtmId;
		this.ipAddress = ipAddress;
		this.subnetMask = subnetMask;
		this.mtuSize = mtuSize;
		this.metric = metric;
		this.monitor = monitor;
		this.monitorInterval = monitorInterval;
		this.monitorRetries = monitorRetries;
		this.ipFroId = ipFroId;
		this.ipRTFroId = ipRTFroId;
		this.cepFroId = cepFroId;

	}

	@Override
	public void initReceive() {
		
	}

	@Override
	public void initSend() {
		//Allocate the Outputstream to write the signal on
		SignalOutputStream op = getSignalOutputStream();
		try {
			// The write order is the wire layout the receiver reads by position: transaction id
			// first, then the twelve fields in declaration order, with cepFroId last.
			op.writeU32(txId);
			op.writeU32(ipOvAtmId);
			op.writeU32(ipAddress);		
			op.writeU32(subnetMask);		
			op.writeU32(mtuSize);
			op.writeU32(metric);
			op.writeU32(monitor);
			op.writeU32(monitorInterval);
			op.writeU32(monitorRetries);
			op.writeU32(ipFroId);
			op.writeU32(ipRTFroId);
			op.writeU32(cepFroId);
		} catch (IOException e) {
		}

	}

}
