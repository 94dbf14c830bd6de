/*
 * Builds the request for OSPF counter values. The sending constructor copies the caller's tag
 * array. initSend then writes the object id's instanceId word, its className bytes and the tag
 * words.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaOspfGetCountersReq extends UnlinkedSignal {
	private static final int SIGNO = IpOamSigNo.OSA_OSPF_GET_COUNTERS_REQ;

	private Osa_OspfObjId ospfFro_r = new Osa_OspfObjId();
	private long[] conftags;

	public OsaOspfGetCountersReq() {
		super(SIGNO);
	}

	/**
	 * Constructor used when sending
	 */
	public OsaOspfGetCountersReq(Osa_OspfObjId ospfFro, long[] tags) {
		super(SIGNO);
		ospfFro_r = ospfFro;
		// The tags are copied element by element, so later changes to the caller's array don't
		// change what is sent. A null tags array throws here.
		conftags = new long[tags.length];
		for (int i = 0; i < tags.length; i++)
			conftags[i] = tags[i];
	}

	public int getSignalNumber() {
		return SIGNO;
	}
	public void initReceive() {
	}

	public void initSend() {
		SignalOutputStream os = getSignalOutputStream();
		try {
			os.writeU32(ospfFro_r.instanceId);
			os.writeS8Array(ospfFro_r.className);
			os.writeU32Array(conftags);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
