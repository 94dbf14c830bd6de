/*
 * Decodes the confirm that answers an IP link attribute request. initReceive reads the link id and
 * result code, and when the result equals ETHERNET_LINK_RSP_OK it walks a tagged attribute list,
 * storing each value in its own field until the list-end tag arrives or twenty entries have been
 * read. The getters then expose the decoded values; any attribute whose tag did not appear keeps
 * its default of 0, an empty string or a null array. setPmCountersUnavailable can be called
 * afterwards to overwrite the seven PM counters with -1. An IOException ends decoding and keeps
 * whatever fields were read before it.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.common.fropxy.MaoFroFormatConvert;

public class OsaIpLinkGetAttributeConf extends UnlinkedSignal {
	private static final int SIGNO = IpOamSigNo.OSA_IPLINK_GET_ATTRIBUTE_CONF;

	/**
	 * Each MAC octet arrives as its own 32-bit word, so the MAC tag is followed by six words.
	 */
	private static final int MACADDRESS_LENGTH = 6;
	/**
	 * Caps how many tag entries initReceive reads; the list-end tag may stop it sooner.
	 */
	private static final int N_ATTRIBUTES = 20;

	/**
	 * Only this result value makes initReceive read the attribute list; any other value leaves
	 * every attribute at its default.
	 */
	public static final int ETHERNET_LINK_RSP_OK = 1;

	private int result;
	private int linkId;

	private int broadcastAddress;
	private String interfaceName = "";
	private int mtuSize;
	private int operationalState;
	private int metric;
	private int monitor;
	private int monitorInterval;
	private int monitorRetries;
	private int subnetMask;
	private int ipAddress;
	/**
	 * Filled in place by the MAC tag; macAddressStr holds the formatted form that getMacAddress
	 * returns.
	 */
	private int[] macAddress = new int[MACADDRESS_LENGTH];
	private String macAddressStr = "";

	private int availabilityStatus;
	/**
	 * Stays null unless the MAUS tag was received; its length comes from the signal itself.
	 */
	private int[] availableMaus;
	private int activeMau;
	
	private int pmNoOfIfInUcastPkts;
	private int pmNoOfIfInNUcastPkts;
	private int pmNoOfIfOutUcastPkts;
	private int pmNoOfIfOutNUcastPkts;
	private int pmNoOfIfInErrors;
	private int pmNoOfIfInDiscards;
	private int pmNoOfIfOutDiscards;

	@Override
	public int getSignalNumber() {
		return SIGNO;
	}

	public OsaIpLinkGetAttributeConf() {
		super(SIGNO);
	}

	public int getResult() {
		return result;
	}

	public int getLinkId() {
		return linkId;
	}

	@Override
	public void initReceive() {
		SignalInputStream sis = getSignalInputStream();
		try {
			// Wire order is the link id first, then the result code.
			linkId = (int) sis.readU32();
			result = (int) sis.readU32();
			// For example, a result of 1 reads the tag list, while a result of 0 returns straight
			// away with every attribute unset.
			if (result == ETHERNET_LINK_RSP_OK) {
				// Each attribute value is preceded by its conf tag; -1 ends the list
				OuterLoop: for (int i = 1; i <= N_ATTRIBUTES; i += 1) {
					// A tag that matches no case reads nothing more, so the word after it is taken
					// as the next tag.
					int conftag = (int) sis.readU32();
					switch (conftag) {
					case Tag.OSA_IPLINK_TAG_LIST_END:
						break OuterLoop;
					case Tag.OSA_IPLINK_TAG_MTU:
						mtuSize = (int) sis.readU32();
						break;
					case Tag.OSA_IPLINK_TAG_INTERFACENAME:
						interfaceName = sis.readString();
						// Realigns the stream to four bytes so the next tag word is read from an
						// aligned position and not from string padding.
						sis.align(4);
						break;
					case Tag.OSA_IPLINK_TAG_OPSTATE:
						operationalState = (int) sis.readU32();
						break;
					case Tag.OSA_IPLINK_TAG_METRIC:
						metric = (int) sis.readU32();
						break;
					case Tag.OSA_IPLINK_TAG_MONITOR:
						monitor = (int) sis.readU32();
						break;
					case Tag.OSA_IPLINK_TAG_MONITOR_INTERVAL:
						monitorInterval = (int) sis.readU32();
						break;
					case Tag.OSA_IPLINK_TAG_MONITOR_RETRIES:
						monitorRetries = (int) sis.readU32();
						break;
					case Tag.OSA_IPLINK_TAG_SUBNETMASK:
						subnetMask = (int) sis.readU32();
						break;
					case Tag.OSA_IPLINK_TAG_IPADDRESS:
						ipAddress = (int) sis.readU32();
						break;
					case Tag.OSA_IPLINK_TAG_BROADCASTADDR:
						broadcastAddress = (int) sis.readU32();
						break;
					case Tag.OSA_IPLINK_TAG_MACADDRESS:
						for (int j = 0; j < MACADDRESS_LENGTH; j++) {
							macAddress[j] = (int) sis.readU32();
						}
						// Rebuilt from the whole six-word array only after all six octets have
						// been read.
						macAddressStr = MaoFroFormatConvert
								.macaddrArr2String(macAddress);
						break;
					case Tag.OSA_IPLINK_TAG_AVAILABILITY:
						availabilityStatus = (int) sis.readU32();
						break;
					case Tag.OSA_IPLINK_TAG_IF_IN_UCAST_PKTS:
						pmNoOfIfInUcastPkts = (int) sis.readU32();
						break;
					case Tag.OSA_IPLINK_TAG_IF_IN_NUCAST_PKTS:
						pmNoOfIfInNUcastPkts = (int) sis.readU32();
						break;
					case Tag.OSA_IPLINK_TAG_IF_OUT_UCAST_PKTS:
						pmNoOfIfOutUcastPkts = (int) sis.readU32();
						break;
					case Tag.OSA_IPLINK_TAG_IF_OUT_NUCAST_PKTS:
						pmNoOfIfOutNUcastPkts = (int) sis.readU32();
						break;
					case Tag.OSA_IPLINK_TAG_IF_IN_ERRORS:
						pmNoOfIfInErrors = (int) sis.readU32();
						break;
					case Tag.OSA_IPLINK_TAG_IF_IN_DISCARDS:
						pmNoOfIfInDiscards = (int) sis.readU32();
						break;
					case Tag.OSA_IPLINK_TAG_IF_OUT_DISCARDS:
						pmNoOfIfOutDiscards = (int) sis.readU32();
						break;
					case Tag.OSA_IPLINK_TAG_MAUS:
						// The MAUS value is length-prefixed: a count word and then that many
						// words, e.g. 2 followed by two MAU values; a count of 0 gives an empty
						// array, not null.
						int AvailableMausArrayLen = (int) sis.readU32();
						availableMaus = new int[AvailableMausArrayLen];
						for (int j = 0; j < AvailableMausArrayLen; j++) {
							availableMaus[j] = (int) sis.readU32();
						}
						break;
					case Tag.OSA_IPLINK_TAG_ACTIVE_MAU:
						activeMau = (int) sis.readU32();
						break;
					}
				} // Outer Loop
			}
		} catch (IOException ioe) {
		}
	}

	@Override
	public void initSend() {
		// Do nothing
	}

	public int getIpAddress() {
		return ipAddress;
	}

	public int getBroadcastAddress() {
		return broadcastAddress;
	}

	public int getSubnetMask() {
		return subnetMask;
	}

	public int getActiveMau() {
		return activeMau;
	}

	public int[] getAvailableMaus() {
		// Returns the stored array itself, which is null when the MAUS tag was absent.
		return availableMaus;
	}

	public int getMetric() {
		return metric;
	}

	public int getMonitor() {
		return monitor;
	}

	public int getMonitorInterval() {
		return monitorInterval;
	}

	public int getMonitorRetries() {
		return monitorRetries;
	}

	public String getMacAddress() {
		return macAddressStr;
	}

	public int getOperationalState() {
		return operationalState;
	}

	public int getMtuSize() {
		return mtuSize;
	}

	public String getInterfaceName() {
		return interfaceName;
	}

	public int getAvailabilityStatus() {
		return availabilityStatus;
	}
	
	public int getPmNoOfIfInUcastPkts() {
		return pmNoOfIfInUcastPkts;
	}

	public int getPmNoOfIfInNUcastPkts() {
		return pmNoOfIfInNUcastPkts;
	}

	public int getPmNoOfIfOutUcastPkts() {
		return pmNoOfIfOutUcastPkts;
	}

	public int getPmNoOfIfOutNUcastPkts() {
		return pmNoOfIfOutNUcastPkts;
	}

	public int getPmNoOfIfInErrors() {
		return pmNoOfIfInErrors;
	}

	public int getPmNoOfIfInDiscards() {
		return pmNoOfIfInDiscards;
	}

	public int getPmNoOfIfOutDiscards() {
		return pmNoOfIfOutDiscards;
	}
	
	/**
	 * Replaces any decoded counter values with -1 for all seven PM counters.
	 */
	public void setPmCountersUnavailable() {
		pmNoOfIfInUcastPkts = -1;
		pmNoOfIfInNUcastPkts = -1;
		pmNoOfIfOutUcastPkts = -1;
		pmNoOfIfOutNUcastPkts = -1;
		pmNoOfIfInErrors = -1;
		pmNoOfIfInDiscards = -1;
		pmNoOfIfOutDiscards = -1;
	}
}
