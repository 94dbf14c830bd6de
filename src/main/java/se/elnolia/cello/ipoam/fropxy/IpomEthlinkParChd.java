/*
 * Decodes an Ethernet-link partial-change indication. initReceive reads a FRO id and one attribute
 * tag. For the MAC-address tag it also reads six words, converts them to a string and sets the
 * marker "macAddress"; getters expose the results.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalInputStream;

import java.io.IOException;

import se.elnolia.cello.common.fropxy.FroLockInd;
import se.elnolia.cello.common.fropxy.FroSignalInterface;
import se.elnolia.cello.common.fropxy.MaoFroFormatConvert;
import se.elnolia.cello.support.debug.MessageLog;

public class IpomEthlinkParChd extends FroLockInd implements FroSignalInterface {

	private int froId;
	static private final int MACADDRESS_LENGTH=6;
	private int macAddress[] = new int[MACADDRESS_LENGTH];
	private String macAddressStr ="";
    private String SigTag = "";
	
	public IpomEthlinkParChd() {
		super(IpOamSigNo.IPOM_ETHLINK_PAR_CHD);
	}
	public int getFroId() {
		return froId;
	}
	public String getMacAddress() {
		return macAddressStr;
	}
    public String getSigTag(){
    	return SigTag;
    }
	public void initReceive() {
		SignalInputStream signalInputStream = getSignalInputStream();
		try {
			froId = (int) signalInputStream.readU32();
			// Tag of the changed attribute; only the MAC address is handled
			int attrTag = (int)signalInputStream.readU32();
			// Any other tag is ignored, leaving the MAC string and SigTag at their previous
			// values, which are empty on a fresh object.
			switch(attrTag) {
			case Tag.OSA_IPLINK_TAG_MACADDRESS:
				for(int i = 0; i < MACADDRESS_LENGTH;i++){
					macAddress[i] = (int) signalInputStream.readU32();
				}
				macAddressStr = MaoFroFormatConvert.macaddrArr2String(macAddress);
                SigTag = "macAddress";
				break;       
			default: break;
			}
		} catch (IOException e) {
			// Read failures are only traced, so the fields keep whatever was read before the
			// failure.
			MessageLog.traceError(getClass(), "Not able to read signal from stream",e);
		}
	}

	public void initSend() {
	}
}
