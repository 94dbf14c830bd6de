/*
 * Decodes the counters response. It reads a status word, then up to five tag words; each known tag
 * is followed by one value word, which goes into the counter that tag selects. Decoding stops
 * early at the end tag. Any counter whose tag never arrives keeps its prior value.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class OsaOspfGetCountersRsp extends UnlinkedSignal {
	private static final int SIGNO = IpOamSigNo.OSA_OSPF_GET_COUNTERS_RSP;

	private int status;

	private int pmNoOfOspfOriginateNewLsas;
	private int pmNoOfOspfRxNewLsas;
	private int pmNoOfOspfIfEvents;
	private int pmNoOfOspfSpfRuns;

	public OsaOspfGetCountersRsp() {
		super(SIGNO);
	}

	public int getSignalNumber() {
		return SIGNO;
	}
	public void initReceive() {
		SignalInputStream is = getSignalInputStream();

		try {
			status = (int)is.readU32();
			// i steps 0, 2, 4, 6, 8, so there are at most five passes. That is enough for the four
			// counter tags followed by the end tag.
			for (int i = 0; i < 5*2; i+=2) {
				long tag = is.readU32();
				switch ((int)tag) {
					// The end tag has no value word after it, so decoding returns at once.
					case Tag.OSA_OSPF_COUNTER_TAG_LIST_END : return;
					// The (int) cast keeps the low 32 bits, so a count of 0x80000000 is stored as
					// -2147483648.
					case Tag.OSA_OSPF_ORIGINATE_NEW_LSAS : pmNoOfOspfOriginateNewLsas = (int)is.readU32(); break;
					case Tag.OSA_OSPF_RX_NEW_LSAS : pmNoOfOspfRxNewLsas = (int)is.readU32(); break;
					case Tag.OSA_OSPF_IF_EVENTS : pmNoOfOspfIfEvents = (int)is.readU32(); break;
					case Tag.OSA_OSPF_SPF_RUNS : pmNoOfOspfSpfRuns = (int)is.readU32(); break;
					// For an unknown tag, its value word is read and dropped, so the next pass reads
					// the next tag.
					default : is.readU32(); MessageLog.traceError(getClass(), "initReceive(): Unknown tag was received"); break;
				}
			}
		} catch (IOException exc) { }
	}

	public void initSend() {
	}

	public int getStatus() {
		return status;
	}

	public int getPmNoOfOspfOriginateNewLsas() {
		return pmNoOfOspfOriginateNewLsas;
	}
	public int getPmNoOfOspfRxNewLsas() {
		return pmNoOfOspfRxNewLsas;
	}
	public int getPmNoOfOspfIfEvents() {
		return pmNoOfOspfIfEvents;
	}
	public int getPmNoOfOspfSpfRuns() {
		return pmNoOfOspfSpfRuns;
	}

	/**
	 * Overwrites all four counters with -1, replacing any values decoded earlier.
	 */
	public void setPmCountersUnavailable() {
		pmNoOfOspfOriginateNewLsas = -1;
		pmNoOfOspfRxNewLsas = -1;
		pmNoOfOspfIfEvents = -1;
		pmNoOfOspfSpfRuns = -1;
	}
}
