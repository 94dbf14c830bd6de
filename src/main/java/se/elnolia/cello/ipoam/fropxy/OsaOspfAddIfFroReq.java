package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

//Description: - A proxy unlinked for sending create OSPF
//				 FRO interface instance request for OSPF process


//SIGNAL DEFINITION FOR OSPF_ADD_IF_FRO_REQ
public class OsaOspfAddIfFroReq extends UnlinkedSignal{

	public final static int SIGNO = IpOamSigNo.OSA_OSPF_ADD_IF_FRO_REQ;
	public long tranId;
	public Osa_OspfObjId ospfFro_r;
	public Osa_OspfObjId ifFro_r;
	public Osa_OspfObjId areaFro_r;
	public long lsaInterval;
	public long helloInterval;
	public long deadInterval;
	public long txDelay;
	public long routerPri;
	
	//Default Constructor
	public OsaOspfAddIfFroReq() {
		super(SIGNO);
		ospfFro_r = new Osa_OspfObjId();
		ifFro_r = new Osa_OspfObjId();
		areaFro_r = new Osa_OspfObjId();
	}

	//Constructor with behavioral parameters
	public OsaOspfAddIfFroReq(long tranId,
			Osa_OspfObjId ospfFro_r, Osa_OspfObjId ifFro_r,
			Osa_OspfObjId areaFro_r, long lsaInterval, long helloInterval,
			long deadInterval, long txDelay, long routerPri) {
		super(SIGNO);
		this.tranId = tranId;
		this.ospfFro_r = ospfFro_r;
		this.ifFro_r = ifFro_r;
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

	/**
	 * The read order and the 32-byte class names must match initSend exactly, field for field.
	 */
	public void initReceive() {
		SignalInputStream sis = getSignalInputStream();
		try {
			tranId = sis.readU32(); 
			ospfFro_r.instanceId = sis.readU32(); 
			// A fixed 32-byte read, the name[32] initSend writes; a name of another length would
			// shift every field after it.
			ospfFro_r.className = sis.readS8Array(32);
			ifFro_r.instanceId = sis.readU32(); 
			ifFro_r.className = sis.readS8Array(32);
			areaFro_r.instanceId = sis.readU32(); 
			areaFro_r.className = sis.readS8Array(32);
			lsaInterval = sis.readU32();
			helloInterval = sis.readU32();
			deadInterval = sis.readU32();
			txDelay = sis.readU32();
			routerPri = sis.readU32();
		} catch (IOException e) {
			// A read error is only printed, so the fields after the failure keep their earlier
			// values.
			e.printStackTrace();
		}
	}

	public void initSend() {
		
		SignalOutputStream sos = getSignalOutputStream();
		try {
			// Three object IDs go out as instance ID followed by class name, in the order ospf,
			// interface, area.
			sos.writeU32(tranId);
			sos.writeU32(ospfFro_r.instanceId); 
			sos.writeS8Array(ospfFro_r.className);
			sos.writeU32(ifFro_r.instanceId); 
			sos.writeS8Array(ifFro_r.className);
			sos.writeU32(areaFro_r.instanceId); 
			sos.writeS8Array(areaFro_r.className);
			sos.writeU32(lsaInterval);
			sos.writeU32(helloInterval);
			sos.writeU32(deadInterval);
			sos.writeU32(txDelay);
			sos.writeU32(routerPri);
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
}
