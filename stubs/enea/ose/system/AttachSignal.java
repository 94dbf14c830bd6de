/* Stand-in for the operating system's signal binding (not the node's own code): what an attached wait gets back when the peer process has died. */
package enea.ose.system;

public class AttachSignal extends Signal {

    @Override
    public int getSignalNumber() {
        return 0;
    }
}
