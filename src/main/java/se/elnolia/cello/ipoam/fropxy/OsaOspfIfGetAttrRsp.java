/*
 * Holds an OSPF interface's attribute response: a status, the area's object id, and five interval,
 * delay and priority words. The full constructor fills every field for sending. The no-arg
 * constructor leaves the fields for initReceive to fill, and both directions use the same word
 * order. Getters narrow each stored unsigned 32-bit value to int.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaOspfIfGetAttrRsp extends UnlinkedSignal {
	public static final int SIGNO = IpOamSigNo.OSA_OSPF_IF_GET_ATTR_RSP;

	public long status;
	public Osa_OspfObjId areaFro_r = new Osa_OspfObjId();
	public long lsaInterval;
	public long helloInterval;
	public long deadInterval;
	public long txDelay;
	public long routerPri;

	public OsaOspfIfGetAttrRsp() {
		super(SIGNO);
	}
	public OsaOspfIfGetAttrRsp(long status, Osa_OspfObjId areaFro_r, long lsaInterval, long helloInterval,
				long deadInterval, long txDelay, long routerPri) {
		super(SIGNO);
		this.status = status;
		this.areaFro_r = areaFro_r;
		this.lsaInterval = lsaInterval;
		this.helloInterval = helloInterval;
		this.deadInterval = deadInterval;
		this.txDelay = txDelay;
		this.routerPri = routerPri;
	}	
	public int getSignalNumber() {
		return SIGNO;
	}

	public void initReceive() {
		SignalInputStream is = getSignalInputStream();
		try {
			status = is.readU32();
			areaFro_r.instanceId = is.readU32();
			// className is read as a fixed 32 bytes here, not the 20 used by the interface get
			// request.
			areaFro_r.className = is.readS8Array(32);
			lsaInterval = is.readU32();
			helloInterval = is.readU32();
			deadInterval = is.readU32();
			txDelay = is.readU32();
			routerPri = is.readU32();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void initSend() {
		SignalOutputStream os = getSignalOutputStream();
		try {
			// The write order mirrors initReceive. Changing only one side would shift every later
			// field.
			os.writeU32(status);
			os.writeU32(areaFro_r.instanceId);
			os.writeS8Array(areaFro_r.className);
			os.writeU32(lsaInterval);
			os.writeU32(helloInterval);
			os.writeU32(deadInterval);
			os.writeU32(txDelay);
			os.writeU32(routerPri);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The narrowing casts keep the low 32 bits, so a stored 4294967295 comes back as -1.
	 */
	public int getAreaFroId() {
		return (int)areaFro_r.instanceId;
	}
	public int getResult() {
		return (int)status;
	}

	public int getLsaInterval() {
		return (int)lsaInterval;
	}

	public int getHelloInterval() {
		return (int)helloInterval;
	}

	public int getDeadInterval() {
		return (int)deadInterval;
	}
	public int getTxDelay() {
		return (int)txDelay;
	}

	public int getRouterPri() {
		return (int)routerPri;
	}
}
