/*
 * Saves and restores lists of feed records, each a WeakHashMap with string keys, as a binary file
 * written with DataOutputStream and read back with DataInputStream. doWrite and doRead must stay
 * in step field for field. The file holds a record count and then, per record, a fixed run of
 * ints, UTF strings, doubles and booleans. Optional comment and liker blocks follow only when
 * counts stored earlier in the same record call for them. Subscribe data uses one fixed file in
 * the app's files directory; other data uses one file per pkg under a read folder in the cache
 * directory.
 */
package com.go.photo.cache;

import android.content.Context;

import com.go.util.GoPhotoUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class SubcribeCacheUtil {
	public final static String SUBSCRIBE_TABLE = "subscribe_table";
	public final static String HOT_TABLE = "hot_table";

	/**
	 * Returns null when the file is absent, when it holds zero records, or when any read or parse
	 * fails, so an empty cache looks the same as a missing or damaged one. Otherwise it returns
	 * one map per stored record, in file order.
	 */
	public static List doRead(Context ctx, int pkg, boolean isSubscribe) {
		File file = new File(GoPhotoUtil.getCacheDir(ctx) + "/read", pkg + ".goread");
		// For subscribe data the pkg-based path is replaced, so pkg has no effect.
		if (isSubscribe) {
			file = new File(ctx.getFilesDir(), SUBSCRIBE_TABLE);
		}
		if (!file.exists()) {
			return null;
		}
		List result = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			DataInputStream dis = new DataInputStream(fis);

			int size = dis.readInt();
			// With size 0 the list stays null and the loop never runs, so no add is attempted on
			// it.
			if (size != 0) {
				result = new ArrayList();
			}
			for (int i = 0; i < size; i++) {
				WeakHashMap record = new WeakHashMap();
				String id = String.valueOf(dis.readInt());
				int page = dis.readInt();
				String userid = dis.readUTF();
				String name = dis.readUTF();
				String icon = dis.readUTF();
				String img1 = dis.readUTF();
				String time = dis.readUTF();
				String local = dis.readUTF();
				String des = dis.readUTF();
				String count = dis.readUTF();
				String weibo = dis.readUTF();
				String facebook = dis.readUTF();
				String twitter = dis.readUTF();
				String flickr = dis.readUTF();
				String tumblr = dis.readUTF();
				String tumblrname = dis.readUTF();
				String tencent = dis.readUTF();

				record.put("userid", userid);
				record.put("name", name);
				record.put("icon", icon);
				record.put("id", id);
				record.put("img1", img1);
				record.put("time", time);
				record.put("local", local);
				record.put("des", des);
				record.put("comment_count", count);
				record.put("weibo", weibo);
				record.put("facebook", facebook);
				record.put("twitter", twitter);
				record.put("flickr", flickr);
				record.put("tumblr", tumblr);
				record.put("tumblrname", tumblrname);
				record.put("tencent", tencent);

				// comment_count decides how many comment triples follow, capped at three: a count
				// of 2 reads triples 1 and 2, and a count of 7 still reads only three. A
				// non-numeric count throws, and the whole read returns null.
				if (Integer.parseInt(count) > 0) {
					String name1 = dis.readUTF();
					String content1 = dis.readUTF();
					String c1userid = dis.readUTF();
					record.put("comment_name1", name1);
					record.put("comment_content1", content1);
					record.put("comment_content1_userid", c1userid);
				}

				if (Integer.parseInt(count) > 1) {
					String name2 = dis.readUTF();
					String content2 = dis.readUTF();
					String c2userid = dis.readUTF();
					record.put("comment_name2", name2);
					record.put("comment_content2", content2);
					record.put("comment_content2_userid", c2userid);
				}

				if (Integer.parseInt(count) > 2) {

					String name3 = dis.readUTF();
					String content3 = dis.readUTF();
					String c3userid = dis.readUTF();

					record.put("comment_name3", name3);
					record.put("comment_content3", content3);
					record.put("comment_content3_userid", c3userid);
				}

				String likecount = dis.readUTF();

				boolean hasliked = dis.readBoolean();

				record.put("like_count", likecount);
				record.put("liked", hasliked);

				// Liker pairs are stored only when like_count is below 3: 2 reads two pairs and 1
				// reads one, while 0, negative values, or 3 and above read none.
				if (Integer.parseInt(likecount) < 3) {

					if (Integer.parseInt(likecount) > 0) {
						String liker1_id = dis.readUTF();
						String liker1 = dis.readUTF();
						record.put("liker1_id", liker1_id);
						record.put("liker1", liker1);
					}
					if (Integer.parseInt(likecount) > 1) {
						String liker2_id = dis.readUTF();
						String liker2 = dis.readUTF();
						record.put("liker2_id", liker2_id);
						record.put("liker2", liker2);
					}
				}

				double longitude = dis.readDouble();
				double latitude = dis.readDouble();

				// Coordinates are turned back into strings, so 0.0 on disk becomes "0.0" in the
				// map.
				record.put("longitude", String.valueOf(longitude));
				record.put("latitude", String.valueOf(latitude));

				record.put("page", page);

				boolean hasLogin = dis.readBoolean();

				record.put("nologin", hasLogin);

				boolean single = dis.readBoolean();

				record.put("single", single);

				result.add(record);
			}
			dis.close();
			fis.close();
		} catch (Exception e) {
			result = null;
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException ignored) {
				}
			}
		}
		return result;
	}

	/**
	 * Serializes every map in cache, in order. Each map needs id, comment_count and like_count as
	 * strings that parse as ints, and an Integer page. It also needs Boolean liked, nologin and
	 * single, and non-null strings for the other always-written fields. Only IOException is
	 * caught, so a missing value or a bad number reaches the caller as a runtime exception.
	 */
	public static void doWrite(Context ctx, List cache, int pkg, boolean isSubscribe) {
		File parentFile = new File(GoPhotoUtil.getCacheDir(ctx), "read");

		if (!parentFile.exists()) {
			parentFile.mkdirs();
		}

		File file = new File(parentFile.getPath(), pkg + ".goread");
		if (isSubscribe) {
			file = new File(ctx.getFilesDir(), SUBSCRIBE_TABLE);
		}

		int size = cache.size();
		// Everything is encoded in memory first. The target file is opened only after all records
		// succeed, so a record that throws leaves the previous file untouched.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
		try {
			dos.writeInt(size);
			for (int i = 0; i < size; i++) {
				WeakHashMap record = (WeakHashMap) cache.get(i);
				int id = Integer.parseInt((String) record.get("id"));
				int page = (Integer) record.get("page");
				String userid = (String) record.get("userid");
				String name = (String) record.get("name");
				String icon = (String) record.get("icon");
				String img1 = (String) record.get("img1");
				// Records that keep their image under img instead of img1 are still saved; doRead
				// always restores it as img1.
				if (img1 == null) {
					img1 = (String) record.get("img");
				}
				String time = (String) record.get("time");
				String local = (String) record.get("local");
				String des = (String) record.get("des");
				String count = (String) record.get("comment_count");
				// Missing social-account values are written as empty strings, so doRead returns
				// them as "" rather than leaving them absent.
				String weibo = (String) record.get("weibo") == null ? "" : (String) record.get("weibo");
				String facebook = (String) record.get("facebook") == null ? "" : (String) record.get("facebook");
				String twitter = (String) record.get("twitter") == null ? "" : (String) record.get("twitter");
				String flickr = (String) record.get("flickr") == null ? "" : (String) record.get("flickr");
				String tumblr = (String) record.get("tumblr") == null ? "" : (String) record.get("tumblr");
				String tumblrname = (String) record.get("tumblrname") == null ? "" : (String) record.get("tumblrname");
				String tencent = (String) record.get("tencent") == null ? "" : (String) record.get("tencent");

				dos.writeInt(id);
				dos.writeInt(page);
				dos.writeUTF(userid);
				dos.writeUTF(name);
				dos.writeUTF(icon);
				dos.writeUTF(img1);
				dos.writeUTF(time);
				dos.writeUTF(local);
				dos.writeUTF(des);
				dos.writeUTF(count);
				dos.writeUTF(weibo);
				dos.writeUTF(facebook);
				dos.writeUTF(twitter);
				dos.writeUTF(flickr);
				dos.writeUTF(tumblr);
				dos.writeUTF(tumblrname);
				dos.writeUTF(tencent);

				// Same count-driven blocks as in doRead; with a count of 2 the third comment
				// triple is never looked up.
				if (Integer.parseInt(count) > 0) {
					String c1Uname = (String) record.get("comment_name1");
					String c1Ccontent = (String) record.get("comment_content1");
					String c1userid = (String) record.get("comment_content1_userid");
					dos.writeUTF(c1Uname);
					dos.writeUTF(c1Ccontent);
					dos.writeUTF(c1userid);
				}

				if (Integer.parseInt(count) > 1) {
					String c2Uname = (String) record.get("comment_name2");
					String c2Ccontent = (String) record.get("comment_content2");
					String c2userid = (String) record.get("comment_content2_userid");
					dos.writeUTF(c2Uname);
					dos.writeUTF(c2Ccontent);
					dos.writeUTF(c2userid);
				}

				if (Integer.parseInt(count) > 2) {

					String c3Uname = (String) record.get("comment_name3");
					String c3Ccontent = (String) record.get("comment_content3");
					String c3userid = (String) record.get("comment_content3_userid");

					dos.writeUTF(c3Uname);
					dos.writeUTF(c3Ccontent);
					dos.writeUTF(c3userid);
				}

				String likecount = (String) record.get("like_count");

				boolean hasliked = (Boolean) record.get("liked");

				dos.writeUTF(likecount);
				dos.writeBoolean(hasliked);

				if (Integer.parseInt(likecount) < 3) {

					if (Integer.parseInt(likecount) > 0) {
						String liker1_id = (String) record.get("liker1_id");
						String liker1 = (String) record.get("liker1");
						dos.writeUTF(liker1_id);
						dos.writeUTF(liker1);
					}
					if (Integer.parseInt(likecount) > 1) {
						String liker2_id = (String) record.get("liker2_id");
						String liker2 = (String) record.get("liker2");
						dos.writeUTF(liker2_id);
						dos.writeUTF(liker2);
					}
				}

				// String.valueOf accepts a string or a number, so "12.5" and 12.5 both give 12.5,
				// and an empty string writes 0.0.
				String longitude = String.valueOf(record.get("longitude"));
				String latitude = String.valueOf(record.get("latitude"));
				
				double longitude_double = 0.0D;
				if(longitude.length() != 0)
					longitude_double = Double.parseDouble(longitude);
				double latitude_double = 0.0D;
				if(latitude.length() != 0)
					latitude_double = Double.parseDouble(latitude);
				dos.writeDouble(longitude_double);
				dos.writeDouble(latitude_double);

				boolean hasLogin = (Boolean) record.get("nologin");
				dos.writeBoolean(hasLogin);

				boolean single = (Boolean) record.get("single");
				dos.writeBoolean(single);
			}
			// Closing the DataOutputStream flushes it into bos, and ByteArrayOutputStream still
			// returns its bytes after close.
			dos.close();
			bos.close();
			// Opening the stream truncates any existing file, and the whole buffer is written in
			// one call.
			FileOutputStream fout = new FileOutputStream(file);
			try {
				fout.write(bos.toByteArray());
			} finally {
				fout.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
