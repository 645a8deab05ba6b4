/*
 * Binds each row of a message list from a HashMap item to a reused row view, with its views kept
 * in a holder in the row's tag. It starts async loads for an avatar and an attached picture, and
 * builds one text from nickname and content with styled, clickable name spans. It then shows or
 * hides the picture container by the item's image count. Both image views are tagged with their
 * URL before their load starts, and the row's avatar, name and picture each get a listener
 * carrying that row's ids.
 */
package com.go.photo.Util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.go.GOPhoto.R;
import com.go.util.AsyncImageLoader;

import java.util.HashMap;
import java.util.List;

public class MessageSelfAdapter extends ArrayAdapter
{
	ListView listView;
	Context context;

	int imageSize = 40;

	private AsyncImageLoader imageLoader;

	public MessageSelfAdapter(Activity context, List data, ListView lv)
	{
		super(context, 0, data);
		listView = lv;
		this.context = context;
		// 初始化异步图片加载器
		imageLoader = new AsyncImageLoader(context.getApplicationContext());

		DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
		// Displays with heightPixels of 480 or less, such as a 320x480 screen, get 25; all others
		// keep 40.
		if (dm.heightPixels <= 480)
		{
			imageSize = 25;
		} else
		{
			imageSize = 40;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// The constructor only accepts an Activity, so this cast holds for the adapter's own
		// context.
		Activity activity = (Activity) getContext();
		MessageSelfViewHolder holder;
		// 初始化布局
		if (convertView == null)
		{
			convertView = activity.getLayoutInflater().inflate(R.layout.message_selfitem, null);
			holder = new MessageSelfViewHolder(this);
			holder.avatar = (ImageView)convertView.findViewById(R.id.message_picture);
			holder.name = (TextView)convertView.findViewById(R.id.message_content);
			holder.time = (TextView)convertView.findViewById(R.id.message_time);
			holder.photo = (ImageView)convertView.findViewById(R.id.message_photo);
			holder.layout = (RelativeLayout)convertView.findViewById(R.id.message_photo_container);
			// The holder goes into the tag so a recycled row skips the findViewById lookups.
			convertView.setTag(holder);
		} else
		{
			holder = (MessageSelfViewHolder) convertView.getTag();
		}

		// 取得对象
		// 根据 URL 拿 Drawable
		String url = (String) (((HashMap) getItem(position)).get("avatar"));
		// The URL tag is set on every bind, because a reused view must now carry this row's URL
		// and not the one from its earlier row.
		holder.avatar.setTag(url);
		Drawable cachedImage = imageLoader.loadAvatarDrawable(url, 1, false, new MessageSelfThumbCallback(this));
		// On a cache miss the view is cleared until the loader callback sets it.
		if (cachedImage != null)
		{
			holder.avatar.setImageDrawable(cachedImage);
		} else
		{
			holder.avatar.setImageDrawable(null);
		}
		holder.avatar.setFocusable(true);
		final String userId = (String) (((HashMap) getItem(position)).get("userid"));
		// A new listener is made on each bind, so the avatar always opens the user of the current
		// row.
		holder.avatar.setOnClickListener(new MessageSelfUserListener(this,userId));

		// 取得对象
		ForegroundColorSpan fcs=new ForegroundColorSpan(Color.argb(0xff, 0x5, 0x45, 0x74));
		// The nickname is trimmed, so its length used for the span range below has no leading or
		// trailing spaces.
		String nickname = ((String) (((HashMap) getItem(position))
				.get("nickname"))).trim();
		String messagecontent = (String) (((HashMap) getItem(position))
				.get("messagecontent"));
		String messagetime = (String) (((HashMap) getItem(position))
				.get("messagetime"));
		holder.time.setText(messagetime);
		// "<" is escaped as the app escapes it when sending, so no markup is parsed and a stored
		// "&lt;" still shows as "<".
		String safeNickname = nickname.replaceAll("<", "&lt;");
		// The whole text is wrapped in a black font tag, and fromHtml turns the escaped entities
		// back into visible characters.
		Spanned spanned = Html.fromHtml("<font color='#000000'>"
				+ safeNickname + " " + messagecontent.replaceAll("<", "&lt;") + "</font>");

		SpannableString spannableString = new SpannableString(spanned);
		// This is where the name part ends. For nickname "Tom" and content "hi" the text is "Tom
		// hi", so index is 4 and the spans cover "Tom ".
		int index = Math.min(Html.fromHtml(safeNickname).length() + 1, spannableString.length());
		// The click, color, bold and link spans below all cover the name range from 0 to index;
		// the content after it stays plain.
		spannableString.setSpan(
				new MessageSelfClickableSpan(this, new MessageSelfFocusListener(this, userId)), 0,
				index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(
				fcs, 0,
				index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Bold and the link span are inclusive at the end, so text inserted right after the name
		// range takes on their style.
		spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, index,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		spannableString.setSpan(new MessageSelfLinkSpan(this), 0, index,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		EmoTool.getEmo(spannableString);
		holder.name.setText(spannableString);
		MovementMethod m = holder.name.getMovementMethod();
        // ClickableSpans only get taps under a LinkMovementMethod, so one is set when missing and
        // links are enabled on the view.
        if ((m == null || !(m instanceof LinkMovementMethod))) {
            if (holder.name.getLinksClickable()) {
            	holder.name.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        

		// 根据 URL 拿 Drawable
		String url2 = (String) (((HashMap) getItem(position)).get("picture"));
		// The same URL tag is set on the picture view before its load starts.
		holder.photo.setTag(url2);
		Drawable cachedImage2 = imageLoader.loadAvatarDrawable(url2, 0, false,
				new MessageSelfAvatarCallback(this));
		if (cachedImage2 != null)
		{
			holder.photo.setImageDrawable(cachedImage2);
		} else
		{
			// Clearing the view on a miss keeps a reused row from showing the previous row's
			// picture.
			holder.photo.setImageDrawable(null);
		}

		String imgCount = (String) (((HashMap) getItem(position)).get("imgcount"));
		// The count is stored as a string, so only the exact text "0" hides the container.
		if (imgCount.equals("0"))
		{
			holder.layout.setVisibility(View.GONE);
		} else
		{
			holder.layout.setVisibility(View.VISIBLE);
			// imgUid is stored as an Integer and unboxed here. Its listener is set only for rows
			// whose container is visible.
			int imgUid = (Integer) (((HashMap) getItem(position)).get("imgUid"));
			holder.photo.setOnClickListener(new MessageSelfPicListener(this,imgUid));
		}

		return convertView;
	}

}
