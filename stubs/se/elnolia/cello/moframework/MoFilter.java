/* Stand-in for the node's MO framework (not the node's own code): selects managed objects in MoRepository.select. */
package se.elnolia.cello.moframework;

public interface MoFilter {

    boolean accept(ManagedObject mo);
}
