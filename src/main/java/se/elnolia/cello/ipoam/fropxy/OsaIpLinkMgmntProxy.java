/*
 * A singleton proxy that exchanges IP link request and confirm signals with the ATM link FRO
 * process. getInstance builds it once, and the constructor registers it with the CmaPortManager
 * port for OsaAtmLinkEventInd signals. subscribeService must run before any send method, because
 * each one calls session.obtainSession() to find the peer process and session starts out null.
 * Each send method builds a request, sends it and waits for a confirm of a class that is loaded by
 * name on first use and cached in a static field. Incoming signals are passed to FroSignalHandling
 * together with the subscriptions field.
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
import se.elnolia.cello.session.PVSession;
import se.elnolia.cello.support.sigutil.SignalHelper;
import se.elnolia.cello.transaction.Coordinator;

public class OsaIpLinkMgmntProxy extends FroProxy {
	private static final String PROTOCOL_VERSION_CELLO_R2A = "R2A";
	private static final String PROTOCOL_VERSION_CELLO_R1A = "R1A";
	private static final String PROTOCOL_VERSION_LATEST = PROTOCOL_VERSION_CELLO_R2A;

	private String serviceName;
	private String pvFirstWanted;
	private String pvSecondWanted;
	private String pvThirdWanted;
	private String moType;

	private PVSession session = null;

	public static final int IP_OVER_ATM_RSP_NOK = 0;
	public static final int IP_OVER_ATM_RSP_OK = 1;

	private static String CELLO_ATM_LINK_PROCESS_NAME = "Osa_AtmLinkFro_proc";
	private static OsaIpLinkMgmntProxy instance = null;
	private CmaSignalPort cmaSignalPort;

	/**
	 * Waits for the create confirm from the process obtained through the session and casts the
	 * reply directly to the confirm type.
	 */
	public OsaIpLinkCreateAtmInterfaceConf sendOsaAtmLinkCreateReq(
			Coordinator coordinator, int ipAddress, int subnetMask, int mtuSize, int metric,
			int monitor, int monitorInterval, int monitorRetries,
			int ipFroId, int ipRTFroId, int cepFroId) throws FroNotAccessibleException {
		OsaIpLinkCreateAtmInterfaceReq signalReq = new OsaIpLinkCreateAtmInterfaceReq(
				coordinator, 0, ipAddress, subnetMask, mtuSize,
				metric, monitor, monitorInterval, monitorRetries, ipFroId, ipRTFroId, cepFroId);
		return (OsaIpLinkCreateAtmInterfaceConf) SignalHelper
				.sendAndReceive(session.obtainSession().getFroProcess(),
						signalReq,
						(createAtmInterfaceConfClass == null) ? (createAtmInterfaceConfClass = loadClass("se.elnolia.cello.ipoam.fropxy.OsaIpLinkCreateAtmInterfaceConf"))
								: createAtmInterfaceConfClass);
	}

	public OsaIpLinkDeleteAtmInterfaceConf sendIpLinkDeleteReq(int linkId, int txId)
			throws FroNotAccessibleException {
		// The delete request is sent as the pair txId, linkId.
		FroReqU32U32 signalReq = new FroReqU32U32(
				IpOamSigNo.OSA_IPLINK_DELETE_ATM_INTERFACE_REQ, txId, linkId);

		// The confirm class is loaded by name on the first call and reused from the static cache
		// on later calls.
		return (OsaIpLinkDeleteAtmInterfaceConf) SignalHelper.sendAndReceive(session
				.obtainSession().getFroProcess(), signalReq,
				(deleteAtmInterfaceConfClass == null) ? (deleteAtmInterfaceConfClass = loadClass("se.elnolia.cello.ipoam.fropxy.OsaIpLinkDeleteAtmInterfaceConf"))
						: deleteAtmInterfaceConfClass);
	}

	/**
	 * Unlike the other send methods, this one calls sendAndReceiveAttachedClean with
	 * SignalHelper's timeout, so the reply can be missing or an AttachSignal.
	 */
	public OsaIpLinkGetAttributeConf sendIpLinkGetAttributeReq(int txId,
			int linkId, int[] conftags) throws FroNotAccessibleException {
		OsaIpLinkGetAttributeReq signalReq = new OsaIpLinkGetAttributeReq(
				txId, linkId, conftags);
		Signal sig = SignalHelper.sendAndReceiveAttachedClean(session
				.obtainSession().getFroProcess(), signalReq,
				(getAttributeConfClass == null) ? (getAttributeConfClass = loadClass("se.elnolia.cello.ipoam.fropxy.OsaIpLinkGetAttributeConf"))
						: getAttributeConfClass, SignalHelper.getTimeOut());
				// Both a missing reply and an AttachSignal are reported as null, so callers must
				// check the result before using it.
				if (sig == null || sig instanceof AttachSignal) {
					return null;
				} else {
					return (OsaIpLinkGetAttributeConf) sig;
				}
	}

	public OsaIpLinkSetAttributeConf sendIpLinkSetAttributeReq(int txId, int linkId,
			int[] conftags) throws FroNotAccessibleException {
		OsaIpLinkSetAttributeReq signalReq = new OsaIpLinkSetAttributeReq(txId,
				linkId, conftags);

		return (OsaIpLinkSetAttributeConf) SignalHelper
				.sendAndReceive(session.obtainSession().getFroProcess(),
						signalReq,
						(setAttributeConfClass == null) ? (setAttributeConfClass = loadClass("se.elnolia.cello.ipoam.fropxy.OsaIpLinkSetAttributeConf"))
								: setAttributeConfClass);
	}

	/**
	 * Creates the session that every send method depends on; calling it again replaces the
	 * previous session.
	 */
	public void subscribeService() {
		session = new PVSession(serviceName, pvFirstWanted, pvSecondWanted,
				pvThirdWanted, moType, IpOamSigNo.FRO_TYPE_ATMLINK);
	}

	public void serviceAdded() {
	}

	public void serviceRemoved() {
	}

	/**
	 * Hands each incoming signal to the shared FRO signal handling together with this proxy's
	 * subscriptions.
	 */
	public void signalReceived(InSignal signal) {
		FroSignalHandling.run(signal, subscriptions, getClass());
	}

	/**
	 * Reached only through getInstance, so the signal observer is registered once for the single
	 * instance.
	 */
	private OsaIpLinkMgmntProxy(String serviceName, String pvFirstWanted,
			String pvSecondWanted, String pvThirdWanted, String moType) {
		this.serviceName = serviceName;
		this.pvFirstWanted = pvFirstWanted;
		this.pvSecondWanted = pvSecondWanted;
		this.pvThirdWanted = pvThirdWanted;
		this.moType = moType;
		this.cmaSignalPort = CmaPortManager.instance();
		cmaSignalPort.addSignalObserver(this,
				(atmLinkEventIndClass == null) ? (atmLinkEventIndClass = loadClass("se.elnolia.cello.ipoam.fropxy.OsaAtmLinkEventInd"))
						: atmLinkEventIndClass);
	}
	
	/**
	 * The first call creates the proxy with R2A for all three wanted protocol versions and
	 * "IpLink" as the MO type; later calls return the same object.
	 */
	public static OsaIpLinkMgmntProxy getInstance() {
		if (instance == null) {
			instance = new OsaIpLinkMgmntProxy(CELLO_ATM_LINK_PROCESS_NAME,
					PROTOCOL_VERSION_CELLO_R2A, // LATEST
					PROTOCOL_VERSION_CELLO_R2A, PROTOCOL_VERSION_CELLO_R2A,
					"IpLink");

		}
		return instance;
	}

	/**
	 * For example, 1 gives "IP_OVER_ATM_RSP_OK", while 7 gives "UNKNOWN RESULT CODE: 7".
	 */
	public String getResultMsg(int result) {
		switch (result) {
		case IP_OVER_ATM_RSP_NOK:
			return "IP_OVER_ATM_RSP_NOK";
		case IP_OVER_ATM_RSP_OK:
			return "IP_OVER_ATM_RSP_OK";
		}
		return "UNKNOWN RESULT CODE: " + result;
	}

	/**
	 * Each cache is filled the first time its send method or the constructor needs that class.
	 */
	static Class createAtmInterfaceConfClass;
	static Class deleteAtmInterfaceConfClass;
	static Class getAttributeConfClass;
	static Class setAttributeConfClass;
	static Class atmLinkEventIndClass;
	/**
	 * Converts ClassNotFoundException into a NoClassDefFoundError that keeps the original
	 * exception as its cause, so callers need not handle a checked exception.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException exc) {
			throw (NoClassDefFoundError) new NoClassDefFoundError()
			.initCause(exc);
		}
	}
}
