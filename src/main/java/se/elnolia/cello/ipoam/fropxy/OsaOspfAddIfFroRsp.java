package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

//Description: - A Proxy unlinked for receiving Response
//				for add OSPF interface request

//SIGNAL DEFINITION FOR OSPF_ADD_IF_FRO_RSP
public class OsaOspfAddIfFroRsp extends UnlinkedSignal{

	public final static int SIGNO = IpOamSigNo.OSA_OSPF_ADD_IF_FRO_RSP;
	public long status;
	public Osa_OspfObjId ospfIfFro_r;


	//Default Constructor
	public OsaOspfAddIfFroRsp() {
		super(SIGNO);
		ospfIfFro_r = new Osa_OspfObjId();
	}

	//Constructor with behavioral parameters
	public OsaOspfAddIfFroRsp(long status,
			Osa_OspfObjId ospfIfFro_r) {
		super(SIGNO);
		this.status = status;
		this.ospfIfFro_r = ospfIfFro_r;
	}

	public int getSignalNumber() {
		return SIGNO;
	}

	public void initReceive() {
		SignalInputStream sis = getSignalInputStream();

		try {
			status = sis.readU32();
			ospfIfFro_r.instanceId = sis.readU32(); 
			// Reads a 20-byte class name, as DelIfFroReq and IfGetAttrReq do.
			ospfIfFro_r.className = sis.readS8Array(20);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the same layout that initReceive reads, so a response can also be built and sent.
	 */
	public void initSend() {
		SignalOutputStream sos = getSignalOutputStream();
		try {
			sos.writeU32(status);
			sos.writeU32(ospfIfFro_r.instanceId);
			sos.writeS8Array(ospfIfFro_r.className);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	//_________________getter functions_____________________//
	public int getFroId() {
		// Narrowed to int, so instance IDs of 2^31 and above come back negative.
		return (int)ospfIfFro_r.instanceId;
	}
	
	public int getResult(){
		return (int)status;
	}
	
}
