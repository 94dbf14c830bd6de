/*
 * Holds one mutable integer tag/value pair; setTagAndValue always replaces both at once.
 */
package se.elnolia.cello.ipoam.fropxy;

public class Conftags{
	private int tag;
	private int value;

	public Conftags(int tag, int value){
		this.tag = tag;
		this.value = value;
	}

	public int getTag(){
		return tag;
	}

	public int getValue(){
		return value;
	}

	public void setTagAndValue(int tag, int value){
		this.tag = tag;
		this.value = value;
	}

}
