/* Stand-in for the node's MAO-FRO proxy (not the node's own code): the FroProxy of one MI bundle; sends requests under tags to the FRO service and turns the replies back into names. */
package se.elnolia.cello.maofro.proxy;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import se.elnolia.cello.maofro.framework.FroData;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.node.maofro.MaoFro;
import se.elnolia.cello.node.maofro.MaoFroReply;
import se.elnolia.cello.node.maofro.MaoFros;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.Transaction;

public class GenericFroProxy implements FroProxy {

    private final String moType;

    private final TagNameDictionary dictionary;

    /** The protocol version agreed with the FRO service, null until then. */
    private String version;

    /** Transactions whose commit / rollback the FRO service will be told about. */
    private final Set<Integer> enlisted = new HashSet<Integer>();

    GenericFroProxy(TagNameDictionary dictionary, String moType) {
        this.dictionary = dictionary;
        this.moType = moType;
    }

    public FroData create(Coordinator tx, List params) throws MoAccessException {
        List<Parameter> tagged = dictionary.toTags(params);
        MaoFro fro = fro();
        MaoFroReply reply = check("create", fro.create(txId(tx, fro), dictionary.getFroType(), tagged));
        return new FroData(reply.getFroId(), dictionary.toNames(reply.getParameters()));
    }

    public void delete(Coordinator tx, int froId, List params) throws MoAccessException {
        MaoFro fro = fro();
        check("delete", fro.delete(txId(tx, fro), dictionary.getFroType(), froId));
    }

    public void setAttributes(Coordinator tx, int froId, List params) throws MoAccessException {
        List<Parameter> tagged = dictionary.toTags(params);
        MaoFro fro = fro();
        check("set", fro.set(txId(tx, fro), dictionary.getFroType(), froId, tagged));
    }

    public Map<String, Parameter> getAttributes(Coordinator tx, int froId) throws MoAccessException {
        MaoFro fro = fro();
        MaoFroReply reply = check("get", fro.get(tx == null ? 0 : tx.getTransactionID(), dictionary.getFroType(), froId));
        return dictionary.toNames(reply.getParameters());
    }

    public Map<String, Parameter> actionWithCfm(Coordinator tx, int froId, int actionId, List params)
            throws MoAccessException {
        List<Parameter> tagged = dictionary.toTags(params);
        MaoFro fro = fro();
        MaoFroReply reply = check("action " + actionId,
                fro.action(txId(tx, fro), dictionary.getFroType(), froId, actionId, tagged));
        return dictionary.toNames(reply.getParameters());
    }

    public void subscribeService() {
        try {
            fro();
        } catch (MoAccessException e) {
            MessageLog.traceError(getClass(), "subscribeService " + dictionary.getServiceName() + ": " + e.getMessage());
        }
    }

    /** The FRO service of the bundle, with an agreed protocol version. */
    private synchronized MaoFro fro() throws MoAccessException {
        String service = dictionary.getServiceName();
        MaoFro fro = MaoFros.lookup(service);
        if (fro == null) {
            throw new FroNotAccessibleException(moType, service);
        }
        if (version == null) {
            for (String wanted : dictionary.getWantedVersions()) {
                if (fro.getVersions().contains(wanted)) {
                    version = wanted;
                    break;
                }
            }
            if (version == null) {
                throw new FroNotAccessibleException(moType, service + " (no common protocol version with "
                        + dictionary.getWantedVersions() + ")");
            }
            MessageLog.trace(3, getClass(), service + " reached with protocol " + version);
        }
        return fro;
    }

    /** The transaction id sent with a changing request; the FRO learns of the transaction's end. */
    private int txId(Coordinator tx, final MaoFro fro) {
        if (tx == null) {
            return 0;
        }
        final int id = tx.getTransactionID();
        Transaction t = Transaction.of(tx);
        synchronized (enlisted) {
            if (t != null && enlisted.add(id)) {
                t.onCommit(new Runnable() {
                    public void run() {
                        fro.commit(id);
                        forget(id);
                    }
                });
                t.onRollback(new Runnable() {
                    public void run() {
                        fro.rollback(id);
                        forget(id);
                    }
                });
            }
        }
        return id;
    }

    private void forget(int id) {
        synchronized (enlisted) {
            enlisted.remove(id);
        }
    }

    /** No reply: the FRO is not accessible; a failure result: the request failed. */
    private MaoFroReply check(String request, MaoFroReply reply) throws MoAccessException {
        if (reply == null) {
            throw new FroNotAccessibleException(moType, dictionary.getServiceName());
        }
        if (reply.getResult() != MaoFroReply.OK) {
            throw new FroRequestFailedException(moType, dictionary.getServiceName() + " " + request + ": "
                    + reply.getText(), request, reply.getResult());
        }
        return reply;
    }
}
