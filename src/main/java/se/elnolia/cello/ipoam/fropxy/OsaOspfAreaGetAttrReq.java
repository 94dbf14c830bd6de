package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

//Description: - A Proxy unlinked for sending Get area FRO attribute
//				request


//SIGNAL DEFINITION FOR OSPF_AREA_GET_ATTR_REQ
public class OsaOspfAreaGetAttrReq extends UnlinkedSignal{

	public final static int SIGNO = IpOamSigNo.OSA_OSPF_AREA_GET_ATTR_REQ;
	
	public long tranId;
	public Osa_OspfObjId areaFro_r;
	
	//Default Constructor
	public OsaOspfAreaGetAttrReq() {
		super(SIGNO);
		areaFro_r = new Osa_OspfObjId();
	}

	//Constructor with behavioral parameters
	public OsaOspfAreaGetAttrReq(long tranId, Osa_OspfObjId areaFro_r) {
		super(SIGNO);
		this.tranId = tranId;
		this.areaFro_r = areaFro_r;

	}

	public int getSignalNumber() {
		return SIGNO;
	}

	/**
	 * Empty because this request is only sent.
	 */
	public void initReceive() {
	}

	public void initSend() {

		SignalOutputStream sos = getSignalOutputStream();
		try {
			sos.writeU32(tranId);
			sos.writeU32(areaFro_r.instanceId); 
			// The class name length is not checked; it is written exactly as held.
			sos.writeS8Array(areaFro_r.className);
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}


}
