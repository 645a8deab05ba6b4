/*
 * Holds a title and a subtitle string, tied to its FilterActivity.
 */
package com.go.GOPhoto;

class FilterHolder {
	String subtitle;
	String title;
	final FilterActivity filterActivity;
	
	FilterHolder(FilterActivity filterActivity) {
		this.filterActivity = filterActivity;
	}
}
