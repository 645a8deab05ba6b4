/*
 * Serializable education record holding an id, a year kept as text, and school and department ids.
 * User holds one through setEdu, and code in the same package can also set its fields directly.
 */
package com.go.tencent;

import java.io.Serializable;

public class Edu implements Serializable
{
	int id;
	String year;
	int schoolid;
	int departmentid;

	public int getDepartmentid()
	{
		return departmentid;
	}

	public int getId()
	{
		return id;
	}

	public int getSchoolid()
	{
		return schoolid;
	}

	public String getYear()
	{
		return year;
	}

	public void setDepartmentid(int departmentid)
	{
		this.departmentid = departmentid;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setSchoolid(int schoolid)
	{
		this.schoolid = schoolid;
	}

	public void setYear(String year)
	{
		this.year = year;
	}

}
