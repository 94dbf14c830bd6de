/*
 * Holds the numeric ids of this package's alarms and events, and init records each id with its
 * text in the alarm manager's definition repository.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.faultmanagement.AlarmManager;

/**
 * Ids and texts of the alarms and events for this package. Each constant must match the number
 * used in the handlers, such as event 5 in EthernetLinkMoImpl.eventRaised.
 */
public class GeneratedAlarmDefinitions {

	public static final int ALARM_OSPF_WORKING_MODE_DISABLED_72 = 72;
	public static final int ALARM_DUPLICATE_IP_ADDRESS_FAULT_224 = 224;
	public static final int EVENT_A_NON_LOCAL_MAU_HAS_BEEN_CHOSEN_AS_THE_ACTIVE_CLIENT_5 = 5;
	public static final int EVENT_IP_OVER_ATM_LINK_SUPERVISION_FAILED_13 = 13;
	public static final int EVENT_IP_OVER_ATM_LINK_SUPERVISION_RECOVERED_14 = 14;
	public static final int EVENT_ETHERNET_LINK_ENABLED_129 = 129;

	/**
	 * Registers four event texts and two alarm texts by id, each alarm also taking three fixed
	 * strings. Handlers reporting these ids, such as eventRaised with event 5, use the same
	 * constants.
	 */
	public static void init(AlarmManager.DefinitionRepository repository) {
		// Record definitions
		repository.registerEventDef(EVENT_A_NON_LOCAL_MAU_HAS_BEEN_CHOSEN_AS_THE_ACTIVE_CLIENT_5,
				"A Non-Local MAU Has Been Chosen as the Active Client");
		repository.registerEventDef(EVENT_IP_OVER_ATM_LINK_SUPERVISION_FAILED_13,
				"Ip over ATM Link Supervision Failed");
		repository.registerEventDef(EVENT_IP_OVER_ATM_LINK_SUPERVISION_RECOVERED_14,
				"Ip over ATM Link Supervision Recovered");
		repository.registerEventDef(EVENT_ETHERNET_LINK_ENABLED_129,"Ethernet Link enabled");
		repository.registerAlarmDef(ALARM_OSPF_WORKING_MODE_DISABLED_72,
				"OSPF - Working Mode Disabled", "x1", "572", "3");
		repository.registerAlarmDef(ALARM_DUPLICATE_IP_ADDRESS_FAULT_224,
				"Duplicate IP Address Fault", "x1", "305", "3");

	}

}
