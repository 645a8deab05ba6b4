package com.go.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.go.connections.GetImgs;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Loads list images off the UI thread: a cached drawable is returned at once, otherwise the
 * image is fetched (server funId 18, or the app's assets) and handed to the callback on the main
 * thread.
 */
public class AsyncImageLoader {

	private Context context;
	private HashMap<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();
	private Handler handler = new Handler(Looper.getMainLooper());

	public AsyncImageLoader(Context context) {
		this.context = context;
	}

	public Drawable loadAvatarDrawable(String imageUrl, int type,
			boolean isAssets, ImageCallback imageCallback) {
		return loadDrawable(imageUrl, type, isAssets, imageCallback);
	}

	/**
	 * type is the cache folder of GetImgs: GoPhotoUtil.NORMALPIC, ICONPIC or HOTPIC.
	 */
	public Drawable loadDrawable(final String imageUrl, final int type,
			final boolean isAssets, final ImageCallback imageCallback) {
		if (imageUrl == null) {
			return null;
		}
		synchronized (imageCache) {
			SoftReference<Drawable> softReference = imageCache.get(imageUrl);
			if (softReference != null && softReference.get() != null) {
				return softReference.get();
			}
		}
		new Thread() {
			@Override
			public void run() {
				final Drawable drawable = fetchDrawable(imageUrl, type, isAssets);
				if (drawable != null) {
					synchronized (imageCache) {
						imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
					}
				}
				handler.post(new Runnable() {
					public void run() {
						imageCallback.imageLoaded(drawable, imageUrl);
					}
				});
			}
		}.start();
		return null;
	}

	private Drawable fetchDrawable(String imageUrl, int type, boolean isAssets) {
		try {
			if (isAssets) {
				InputStream in = context.getAssets().open(imageUrl);
				Drawable drawable = Drawable.createFromStream(in, imageUrl);
				in.close();
				return drawable;
			}
			String path = new GetImgs(context).getDrawable1(imageUrl, type);
			return path == null ? null : Drawable.createFromPath(path);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public interface ImageCallback {
		void imageLoaded(Drawable imageDrawable, String imageUrl);
	}
}
