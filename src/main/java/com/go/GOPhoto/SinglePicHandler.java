/*
 * Applies background results to the single-picture screen by message code. The codes cover
 * deletion success, a loaded list, an empty refresh and a bare data change. Two codes cover edits
 * that mark the feed for refresh, and a default case redraws the list. Every message except -2
 * ends by clearing refreshing and hiding the progress view.
 */
package com.go.GOPhoto;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Toast;

import com.go.photo.Util.PicItemAdapter;

import java.util.WeakHashMap;

final class SinglePicHandler extends Handler {
  final SinglePicActivity activity;

  SinglePicHandler(SinglePicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    WeakHashMap map;
    if (msg.what == 9) {
      Toast.makeText(this.activity.getApplicationContext(), R.string.delete_succss, Toast.LENGTH_SHORT).show();
      this.activity.finish();
    }
    else if (msg.what == 1) {
        // Code 1: an empty list shows a tappable prompt; otherwise a new adapter replaces the
        // activity's own one.
        if (this.activity.itemList.size() == 0)
        {
          // The prompt joins two strings, one in a grey font and one in a bold blue font.
          Spanned sf = Html.fromHtml("<font color='#595959'>"+this.activity.getString(R.string.setting_notification_wordwrap)+"</font>" +"<font color='#054574'><b>"+this.activity.getString(R.string.subscribe_popular_tag)+"</b></font>" );
          this.activity.promptText.setText(sf);
          this.activity.promptLayout.setVisibility(View.VISIBLE);
          this.activity.promptText.setOnClickListener(new FinishClickListener(this));
        }
        else
        {
          this.activity.promptLayout.setVisibility(View.GONE);
          this.activity.picAdapter = new PicItemAdapter(this.activity, this.activity.itemList, this.activity.listView, this.activity.updateListener);
          this.activity.listView.setAdapter(this.activity.picAdapter);
        }
        // When image ids are known, their details are fetched on a new thread; the list header is
        // then removed.
        if (this.activity.imageIds != null)
          new SinglePicInfoThread(this).start();
        this.activity.listView.removeHead();
    }
    else if (msg.what == 3) {
      // Code 3 reuses the activity's toast with the refresh-empty text.
      this.activity.toast.setText(R.string.setting_notification_refresh_empty);
      this.activity.toast.show();
    }
    else if (msg.what == -2) {
      // A bare data change returns at once, leaving refreshing and the progress view as they are.
      this.activity.picAdapter.notifyDataSetChanged();
      return;
    }
    else if (msg.what == 6) {
      // Code 6 closes the screen and sets isRefresh in preferences.
      this.activity.finish();
      SharedPreferences.Editor editor = this.activity.prefs.edit();
      editor.putBoolean("isRefresh", true);
      editor.commit();
    }
    else if (msg.what == 7) {
      // Code 7 stores the text in msg.obj as the "des" of the first list item, redraws the list
      // and also sets isRefresh.
      map = (WeakHashMap)this.activity.picAdapter.getItem(0);
      map.put("des", (String)msg.obj);
      this.activity.picAdapter.notifyDataSetChanged();
      SharedPreferences.Editor editor = this.activity.prefs.edit();
      editor.putBoolean("isRefresh", true);
      editor.commit();
    }
    else {
      if (this.activity.itemList.size() == 0) {
        this.activity.showPrompt();
      }
      else {
        this.activity.promptLayout.setVisibility(View.GONE);
        if ((this.activity.itemList != null) && (this.activity.picAdapter != null))
          this.activity.picAdapter.getCount();
        // When busy, the existing adapter is redrawn and the flag cleared; otherwise a new adapter
        // is built over the item list.
        if (this.activity.busy) {
          this.activity.picAdapter.notifyDataSetChanged();
          this.activity.busy = false;
        }
        else {
          this.activity.picAdapter = new PicItemAdapter(this.activity, this.activity.itemList, this.activity.listView, this.activity.updateListener);
          this.activity.listView.setAdapter(this.activity.picAdapter);
        }
      }
    }
    activity.refreshing = false;
    activity.hideProgress();
  }
}
