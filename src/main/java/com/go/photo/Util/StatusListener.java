/*
 * Callback interface that receives a status update as a single int.
 */
package com.go.photo.Util;

public interface StatusListener {
	void UpdateStatus(int msg);
}
