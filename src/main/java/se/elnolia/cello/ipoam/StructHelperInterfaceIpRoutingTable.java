package se.elnolia.cello.ipoam;

import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.moframework.MoAccessException;

/**
 * Helper interface for converting a struct field value of the
 * IpRoutingTableMo into a Parameter to be sent to FRO.
 * 
 */
public interface StructHelperInterfaceIpRoutingTable {

    /**
     * Returns a parameter object representing the given struct member value.
     * 
     * @param typeById
     *            the type id of the id loop element.
     * @param dataValue
     *            the value of member of struct.
     * @param fieldElement
     *            the name of struct field element
     * 
     * @return parameter, the Parameter object representing the struct member
     *         value.
     * 
     * @throws MoAccessException
     *             upon error.
     */
    Parameter convertStructValueIntoParameter(String typeById,
            Object dataValue, String fieldElement) throws MoAccessException;

}
