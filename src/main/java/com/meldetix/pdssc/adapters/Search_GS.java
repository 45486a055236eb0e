/*
 * Holds one school record as fourteen String values, set together through the full constructor or
 * one at a time through setters after the no-argument constructor. Search_List_Adapter reads each
 * value through its getter and puts it straight into a TextView of a search row. Counts such as
 * students, teachers, committees and buses are kept as text, so nothing here parses them or checks
 * that a total matches its parts.
 */
package com.meldetix.pdssc.adapters;

public class Search_GS {
	/**
	 * The fields have package access, so other classes in this package can read or change them
	 * without going through the getters.
	 */
	String ID, School_Code, User_id, School_Name, Village_Name, Schl_management,
			Student_Total, Stud_girls, Stud_boys, Teacher_male, Teacher_Female,
			Teacher_Total, TotalCommittee, TotalBuses;

	/**
	 * Arguments map to fields in declaration order. Every parameter is a String, so swapping two
	 * arguments still compiles and stores the values in the wrong fields.
	 */
	public Search_GS(String iD, String school_Code, String user_id,
			String school_Name, String village_Name, String schl_management,
			String student_Total, String stud_girls, String stud_boys,
			String teacher_male, String teacher_Female, String teacher_Total,
			String totalCommittee, String totalBuses) {
		super();
		ID = iD;
		School_Code = school_Code;
		User_id = user_id;
		School_Name = school_Name;
		Village_Name = village_Name;
		Schl_management = schl_management;
		// Student_Total is stored exactly as given and is not derived from Stud_girls and
		// Stud_boys, so callers must keep the three consistent.
		Student_Total = student_Total;
		Stud_girls = stud_girls;
		Stud_boys = stud_boys;
		Teacher_male = teacher_male;
		Teacher_Female = teacher_Female;
		Teacher_Total = teacher_Total;
		TotalCommittee = totalCommittee;
		TotalBuses = totalBuses;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getSchool_Code() {
		return School_Code;
	}

	public void setSchool_Code(String school_Code) {
		School_Code = school_Code;
	}

	public String getUser_id() {
		return User_id;
	}

	public void setUser_id(String user_id) {
		User_id = user_id;
	}

	public String getSchool_Name() {
		return School_Name;
	}

	public void setSchool_Name(String school_Name) {
		School_Name = school_Name;
	}

	public String getVillage_Name() {
		return Village_Name;
	}

	public void setVillage_Name(String village_Name) {
		Village_Name = village_Name;
	}

	public String getSchl_management() {
		return Schl_management;
	}

	public void setSchl_management(String schl_management) {
		Schl_management = schl_management;
	}

	public String getStudent_Total() {
		return Student_Total;
	}

	public void setStudent_Total(String student_Total) {
		Student_Total = student_Total;
	}

	public String getStud_girls() {
		return Stud_girls;
	}

	public void setStud_girls(String stud_girls) {
		Stud_girls = stud_girls;
	}

	public String getStud_boys() {
		return Stud_boys;
	}

	public void setStud_boys(String stud_boys) {
		Stud_boys = stud_boys;
	}

	public String getTeacher_male() {
		return Teacher_male;
	}

	public void setTeacher_male(String teacher_male) {
		Teacher_male = teacher_male;
	}

	public String getTeacher_Female() {
		return Teacher_Female;
	}

	public void setTeacher_Female(String teacher_Female) {
		Teacher_Female = teacher_Female;
	}

	public String getTeacher_Total() {
		return Teacher_Total;
	}

	public void setTeacher_Total(String teacher_Total) {
		Teacher_Total = teacher_Total;
	}

	public String getTotalCommittee() {
		return TotalCommittee;
	}

	public void setTotalCommittee(String totalCommittee) {
		TotalCommittee = totalCommittee;
	}

	public String getTotalBuses() {
		return TotalBuses;
	}

	public void setTotalBuses(String totalBuses) {
		TotalBuses = totalBuses;
	}

	/**
	 * Leaves every field null. Search_List_Adapter passes those nulls straight to setText when it
	 * draws the row.
	 */
	public Search_GS() {
		super();
	}

}
