/*
 * Callback interface with eleven methods for reporting list changes by position or image index,
 * from moves and single-row updates to likes, comments and descriptions.
 */
package com.go.photo.Util;

import java.util.List;

public interface UpdateListener {
	void getUpOrDown(int pos, int direction);
	void update();
	void updateOne(int imgindex);
	void updateDes(int imgindex, String des);
	void updateByOne(int pos);
	void removeOneItem(int pos);
	void notifyit();
	void notifyLike(int position, boolean removeAction);
	void notifyText(List subitems);
	void notifyBack();
	void notifyComment(String strComments, int pos, String phtoIndex);
}
