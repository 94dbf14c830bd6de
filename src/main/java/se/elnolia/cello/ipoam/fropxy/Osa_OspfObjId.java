package se.elnolia.cello.ipoam.fropxy;

/**
 * 
 * <pre>
 *           typedef struct objId_str
 *           {
 *               S32 id;
 *               char name[32];
 *           } ospf_objId_struct_t; 
 *           
 * </pre>
 * This Class is used to set OSPF internal structure ID.
 * OspfObjId tells which class does the instance belong to, and what kind of unique id is given to it.
 */

public class Osa_OspfObjId {
	public long instanceId;
	/**
	 * Sized 32 to match name[32]; the constructor that takes a name array stores it as given, with
	 * no length check.
	 */
	public byte[] className = new byte[32];
	
	public Osa_OspfObjId() {
	}
	
	public Osa_OspfObjId(long objInstanceId, byte[] objClassName) {
		this.instanceId = objInstanceId;
		this.className = objClassName;
	}
}
