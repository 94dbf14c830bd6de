/* Stand-in for the node's managed element support (not the node's own code): software upgrade access (supported versions). */
package se.elnolia.cello.managedelement.suaccess;

public interface SU_Access {

    String[] getSupportedVersions();
}
