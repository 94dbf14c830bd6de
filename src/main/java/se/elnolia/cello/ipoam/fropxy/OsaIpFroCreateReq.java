/*
 * Request signal that writes a transaction id followed by a tag list, inserting padded name bytes
 * after the two interface-name tags. The constructor copies the tags and pads both names, and
 * initSend serialises them.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class OsaIpFroCreateReq extends UnlinkedSignal {

    public final static int SIGNO = IpOamSigNo.OSA_IP_FRO_CREATE_REQ;

    private int txId;
    private int[] conftags;
    private byte[] nodeInterfaceName;
    private byte[] nodeIpv6InterfaceName;

    public OsaIpFroCreateReq() {
        super(SIGNO);
    }

    public OsaIpFroCreateReq(int txId, int[] conftags, byte[] nodeInterfaceName,
            byte[] nodeIpv6InterfaceName) {
        super(SIGNO);

        // Copies array by value.
        this.txId = txId;
        // A null conftags or name array throws a NullPointerException here.
        this.conftags = conftags.clone();

		int remainder;
//		Padding the nodeInterfaceName
		remainder = nodeInterfaceName.length%4;
		// The buffer grows to the next multiple of four above the length, and a full four zero
		// bytes are added when the length already divides by four: 5 bytes give 8, and 8 bytes
		// give 12.
		this.nodeInterfaceName = new byte[nodeInterfaceName.length + (4 - remainder)];
		System.arraycopy(nodeInterfaceName, 0, this.nodeInterfaceName, 0, nodeInterfaceName.length);
//		Padding the nodeIpv6InterfaceName
		remainder = nodeIpv6InterfaceName.length%4;
		this.nodeIpv6InterfaceName = new byte[nodeIpv6InterfaceName.length + (4 - remainder)];
		System.arraycopy(nodeIpv6InterfaceName, 0, this.nodeIpv6InterfaceName, 0,
				nodeIpv6InterfaceName.length);

    }

    public int getSignalNumber() {
        return SIGNO;
    }

    @Override
    public void initReceive() {
    }

    @Override
    public void initSend() {
        SignalOutputStream stream = getSignalOutputStream();

        try {
            stream.writeU32(this.txId);
            for (int index = 0; index < conftags.length; ++index) {
                stream.writeU32(conftags[index]);
                // For a name tag, the next conftags entry is its length. When that length is
                // nonzero it is written, followed by the matching padded name, and the index then
                // skips the length so it is not written again as a tag.
                if ((conftags[index] == Tag.IPOM_IP_FRO_TAG_NODE_INTERFACE_NAME)
                        || (conftags[index] == Tag.IPOM_IP_FRO_TAG_NODE_INTERFACE_NAME_V6)) {
					if(conftags[index+1] != 0){
						stream.writeU32(conftags[index + 1]);
						if(conftags[index] == Tag.IPOM_IP_FRO_TAG_NODE_INTERFACE_NAME){
							stream.writeS8Array(this.nodeInterfaceName);
						} else if(conftags[index] == Tag.IPOM_IP_FRO_TAG_NODE_INTERFACE_NAME_V6){
							stream.writeS8Array(this.nodeIpv6InterfaceName);
						} else {
							MessageLog.traceError(this.getClass(), "Unexcepted conftag in signal: " + conftags[index]);
						}
						++index;
                    }
                }
            }
            stream.flush();
        } catch (IOException e) {
        }

    }

}
