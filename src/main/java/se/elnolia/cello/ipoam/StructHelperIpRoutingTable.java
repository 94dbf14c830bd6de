/*
 * Declares an empty public class with no fields or methods.
 */
package se.elnolia.cello.ipoam;

public class StructHelperIpRoutingTable {

}
