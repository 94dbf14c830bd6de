/*
 * Implements the single IpOam managed object under ManagedElement. Its persistent state is a
 * userLabel and a resourceId that names an OsaIpSystem FRO. That state comes from one of two
 * places. registerData makes the FRO through the proxy and commits fresh MoData in its own
 * transaction. recover instead adopts stored MoData and checks its revision and attributes. Ping
 * and traceroute resolve the host to an address and send a request carrying the resourceId. They
 * return the text of the reply, and a missing reply becomes FroNotAccessibleException.
 */
package se.elnolia.cello.ipoam;

import enea.ose.system.Signal;

import se.elnolia.cello.ipoam.fropxy.OsaIpSystemFroCreateRsp;
import se.elnolia.cello.ipoam.fropxy.OsaIpSystemFroPingRsp;
import se.elnolia.cello.ipoam.fropxy.OsaIpSystemFroTraceRsp;
import se.elnolia.cello.ipoam.fropxy.OsaIpSystemMgmntProxy;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.IpAddressValidation;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.LongAttribute;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.cello.transaction.TransactionServiceImpl;

public class IpOamMoImpl extends ManagedObjectBase implements IpOamMo {

    /**
     * Stays null until registerData succeeds or recover is called; the attribute accessors depend
     * on it being set.
     */
    private MoData myData;

    /**
     * Holds the FRO id returned by the create response and sent with every ping and trace request.
     */
    private LongAttribute resourceId;

    private StringAttribute userLabel;

    private static final String RESOURCE_ID = "resourceId";

    private static final String IP_OAM_ID_VALUE = "1";

    private OsaIpSystemMgmntProxy roProxy = OsaIpSystemMgmntProxy.instance();

    private static IpOamMoImpl instance = null;

    /**
     * Revisions are whole numbers scaled by 1000, so 3 gives 3000 and 6 gives 6000.
     */
    private static final int MO_DATA_REVISION_3 = 1000 * 3;

    private static final int MO_DATA_REVISION_6 = 1000 * 6;

    /**
     * registerData stamps new data with this value and recover asserts it, so both must use the
     * same value.
     */
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_6;

    /**
     * If the constructor throws MoNameAlreadyTakenException, the error is logged, null is returned
     * and the field stays null, so a later call tries to build again.
     */
    static synchronized IpOamMoImpl instance() {
        try {
            if (null == instance) {
                instance = new IpOamMoImpl();
            }
        }

        catch (final MoNameAlreadyTakenException e) {
            MessageLog.traceError(IpOamMoImpl.class, "Create instance of IpOam MO failed",
                    e);
        }
        return instance;
    }

    /**
     * Adopts stored data in place of registerData. The revision check and both attribute checks
     * run before the casts, so the casts expect a StringAttribute and a LongAttribute under those
     * names.
     */
    void recover(final MoData myData) {
        this.myData = myData;
        MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(
                this.myData, this);
        recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        recoveryHelper.assertAttribute("userLabel");
        recoveryHelper.assertAttribute(RESOURCE_ID);
        userLabel = (StringAttribute) myData.getAttribute("userLabel");
        resourceId = (LongAttribute) myData.getAttribute(RESOURCE_ID);
    }

    /**
     * IpOam can not be deleted.
     * 
     * @param transaction
     * @throws MoAccessException
     */
    public void delete(final Coordinator transaction) throws MoAccessException {
        throw new UndeletableMoException(this);
    }

    public String getType() {
        return "IpOam";
    }

    public String getUserLabel(final Coordinator transaction)
            throws MoAccessException {
        myData.handleTransaction(transaction, MoData.READ_ACCESS);
        return userLabel.getValue(transaction);
    }

    public void setUserLabel(final String newValue,
            final Coordinator transaction) throws MoAccessException {
        // Length is validated before the transaction is joined, so a value that is too long or too
        // short fails without touching the transaction.
        MoAttributeValidator.checkStringWithLength(newValue, "userLabel",
                "IpOam", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        myData.handleTransaction(transaction, MoData.WRITE_ACCESS);
        userLabel.setValue(newValue);
    }

    public String actionPing(final String host, final Coordinator transaction)
            throws MoAccessException {
        // Read access is taken first, then the host is resolved. The FRO reply is only checked for
        // null; its text is returned as it is.
        myData.handleTransaction(transaction, MoData.READ_ACCESS);
        String hostIpv4Address = IpAddressValidation.getHostAddress(host,
                "IpOam");

        OsaIpSystemFroPingRsp pingRsp = roProxy.sendOsaIpSystemFroPingReq(
                resourceId.getValue(transaction), hostIpv4Address);
        checkSignal(pingRsp);
        return pingRsp.getPingRsp();
    }

    /**
     * Both spellings share one code path through actionTraceRoute.
     */
    public String actionTraceroute(String host, Coordinator transaction)
            throws MoAccessException {
        return actionTraceRoute(host, transaction);
    }

    public String actionTraceRoute(final String host,
            final Coordinator transaction) throws MoAccessException {
        myData.handleTransaction(transaction, MoData.READ_ACCESS);
        String hostIpv4Address = IpAddressValidation.getHostAddress(host,
                "IpOam");

        OsaIpSystemFroTraceRsp traceRsp = roProxy.sendOsaIpSystemFroTraceReq(
                resourceId.getValue(transaction), hostIpv4Address);
        checkSignal(traceRsp);
        return traceRsp.getTraceRsp();
    }

    public long getFroId(Coordinator transaction) throws MoAccessException {
        myData.handleTransaction(transaction, MoData.READ_ACCESS);
        return this.resourceId.getValue(transaction);
    }

    private IpOamMoImpl() throws MoNameAlreadyTakenException {
        // The parent is the MO held by the ManagedElement singleton factory, so that factory must
        // be registered before the first instance() call; the id is always "1".
        super(((SingletonMoFactory) MoFactoryMgr.instance().lookup("ManagedElement")).getMo(),
                "IpOam", IP_OAM_ID_VALUE, null);
    }

    synchronized void registerData() {
        // Runs once per successful start; after a failure startFailed sets myData back to null, so
        // the next call retries.
        if (null == myData) {
            Control tx = null;
            try {
                // A transaction of its own with a 3600 second timeout wraps the FRO creation and
                // the attribute registration.
                tx = TransactionServiceImpl.instance()
                        .getTransactionFactory().create(3600); // timeout 3600 s
                Coordinator coordinator = tx.getCoordinator();
                MessageLog.trace(
                        5,
                        getClass(),
                        "Cello_CMA" + " txId = "
                                + coordinator.getTransactionID()
                                + ", timeout = 3600 sec");

                myData = new MoData(getLocalDistinguishedName(), "IpOam",
                        true, coordinator);

                OsaIpSystemFroCreateRsp createRsp = roProxy
                        .sendOsaIpSystemFroCreateReq(coordinator
                                .getTransactionID());
                // A null reply is rejected first, then any result other than IP_SYSTEM_OK.
                checkSignal(createRsp);
                checkResult(createRsp.getResult());

                int froId = createRsp.getFroId();
                resourceId = new LongAttribute(RESOURCE_ID, false);
                // The int FRO id is stored in a long attribute.
                resourceId.setValue(froId);
                myData.registerPersistentAttr(resourceId);

                final String defaultValue = "";
                userLabel = new StringAttribute("userLabel", true, defaultValue);
                myData.registerPersistentAttr(userLabel);
                // Stamping the latest revision lets a later recover pass assertMoDataRevision.
                myData.setRevision(MO_DATA_REVISION_LATEST);

                // need write-access to access attributes
                myData.handleTransaction(coordinator, MoData.WRITE_ACCESS);
                // On any failure the error is logged, the transaction is rolled back and myData is
                // cleared, so a later registerData tries again.
                tx.getTerminator().commit();
            }

            catch (final TransactionRequiredException e) {
                startFailed(tx, e);
            }

            catch (final TransactionRolledBackException e) {
                startFailed(tx, e);
            }

            catch (final InactiveTransactionException e) {
                startFailed(tx, e);
            }

            catch (MoAccessException e) {
                startFailed(tx, e);
            }
        }
    }

    /**
     * Rollback is attempted after logging; if the transaction has already ended, the
     * InactiveTransactionException is swallowed.
     */
    private void startFailed(final Control tx, final Exception e) {
        MessageLog.traceError(getClass(), "start of IpOam failed", e);
        myData = null;
        try {
            tx.getTerminator().rollback();
        } catch (final InactiveTransactionException ended) {
            // the commit already ended the transaction
        }
    }

    private void checkResult(int result) throws MoAccessException {
        if (result != OsaIpSystemMgmntProxy.IP_SYSTEM_OK) {
            // The numeric result goes into the exception, and the proxy's message for that code
            // goes into its text.
            throw new FroRequestFailedException("IpOam",
                    "OsaIpSystem", "Result msg: "
                            + roProxy.getResultMsg(result), result);
        }
    }

    private void checkSignal(final Signal rsp) throws MoAccessException {
        if (null == rsp) {
            throw new FroNotAccessibleException("IpOam",
                    "OsaIpSystem FRO is not accessible");
        }
    }    
}
