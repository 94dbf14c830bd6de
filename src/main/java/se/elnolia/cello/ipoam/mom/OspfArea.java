/*
 * Declares the OspfArea managed object: name constants, defaults for the stub-area settings, and a
 * getter per attribute. userLabel and the stub-area flags and metrics are writable through
 * setters. The three ranges, range0 to range2, have getters only. The only range-related writes
 * here are actionAddAreaRange, which takes a Struct and an int, and actionDeleteAreaRange, which
 * takes just the int. Each method runs inside the Coordinator transaction passed last and may
 * throw MoAccessException.
 */
package se.elnolia.cello.ipoam.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface OspfArea {

	static final String OSPF_AREA_ID = "OspfAreaId";

	static final String USER_LABEL = "userLabel";

	static final int USER_LABEL_MIN_LENGTH = 0;

	static final int USER_LABEL_MAX_LENGTH = 128;

	static final String USER_LABEL_DEFAULT = "";

	static final String STUB_AREA = "stubArea";
	
	static final boolean STUB_AREA_DEFAULT = false;

	static final String IMPORT_EXTERNAL_LSA = "importExternalLsa";

	static final boolean IMPORT_EXTERNAL_LSA_DEFAULT = true;

	static final String SEND_AREA_SUMMARY = "sendAreaSummary";
	
	static final boolean SEND_AREA_SUMMARY_DEFAULT = false;

	static final String STUB_AREA_METRIC = "stubAreaMetric";

	/**
	 * The stub metric defaults to 1 and its metric type to 0. Both are plain ints with no bounds
	 * declared.
	 */
	static final int STUB_AREA_METRIC_DEFAULT = 0x00000001;

	static final String STUB_AREA_METRIC_TYPE = "stubAreaMetricType";

	static final int STUB_AREA_METRIC_TYPE_DEFAULT = 0x00000000;

	static final String AREA_LSA_CHECKSUM = "areaLsaChecksum";

	static final String AREA_ID = "areaId";

	static final String RANGE0 = "range0";

	/**
	 * Only range0 has a default constant, and it is null, so a defaulted range0 holds no Struct.
	 * range1 and range2 have no default constant.
	 */
	static final Struct RANGE0_DEFAULT = null;

	static final String RANGE1 = "range1";

	static final String RANGE2 = "range2";

	static final String PM_NO_OF_OSPF_SPF_RUNS = "pmNoOfOspfSpfRuns";

	static final String RESERVED_BY = "reservedBy";

	static final String TYPE_NAME = "OspfArea";

	String getUserLabel(Coordinator transaction) throws MoAccessException;

	boolean getStubArea(Coordinator transaction) throws MoAccessException;

	boolean getImportExternalLsa(Coordinator transaction)
			throws MoAccessException;

	boolean getSendAreaSummary(Coordinator transaction)
			throws MoAccessException;

	int getStubAreaMetric(Coordinator transaction) throws MoAccessException;

	int getStubAreaMetricType(Coordinator transaction) throws MoAccessException;

	/**
	 * areaLsaChecksum, areaId, pmNoOfOspfSpfRuns and reservedBy are read-only in this interface.
	 */
	int getAreaLsaChecksum(Coordinator transaction) throws MoAccessException;

	String getAreaId(Coordinator transaction) throws MoAccessException;

	Struct getRange0(Coordinator transaction) throws MoAccessException;

	Struct getRange1(Coordinator transaction) throws MoAccessException;

	Struct getRange2(Coordinator transaction) throws MoAccessException;

	int getPmNoOfOspfSpfRuns(Coordinator transaction) throws MoAccessException;

	/**
	 * Returns an array of managed-object references at once, whereas the other references in this
	 * package come back singly.
	 */
	ManagedObject[] getReservedBy(Coordinator transaction)
			throws MoAccessException;

	void setUserLabel(String value, Coordinator transaction)
			throws MoAccessException;

	void setStubArea(boolean value, Coordinator transaction)
			throws MoAccessException;

	void setImportExternalLsa(boolean value, Coordinator transaction)
			throws MoAccessException;

	void setSendAreaSummary(boolean value, Coordinator transaction)
			throws MoAccessException;

	void setStubAreaMetric(int value, Coordinator transaction)
			throws MoAccessException;

	void setStubAreaMetricType(int value, Coordinator transaction)
			throws MoAccessException;

	void actionAddAreaRange(Struct pRangeElem,
			int pReservedElem0To2, Coordinator transaction)
			throws MoAccessException;

	/**
	 * Delete takes only the int that add takes alongside its Struct, so that int alone selects
	 * what is removed.
	 */
	void actionDeleteAreaRange(
			int pReservedElem0To2, Coordinator transaction)
			throws MoAccessException;

}
