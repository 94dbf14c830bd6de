package se.elnolia.cello.ipoam;

import se.elnolia.cello.ipoam.mom.IpOam;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Managed object for the IpOam type, adding a traceroute action to the IpOam attribute interface.
 */
public interface IpOamMo extends ManagedObject, IpOam {

    /**
     * Runs a traceroute towards the given host.
     * 
     * @param destinationIpOrName
     *            - host name or IP address of the destination
     * @return String containing the result
     * @throws MoAccessException
     *             if operation is not allowed or if any errors occur during
     *             execution of the action
     */
    public String actionTraceroute(String destinationIpOrName,
            Coordinator transaction) throws MoAccessException;
}
