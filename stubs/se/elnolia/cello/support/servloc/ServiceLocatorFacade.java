/* Stand-in for the node's service locator (not the node's own code): the node services by their class. */
package se.elnolia.cello.support.servloc;

import java.util.HashMap;
import java.util.Map;

public final class ServiceLocatorFacade {

    /** The services registered on the node. */
    public static final class Repository {

        private final Map<Class, Object> services = new HashMap<Class, Object>();

        private Repository() {
        }

        /** The service of that class, or null when the node has none. */
        public synchronized Object getService(Class serviceClass) {
            return services.get(serviceClass);
        }

        public synchronized void register(Class serviceClass, Object service) {
            services.put(serviceClass, service);
        }
    }

    private static final Repository REPOSITORY = new Repository();

    private ServiceLocatorFacade() {
    }

    public static Repository getRepository() {
        return REPOSITORY;
    }
}
