package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.ipoam.NetworkMask;
import se.elnolia.cello.ipoam.mom.StructRoutingTableEntry;
import se.elnolia.cello.mao.Ipv6AddressValidation;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * This Class represents the attributes of a RoutingTableEntry.
 * Used for both IPv4 and IPv6 entries; the network mask is a prefix length
 * for IPv6 and a dotted subnet mask for IPv4.
 */
public class RoutingTableEntry {

  /**
   * Slot indexes 0 to 7 below must follow this element-name order.
   */
  private static final String[] ORDERED_MEMBERS = StructRoutingTableEntry.ELEMENT_NAMES;

  private Struct momStruct = null;

  /**
   * Constuctor.
   * 
   * @param parameter for storing the structure member field.
   * @throws MoAccessException when all the RoutingTableEntry not set properly
   */
  public RoutingTableEntry(StructParameter parameter) throws MoAccessException {

    Object[] memberValues;

    // Sized by the parameter count, so fewer than 8 members would cause an index error below.
    memberValues = new Object[parameter.size()];

    // Gets the Host IP address.
    memberValues[0] = ((StringParameter) parameter
        .get("ipAddress")).getValue();

    final int networkMaskValue = ((SignedIntParameter) parameter
        .get("networkMask")).getValue();

    // The IPv6 check decides the mask form: an IPv6 address keeps the prefix length as text, for
    // example 64 gives "64".
    if (Ipv6AddressValidation.isProperIPv6Address((String) memberValues
        [0])) {

      memberValues[1] = new Integer(
          networkMaskValue).toString();
    } else {

      // For IPv4 the prefix length is turned into a subnet mask, for example 24 gives
      // 255.255.255.0.
      memberValues[1] = NetworkMask
          .calculateIpV4SubnetMask(networkMaskValue).toString();
    }

    memberValues[2] = ((StringParameter) parameter
        .get("nextHopIpAddr")).getValue();

    memberValues[3] = new Integer(
        ((SignedIntParameter) parameter.get("routeMetric"))
            .getValue());

    memberValues[4] = new Integer(
        ((SignedIntParameter) parameter.get("routeType"))
            .getValue());

    memberValues[5] = ((StringParameter) parameter
        .get("interfaceName")).getValue();

    // The redistribute and active flags are stored as booleans, not as integers.
    memberValues[6] = ((SignedIntParameter) parameter
        .get("redistribute")).getBoolean();

    memberValues[7] = ((SignedIntParameter) parameter
        .get("active")).getBoolean();

    momStruct = new StructImpl(ORDERED_MEMBERS, memberValues);
  }

  /**
   * Getting the StructRoutingTable entity field.
   * 
   * @return the routing table entry struct
   */
  public Struct toStruct() {

    return momStruct;
  }
}
