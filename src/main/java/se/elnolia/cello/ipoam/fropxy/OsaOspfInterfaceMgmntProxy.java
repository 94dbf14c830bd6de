/*
 * Singleton proxy that sends OSPF interface and counter requests to the process registered as
 * OSA_OSPF_FRO_SERVICE_NAME and returns the typed response. op holds that process. init looks it
 * up, serviceAdded calls init, and serviceRemoved clears it. Every send method retries init while
 * op is null and returns null if the lookup fails. subscribeService registers the name-server
 * wrapper through which those add and remove callbacks arrive.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.system.AttachSignal;
import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;
import enea.ose.system.Signal;

import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.session.NameServerWrapper;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.SignalHelper;

public class OsaOspfInterfaceMgmntProxy extends FroProxy {
	private OseProcess op = null;
	static final int OSA_OSPF_SIGNAL_BASE = 66432;
	/**
	 * Created on the first call to instance(), then reused.
	 */
	private static OsaOspfInterfaceMgmntProxy instance = null;

	/**
	 * These are result codes. getResultMsg delegates to OsaOspfMgmntProxy, so the text for each
	 * code comes from there.
	 */
	public static final int OSPF_SUCCESS = 0;
	public static final int OSPF_ERROR_OUT_OF_MEM = 1;
	public static final int OSPF_ERROR_NOT_FOUND = 2;

	// This is an invalid attr
	public static final int OSPF_ERROR_INV_ATTR = 3;

	// This is a non-writeable attr selected
	public static final int OSPF_ERROR_RO_ATTR = 4;

	public static final int OSPF_ERROR_STATE = 5;
	public static final int OSPF_ERROR_TRAN_REG = 6;
	public static final int OSPF_ERROR_DB_CREATE = 7;
	public static final int OSPF_ERROR_IP_FRO = 8;
	public static final int OSPF_ERROR_IF_FRO = 9;
	public static final int OSPF_ERROR_AREA_FRO = 10;
	public static final int OSPF_MIB_ERROR_STATUS = 11;

	public OsaOspfAddIfFroRsp sendOspfAddIfFroReq(int tranId, Osa_OspfObjId ospfFro, Osa_OspfObjId ifFro,
			Osa_OspfObjId areaFro, int lsaInterval, int helloInterval, int deadInterval, int txDelay, int routerPri) {
		OsaOspfAddIfFroReq req = new OsaOspfAddIfFroReq(tranId, ospfFro, ifFro, areaFro, lsaInterval, helloInterval,
				deadInterval, txDelay, routerPri);

		// The lookup is retried here whenever no process is known. This lets a request still reach
		// the service if it registered after serviceAdded last ran.
		if (op == null)
			if (!init()) {
				return null;
			}

        return  (OsaOspfAddIfFroRsp)
            SignalHelper.sendAndReceive(op, req, OsaOspfAddIfFroRsp.class);
	}

	public OsaOspfDelIfFroRsp sendOspfDelIfFroReq(int tranId, Osa_OspfObjId ospfIfFro) {
		OsaOspfDelIfFroReq req = new OsaOspfDelIfFroReq(tranId, ospfIfFro);

		if (op == null)
			if (!init()) {
				return null;
			}

        return  (OsaOspfDelIfFroRsp)
            SignalHelper.sendAndReceive(op, req, OsaOspfDelIfFroRsp.class);
	}

	public OsaOspfIfGetAttrRsp sendOspfIfGetAttrReq(int tranId, Osa_OspfObjId ospfIfFro) {
		OsaOspfIfGetAttrReq req = new OsaOspfIfGetAttrReq(tranId, ospfIfFro);

		if (op == null)
			if (!init()) {
				return null;
			}

		// Only this request uses the attached variant with the helper's timeout. A null result or
		// an AttachSignal, which OSE delivers when the attached process ends, both become null for
		// the caller.
		Signal rsp = SignalHelper.sendAndReceiveAttachedClean(op, req,
														      OsaOspfIfGetAttrRsp.class, SignalHelper.getTimeOut());
		if (rsp == null || rsp instanceof AttachSignal) return null;
		else return (OsaOspfIfGetAttrRsp)rsp;
	}

	public OsaOspfIfSetAttrRsp sendOspfIfSetAttrReq(int tranId, Osa_OspfObjId ospfIfFro, int attrId, int val_n) {
		OsaOspfIfSetAttrReq req = new OsaOspfIfSetAttrReq(tranId, ospfIfFro, attrId, val_n);

		if (op == null)
			if (!init()) {
				return null;
			}

        return  (OsaOspfIfSetAttrRsp)
            SignalHelper.sendAndReceive(op, req, OsaOspfIfSetAttrRsp.class);
	}

	public OsaOspfSetIfAreaRsp sendOspfSetIfAreaReq(int tranId, Osa_OspfObjId ospfIfFro, Osa_OspfObjId areaFro) {
		OsaOspfSetIfAreaReq req = new OsaOspfSetIfAreaReq(tranId, ospfIfFro, areaFro);

		if (op == null)
			if (!init()) {
				return null;
			}

        return  (OsaOspfSetIfAreaRsp)
            SignalHelper.sendAndReceive(op, req, OsaOspfSetIfAreaRsp.class);
	}

	public OsaOspfGetCountersRsp sendOspfGetCountersReq(Osa_OspfObjId ospfFro, long[] tags) {
		// Here op is checked before the request is built, the reverse of the other send methods. A
		// failed lookup still returns null without sending.
		if (op == null)
			if (!init()) {
				return null;
			}

		OsaOspfGetCountersReq req = new OsaOspfGetCountersReq(ospfFro, tags);
		return (OsaOspfGetCountersRsp)SignalHelper.sendAndReceive(op, req, OsaOspfGetCountersRsp.class);
	}

	public static OsaOspfInterfaceMgmntProxy instance() {
		if (instance == null)
			instance = new OsaOspfInterfaceMgmntProxy();

		return instance;
	}
	/**
	 * The constructor is private, so instance() is the only way to obtain the proxy.
	 */
	private OsaOspfInterfaceMgmntProxy() {
		super();
	}

	public void subscribeService() {
		MessageLog.trace(5, getClass(),"subscribeService() ");
		new NameServerWrapper("OSA_OSPF_FRO_SERVICE_NAME", this);
	}

	/**
	 * Any signal handed to this callback is dropped.
	 */
	public void signalReceived(InSignal signal) {
	}
	public void serviceAdded() {

		MessageLog.trace(5, getClass(),"serviceAdded(), serviceTag: OSA_OSPF_FRO_SERVICE_NAME");
		init();
	}


	public void serviceRemoved() {
		MessageLog.trace(5, getClass(),"serviceRemoved(), serviceTag: OSA_OSPF_FRO_SERVICE_NAME");
		// Clearing op makes the next send look the service up again instead of using a process
		// that has gone.
		op = null;
		super.serviceRemoved("OSA_OSPF_FRO_SERVICE_NAME");
	}

	/**
	 * op takes the lookup result even when it is null, so a failed lookup also discards any
	 * earlier process.
	 */
	private boolean init() {
		op = OseNameServer.lookup("OSA_OSPF_FRO_SERVICE_NAME");
		if (op == null) {
			MessageLog.trace(5, getClass(),"init() , op = null ");
			return false;
		}
		MessageLog.trace(5, getClass(),"init() , op: "+op.getPID());
		return true;
	}

	public String getResultMsg(int code) {
		return OsaOspfMgmntProxy.getResultMsg(code);
	}
}
