/*
 * Builds a User from the JSON text given to the constructor. parse reads the text into one
 * JSONObject, walks its keys and hands each key to parseField. parseField copies the matching
 * value into the user or passes arrays to the per-list helpers, and unknown keys are ignored. The
 * same User is filled and returned on each call, so calling parse twice appends the list entries
 * again. Null text or malformed JSON yields null instead of a user.
 */
package com.go.facebook;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UserParser {
	private String jsonText;
	/**
	 * Created once in the constructor and changed in place by every parse helper; parse returns
	 * this same instance.
	 */
	private User user;

	public UserParser(String jsonText) {
		this.jsonText = jsonText;
		this.user = new User();
	}
	
	/**
	 * Copies each element's id and name into user.languages in array order. Each element must be a
	 * JSON object: optJSONObject returns null for anything else, and the optString call that
	 * follows would then throw.
	 */
	private void parseLanguages(JSONArray jsonLanguages) {
		if (isNull(jsonLanguages)) {
			return;
		}
		
		int count = jsonLanguages.length();
		JSONObject jsonLanguage = null;
		for (int i = 0; i < count; i++) {
			NamedFacebookType language = new NamedFacebookType();
			jsonLanguage = jsonLanguages.optJSONObject(i);
			language.id = jsonLanguage.optString("id");
			language.name = jsonLanguage.optString("name");
			user.languages.add(language);
		}
	}
	
	/**
	 * Dispatches on the JSON key. Plain values are read with optString, which turns a non-string
	 * such as 42 into "42". Nested objects become a NamedFacebookType with id and name, and arrays
	 * go to the helpers. Each branch reads the key back from json, so field is expected to be one
	 * of json's own keys.
	 */
	private void parseField(JSONObject json, String field) {
		if (isNull(json)) {
			return;
		}
		
		if (isNull(field)) {
			return;
		}
		
		if (field.equals("id")) {
			user.id = json.optString("id");
		} else if (field.equals("name")) {
			user.name = json.optString("name");
		} else if (field.equals("first_name")) {
			user.firstName = json.optString("first_name");
		} else if (field.equals("middle_name")) {
			user.middleName = json.optString("middle_name");
		} else if (field.equals("last_name")) {
			user.lastName = json.optString("last_name");
		} else if (field.equals("gender")) {
			user.gender = json.optString("gender");
		} else if (field.equals("locale")) {
			user.locale = json.optString("locale");
		} else if (field.equals("languages")) {
			parseLanguages(json.optJSONArray("languages"));
		} else if (field.equals("link")) {
			user.link = json.optString("link");
		} else if (field.equals("username")) {
			user.username = json.optString("username");
		} else if (field.equals("third_party_id")) {
			user.thirdPartyId = json.optString("third_party_id");
		} else if (field.equals("timezone")) {
			user.timezone = json.optDouble("timezone");
		} else if (field.equals("updated_time")) {
			user.updatedTime = json.optString("updated_time");
		} else if (field.equals("verified")) {
			// optBoolean yields false when the value is neither a boolean nor a "true"/"false"
			// string.
			user.verified = json.optBoolean("verified");
		} else if (field.equals("bio")) {
			user.bio = json.optString("bio");
		} else if (field.equals("birthday")) {
			user.birthday = json.optString("birthday");
		} else if (field.equals("education")) {
			parseEducation(json.optJSONArray("education"));
		} else if (field.equals("email")) {
			user.email = json.optString("email");
		} else if (field.equals("hometown")) {
			// A non-object value leaves both hometown and hometownAsString untouched.
			JSONObject jsonHometown = json.optJSONObject("hometown");
			if (jsonHometown != null) {
				user.hometown = new NamedFacebookType();
				user.hometown.id = jsonHometown.optString("id");
				user.hometown.name = jsonHometown.optString("name");
				user.hometownAsString = user.hometown.name;
			}
		} else if (field.equals("interested_in")) {
			JSONArray jsonInterestedIn = json.optJSONArray("interested_in");
			if (jsonInterestedIn != null) {
				int count = jsonInterestedIn.length();
				String interestedIn = null;
				// Each entry is stored in its string form through optString, in array order.
				for (int i = 0; i < count; i++) {
					interestedIn = jsonInterestedIn.optString(i);
					if (interestedIn != null) {
						user.interestedIn.add(interestedIn);
					}
				}
			}
		} else if (field.equals("location")) {
			JSONObject jsonLocation = json.optJSONObject("location");
			if (!isNull(jsonLocation)) {
				user.location = new NamedFacebookType();
				user.location.id = jsonLocation.optString("id");
				user.location.name = jsonLocation.optString("name");
			}
		} else if (field.equals("political")) {
			user.political = json.optString("political");
		} else if (field.equals("favorite_athletes")) {
			parseFavoriteAthletes(json.optJSONArray("favorite_athletes"));
		} else if (field.equals("favorite_teams")) {
			parseFavoriteTeams(json.optJSONArray("favorite_teams"));
		} else if (field.equals("quotes")) {
			user.quotes = json.optString("quotes");
		} else if (field.equals("relationship_status")) {
			user.relationshipStatus = json.optString("relationship_status");
		} else if (field.equals("religion")) {
			user.religion = json.optString("religion");
		} else if (field.equals("significant_other")) {
			JSONObject jsonSignificantOther = json.optJSONObject("significant_other");
			if (!isNull(jsonSignificantOther)) {
				user.significantOther = new NamedFacebookType();
				user.significantOther.id = jsonSignificantOther.optString("id");
				user.significantOther.name = jsonSignificantOther.optString("name");
			}
		} else if (field.equals("website")) {
			user.website = json.optString("website");
		} else if (field.equals("work")) {
			parseWork(json.optJSONArray("work"));
		}
	}

	private boolean isNull(Object obj) {
		return (obj == null);
	}
	
	/**
	 * Builds one User$Education per array element, copying type and, when they are objects, the id
	 * and name of year and school. The entry is appended even when both are absent. As with
	 * languages, each element must be an object.
	 */
	private void parseEducation(JSONArray jsonEducation) {
		if (isNull(jsonEducation)) {
			return;
		}

		int count = jsonEducation.length();
		for (int i = 0; i < count; i++) {
			User$Education education = new User$Education();
			JSONObject jsonItem = jsonEducation.optJSONObject(i);
			education.type = jsonItem.optString("type");
			
			JSONObject jsonItemYear = jsonItem.optJSONObject("year");
			if (!isNull(jsonItemYear)) {
				education.year = new NamedFacebookType();
				education.year.id = jsonItemYear.optString("id");
				education.year.name = jsonItemYear.optString("name");
			}
			JSONObject jsonItemSchool = jsonItem.optJSONObject("school");
			if (!isNull(jsonItemSchool)) {
				education.school = new NamedFacebookType();
				education.school.id = jsonItemSchool.optString("id");
				education.school.name = jsonItemSchool.optString("name");
			}
			if (jsonItem.optJSONArray("concentration") != null) {
				// should retrieve the concerntration
			}
			if (jsonItem.optJSONArray("degree") != null) {
				// should retrieve degree
			}
			if (jsonItem.optJSONArray("classes") != null) {
				// should retrieve classes
			}
			if (jsonItem.optJSONArray("with") != null) {
				// should retrieve with
			}
			if (jsonItem.optJSONArray("year") != null) {
				// should retrieve year
			}

			user.education.add(education);
		}
	}
	
	/**
	 * Same shape as parseLanguages, appending to user.favoriteAthletes; each element must be an
	 * object.
	 */
	private void parseFavoriteAthletes(JSONArray jsonFavoriteAthletes) {
		if (isNull(jsonFavoriteAthletes)) {
			return;
		}

		int count = jsonFavoriteAthletes.length();
		JSONObject jsonFavoriteAthlete = null;
		for (int i = 0; i < count; i++) {
			NamedFacebookType athlete = new NamedFacebookType();
			jsonFavoriteAthlete = jsonFavoriteAthletes.optJSONObject(i);
			athlete.id = jsonFavoriteAthlete.optString("id");
			athlete.name = jsonFavoriteAthlete.optString("name");
			user.favoriteAthletes.add(athlete);
		}
	}
	
	/**
	 * Unlike the athlete and language loops, this loop skips non-object elements, so the list can
	 * end up shorter than the array.
	 */
	private void parseFavoriteTeams(JSONArray jsonFavoriteTeams) {
		if (isNull(jsonFavoriteTeams)) {
			return;
		}

		int count = jsonFavoriteTeams.length();
		JSONObject jsonFavoriteTeam = null;
		for (int i = 0; i < count; i++) {
			NamedFacebookType favoriteTeam = new NamedFacebookType();
			jsonFavoriteTeam = jsonFavoriteTeams.optJSONObject(i);
			if (!isNull(jsonFavoriteTeam)) {
				favoriteTeam.id = jsonFavoriteTeam.optString("id");
				favoriteTeam.name = jsonFavoriteTeam.optString("name");
				user.favoriteTeams.add(favoriteTeam);
			}
		}
	}
	
	/**
	 * Reads work entries in order but stops at the first non-object element, so the array [a, 7,
	 * b] yields only the entry for a.
	 */
	private void parseWork(JSONArray jsonWork) {
		if (isNull(jsonWork)) {
			return;
		}
		
		int count = jsonWork.length();
		JSONObject jsonWorkItem = null;
		for (int i = 0; i < count; i++) {
			jsonWorkItem = jsonWork.optJSONObject(i);
			if (jsonWorkItem == null) {
				break;
			}
			
			User$Work work = new User$Work();
			// JSONObject.isNull is true for a missing key or a JSON null, and the optJSONObject
			// check below also skips non-object values; in those cases employer stays null.
			if (!jsonWorkItem.isNull("employer")) {
				JSONObject jsonEmployer = jsonWorkItem.optJSONObject("employer"); 
				if (!isNull(jsonEmployer)) {
					NamedFacebookType employer = new NamedFacebookType();
					employer.id = jsonEmployer.optString("id");
					employer.name = jsonEmployer.optString("name");
					work.employer = employer;
				}
			}
			if (!jsonWorkItem.isNull("location")) {
				JSONObject jsonLocation = jsonWorkItem.optJSONObject("location");
				if (!isNull(jsonLocation)) {
					NamedFacebookType location = new NamedFacebookType();
					location.id = jsonLocation.optString("id");
					location.name = jsonLocation.optString("name");
					work.location = location;
				}
			}
			if (!jsonWorkItem.isNull("position")) {
				JSONObject jsonPosition = jsonWorkItem.optJSONObject("position"); 
				if (!isNull(jsonPosition)) {
					NamedFacebookType position = new NamedFacebookType();
					position.id = jsonPosition.optString("id");
					position.name = jsonPosition.optString("name");
					work.position = position;
				}
			}
			
			// optString turns missing dates into empty strings, never null, which keeps
			// User$Work.equals and toString from failing on them.
			work.startDate = jsonWorkItem.optString("start_date");
			work.endDate = jsonWorkItem.optString("end_date");
			user.work.add(work);
		}
	}
	
	/**
	 * Parse JSON text to get user object.
	 * 
	 * @return user object. 
	 */
	public User parse() {
		// Null text returns null and leaves user untouched.
		if (isNull(jsonText)) {
			return null;
		}
		
		JSONObject json = null;
		try {
			json = new JSONObject(jsonText);
		} catch (JSONException e) {
			// Malformed JSON is printed and reported as null instead of being thrown.
			e.printStackTrace();
			return null;
		}
		// Keys arrive in the JSONObject's iteration order, which does not matter because each
		// branch writes its own fields.
		Iterator<String> fields = json.keys();
		while (fields.hasNext()) {
			parseField(json, fields.next());
		}
		return user;
	}
}
