/* Stand-in for the node's signalling utilities (not the node's own code): sends a request to a process in-process and decodes its answer into the reply class. */
package se.elnolia.cello.support.sigutil;

import enea.ose.system.AttachSignal;
import enea.ose.system.OseProcess;
import enea.ose.system.Signal;
import enea.ose.system.UnlinkedSignal;
import se.elnolia.cello.support.debug.MessageLog;

public final class SignalHelper {

    /** The default wait in ms; nothing waits in-process, a missing answer is known at once. */
    private static final int TIME_OUT = 10000;

    private SignalHelper() {
    }

    public static int getTimeOut() {
        return TIME_OUT;
    }

    /** The decoded answer of class rspClass, or null (no process, process gone, no or other answer). */
    public static Signal sendAndReceive(OseProcess to, Signal request, Class rspClass) {
        if (!OseNameServer.isAlive(to)) {
            return null;
        }
        return transfer(to, request, rspClass);
    }

    public static Signal sendAndReceive(OseProcess to, Signal request, Class rspClass, int timeoutMs) {
        return sendAndReceive(to, request, rspClass);
    }

    /** As sendAndReceive, but an AttachSignal when the process has died. */
    public static Signal sendAndReceiveAttachedClean(OseProcess to, Signal request, Class rspClass, int timeoutMs) {
        if (to == null) {
            return null;
        }
        if (!OseNameServer.isAlive(to)) {
            return new AttachSignal();
        }
        return transfer(to, request, rspClass);
    }

    private static Signal transfer(OseProcess to, Signal request, Class rspClass) {
        if (!(request instanceof UnlinkedSignal)) {
            MessageLog.traceError(SignalHelper.class, "cannot send " + request);
            return null;
        }
        UnlinkedSignal sent = (UnlinkedSignal) request;
        UnlinkedSignal received = new UnlinkedSignal(sent.getSignalNumber());
        received.decode(sent.encode());
        UnlinkedSignal answer = to.receive(received);
        if (answer == null) {
            MessageLog.trace(5, SignalHelper.class, to + " gave no answer to signal " + sent.getSignalNumber());
            return null;
        }
        UnlinkedSignal reply;
        try {
            reply = (UnlinkedSignal) rspClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            MessageLog.traceError(SignalHelper.class, "cannot build " + rspClass.getName(), e);
            return null;
        }
        if (reply.getSignalNumber() != answer.getSignalNumber()) {
            MessageLog.traceError(SignalHelper.class, to + " answered signal " + sent.getSignalNumber() + " with "
                    + answer.getSignalNumber() + ", " + rspClass.getSimpleName() + " awaited");
            return null;
        }
        reply.decode(answer.encode());
        return reply;
    }
}
