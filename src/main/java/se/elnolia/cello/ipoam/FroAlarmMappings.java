package se.elnolia.cello.ipoam;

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
		initNonGenericAlarns();
	}

	private static void initNonGenericAlarns() {
		// The alarm numbered 72 is mapped for Ospf. The other numbers are passed as they stand.
		AlarmHandler.registerAlarmMapping(72,
				1, 66448, 66449, "Ospf");// OSPF working mode disabled alarm

	}

	private static void initGenericAlarms() {
		AlarmHandler.registerAlarmMapping(224,
				1, 66315, 66316, "Ip");// Duplicate IP address fault alarm
	}
}
