/*
 * Sends OSA IP system FRO requests (create, delete, ping and trace) to a process found by name,
 * then blocks until the matching response signal arrives. Each send method first resolves the
 * target process by reusing the cached one or looking it up again. It returns null when no process
 * is registered under the service name. Response classes are loaded by name on first use and kept
 * in static fields. The service callbacks keep the cached process current: serviceAdded looks it
 * up again, and serviceRemoved clears it so that the next send does a fresh lookup.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;

import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.common.fropxy.FroReqU32U32;
import se.elnolia.cello.session.NameServerWrapper;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.SignalHelper;

public class OsaIpSystemMgmntProxy extends FroProxy {

	public final static int IP_SYSTEM_OK = 0;

	public final static int IP_SYSTEM_NOK = 1;

	/**
	 * Target process for every send; it is null until a lookup succeeds and becomes null again
	 * after serviceRemoved.
	 */
	private OseProcess op = null;

	/**
	 * Passed to SignalHelper as the receive timeout for ping replies; trace has its own limit of
	 * the same value, while create and delete call the overload without a timeout.
	 */
	private static int PING_RECEIVE_TIMEOUT = 300000;

	private static int TRACE_RECEIVE_TIMEOUT = 300000;

	private static String OSA_IP_SYSTEM_FRO_SERVICE_NAME = "OSA_IP_SYSTEM_FRO_SERVICE_NAME";

	/**
	 * Created lazily by instance(); the constructor is private, so this is the only way to get an
	 * instance.
	 */
	private static OsaIpSystemMgmntProxy instance = null;

	/**
	 * Response classes are loaded once by loadClass, the first time each request type is sent, and
	 * reused afterwards.
	 */
	static Class osaIpSystemFroCreateRspClass;

	static Class osaIpSystemFroDeleteRspClass;

	static Class osaIpSystemFroPingRspClass;

	static Class osaIpSystemFroTraceRspClass;

	public static OsaIpSystemMgmntProxy instance() {
		if (instance == null)
			instance = new OsaIpSystemMgmntProxy();
		return instance;
	}

	/***************************************************************************
	 * Method: sendOsaIpSystemFroCreateReq
	 * 
	 * Parameters: tranId - Transaction ID
	 * 
	 * Description:Sending new osa ip system create request with given
	 * transaction ID
	 * 
	 */
	public OsaIpSystemFroCreateRsp sendOsaIpSystemFroCreateReq(long tranId) {

		OsaIpSystemFroCreateReq req = new OsaIpSystemFroCreateReq(tranId);
		// Short-circuit: init() runs only when no process is cached, so an existing handle is used
		// without a name-server lookup.
		if (op != null || init()) {
			return (OsaIpSystemFroCreateRsp) SignalHelper.sendAndReceive(op, req,
					(osaIpSystemFroCreateRspClass == null) ? osaIpSystemFroCreateRspClass = loadClass("se.elnolia.cello.ipoam.fropxy.OsaIpSystemFroCreateRsp")
							: osaIpSystemFroCreateRspClass);
		} else {
			// Reached when the lookup found no process, so callers must handle a null response.
			return null;
		}
	}

	/***************************************************************************
	 * Method: sendOsaIpSystemFroReqU32U32
	 * 
	 * Parameters: tranId - Transaction ID
	 * 				instId - Instance Id of the FRO
	 *  
	 * Description:Sending new osa ip system delete request with given
	 * transaction ID
	 * 
	 */
	public OsaIpSystemFroDeleteRsp sendOsaIpSystemFroReqU32U32(long tranId, long instId) {

		// The int casts keep only the low 32 bits; for example, tranId 4294967295 becomes -1 with
		// the same bit pattern.
		FroReqU32U32 req = new FroReqU32U32(IpOamSigNo.OSA_IP_SYSTEM_FRO_DELETE_REQ,
				((int) tranId), ((int) instId));
		if (op != null || init()) {
			return (OsaIpSystemFroDeleteRsp) SignalHelper.sendAndReceive(op, req,
					(osaIpSystemFroDeleteRspClass == null) ? osaIpSystemFroDeleteRspClass = loadClass("se.elnolia.cello.ipoam.fropxy.OsaIpSystemFroDeleteRsp")
							: osaIpSystemFroDeleteRspClass);
		} else {
			return null;
		}
	}

	/***************************************************************************
	 * Method: sendOsaIpSystemFroPingReq
	 * 
	 * Parameters: instanceId - Instance Id of the FRO
	 * 				host - Host to ping
	 * 
	 * Description:Sending new osa ip system ping request with given
	 * instance ID and host
	 * 
	 */
	public OsaIpSystemFroPingRsp sendOsaIpSystemFroPingReq(long instanceId, String host) {

		OsaIpSystemFroPingReq req = new OsaIpSystemFroPingReq(instanceId, host);
		if (op != null || init()) {
			return (OsaIpSystemFroPingRsp) SignalHelper.sendAndReceive(op, req,
					(osaIpSystemFroPingRspClass == null) ? osaIpSystemFroPingRspClass = loadClass("se.elnolia.cello.ipoam.fropxy.OsaIpSystemFroPingRsp")
							: osaIpSystemFroPingRspClass, PING_RECEIVE_TIMEOUT);
		} else {
			return null;
		}
	}

	/***************************************************************************
	 * Method: sendOsaIpSystemFroTraceReq
	 * 
	 * Parameters: instanceId - Instance Id of the FRO
	 * 				host - Host to trace
	 * 
	 * Description:Sending new osa ip system trace request with given
	 * instance ID and host
	 * 
	 */
	public OsaIpSystemFroTraceRsp sendOsaIpSystemFroTraceReq(long instanceId, String host) {

		OsaIpSystemFroTraceReq req = new OsaIpSystemFroTraceReq(instanceId, host);
		if (op != null || init()) {
			return (OsaIpSystemFroTraceRsp) SignalHelper.sendAndReceive(op, req,
					(osaIpSystemFroTraceRspClass == null) ? osaIpSystemFroTraceRspClass = loadClass("se.elnolia.cello.ipoam.fropxy.OsaIpSystemFroTraceRsp")
							: osaIpSystemFroTraceRspClass, TRACE_RECEIVE_TIMEOUT);
		} else {
			return null;	
		}
	}

	/***************************************************************************
	 * Method: getResultMsg
	 * 
	 * Parameters: resultCode
	 * 
	 * Description: Method to get String result code from integer
	 * 
	 */
	public String getResultMsg(long resultCode) {
		String msg = null;
		switch ((int) resultCode) {
		case IP_SYSTEM_OK:
			msg = "IP_SYSTEM_OK";
			break;
		case IP_SYSTEM_NOK:
			msg = "IP_SYSTEM_NOK";
			break;

		default:
			// Any other code is reported with its number; for example, 7 gives "UNKNOWN RESULT
			// CODE 7".
			msg = "UNKNOWN RESULT CODE " + resultCode;
		}
		
		return msg;
	}

	private OsaIpSystemMgmntProxy() {
	}

	public void subscribeService() {
		MessageLog.trace(5, getClass(), "subscribeService() ");
		new NameServerWrapper(OSA_IP_SYSTEM_FRO_SERVICE_NAME, this);
	}

	public void signalReceived(InSignal signal) {
	}

	public void serviceAdded() {
		MessageLog.trace(5, getClass(), "serviceAdded(), serviceTag: "
				+ OSA_IP_SYSTEM_FRO_SERVICE_NAME);
		// Refreshes the cached process as soon as the service appears, so the first send need not
		// look it up.
		init();
	}

	public void serviceRemoved() {
		MessageLog.trace(5, getClass(), "serviceRemoved(), serviceTag: "
				+ OSA_IP_SYSTEM_FRO_SERVICE_NAME);
		// Cleared before notifying the base class, so that later sends do a new lookup instead of
		// using a stale process.
		op = null;
		super.serviceRemoved(OSA_IP_SYSTEM_FRO_SERVICE_NAME);
	}

	private boolean init() {
		// Overwrites op even when the lookup fails, leaving it null when the service is not
		// registered.
		op = OseNameServer.lookup(OSA_IP_SYSTEM_FRO_SERVICE_NAME);
		if (op == null) {
			MessageLog.trace(5, getClass(), "init() , op = null ");
			return false;
		} else {
			MessageLog.trace(5, getClass(), "init() , op: " + op.getPID());
			return true;
		}
	}

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			// Turns a missing class into an Error, so a send fails with NoClassDefFoundError,
			// carrying the original exception as its cause, instead of returning.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
		}
	}
}
