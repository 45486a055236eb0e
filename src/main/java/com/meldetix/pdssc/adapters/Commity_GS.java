package com.meldetix.pdssc.adapters;

/**
 * One committee member as the server sends it. The fifth value is the landline.
 */
public class Commity_GS {
	String Type, Name, Email, Mobile, Landline;

	public Commity_GS(String type, String name, String email, String mobile,
			String phone) {
		super();
		Type = type;
		Name = name;
		Email = email;
		Mobile = mobile;
		Landline = phone;
	}

	public String getType() {
		return Type;
	}

	public String getName() {
		return Name;
	}

	public String getEmail() {
		return Email;
	}

	public String getMobile() {
		return Mobile;
	}

	public String getLandline() {
		return Landline;
	}
}
