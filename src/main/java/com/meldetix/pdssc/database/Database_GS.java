/*
 * Holds one row of five String values, Id, Block_Name, Village_B_ID, Village_Name and Extra. It
 * has a full constructor, a no-argument constructor that leaves all five null, and a getter and
 * setter for each value.
 */
package com.meldetix.pdssc.database;

public class Database_GS {
	/**
	 * Fields have package access, so code in this package can read or change them without the
	 * setters.
	 */
	String Id,Block_Name, Village_B_ID,Village_Name,Extra;

	public Database_GS(String id, String block_Name, String village_B_ID,
			String village_Name, String extra) {
		super();
		Id = id;
		Block_Name = block_Name;
		Village_B_ID = village_B_ID;
		Village_Name = village_Name;
		Extra = extra;
	}

	public Database_GS() {
		super();
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getBlock_Name() {
		return Block_Name;
	}

	public void setBlock_Name(String block_Name) {
		Block_Name = block_Name;
	}

	public String getVillage_B_ID() {
		return Village_B_ID;
	}

	public void setVillage_B_ID(String village_B_ID) {
		Village_B_ID = village_B_ID;
	}

	public String getVillage_Name() {
		return Village_Name;
	}

	public void setVillage_Name(String village_Name) {
		Village_Name = village_Name;
	}

	public String getExtra() {
		return Extra;
	}

	public void setExtra(String extra) {
		Extra = extra;
	}

}
