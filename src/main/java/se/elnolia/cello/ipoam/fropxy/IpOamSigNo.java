/*
 * Defines the integer signal numbers exchanged with the IP FRO layers, plus the FRO type codes.
 * Each protocol group is a private base plus a small offset. Most requests pair with a response or
 * confirm one number higher, e.g. OSA_IP_FRO_GET_REQ = 0x10300 + 6 = 0x10306 and its RSP is
 * 0x10307. The groups' ranges do not overlap, so every signal number here is distinct. Signal
 * classes hand these numbers to their superclass constructors.
 */
package se.elnolia.cello.ipoam.fropxy;

public class IpOamSigNo {

	///Signal Block number BASE in different protocol layers
	private static final int OSA_IP_COMMON_BASE    = 0x102A0;
	/**
	 * The common group ends at 0x102A0 + 19 = 0x102B3, so it has room up to offset 63 (0x102DF)
	 * before reaching the routing-table signals.
	 */
	private static final int OSA_IP_RT_BASE        = 0x102E0;
	/**
	 * Routing-table signals end at 0x102E0 + 18 = 0x102F2; IP FRO signals from this base run from
	 * 0x10300 to 0x10310 (offset 16).
	 */
	private static final int OSA_IP_BASE           = 0x10300;
	/**
	 * The distance from the IP base is 0x70, so IP FRO offsets must stay below 112; OSPF signals
	 * use offsets up to 34, ending at 0x10392.
	 */
	private static final int OSA_IP_OSPF_BASE      = 0x10370;
	/**
	 * System signals occupy 0x103B0 to 0x103B7, 64 numbers above the OSPF base, so OSPF offsets
	 * must stay below 64.
	 */
	private static final int OSA_IP_SYSTEM_BASE    = 0x103B0; 
	/**
	 * Unlike the other bases, this one is not a multiple of 16; DHCPR signals span 0x1052D to
	 * 0x10534.
	 */
	private static final int OSA_IP_DHCPR_BASE     = 0x1052D; 

	/**
	 * Within the common group each request is followed by its confirm one number higher, e.g.
	 * 0x102A0 and 0x102A1 for the Ethernet interface create pair.
	 */
	public static final int OSA_IPLINK_CREATE_ETH_INTERFACE_REQ   	    = OSA_IP_COMMON_BASE + 0;   
	public static final int OSA_IPLINK_CREATE_ETH_INTERFACE_CONF  	    = OSA_IP_COMMON_BASE + 1;   
	public static final int OSA_IPLINK_DELETE_ETH_INTERFACE_REQ   	    = OSA_IP_COMMON_BASE + 2;   
	public static final int OSA_IPLINK_DELETE_ETH_INTERFACE_CONF  	    = OSA_IP_COMMON_BASE + 3;   
	public static final int OSA_IPLINK_CREATE_ATM_INTERFACE_REQ   	    = OSA_IP_COMMON_BASE + 4;   
	public static final int OSA_IPLINK_CREATE_ATM_INTERFACE_CONF  	    = OSA_IP_COMMON_BASE + 5;   
	public static final int OSA_IPLINK_DELETE_ATM_INTERFACE_REQ   	    = OSA_IP_COMMON_BASE + 6;   
	public static final int OSA_IPLINK_DELETE_ATM_INTERFACE_CONF  	    = OSA_IP_COMMON_BASE + 7;   
	public static final int OSA_IPLINK_SET_ATTRIBUTE_REQ          	    = OSA_IP_COMMON_BASE + 8;   
	public static final int OSA_IPLINK_SET_ATTRIBUTE_CONF         	    = OSA_IP_COMMON_BASE + 9; 
	public static final int OSA_IPLINK_GET_ATTRIBUTE_REQ          	    = OSA_IP_COMMON_BASE + 10;   
	public static final int OSA_IPLINK_GET_ATTRIBUTE_CONF          	   	= OSA_IP_COMMON_BASE + 11;
	/**
	 * Offsets 12 and 13 form a fault and fault-ceased pair; 14 is a subscription request with no
	 * paired reply in this table.
	 */
	public static final int OSA_ATMLINK_FAULT_IND                       = OSA_IP_COMMON_BASE + 12;
	public static final int OSA_ATMLINK_FAULT_CEASED_IND                = OSA_IP_COMMON_BASE + 13;
	public static final int OSA_ATMLINK_NOTIF_SUBSCRIBE_REQ             = OSA_IP_COMMON_BASE + 14;
	public static final int OSA_ETHLINK_EVENT_IND             			= OSA_IP_COMMON_BASE + 15;
	/**
	 * Offset 16 is skipped, so this subscription is 0x102B1 rather than following the event
	 * indication at 0x102AF directly.
	 */
	public static final int OSA_ETHLINK_NOTIF_SUBSCRIBE_REQ             = OSA_IP_COMMON_BASE + 17;
	public static final int OSA_ATMLINK_EVENT_IND             			= OSA_IP_COMMON_BASE + 18;
	/**
	 * IpomEthlinkParChd passes this number, 0x102B3, to its superclass constructor.
	 */
	public static final int IPOM_ETHLINK_PAR_CHD             			= OSA_IP_COMMON_BASE + 19;

	/* Data structure for IP FRO API primitives */
	public static final int OSA_IP_FRO_CREATE_REQ                       = OSA_IP_BASE + 0;   
	/**
	 * Create, delete, set and get follow the request/response pairing at offsets 0 to 7; offsets 8
	 * to 10 carry no signal in this group.
	 */
	public static final int OSA_IP_FRO_CREATE_RSP                       = OSA_IP_BASE + 1;
	public static final int OSA_IP_FRO_DELETE_REQ                       = OSA_IP_BASE + 2;   
	public static final int OSA_IP_FRO_DELETE_RSP                       = OSA_IP_BASE + 3;
	public static final int OSA_IP_FRO_SET_REQ                          = OSA_IP_BASE + 4;   
	public static final int OSA_IP_FRO_SET_RSP                          = OSA_IP_BASE + 5;
	public static final int OSA_IP_FRO_GET_REQ                          = OSA_IP_BASE + 6;   
	public static final int OSA_IP_FRO_GET_RSP                          = OSA_IP_BASE + 7;
	public static final int OSA_IP_FRO_FAULT_IND                        = OSA_IP_BASE + 11;
	public static final int OSA_IP_FRO_FAULT_CEASED_IND                 = OSA_IP_BASE + 12;
	public static final int OSA_IP_FRO_NOTIF_SUBSCRIBE_REQ              = OSA_IP_BASE + 13;
	/**
	 * Evaluates to 0x1030E and is the number IpomIpFroParChd registers with its superclass.
	 */
	public static final int IPOM_IPFRO_PAR_CHD						    = OSA_IP_BASE + 14;
	public static final int IPOM_IP_FRO_CHANGE_LINK_STATE_REQ			= OSA_IP_BASE + 15;
	/**
	 * The link-state pair sits at 0x1030F and 0x10310, and IpomIpFroChangeLinkStateCfm is built
	 * with the latter.
	 */
	public static final int IPOM_IP_FRO_CHANGE_LINK_STATE_CFM			= OSA_IP_BASE + 16;

	/* Data structure for IP System FRO API primitives */
	public static final int OSA_IP_SYSTEM_FRO_CREATE_REQ                = OSA_IP_SYSTEM_BASE + 0;   
	/**
	 * System FRO requests sit at even offsets, with responses at the next odd offset, covering
	 * offsets 0 to 7.
	 */
	public static final int OSA_IP_SYSTEM_FRO_CREATE_RSP                = OSA_IP_SYSTEM_BASE + 1;
	public static final int OSA_IP_SYSTEM_FRO_DELETE_REQ                = OSA_IP_SYSTEM_BASE + 2;   
	public static final int OSA_IP_SYSTEM_FRO_DELETE_RSP                = OSA_IP_SYSTEM_BASE + 3;
	public static final int OSA_IP_SYSTEM_FRO_PING_REQ                  = OSA_IP_SYSTEM_BASE + 4;
	public static final int OSA_IP_SYSTEM_FRO_PING_RSP                  = OSA_IP_SYSTEM_BASE + 5;
	public static final int OSA_IP_SYSTEM_FRO_TRACE_REQ                 = OSA_IP_SYSTEM_BASE + 6;
	public static final int OSA_IP_SYSTEM_FRO_TRACE_RSP                 = OSA_IP_SYSTEM_BASE + 7;

	/* Data structure for IP ROUTING TABLE FRO API primitives */
	public static final int OSA_IP_RT_FRO_CREATE_REQ                    = OSA_IP_RT_BASE + 0;
	public static final int OSA_IP_RT_FRO_CREATE_RSP                    = OSA_IP_RT_BASE + 1;
	public static final int OSA_IP_RT_FRO_DELETE_REQ                    = OSA_IP_RT_BASE + 2;   
	public static final int OSA_IP_RT_FRO_DELETE_RSP                    = OSA_IP_RT_BASE + 3;
	public static final int OSA_IP_RT_FRO_ADD_ROUTE_REQ                 = OSA_IP_RT_BASE + 4;   
	public static final int OSA_IP_RT_FRO_ADD_ROUTE_RSP                 = OSA_IP_RT_BASE + 5;
	public static final int OSA_IP_RT_FRO_DELETE_ROUTE_REQ              = OSA_IP_RT_BASE + 6;   
	public static final int OSA_IP_RT_FRO_DELETE_ROUTE_RSP              = OSA_IP_RT_BASE + 7;
	public static final int OSA_IP_RT_FRO_LIST_ROUTE_REQ                = OSA_IP_RT_BASE + 8;   
	public static final int OSA_IP_RT_FRO_LIST_ROUTE_RSP                = OSA_IP_RT_BASE + 9;
	/**
	 * After offset 9 the numbering jumps to 13, so from here requests sit at odd offsets with the
	 * response one above, e.g. 0x102ED and 0x102EE for GET.
	 */
	public static final int IPOM_IP_RT_FRO_GET_REQ                      = OSA_IP_RT_BASE + 13;   
	public static final int IPOM_IP_RT_FRO_GET_RSP                      = OSA_IP_RT_BASE + 14;
	public static final int IPOM_IP_RT_FRO_MODIFY_ROUTE_REQ             = OSA_IP_RT_BASE + 15;   
	public static final int IPOM_IP_RT_FRO_MODIFY_ROUTE_RSP             = OSA_IP_RT_BASE + 16;
	public static final int IPOM_IP_RT_FRO_SET_REQ                      = OSA_IP_RT_BASE + 17;   
	public static final int IPOM_IP_RT_FRO_SET_RSP                      = OSA_IP_RT_BASE + 18;



	/* Data structure for OSPF API primitives*/
	public static final int OSA_OSPF_CREATE_FRO_REQ                    	= OSA_IP_OSPF_BASE + 0;
	/**
	 * The OSPF create pair is 0x10370 and 0x10371.
	 */
	public static final int OSA_OSPF_CREATE_FRO_RSP                    	= OSA_IP_OSPF_BASE + 1;
	public static final int OSA_OSPF_ADD_IF_FRO_REQ                    	= OSA_IP_OSPF_BASE + 2;
	public static final int OSA_OSPF_ADD_IF_FRO_RSP                    	= OSA_IP_OSPF_BASE + 3;
	public static final int OSA_OSPF_ADD_AREA_FRO_REQ                  	= OSA_IP_OSPF_BASE + 4;
	public static final int OSA_OSPF_ADD_AREA_FRO_RSP                  	= OSA_IP_OSPF_BASE + 5;
	public static final int OSA_OSPF_GET_ATTR_REQ                      	= OSA_IP_OSPF_BASE + 6;
	public static final int OSA_OSPF_GET_ATTR_RSP                      	= OSA_IP_OSPF_BASE + 7;
    /**
     * SET_ATTR takes offsets 12 and 13, after the interface and area get pairs declared further
     * down at 8 to 11, so declaration order here is not numeric order.
     */
    public static final int OSA_OSPF_SET_ATTR_REQ                      	= OSA_IP_OSPF_BASE + 12;
	public static final int OSA_OSPF_SET_ATTR_RSP                      	= OSA_IP_OSPF_BASE + 13;
	public static final int OSA_OSPF_DEL_FRO_REQ                       	= OSA_IP_OSPF_BASE + 18;
	public static final int OSA_OSPF_DEL_FRO_RSP                       	= OSA_IP_OSPF_BASE + 19;
	public static final int OSA_OSPF_DEL_IF_FRO_REQ                    	= OSA_IP_OSPF_BASE + 20;    
	public static final int OSA_OSPF_DEL_IF_FRO_RSP                    	= OSA_IP_OSPF_BASE + 21; 
	public static final int OSA_OSPF_DEL_AREA_FRO_REQ                  	= OSA_IP_OSPF_BASE + 22;  
	public static final int OSA_OSPF_DEL_AREA_FRO_RSP                  	= OSA_IP_OSPF_BASE + 23;
	public static final int OSA_OSPF_SET_IF_AREA_REQ                   	= OSA_IP_OSPF_BASE + 24; 
	public static final int OSA_OSPF_SET_IF_AREA_RSP                   	= OSA_IP_OSPF_BASE + 25;
	public static final int OSA_OSPF_SET_AREA_RANGE_REQ                	= OSA_IP_OSPF_BASE + 26;
	public static final int OSA_OSPF_SET_AREA_RANGE_RSP                	= OSA_IP_OSPF_BASE + 27;
	public static final int OSA_OSPF_GET_COUNTERS_REQ                  	= OSA_IP_OSPF_BASE + 30;    
	public static final int OSA_OSPF_GET_COUNTERS_RSP                  	= OSA_IP_OSPF_BASE + 31;            
	/**
	 * Offsets 28 and 29 carry no signal; counters use 30 and 31, and the fault, fault-ceased and
	 * subscribe signals take 32 to 34.
	 */
	public static final int OSA_OSPF_FAULT_IND	                       	= OSA_IP_OSPF_BASE + 32;
	public static final int OSA_OSPF_FAULT_CEASED_IND                  	= OSA_IP_OSPF_BASE + 33;
	public static final int OSA_OSPF_NOTIF_SUBSCRIBE_REQ               	= OSA_IP_OSPF_BASE + 34;
	/**
	 * These interface and area get/set pairs fill offsets 8 to 11 and 14 to 17 between the entries
	 * above, so a new OSPF signal must avoid all of them, not just numbers after the last line.
	 */
	public static final int OSA_OSPF_IF_GET_ATTR_REQ                   	= OSA_IP_OSPF_BASE + 8;
	public static final int OSA_OSPF_IF_GET_ATTR_RSP                   	= OSA_IP_OSPF_BASE + 9;
	public static final int OSA_OSPF_IF_SET_ATTR_REQ                   	= OSA_IP_OSPF_BASE + 14;
	public static final int OSA_OSPF_IF_SET_ATTR_RSP                  	= OSA_IP_OSPF_BASE + 15;
	public static final int OSA_OSPF_AREA_GET_ATTR_REQ                  = OSA_IP_OSPF_BASE + 10;
	public static final int OSA_OSPF_AREA_GET_ATTR_RSP                  = OSA_IP_OSPF_BASE + 11;
	public static final int OSA_OSPF_AREA_SET_ATTR_REQ                  = OSA_IP_OSPF_BASE + 16;
	public static final int OSA_OSPF_AREA_SET_ATTR_RSP                  = OSA_IP_OSPF_BASE + 17;
	/* Data structure for DHCPR FRO API primitives */
	public static final int OSA_DHCPR_FRO_CREATE_REQ            		= OSA_IP_DHCPR_BASE + 0;
	/**
	 * Create and delete replies are named CFM and the attribute replies RSP, but every reply is
	 * still its request plus one, e.g. 0x1052D and 0x1052E.
	 */
	public static final int OSA_DHCPR_FRO_CREATE_CFM            		= OSA_IP_DHCPR_BASE + 1;
	public static final int OSA_DHCPR_FRO_DELETE_REQ            		= OSA_IP_DHCPR_BASE + 2;
	public static final int OSA_DHCPR_FRO_DELETE_CFM            		= OSA_IP_DHCPR_BASE + 3;
	public static final int OSA_DHCPR_FRO_SET_ATTRIBUTE_REQ     	    = OSA_IP_DHCPR_BASE + 4;
	public static final int OSA_DHCPR_FRO_SET_ATTRIBUTE_RSP     	    = OSA_IP_DHCPR_BASE + 5;
    public static final int OSA_DHCPR_FRO_GET_ATTRIBUTE_REQ     	    = OSA_IP_DHCPR_BASE + 6;
    public static final int OSA_DHCPR_FRO_GET_ATTRIBUTE_RSP     	    = OSA_IP_DHCPR_BASE + 7;

   /* FRO type numbers used by IPOM */
    public static final int IPOM_FRO_TYPE_BASE                         	=   0xC00;   
    /**
     * IPOM_FRO_TYPE_BASE and FRO_TYPE_ATMLINK share 0xC00 and the other types count up by one; the
     * resource bundles write these codes as hex text, e.g. froType "C01" in the Ethernet link
     * bundle and "C02" in the routing table bundle.
     */
    public static final int FRO_TYPE_ATMLINK 			               	=   0xC00;
    public static final int FRO_TYPE_ETHLINK  				           	=   0xC01;
    public static final int FRO_TYPE_IP_RT         		               	=   0xC02;
    public static final int FRO_TYPE_IP									=   0xC03;
    public static final int FRO_TYPE_OSPF								=   0xC04;

}
