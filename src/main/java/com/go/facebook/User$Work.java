/*
 * Holds one work entry as public fields, with the with list created empty; equality and the text
 * form cover employer, location, position, description and the two dates.
 */
package com.go.facebook;

import java.util.ArrayList;
import java.util.List;

public class User$Work {
	public NamedFacebookType employer;
	public NamedFacebookType location;
	public NamedFacebookType position;
	public String description;
	public List with;
	public String startDate;
	public String endDate;
	
	public User$Work() {
		with = new ArrayList();	
	}
	
	public boolean equals(Object obj) {
		if (obj instanceof User$Work) {
			User$Work work = (User$Work)obj;
			// Only description is checked for null; employer, location, position, startDate and
			// endDate must be non-null on this object, and the with list is not compared.
			if (employer.equals(work.employer) &&
				location.equals(work.location) &&
				position.equals(work.position) &&
				(description == null ? work.description == null : description.equals(work.description)) &&
				startDate.equals(work.startDate) &&
				endDate.equals(work.endDate)) {
				return true;
			}
		}
			
		return false;
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("employer = ").append(employer.toString());
		sb.append(", location = ").append(location.toString());
		sb.append(", position = ").append(position.toString());
		sb.append(", description = ").append(description);
		sb.append(", startDate = ").append(startDate);
		sb.append(", endDate = ").append(endDate);
		return sb.toString();
	}
}
