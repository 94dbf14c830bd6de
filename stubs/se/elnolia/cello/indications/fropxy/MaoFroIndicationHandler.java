/* Stand-in for the node's MAO-FRO indication service (not the node's own code): the MOs registered, per FRO id, for one FRO service's indications; hands each indication to its MO. */
package se.elnolia.cello.indications.fropxy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import se.elnolia.cello.maofro.proxy.MaoFroGenericMomDefinedEventInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.Transaction;

public class MaoFroIndicationHandler {

    private final String serviceName;

    private final Map<Integer, Object> subscribers = new HashMap<Integer, Object>();

    MaoFroIndicationHandler(String serviceName) {
        this.serviceName = serviceName;
    }

    /** The subscriber gets parameterChanged / eventRaised for that FRO id; undone if the transaction rolls back. */
    public void registerForNotifications(Coordinator tx, Object subscriber, int froId) {
        put(tx, froId, subscriber);
    }

    public void deregisterForNotifications(Coordinator tx, int froId) {
        put(tx, froId, null);
    }

    public synchronized Object getSubscriber(int froId) {
        return subscribers.get(froId);
    }

    /** Calls the registered MO's parameterChanged(MaoFroGenericParameterChdInd); returns what happened. */
    public String deliver(MaoFroGenericParameterChdInd ind) {
        return call(ind.getFroId(), "parameterChanged", MaoFroGenericParameterChdInd.class, ind);
    }

    /** Calls the registered MO's eventRaised(MaoFroGenericMomDefinedEventInd); returns what happened. */
    public String deliver(MaoFroGenericMomDefinedEventInd ind) {
        return call(ind.getFroId(), "eventRaised", MaoFroGenericMomDefinedEventInd.class, ind);
    }

    private void put(Coordinator tx, final int froId, Object subscriber) {
        final Object old;
        synchronized (this) {
            old = subscriber == null ? subscribers.remove(froId) : subscribers.put(froId, subscriber);
        }
        Transaction.onRollback(tx, () -> {
            synchronized (MaoFroIndicationHandler.this) {
                if (old == null) {
                    subscribers.remove(froId);
                } else {
                    subscribers.put(froId, old);
                }
            }
        });
    }

    private String call(int froId, String methodName, Class<?> indClass, Object ind) {
        Object mo = getSubscriber(froId);
        if (mo == null) {
            return "no MO registered for " + serviceName + " FRO " + froId;
        }
        String who = mo instanceof ManagedObject ? ((ManagedObject) mo).getLocalDistinguishedName() : mo.toString();
        Method method = find(mo.getClass(), methodName, indClass);
        if (method == null) {
            return who + " has no " + methodName + "(" + indClass.getSimpleName() + ")";
        }
        try {
            method.invoke(mo, ind);
            return "delivered to " + who;
        } catch (InvocationTargetException e) {
            return methodName + " of " + who + " failed: " + e.getCause();
        } catch (IllegalAccessException e) {
            return methodName + " of " + who + " not callable: " + e;
        }
    }

    private static Method find(Class<?> cls, String name, Class<?> argType) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name, argType);
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        return null;
    }
}
