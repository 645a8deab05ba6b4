/*
 * A named entry that also carries a with list, created empty.
 */
package com.go.facebook;

import java.util.ArrayList;
import java.util.List;

public class User$Sport extends NamedFacebookType {
	public List with;
	
	public User$Sport() {
		with = new ArrayList();	
	}
}
