/*
 * Turns a numeric filter code into the path of a PNG holding the processed photo, keeping one
 * cached file per code under the external-storage filter directory. The string-keyed filter method
 * returns an existing cache file at once. Otherwise it copies base's pixels into an ARGB int
 * array, switches on the code to native JNI styles, Filter5x5 kernels or stylization classes, and
 * writes the result twice: to a shared temp file and to the cache file. Many JNI styles also take
 * an overlay array from parseEffectPiont, whose rotation is steered by two flags that must be set
 * just before each such call.
 */
package com.go.photo.base;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;

import com.go.image.JNI;
import com.go.photo.filter5x5.Filter5x5Blur;
import com.go.photo.filter5x5.Filter5x5ContrastLess;
import com.go.photo.filter5x5.Filter5x5ContrastMore;
import com.go.photo.filter5x5.Filter5x5Negative;
import com.go.photo.filter5x5.Filter5x5Smoothen;
import com.go.photo.stylization.FishEyes;
import com.go.photo.stylization.OilPaint;
import com.go.photo.stylization.PixellateFilter;
import com.go.photo.stylization.RainDropTest;
import com.go.photo.stylization.RandomJitterFilter;
import com.go.photo.stylization.SphereFilter;
import com.go.photo.stylization.SwirlFilter;
import com.go.photo.stylization.TimeWarpFilter;
import com.go.photo.stylization.WaterFilter;
import com.go.util.GoPhotoUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import com.go.GOPhoto.R;

public class FilterBitmapx1 extends FilterBase {
	Context context;
	
	private  String cacheDirectory =Environment.getExternalStorageDirectory()+"/GOPhoto/filter";
	private boolean reverseRotation=false;
	/**
	 * Both flags are consumed by parseEffectPiont and cleared on every call.
	 */
	private boolean rotationPending=false;
    /**
     * Keeps the context, which parseEffectPiont uses to load overlay drawables and filter uses to
     * open assets.
     */
    public FilterBitmapx1(Context ctx){
    	context = ctx;
    	
    }
    /**
     * Loads a drawable resource and returns its pixels stretched to exactly w by h, so the array
     * lines up index for index with the photo's pixel array. Example: for an 800x600 base with
     * rotationPending set, w > h, so the overlay is turned 90 degrees (-90 when reverseRotation is
     * also set) before scaling. For 600x800 no rotation happens, but both flags are still reset.
     */
    private int[] parseEffectPiont(int[] piont,int epntID,int w,int h)
    {
    	Bitmap tmpBmpEffect = ((BitmapDrawable) context.getResources().getDrawable(epntID)).getBitmap();	
		if (w>h && rotationPending){
			Matrix matrix = new Matrix();
			int rotation = 90;
			if(reverseRotation){
				rotation = -90;
				reverseRotation = false;
			}
			matrix.postRotate(rotation);
			tmpBmpEffect = Bitmap.createBitmap(tmpBmpEffect, 0, 0, tmpBmpEffect.getWidth(), tmpBmpEffect.getHeight(), matrix, true);
			rotationPending = false;
		}
		rotationPending = false;
		reverseRotation = false;
		
		// Scaling ignores aspect ratio; the overlay is stretched to fill w by h.
		Bitmap bitmapEffectScaled = Bitmap.createScaledBitmap(tmpBmpEffect, w,h, true);
		int[] effectPiont=new int[w*h];
		// Stride w reads rows back to back, matching the row-major layout filter uses for rgba.
		bitmapEffectScaled.getPixels(effectPiont, 0, bitmapEffectScaled.getWidth(), 0, 0, w, h);
		bitmapEffectScaled.recycle();
		return effectPiont;
    }
   /**
    * Always returns null; all of this class's processing is in the String overload.
    */
   @Override
	public int[] filter(Bitmap base, int[] rgba) {
	   return null;
    }
    @Override
    public String filter(Bitmap base,String filterId) {
    	// filterId must be a decimal integer string; parseInt throws NumberFormatException before any
    	// file work otherwise.
    	GoPhotoUtil.setFilterName(Integer.parseInt(filterId));
    	// Codes 10, 20 and 30 skip processing and caching and hand back the temp path; the filter
    	// name has already been recorded above.
    	if("10".equals(filterId)|| "20".equals(filterId) || "30".equals(filterId)){
    		return Environment.getExternalStorageDirectory()+"/GOPhoto/tmp";
    	}
    	File cacheDir = new File(cacheDirectory);
    	
    	// Creates the directory tree on first use so the cache file below has a parent to be
    	// written into.
    	if(!cacheDir.exists()){
    		cacheDir.mkdirs();
    	}
    	// The cache name depends only on filterId, so once the file exists it is returned for any
    	// later base without reprocessing.
    	File file = new File(cacheDirectory,"filter_" + filterId);
    	if(file.exists()){
    		return file.getPath();
    	}
    	
        Bitmap bitmap=null;
        
        int w=0,h=0,size=0;
        
        w=base.getWidth();
        h=base.getHeight();
        size=w*h;
        if(base == null){
        	return null;
        }
        // Row-major ARGB copy of the photo, w*h entries. Unless a case sets effectResId to -1, the
        // output bitmap is rebuilt from this same array, so the in-place styles must leave their
        // result here.
        int[] rgba=new int[size];
		  base.getPixels(rgba, 0, w, 0, 0, w, h);
		  
        AssetManager am = context.getAssets();
        int filterCode=Integer.parseInt(filterId);
        // -1 marks filters that produce their own bitmap instead of filling rgba
        int effectResId=0;
        int []effectPiont = null;
        
        int []bgPiont = null;
        byte[] Gopbuffer=null;
        InputStream openfd=null;
        
        // A code with no case falls to default, leaving rgba untouched, so the output is a PNG of
        // the unmodified pixels.
        switch(filterCode){
       case 110:{ 
    	  
          JNI.StyleOfEarlybird(rgba, w, h);
         }
       break;
       case 111: {
    	  
          JNI.StyleOfGothic(rgba, w, h);
         }
       break;
       case 112: 
    	   
       {
    	   effectResId=R.drawable.gophoto_frame_fzs;
    	   effectPiont=parseEffectPiont(rgba,effectResId,w,h);
          JNI.StyleOfXPro(rgba, effectPiont, w, h);
       }
       break;
       case 113: {
    	  
          JNI.StyleOfBrannan(rgba, w, h);
         }
       break;
       case 114:
       {
    	   
          JNI.StyleOfSoft(rgba, w, h);
       }
       break;
       case 115: {
    	  
         JNI.StyleOfAiBao(rgba, w, h);
        }
      break;   
       case 116: {
    	   
          JNI.StyleOfInkwell(rgba, w, h);
         }
       break;
       case 117:
       {
    	   try {
				// The buffer is sized by available() and filled by a single read; both Toaster
				// passes receive it together with its length.
				openfd = am.open("gophotoeffect1.go");
	    	    int fileSize = openfd.available();
				Gopbuffer= new byte[fileSize];
				
				openfd.read(Gopbuffer);
				openfd.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
	    	   	// The flag must be set again before each overlay, because parseEffectPiont clears
	    	   	// it on every call.
	    	   	rotationPending = true;
	    	   	effectPiont=parseEffectPiont(rgba,R.drawable.gophoto_frame_lomo5_1,w,h);
	    	   	// The second pass gets the array already changed by the first, so the order of the
	    	   	// two passes matters.
	    	   	JNI.StyleOfToaster1(rgba, effectPiont, w, h,Gopbuffer,Gopbuffer.length);
	    	   	System.gc();
	    	   	
	    	   	rotationPending = true;
	    	   	effectPiont=parseEffectPiont(rgba,R.drawable.gophoto_frame_lomo5_2,w,h);
	    	   	JNI.StyleOfToaster2(rgba, effectPiont, w, h,Gopbuffer,Gopbuffer.length);
       }
       break;
       case 118:
       {
    	   rotationPending = true;
    	   effectPiont=parseEffectPiont(rgba,R.drawable.blowout2,w,h);
    	   JNI.StyleOfHefe1(rgba, effectPiont, w, h);
    	   System.gc();
    	   
    	   rotationPending = true;
    	   effectPiont=parseEffectPiont(rgba,R.drawable.vignette640,w,h);
    	   JNI.StyleOfHefe2(rgba, effectPiont, w, h);
       }
       break;
       case 119:
       {
    	   // None of the three passes sets rotationPending, so these overlays are never rotated,
    	   // even for landscape photos. Each pass works on the output of the one before.
    	   effectResId=R.drawable.vignette640;
    	   effectPiont=parseEffectPiont(rgba,effectResId,w,h);
    	   JNI.StyleOfPoprocket(rgba, effectPiont, w, h);
    	   System.gc();
    	   effectPiont=parseEffectPiont(rgba,R.drawable.blowout2,w,h);
    	   JNI.StyleOfPoprocket(rgba, effectPiont, w, h);
    	   System.gc();
    	   effectResId=R.drawable.gophoto_frame_fhjr3;
    	   effectPiont=parseEffectPiont(rgba,effectResId,w,h);
    	   	   
    	   JNI.StyleOfPoprocket(rgba, effectPiont, w, h);
       }
       break; 
       case 210:
       {
    	   rotationPending = true;
    	   effectResId=R.drawable.gophoto_frame_3;
    	   effectPiont=parseEffectPiont(rgba,effectResId,w,h);
    	   	
    	   // The frame codes (210, 211, 212, 27, 28, 29) differ only in the drawable; all call
    	   // PictureFrame with the same final argument of 1.
    	   JNI.PictureFrame(rgba, effectPiont, w, h,1);
       }
       break;
       case 211:
       {    	   
    	   rotationPending = true;
    	   effectResId=R.drawable.gophoto_frame_4;
    	   effectPiont=parseEffectPiont(rgba,effectResId,w,h);
    	   JNI.PictureFrame(rgba, effectPiont, w, h,1);
       }
       break;
        case 212:
       {
    	   rotationPending = true;
    	   effectResId=R.drawable.gophoto_frame_5;
    	   effectPiont=parseEffectPiont(rgba,R.drawable.gophoto_frame_5,w,h);
    	   JNI.PictureFrame(rgba, effectPiont, w, h,1);
       }
       break;
       case 11:
       {
    	       rotationPending = true;
    	       effectPiont=parseEffectPiont(rgba,R.drawable.gophoto_frame_lomo4,w,h);
    		   JNI.StyleOfLomoFi1(rgba, effectPiont, w,h);
    		   System.gc();
    	         	
    		   rotationPending = true;
        	   effectPiont=parseEffectPiont(rgba,R.drawable.gophoto_frame_lomo1_2,w,h);
    		   JNI.StyleOfLomoFi2(rgba, effectPiont, w, h);	
       }
       break;
       case 12:
       {
    	    	rotationPending = true;
    	        effectPiont=parseEffectPiont(rgba,R.drawable.gophoto_frame_lomo3,w,h);
    		   JNI.StyleOfLomoEx1(rgba, effectPiont, w, h);
    		   System.gc();
    	         	
    		   rotationPending = true;
    	       effectPiont=parseEffectPiont(rgba,R.drawable.gophoto_frame_lomo1_2,w,h);
    		  
    		   JNI.StyleOfLomoEx2(rgba, effectPiont, w, h);
       }
       break;
       case 13:
       {
          JNI.StyleOfFilm(rgba, w, h);
         }
       break;
     

       case 14:
       {
          JNI.StyleOfRetro(rgba, w, h);
         }
       break;
       case 15:
       {
          JNI.StyleOfImpression(rgba, w, h);
         }
       break;
       case 16:
       {
           JNI.StyleOfHDR(rgba, w, h);
       }
       break;
 
       case 17:
       {
    	   effectResId=R.drawable.gophoto_frame_lzp_b;
    	   effectPiont=parseEffectPiont(rgba,effectResId,w,h);
    	   JNI.StyleOfLordKelvin(rgba, effectPiont, w, h);
       }
       break;
       case 18:
       {
          JNI.StyleOfCinnamon(rgba, w, h);
       }
       break;
      
       case 19:
       {
    	   try {
				openfd = am.open("gophotoeffect2.go");
	    	    int fileSize = openfd.available();
				Gopbuffer= new byte[fileSize];
				
				openfd.read(Gopbuffer);
				openfd.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
    		   rotationPending = true;
    	   
    	       effectPiont=parseEffectPiont(rgba,R.drawable.gophoto_frame_laozhaop2_wenli1,w,h);
    		   JNI.StyleOfLordKelvin1(rgba, effectPiont, w, h,Gopbuffer,Gopbuffer.length);
    		   System.gc();
    	         	
    	       rotationPending = true;
    	       effectPiont=parseEffectPiont(rgba,R.drawable.gophoto_frame_laozhaop2_wenli2,w,h);
    		   JNI.StyleOfLordKelvin2(rgba, effectPiont, w, h,Gopbuffer,Gopbuffer.length);
       }
       break;
       case 21:
       {
    	    effectPiont=parseEffectPiont(rgba,R.drawable.gophoto_frame_lianghong_001,w,h);
        	JNI.StyleOfBrightRed(rgba, effectPiont, w, h);
       }
       break;
       
       case 22:
       {
    	   rotationPending = true;
    	   // Only this case sets reverseRotation, so its overlay turns by -90 degrees instead of
    	   // 90 on landscape photos.
    	   reverseRotation = true;
    	   effectPiont=parseEffectPiont(rgba,R.drawable.gophoto_frame_festival_1b,w,h);
    		
          JNI.StyleOfChristmas(rgba, effectPiont, w, h);
       }
       break;
       case 23:
       {
    	   rotationPending = true;
    	   effectPiont=parseEffectPiont(rgba,R.drawable.gophoto_frame_2,w,h);
    		
          JNI.StyleOfSnow(rgba, effectPiont, w, h);
         }
       break;
       case 24:
       {
    	   rotationPending = true;
    	   effectPiont=parseEffectPiont(rgba,R.drawable.gophoto_frame_yj,w,h);
    		
          JNI.StyleOfNight(rgba, effectPiont, w, h);
         }
       break;
       case 25:
       {
    	   rotationPending = true;
    	   // bgPiont is filled by the same helper as effectPiont; only the variable name differs.
    	   bgPiont=parseEffectPiont(rgba,R.drawable.gophoto_frame_qcgy,w,h);
    		
          JNI.StyleOfColorfulHalo(rgba, bgPiont, w, h);
       }
       break;
       case 26:
       {
    	   rotationPending = true;
    	   bgPiont=parseEffectPiont(rgba,R.drawable.gophoto_frame_star,w,h);
    		
          JNI.StyleOfAstral(rgba, bgPiont, w, h);
       }
       break;
       
       case 27:
       {
    	   rotationPending = true;
    	   effectPiont=parseEffectPiont(rgba,R.drawable.gophoto_frame_0,w,h);
    		
          JNI.PictureFrame(rgba, effectPiont, w, h,1);
       }
       break;
       case 28:{
          
    	   rotationPending = true;
    	   bgPiont=parseEffectPiont(rgba,R.drawable.gophoto_frame_1,w,h);
    		
          JNI.PictureFrame(rgba, bgPiont, w, h,1);
       }
       break;
       case 29:
       {
    	   rotationPending = true;
    	   bgPiont=parseEffectPiont(rgba,R.drawable.gophoto_frame_2,w,h);
    		
          JNI.PictureFrame(rgba, bgPiont, w, h,1);
       }
       break;
             case 31:
            	 PixellateFilter pixellate = new PixellateFilter();
            	 // The pixel buffer is dropped before the stylization filter builds its own bitmap
            	 // from base. effectResId -1 then skips the rebuild from rgba.
            	 rgba=null;
                 bitmap = pixellate.Filter(base);
                 effectResId=-1;
            	 break;
             case 32:
                 RandomJitterFilter randomJitter = new RandomJitterFilter();
                 rgba=null;
                 bitmap = randomJitter.Filter(base);
                 effectResId=-1;
            	 break;
                 case 33:
                	 SphereFilter sphere = new SphereFilter();
                	 rgba=null;
                     bitmap = sphere.Filter(base);
                     effectResId=-1;
                	 break;
                 case 34:
                	 SwirlFilter swirl = new SwirlFilter();
                	 rgba=null;
                     bitmap = swirl.Filter(base);
                     effectResId=-1;
                	 break;
                 case 35:
                	 TimeWarpFilter timeWarp = new TimeWarpFilter();
                	 rgba=null;
                     bitmap = timeWarp.Filter(base);
                     effectResId=-1;
                	 break;
                 case 36:
                	 WaterFilter water = new WaterFilter();
                	 rgba=null;
                     bitmap = water.Filter(base);
                     effectResId=-1;
                	 break;

       case 37: 
       {
    	   // Filter5x5 kernels get base and rgba directly. Their return value is not used, and
    	   // effectResId stays 0, so the bitmap is still rebuilt from rgba afterwards.
    	   Filter5x5 filter5x5 = new Filter5x5Blur();
		   long endTime;
		   long beginTime;
		   beginTime = System.currentTimeMillis();
		    filter5x5.filter(base, rgba);
		    endTime = System.currentTimeMillis();
		    // endTime ends up holding the elapsed milliseconds of the blur pass.
		    endTime = endTime - beginTime;
       }
       break;
       case 310: 
       {
           Filter5x5 filter5x5 = new Filter5x5Negative();
           filter5x5.filter(base, rgba);
       }
       break;
       case 38: 
       {
    	   Filter5x5 filter5x5 = new Filter5x5ContrastLess();
           filter5x5.filter(base, rgba);
       }
       break;
       case 39: 
       {
           Filter5x5 filter5x5 = new Filter5x5ContrastMore();
           filter5x5.filter(base, rgba);
       }
       break;
       case 311: 
       {
           Filter5x5 filter5x5 = new Filter5x5Smoothen();
           filter5x5.filter(base, rgba);
       }
       break;
       case 312:
    	   rgba=null;
           bitmap = new FishEyes(base).Filter();
           effectResId=-1;
    	   break;
       case 313:
    	   rgba=null;
           bitmap = new OilPaint(base).Filter();
           effectResId=-1;
    	   break;
           
       case 314:
    	   rgba=null;
           bitmap = new RainDropTest(base).Filter();
           effectResId=-1;
    	   break;
       default: 
       {
          
       }
       }
       
       System.gc();
       
       // effectResId doubles as a flag. A real resource id such as the one set for code 112 is not
       // -1, so those cases still rebuild from rgba, while the stylization cases keep the bitmap
       // they returned.
       if (effectResId != -1){
    	   bitmap=Bitmap.createBitmap( rgba,w, h, Bitmap.Config.ARGB_8888);
       }
       
       // Failure is reported with this sentinel string instead of null, so callers must compare
       // against it rather than treat every result as a path.
       if (bitmap == null){
       		return "null of Bitmap";
       }
       
       // The pixel array reference is dropped before compressing, so that buffer and the new
       // bitmap need not both be held during the writes.
       if (rgba != null) {
       	rgba = null;
       	System.gc();
       }
       
       FileOutputStream out;
		try {
			// The temp file has a fixed name, so each call overwrites the previous edit. PNG is
			// lossless, so quality 100 has no effect.
			out = new FileOutputStream(Environment.getExternalStorageDirectory()+"/GOPhoto/tmp_edit");
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
	       	System.gc();
	       	//write to cache
	       	out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			// Deleting the cache file keeps a partly written PNG from being returned later by the
			// exists() shortcut.
			file.delete();
			return "null of Bitmap";
		}
		// Success returns the cache path, the same value later calls with this filterId get
		// straight from the exists() check.
		return file.getPath();
    }

}
