/*
 * Request signal for an IP FRO set. It carries the transaction id, the instance id, a tag list and
 * a data block, and some tags carry a value followed by that data block.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaIpFroSetReq extends UnlinkedSignal {

	public static final int SIGNO = IpOamSigNo.OSA_IP_FRO_SET_REQ; /* SIGNO(OsaIpFroSetReq) */
	private int instanceId;
	private int txId;
	private int[] conftags;
	private byte[] byteArray;	



	public OsaIpFroSetReq()
	{
		super(SIGNO);
	}

	public OsaIpFroSetReq(int txId,int instanceId,int[] conftags,byte[] byteArray)
	{	
		super(SIGNO);
		this.txId = txId;
		this.instanceId = instanceId;
		// The tag array is cloned, so later changes by the caller do not alter what initSend
		// writes.
		this.conftags = conftags.clone();
		
		// Pad the data to the next multiple of four bytes
		int appendZeroLen = (4-byteArray.length%4);
	        // With 5 data bytes appendZeroLen is 3, giving 8 bytes; with 8 bytes it is 4, giving
	        // 12, so at least one zero byte always follows the data.
	        byte[] byteArrayTemp = new byte[byteArray.length+appendZeroLen];
		System.arraycopy(byteArray,0,byteArrayTemp,0,byteArray.length);
		this.byteArray=byteArrayTemp;
		
	}

	public int getSignalNumber() {return SIGNO;}

	public void initReceive() {
	}

	public void initSend()
	{

		//Allocate the Outputstream to write the signal on
		SignalOutputStream op = getSignalOutputStream();
		try {

			op.writeU32(txId);
			op.writeU32(instanceId);
			for(int i=0;i<conftags.length;i++) {
				op.writeU32(conftags[i]);	
				// Tags 19, 21 and 22 are followed by a value and the data block
				if(conftags[i] == Tag.IPOM_IP_FRO_TAG_NODE_INTERFACE_NAME
						|| conftags[i] == Tag.IPOM_IP_FRO_TAG_NODE_INTERFACE_NAME_V6
						|| conftags[i] == Tag.IPOM_IP_FRO_TAG_NODE_IP_ADDRESS_V6){
					// Reads the next entry, so one of these tags must not be last in the array. A
					// zero value is not written here and i is not advanced, so the next pass
					// writes that zero as a plain tag.
					if(conftags[i+1]!=0) {
						op.writeU32(conftags[i+1]);
						op.writeS8Array(byteArray);	
						i+=1;
					}
				}
			}
			op.flush(); 
		}
		catch (IOException e) {
		}
	}


}
