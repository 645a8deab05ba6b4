/*
 * Binds rows of a message feed. Each row comes from a HashMap carrying a title, body, user ids and
 * names, up to six image URLs with their picture ids, and a time. getView reuses row views through
 * a view holder. It builds a SpannableString in which the title and each listed user name become
 * bold, coloured, clickable spans, then reveals as many thumbnail slots as "img_count" asks for.
 * Each thumbnail is fetched through AsyncImageLoader and gets a click listener carrying its
 * picture id. The span, listener and image-callback objects all receive this adapter in their
 * constructors.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.go.util.AsyncImageLoader;

import java.util.HashMap;
import java.util.List;

public class FocusMessageAdapter extends ArrayAdapter<HashMap<String, ?>> {


	ListView listView;
	Context context;

	/**
	 * Created with the application context rather than the Activity. The same loader serves every
	 * row.
	 */
	private AsyncImageLoader imageLoader;

	/** Constructor */
	public FocusMessageAdapter(Activity activity,
			List imageAndTexts, ListView listView) {
		// Resource id 0 is passed because getView inflates its own layout and never calls the
		// superclass version.
		super(activity, 0, imageAndTexts);
		this.listView = listView;
		context = activity;
		imageLoader = new AsyncImageLoader(activity.getApplicationContext());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The Activity passed to the constructor. The cast is needed for getLayoutInflater.
		Activity activity = (Activity) getContext();
		FocusMessageViewHolder holder;

		// A new row looks up all its child views once and stores them in a holder attached with
		// setTag. A recycled row takes the holder back from its tag.
		if (convertView == null) {
			holder = new FocusMessageViewHolder(this);
			convertView = activity.getLayoutInflater().inflate(
					R.layout.focus_message_item, null);

			holder.nameText = (TextView) convertView
					.findViewById(R.id.message_content);
			holder.contentLayout = (LinearLayout) convertView
					.findViewById(R.id.content_linearlayout);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.avatar_view);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.avatar_view2);
			holder.iconView2 = (ImageView) convertView
					.findViewById(R.id.avatar_view3);
			holder.detailLayout = (LinearLayout) convertView
					.findViewById(R.id.detail_area);
			holder.iconView3 = (ImageView) convertView
					.findViewById(R.id.avatar_view5);
			holder.iconView4 = (ImageView) convertView
					.findViewById(R.id.avatar_view4);
			holder.iconView5 = (ImageView) convertView
					.findViewById(R.id.avatar_view6);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.time_content);
			convertView.setTag(holder);
		} else {
			holder = (FocusMessageViewHolder) convertView.getTag();
		}

		// Each item must contain "img_count" as an Integer and "title_name" and "title_content" as
		// Strings. If any of these is missing, a NullPointerException is thrown here or in the
		// replaceAll calls below.
		int count = ((Integer) ((HashMap<String, ?>) getItem(position))
				.get("img_count")).intValue();
		String title = ((String) ((HashMap<String, ?>) getItem(position))
				.get("title_name")).trim();
		String mysub = (String) ((HashMap<String, ?>) getItem(position))
				.get("title_content");

		holder.nameText.setFocusable(true);
		
		String uid = (String) ((HashMap<String, ?>) getItem(position))
				.get("userid");


		ForegroundColorSpan fcs = new ForegroundColorSpan(Color
				.argb(255, 5, 69, 116));
		
		// The title and body are parsed as HTML with "<" escaped, as the app escapes it when
		// sending, so no markup is interpreted but entities such as "&lt;" are. The rendered text
		// can therefore differ in length from the raw strings.
		Spanned spanned=Html.fromHtml("<font color='#000000'>"+title.replaceAll("<", "&lt;")+ " " + mysub.replaceAll("<", "&lt;")+"</font>");
		
		SpannableString ss = new SpannableString(spanned);
		// Sets the end of the title span. It defaults to the title length, but if the body occurs
		// in the rendered text, the span runs up to the body's first occurrence. For example,
		// "Ann" plus "liked" renders "Ann liked", indexOf gives 4, and the span covers "Ann ". An
		// empty body gives indexOf 0 and therefore an empty span.
		int len = title.length();
		int tlen = ss.toString().indexOf(mysub);
		if (tlen != -1) {
			len = tlen;
		}

		// Makes the title open the author's page via uid, coloured, bold and without an underline.
		ss.setSpan(new FocusMessageClickableSpan(this, new FocusUserClickListener(this, uid)), 0,
				len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(fcs, 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new FocusMessageNoUnderlineSpan(this), 0, len, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		ss.setSpan(new StyleSpan(Typeface.BOLD), 0, len, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		
		
		String userids = (String) ((HashMap<String, ?>) getItem(position))
				.get("userids");
		String usernames = (String) ((HashMap<String, ?>) getItem(position))
				.get("usernames");

		if (usernames != null) {
			// usernames and userids are parallel lists matched by index. userids needs at least as
			// many entries as usernames. The span goes on a name's first occurrence in the rendered
			// text, which may fall inside the title; a name that shows otherwise there, such as one
			// stored with "&lt;", gets none.
			String[] content = usernames.split("\u0447\u30e4");
			// Ids are split on ";", and names are split on the two-character separator above.
			String[] ids = userids.split(";");
			for (int j = 0; j < content.length; j++) {
				int start = ss.toString().indexOf(content[j]);
				if (start == -1)
					continue;
				int end = start + content[j].length();
				final String userId = ids[j];
				ss.setSpan(new FocusMessageClickableSpan(this, new FocusUserClickListenerB(this, userId)),
						start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				ss.setSpan(new ForegroundColorSpan(Color.argb(255, 5, 69, 116)),start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				ss.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				ss.setSpan(new FocusMessageNoUnderlineSpan(this), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

			}
		}

		holder.nameText.setText(ss);
		// A TextView needs a LinkMovementMethod for its ClickableSpans to receive taps. The check
		// sets one only when none is present and links are clickable, so a recycled row keeps the
		// one it already has.
		MovementMethod m = holder.nameText.getMovementMethod();
		if ((m == null || !(m instanceof LinkMovementMethod))
				&& holder.nameText.getLinksClickable()) {
			holder.nameText.setMovementMethod(LinkMovementMethod.getInstance());
		}

		// Both image areas are hidden before the loop so that a recycled row does not show images
		// from a previous item. For example, count=2 shows contentLayout with avatarView and
		// iconView, while iconView2 and detailLayout stay hidden. A count of 0 shows neither area,
		// and indices above 5 match no case.
		holder.contentLayout.setVisibility(View.GONE);

		holder.detailLayout.setVisibility(View.GONE);

		for (int id = 0; id < count; id++) {
			switch (id) {
			// Slot 0 opens the first area and hides its other two views, so only the slots turned
			// on by later iterations appear.
			case 0:
				holder.contentLayout.setVisibility(View.VISIBLE);
				holder.iconView.setVisibility(View.GONE);
				holder.iconView2.setVisibility(View.GONE);
				String url = (String) ((HashMap<String, ?>) getItem(position))
						.get("img0");
				// On a cache miss the view is cleared until the loader callback runs.
				holder.avatarView.setTag(url);
				Drawable cachedImage = imageLoader.loadAvatarDrawable(url, 0,
						false, new FocusTagImageCallbackC(this));

				if (cachedImage != null) {
					holder.avatarView.setImageDrawable(cachedImage);
				} else {
					holder.avatarView.setImageDrawable(null);
				}

				// Each shown slot N requires both "imgN" and an Integer "imgNid". A missing id
				// fails on unboxing.
				int pid = (Integer) ((HashMap<String, ?>) getItem(position))
						.get("img0id");
				holder.avatarView.setOnClickListener(new FocusPicClickListenerB(this, pid));

				break;
			case 1:

				holder.iconView.setVisibility(View.VISIBLE);
				String url2 = (String) ((HashMap<String, ?>) getItem(position))
						.get("img1");
				holder.iconView.setTag(url2);
				cachedImage = imageLoader.loadAvatarDrawable(url2, 0, false,
						new FocusTagImageCallbackD(this));

				if (cachedImage != null) {
					holder.iconView.setImageDrawable(cachedImage);
				} else {
					holder.iconView.setImageDrawable(null);
				}

				int pid2 = (Integer) ((HashMap<String, ?>) getItem(position))
						.get("img1id");
				holder.iconView.setOnClickListener(new FocusPicClickListenerC(this, pid2));

				break;
			case 2:

				holder.iconView2.setVisibility(View.VISIBLE);
				String url3 = (String) ((HashMap<String, ?>) getItem(position))
						.get("img2");
				holder.iconView2.setTag(url3);
				Drawable cachedImage3 = imageLoader.loadAvatarDrawable(url3, 0,
						false, new FocusTagImageCallback(this));

				if (cachedImage3 != null) {
					holder.iconView2.setImageDrawable(cachedImage3);
				} else {
					holder.iconView2.setImageDrawable(null);
				}

				int pid3 = (Integer) ((HashMap<String, ?>) getItem(position))
						.get("img2id");
				holder.iconView2.setOnClickListener(new FocusPicClickListener(this, pid3));

				break;

			case 3:

				// Slot 3 opens the second area and hides its other two views, the same way slot 0
				// does for the first area.
				holder.detailLayout.setVisibility(View.VISIBLE);
				holder.iconView4.setVisibility(View.GONE);
				holder.iconView5.setVisibility(View.GONE);
				String url4 = (String) ((HashMap<String, ?>) getItem(position))
						.get("img3");
				holder.iconView3.setTag(url4);
				Drawable cachedImage4 = imageLoader.loadAvatarDrawable(url4, 0,
						false, new FocusTagImageCallbackB(this));

				if (cachedImage4 != null) {
					holder.iconView3.setImageDrawable(cachedImage4);
				} else {
					holder.iconView3.setImageDrawable(null);
				}

				int pid4 = (Integer) ((HashMap<String, ?>) getItem(position))
						.get("img3id");
				holder.iconView3.setOnClickListener(new FocusMessageTapListener(this, pid4));

				break;

			case 4:
				holder.iconView4.setVisibility(View.VISIBLE);
				String url5 = (String) ((HashMap<String, ?>) getItem(position))
						.get("img4");
				holder.iconView4.setTag(url5);
				Drawable cachedImage5 = imageLoader.loadAvatarDrawable(url5, 0,
						false, new FocusMessageThumbCallback(this));

				if (cachedImage5 != null) {
					holder.iconView4.setImageDrawable(cachedImage5);
				} else {
					holder.iconView4.setImageDrawable(null);
				}

				int pid5 = (Integer) ((HashMap<String, ?>) getItem(position))
						.get("img4id");
				holder.iconView4.setOnClickListener(new FocusMessagePicListener(this, pid5));
				break;
			case 5:
				holder.iconView5.setVisibility(View.VISIBLE);
				String url6 = (String) ((HashMap<String, ?>) getItem(position))
						.get("img5");
				holder.iconView5.setTag(url6);
				Drawable cachedImage6 = imageLoader.loadAvatarDrawable(url6, 0,
						false, new FocusMessageAvatarCallback(this));

				if (cachedImage6 != null) {
					holder.iconView5.setImageDrawable(cachedImage6);
				} else {
					holder.iconView5.setImageDrawable(null);
				}

				int pid6 = (Integer) ((HashMap<String, ?>) getItem(position))
						.get("img5id");
				holder.iconView5.setOnClickListener(new FocusMessageOpenListener(this, pid6));

				break;

			}
		}

		// "time" must be present. An empty string hides the time view, and any other value shows
		// it.
		String time = (String) ((HashMap<String, ?>) getItem(position))
				.get("time");

		if (time.equals("")) {
			holder.timeText.setVisibility(View.GONE);
		} else {
			holder.timeText.setVisibility(View.VISIBLE);
			holder.timeText.setText(time);
		}

		return convertView;
	}

}
