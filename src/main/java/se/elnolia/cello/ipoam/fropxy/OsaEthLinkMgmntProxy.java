/*
 * Sends Ethernet-link requests to one FRO process and receives its signals. A single instance is
 * built by instance(), and it registers itself with CmaPortManager for the event and
 * parameter-change signals. Those signals arrive in signalReceived and are passed on to
 * FroSignalHandling. subscribeService must run before any send method, because each send method
 * goes through session.obtainSession().getFroProcess() and session stays null until then. Each
 * send method builds a request signal, sends it, and waits for the matching confirm class, which
 * is loaded by name on first use and kept in a static field.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.system.AttachSignal;
import enea.ose.system.InSignal;
import enea.ose.system.Signal;

import se.elnolia.cello.common.fropxy.CmaPortManager;
import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.common.fropxy.FroSignalHandling;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.session.PVSession;
import se.elnolia.cello.support.sigutil.SignalHelper;

/**
 * Proxy to the FRO process named by CELLO_ETH_LINK_PROCESS_NAME. It is a lazily built singleton
 * whose requests go through the PVSession made in subscribeService.
 */
public class OsaEthLinkMgmntProxy extends FroProxy {

	/**
	 * These are the result codes getResultMsg knows by name; any other value is reported as
	 * unknown.
	 */
	public static final int ETHERNET_LINK_RSP_NOK = 0;
	public static final int ETHERNET_LINK_RSP_OK = 1;

	static final int OSA_ETHLINK_SIGNAL_BASE = 66208;

	private static String CELLO_ETH_LINK_PROCESS_NAME = "Osa_EthLinkFro_proc";

	// Cello supported versions
	private static final String PROTOCOL_VERSION_CELLO_R3A = "R3A";
	private static final String PROTOCOL_VERSION_CELLO_R2A = "R2A";
	private static final String PROTOCOL_VERSION_CELLO_R1A = "R1A";

	/**
	 * Passed as the first wanted version, ahead of R2A and R1A, when instance() builds the proxy.
	 */
	private static final String PROTOCOL_VERSION_LATEST = PROTOCOL_VERSION_CELLO_R3A;

	/**
	 * These values are kept from the constructor only so that subscribeService can build the
	 * PVSession.
	 */
	private String serviceName;
	private String pvFirstWanted;
	private String pvSecondWanted;
	private String pvThirdWanted;
	private String moType;

	private static OsaEthLinkMgmntProxy instance = null;

	/**
	 * Null until subscribeService runs, and every send method dereferences it.
	 */
	private PVSession session = null;

	// Signal classes, resolved on first use

	static Class createEthInterfaceConfClass;

	/**
	 * Each signal class field starts null; the first call that needs it fills it through
	 * classForName, and later calls reuse it.
	 */
	static Class deleteEthInterfaceConfClass;

	static Class getAttributeConfClass;

	static Class setAttributeConfClass;

	// OSA-EthLink Signals Indication -----------------------------------

	static Class ethlinkEventIndClass;

	// OSA-EthLink Signal Parameter Change --------------------------------

	static Class ethlinkParChdClass;

	// Cello-OSA-EthLinkFRO Signal for create Ethernet Interface.

	public OsaIpLinkCreateEthInterfaceConf sendEthLinkCreateReq(int txId,
			int ipAddress, int subnetMask, int broadcastAddress, int mtuSize, int metric,
			int ipFroId, int ipRTFroId) throws FroNotAccessibleException {

		OsaIpLinkCreateEthInterfaceReq signal = new OsaIpLinkCreateEthInterfaceReq(txId, 0,
				ipAddress, subnetMask, broadcastAddress, mtuSize, metric, ipFroId,
				ipRTFroId);

		// The reply is cast straight to the confirm type, unlike in the get-attribute call, which
		// checks for null first.
		return (OsaIpLinkCreateEthInterfaceConf) SignalHelper
				.sendAndReceive(
						session.obtainSession().getFroProcess(),
						signal,
                        createEthInterfaceConfClass==null? (createEthInterfaceConfClass=classForName( "se.elnolia.cello.ipoam.fropxy.OsaIpLinkCreateEthInterfaceConf" )):createEthInterfaceConfClass);
	}

	public OsaIpLinkDeleteEthInterfaceConf sendEthDeleteReq(int txId, int linkId) throws FroNotAccessibleException {
		// The delete request is a generic two-word signal, txId then linkId, sent with signal
		// number 66210.
		FroReqU32U32 signal = new FroReqU32U32(IpOamSigNo.OSA_IPLINK_DELETE_ETH_INTERFACE_REQ, txId, linkId);  
        	
		return (OsaIpLinkDeleteEthInterfaceConf) SignalHelper
				.sendAndReceive(
						session.obtainSession().getFroProcess(),
						signal,
                        deleteEthInterfaceConfClass==null? (deleteEthInterfaceConfClass=classForName( "se.elnolia.cello.ipoam.fropxy.OsaIpLinkDeleteEthInterfaceConf" )):deleteEthInterfaceConfClass);
	}

    public OsaIpLinkGetAttributeConf sendIpLinkGetAttributeReq(int txId, int linkId,
            int[] conftags) throws FroNotAccessibleException {

		OsaIpLinkGetAttributeReq signal = new OsaIpLinkGetAttributeReq(txId,
				linkId, conftags);
		// Uses the attached send with the helper's timeout, so the reply may be null or an
		// AttachSignal instead of the confirm.
		Signal sig = SignalHelper
				.sendAndReceiveAttachedClean(
						session.obtainSession().getFroProcess(),
						signal,
                        getAttributeConfClass==null? (getAttributeConfClass=classForName( "se.elnolia.cello.ipoam.fropxy.OsaIpLinkGetAttributeConf" )):getAttributeConfClass, SignalHelper.getTimeOut());

		// Either case gives the caller null, so callers of this method must check for null.
		if (sig == null || sig instanceof AttachSignal)
			return null;

		return (OsaIpLinkGetAttributeConf) sig;
	}

	public OsaIpLinkSetAttributeConf sendIpLinkSetAttributeReq(int txId, int linkId,
			int[] conftags) throws FroNotAccessibleException {

		OsaIpLinkSetAttributeReq signal = new OsaIpLinkSetAttributeReq(txId,
				linkId, conftags);

		return (OsaIpLinkSetAttributeConf) SignalHelper
				.sendAndReceive(session.obtainSession().getFroProcess(), signal, 
                        setAttributeConfClass==null? (setAttributeConfClass=classForName( "se.elnolia.cello.ipoam.fropxy.OsaIpLinkSetAttributeConf" )):setAttributeConfClass);
	}

	/**
	 * The first call builds the proxy with the fixed process name, versions R3A, R2A and R1A in
	 * that order, and MO type EthernetLink; later calls return that same object.
	 */
	public static OsaEthLinkMgmntProxy instance() {
		if (instance == null) {
			instance = new OsaEthLinkMgmntProxy(CELLO_ETH_LINK_PROCESS_NAME,
					PROTOCOL_VERSION_LATEST, PROTOCOL_VERSION_CELLO_R2A,
					PROTOCOL_VERSION_CELLO_R1A, "EthernetLink");
		}
		return instance;
	}

	private OsaEthLinkMgmntProxy(String serviceName, String pvFirstWanted,
			String pvSecondWanted, String pvThirdWanted, String moType) {
		this.serviceName = serviceName;
		this.pvFirstWanted = pvFirstWanted;
		this.pvSecondWanted = pvSecondWanted;
		this.pvThirdWanted = pvThirdWanted;
		this.moType = moType;
		// Registering here loads both signal classes as soon as the instance is built, and from
		// then on their signals reach signalReceived.
		CmaPortManager.instance().addSignalObserver(this,
                ethlinkEventIndClass==null? (ethlinkEventIndClass=classForName( "se.elnolia.cello.ipoam.fropxy.OsaEthlinkEventInd" )):ethlinkEventIndClass);
		CmaPortManager.instance().addSignalObserver(this,
                ethlinkParChdClass==null? (ethlinkParChdClass=classForName( "se.elnolia.cello.ipoam.fropxy.IpomEthlinkParChd" )):ethlinkParChdClass);

	}

	public void subscribeService() {
		// Each call replaces any earlier session with a new one for the Ethernet-link FRO type.
		session = new PVSession(serviceName, pvFirstWanted, pvSecondWanted,
				pvThirdWanted, moType, IpOamSigNo.FRO_TYPE_ETHLINK);
	}

	@Override
	public void signalReceived(InSignal sig) {
		// Hands the signal, together with the subscriptions inherited from FroProxy and this
		// class, to the shared handler.
		FroSignalHandling.run(sig, subscriptions, this.getClass());

	}

	@Override
	public void serviceAdded() {
		// Nothing to implement here
	}

	@Override
	public void serviceRemoved() {
		// Nothing to implement here
	}

	/**
	 * Turns a result code into text: for example, 1 gives ETHERNET_LINK_RSP_OK and 7 gives UNKNOWN
	 * RESULT CODE: 7.
	 */
	public String getResultMsg(int resultCode) {
		String msg;
		switch (resultCode) {
		case ETHERNET_LINK_RSP_NOK:
			msg = "ETHERNET_LINK_RSP_NOK";
			break;
		case ETHERNET_LINK_RSP_OK:
			msg = "ETHERNET_LINK_RSP_OK";
			break;
		default:
			msg = "UNKNOWN RESULT CODE: " + resultCode;
		}

		return msg;
	}

	// Loads a class by name, reporting a missing class as NoClassDefFoundError
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// NoClassDefFoundError is unchecked, so the conditional lookups in the send methods
			// and the constructor need no throws clause, and the original exception stays attached
			// as the cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
