/*
 * Singleton proxy that sends IP FRO management requests to the FRO process and returns the typed
 * replies. Each send method builds a request signal, finds the target process through the
 * PVSession and blocks in SignalHelper until the matching response class arrives. The session
 * exists only after subscribeService() has run, so that call must come before any send. The
 * constructor also registers the proxy on the shared CMA signal port for three indication classes.
 * signalReceived passes each delivered signal to FroSignalHandling with the subscriptions
 * inherited from FroProxy.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.system.AttachSignal;
import enea.ose.system.InSignal;
import enea.ose.system.Signal;

import se.elnolia.cello.common.fropxy.CmaPortManager;
import se.elnolia.cello.common.fropxy.CmaSignalPort;
import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.common.fropxy.FroSignalHandling;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.session.PVSession;
import se.elnolia.cello.session.PVSessionException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.SignalHelper;

public class OsaIpFroMgmntProxy extends FroProxy {

	
	/**
	 * Result codes that getResultMsg turns into text; any other value is reported as an unknown
	 * code together with its number.
	 */
	public static final int IP_RESULT_OK = 0;
	public static final int IP_RESULT_NOK = 1;

  
	/**
	* The service name used by this class.
	*/
	private static String CELLO_IP_FRO_SERVICE_NAME = "OSA_IP_FRO_SERVICE_NAME";
	/**
	* The instance of this class. This class is implemented in accordance with
	* the Singleton pattern. The instance() method must thus be used to obtain
	* a reference to the unique instance of this class.
	*/
	private static OsaIpFroMgmntProxy instance = null;

	private static final String PROTOCOL_VERSION_CELLO_R4A = "R4A";
	/**
	 * instance() passes this alias for all three wanted protocol versions, so pointing it at
	 * another constant changes all three at once.
	 */
	private static final String PROTOCOL_VERSION_LATEST = PROTOCOL_VERSION_CELLO_R4A;
	private String serviceName;
	private String pvFirstWanted;
	private String pvSecondWanted;
	private String pvThirdWanted;
	private String moType;
	/**
	 * Stays null until subscribeService() runs; every send method reaches the FRO process through
	 * session.obtainSession().
	 */
	private PVSession session = null;
	private CmaSignalPort cmaSignalPort;

	public OsaIpFroCreateRsp sendIpFroCreateReq(int txId,
			int[] tags, byte[] ifName, byte[] ifName6) throws FroNotAccessibleException { 
		
		
		
		OsaIpFroCreateReq ipFroCreateReq=new OsaIpFroCreateReq(txId, tags, ifName, ifName6);

		
		// sendAndReceive waits for a reply of the given class, and the result is cast to the
		// create response.
		return (OsaIpFroCreateRsp) SignalHelper.sendAndReceive(session.obtainSession().getFroProcess(),ipFroCreateReq,OsaIpFroCreateRsp.class);
		}


	public OsaIpFroDeleteRsp sendIpFroDeleteReq(int txId, int ipFroId) throws FroNotAccessibleException {
		// A delete needs only the transaction id and the FRO id, so a generic two-U32 request
		// carrying the delete signal number is used here.
		FroReqU32U32 ipFroDeleteReq = new FroReqU32U32(IpOamSigNo.OSA_IP_FRO_DELETE_REQ, txId, ipFroId);

		
		return (OsaIpFroDeleteRsp) SignalHelper.sendAndReceive(this.session.obtainSession().getFroProcess(), ipFroDeleteReq, OsaIpFroDeleteRsp.class);
		
	}


	public OsaIpFroGetRsp sendIpFroGetReq(int ipFroId, int txId, int[] tags)throws MoAccessException {
		OsaIpFroGetReq ipFroGetReq = new OsaIpFroGetReq(ipFroId, txId, tags);
		Signal sig=null;
			
					// Unlike the other senders, this one checks the session and throws
					// PVSessionException, tagged with moType, when subscribeService has not run
					// yet.
					if(this.session!=null){
						sig = SignalHelper.sendAndReceiveAttachedClean(this.session.obtainSession().getFroProcess(), ipFroGetReq, OsaIpFroGetRsp.class, SignalHelper.getTimeOut());
						// The attached send can return an AttachSignal in place of the response;
						// that case and a null result both return null, so callers must check for
						// null.
						if(sig!=null && !(sig instanceof AttachSignal)){
							return (OsaIpFroGetRsp) sig;
							}
						else{
							return null;
							}
								
						}
					else{
						throw new PVSessionException(this.moType," session is not yet initialized");
						}
		 
	}


	public OsaIpFroSetRsp sendIpFroSetReq(int txId, int ipFroId, int[] tags,
			byte[] data) throws FroNotAccessibleException {
		OsaIpFroSetReq ipFroSetReq = new OsaIpFroSetReq(txId, ipFroId, tags,
				data);

		// Blocks until the set response arrives; the padded data block and the tag encoding come
		// from OsaIpFroSetReq.
		return (OsaIpFroSetRsp) SignalHelper.sendAndReceive(this.session.obtainSession().getFroProcess(), ipFroSetReq, OsaIpFroSetRsp.class);
	}

	public IpomIpFroChangeLinkStateCfm sendIpFroChangeLinkStateReq( byte[] interfaceName, int linkState)throws FroNotAccessibleException {
		IpomIpFroChangeLinkStateReq ipFroChangeLinkStateReq = new IpomIpFroChangeLinkStateReq( interfaceName, linkState);

		// Interface name and link state travel as given; the confirm class is the reply type
		// sendAndReceive waits for.
		return (IpomIpFroChangeLinkStateCfm) SignalHelper.sendAndReceive(this.session.obtainSession().getFroProcess(), ipFroChangeLinkStateReq, IpomIpFroChangeLinkStateCfm.class);
	}
	
	
	public static OsaIpFroMgmntProxy instance() {
		// The first call creates the object with the fixed service name, the latest protocol
		// version and MO type "Ip"; later calls return that same object.
		if (instance == null) {
			instance = new OsaIpFroMgmntProxy(OsaIpFroMgmntProxy.CELLO_IP_FRO_SERVICE_NAME, PROTOCOL_VERSION_LATEST, PROTOCOL_VERSION_LATEST, PROTOCOL_VERSION_LATEST,"Ip");
		}
		return instance;
	}

	public String getResultMsg(int resultCode) {
		String message;

		switch (resultCode) {
		case IP_RESULT_OK:
			message = "IP_RESULT_OK";
			break;
		case IP_RESULT_NOK:
			message = "IP_RESULT_NOK";
			break;
		default:
			message = "UNKNOWN RESULT CODE " + resultCode;
		}

		return message;
	}

	private OsaIpFroMgmntProxy(String serviceName, String pvFirstWanted,
			String pvSecondWanted, String pvThirdWanted, String moType) {
		this.serviceName = serviceName;
		this.pvFirstWanted = pvFirstWanted;
		this.pvSecondWanted = pvSecondWanted;
		this.pvThirdWanted = pvThirdWanted;
		this.moType = moType;
		// From this point the shared port forwards the fault, fault-ceased and parameter-changed
		// indications to signalReceived.
		cmaSignalPort = CmaPortManager.instance();
		cmaSignalPort.addSignalObserver(this,OsaIpFroFaultInd.class);
		cmaSignalPort.addSignalObserver(this,OsaIpFroFaultCeasedInd.class);
		cmaSignalPort.addSignalObserver(this,IpomIpFroParChd.class);

	}

	@Override
	public void signalReceived(InSignal sig) {
		FroSignalHandling.run(sig,this.subscriptions,this.getClass());
	}

	public void subscribeService() {
		// Each call builds a new session and replaces any earlier one, using the stored service
		// name, versions, MO type and the IP FRO type.
		session = new PVSession(this.serviceName, this.pvFirstWanted,this.pvSecondWanted, this.pvThirdWanted, this.moType,
				IpOamSigNo.FRO_TYPE_IP);
	}

	/**
	 * Does nothing; the session used by the send methods is set up only by subscribeService.
	 */
	public void serviceAdded() {
	}

	public void serviceRemoved() {
		// Traces at level 5 and then lets FroProxy handle removal of the same service name.
		MessageLog.trace(5, this.getClass(),
				"serviceRemoved(), serviceTag: "
						+ OsaIpFroMgmntProxy.CELLO_IP_FRO_SERVICE_NAME);

		super.serviceRemoved(OsaIpFroMgmntProxy.CELLO_IP_FRO_SERVICE_NAME);

	}
}
