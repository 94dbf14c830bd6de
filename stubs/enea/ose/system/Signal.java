/* Stand-in for the operating system's signal binding (not the node's own code): the common base of every signal. */
package enea.ose.system;

public abstract class Signal {

    public abstract int getSignalNumber();
}
