/*
 * Maps routing-table management attribute names to tag strings 30 to 43 via getContents, and turns
 * on big-attribute support through the maoFroBigAttributeSupport key.
 */
package se.elnolia.cello.ipoam;

import java.util.ListResourceBundle;

/**
 * The Management Interface resource bundle for the IpRoutingTable Managed Object.
 */

public class ipom_iprouting_table_mi extends ListResourceBundle {
  /**
   * These action codes, 1 to 4, are plain ints outside CONTENTS.
   */
  public static final int ACTION_ADD_STATIC_ROUTE = 1;
  public static final int ACTION_DELETE_STATIC_ROUTE = 2;
  public static final int ACTION_LIST_ROUTES = 3;
  public static final int ACTION_MODIFY_STATIC_ROUTE = 4;

  /**
   * Keys are case-sensitive, so tag 31 is found only under "StaticRoute", not "staticRoute";
   * froType C02 matches FRO_TYPE_IP_RT.
   */
  static final Object[][] CONTENTS = {
    {"serviceName", "IPOM_IPRTMI_SERVICE_NAME"},
    {"pvFirstWanted", "R4A"},
    {"pvSecondWanted", "R4A"},
    {"pvThirdWanted", "R4A"},
    {"froType", "C02"},
    {"maoFroBigAttributeSupport", "ON"},
    {"staticRoutes", "30"},
    {"StaticRoute", "31"},
    {"routingTableEntryList", "32"},
    {"routingTableEntry", "33"},
    { "active", "34"},
    { "indexOfStaticRoute", "35"},
    { "ipAddress", "36"},
    { "networkMask", "37"},
    { "interfaceName", "38"},
    { "nextHopIpAddr", "39"},
    { "redistribute", "40"},
    { "routeMetric", "41"},
    { "routeType", "42"},
    {"oldStaticRoute", "43"},
  };

  public Object[][] getContents() {
    return CONTENTS;
  }

}
