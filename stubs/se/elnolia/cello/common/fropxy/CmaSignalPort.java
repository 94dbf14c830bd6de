/* Stand-in for the node's FRO proxy library (not the node's own code): the port where FROs' indications arrive; each goes, decoded, to the proxies observing its class. */
package se.elnolia.cello.common.fropxy;

import java.util.ArrayList;
import java.util.List;

import enea.ose.system.UnlinkedSignal;
import se.elnolia.cello.support.debug.MessageLog;

public class CmaSignalPort {

    private static final class Observer {
        final FroProxy proxy;
        final Class indicationClass;
        final int sigNo;

        Observer(FroProxy proxy, Class indicationClass, int sigNo) {
            this.proxy = proxy;
            this.indicationClass = indicationClass;
            this.sigNo = sigNo;
        }
    }

    private final List<Observer> observers = new ArrayList<Observer>();

    CmaSignalPort() {
    }

    /** Each later signal with the number of indicationClass is decoded as that class and given to observer. */
    public synchronized void addSignalObserver(FroProxy observer, Class indicationClass) {
        UnlinkedSignal probe = newSignal(indicationClass);
        if (probe == null) {
            return;
        }
        for (Observer o : observers) {
            if (o.proxy == observer && o.indicationClass == indicationClass) {
                return;
            }
        }
        observers.add(new Observer(observer, indicationClass, probe.getSignalNumber()));
    }

    /**
     * A FRO sends an indication to this process: each observer of its number gets it decoded as its
     * class through signalReceived. Returns one line per observer saying what was done with it.
     */
    public String deliver(UnlinkedSignal indication) {
        byte[] body = indication.encode();
        List<Observer> targets = new ArrayList<Observer>();
        synchronized (this) {
            for (Observer o : observers) {
                if (o.sigNo == indication.getSignalNumber()) {
                    targets.add(o);
                }
            }
        }
        if (targets.isEmpty()) {
            return "no observer for signal " + indication.getSignalNumber();
        }
        StringBuilder done = new StringBuilder();
        for (Observer o : targets) {
            UnlinkedSignal received = newSignal(o.indicationClass);
            if (received == null) {
                continue;
            }
            received.decode(body);
            FroSignalHandling.takeOutcome();
            try {
                o.proxy.signalReceived(received);
            } catch (RuntimeException e) {
                MessageLog.traceError(CmaSignalPort.class, "observer failed on " + o.indicationClass.getSimpleName(), e);
                done.append(done.length() > 0 ? "\n" : "").append(o.proxy.getClass().getSimpleName()).append(": failed: ")
                        .append(e);
                continue;
            }
            String outcome = FroSignalHandling.takeOutcome();
            done.append(done.length() > 0 ? "\n" : "").append(o.proxy.getClass().getSimpleName()).append(": ")
                    .append(outcome == null ? "not handled" : outcome);
        }
        return done.toString();
    }

    private static UnlinkedSignal newSignal(Class cls) {
        try {
            return (UnlinkedSignal) cls.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            MessageLog.traceError(CmaSignalPort.class, "cannot build " + cls.getName(), e);
            return null;
        }
    }
}
