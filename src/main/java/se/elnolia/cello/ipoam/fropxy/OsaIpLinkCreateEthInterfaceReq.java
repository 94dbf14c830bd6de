/*
 * Request signal that asks for an IP interface over Ethernet. It carries the transaction id, link
 * id, address, mask, broadcast address, MTU, metric and two FRO ids, and initSend writes them as
 * nine unsigned 32-bit words.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaIpLinkCreateEthInterfaceReq extends UnlinkedSignal{

	/* SIGNO(OsaIpLinkCreateEthInterfaceReq) */
	private static final int SIGNO = IpOamSigNo.OSA_IPLINK_CREATE_ETH_INTERFACE_REQ;
	
	private int txId;
	private int linkId;
	private int ipAddress;
	private int subnetMask;
	private int broadcastAddress;
	private int mtuSize;
	private int metric;
	private int ipFroId;
	private int ipRTFroId;


	public int getSignalNumber() {
		return SIGNO;
	}
	

	
	public OsaIpLinkCreateEthInterfaceReq(int txId, int linkId,
			int ipAddress, int subnetMask, int broadcastAddress,
			int mtuSize, int metric, int ipFroId, int ipRTFroId) {
		super(SIGNO);
		this.txId = txId;
		this.linkId=linkId;
		this.ipAddress = ipAddress;
		this.subnetMask = subnetMask;
		this.broadcastAddress = broadcastAddress;
		this.mtuSize = mtuSize;
		this.metric = metric;
		this.ipFroId = ipFroId;
		this.ipRTFroId = ipRTFroId;
		
	}

	public void initReceive() {
		
	}

	public void initSend() {
		//Allocate the Outputstream to write the signal on
		SignalOutputStream op = getSignalOutputStream();
		try {
			// The fields are written by position in declaration order; adding, removing or
			// reordering a write changes the layout the receiver expects.
			op.writeU32(txId);
			op.writeU32(linkId);
			op.writeU32(ipAddress);		
			op.writeU32(subnetMask);		
			op.writeU32(broadcastAddress);
			op.writeU32(mtuSize);
			op.writeU32(metric);
			op.writeU32(ipFroId);
			op.writeU32(ipRTFroId);
			
			// Flushing pushes the nine words into the signal before it is sent.
			op.flush(); 
		} catch (IOException e) {
		}

	}


}
