/*
 * Sets up and starts IP management in the MO framework as a Mopplet, in two steps that must run in
 * order. init builds FRO proxies from reflectively loaded classes and creates and registers the MO
 * factories that use them. It also initializes the singleton factories, alarm definitions and PM
 * proxies. start writes the revision, registers data, ensures a Dhcp MO exists, and subscribes the
 * proxies built in init plus the Osa management proxies. start dereferences the proxies and the
 * Dhcp factory that init sets, so init must run first.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.ipoam.fropxy.OsaDhcprFroMgmntProxy;
import se.elnolia.cello.ipoam.fropxy.OsaIpFroMgmntProxy;
import se.elnolia.cello.ipoam.fropxy.OsaIpLinkMgmntProxy;
import se.elnolia.cello.ipoam.fropxy.OsaIpSystemMgmntProxy;
import se.elnolia.cello.ipoam.fropxy.OsaOspfAreaMgmntProxy;
import se.elnolia.cello.ipoam.fropxy.OsaOspfInterfaceMgmntProxy;
import se.elnolia.cello.ipoam.fropxy.OsaOspfMgmntProxy;
import se.elnolia.cello.mao.MaRevisionWriter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.proxy.FroProxyFactoryImpl;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.Mopplet;
import se.elnolia.cello.pmapp.PmAppPortal;
import se.elnolia.cello.pmapp.PmAppPortalImpl;
import se.elnolia.cello.support.debug.MessageLog;

public class IpMgr implements Mopplet
{

    private FroProxy dhcpProxy = null;
    private DhcpMoFactory dhcpFactory = null;
    private FroProxy ipHostLinkProxy = null;
    private IpHostLinkMoFactory ipHostLinkFactory = null;
    private FroProxy ethernetLinkProxy = null;
    private EthernetLinkMoFactory ethernetLinkMoFactory = null;
	private FroProxy ipRoutingTableProxy = null;
    private IpRoutingTableMoFactory ipRoutingTableFactory= null;
	private FroProxy dnsClientProxy = null;
    
    private static final String IF_PM_IPOM_IPHOSTLINK = "se.elnolia.cello.ipoam.ipom_ip_host_link";    
    private static final String IF_PM_IPOM_ETHERNETLINK = "se.elnolia.cello.ipoam.ipom_ethernet_link";
    
    public void init()
    {   
    	
    	
    	/*
    	 * FROpxy registration 
    	 */
    	String className="se.elnolia.cello.ipoam.ipom_dhcpmi";
    	// Each proxy class is loaded once and cached in its static field; later init calls reuse
    	// it.
    	dhcpProxy = FroProxyFactoryImpl.getProxy(
	    	dhcpMiClass == null ? dhcpMiClass = loadClass(className)
	    	                : dhcpMiClass, "Dhcp");
    	dhcpFactory = new DhcpMoFactory(dhcpProxy);
    	dhcpFactory.registerFactory();

    	className="se.elnolia.cello.ipoam.ipom_iphostlinkmi";
    	ipHostLinkProxy = FroProxyFactoryImpl.getProxy(
		ipHostLinkMiClass == null ? ipHostLinkMiClass = loadClass(className)
		                : ipHostLinkMiClass, "IpHostLink");
     
    	// Each factory here is tied to the proxy just built and is registered only by the explicit
    	// registerFactory call.
    	ipHostLinkFactory = new IpHostLinkMoFactory(ipHostLinkProxy);
        ipHostLinkFactory.registerFactory();

    	className="se.elnolia.cello.ipoam.ipom_iprouting_table_mi";
    	ipRoutingTableProxy = FroProxyFactoryImpl.getProxy(
		ipRoutingTableMiClass == null ? ipRoutingTableMiClass = loadClass(className)
		                : ipRoutingTableMiClass, "IpRoutingTable");
     
    	ipRoutingTableFactory = new IpRoutingTableMoFactory(ipRoutingTableProxy);
        ipRoutingTableFactory.registerFactory();

    	className="se.elnolia.cello.ipoam.ipom_ethlink_mi";
    	ethernetLinkProxy = FroProxyFactoryImpl.getProxy(
		ethLinkMiClass == null ? ethLinkMiClass = loadClass(className)
		                : ethLinkMiClass, "EthernetLink");
     
    	ethernetLinkMoFactory = new EthernetLinkMoFactory(ethernetLinkProxy);
        ethernetLinkMoFactory.registerFactory();

		className="se.elnolia.cello.ipoam.ipom_dnsclient_mi";
    	// The DNS client proxy gets no factory of its own; it is handed to IpMoFactory together
    	// with the IpHostLink proxy.
    	dnsClientProxy = FroProxyFactoryImpl.getProxy(
		dnsClientMiClass == null ? dnsClientMiClass = loadClass(className)
		                : dnsClientMiClass,"Ip");
        
        /* Moframework registration */
        IpOamMoFactory.instance().registerFactory();        
        IpMoFactory.instance(ipHostLinkProxy, dnsClientProxy);
        // IpAtmLinkMoFactory registers itself in its constructor when its static instance is
        // created, so calling instance() is enough to register it.
        IpAtmLinkMoFactory.instance();
        OspfMoFactory.instance().registerFactory();
        OspfAreaMoFactory.instance().registerFactory();
        OspfInterfaceMoFactory.instance().registerFactory();
        
        IpOamMoImpl.instance();
        // alarmId registration
        GeneratedAlarmDefinitions.init(AlarmManager.getDefinitionRepository());        
        FroAlarmMappings.initiate();
        
        PmAppPortal pmPortal = PmAppPortalImpl.create();
        // Starts PM proxies for IpHostLink and EthernetLink, each with its PM interface name from
        // the constants above.
        pmPortal.startProxy("IpHostLink", new String[] { IF_PM_IPOM_IPHOSTLINK });
        pmPortal.startProxy("EthernetLink", new String[] { IF_PM_IPOM_ETHERNETLINK });
   }

    public void start()
    {
        MaRevisionWriter.writeRevision(this);
        IpOamMoImpl.instance().registerData();
        // The initial Dhcp MO is created only when lookupType finds no Dhcp entry, so an existing
        // Dhcp MO is not duplicated.
        if (MoRepository.instance().lookupType("Dhcp") == null) {
            try
            {
                dhcpFactory.createInitialMo(dhcpProxy);
            }
            catch (MoNameAlreadyTakenException e)
            {
                // A name clash is logged and not rethrown, so start still goes on to subscribe the
                // services below.
                MessageLog.traceError(this.getClass(), "Create instance of Dhcp MO failed", e);
            }
        }
        
        // Subscriptions come last, once the factories, data and Dhcp MO are in place.
        dhcpProxy.subscribeService();        
        OsaIpFroMgmntProxy.instance().subscribeService();
        OsaOspfMgmntProxy.instance().subscribeService();
        OsaIpLinkMgmntProxy.getInstance().subscribeService();
        OsaIpSystemMgmntProxy.instance().subscribeService();
        OsaOspfAreaMgmntProxy.instance().subscribeService();
        OsaOspfInterfaceMgmntProxy.instance().subscribeService();
        OsaDhcprFroMgmntProxy.instance().subscribeService();
        ipHostLinkProxy.subscribeService();
        ipRoutingTableProxy.subscribeService();
        ethernetLinkProxy.subscribeService();
        dnsClientProxy.subscribeService();
    }
    
	private static Class dhcpMiClass;
	private static Class ipHostLinkMiClass;
	private static Class ipRoutingTableMiClass;
	private static Class ethLinkMiClass;
	private static Class dnsClientMiClass;

        /**
         * Turns a missing class into an unchecked NoClassDefFoundError with the
         * ClassNotFoundException as its cause, so init fails at the first class that cannot be
         * loaded.
         */
        static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
