/* Stand-in for the operating system's signal binding (not the node's own code): a signal as received by a port observer. */
package enea.ose.system;

public interface InSignal {

    int getSignalNumber();
}
