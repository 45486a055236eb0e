/*
 * Holds the nineteen string values of one school bus record, set once by the constructor in the
 * order of its parameters. Fourteen of them have getters, which Bus_Adapter uses. Attendee_gender,
 * Driver_batchno, ID, Schl_name and Driver_licence have no getter and can be read only by code in
 * this package.
 */
package com.meldetix.pdssc.adapters;

/**
 * One school bus with its driver and attendee, every value a String stored as passed.
 */
public class Bus_GS {
	/**
	 * These fields are package-private and not final, so code in this package can read or
	 * overwrite them directly. No value is checked, so null or empty strings reach the row
	 * unchanged.
	 */
	String Attendee_gender, Attendee_name, Attendee_mobile, Bus_pucvalid,
			Driver_name, Driver_batchvalid, Students_carrying, Driver_batchno,
			Attendee_note, ID, Bus_permitvalid, Bus_number, Schl_name,
			Driver_licencevalid, Driver_mobile, Driver_licence, Bus_taxvalid,
			Bus_fitnessvalid, Bus_insurancevalid;

	/**
	 * There are nineteen String parameters in a fixed order, with nothing to tell them apart by
	 * type. Swapping two arguments, such as driver_mobile and driver_licence, compiles without
	 * complaint and shows the wrong text. This order also differs from the order in which
	 * Bus_Adapter displays the values.
	 */
	public Bus_GS(String attendee_gender, String attendee_name,
			String attendee_mobile, String bus_pucvalid, String driver_name,
			String driver_batchvalid, String students_carrying,
			String driver_batchno, String attendee_note, String iD,
			String bus_permitvalid, String bus_number, String schl_name,
			String driver_licencevalid, String driver_mobile,
			String driver_licence, String bus_taxvalid,
			String bus_fitnessvalid, String bus_insurancevalid) {
		super();
		Attendee_gender = attendee_gender;
		Attendee_name = attendee_name;
		Attendee_mobile = attendee_mobile;
		Bus_pucvalid = bus_pucvalid;
		Driver_name = driver_name;
		Driver_batchvalid = driver_batchvalid;
		Students_carrying = students_carrying;
		Driver_batchno = driver_batchno;
		Attendee_note = attendee_note;
		ID = iD;
		Bus_permitvalid = bus_permitvalid;
		Bus_number = bus_number;
		Schl_name = schl_name;
		Driver_licencevalid = driver_licencevalid;
		Driver_mobile = driver_mobile;
		Driver_licence = driver_licence;
		Bus_taxvalid = bus_taxvalid;
		Bus_fitnessvalid = bus_fitnessvalid;
		Bus_insurancevalid = bus_insurancevalid;
	}

	public String getAttendee_name() {
		return Attendee_name;
	}

	public String getAttendee_mobile() {
		return Attendee_mobile;
	}

	public String getBus_pucvalid() {
		return Bus_pucvalid;
	}

	public String getDriver_name() {
		return Driver_name;
	}

	public String getDriver_batchvalid() {
		return Driver_batchvalid;
	}

	/**
	 * The count is kept as text and shown as it is, for example "35"; it is never parsed as a
	 * number.
	 */
	public String getStudents_carrying() {
		return Students_carrying;
	}

	public String getAttendee_note() {
		return Attendee_note;
	}

	public String getBus_permitvalid() {
		return Bus_permitvalid;
	}

	public String getBus_number() {
		return Bus_number;
	}

	public String getDriver_licencevalid() {
		return Driver_licencevalid;
	}

	public String getDriver_mobile() {
		return Driver_mobile;
	}

	public String getBus_taxvalid() {
		return Bus_taxvalid;
	}

	public String getBus_fitnessvalid() {
		return Bus_fitnessvalid;
	}

	public String getBus_insurancevalid() {
		return Bus_insurancevalid;
	}
}
