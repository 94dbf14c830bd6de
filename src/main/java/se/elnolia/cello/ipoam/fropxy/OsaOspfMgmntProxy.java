package se.elnolia.cello.ipoam.fropxy;

import enea.ose.system.AttachSignal;
import enea.ose.system.InSignal;
import enea.ose.system.Signal;

import se.elnolia.cello.common.fropxy.CmaPortManager;
import se.elnolia.cello.common.fropxy.CmaSignalPort;
import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.common.fropxy.FroSignalHandling;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.session.PVSession;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.SignalHelper;

/**
 * To proxy OSA OSPF protocol. This class can be used to send and receive various signals related to OSA OSPF protocol.
 */

public class OsaOspfMgmntProxy extends FroProxy {
	/**
	 * Signal numbers for the area and interface requests are offsets from this base, and each
	 * response uses its request number plus one.
	 */
	static final int OSA_OSPF_SIGNAL_BASE = 66432;

	/**
	 * Lazily created by instance() with no synchronization, so two threads calling instance() for
	 * the first time can each build a proxy and register observers twice.
	 */
	private static OsaOspfMgmntProxy instance = null;

	// Port used to observe fault indications from the FRO
	private CmaSignalPort cmaSignalPort;

	// Constants For Ospf routing config data
	public static final int OSA_OSPF_ROUTER_ID = 0;
	public static final int OSA_OSPF_ADM_STATE = 1;
	public static final int OSA_OSPF_IS_AS_BR = 2;
	public static final int OSA_OSPF_TOPO_SAVE = 3;
	public static final int OSA_OSPF_TOPO_SAVE_INTERVAL = 4;

	// Ospf result codes
	public static final int OSPF_SUCCESS = 0;
	public static final int OSPF_ERROR_OUT_OF_MEM = 1;
	public static final int OSPF_ERROR_NOT_FOUND = 2;
	public static final int OSPF_ERROR_INV_ATTR = 3;
	public static final int OSPF_ERROR_RO_ATTR = 4;
	public static final int OSPF_ERROR_STATE = 5;
	public static final int OSPF_ERROR_TRAN_REG = 6;
	public static final int OSPF_ERROR_DB_CREATE = 7;
	public static final int OSPF_ERROR_IP_FRO = 8;
	public static final int OSPF_ERROR_IF_FRO = 9;
	public static final int OSPF_ERROR_AREA_FRO = 10;
	public static final int OSPF_MIB_ERROR_STATUS = 11;

	private static String OSA_OSPF_FRO_SERVICE_NAME = "OSA_OSPF_FRO_SERVICE_NAME";

	private static final String PROTOCOL_VERSION_CELLO_R1A = "R1A";
	private static final String PROTOCOL_VERSION_LATEST = PROTOCOL_VERSION_CELLO_R1A;

	private String serviceName;
	private String pvFirstWanted;
	private String pvSecondWanted;
	private String pvThirdWanted;
	private String moType;

	private PVSession session = null;

	/**
	 * To send OspfCreate Signal.
	 * 
	 * @param tId
	 *                Transaction Id
	 * @param ipFro
	 *                The IP FRO to run OSPF on (instance id and classname).
	 * @param routerId
	 *                OSPF router id
	 * @param admState
	 *                Administrative state
	 * @param isAsBr
	 *                Whether the router is an AS boundary router
	 * @param topoSave
	 *                Whether the topology database is saved
	 * @param topoSaveInterval
	 *                Interval between topology database saves
	 * @return Returns Create Response Signal
	 * @throws FroNotAccessibleException
	 */
	public OsaOspfCreateFroRsp sendOspfCreateFroReq(int tId, Osa_OspfObjId ipFro, int routerId, int admState,
			int isAsBr, int topoSave, int topoSaveInterval) throws FroNotAccessibleException {

		OsaOspfCreateFroReq req = new OsaOspfCreateFroReq(tId, ipFro, routerId, admState, isAsBr,
				topoSave, topoSaveInterval);

		// session is only set by subscribeService(), so calling any send method before it throws a
		// NullPointerException here.
		return (OsaOspfCreateFroRsp) SignalHelper.sendAndReceive(session.obtainSession().getFroProcess(), req, OsaOspfCreateFroRsp.class);
	}

	/**
	 * To send OspfDel Signal.
	 * 
	 * @param tId
	 *                Transaction id
	 * @param ospfFro
	 *                To store the values of instance id and classname.
	 * @return Returns Delete Response Signal
	 * @throws FroNotAccessibleException
	 */
	public OsaOspfDelFroRsp sendOspfDelFroReq(int tId, Osa_OspfObjId ospfFro) throws FroNotAccessibleException {

		OsaOspfDelFroReq req = new OsaOspfDelFroReq(tId, ospfFro);
		return (OsaOspfDelFroRsp) SignalHelper.sendAndReceive(session.obtainSession().getFroProcess(), req, OsaOspfDelFroRsp.class);
	}

	/**
	 * To send OspfGetAttr Signal.
	 * 
	 * @param tId
	 *                Transaction id
	 * @param ospfFro
	 *                To store the values of instance id and classname.
	 * @return Returns GetAttributes Response Signal
	 * @throws FroNotAccessibleException
	 */
	public OsaOspfGetAttrRsp sendOspfGetAttrReq(int tId, Osa_OspfObjId ospfFro) throws FroNotAccessibleException {

		OsaOspfGetAttrReq req = new OsaOspfGetAttrReq(tId, ospfFro);

		// Unlike the other requests, this waits with an attach on the FRO process, so it returns
		// null instead of blocking when the process dies or the timeout passes.
		Signal signal = SignalHelper.sendAndReceiveAttachedClean(session.obtainSession().getFroProcess(), req, OsaOspfGetAttrRsp.class, SignalHelper.getTimeOut());

		// An AttachSignal here means the peer process went away before answering, and callers get
		// null just as on a timeout.
		if (signal == null || signal instanceof AttachSignal) {

			return null;
		}

		return (OsaOspfGetAttrRsp) signal;
	}

	/**
	 * To send OspfSetAttr Signal.
	 * 
	 * @param tId
	 *                Transaction id
	 * @param ospfFro
	 *                To store the values of instance id and classname.
	 * @param attrId
	 *                OSPF router attribute Id (OSA_OSPF_ROUTER_ID..OSA_OSPF_TOPO_SAVE_INTERVAL)
	 * @param attrVal
	 *                Value of the OSPF router attribute
	 * @return Returns SetAttribute Response Signal
	 * @throws FroNotAccessibleException
	 */
	public OsaOspfSetAttrRsp sendOspfSetAttrReq(int tId, Osa_OspfObjId ospfFro, int attrId, int attrVal)
			throws FroNotAccessibleException {

		OsaOspfSetAttrReq req = new OsaOspfSetAttrReq(tId, ospfFro, attrId, attrVal);
		return (OsaOspfSetAttrRsp) SignalHelper.sendAndReceive(session.obtainSession().getFroProcess(), req, OsaOspfSetAttrRsp.class);

	}

	/**
	 * To send OspfGetCounters Signal.
	 * 
	 * @param ospfFro
	 *                To store the values of instance id and classname.
	 * @param counters
	 *                Counters passed in the request
	 * @return Returns GetCounters Response Signal
	 * @throws FroNotAccessibleException
	 */
	public OsaOspfGetCountersRsp sendOspfGetCountersReq(Osa_OspfObjId ospfFro, long[] counters)
			throws FroNotAccessibleException {

		OsaOspfGetCountersReq req = new OsaOspfGetCountersReq(ospfFro, counters);
		return (OsaOspfGetCountersRsp) SignalHelper.sendAndReceive(session.obtainSession().getFroProcess(), req, OsaOspfGetCountersRsp.class);
	}

	/**
	 * The first call fixes the service name, protocol versions and MO type for the life of the
	 * process.
	 */
	public static OsaOspfMgmntProxy instance() {

		if (instance == null) {
			// The first wanted protocol version is R1A, and the second and third are
			// PROTOCOL_VERSION_LATEST, which is also R1A.
			instance = new OsaOspfMgmntProxy(OSA_OSPF_FRO_SERVICE_NAME, PROTOCOL_VERSION_CELLO_R1A,
					PROTOCOL_VERSION_LATEST, PROTOCOL_VERSION_LATEST, "Ospf");
		}
		return instance;
	}

	private OsaOspfMgmntProxy(String serviceName, String pvFirstWanted, String pvSecondWanted, String pvThirdWanted,
			String moType) {

		this.serviceName = serviceName;
		this.pvFirstWanted = pvFirstWanted;
		this.pvSecondWanted = pvSecondWanted;
		this.pvThirdWanted = pvThirdWanted;
		this.moType = moType;
		// Fault and fault-ceased indications come through the shared CMA port, so these observers
		// are registered once per proxy instance.
		this.cmaSignalPort = CmaPortManager.instance();
		cmaSignalPort.addSignalObserver(this, OsaOspfFaultInd.class);
		cmaSignalPort.addSignalObserver(this, OsaOspfFaultCeasedInd.class);

	}

	/*
	 * Function that called by CMA when a signal has come.
	 */
	public void signalReceived(InSignal signal) {
		// Dispatch is handed to the shared handler together with the inherited subscriptions,
		// keyed by this class.
		FroSignalHandling.run(signal, subscriptions, getClass());
	}

	public void subscribeService() {
		// Every call replaces the session, so sends use whichever session was created last.
		session = new PVSession(serviceName, pvFirstWanted, pvSecondWanted, pvThirdWanted, moType,
				IpOamSigNo.FRO_TYPE_OSPF);
	}

	/**
	 * Return the String associated with the result code.
	 * 
	 * @param resultCode
	 *                Integer value for result code
	 * @return The string of the result code; the integer value in String, if
	 *         there is no match found.
	 */
	public static String getResultMsg(int resultCode) {
		String msg;

		switch (resultCode) {
		case OSPF_SUCCESS:
			msg = "OSPF_SUCCESS";
			break;
		case OSPF_ERROR_OUT_OF_MEM:
			msg = "OSPF_ERROR_OUT_OF_MEM";
			break;
		case OSPF_ERROR_NOT_FOUND:
			msg = "OSPF_ERROR_NOT_FOUND";
			break;
		case OSPF_ERROR_INV_ATTR:
			msg = "OSPF_ERROR_INV_ATTR";
			break;
		case OSPF_ERROR_RO_ATTR:
			msg = "OSPF_ERROR_RO_ATTR";
			break;
		case OSPF_ERROR_STATE:
			msg = "OSPF_ERROR_STATE";
			break;
		case OSPF_ERROR_TRAN_REG:
			msg = "OSPF_ERROR_TRAN_REG";
			break;
		case OSPF_ERROR_DB_CREATE:
			msg = "OSPF_ERROR_DB_CREATE";
			break;
		case OSPF_ERROR_IP_FRO:
			msg = "OSPF_ERROR_IP_FRO";
			break;
		case OSPF_ERROR_IF_FRO:
			msg = "OSPF_ERROR_IF_FRO";
			break;
		case OSPF_ERROR_AREA_FRO:
			msg = "OSPF_ERROR_AREA_FRO";
			break;
		case OSPF_MIB_ERROR_STATUS:
			msg = "OSPF_MIB_ERROR_STATUS";
			break;
		default:
			// Codes outside 0..11 still give a readable string, for example 42 gives "UNKNOWN
			// RESULT CODE: 42".
			msg = "UNKNOWN RESULT CODE: " + resultCode;
		}
		return msg;
	}

	public void serviceAdded() {
	}

	/*
	 * Function that will be called when a service has been removed.
	 */
	public void serviceRemoved() {
		MessageLog.trace(5, getClass(), "serviceRemoved(), serviceTag: " + OSA_OSPF_FRO_SERVICE_NAME);
		// Uses the static service name constant, not the serviceName field, although both hold the
		// same value for the singleton.
		super.serviceRemoved(OSA_OSPF_FRO_SERVICE_NAME);
	}

}
