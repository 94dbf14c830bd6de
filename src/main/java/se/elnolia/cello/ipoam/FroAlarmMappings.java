package se.elnolia.cello.ipoam;

import se.elnolia.cello.ipoam.fropxy.IpOamSigNo;
import se.elnolia.cello.mao.AlarmHandler;

/**
 * Static holder that registers the FRO alarm mappings for this package. It has no instances.
 */
class FroAlarmMappings {

	private FroAlarmMappings() {
	}

	/**
	 * Registers the mappings from alarm and event reports to the FRO domain.
	 */
	static void initiate() {
		initGenericAlarms();
		initNonGenericAlarms();
	}

	private static void initNonGenericAlarms() {
		// The alarm numbered 72 is mapped for Ospf.
		AlarmHandler.registerAlarmMapping(
				GeneratedAlarmDefinitions.ALARM_OSPF_WORKING_MODE_DISABLED_72, 1,
				IpOamSigNo.OSA_OSPF_FAULT_IND, IpOamSigNo.OSA_OSPF_FAULT_CEASED_IND,
				"Ospf");// OSPF working mode disabled alarm

	}

	private static void initGenericAlarms() {
		AlarmHandler.registerAlarmMapping(
				GeneratedAlarmDefinitions.ALARM_DUPLICATE_IP_ADDRESS_FAULT_224, 1,
				IpOamSigNo.OSA_IP_FRO_FAULT_IND, IpOamSigNo.OSA_IP_FRO_FAULT_CEASED_IND,
				"Ip");// Duplicate IP address fault alarm
	}
}
