/*
 * Creates OspfInterface managed objects for the framework's factory manager. A single, lazily
 * built instance is registered under the type name OspfInterface. createMo passes every argument
 * unchanged to OspfInterfaceMoImpl.create, and recoverMo rebuilds an object from stored MoData.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class OspfInterfaceMoFactory implements MoFactory {

	private static OspfInterfaceMoFactory instance = null;

	private OspfInterfaceMoFactory() {
	}

	/**
	 * Synchronized so that concurrent first calls still share one instance.
	 */
	public static synchronized OspfInterfaceMoFactory instance() {
		if (instance == null) {
			instance = new OspfInterfaceMoFactory();
		}
		return instance;
	}

	public ManagedObject createMo(ManagedObject parent, AttrList attrList, String suggestedRDN, ManagedObject maoMo,
			Coordinator coordinator) throws MoAccessException {
		return OspfInterfaceMoImpl.create(parent, attrList, suggestedRDN, maoMo, coordinator);
	}

	public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException {
		return new OspfInterfaceMoImpl(data);
	}

	public String getMoTypeName() {
		return "OspfInterface";
	}

	/**
	 * The registration key is the value of getMoTypeName.
	 */
	public void registerFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

}
