/* Stand-in for the node's MO framework (not the node's own code): base class of the factories. */
package se.elnolia.cello.moframework;

public abstract class MoFactoryBase implements MoFactory {

    protected MoFactoryBase() {
    }
}
