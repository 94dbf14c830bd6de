package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

//Description: - A Proxy unlinked for receiving Response
//				for add OSPF area request


//SIGNAL DEFINITION FOR OSPF_OSPF_ADD_AREA_FRO_RSP
public class OsaOspfAddAreaFroRsp extends UnlinkedSignal{

	public static final int SIGNO = IpOamSigNo.OSA_OSPF_ADD_AREA_FRO_RSP;
	public long status;
	public Osa_OspfObjId areaFro_r;

	//Default Constructor
	public OsaOspfAddAreaFroRsp() {
		super(SIGNO);
		areaFro_r = new Osa_OspfObjId();
	}

	//Constructor with behavioral parameters
	public OsaOspfAddAreaFroRsp(long status,
			Osa_OspfObjId areaFro_r) {
		super(SIGNO);
		this.status = status;
		this.areaFro_r = areaFro_r;

	}

	public int getSignalNumber() {
		return SIGNO;
	}

	public void initReceive() {
		SignalInputStream sis = getSignalInputStream();

		try {
			status = sis.readU32();
			areaFro_r.instanceId = sis.readU32();
			// The class name is read as 32 bytes here, while some interface signals use 20.
			areaFro_r.className = sis.readS8Array(32);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Empty because this response is only received.
	 */
	public void initSend() {}


	//_________________getter functions_____________________//

	public int getFroId() {
		// The unsigned 32-bit instance ID is narrowed to int, so values of 2^31 and above come
		// back negative.
		return (int)areaFro_r.instanceId;
	}

	public int getStatus(){
		return (int)status;
	}

}
