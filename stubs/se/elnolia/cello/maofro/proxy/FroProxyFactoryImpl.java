/* Stand-in for the node's MAO-FRO proxy (not the node's own code): gives the generic FRO proxy of an MI bundle (one per bundle). */
package se.elnolia.cello.maofro.proxy;

import java.util.HashMap;
import java.util.Map;

import se.elnolia.cello.maofro.framework.FroProxy;

public final class FroProxyFactoryImpl {

    private static final Map<Class<?>, GenericFroProxy> PROXIES = new HashMap<Class<?>, GenericFroProxy>();

    private FroProxyFactoryImpl() {
    }

    public static synchronized FroProxy getProxy(Class miBundleClass, String moType) {
        GenericFroProxy proxy = PROXIES.get(miBundleClass);
        if (proxy == null) {
            proxy = new GenericFroProxy(TagNameDictionaries.create(miBundleClass), moType);
            PROXIES.put(miBundleClass, proxy);
        }
        return proxy;
    }
}
