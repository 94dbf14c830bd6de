/*
 * Proxy that sends OSPF area requests as signals to the process registered as
 * "OSA_OSPF_FRO_SERVICE_NAME" and returns the typed response. Each send method builds a request,
 * calls init() if op is still null, then passes op, the request and the expected response class to
 * SignalHelper.sendAndReceive and casts the result. The handle in op is shared by every send:
 * init() fills it, serviceAdded() refreshes it and serviceRemoved() clears it. Response classes
 * are loaded by name once and cached in static fields.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;

import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.session.NameServerWrapper;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.SignalHelper;

public class OsaOspfAreaMgmntProxy extends FroProxy {
	/**
	 * Null until init() finds the service, and set back to null by serviceRemoved(), so the next
	 * send retries the lookup.
	 */
	private OseProcess op = null;

	/**
	 * Response signal numbers are offsets from this base, for example base + 1 for
	 * OsaOspfAreaSetAttrRsp and base + 7 for OsaOspfDelAreaFroRsp.
	 */
	static final int OSA_OSPF_SIGNAL_BASE = 0x10380;

	private static OsaOspfAreaMgmntProxy instance = null;
	
    public static final int OSA_OSPF_AREA_ID                = 20;
    public static final int OSA_OSPF_AREA_IMPORT_EXT        = 21;
    public static final int OSA_OSPF_AREA_RANGES            = 22;
    public static final int OSA_OSPF_AREA_IS_STUB           = 23;
    public static final int OSA_OSPF_AREA_STUB_DEF_COST     = 24;
    
    public static final int OSA_OSPF_AREA_STUB_METRIC_TYPE  = 25;
    public static final int OSA_OSPF_AREA_STUB_IMPORT_SUMMARY = 26;
    public static final int OSA_OSPF_AREA_LSA_CHECKSUM      = 27;
    
	
	public final static int OSPF_SUCCESS = 0;
	public final static int OSPF_ERROR_OUT_OF_MEM = 1;
	public final static int OSPF_ERROR_NOT_FOUND = 2;
	public final static int OSPF_ERROR_INV_ATTR = 3;
	public final static int OSPF_ERROR_RO_ATTR = 4;
	public final static int OSPF_ERROR_STATE = 5;
	public final static int OSPF_ERROR_TRAN_REG = 6;
	public final static int OSPF_ERROR_DB_CREATE = 7;
	public final static int OSPF_ERROR_IP_FRO = 8;
	public final static int OSPF_ERROR_IF_FRO = 9;
	public final static int OSPF_ERROR_AREA_FRO = 10;
	public static final int OSPF_MIB_ERROR_STATUS = 11; 
		

	/**
	 * rangeCount comes from areaRanges.length, so areaRanges must be non-null; an empty array
	 * sends a count of 0. Returns null without sending when the service cannot be found.
	 */
	public OsaOspfAddAreaFroRsp sendOspfAddAreaFroReq(int tranId, Osa_OspfObjId ospfRouterFro_r, 
			int areaId, int areaImpExt, int areaIsStub, int stubDefCost,  
			int stubMetricType, int stubImpSummary, OsaOspfAreaRange[] areaRanges) {
		int rangeCount = areaRanges.length;
		
		OsaOspfAddAreaFroReq req = new OsaOspfAddAreaFroReq(tranId, ospfRouterFro_r, areaId, areaImpExt,
				areaIsStub, stubDefCost, stubMetricType, stubImpSummary, rangeCount, areaRanges);

		// The request is already built, so a failed lookup just drops it; every call retries
		// init() while op is null instead of failing for good.
		if (op == null) {
			if (init() == false) {
				return null;
			}
		}

		// The first call loads the response class and stores it in addAreaFroRspClass, and later
		// calls reuse it; the cast throws ClassCastException if a signal of any other type comes
		// back.
		return (OsaOspfAddAreaFroRsp) SignalHelper.sendAndReceive(op, req,
				addAreaFroRspClass == null ? (addAreaFroRspClass = loadClass("se.elnolia.cello.ipoam.fropxy.OsaOspfAddAreaFroRsp")) : addAreaFroRspClass);
	} 	
	/**
	 * Static, so the cached class is shared by all instances.
	 */
	static Class addAreaFroRspClass = null;
	
	public OsaOspfDelAreaFroRsp sendOspfDelAreaFroReq(int tranId, Osa_OspfObjId ospfAreaFro_r) {
		OsaOspfDelAreaFroReq req = new OsaOspfDelAreaFroReq(tranId, ospfAreaFro_r);

		if (op == null) {
			if (init() == false) {
				return null;
			}
		}

		return (OsaOspfDelAreaFroRsp) SignalHelper.sendAndReceive(op, req,
				delAreaFroRspClass == null ? (delAreaFroRspClass = loadClass("se.elnolia.cello.ipoam.fropxy.OsaOspfDelAreaFroRsp")) : delAreaFroRspClass);
	} 	
	static Class delAreaFroRspClass = null;
	
	public OsaOspfAreaGetAttrRsp sendOspfAreaGetAttrReq(int tranId,
			Osa_OspfObjId areaFro_r) {
		OsaOspfAreaGetAttrReq req = new OsaOspfAreaGetAttrReq(tranId, areaFro_r);

		if (op == null) {
			if (init() == false) {
				return null;
			}
		}

		return (OsaOspfAreaGetAttrRsp) SignalHelper.sendAndReceive(op, req,
				areaGetAttrRspClass == null ? (areaGetAttrRspClass = loadClass("se.elnolia.cello.ipoam.fropxy.OsaOspfAreaGetAttrRsp")) : areaGetAttrRspClass);
	}	
	static Class areaGetAttrRspClass = null;

	/**
	 * attrId and val_n are widened from int to the request's long fields, so -1 arrives there as
	 * -1L.
	 */
	public OsaOspfAreaSetAttrRsp sendOspfAreaSetAttrReq(int tranId,
			Osa_OspfObjId areaFro_r, int attrId, int val_n) {
		OsaOspfAreaSetAttrReq req = new OsaOspfAreaSetAttrReq(tranId, areaFro_r, attrId, val_n);

		if (op == null) {
			if (init() == false) {
				return null;
			}
		}

		return (OsaOspfAreaSetAttrRsp) SignalHelper.sendAndReceive(op, req,
				areaSetAttrRspClass == null ? (areaSetAttrRspClass = loadClass("se.elnolia.cello.ipoam.fropxy.OsaOspfAreaSetAttrRsp")) : areaSetAttrRspClass);
	}	
	static Class areaSetAttrRspClass = null;

	/**
	 * numOfRanges is passed as given alongside a single areaRange.
	 */
	public OsaOspfSetAreaRangeRsp sendOspfSetAreaRangeReq(int tranId,
			Osa_OspfObjId areaFro_r, int numOfRanges, OsaOspfAreaRange areaRange) {
		OsaOspfSetAreaRangeReq req = new OsaOspfSetAreaRangeReq(tranId, areaFro_r, numOfRanges, areaRange);

		if (op == null) {
			if (init() == false) {
				return null;
			}
		}

		return (OsaOspfSetAreaRangeRsp) SignalHelper.sendAndReceive(op, req,
				setAreaRangeRspClass == null ? (setAreaRangeRspClass = loadClass("se.elnolia.cello.ipoam.fropxy.OsaOspfSetAreaRangeRsp")) : setAreaRangeRspClass);
	}	
	static Class setAreaRangeRspClass = null;

	/**
	 * Here the lookup runs before the request is built, and no transaction id is sent.
	 */
	public OsaOspfGetCountersRsp sendOspfGetCountersReq(Osa_OspfObjId areaFro_r, long[] counters) {

		if (op == null) {
			if (init() == false) {
				return null;
			}
		}

		OsaOspfGetCountersReq req = new OsaOspfGetCountersReq(areaFro_r, counters);
		
		return (OsaOspfGetCountersRsp) SignalHelper.sendAndReceive(op, req,
				getCountersRspClass == null ? (getCountersRspClass = loadClass("se.elnolia.cello.ipoam.fropxy.OsaOspfGetCountersRsp")) : getCountersRspClass);
	}	
	static Class getCountersRspClass = null;
	
	public static OsaOspfAreaMgmntProxy instance() {
		if (instance == null) {
			instance = new OsaOspfAreaMgmntProxy();
		}
				
		return instance;
	}

	private OsaOspfAreaMgmntProxy() {
	}

	public void subscribeService() {
		MessageLog.trace(5, this.getClass(), "subscribeService() ");

		new NameServerWrapper("OSA_OSPF_FRO_SERVICE_NAME", this);
	}

	public void signalReceived(InSignal signal) {
	}

	/**
	 * Repeats the lookup straight away so op is ready before the next send; the boolean result of
	 * init() is not checked.
	 */
	public void serviceAdded() {
		MessageLog.trace(5, this.getClass(),
				"serviceAdded(), serviceTag: OSA_OSPF_FRO_SERVICE_NAME");
		this.init();
	}

	public void serviceRemoved() {
		MessageLog.trace(5, this.getClass(),
				"serviceRemoved(), serviceTag: OSA_OSPF_FRO_SERVICE_NAME");
		// op is cleared before the superclass is told, so any later send goes through init()
		// again.
		op = null;

		super.serviceRemoved("OSA_OSPF_FRO_SERVICE_NAME");
	}

	/**
	 * Stores the lookup result in op even when it is null, so a failed lookup also clears an older
	 * handle.
	 */
	private boolean init() {
		op = OseNameServer.lookup("OSA_OSPF_FRO_SERVICE_NAME");
		if (op == null) {
			MessageLog.trace(5, this.getClass(), "init() , op = null ");
			return false;
		}

		MessageLog.trace(5, this.getClass(), "init() , op: " + op.getPID());

		return true;
	}	
    public String getResultMsg(int result) {
    	return OsaOspfMgmntProxy.getResultMsg(result); 
    }
	
	/**
	 * Loads a class by name, turning a missing class into a NoClassDefFoundError.
	 * 
	 * @param className Name of the class to load
	 * @return The loaded class
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// initCause keeps the ClassNotFoundException as the cause, and because the error is
			// unchecked, the lazy lookups in the send methods need no try block.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
