/*
 * Client-side proxy for the DHCPR FRO process registered under a fixed name. A single shared
 * instance looks that process up through the OSE name server, sends get and set attribute requests
 * to it, and waits for the matching reply. The process handle op is filled by init, either lazily
 * before a request or on serviceAdded. It is cleared on serviceRemoved, so the next request looks
 * the process up again. getResultMsg turns the result codes in replies into their constant names
 * for logging.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.system.InSignal;
import enea.ose.system.OseProcess;

import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.session.NameServerWrapper;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.sigutil.OseNameServer;
import se.elnolia.cello.support.sigutil.PortManager;
import se.elnolia.cello.support.sigutil.SignalHelper;

public class OsaDhcprFroMgmntProxy extends FroProxy {

    public static final int DISABLED = 0;
    public static final int ENABLED = 1;

    /**
     * Result codes carried in reply signals; getResultMsg maps each one to its name.
     */
    public static final int CELLO_DHCPR_OK = 1;
    public static final int CELLO_DHCPR_ALREADY_EXISTS = 2;
    public static final int CELLO_DHCPR_DELETE_NOT_ALLOWED = 3;
    public static final int CELLO_DHCPR_SET_NOT_ALLOWED = 4;
    public static final int CELLO_DHCPR_INVALID_ATTRIBUTE_ID = 5;
    public static final int CELLO_DHCPR_INVALID_ATTRIBUTE_VALUE = 6;
    public static final int CELLO_DHCPR_DB_ERROR = 7;
    public static final int CELLO_DHCPR_GENERAL_ERROR = 8;

    /**
     * Handle of the DHCPR FRO process. It is null until init finds the process, and null again
     * after serviceRemoved.
     */
    private OseProcess op = null;
    private static String CELLO_DHCPR_FRO_PROCESS_NAME = "Osa_DhcprFro_proc";
    private static OsaDhcprFroMgmntProxy instance = null;

    /**
     * Returns null without sending if the process cannot be found. Otherwise it returns whatever
     * sendAndReceive yields, cast to the reply type.
     */
    public OsaDhcprFroGetAttributeRsp sendDhcprFroGetAttributeReq(long txId, long[] conftags) {
        if (op == null) {
            if (!init()) {
                return null;
            }
        }
        OsaDhcprFroGetAttributeReq req = new OsaDhcprFroGetAttributeReq(txId, conftags);
        return (OsaDhcprFroGetAttributeRsp)SignalHelper.sendAndReceive(op, req, OsaDhcprFroGetAttributeRsp.class);

    }
    public OsaDhcprFroSetAttributeRsp sendDhcprFroSetAttributeReq(long txId, long[] conftags) {
        if (op == null) {
            if (!init()) {
                return null;
            }
        }
        OsaDhcprFroSetAttributeReq req = new OsaDhcprFroSetAttributeReq(txId, conftags);
        return (OsaDhcprFroSetAttributeRsp)SignalHelper.sendAndReceive(op, req, OsaDhcprFroSetAttributeRsp.class);

    }
    /**
     * Use this overload when conftags contains the interface-name tag with a nonzero value,
     * because the request writes these bytes after that value.
     */
    public OsaDhcprFroSetAttributeRsp sendDhcprFroSetAttributeReq(long txId, long[] conftags, byte[] bytes) {
        if (op == null) {
            if (!init()) {
                return null;
            }
        }
        OsaDhcprFroSetAttributeReq req = new OsaDhcprFroSetAttributeReq(txId, conftags, bytes);
        return (OsaDhcprFroSetAttributeRsp)SignalHelper.sendAndReceive(op, req, OsaDhcprFroSetAttributeRsp.class);

    }
    /**
     * Use this overload when conftags contains the address tag, because the request writes
     * ipAddresses after the tag's value and count.
     */
    public OsaDhcprFroSetAttributeRsp sendDhcprFroSetAttributeReq(long txId, long[] conftags, long[] ipAddresses) {
        if (op == null) {
            if (!init()) {
                return null;
            }
        }
        OsaDhcprFroSetAttributeReq req = new OsaDhcprFroSetAttributeReq(txId, conftags, ipAddresses);
        return (OsaDhcprFroSetAttributeRsp)SignalHelper.sendAndReceive(op, req, OsaDhcprFroSetAttributeRsp.class);

    }
    public void signalReceived(InSignal s) {

    }

    public void subscribeService() {
        MessageLog.trace(5, this.getClass(), "subscribeService() ");
        // Passes this proxy and the process name to a NameServerWrapper; the created object is not
        // kept here.
        new NameServerWrapper(CELLO_DHCPR_FRO_PROCESS_NAME, this);
    }

    public void serviceAdded() {
        MessageLog.trace(5, this.getClass(), "serviceAdded(), serviceTag: " + CELLO_DHCPR_FRO_PROCESS_NAME);
        init();
    }

    /**
     * Lazily creates the one shared instance; the private constructor prevents any other instance.
     */
    public static OsaDhcprFroMgmntProxy instance() {
        if (instance == null) {
            instance = new OsaDhcprFroMgmntProxy();
        }
        return instance;
    }

    private OsaDhcprFroMgmntProxy() {
        PortManager.instance();
    }
    public String getResultMsg(long code) {
        String ret = null;
        // The long code is cast to int before matching, so a code of 9 gives "UNKNOWN RESULT CODE
        // 9".
        switch ((int)code) {
            case CELLO_DHCPR_OK: {
                ret = "CELLO_DHCPR_OK";
                break;
            }
            case CELLO_DHCPR_ALREADY_EXISTS: {
                ret = "CELLO_DHCPR_ALREADY_EXISTS";
                break;
            }
            case CELLO_DHCPR_DELETE_NOT_ALLOWED: {
                ret = "CELLO_DHCPR_DELETE_NOT_ALLOWED";
                break;
            }
            case CELLO_DHCPR_SET_NOT_ALLOWED: {
                ret = "CELLO_DHCPR_SET_NOT_ALLOWED";
                break;
            }
            case CELLO_DHCPR_INVALID_ATTRIBUTE_ID: {
                ret = "CELLO_DHCPR_INVALID_ATTRIBUTE_ID";
                break;
            }
            case CELLO_DHCPR_INVALID_ATTRIBUTE_VALUE: {
                ret = "CELLO_DHCPR_INVALID_ATTRIBUTE_VALUE";
                break;
            }
            case CELLO_DHCPR_DB_ERROR: {
                ret = "CELLO_DHCPR_DB_ERROR";
                break;
            }
            case CELLO_DHCPR_GENERAL_ERROR: {
                ret = "CELLO_DHCPR_GENERAL_ERROR";
                break;
            }
            default: {
                ret = "UNKNOWN RESULT CODE " + code;
                break;
            }
        }
        return ret;
    }


    public void serviceRemoved() {
        MessageLog.trace(5, this.getClass(), "serviceRemoved(), serviceTag: " + CELLO_DHCPR_FRO_PROCESS_NAME);
        // Cleared first, so that later requests run init again instead of using the old handle.
        this.op = null;
        super.serviceRemoved(CELLO_DHCPR_FRO_PROCESS_NAME);
    }

    private boolean init() {
        // A failed lookup leaves op null, so every later request retries the lookup.
        op = OseNameServer.lookup(CELLO_DHCPR_FRO_PROCESS_NAME);
        if(op == null) {
            MessageLog.trace(5, this.getClass(), "init() , op = null ");
            return false;
        }
        MessageLog.trace(5, this.getClass(), "init() , op: " + op.getPID());
        return true;
    }
}
