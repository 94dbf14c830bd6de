/* Stand-in for the node's FRO session library (not the node's own code): tells a proxy when its service is registered or removed. */
package se.elnolia.cello.session;

import se.elnolia.cello.common.fropxy.FroProxy;
import se.elnolia.cello.support.sigutil.OseNameServer;

public class NameServerWrapper {

    /** Calls listener.serviceAdded() now if the service is there, and each time it is registered later. */
    public NameServerWrapper(String serviceName, final FroProxy listener) {
        OseNameServer.hunt(serviceName, new Runnable() {
            public void run() {
                listener.serviceAdded();
            }
        }, new Runnable() {
            public void run() {
                listener.serviceRemoved();
            }
        });
    }
}
