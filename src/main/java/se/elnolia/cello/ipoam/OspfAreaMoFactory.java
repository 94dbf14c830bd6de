/*
 * Creates OspfArea managed objects for the framework's factory manager. A single, lazily built
 * instance is registered under the type name OspfArea. createMo hands new objects to
 * OspfAreaMoImpl.create, and recoverMo rebuilds one from stored MoData.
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

public class OspfAreaMoFactory implements MoFactory {

	private static OspfAreaMoFactory instance = null;

	private OspfAreaMoFactory() {
	}

	/**
	 * Synchronized so that concurrent first calls still share one instance.
	 */
	public static synchronized OspfAreaMoFactory instance() {
		if (instance == null) {
			instance = new OspfAreaMoFactory();
		}
		return instance;
	}

	public ManagedObject createMo(ManagedObject parent, AttrList attrList, String suggestedRDN, ManagedObject maoMo,
			Coordinator coordinator) throws MoAccessException {
		return OspfAreaMoImpl.create(parent, attrList, suggestedRDN, maoMo, coordinator);
	}

	public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException {
		return new OspfAreaMoImpl(data);
	}

	public String getMoTypeName() {
		return "OspfArea";
	}

	/**
	 * The registration key is the value of getMoTypeName, so changing that name changes how the
	 * manager finds this factory.
	 */
	public void registerFactory() {
		MoFactoryMgr.instance().register(this, getMoTypeName());
	}

}
