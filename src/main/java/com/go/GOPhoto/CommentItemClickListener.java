/*
 * Toggles whether comments are shared to one service when a list row is tapped. It flips the row's
 * "selected" flag and stores the new value in preferences under the user id plus a per-service
 * key. It then refreshes the list and asks the activity to save its share flags.
 */
package com.go.GOPhoto;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class CommentItemClickListener implements AdapterView.OnItemClickListener {
  final CommentSettingActivity activity;

  CommentItemClickListener(CommentSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    boolean selected;
    HashMap item = (HashMap)activity.shareAdapter.getItem(position);
    boolean isSelected = ((Boolean)item.get("selected")).booleanValue();
    if (!isSelected)
      selected = true;
    else {
      selected = false;
    }
    // The row's "type" picks the preference key; e.g. user id "42" with type 4 writes
    // "42comment_weibo". A type with no case writes no key, but the row's flag still flips and the
    // rest still runs.
    int type = ((Integer)item.get("type")).intValue();
    SharedPreferences.Editor prefsEditor = activity.prefs.edit();
    switch (type) {
    case 4:
      prefsEditor.putBoolean(this.activity.userId + "comment_weibo", selected);
      break;
    case 7:
      prefsEditor.putBoolean(activity.userId + "comment_tencent", selected);
      break;
    case 2:
      prefsEditor.putBoolean(this.activity.userId + "comment_facebook", selected);
      break;
    case 1:
      prefsEditor.putBoolean(this.activity.userId + "comment_twitter", selected);
      break;
    case 6:
      prefsEditor.putBoolean(this.activity.userId + "comment_tumblr", selected);
      break;
    case 5:
      prefsEditor.putBoolean(this.activity.userId + "comment_flickr", selected);
    }

    prefsEditor.commit();
    item.put("selected", Boolean.valueOf(selected));
    activity.shareAdapter.notifyDataSetChanged();
    activity.saveShareCommentFlag();
  }
}
