/*
 * Incoming event signal holding three words, which initReceive reads in this order: an FRO id, a
 * PIU FRO id and a specific event code.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalInputStream;

import java.io.IOException;

import se.elnolia.cello.common.fropxy.FroEventInd;
import se.elnolia.cello.common.fropxy.FroSignalInterface;
import se.elnolia.cello.support.debug.MessageLog;

public class OsaEthlinkEventInd extends FroEventInd implements
		FroSignalInterface {

	private int froId;

	private int piuFroId;

	private int specificEvent; /* Specific event type */

	public OsaEthlinkEventInd() {
		super(IpOamSigNo.OSA_ETHLINK_EVENT_IND);
	}

	public int getSpecificEvent() {
		return specificEvent;
	}

	public int getFroId() {
		return froId;
	}

	public int getPiuFroId() {
		return piuFroId;
	}

	/*
	 * @see se.elnolia.cello.common.fropxy.FroSignalInterface#initReceive()
	 */
	public void initReceive() {

		SignalInputStream stream = getSignalInputStream();

		// If reading fails, the error is logged, and any field not yet read keeps its earlier
		// value, which is zero on a fresh object.
		try {
			froId = (int) stream.readU32();
			piuFroId = (int) stream.readU32();
			specificEvent = (int) stream.readU32();
		} catch (IOException e) {

			MessageLog.traceError(this.getClass(),
					"Not able to read signal from stream", e);
		}
	}

	/**
	 * Writes nothing, so no outgoing content is built for this signal.
	 */
	public void initSend() {
	}

}
