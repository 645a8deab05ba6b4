/*
 * Public static slots for a position, which starts at -1, and two listeners.
 */
package com.go.photo.Util;

public class ListenerBox {

	public static int goFocusPos = -1;
	
	public static UpdateListener picListener;
	
	public static StatusListener statusListener;
	
}
