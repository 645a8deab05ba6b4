/*
 * Turns bracketed emoticon codes inside a SpannableString into inline images. initEmoList builds
 * three static maps from the given Resources, and each emoticon goes into all three. One map is
 * keyed by localized resource strings, one by codes written as Unicode escapes, and one by English
 * words in brackets. getEmo scans the text for "[...]" pairs and looks each one up in the
 * escaped-code map and then the English map. initEmoList must run before getEmo, because getEmo
 * reads the maps without checking for null, and each call to initEmoList replaces all three maps.
 */
package com.go.photo.Util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import java.util.HashMap;
import com.go.GOPhoto.R;

public class EmoTool {
	/**
	 * Keyed by strings loaded from R.string resources. Within this file only initEmoList writes to
	 * it, and getEmo never reads it.
	 */
	public static HashMap emo_hashMap;
	/**
	 * Keyed by bracketed codes written as Unicode escapes. getEmo checks this map first.
	 */
	public static HashMap emo_hashMap_CN;
	/**
	 * Keyed by "[word]" codes. getEmo falls back to this map when the escaped-code map has no
	 * match.
	 */
	public static HashMap emo_hashMap_EN;

	/**
	 * Adds ImageSpans to the given string in place and leaves its characters unchanged. For
	 * example, with "hi [smile] x", j=3 and k=9, so the token "[smile]" is looked up and a span
	 * covers indices 3 to 10, brackets included. Text with no "[" gets no spans.
	 */
	public static void getEmo(SpannableString spannableString) {
		int i = 0;
		int j = spannableString.toString().indexOf("[");
		while (j != -1) {
			// Finds the first "]" at or after the current "[". If there is none, scanning stops,
			// so a later unmatched "[" ends the whole pass.
			int k = spannableString.toString().indexOf("]", j);
			if (k == -1)
				return;

			// The token runs from the "[" to the first following "]". In "[a[smile]" the lookup
			// key is the whole "[a[smile]", which misses, and the inner code gets no image.
			String str = spannableString.subSequence(j, k + 1).toString();

			// A code present in both maps takes the drawable from the escaped-code map.
			Drawable image = (Drawable) emo_hashMap_CN.get(str);

			if (image == null)
				image = (Drawable) emo_hashMap_EN.get(str);

			if (image != null) {

				// The bounds must be set before the ImageSpan is built, because the span draws the
				// drawable at its bounds. Each use of a code receives the same Drawable object
				// from the map, so every span for that code shares these bounds.
				image.setBounds(0, 0, image.getIntrinsicWidth(),
						image.getIntrinsicHeight());
				ImageSpan imageSpan = new ImageSpan(image,
						DynamicDrawableSpan.ALIGN_BOTTOM);
				spannableString.setSpan(imageSpan, j, k + 1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			
			// Scanning resumes after the "]", so spans never overlap and the search position keeps
			// moving forward until indexOf returns -1.
			i = k + 1;

			j = spannableString.toString().indexOf("[", i);
		}

	}
	
	/**
	 * Creates new maps on each call and adds 17 emoticons, each to all three maps. The two
	 * bracketed-code maps use fixed keys, while emo_hashMap takes its keys from the current
	 * resource strings.
	 */
	public static void initEmoList(Resources r) {

		emo_hashMap = new HashMap();
		emo_hashMap_CN = new HashMap();
		emo_hashMap_EN = new HashMap();

		// If two string resources resolve to the same text, the later put replaces the earlier
		// drawable under that key.
		emo_hashMap.put( r.getString(R.string.laugh), r.getDrawable(R.drawable.emo_photo_laughing_go) );
		emo_hashMap_CN.put( "[\u563b\u563b]",r.getDrawable(R.drawable.emo_photo_laughing_go) );
		// The keys include both brackets because getEmo looks up the substring with its brackets.
		emo_hashMap_EN.put( "[laugh]",r.getDrawable(R.drawable.emo_photo_laughing_go) );

		emo_hashMap.put( r.getString(R.string.kiss), r.getDrawable(R.drawable.emo_photo_kissing_go) );
		emo_hashMap_CN.put( "[\u82b1\u5fc3]",r.getDrawable(R.drawable.emo_photo_kissing_go) );
		emo_hashMap_EN.put( "[kiss]",r.getDrawable(R.drawable.emo_photo_kissing_go) );

		emo_hashMap.put( r.getString(R.string.smile), r.getDrawable(R.drawable.emo_photo_happy_go) );
		emo_hashMap_CN.put( "[\u5475\u5475]",r.getDrawable(R.drawable.emo_photo_happy_go) );
		emo_hashMap_EN.put( "[smile]",r.getDrawable(R.drawable.emo_photo_happy_go) );

		emo_hashMap.put( r.getString(R.string.shame), r.getDrawable(R.drawable.emo_photo_foot_in_mouth_go) );
		emo_hashMap_CN.put( "[\u6c57]",r.getDrawable(R.drawable.emo_photo_foot_in_mouth_go) );
		emo_hashMap_EN.put( "[shame]",r.getDrawable(R.drawable.emo_photo_foot_in_mouth_go) );

		emo_hashMap.put( r.getString(R.string.embarrassed), r.getDrawable(R.drawable.emo_photo_embarrassed_go) );
		emo_hashMap_CN.put( "[\u6012]",r.getDrawable(R.drawable.emo_photo_embarrassed_go) );
		emo_hashMap_EN.put( "[embarrassed]",r.getDrawable(R.drawable.emo_photo_embarrassed_go) );

		emo_hashMap.put( r.getString(R.string.cry), r.getDrawable(R.drawable.emo_photo_crying_go) );
		emo_hashMap_CN.put( "[\u6cea]",r.getDrawable(R.drawable.emo_photo_crying_go) );
		emo_hashMap_EN.put( "[cry]",r.getDrawable(R.drawable.emo_photo_crying_go) );

		emo_hashMap.put( r.getString(R.string.cool), r.getDrawable(R.drawable.emo_photo_cool_go) );
		emo_hashMap_CN.put( "[\u9177]",r.getDrawable(R.drawable.emo_photo_cool_go) );
		emo_hashMap_EN.put( "[cool]",r.getDrawable(R.drawable.emo_photo_cool_go) );

		emo_hashMap.put( r.getString(R.string.angel), r.getDrawable(R.drawable.emo_photo_angel_go) );
		emo_hashMap_CN.put( "[\u5154\u5b50]",r.getDrawable(R.drawable.emo_photo_angel_go) );
		emo_hashMap_EN.put( "[angel]",r.getDrawable(R.drawable.emo_photo_angel_go) );

		emo_hashMap.put( r.getString(R.string.sealed), r.getDrawable(R.drawable.emo_photo_lips_are_sealed_go) );
		emo_hashMap_CN.put( "[\u95ed\u5634]",r.getDrawable(R.drawable.emo_photo_lips_are_sealed_go) );
		emo_hashMap_EN.put( "[sealed]",r.getDrawable(R.drawable.emo_photo_lips_are_sealed_go) );

		emo_hashMap.put( r.getString(R.string.money), r.getDrawable(R.drawable.emo_photo_money_mouth_go) );
		emo_hashMap_CN.put( "[\u94b1]",r.getDrawable(R.drawable.emo_photo_money_mouth_go) );
		emo_hashMap_EN.put( "[money]",r.getDrawable(R.drawable.emo_photo_money_mouth_go) );

		emo_hashMap.put( r.getString(R.string.sad), r.getDrawable(R.drawable.emo_photo_sad_go) );
		emo_hashMap_CN.put( "[\u53ef\u601c]",r.getDrawable(R.drawable.emo_photo_sad_go) );
		emo_hashMap_EN.put( "[sad]",r.getDrawable(R.drawable.emo_photo_sad_go) );

		emo_hashMap.put( r.getString(R.string.surprised), r.getDrawable(R.drawable.emo_photo_surprised_go) );
		emo_hashMap_CN.put( "[\u5403\u60ca]",r.getDrawable(R.drawable.emo_photo_surprised_go) );
		emo_hashMap_EN.put( "[surprised]",r.getDrawable(R.drawable.emo_photo_surprised_go) );

		emo_hashMap.put( r.getString(R.string.tongue), r.getDrawable(R.drawable.emo_photo_tongue_sticking_out_go) );
		emo_hashMap_CN.put( "[\u7231\u4f60]",r.getDrawable(R.drawable.emo_photo_tongue_sticking_out_go) );
		emo_hashMap_EN.put( "[tongue]",r.getDrawable(R.drawable.emo_photo_tongue_sticking_out_go) );

		emo_hashMap.put( r.getString(R.string.undecided), r.getDrawable(R.drawable.emo_photo_undecided_go) );
		emo_hashMap_CN.put( "[\u7591\u95ee]",r.getDrawable(R.drawable.emo_photo_undecided_go) );
		emo_hashMap_EN.put( "[undecided]",r.getDrawable(R.drawable.emo_photo_undecided_go) );

		emo_hashMap.put( r.getString(R.string.wink), r.getDrawable(R.drawable.emo_photo_winking_go) );
		emo_hashMap_CN.put( "[\u5bb3\u7f9e]",r.getDrawable(R.drawable.emo_photo_winking_go) );
		emo_hashMap_EN.put( "[wink]",r.getDrawable(R.drawable.emo_photo_winking_go) );

		emo_hashMap.put( r.getString(R.string.wtf), r.getDrawable(R.drawable.emo_photo_wtf_go) );
		emo_hashMap_CN.put( "[\u7761\u89c9]",r.getDrawable(R.drawable.emo_photo_wtf_go) );
		emo_hashMap_EN.put( "[wtf]",r.getDrawable(R.drawable.emo_photo_wtf_go) );

		emo_hashMap.put( r.getString(R.string.yell), r.getDrawable(R.drawable.emo_photo_yelling_go) );
		emo_hashMap_CN.put( "[\u54c8\u54c8]",r.getDrawable(R.drawable.emo_photo_yelling_go) );
		emo_hashMap_EN.put( "[yell]",r.getDrawable(R.drawable.emo_photo_yelling_go) );

	}

}
