/*
 * Static helpers shared across the app: MD5 and display-width string measures, conversions between
 * files, bitmaps and ISO-8859-1 strings, network-type detection, cache-folder setup, server JSON
 * parsing, and launching the avatar picker and crop screen. getSessionID reads, and parseJSON
 * writes, the app's private preferences file. setFilterName and setMergeName write their results
 * into static fields of UploadPicture instead of returning them. The file and bitmap helpers form
 * a round trip: each byte becomes one char through ISO-8859-1, and stringToBitmap turns such a
 * string back into the same bytes for decoding.
 */
package com.go.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.go.connections.UploadPicture;
import com.go.GOPhoto.R;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class GoPhotoUtil{
	
	public static final String SEPERATOR = "|||";
	public static final int ICONPIC = 0x1;//图标
	public static final int NORMALPIC= 0x00;//常规图
	public static final int HOTPIC= 0x2;//热门
	public static final int CLIENT_LOGGED = 0x000065;//客户端已登录
	public static final int SESSION_EXPIRED = 0x000066;//会话超时
	public static final int NORMAL_BUSINESS_PROCESSES  = 0x000064;//正常业务处理
	public static final int SERVER_EXCEPTIONS  = 0x0000c9; //服务端异常
	public static final int SOCKETTIMEOUT = -0x0004;        //SocketTimeout  
	public static final int NULL_OF_ENTITY = -0x0003;	    //Null of entity  
	public static final int FAIL_REPONSER = -0x0002;       //返回状态出错        
	public static final int NOHTTPRESPONSE = -0x0005;      //NoHttpResponse
	public static final int FAILED_TO_GET_DATA = -0x0006;  //没拿到后台数据
	public static final int NO_WRAPPED_CONNECTION = -0x0007;//没有连接
	/**
	 * Semicolon-separated pool of host:port entries; ip starts null and nothing here assigns it.
	 */
	public static String ips="media.example:80;203.0.113.25:80;203.0.113.30:80";//ip地址池
	public static String ip=null;
	/**
	 * Values returned by getNetworkType; -1 means no usable connection.
	 */
	public static final int CONNENCTION_CMNET = 0x0;//联网方式-net
	public static final int CONNENCTION_CMWAP = 0x1;//联网方式-wap
	public static final int CONNENCTION_NO_NET = -0x1;//未联网
	public static final int CONNENCTION_WIFI = 0x2;//联网方式-wifi
	public static final String GOPhotoID = "1032";
	
	public static String[] assetsIds = { "3652", "3653", "3654", "3655", "3656", "3658",
		"3660", "3667", "3669", "3671", "3673", "3676", "3677",
		"3678", "3681", "3682", "3689", "3690" };
	
	
	
	//MD5加密
	public static String pswToMD5(String string){
		
		// Hashes the default-charset bytes of the input and returns 32 uppercase hex digits; any
		// exception, including one from a null input, yields null instead.
		try {
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest
					.getInstance("MD5");
			digest.update(string.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuffer hexString = new StringBuffer("");
			for (int i = 0; i < messageDigest.length; i++) {
				int tmp = messageDigest[i];
				// Bytes are signed, so -1 becomes 0x100 - 1 = 255 and prints as ff; values below
				// 0x10 get a leading zero so each byte is exactly two digits, e.g. 0x0a gives 0a.
				if (tmp < 0)
					tmp = 0x100 + tmp;
				if (tmp < 0x10)
					hexString.append("0");
				hexString.append(Integer.toHexString(tmp));
			}
			return hexString.toString().toUpperCase();

		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Returns only the lowercase language code of the default locale, such as en or zh, without
	 * the country.
	 */
	public static String getLocalLanguage(){
		Locale mLocale = null;
		mLocale = Locale.getDefault();
		return mLocale.getLanguage();
	}
	
	/**
	 * Reads the whole file into a String, mapping each byte to one char through ISO-8859-1 so
	 * stringToBitmap can recover the exact bytes; a null file gives null, and a read failure is
	 * logged and also gives null.
	 */
	public static String filetoString(File bmpFile){
		if(bmpFile != null){
			String iconStr = null;
			FileInputStream in = null;
			try {
				in = new FileInputStream(bmpFile);
				// 得到文件大小 
				int length = (int) in.available();
				// 创建 匹配大小的 字符数组，并读入 文本 
				DataInputStream dis = new DataInputStream(in);
				// The buffer is sized from available() at open time, and readFully either fills it
				// exactly or throws.
				byte[] data = new byte[length];
				dis.readFully(data);
				iconStr = new String(data, "iso-8859-1");
				dis.close();
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return iconStr;
		}else{
			return null;
		}
	}
	
	
	/**
	 * Reverses filetoString and bitmapToString: ISO-8859-1 turns each char back into its original
	 * byte, then the bytes are decoded with ARGB_8888; a null string throws NullPointerException,
	 * and undecodable bytes make decodeByteArray return null.
	 */
	public static Bitmap stringToBitmap(String iconStr){
		byte[] img = iconStr.getBytes(Charset.forName("ISO-8859-1")); 
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		return BitmapFactory.decodeByteArray(img, 0, img.length,opts);
	}
	
	/**
	 * Counts display width: a char whose default-charset encoding is one byte counts 1 and a
	 * multibyte one counts 2, so ab中 gives 1 + 1 + 2 = 4 on a UTF-8 platform.
	 */
	public static int getStringLen(String str){ 
		int valueLength = 0; 
		// 获取字段值的长度，每个多字节字符长度为2，否则为1 
		char [] array = str.toCharArray(); 
		for (int i=0; i < array.length; i++) { 
			String temp = String.valueOf(array[i]); 
			// 获取一个字符 
			if(temp.getBytes().length == 1){
				valueLength += 1; 
			}
			if(temp.getBytes().length >1){
				valueLength += 2; 
			}
		} 
		return valueLength; 
	}
	
	//获取当前联网方式
	public static int getNetworkType(Context context){
		
		// Maps the active network to a CONNENCTION_ constant: a connecting network already counts
		// as connected, Wi-Fi is returned directly, mobile splits on whether a proxy host is set,
		// and any other type or no active network gives CONNENCTION_NO_NET.
		ConnectivityManager cm;
		cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info;
		info = cm.getActiveNetworkInfo();
		int connenctionType;
		if(null != info && (info.getState() == NetworkInfo.State.CONNECTING 
				|| info.getState() == NetworkInfo.State.CONNECTED)) {
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				connenctionType = CONNENCTION_WIFI;
			} else if (info.getType() == ConnectivityManager.TYPE_MOBILE){
				// The host is looked up first from the global default and then from the context; a
				// proxy from either means WAP, and no proxy from both means NET.
				String host = Proxy.getDefaultHost();
				if(host == null) {
					host = Proxy.getHost(context);
				}
				if (host == null) {
						connenctionType = CONNENCTION_CMNET;
				} else {
						connenctionType = CONNENCTION_CMWAP;
				}
			}else{
				connenctionType = CONNENCTION_NO_NET;
			}
		}else{
			connenctionType = CONNENCTION_NO_NET;
		}
		return connenctionType;
	}
	
	/**
	 * Returns an empty string when no session id has been stored.
	 */
	public static String getSessionID(Context context){
		return context.getSharedPreferences("com.go.photo.gophoto_preferences", Context.MODE_PRIVATE).getString("sessionID", "");
	}
	
	/**
	 * Compresses to JPEG at quality 100 and maps the bytes to a String through ISO-8859-1, one
	 * char per byte, so stringToBitmap can decode it again; a null bitmap or a failure gives null.
	 */
	public static String bitmapToString(Bitmap bm, int maxnum){
		String iconStr = null;
		if(bm != null){
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			try {
				bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				byte[] bytes = baos.toByteArray();
				iconStr = new String(bytes,"iso-8859-1");
				baos.flush();
				baos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return iconStr;
	}
	
	/**
	 * Uses GOPhoto/cache on external storage when it is mounted, otherwise GOPhoto under the app's
	 * internal cache, and creates it along with its avatar and hot subfolders; mkdirs results are
	 * not checked, and the returned path has no trailing slash.
	 */
	public static String getCacheDir(Context context){
		String appFilePath = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			appFilePath = Environment.getExternalStorageDirectory().getPath()+"/GOPhoto/cache";
		} else {
			appFilePath = context.getCacheDir().getPath()+"/GOPhoto";
		}
		File appFileDir = new File(appFilePath);
		if (!appFileDir.exists()) {
			appFileDir.mkdirs();
		}
		
		File appFileAvavarDir = new File(appFilePath + "/avatar");
		if (!appFileAvavarDir.exists()) {
			appFileAvavarDir.mkdirs();
		}
		
		File appFileHotDir = new File(appFilePath + "/hot");
		if (!appFileHotDir.exists()) {
			appFileHotDir.mkdirs();
		}
		
		return appFilePath;
	}
	
	/**
	 * Reads exactly length bytes as JSON, stores ggInfo's ID under ggid when ggInfo is present and
	 * not the text null, and returns the msg field, or null if it is absent or anything fails.
	 */
	public static String parseJSON(Context context, InputStream in, long length) {
		if(in !=null){
			String msg = null;
			try {
				DataInputStream dis = new DataInputStream(in);
				// Going through string parsing throws NumberFormatException for lengths beyond int
				// range; the catch below logs it and msg stays null.
				int lenth=Integer.parseInt(""+length);
				byte[] data = new byte[lenth];
				dis.readFully(data);
				// Decoded with the platform default charset.
				String josn=new String(data);
				Log.d("Test", "parseJSON josn = "+ josn); 
				JSONObject myJsonObject = new JSONObject(josn);
				if(myJsonObject.has("ggInfo")){
					String ggInfo = myJsonObject.getString("ggInfo");
					// getString returns a JSON null as the text null, so this check skips it
					// before it is parsed as an object.
					if(!ggInfo.equals("null")){
						JSONObject ggInfoObject = new JSONObject(ggInfo);
						String ggid = ggInfoObject.getString("ID");
						
						SharedPreferences mySharedPreferences = context.getSharedPreferences("com.go.photo.gophoto_preferences", Context.MODE_PRIVATE); 
						SharedPreferences.Editor editor = mySharedPreferences.edit();
						editor.putString("ggid", ggid);
						// commit writes synchronously, so ggid is saved before the method goes on.
						editor.commit();
					}
				}
				if(myJsonObject.has("msg")){
					msg = myJsonObject.getString("msg");
				}
				in.close();
			} catch (Exception e) {
				Log.e("Test", "parseJSON failed", e);
			} finally {
				// The finally closes the stream on every path, including after a parse failure;
				// errors from this close are ignored.
				try {
					in.close();
				} catch (Exception e) {
				}
			}
			return msg;
		}
		return null;
	}

	/**
	 * True only when both lists hold the same Integer values with the same counts, in any order:
	 * sorted copies are compared index by index, so [3,1,2] and [2,3,1] match while [1,1,2] and
	 * [1,2,2] differ at index 1. A null local list or a size mismatch gives false.
	 */
	public static boolean completeImgUids(List msgImgUidsLocal, List uids) {
		boolean isContain = true;
		if(msgImgUidsLocal == null){
			isContain = false;
		}
		if(msgImgUidsLocal != null){
			int size = msgImgUidsLocal.size();
			if(size == uids.size()){
				// Sorting copies leaves the caller's lists in their original order.
				List localList = new ArrayList();
				List serverList = new ArrayList();
				localList.addAll(msgImgUidsLocal);
				serverList.addAll(uids);
				Collections.sort(localList);
				Collections.sort(serverList);
				for(int i = 0; i < size; i++){
					if(((Integer)localList.get(i)).intValue() != ((Integer)serverList.get(i)).intValue()){
						isContain = false;
						break;
					}
				}
				localList.clear();
				serverList.clear();
			}else{
				isContain = false;
			}
		}
		return isContain;
	}
	
	/**
	 * Splits on semicolons into String elements; String.split drops trailing empty pieces, so 1;2;
	 * gives two elements.
	 */
	public static List stringToList(String uidsString) {
		List list = new ArrayList();
    	
    	String[] data = uidsString.split(";");
    	
    	for(int i = 0; i<data.length; i++){
    		list.add(data[i]);
    	}
		return list;
	}

	/**
	 * Stores the display name for a filter id in UploadPicture.filterName; ids come in the groups
	 * 11-19, 21-29, 31-39, 110-119, 210-212 and 310-314, e.g. 112 gives X-Pro, and any other id
	 * stores an empty string.
	 */
	public static void setFilterName(int filterId) {
		String filterName = "";
		switch(filterId){
		//0
		case 11:
			filterName = "LOMO-fi";
			break;
		case 12:
			filterName = "LOMO-ex";
			break;
		case 13:
			filterName = "胶片";
			break;
		case 14:
			filterName = "复古";
			break;
		case 15:
			filterName = "印象";
			break;
		case 16:
			filterName = "HDR";
			break;
		case 17:
			filterName = "1977";
			break;
		case 18:
			filterName = "古铜色";
			break;
		case 19:
			filterName = "爵士";
			break;
		//1
		case 21:
			filterName = "亮红";
			break;
		case 22:
			filterName = "平安夜";
			break;
		case 23:
			filterName = "飞雪";
			break;
		case 24:
			filterName = "夜景";
			break;
		case 25:
			filterName = "七彩光晕";
			break;
		case 26:
			filterName = "星芒";
			break;
		case 27:
			filterName = "光晕";
			break;
		case 28:
			filterName = "银河";
			break;
		case 29:
			filterName = "雪夜";
			break;
		//2
		case 31:
			filterName = "马赛克";
			break;
		case 32:
			filterName = "噪点化";
			break;
		case 33:
			filterName = "鱼眼";
			break;
		case 34:
			filterName = "螺旋";
			break;
		case 35:
			filterName = "压缩";
			break;
		case 36:
			filterName = "水波";
			break;
		case 37:
			filterName = "高斯模糊";
			break;
		case 38:
			filterName = "雾色";
			break;
		case 39:
			filterName = "加深";
			break;
		//3
		case 110:
			filterName = "先行者";
			break;
		case 111:
			filterName = "哥特";
			break;
		case 112:
			filterName = "X-Pro";
			break;
		case 113:
			filterName = "优雅";
			break;
		case 114:
			filterName = "柔光";
			break;
		case 115:
			filterName = "阿宝色";
			break;
		case 116:
			filterName = "黑白";
			break;
		case 117:
			filterName = "烤面包";
			break;
		case 118:
			filterName = "地窖";
			break;
		case 119:
			filterName = "流行";
			break;
		//4
		case 210:
			filterName = "爱心";
			break;
		case 211:
			filterName = "五角星";
			break;
		case 212:
			filterName = "七色花";
			break;
		//5
		case 310:
			filterName = "反相";
			break;
		case 311:
			filterName = "平滑";
			break;
		case 312:
			filterName = "球面";
			break;
		case 313:
			filterName = "油画";
			break;
		case 314:
			filterName = "水滴";
			break;
		default:
			break;
		}
		UploadPicture.filterName = filterName;
	}
	
	/**
	 * Stores frame01 through frame06 for ids 0 to 5; any other id leaves UploadPicture.mergeName
	 * unchanged, unlike setFilterName, which resets its field.
	 */
	public static void setMergeName(int frameId) {
		switch (frameId) {
		case 0:
			UploadPicture.mergeName = "frame01";
			break;
		case 1:
			UploadPicture.mergeName = "frame02";
			break;
		case 2:
			UploadPicture.mergeName = "frame03";
			break;
		case 3:
			UploadPicture.mergeName = "frame04";
			break;
		case 4:
			UploadPicture.mergeName = "frame05";
			break;
		case 5:
			UploadPicture.mergeName = "frame06";
			break;
		}
	}
	
	/**
	 * The dialog lists the select_dialog_items array, and a tap goes to an ImagePickListener built
	 * with the given folder and activity.
	 */
	public static void chooseAvatar(Activity activity, File parentFile){
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
		.setTitle(R.string.select_image)
		.setItems(
						R.array.select_dialog_items,
						new ImagePickListener(parentFile, activity));
		builder.show();
	}
	
	/**
	 * Starts a new CacheCleanThread on every call and returns at once without waiting for it.
	 */
	public static void clearCache(String targetDir, int maxCount){
		new CacheCleanThread(targetDir, maxCount).start();
	}
	
	/**
	 * Asks the system crop screen for a square 85x85 crop returned as bitmap data in the result
	 * intent; the caller's onActivityResult must handle request code 3.
	 */
	public static void startPhotoZoom(Activity activity, Uri uri) { 
		Intent intent = new Intent("com.android.camera.action.CROP"); 
		intent.setDataAndType(uri, "image/*"); 
		// crop为true是设置在开启的intent中设置显示的view可以剪裁 
		intent.putExtra("crop", "true"); 
		// aspectX,aspectY是宽高的比例，这里设置正方形 
		intent.putExtra("aspectX", 1); 
		intent.putExtra("aspectY", 1); 
		// outputX,outputY是剪裁图片的宽高 
		intent.putExtra("outputX", 85); 
		intent.putExtra("outputY", 85); 
		intent.putExtra("return-data", true); 
		intent.putExtra("noFaceDetection", true);
		activity.startActivityForResult(intent, 3);
	}
	
	/**
	 * Each constant carries a fixed numeric string in nativeStr, 0 to 4 in declaration order.
	 */
	public enum ThirdPartyType{
		
		GOP ("0"),
		F ("1"),
		TW ("2"),
		WB ("3"),
		TC ("4");
		
		public final String nativeStr;
		
		private ThirdPartyType(String nativeStr) {
			this.nativeStr = nativeStr;
		}
	}
}
