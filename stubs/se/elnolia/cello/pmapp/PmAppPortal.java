/* Stand-in for the node's PM application (not the node's own code): where a MAO starts the PM proxies of its MO types. */
package se.elnolia.cello.pmapp;

public interface PmAppPortal {

    /** Starts the PM proxy of the MO type; its counters are those listed in the resource bundles. */
    void startProxy(String moType, String[] bundleClassNames);
}
