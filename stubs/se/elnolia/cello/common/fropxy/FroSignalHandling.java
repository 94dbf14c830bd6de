/* Stand-in for the node's FRO proxy library (not the node's own code): hands a received indication to the MO subscribed for the FRO id it carries. */
package se.elnolia.cello.common.fropxy;

import java.util.Map;

import enea.ose.system.InSignal;
import enea.ose.system.UnlinkedSignal;
import se.elnolia.cello.mao.AlarmHandler;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.support.debug.MessageLog;

public final class FroSignalHandling {

    private static String outcome;

    private FroSignalHandling() {
    }

    /**
     * FroLockInd -> parameterChanged, FroEventInd -> eventRaised, FroFaultInd2 / FroFaultCeasedInd ->
     * the alarm mapped to the signal number (AlarmHandler) is raised / cleared on the subscribed MO.
     */
    public static void run(InSignal signal, Map<Integer, Object> subscriptions, Class proxyClass) {
        int froId;
        if (signal instanceof FroLockInd) {
            froId = ((FroLockInd) signal).getFroId();
        } else if (signal instanceof FroInd) {
            froId = ((FroInd) signal).getFroId();
        } else {
            done("signal " + signal.getSignalNumber() + " is no FRO indication; dropped");
            return;
        }
        Object subscriber;
        synchronized (subscriptions) {
            subscriber = subscriptions.get(Integer.valueOf(froId));
        }
        String name = signal.getClass().getSimpleName() + " for FRO id " + froId;
        if (subscriber == null) {
            done(name + ": no MO subscribed; dropped");
            return;
        }
        String target = subscriber instanceof ManagedObject
                ? ((ManagedObject) subscriber).getLocalDistinguishedName() : subscriber.toString();
        String context = proxyClass == null ? "" : proxyClass.getSimpleName();
        if (signal instanceof FroLockInd) {
            if (subscriber instanceof MoNotifiable) {
                ((MoNotifiable) subscriber).parameterChanged((FroLockInd) signal, context);
                done(name + ": parameterChanged on " + target);
            } else {
                done(name + ": " + target + " takes no parameter changes; dropped");
            }
        } else if (signal instanceof FroEventInd) {
            if (subscriber instanceof MoEventable) {
                ((MoEventable) subscriber).eventRaised((UnlinkedSignal) signal, context);
                done(name + ": eventRaised on " + target);
            } else {
                done(name + ": " + target + " takes no events; dropped");
            }
        } else if (!(subscriber instanceof ManagedObject)) {
            done(name + ": " + target + " is no MO; dropped");
        } else if (signal instanceof FroFaultInd2) {
            FroFaultInd2 fault = (FroFaultInd2) signal;
            done(name + ": " + AlarmHandler.handleFroFault(fault.getSignalNumber(), (ManagedObject) subscriber,
                    "fault " + fault.getFaultId() + (fault.getAdditionalText().isEmpty() ? "" : ": "
                            + fault.getAdditionalText())));
        } else {
            done(name + ": " + AlarmHandler.handleFroFault(signal.getSignalNumber(), (ManagedObject) subscriber, null));
        }
    }

    /** What the last run did, cleared by reading; null when run was not called since. */
    static synchronized String takeOutcome() {
        String s = outcome;
        outcome = null;
        return s;
    }

    private static synchronized void done(String text) {
        outcome = text;
        MessageLog.trace(5, FroSignalHandling.class, text);
    }
}
