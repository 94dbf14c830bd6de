/* Stand-in for the node's MO framework (not the node's own code): iterates over a snapshot of managed objects. */
package se.elnolia.cello.moframework;

import java.util.ArrayList;
import java.util.List;

public class MoIterator {

    private final List<ManagedObject> mos;

    private int next = 0;

    public MoIterator(List<ManagedObject> mos) {
        this.mos = new ArrayList<ManagedObject>(mos);
    }

    public boolean hasMoreElements() {
        return next < mos.size();
    }

    public ManagedObject nextMo() {
        if (next >= mos.size()) {
            throw new java.util.NoSuchElementException();
        }
        return mos.get(next++);
    }

    public Object nextElement() {
        return nextMo();
    }

    public int size() {
        return mos.size();
    }
}
