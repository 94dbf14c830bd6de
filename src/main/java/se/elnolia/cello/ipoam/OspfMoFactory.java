/*
 * Creates the Ospf managed object and allows at most one per parent through createMo. createMo
 * scans the parent's children and throws MaxNumberExceededException if any of them already
 * implements OspfMo. Only then does it delegate to OspfMoImpl.create. recoverMo rebuilds from
 * stored MoData without that scan. A single, lazily built instance registers itself under the type
 * name Ospf.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class OspfMoFactory implements MoFactory {

	private static OspfMoFactory instance = null;

	private OspfMoFactory() {
	}

	public static synchronized OspfMoFactory instance() {
		if (instance == null) {
			instance = new OspfMoFactory();
		}
		return instance;
	}

	public ManagedObject createMo(ManagedObject parent, AttrList attrList, String suggestedRDN,
			ManagedObject maoMo, Coordinator coordinator) throws MoAccessException {
		// The scan runs before creation, so a second Ospf under the same parent fails without
		// anything being created.
		MoIterator children = parent.getChildren();
		while (children.hasMoreElements()) {
			ManagedObject mo = children.nextMo();
			if (mo instanceof OspfMo) {
				throw new MaxNumberExceededException("Max number of "+ "OspfMo is exceeded", "Ospf");
			}
		}
		return OspfMoImpl.create(parent, attrList, suggestedRDN, maoMo, coordinator);
	}

	public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException {
		return new OspfMoImpl(data);
	}

	public String getMoTypeName() {
		return "Ospf";
	}

	public void registerFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

}
