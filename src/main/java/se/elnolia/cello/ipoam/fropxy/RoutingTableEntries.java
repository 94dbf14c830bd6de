package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;

/**
 * This Class contains an array of RoutingTableEntry objects.
 */
public class RoutingTableEntries {

  /** Table would represent internally as an array of Structs. */
  private RoutingTableEntry[] routingTableEntryArray;

  /**
   * Constuctor.
   * 
   * @param parameter Represent the parameter for the routing table entries
   * @throws MoAccessException when all the properties are not set properly 
   */
  public RoutingTableEntries(ArrayParameter parameter) throws MoAccessException {
    // An empty parameter gives an empty array, and toStructArray then returns an empty array.
    final int size = parameter.size();

    routingTableEntryArray = new RoutingTableEntry[size];

    StructParameter sp;

    for (int i = 0; i < size; i++) {
      // Every element must be a StructParameter, otherwise a ClassCastException is thrown.
      sp = (StructParameter) parameter.get(i);
      routingTableEntryArray[i] = new RoutingTableEntry(sp);
    }
  }

  /**
   * Get the routing table entries as structs.
   * 
   * @return for Routing table entity.
   */
  public Struct[] toStructArray() {
    final int length = routingTableEntryArray.length;
    final Struct[] structs = new Struct[length];

    // Returns the structs built at construction time, so nothing is recomputed on each call.
    for (int i = 0; i < length; i++) {
      structs[i] = routingTableEntryArray[i].toStruct();
    }

    return structs;
  }
}
