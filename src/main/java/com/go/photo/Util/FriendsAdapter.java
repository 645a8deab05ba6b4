/*
 * Lists users, each with an avatar, nickname, signature and a follow button. getView binds a row
 * from its HashMap and loads the avatar through AsyncImageLoader, falling back to a default
 * portrait. It hides the button on the row whose id equals SubscribeActivity.UserID. The button's
 * label and background come from the item's "status" byte. The avatar and button click listeners
 * receive this adapter, the holder and the position.
 */
package com.go.photo.Util;

import com.go.GOPhoto.R;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.go.GOPhoto.SubscribeActivity;
import com.go.util.AsyncImageLoader;

import java.util.HashMap;
import java.util.List;

public class FriendsAdapter extends ArrayAdapter<HashMap<String, ?>> {

	Activity activity;
	ListView listView;
	SharedPreferences preferences;
	private AsyncImageLoader imageLoader;
	StatusListener statusListener;

	public FriendsAdapter(Activity activity,
			List imageAndTexts, ListView listView, StatusListener sListener) {
		super(activity, 0, imageAndTexts);
		
		this.activity = activity;
		// Unlike the other adapters, this loader is built with the Activity itself.
		imageLoader = new AsyncImageLoader(activity);

		this.listView = listView;
		preferences = activity.getSharedPreferences(
				"com.go.photo.gophoto_preferences", Context.MODE_PRIVATE);
		
		statusListener = sListener;
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		FriendsViewHolder holder;

		if (convertView == null) {

			convertView = activity.getLayoutInflater().inflate(
					R.layout.friends_item, null);
			holder = new FriendsViewHolder(this);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.avatar_view);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.status_text);
			holder.actionButton = (Button) convertView
					.findViewById(R.id.action_button);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.name_text);

			convertView.setTag(holder);
		} else {
			holder = (FriendsViewHolder) convertView.getTag();
		}
		String url = (String) ((HashMap<String, ?>) getItem(position))
				.get("avatar");

		holder.avatarView.setTag(url);

		// The avatar listener is replaced on every bind, so a recycled row always acts on its
		// current position.
		holder.avatarView.setOnClickListener(new FriendsFocusClickListener(this, position, holder));

		Drawable cachedImage = imageLoader.loadAvatarDrawable(url, 1, false,
				new FriendsImageCallback(this));

		// On a cache miss the default portrait is shown until the loader's callback runs.
		if (cachedImage == null) {
			
			holder.avatarView.setImageResource(R.drawable.portrait_default);
		} else {
			
			holder.avatarView.setImageDrawable(cachedImage);
		}

		// Stored on the holder, which the click listeners receive.
		holder.userId = (String) ((HashMap<String, ?>) getItem(position))
				.get("userID");

		holder.statusText.setText((String) ((HashMap<String, ?>) getItem(position))
						.get("nickname"));
		
		holder.nameText.setText((String) ((HashMap<String, ?>) getItem(position))
						.get("signature"));

		// "status" must be a Byte. A value of 0 shows the follow label, and any other value shows
		// the followed label.
		byte status = ((Byte) ((HashMap<String, ?>) getItem(position))
				.get("status")).byteValue();
		
		int itemUserId = -1;
		boolean isMyself = false;

		// Ids are compared only when both are non-empty. Both must then parse as decimal integers,
		// or a NumberFormatException is thrown. For example, "42" against "42" makes isMyself true
		// and the button is hidden.
		if (!holder.userId.equals("") && !SubscribeActivity.UserID.equals("")) {
			itemUserId = Integer.parseInt(holder.userId);
			int curUserId = Integer.valueOf(SubscribeActivity.UserID).intValue();
			isMyself = itemUserId == curUserId;
		}
		
		if (isMyself) {
			holder.actionButton.setVisibility(View.GONE);
		} else {
			holder.actionButton.setVisibility(View.VISIBLE);
		}

		// The listener is set even when the button is hidden.
		holder.actionButton.setOnClickListener(new FriendsFollowClickListener(this, holder, position));

		if (status == 0) {
			holder.actionButton.setText(R.string.btn_follow);
			holder.actionButton.setBackgroundResource(R.drawable.common_button);
		} else {
			holder.actionButton.setText(R.string.btn_followed);
			holder.actionButton.setBackgroundResource(R.drawable.common_button_m);
		}

		return convertView;
	}
}
