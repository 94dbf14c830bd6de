/* Stand-in for the node's MAO-FRO indication service (not the node's own code): one indication handler per MI bundle; routes a FRO service's indications to its handler. */
package se.elnolia.cello.indications.fropxy;

import java.util.HashMap;
import java.util.Map;

import se.elnolia.cello.maofro.proxy.MaoFroGenericMomDefinedEventInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;

public final class MaoFroIndicationHandlerFactoryImpl {

    private static final MaoFroIndicationHandlerFactoryImpl INSTANCE = new MaoFroIndicationHandlerFactoryImpl();

    /** Handlers by FRO service name (from the bundle). */
    private final Map<String, MaoFroIndicationHandler> handlers = new HashMap<String, MaoFroIndicationHandler>();

    private MaoFroIndicationHandlerFactoryImpl() {
    }

    public static MaoFroIndicationHandlerFactoryImpl instance() {
        return INSTANCE;
    }

    /** The handler of the bundle's FRO service (the same one on every call). */
    public synchronized MaoFroIndicationHandler create(Class miBundleClass) {
        String service = TagNameDictionaries.create(miBundleClass).getServiceName();
        MaoFroIndicationHandler handler = handlers.get(service);
        if (handler == null) {
            handler = new MaoFroIndicationHandler(service);
            handlers.put(service, handler);
        }
        return handler;
    }

    /** Called for an indication sent by the FRO service; returns what happened to it. */
    public String deliver(String serviceName, MaoFroGenericParameterChdInd ind) {
        MaoFroIndicationHandler handler = handler(serviceName);
        return handler == null ? "no indication handler for " + serviceName : handler.deliver(ind);
    }

    public String deliver(String serviceName, MaoFroGenericMomDefinedEventInd ind) {
        MaoFroIndicationHandler handler = handler(serviceName);
        return handler == null ? "no indication handler for " + serviceName : handler.deliver(ind);
    }

    private synchronized MaoFroIndicationHandler handler(String serviceName) {
        return handlers.get(serviceName);
    }
}
