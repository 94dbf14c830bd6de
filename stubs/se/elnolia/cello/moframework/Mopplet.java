/* Stand-in for the node's MO framework (not the node's own code): a component the node initialises and starts. */
package se.elnolia.cello.moframework;

public interface Mopplet {

    void init();

    void start();
}
