/*
 * Builds the rows of a user's message history from a list of maps keyed "messagecontent",
 * "messagetime", "usernames", "userids", "picture", "imgcount" and "imgUid". Each row shows the
 * message text passed through EmoTool.getEmo, the time and a photo loaded by an AsyncImageLoader.
 * The photo comes from the loader's cache at once or later through a callback. If the name in
 * "usernames" occurs in the message, that name is made bold, coloured and clickable through an
 * OpenUserHistoryFocusListener built with the "userids" value. Rows with images also get an
 * OpenSinglePicListener for their imgUid.
 */
package com.go.photo.Util;

import com.go.GOPhoto.R;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.go.util.AsyncImageLoader;

import java.util.HashMap;
import java.util.List;

public class UserHistoryAdapter extends ArrayAdapter<HashMap<String, Object>> {

	private AsyncImageLoader imageLoader;
	ListView listView;
	Context context;
	final String markerPrefix = "чヤ";
	final String markerSuffix = "ヤч";
	int fontSize = 40;
	
	public UserHistoryAdapter(Activity activity, List<HashMap<String, Object>> objects, ListView _listView) {
		super(activity, 0, objects);
		listView = _listView;
		context = activity;
		imageLoader = new AsyncImageLoader(context.getApplicationContext());
		
		// Screens at most 480 pixels tall get font size 25, and all others get 40.
		if(context.getResources().getDisplayMetrics().heightPixels <= 480){
			fontSize = 25;
		}
		else{
			fontSize = 40;			
		}

	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Activity activity = (Activity)getContext();
		UserHistoryViewHolder holder;
		
		// A new row inflates the layout and caches its four views in a holder. A recycled row
		// reuses the holder from its tag, so every field below must be set again for each row.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.message_system, null);
			
			holder = new UserHistoryViewHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.textview_message_system_showmessage);
			holder.subtitle = (TextView) convertView.findViewById(R.id.textview_message_system_showtime);
			holder.photo = (ImageView) convertView.findViewById(R.id.imageview_message_system_showpic);
			holder.root = (RelativeLayout) convertView.findViewById(R.id.relativelayout_message_system_singlepic);
			convertView.setTag(holder);
		}
		else {
			holder = (UserHistoryViewHolder)convertView.getTag();
		}

        // The name colour is opaque, with red 5, green 69 and blue 116.
        final ForegroundColorSpan clorSpan = new ForegroundColorSpan(Color.argb(255, 5, 69, 116));
		
		// "<" is escaped as the app escapes it when sending, so the HTML parsing below reads no
		// markup and a stored "&lt;" still shows as "<".
		String message = ((String) ((HashMap<String, Object>)getItem(position)).get("messagecontent")).replaceAll("<", "&lt;");
		
		String messageTime = (String) ((HashMap<String, Object>)getItem(position)).get("messagetime");
		holder.subtitle.setText(messageTime);
		
		String usernameStr = (String) ((HashMap<String, Object>)getItem(position)).get("usernames");
		String userIDStr = (String) ((HashMap<String, Object>)getItem(position)).get("userids");
		// The name spans are added only when the user name occurs in the message. Otherwise the
		// title shows the message text without them.
		SpannableString plainString = new SpannableString(Html.fromHtml("<font color='#000000'>" + message + "</font>"));
		EmoTool.getEmo(plainString);
		// The plain title is set first, so the row shows the message even when no name span is
		// added below.
		holder.title.setText(plainString);
		// This first search runs on the escaped text and only decides whether to look further. For
		// example, raw "a<b Tom" becomes "a&lt;b Tom", where "Tom" starts at 7. In the parsed "a<b
		// Tom" it starts at 4, which is why the offset is searched again below.
		int startIndex = message.indexOf(usernameStr);
		if (startIndex != -1){
			Spanned spannedtxt = Html.fromHtml("<font color='#000000'>" + message + "</font>");
			// The offsets are searched in the HTML-parsed text that the spans go on.
			startIndex = spannedtxt.toString().indexOf(usernameStr);
			int endIndex = usernameStr.length() + startIndex;
			// The end offset must not pass the parsed text's length before the spans are set.
			if (startIndex != -1 && endIndex <= spannedtxt.length()) {
				SpannableString spanString = new SpannableString(spannedtxt);
				spanString.setSpan(new UserHistoryClickableSpan(this, new OpenUserHistoryFocusListener(this, userIDStr)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				spanString.setSpan(clorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// These two spans are inclusive at their end, so text inserted right after the
				// name takes the same style. The click and colour spans are not inclusive.
				spanString.setSpan(new UserHistorySpan(this), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				spanString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				// 设置表情
				EmoTool.getEmo(spanString);
				holder.title.setText(spanString);
				
				// LinkMovementMethod is installed only when the title lacks it and its links are
				// clickable, because without it the ClickableSpan receives no taps. The recycled
				// title keeps it for later rows.
				final MovementMethod m = holder.title.getMovementMethod();
				if ((m == null || !(m instanceof LinkMovementMethod)) && holder.title.getLinksClickable()){
					holder.title.setMovementMethod(LinkMovementMethod.getInstance());
				}
			}
		}

		String imagePath = (String) ((HashMap<String, Object>)getItem(position)).get("picture");
		// Tagging the photo view with the row's path lets the view be matched to the path an image
		// was loaded for.
		holder.photo.setTag(imagePath);
		Drawable cacheDraw = imageLoader.loadAvatarDrawable(imagePath, 0, false, new ImageLoadedCallback(this));
		// When the loader returns null, the photo is cleared until the callback sets it.
		if (cacheDraw != null) {
			holder.photo.setImageDrawable(cacheDraw);
		} else {
			holder.photo.setImageDrawable(null);
		}
		
		// "imgcount" is compared as a string. "0" hides the whole photo block; any other value
		// shows it and sets the click listener.
		if (((String) ((HashMap<String, Object>)getItem(position)).get("imgcount")).equals("0")){
			holder.root.setVisibility(View.GONE);
		} 
		else{
			holder.root.setVisibility(View.VISIBLE);
			
			int imgUid = (Integer) ((HashMap<String, Object>)getItem(position)).get("imgUid");
			holder.photo.setOnClickListener(new OpenSinglePicListener(this, imgUid));
		}
		
		return convertView;
	}
}
