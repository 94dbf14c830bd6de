/*
 * Response signal carrying a status and an object id, decoded from a received signal or encoded
 * for sending in the same field order.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaOspfCreateFroRsp extends UnlinkedSignal {

	public static final int SIGNO = IpOamSigNo.OSA_OSPF_CREATE_FRO_RSP;

	public long status;
	public Osa_OspfObjId ospfFro_r = new Osa_OspfObjId();

	public OsaOspfCreateFroRsp() {
		super(SIGNO);
	}

	public OsaOspfCreateFroRsp(long status, Osa_OspfObjId ospfFro_r) {
		super(SIGNO);
		this.status = status;
		this.ospfFro_r = ospfFro_r;
	}

	public int getSignalNumber() {
		return SIGNO;
	}

	/**
	 * The class name is read as 32 elements; if an IOException stops the read, any fields not yet
	 * read keep their earlier values.
	 */
	public void initReceive() {
		SignalInputStream is = getSignalInputStream();

		try {
			status = is.readU32();
			ospfFro_r.instanceId = is.readU32();
			ospfFro_r.className = is
					.readS8Array(32);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void initSend() {
		SignalOutputStream os = getSignalOutputStream();

		try {
			os.writeU32(status);
			os.writeU32(ospfFro_r.instanceId);
			os.writeS8Array(ospfFro_r.className);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Narrows the long instance id to int, so values above 2147483647 wrap, for example 4294967295
	 * becomes -1; getResult narrows status the same way.
	 */
	public int getFroId() {
		return (int) ospfFro_r.instanceId;
	}

	public int getResult() {
		return (int) status;
	}

}
