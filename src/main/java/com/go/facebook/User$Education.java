/*
 * Holds one education entry as public fields: a type string, school, year and degree references,
 * and concentration and with lists that the constructor creates empty.
 */
package com.go.facebook;

import java.util.ArrayList;
import java.util.List;

public class User$Education {
	public String type;
	public NamedFacebookType school;
	public NamedFacebookType year;
	public NamedFacebookType degree;
	public List concentration;
	public List with;
	
	
	public User$Education() {
		concentration = new ArrayList();
		with = new ArrayList();	

	}

	public boolean equals(Object arg0) {
		return false;
	}

	public String toString() {
 		StringBuffer sb = new StringBuffer();
 		sb.append("type = ").append(type);
 		// toString is called directly on school and year, so both must be set before this object
 		// is printed.
 		sb.append(", school = ").append(school.toString());
 		sb.append(", year = ").append(year.toString());
 		sb.append(", degree = ").append(degree);
		return sb.toString();
	}
}
