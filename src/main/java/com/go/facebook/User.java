/*
 * Holds a user profile as public fields that UserParser fills in from JSON keys. The constructor
 * creates all seven list fields empty, so parsing can append to them directly. Every scalar and
 * nested reference stays null until its key is seen.
 */
package com.go.facebook;

import java.util.ArrayList;
import java.util.List;

public class User {
	public String id;
	public String name;
	public String firstName;
	public String lastName;
	public String middleName;
	public String gender;
	public String locale;
	public List languages;
	public String link;
	public String username;
	public String thirdPartyId;
	/**
	 * Boxed, so null means the key never appeared; a present but non-numeric value is stored as
	 * NaN by the parser.
	 */
	public Double timezone;
	public String updatedTime;
	public Boolean verified;
	public String bio;
	public String birthday;
	public List education;
	public String email;
	public NamedFacebookType hometown;
	public List interestedIn;
	public NamedFacebookType location;
	public String political;
	public List favoriteAthletes;
	public List favoriteTeams;
	public String quotes;
	public String relationshipStatus;
	public String religion;
	public NamedFacebookType significantOther;
	public String website;
	public List work;
	/**
	 * Copy of hometown.name, set together with hometown during parsing.
	 */
	public String hometownAsString;
	public List meetingFor;
	public String about;
	
	public User() {
		meetingFor = new ArrayList();
		interestedIn = new ArrayList();
		work = new ArrayList();
		education = new ArrayList();
		languages = new ArrayList();
		favoriteTeams = new ArrayList();
		favoriteAthletes = new ArrayList();	
	}

 	/**
 	 * Lists and most nested references are left out of this text; location is appended through its
 	 * own toString, and null fields print as null.
 	 */
 	public String toString() {
 		StringBuffer sb = new StringBuffer();
 		sb.append("id = ").append(id);
 		sb.append(", name = ").append(name);
 		sb.append(", firsetname = ").append(firstName);
 		sb.append(", lastname = ").append(lastName);
 		sb.append(", midname = ").append(middleName);
 		sb.append(", link =").append(link);
 		sb.append(", bio =").append(bio);
 		sb.append(", quotes =").append(quotes);
 		sb.append(", about =").append(about);
 		sb.append(", relationshipStatus =").append(relationshipStatus);
 		sb.append(", religion =").append(religion);
 		sb.append(", website =").append(website);
 		sb.append(", birthday =").append(birthday);
 		sb.append(", email =").append(email);
 		sb.append(", timezone =").append(timezone);
 		sb.append(", verified =").append(verified);
 		sb.append(", gender =").append(gender);
 		sb.append(", political =").append(political);
 		sb.append(", locale =").append(locale);
 		sb.append(", username =").append(username);
 		sb.append(", hometownAsString =").append(hometownAsString);
 		sb.append(", location = ").append(location);
 		return sb.toString();
 	}
}
