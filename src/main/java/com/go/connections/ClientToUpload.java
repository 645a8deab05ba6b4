/*
 * Singleton that fills a request parameter map with client details: rounded GPS coordinates, a
 * '#'-separated device description, the default locale language and protocol version 7.
 * getInstance replaces the static context on every call, so the one instance always uses the most
 * recent caller's context. getPublicReposer is a separate static helper that reads a photo id from
 * a binary reply.
 */
package com.go.connections;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.go.photo.location.RequestLocation;
import com.go.util.GoPhotoUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;

public class ClientToUpload {
	
	private static Context context;

	private static ClientToUpload instance;
    
    private double latitude;                  ////纬度
    private double longitude;                 ////经度
    
	public static ClientToUpload getInstance(Context context) {
		ClientToUpload.context = context;
		if (instance == null) {
			instance = new ClientToUpload();
		}
		
		return instance;
	}
	

	
	/**
	 * Reads an int, a UTF string saved to GoPhotoUtil.ip, an int, the photo id int and a final
	 * int, so the stream must be positioned at the start of the reply.
	 */
	public static int getPublicReposer(DataInputStream is) throws IOException{
		is.readInt();
		GoPhotoUtil.ip = is.readUTF();
		is.readInt();
				int photoID = is.readInt();
		is.readInt();
		return photoID;
	}
	

	/**
	 * Any exception from the location step is caught, so device info, language and version are
	 * still added; the device step catches only NameNotFoundException.
	 */
	public void setField(HashMap map){
		//客户端信息   
        try{
        	addGpsLocation(map);
        }catch(Exception e){
            e.printStackTrace();
        }
          
	        try{           
	            addDeviceInfo(map);
	        }catch(PackageManager.NameNotFoundException e){
	            e.printStackTrace();
	        }
	        addLanguage(map);
	        addProtocolVersion(map);
	}
	
	private void addLanguage(HashMap map){
        Locale locale = Locale.getDefault();
        if(map != null)
        	map.put("lang", locale.getLanguage());
	}
	
	private void addDeviceInfo(HashMap map) throws PackageManager.NameNotFoundException {
        String androidVersion = "android" + Build.VERSION.RELEASE;//操作系统　android版本号
        String phoneType = Build.MANUFACTURER + " " + Build.MODEL;//手机型号
        TelephonyManager telephonyManager = (TelephonyManager)this.context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceIMEI = telephonyManager.getDeviceId();  
        DisplayMetrics dm = new DisplayMetrics();  
        dm = this.context.getResources().getDisplayMetrics();
        // platform#os version#model#device id#226#screen size#client version
        String deviceInfo = "1#" + androidVersion + "#"+phoneType+"#"
                +deviceIMEI+"#"+"226#"+dm.widthPixels+"_"+dm.heightPixels+"#"+"01.70.00";
        // For a 1080x1920 display the size field reads 1080_1920, placed between the fixed 226
        // field and the client version.
        if(map != null)
        	map.put("vps", deviceInfo);
	}
	
    private void addProtocolVersion(HashMap map){
        if(map != null)
        	map.put("pversion", "7");
    }
	
	private void addGpsLocation(HashMap map){
        RequestLocation requestLocation = new RequestLocation(this.context);
        Location location = requestLocation.requestLocation();
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        // BigDecimal rounds half-up to 8 decimals, so 22.123456789 becomes 22.12345679; the
        // rounded values also remain in the fields.
        latitude = new BigDecimal(latitude).setScale(8, BigDecimal.ROUND_HALF_UP).doubleValue();
        longitude = new BigDecimal(longitude).setScale(8, BigDecimal.ROUND_HALF_UP).doubleValue();
        // sent as longitude_latitude
        String strGprs = longitude+"_"+latitude;
        map.put("gps", strGprs);
	}

}
