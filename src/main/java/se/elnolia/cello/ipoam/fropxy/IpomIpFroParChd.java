package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalInputStream;

import java.io.IOException;
import java.util.ArrayList;

import se.elnolia.cello.common.fropxy.FroLockInd;
import se.elnolia.cello.mao.MaoFroTypeConverter;

/**
 * Class to process the partial data change notification from IP FRO
 * */
public class IpomIpFroParChd extends FroLockInd {

	private int froId;
	/**
	 * Kept parallel to values: index i of attrTags belongs to index i of values.
	 */
	private ArrayList attrTags;
	private ArrayList values;

	public IpomIpFroParChd() {
		super(IpOamSigNo.IPOM_IPFRO_PAR_CHD);
		this.attrTags = new ArrayList();
		this.values   = new ArrayList();
	}

	public void initReceive() {
		SignalInputStream signalInputStream = getSignalInputStream();
		try {
			froId = (int) signalInputStream.readU32();
			Integer attrTag;
			// Read attribute tag/value pairs until a zero tag terminates the list
			while((attrTag = new Integer((int)signalInputStream.readU32())).intValue()
					!= Tag.OSA_IP_FRO_TAG_LIST_END) {
				switch(attrTag.intValue()) {
					// Tag 22 carries a word-counted string and is stored as a String.
					case (Tag.IPOM_IP_FRO_TAG_NODE_IP_ADDRESS_V6):{
						attrTags.add(attrTag);
						values.add(MaoFroTypeConverter.byteArray2String(readString(signalInputStream)));
						break;
					}
					// Tag 20 is stored as a decimal String, for example 5 becomes "5".
					case (Tag.IPOM_IP_FRO_TAG_NODE_IP_ADDRESS):{
						attrTags.add(attrTag);
						values.add((new Integer((int)signalInputStream.readU32())).toString());
						break;
					}
					// Tag 3 is stored as an Integer, so callers must cast differently than for
					// tags 20 and 22.
					case (Tag.OSA_IP_FRO_TAG_NBR_LINKS):{
						attrTags.add(attrTag);
						values.add(new Integer((int)signalInputStream.readU32()));
						break;
					}
				}
			}
		} 
		catch (IOException e) {
			// On a read error, the pairs read so far stay available.
			e.printStackTrace();
		}
	}

	/**
	 * Method to read String from the Signal Stream
	 * @param signalInputStream
	 * @return byte array
	 * @throws IOException
	 */
	private byte[] readString(SignalInputStream signalInputStream) throws IOException {
		int stringlen = (int)signalInputStream.readU32();
		/* n words = 4*n bytes */
		return signalInputStream.readS8Array(stringlen * 4);
	}
	/** 
	 * Returns the value for the requested tag or null if the tag does not exist
	 * in the signal.
	 * @param tag
	 * @return Object
	 */
	public Object getValue(int tag) {
		// If a tag was repeated, the value of its first occurrence is returned.
		int index = attrTags.indexOf(new Integer(tag));
		if (index == -1) {
			return null;
		}
		return values.get(index);
	}
	/**
	 * Retrieves the FROID as a int
	 * @return int the froId
	 */
	public int getFroId() {
		return froId;
	}
}
