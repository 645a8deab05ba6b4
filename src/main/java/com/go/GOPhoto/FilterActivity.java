/*
 * Hosts two modes on one screen. Filter mode shows a preview with category galleries. Merge mode
 * composes several photos into a 480 by 360 canvas through a frame made of polygon borders. Mode,
 * frame id, merge slot and origin live in MainActivity's static fields and are mirrored into this
 * activity's intent, so onResume can rebuild the right layout. Images pass between screens as
 * files under the GOPhoto directory on external storage: tmp holds the current image,
 * tmp_borderid_N holds the photo for 1-based border N, and tmp_edit feeds the editor. A merge runs
 * through initMergeCanvas, setupBorders, loadBorderImages and drawMerged.
 */
package com.go.GOPhoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.go.connections.UploadPicture;
import com.go.photo.Util.CorpusSelectionDialog;
import com.go.photo.Util.MyGallery;
import com.go.photo.merge.Border;
import com.go.photo.merge.ModelsAdapter;
import com.go.util.GoPhotoUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

public class FilterActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Values carried in the from extra, in MainActivity.from and in fromMode: 1 selects the merge
	 * layout and 2 the filter layout.
	 */
	public final static int FROM_MERGE = 1;
	public final static int FROM_FILTER = 2;
	
	private final int fromNone = 0;
	private final int fromMerge = FROM_MERGE;
	private final int fromFilter = FROM_FILTER;
	/**
	 * One slot per border, index-aligned with borders, clipPaths and bordersFilled. drawMerged
	 * recycles and nulls every slot after each draw, so photos are reloaded from their files
	 * before each redraw.
	 */
	public Bitmap[] clipBitmaps;		//图形边框上所用的bitmap
	private ArrayList		clipPaths;		//图形边框的路径
	/**
	 * Draws into mergedBitmap. It is created by initMergeCanvas, and drawMerged does nothing while
	 * it is null.
	 */
	private Canvas 			canvas;
    private Bitmap 			placeholderBitmap;
    private int 			selectedBorder;	//要合成的边框号
	private int 			fromMode;
	private RelativeLayout 	bottomLayout;	//底部按钮
	private int 			screenWidth;	//屏幕尺寸
	private int 			screenHeight;
	/**
	 * scale maps a 640-wide reference layout to screen pixels (screenWidth/640). borderScale maps
	 * screen pixels to the 480-wide canvas (480/screenWidth). Together they place reference
	 * coordinates at 0.75 times their value on the canvas on any screen.
	 */
	private float 			scale;			//当前屏幕尺寸/原尺寸	
	private float 			borderScale;	//原尺寸/当前屏幕尺寸
	/**
	 * Replaced in onCreate with the smaller screen side; 480 holds only until then.
	 */
	int 					screenMinSide=480;
    LayoutInflater 			inflater;		//和界面有关
    /**
     * The category currently on screen. The adapter focuses a cell only when this equals
     * previousCategory.
     */
    int 					selectedCategory=0;
	private MyGallery 		filterGallery;
	private MyGallery modelGallery;
	private Button 			saveButton;
	private Button 			confirmButton;
    private Paint 			paint;		
    /**
     * Shared with the handler, which clears it once a result has been shown or reported as failed.
     */
    public  static boolean Filtering=false;
    /**
     * True for each border whose tmp_borderid file decoded. allBordersFilled, and therefore
     * leaving merge mode, depends on it.
     */
    private boolean 		bordersFilled[];
    private ImageButton 	editButton;
    private ImageButton 	cancelButton;
    private ImageView frameView;
	int 				lastFrameId;
	private Intent 		intent;
	/**
	 * Border objects in screen coordinates, index-aligned with clipPaths.
	 */
	private ArrayList 		borders;		//合成要用的边框
	Bitmap 			mergedBitmap;	//合成后的画面
	Resources 		resources;		//和界面有关
	CorpusSelectionDialog selectionDialog;
    int 			previousCategory=0;
    private SharedPreferences 	prefs;		
	
    /**
     * Static so that results can be posted without a reference to an activity. onCreate replaces
     * it for each new instance.
     */
    static FilterActivity$MainHandler 	mainHandler;	//和线程有关
    
	MyThread 		thread;
	ImageView 		previewView;
	ProgressBar 	progressBar;
	/**
	 * loadTmpImage points both fields at the same bitmap. currentBitmap is what share, save, edit
	 * and merge use, falling back to filteredBitmap where it is null.
	 */
	Bitmap 			filteredBitmap=null;
	Bitmap 			currentBitmap=null;
	
	/**
	 * Both directories are on external storage. appDir holds the tmp, tmp_edit, tmp_borderid_N and
	 * share files; dcimDir holds the album JPEGs.
	 */
	private String 	appDir=	 Environment.getExternalStorageDirectory()+"/GOPhoto/";
	private String 	dcimDir= Environment.getExternalStorageDirectory()+"/DCIM/GOPhoto/";
	

	/**
	 * -1 means no gallery cell is focused.
	 */
	int 			selectedItem=-1;

	private ImageView 	canvasView;
	private Bitmap 		modelBitmap;
	
	private TextView 	titleView;
	private Button 		categoryButton0;
	private Button 		categoryButton1;
	private Button 		categoryButton2;
	/**
	 * Set in onCreate when no sessionID is stored. It switches the confirm button between share
	 * and next, and turns share into a local album save.
	 */
	private boolean 	noSession=false;
	private boolean 	firstTimeNoLogin=true;
	
	/**
	 * Pixel size of mergedBitmap. borderScale and setModelBitmap's 480-pixel target both match
	 * this width.
	 */
	private final int canvasWidth=480;
	private final int canvasHeight=360;
	
	int 			categoryIndex=0;
	
	/**
	 * The dialog is created once and reused, so the dismiss listener is attached only on the first
	 * call.
	 */
	protected void showCorpusDialog() {
		if(selectionDialog==null){
			selectionDialog = new CorpusSelectionDialog(FilterActivity.this);
			selectionDialog.setOwnerActivity(FilterActivity.this);
			selectionDialog.setOnDismissListener(new FilterDismissListener(this));
		}
		selectionDialog.show();
	}
	
    /**
     * Writes bm as a JPEG at quality 80 to a timestamped share file under appDir. Returns a holder
     * whose title is that path and whose subtitle is the album name
     * GP_year_month_day_hour_min_sec.jpg, with fields not zero-padded.
     */
    private FilterHolder saveShareImage(Bitmap bm){
    	
    	File dir  = new File(dcimDir);
		if(!dir.exists()){
			 dir.mkdirs();   
		}
		
        FilterHolder holder=new FilterHolder(this);
		String year=""+Calendar.getInstance().get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, hence the +1.
		String month="_"+(Calendar.getInstance().get(Calendar.MONTH)+1);
		String day="_"+Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		String hour="_"+Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		String min="_"+Calendar.getInstance().get(Calendar.MINUTE);
		String sec="_"+Calendar.getInstance().get(Calendar.SECOND);
		String filename="GP_"+year+month+day+hour+min+sec;

		String fname=dcimDir+filename+".jpg";
		// Only the share file is written here. The DCIM name is passed on through subtitle.
		File delete=new File(fname);
		while(delete.exists()){
			delete.delete();
		}
		String fnameTmp=appDir+"share"+year+month+day+hour+min+sec;
		try {
				FileOutputStream fileOutputStream = new FileOutputStream(fnameTmp);
				BufferedOutputStream bufferOutputStream = new BufferedOutputStream(fileOutputStream);
				bm.compress(Bitmap.CompressFormat.JPEG, 80, bufferOutputStream);
				try {
					try {
						bufferOutputStream.flush();
					} finally {
						bufferOutputStream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			 
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			
			holder.subtitle=filename+".jpg";//save to album shorttitle
			holder.title=fnameTmp;//share
			
			return holder;
	       
    }
    
	/**
	 * Switches merge mode to frame frameIndex+1, because gallery positions are 0-based and frame
	 * ids 1-based. The model overlay is the drawable frameIndex places after merge_model1, which
	 * relies on consecutive resource ids. Saved border photos are reloaded before the redraw
	 * because drawMerged recycles them.
	 */
	void selectFrame(int frameIndex) {
		
		
		GoPhotoUtil.setMergeName(frameIndex);
		
		setupBorders(frameIndex+1);
		MainActivity.frameId=frameIndex+1;
		
		// Stored in the intent so that onResume, which reads frameId from it, returns to this
		// frame.
		intent.putExtra("frameId", MainActivity.frameId);
		
		setModelBitmap(BitmapFactory.decodeResource(getResources(),  R.drawable.merge_model1+frameIndex));
	    loadBorderImages();//call it everytime the frame is changed
	    drawMerged();
	    
	}
    /**
     * Writes bm directly into the DCIM album as a timestamped JPEG at quality 80 and shows a
     * toast. The toast is skipped only when the file cannot be opened; a flush or close error is
     * printed and the toast still appears.
     */
    private void saveToGallery(Bitmap bm){
    	
    	File dir  = new File(dcimDir);
		if(!dir.exists()){
			 dir.mkdirs();   
		}
		String year=""+Calendar.getInstance().get(Calendar.YEAR);
		String month="_"+(Calendar.getInstance().get(Calendar.MONTH)+1);
		String day="_"+Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		String hour="_"+Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		String min="_"+Calendar.getInstance().get(Calendar.MINUTE);
		String sec="_"+Calendar.getInstance().get(Calendar.SECOND);
		String filename="GP_"+year+month+day+hour+min+sec;

		String fname=dcimDir+filename+".jpg";
		File delete=new File(fname);
		if(delete.exists()){
			delete.delete();
		}

		try {
				FileOutputStream fileOutputStream = new FileOutputStream(fname);
				BufferedOutputStream bufferOutputStream = new BufferedOutputStream(fileOutputStream);
				bm.compress(Bitmap.CompressFormat.JPEG, 80, bufferOutputStream);
				try {
					try {
						bufferOutputStream.flush();
					} finally {
						bufferOutputStream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			 
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return;
			}

			
			Toast.makeText(getApplicationContext(), getString(R.string.save_temp), Toast.LENGTH_SHORT).show();
       
    }
    
    /**
     * Sizes a photo to cover border index on the canvas, keeping its aspect. Indices outside the
     * array are ignored. With no frame (frameId MAX_VALUE), the photo is stored unscaled and shown
     * straight in canvasView.
     */
    private void setClipBitmap(Bitmap clipBitmap, int index) {
    	if(index<0||index>=clipBitmaps.length)
    		return;
    	
    	if(MainActivity.frameId==Integer.MAX_VALUE){
    		clipBitmaps[index] = clipBitmap;
    		canvasView.setImageBitmap(clipBitmap);
    		
    	}else{
	    	Border bound = (Border)borders.get(index);
	    	// The border's bounding box is kept in screen coordinates and converted to canvas
	    	// pixels by borderScale.
	    	float width  = (bound.getMaxX() - bound.getMinX()) * borderScale;
	    	float height = (bound.getMaxY() - bound.getMinY()) * borderScale;
	    	float bitmapWidth = clipBitmap.getWidth();
	    	float bitmapHeight = clipBitmap.getHeight();
	    	float scale= 1.0f;
	    	
	    	// Start from the longer side of the box and enlarge if the other side would fall
	    	// short. Example: for a 200 by 100 box and a 400 by 400 photo, scale is 200/400 = 0.5,
	    	// which gives a height of 200 ≥ 100. The photo becomes 200 by 200, and drawMerged
	    	// crops it to the border path.
	    	if(width > height){
	    		scale= width/bitmapWidth;
	    		if(scale*bitmapHeight<height)
	    			scale= height/bitmapHeight;
	    	}else{
	    		scale= height/bitmapHeight;
	    		if(scale*bitmapWidth<width)
	    			scale= width/bitmapWidth;
	    	}
	    	
	    	Matrix matrix = new Matrix();
	    	matrix.postScale(scale, scale);
	
	    	clipBitmaps[index] = Bitmap.createBitmap(clipBitmap, 0, 0, clipBitmap.getWidth(), clipBitmap.getHeight(), matrix, true);
    	}
    }
    

	/**
	 * Finds the border under the touch and opens the camera screen to fill it. Frame, 1-based slot
	 * and merge origin are passed both in the statics and as extras. With no frame, slot 0 is
	 * used; a touch outside every border does nothing.
	 */
	void onPreviewTouched(MotionEvent event) {
		if(MainActivity.frameId==Integer.MAX_VALUE){
			selectedBorder=0;
		}
		else{
			
		    // Height of a 640 by 480 image shown at screen width, computed in int. For a
		    // screenWidth of 720 it is 720*480/640 = 540.
		    float h=screenWidth*480/640;
			
			float x = event.getX();
			// The image is centred vertically in canvasView, so half the spare height is
			// subtracted to bring y into the borders' coordinates. For example, a 1000-pixel-high
			// view with h 540 shifts y by 230.
			float y = event.getY()-(canvasView.getHeight()-h)*0.5f;
			int size = borders.size();
			int index = 0;
			for(index=0;index<size;index++){
				if(((Border)borders.get(index)).isInBorder(x, y)){
					selectedBorder = index;
					break;
				}
			}
			
			// index equals size only when the loop ended without a hit.
			if(index==size)
				return;
		}
		// Stored 1-based to match tmp_borderid_N and loadBorderImages' i+1.
		MainActivity.merge_id=selectedBorder+1;
		MainActivity.from=fromMerge;
		Intent i =new Intent(this,TakePhotoActivity.class);
		Bundle b = new Bundle();
		b.putInt("frameId", MainActivity.frameId);
		b.putInt("mergeId", MainActivity.merge_id);
		b.putInt("from", MainActivity.from);
		i.putExtras(b);
		startActivity(i);
	}
	
	/**
	 * Registers one border. The Border keeps the unscaled screen-space points for its bounds, hit
	 * test and edge calculations, while the clip Path gets the same points multiplied by
	 * borderScale for drawing on the canvas. The edge from the last point back to the first is
	 * added after the loop. borders and clipPaths grow together, so each index matches in both.
	 * points must hold at least one point.
	 */
	private void addBorder(ArrayList points, int angle){
		Border border= new Border(points, angle);
		border.detectBound();
		Path path= new Path();
		float scaledFirstX = ((PointF)points.get(0)).x * borderScale;
		float scaledFirstY = ((PointF)points.get(0)).y * borderScale;
		path.moveTo(scaledFirstX, scaledFirstY);
		for(int i=1; i<points.size(); i++){
			float x = ((PointF)points.get(i)).x * borderScale;
			float y = ((PointF)points.get(i)).y * borderScale;
			path.lineTo(x, y);
			border.calculateLine((PointF)points.get(i-1), (PointF)points.get(i));
		}
		border.calculateLine((PointF)points.get(points.size()-1), (PointF)points.get(0));
		
		path.close();
		clipPaths.add(path);
		borders.add(border);
	}
	
	/**
	 * Returns true for an empty array, that is, when no border exists.
	 */
	boolean allBordersFilled(){
		for(int i=0; i<bordersFilled.length; i++){
			if(!bordersFilled[i]){
				return false;
			}
		}
		return true;
	}
	
	
	
	/**
	 * Frees both preview bitmaps, then decodes appDir/tmp and points filteredBitmap and
	 * currentBitmap at the result. If the file is missing or cannot be decoded, both fields stay
	 * null and the preview view is not updated.
	 */
	private void loadTmpImage() {
		recycleBitmaps();
		File file = new File(appDir+"tmp");

		BitmapFactory.Options options=new BitmapFactory.Options();
		options.inPreferredConfig=Bitmap.Config.ARGB_8888;
		filteredBitmap = BitmapFactory.decodeFile(file.getPath(),options);			
		
		if(filteredBitmap!=null){
			previewView.setImageBitmap(filteredBitmap);
			currentBitmap=filteredBitmap;
			
		}
		
	}
	/**
	 * Rebuilds the border polygons for frame ids 1 to 6 from a 640 by 480 reference layout
	 * multiplied by scale. Any other id, including MAX_VALUE for no frame, produces a single
	 * full-screen rectangle. The slot arrays are then reallocated to the new border count, which
	 * drops any photos already assigned.
	 */
	private void setupBorders(int frameId) {
		borders.clear();
		clipPaths.clear();
		
		switch(frameId) {
		case 1:
			{
				ArrayList points = new ArrayList();
				// At a screenWidth of 720, scale is 1.125, so the first corner (8,11) becomes (9,
				// 12.375) on screen and (6, 8.25) on the canvas.
				points.add(new PointF(8*scale, 11*scale));
		    	points.add(new PointF(212*scale,11*scale));
		    	points.add(new PointF(212*scale,473*scale));
		    	points.add(new PointF(8*scale,473*scale));
		    	addBorder(points, 0);
		    	
		    	points = new ArrayList();
		    	points.add(new PointF(218*scale, 11*scale));
		    	points.add(new PointF(422*scale,11*scale));
		    	points.add(new PointF(422*scale,473*scale));
		    	points.add(new PointF(218*scale,473*scale));
		    	addBorder(points, 0);
		    	
		    	points = new ArrayList();
		    	points.add(new PointF(426*scale, 11*scale));
		    	points.add(new PointF(630*scale,11*scale));
		    	points.add(new PointF(630*scale,473*scale));
		    	points.add(new PointF(426*scale,473*scale));
		    	addBorder(points, 0);
			}
			break;
		case 2:
			{
				ArrayList points = new ArrayList();
				points.add(new PointF(0.0f*scale, 0.0f*scale));
		    	points.add(new PointF(426*scale, 0.0f*scale));
		    	points.add(new PointF(213*scale, 480.0f*scale));
		    	points.add(new PointF(0.0f*scale, 480.0f*scale));
		    	addBorder(points, 0);
		    	
		    	points = new ArrayList();
		    	points.add(new PointF(426*scale, 0.0f*scale));
		    	points.add(new PointF(640*scale, 0.0f*scale));
		    	points.add(new PointF(640*scale, 480.0f*scale));
		    	points.add(new PointF(213*scale, 480.0f*scale));
		    	addBorder(points, 0);
			}
			break;
		case 3:
			{
				// Neighbouring polygons repeat shared vertices exactly, so their edges meet. For
				// example, (240,190) appears in three of these four polygons.
				ArrayList points = new ArrayList();
				points.add(new PointF(0*scale, 0*scale));
		    	points.add(new PointF(320*scale,0*scale));
		    	points.add(new PointF(240*scale,190*scale));
		    	points.add(new PointF(0*scale,240*scale));
		    	addBorder(points, 0);
		    	
		    	points = new ArrayList();
		    	points.add(new PointF(320*scale, 0*scale));
		    	points.add(new PointF(640*scale,0*scale));
		    	points.add(new PointF(640*scale,240*scale));
		    	points.add(new PointF(275*scale,280*scale));
		    	points.add(new PointF(240*scale,190*scale));
		    	addBorder(points, 0);
		    	
		    	points = new ArrayList();
		    	points.add(new PointF(275*scale, 280*scale));
		    	points.add(new PointF(640*scale,240*scale));
		    	points.add(new PointF(640*scale,480*scale));
		    	points.add(new PointF(330*scale,480*scale));
		    	addBorder(points, 0);
		    	
		    	points = new ArrayList();
		    	points.add(new PointF(0*scale, 240*scale));
				points.add(new PointF(240*scale,190*scale));
				points.add(new PointF(330*scale,480*scale));
		    	points.add(new PointF(0*scale,480*scale));
		    	addBorder(points, 0);
			}
			break;
		case 4:
			{
				ArrayList points = new ArrayList();
				points.add(new PointF(0.0f, 0.0f));
		    	points.add(new PointF(310*scale, 0.0f));
		    	points.add(new PointF(340*scale, 200*scale));
		    	points.add(new PointF(275*scale, 480*scale));
		    	points.add(new PointF(0.0f, 480*scale));
		    	addBorder(points, 0);
		    	
		    	points = new ArrayList();
		    	points.add(new PointF(310*scale, 0.0f));
		    	points.add(new PointF(640*scale,0.0f));
		    	points.add(new PointF(640*scale,240*scale));
		    	points.add(new PointF(330*scale,280*scale));
		    	points.add(new PointF(340*scale,200*scale));
		    	addBorder(points, 0);
		    	
		    	points = new ArrayList();
		    	points.add(new PointF(330*scale, 280*scale));
		    	points.add(new PointF(640*scale,240*scale));
		    	points.add(new PointF(640*scale,480*scale));
		    	points.add(new PointF(275*scale,480*scale));
		    	addBorder(points, 0);
			}
			break;
		case 5:
			{
				ArrayList points = new ArrayList();
				points.add(new PointF(8*scale, 6*scale));
		    	points.add(new PointF(476*scale, 6*scale));
		    	points.add(new PointF(476*scale, 477*scale));
		    	points.add(new PointF(8*scale, 477*scale));
		    	addBorder(points, 0);
		    	
		    	points = new ArrayList();
		    	points.add(new PointF(476*scale, 6*scale));
		    	points.add(new PointF(632*scale, 6*scale));
		    	points.add(new PointF(632*scale, 163*scale));
		    	points.add(new PointF(476*scale, 163*scale));
		    	addBorder(points, 0);
		    	
		    	points = new ArrayList();
		    	points.add(new PointF(476*scale, 163*scale));
		    	points.add(new PointF(632*scale, 163*scale));
		    	points.add(new PointF(632*scale, 320*scale));
		    	points.add(new PointF(476*scale, 320*scale));
		    	addBorder(points, 0);
		    	
		    	points = new ArrayList();
		    	points.add(new PointF(476*scale, 320*scale));
		    	points.add(new PointF(632*scale, 320*scale));
		    	points.add(new PointF(632*scale, 477*scale));
		    	points.add(new PointF(476*scale, 477*scale));
		    	addBorder(points, 0);
			}
			break;
		case 6:
			{
				ArrayList points = new ArrayList();
				points.add(new PointF(10*scale, 10*scale));
		    	points.add(new PointF(634*scale, 10*scale));
		    	points.add(new PointF(634*scale, 337*scale));
		    	points.add(new PointF(10*scale, 337*scale));
		    	addBorder(points, 0);
		    	
		    	points = new ArrayList();
		    	points.add(new PointF(10*scale, 338*scale));
		    	points.add(new PointF(165*scale, 338*scale));
		    	points.add(new PointF(165*scale, 473*scale));
		    	points.add(new PointF(10*scale, 473*scale));
		    	addBorder(points, 0);
		    	
		    	points = new ArrayList();
		    	points.add(new PointF(165*scale, 338*scale));
		    	points.add(new PointF(321*scale, 338*scale));
		    	points.add(new PointF(321*scale, 473*scale));
		    	points.add(new PointF(165*scale, 473*scale));
		    	addBorder(points, 0);
		    	
		    	points = new ArrayList();
		    	points.add(new PointF(321*scale, 338*scale));
		    	points.add(new PointF(479*scale, 338*scale));
		    	points.add(new PointF(479*scale, 473*scale));
		    	points.add(new PointF(321*scale, 473*scale));
		    	addBorder(points, 0);
		    	
		    	points = new ArrayList();
		    	points.add(new PointF(479*scale, 338*scale));
		    	points.add(new PointF(634*scale, 338*scale));
		    	points.add(new PointF(634*scale, 473*scale));
		    	points.add(new PointF(479*scale, 473*scale));
		    	addBorder(points, 0);
			}
			break;

		default:
			{
				ArrayList points = new ArrayList();
				points.add(new PointF(0.0f, 0.0f));
		    	points.add(new PointF(screenWidth, 0.0f));
		    	points.add(new PointF(screenWidth, screenHeight));
		    	points.add(new PointF(0.0f, screenHeight));
		    	addBorder(points, 0);
			}
			
			break;
		}
		
		// Every slot starts null and every flag false until loadBorderImages fills them; frames
		// hold between one and five borders.
		clipBitmaps = new Bitmap[borders.size()];
		bordersFilled = new boolean[borders.size()];
	}
	
	/**
	 * Overwrites appDir/tmp, the file loadTmpImage reads, with a lossless PNG. Any failure,
	 * including a null bitmap, is swallowed.
	 */
	private void saveTmpBitmap(Bitmap bm){
		try {
				File tmpFile= new File(appDir+"tmp");
				FileOutputStream fileOutputStream = new FileOutputStream(tmpFile);
				BufferedOutputStream bufferOutputStream = new BufferedOutputStream(fileOutputStream);
				try {
					bm.compress(Bitmap.CompressFormat.PNG, 100, bufferOutputStream);
					bufferOutputStream.flush();
				} finally {
					bufferOutputStream.close();
				}
			 
			} catch (Exception e) {
			}
	}
	
	/**
	 * The isRecycled check on filteredBitmap matters because it may be the same object as
	 * currentBitmap, which was recycled just above.
	 */
	private void recycleBitmaps() {
		if (currentBitmap != null && !currentBitmap.isRecycled()) {
			currentBitmap.recycle();
			currentBitmap = null;
		}
		if(filteredBitmap!=null&&!filteredBitmap.isRecycled()){
			filteredBitmap.recycle();
			filteredBitmap=null;
		}
		

	}

	
	/**
	 * Deletes the entries directly inside GOPhoto/filter. File.delete removes only empty
	 * directories, so non-empty subdirectories remain.
	 */
	private void clearFilterCache(){
		String path=Environment.getExternalStorageDirectory()+"/GOPhoto/filter";
		
		File dir=new File(path);
		
		if(dir.exists() && dir.isDirectory()){
			 File[] files=dir.listFiles();
			 for(File f:files)
				 f.delete();
		}
		
		
	}

	
	/**
	 * Rows are categories 0 to 2, as chosen by the category buttons, and hold 20, 13 and 15
	 * entries. Each row must match the same row of filterLabelIds in length and order, because the
	 * adapter reads both at the same position. Position 0 uses the same icon and label in every
	 * row.
	 */
	final Integer[][] filterIconIds=new Integer[][]{
			//general
			{R.drawable.btn_filter_selector							,
			R.drawable.ipa_filter_icon_default_s					, 
			R.drawable.ipa_filter_icon_lomo_s						, 
			R.drawable.ipa_filter_icon_metallic_s					,	
			R.drawable.ipa_filter_icon_old_s						,	
			R.drawable.ipa_filter_icon_pure_s						,	
			R.drawable.ipa_filter_icon_retro_s						,	
			R.drawable.selector_mainview_edit						,	 
			R.drawable.selector_mainview_trans						,	
			R.drawable.selector_mainview_regular					,
			R.drawable.selector_mainview_vivid						,
			R.drawable.selector_mainview_texture_1					,	
			R.drawable.selector_mainview_texture_2					,	
			R.drawable.mask_color_01								,
			R.drawable.mask_color_03								,
			R.drawable.mask_color_04								,
			R.drawable.mask_color_05								,
			R.drawable.mask_color_06								,
			R.drawable.mask_color_07 								,
			R.drawable.mask_color_08}, 
			
			//particle
			{R.drawable.btn_filter_selector							,
			R.drawable.fashioneffect_01, R.drawable.fashioneffect_02, R.drawable.fashioneffect_03, R.drawable.fashioneffect_04, R.drawable.fashioneffect_05, R.drawable.fashioneffect_06,
			R.drawable.colorframe_0, R.drawable.colorframe_1, R.drawable.colorframe_2, R.drawable.colorframe_3, R.drawable.colorframe_4, R.drawable.colorframe_5
			},
			
			
			//FRAME
			{
			R.drawable.btn_filter_selector	,							
			R.drawable.style_0, R.drawable.style_1, R.drawable.style_2, R.drawable.style_3, R.drawable.style_4, R.drawable.style_5, R.drawable.style_6,
			R.drawable.style_7, R.drawable.style_8, R.drawable.style_9, R.drawable.style_10, R.drawable.style_11, R.drawable.style_12, R.drawable.style_13}		
			
			};
	final Integer[][] filterLabelIds=new Integer[][]{
			
			//general
			{R.string.filter_original		,
			R.string.filter_default			, 
			R.string.filter_lomo			, 
			R.string.filter_metallic		,	
			R.string.filter_old				,	
			R.string.filter_pure			,	
			R.string.filter_retro			,	
			R.string.filter_edit			,	 
			R.string.filter_trans			,	
			R.string.filter_regular			,
			R.string.filter_vivid			,
			R.string.filter_texture_1		,	
			R.string.filter_texture_2		,	

	        R.string.filter_mask01, 
	        R.string.filter_mask03, 
	        R.string.filter_mask04, 
	        R.string.filter_mask05, 
	        R.string.filter_mask06, 
	        R.string.filter_mask07,  
	        R.string.filter_mask08}, 
	        
	        //particle
			{R.string.filter_original	,
			R.string.filter3_1, R.string.filter3_2, R.string.filter3_3, R.string.filter3_4, R.string.filter3_5, R.string.filter3_6,
			R.string.filter3_7, R.string.filter3_8, R.string.filter3_9, R.string.filter3_10, R.string.filter3_11, R.string.filter3_12
			},
		
			//FRAME
			{R.string.filter_original	,
			R.string.filter4_1, R.string.filter4_2, R.string.filter4_3, R.string.filter4_4, R.string.filter4_5, R.string.filter4_6, R.string.filter4_7,
			R.string.filter4_8, R.string.filter4_9, R.string.filter4_10, R.string.filter4_11, R.string.filter4_12, R.string.filter4_13, R.string.filter4_14}               	
			
	};
	
	/**
	 * Drops the merge without keeping its result. It frees the merged bitmap, clears the borders
	 * and deletes the slot files. Statics and intent are set back to filter mode with no frame and
	 * no slot, so a later onResume also restores filter mode.
	 */
	final void resetSession(){
		
		if (mergedBitmap != null && !mergedBitmap.isRecycled()) {
			mergedBitmap.recycle();
			mergedBitmap = null;
		}
		
		clipPaths.clear();
		borders.clear();
		
		
		// Files 0 to 5 cover every slot, since the largest frame has five borders numbered from 1.
		for(int i=0; i<6; i++){
			File f = new File(appDir+"tmp_borderid_"+i);
			if(f.exists()){
				f.delete();
			}
			}
		MainActivity.merge_id=-1;
		MainActivity.from=fromFilter;
		MainActivity.frameId=Integer.MAX_VALUE;
    	fromMode=fromFilter;
    	
    	intent.putExtra("from", fromFilter);
		intent.putExtra("frameId", MainActivity.frameId);
		intent.putExtra("mergeId", MainActivity.merge_id);
		
		showFilterLayout();
	
		saveButton.setVisibility(View.VISIBLE);
		// Without a session, the confirm button offers share; otherwise it offers next.
		confirmButton.setText(noSession? R.string.share:R.string.next);
	
		
	}
	
	/**
	 * Each view hidden here is shown by showMergeLayout and the other way round. The exception is
	 * the save button, which stays hidden here while a merge slot is active.
	 */
	private void showFilterLayout() {
		titleView.setText(R.string.filter_title);
		confirmButton.setVisibility(View.VISIBLE);
		if (MainActivity.merge_id == -1)
			saveButton.setVisibility(View.VISIBLE);
		else
			saveButton.setVisibility(View.GONE);
		previewView.setVisibility(View.VISIBLE);
		frameView.setVisibility(View.VISIBLE);
		canvasView.setVisibility(View.GONE);
		bottomLayout.setVisibility(View.VISIBLE);
		filterGallery.setVisibility(View.VISIBLE);
		modelGallery.setVisibility(View.GONE);
		editButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
	}

	private void showMergeLayout() {
		titleView.setText(R.string.merge_title);
		previewView.setVisibility(View.GONE);
		frameView.setVisibility(View.GONE);
		bottomLayout.setVisibility(View.GONE);
		saveButton.setVisibility(View.GONE);
		confirmButton.setVisibility(View.GONE);
		canvasView.setVisibility(View.VISIBLE);
		filterGallery.setVisibility(View.GONE);
		modelGallery.setVisibility(View.VISIBLE);
		editButton.setVisibility(View.VISIBLE);
		cancelButton.setVisibility(View.VISIBLE);
	}

	
	/**
	 * Leaves merge mode while keeping the result. A centred toast refuses to leave until every
	 * border has a photo. Otherwise the merged image becomes the new tmp file, merge files and the
	 * filter cache are deleted, state returns to filter mode, and loadTmpImage shows the result.
	 */
	final void discardMerge(){
		
		if(!allBordersFilled()){
			Toast message = Toast.makeText(getApplicationContext(), 
					getString(R.string.finish_confirm_message_not_all), Toast.LENGTH_SHORT);
			message.setGravity(Gravity.CENTER, 0, 0);
			message.show();
		}
		else{
			
		// With no frame, nothing was drawn into mergedBitmap, so tmp is left as it was.
		if(MainActivity.frameId != Integer.MAX_VALUE){
			saveTmpBitmap(mergedBitmap);
		}
		
		// Recycled only after saving, because saveTmpBitmap needs the pixels intact.
		if (mergedBitmap != null && !mergedBitmap.isRecycled()) {
			mergedBitmap.recycle();
			mergedBitmap = null;
		}
		clipPaths.clear();
		borders.clear();
		
		
		for(int i=0; i<6; i++){
			File f = new File(appDir+"tmp_borderid_"+i);
			if(f.exists()){
				f.delete();
			}
			
		}
		
		
		String path=Environment.getExternalStorageDirectory()+"/GOPhoto/filter";
		File dir=new File(path);
		if(dir.exists() && dir.isDirectory()){
			 File[] files=dir.listFiles();
			 for(File f:files)
				 f.delete();
		}
		
		fromMode=fromFilter;
		
		
		MainActivity.frameId = Integer.MAX_VALUE;
		MainActivity.merge_id=-1;
		MainActivity.from=fromFilter;
		
		intent.putExtra("from", MainActivity.from);
		intent.putExtra("frameId", MainActivity.frameId);
		intent.putExtra("mergeId", MainActivity.merge_id);
		
		showFilterLayout();
	
		saveButton.setVisibility(View.VISIBLE);
		confirmButton.setText(noSession? R.string.share:R.string.next);
		// Done last so the preview picks up the tmp file written above.
		loadTmpImage();
		}
	}
	
		
	/**
	 * Outside a merge (merge_id -1), a user without a session gets a local album save; the first
	 * time, tracked by the firsttimenologin preference, a registration dialog is also shown. A
	 * user with a session gets a share file and ShareActivity. During a merge, the image is saved
	 * into its slot and merge mode is entered instead.
	 */
	final void onShareClicked(){
		
		if (MainActivity.merge_id == -1) {
			
			firstTimeNoLogin=prefs.getBoolean("firsttimenologin", true);
			
			if(noSession){
				// currentBitmap is preferred, falling back to filteredBitmap when the handler has
				// freed it.
				if (currentBitmap==null)
					saveToGallery(filteredBitmap);
				else
					saveToGallery(currentBitmap);
				if(firstTimeNoLogin){
					new AlertDialog.Builder(this)
					.setTitle(R.string.no_session_dialog_title)
					.setMessage(R.string.no_session_dialog_message)
					.setPositiveButton(R.string.register, new RegisterRedirectClickListener(FilterActivity.this))
					.setNegativeButton(R.string.cancel, new FilterDialogListener(FilterActivity.this))
					.show();
					// The preference is written as soon as the dialog is shown, whichever button
					// is later pressed.
					SharedPreferences.Editor prefEditor=prefs.edit();
					prefEditor.putBoolean("firsttimenologin", false);
					prefEditor.commit();
				}
			}
			else{
				FilterHolder holder;
				if (currentBitmap==null)
					holder=saveShareImage(filteredBitmap);
				else
					holder=saveShareImage(currentBitmap);
	             Intent actionIntent = new Intent(getApplicationContext(),ShareActivity.class);
			     Bundle actionBdl=new Bundle();
			     actionBdl.putString("share_bitmap", holder.title);
					actionBdl.putString("save_bitmap", holder.subtitle);//save to album title
			     actionBdl.putInt("toShare",1);
				  actionIntent.putExtras(actionBdl);
				  startActivity(actionIntent);
			}
		}else
		{
			fromMode = fromMerge;
			intent.putExtra("from", fromMode);
			// The slot file is written before the layout switch so that initMergeCanvas's
			// loadBorderImages finds it.
			saveMergeTmp(currentBitmap, MainActivity.merge_id);
			showMergeLayout();
			initMergeCanvas();
		}
		
		
	}
	/**
	 * Appends the current filter name to the accumulated upload names, joined by #. For example,
	 * an accumulator a and filterName b give a#b. An empty filterName leaves the accumulator
	 * unchanged, and an empty accumulator takes filterName as it is. Then it enters merge mode.
	 */
	final void onNextClicked(){
		
		if(("").equals(UploadPicture.uploadfilterName)){
			UploadPicture.uploadfilterName=UploadPicture.filterName;
		}else{
			if(!("").equals(UploadPicture.filterName))
				UploadPicture.uploadfilterName=UploadPicture.uploadfilterName+"#"+UploadPicture.filterName;
		}
		
		// saveMergeTmp turns merge_id -1 into slot 1, so a first photo lands in tmp_borderid_1.
		saveMergeTmp(currentBitmap, MainActivity.merge_id);
		fromMode = fromMerge;
		intent.putExtra("from", fromMode);
		showMergeLayout();
		initMergeCanvas();
	}
	/**
	 * The editor receives the image only through appDir/tmp_edit, which is written before the
	 * editor starts.
	 */
	final void onEditClicked(){
		
		 saveEditTmp(currentBitmap);
		 Intent append = new Intent(this, EditActivity.class);
		 startActivity(append);
	}
	

	/**
	 * clipBitmaps must already be allocated; onDestroy checks for null before calling.
	 */
	private void recycleClipBitmaps() {
		for(int i=0; i<clipBitmaps.length; i++){
			if(clipBitmaps[i]!=null){
				clipBitmaps[i].recycle();
				clipBitmaps[i]=null;
			}
		}
	}
	
	private void recycleModelBitmap() {
		if(modelBitmap!=null&&!modelBitmap.isRecycled()){
			modelBitmap.recycle();
			modelBitmap=null;
		}
	}
	
	/**
	 * Repaints the whole canvas. It fills the background black, then draws each border's photo, or
	 * the camera placeholder when the slot is empty, centred on the bounding box, rotated by the
	 * border's angle and clipped to its path. The model goes on top. The photos and model are then
	 * recycled, so each redraw must follow loadBorderImages and setModelBitmap.
	 */
	private void drawMerged() {
		if(canvas!=null){
			paint.setStyle(Paint.Style.FILL);
			paint.setAntiAlias(true);
			paint.setColor(0xFF000000);
			canvas.drawRect(0, 0, canvasWidth, canvasHeight, paint);
			
			if(clipBitmaps!=null){
				for(int i=0; i<clipBitmaps.length; i++){
					Border bound = (Border)borders.get(i);
					float angle  = bound.getRotateDegree();
					
					float minX = bound.getMinX() * borderScale;
					float maxX = bound.getMaxX() * borderScale;
					float minY = bound.getMinY() * borderScale;
					float maxY = bound.getMaxY() * borderScale;
					
					// save and restore bracket each border so that its rotation, clip and
					// translation do not carry over to the next one.
					canvas.save();
					canvas.rotate(angle, (maxX+minX)*0.5f, (maxY+minY)*0.5f);
					
					// centre the bitmap (or the placeholder) inside the border
					if(clipBitmaps[i]==null||clipBitmaps[i].isRecycled()){
						paint.setStyle(Paint.Style.FILL);
						float drawWidth = placeholderBitmap.getWidth();
						float drawHeight = placeholderBitmap.getHeight();
						
						canvas.clipPath((Path)clipPaths.get(i));
						// Places the image so its centre meets the box centre. For example, a
						// 100-wide placeholder in a box from 50 to 250 starts at x =
						// (50+250-100)/2 = 100.
						canvas.translate((minX+maxX-drawWidth)*0.5f, (maxY+minY-drawHeight)*0.5f);
						canvas.drawBitmap(placeholderBitmap, 0.0f, 0.0f, paint);
					}
					else{
						canvas.clipPath((Path)clipPaths.get(i));
						canvas.translate((maxX+minX-clipBitmaps[i].getWidth())*0.5f, (maxY+minY-clipBitmaps[i].getHeight())*0.5f);
						canvas.drawBitmap(clipBitmaps[i], 0.0f, 0.0f, paint);
					}

					canvas.restore();
				}
			}
			
		    // Drawn last and without a clip, so the model overlays every photo.
		    if(modelBitmap!=null){
				canvas.drawBitmap(modelBitmap, 0.0f,0.0f, paint);
			}
			canvasView.setImageBitmap(mergedBitmap);
			recycleClipBitmaps();
			recycleModelBitmap();
		}
	}
	
	/**
	 * Slot i reads file tmp_borderid_(i+1), following the 1-based merge ids. Slots whose file is
	 * missing or cannot be decoded keep their previous bitmap and flag.
	 */
	private void loadBorderImages() {
		
		for(int i=0; i<clipBitmaps.length; i++){
			File f = new File(appDir, "tmp_borderid_"+(i+1));
			if(f.exists()){
				
				BitmapFactory.Options options=new BitmapFactory.Options();
				options.inPreferredConfig=Bitmap.Config.ARGB_8888;
				Bitmap b = BitmapFactory.decodeFile(appDir+"tmp_borderid_"+(i+1), options);
				if(b!=null){
					setClipBitmap(b, i);
					bordersFilled[i] = true;
				}
			}
		}
	}
	
	/**
	 * Each call allocates a fresh 480 by 360 merged bitmap and canvas, rebuilds the borders for
	 * the current frame and loads the saved photos. Drawing happens only when a frame is set,
	 * because with no frame setClipBitmap has already shown the single photo in canvasView.
	 */
	private void initMergeCanvas(){
		mergedBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(mergedBitmap);
		lastFrameId = MainActivity.frameId;
		setupBorders(MainActivity.frameId);
		loadBorderImages();//call it everytime the frame is changed
		if(MainActivity.frameId!=Integer.MAX_VALUE){
			// frameId is 1-based here, hence the -1, whereas selectFrame receives a 0-based index.
			setModelBitmap(BitmapFactory.decodeResource(getResources(),  R.drawable.merge_model1+MainActivity.frameId-1));
			drawMerged();
		}
		
	}
	
	
	final void showExitDialog(){

		  new AlertDialog.Builder(this)
			.setTitle(R.string.merge_title)
			.setMessage(R.string.drop_content_message)
			.setPositiveButton(R.string.OK, new FilterResetDialogListener(FilterActivity.this))
			.setNegativeButton(R.string.cancel, new NoOpDialogListener(FilterActivity.this))
			.show();
				
	}
	
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes filter output left from an earlier run before anything is shown.
        clearFilterCache();
        inflater=LayoutInflater.from(getApplicationContext());
        resources=getApplicationContext().getResources();
        
        // Window flags and features are set before setContentView, because requestWindowFeature
        // must come before the content is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
                WindowManager.LayoutParams.FLAG_FULLSCREEN);  
     // 去除标题栏  
	    requestWindowFeature(Window.FEATURE_NO_TITLE);  

        setContentView(R.layout.merge_layout);
        titleView = (TextView)findViewById(R.id.topTitle);
 
        modelGallery =(MyGallery)findViewById(R.id.mainviewMergeModel);
		ModelsAdapter modelAdapter = new ModelsAdapter(getApplicationContext());       

		 // Six entries, one for each frame id that setupBorders lays out.
		 modelAdapter.setData(new int[]{
					R.drawable.gp_model_1002,
					R.drawable.gp_model_1003,
					R.drawable.gp_model_1004,
					R.drawable.gp_model_1005,
					R.drawable.gp_model_1006,
					R.drawable.gp_model_1007,
			});
        modelGallery.setAdapter(modelAdapter);
        modelGallery.setOnItemClickListener(new FilterSelectItemListener(this));
		
		canvasView = (ImageView)findViewById(R.id.canvasView);
		canvasView.setOnTouchListener(new FilterTouchListener(this));
		
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_camera_normal);

	    Matrix matrix = new Matrix();
	    // The camera icon is shrunk to three quarters of its size and kept as the placeholder for
	    // empty borders. The full-size decode is recycled straight away.
	    matrix.postScale(0.75f, 0.75f);

    	placeholderBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    	bitmap.recycle();
    	
		editButton = (ImageButton)findViewById(R.id.mergeEdit);
		editButton.setOnClickListener(new FilterMergeClickListener(this));
		
	  	cancelButton = (ImageButton)findViewById(R.id.mergeCancel);
		cancelButton.setOnClickListener(new FilterButtonClickListener(this));
		
		boolean portrait = true;  
	    
		DisplayMetrics dm = new DisplayMetrics();    
	    dm=this.getResources().getDisplayMetrics();
	  
	    screenWidth=dm.widthPixels;
	    screenHeight=dm.heightPixels;
	    
	    if (screenWidth>screenHeight)   
	            portrait = false;     
	          
	    // scale is screenWidth/640 and borderScale is 480/screenWidth in either orientation. With
	    // a screenWidth of 720 they are 1.125 and about 0.667.
	    scale =  (portrait)? (float)screenWidth/640.0f : (float)screenWidth/640.0f;
	    
	    borderScale = (portrait)? (float)canvasWidth/(float)screenWidth : (float)canvasWidth/(float)screenWidth;
	    
        borders = new ArrayList();
        clipPaths = new ArrayList();
        paint = new Paint();
        screenMinSide=(screenWidth<screenHeight)?screenWidth:screenHeight;
        
        bottomLayout=(RelativeLayout)findViewById(R.id.bottomLayout);
        frameView=(ImageView)findViewById(R.id.mergeFrame);
		previewView=(ImageView)findViewById(R.id.preview);
		// Replaces the static handler so new results reach this instance.
		mainHandler=new FilterActivity$MainHandler(this);
		progressBar=(ProgressBar)findViewById(R.id.edit_progress_bar);
		progressBar.setIndeterminateDrawable(this.getResources().getDrawable(R.drawable.progress_bar));
		
		filterGallery=(MyGallery)findViewById(R.id.imageGallery);
	
		confirmButton=(Button)findViewById(R.id.filterSelect);
		
		saveButton=(Button)findViewById(R.id.filterSave);
		
		categoryButton0 = (Button) findViewById(R.id.filterType0);
		categoryButton1 = (Button) findViewById(R.id.filterType1);
		categoryButton2 = (Button) findViewById(R.id.filterType2);
				
		categoryButton0.setOnClickListener(this);
		categoryButton1.setOnClickListener(this);
		categoryButton2.setOnClickListener(this);
		
		// The gallery starts on category 0, and the adapter's constructor records that index in
		// categoryIndex.
		filterGallery.setAdapter(new FilterActivity$ImageAdapter(this, getApplicationContext(), 0));
		prefs=getSharedPreferences("com.go.photo.gophoto_preferences", MODE_PRIVATE);
		// An empty or absent sessionID means there is no session.
		noSession=prefs.getString("sessionID", "").equals("");
		
		confirmButton.setOnClickListener(new FilterConfirmClickListener(this));
		
		saveButton.setOnClickListener(new FilterClickListener(this));
		
		filterGallery.setOnItemClickListener(new FilterGalleryItemClickListener(this));	
				
		registerForContextMenu(filterGallery);
				
	
	}

	/**
	 * Frees every bitmap this activity holds and clears the filter cache. The handler is detached
	 * only if it still points to this instance, so a newer instance's handler keeps working.
	 */
	protected void onDestroy() {
        super.onDestroy();

        clearFilterCache();
        
        recycleBitmaps();
        
        
        if (clipBitmaps != null) {
        	recycleClipBitmaps();
        }
        recycleModelBitmap();
		if (mergedBitmap != null && !mergedBitmap.isRecycled()) {
			mergedBitmap.recycle();
			mergedBitmap=null;
		}
		if (mainHandler != null && mainHandler.activity == this) {
			mainHandler.activity = null;
		}
	}

	

	/**
	 * In merge mode the exit dialog handles the back key; otherwise the event reaches super. Only
	 * filter mode with no border in progress clears the upload name statics.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

			if(keyCode==KeyEvent.KEYCODE_BACK){
				
				if(fromMode==FROM_MERGE)//fromMode=1
				{
					showExitDialog();
					return true;
				}
				else
				{   
					
					if(MainActivity.merge_id==-1){
						UploadPicture.filterName="";
						UploadPicture.mergeName="";
						
						UploadPicture.uploadfilterName="";
						UploadPicture.uploadmergeName="";
					}	
				}
				
			}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Rebuilds the screen from the intent each time. Extras written by the other methods restore
	 * mode, frame and slot into the statics, and the tmp image is reloaded. Missing extras mean
	 * filter mode, no frame and no slot.
	 */
	protected void onResume() {
        super.onResume();
        
        intent=this.getIntent();
        fromMode=intent.getIntExtra("from",fromFilter );
        MainActivity.frameId= intent.getIntExtra("frameId", Integer.MAX_VALUE);
        Intent i=this.getIntent();
		MainActivity.from=fromMode;
		MainActivity.merge_id=intent.getIntExtra("mergeId", -1);
       
        loadTmpImage();
       
        if(fromMode==fromFilter)
        {
	       	showFilterLayout();

	      
			if(saveButton!=null && confirmButton!=null)	{
		        if(MainActivity.merge_id==-1)
		        {
			        saveButton.setVisibility(View.VISIBLE);
		        	confirmButton.setText(noSession? R.string.share:R.string.next);
		
		        }			
		        else
		        {
			        // During a merge, the save button is hidden and confirm becomes the merge
			        // action.
			        saveButton.setVisibility(View.INVISIBLE);
		        	confirmButton.setText(R.string.merge_confirm_label);
		        }
			}
       }
        else//fromMode=fromMerge
        {
        	showMergeLayout();
        	initMergeCanvas();
        }
	}
    

	/**
	 * Each condition assigns catidx before comparing it, so pressing the button of the category
	 * already shown does nothing. Otherwise the button backgrounds swap, and a new adapter, which
	 * updates categoryIndex, replaces the gallery contents.
	 */
	public void onClick(View v) {
		Integer catidx = null; 
	    if (v == categoryButton0 && (catidx=0) != categoryIndex) 
	    { 
	    	
	    	 selectedCategory=0;
	    	categoryButton0.setBackgroundResource(R.drawable.selector_filter_center_selected); 
	        categoryButton1.setBackgroundResource(R.drawable.selector_filter_center_normal);
	        categoryButton2.setBackgroundResource(R.drawable.selector_filter_center_normal);
	       
	        
	        
	        filterGallery.setAdapter(new FilterActivity$ImageAdapter(this, getApplicationContext(), catidx)); 
	    } else if (v == categoryButton1 && (catidx=1) != categoryIndex) 
	    { 
	    	 selectedCategory=1;
	    	categoryButton0.setBackgroundResource(R.drawable.selector_filter_center_normal);
	        categoryButton1.setBackgroundResource(R.drawable.selector_filter_center_selected);  
	        categoryButton2.setBackgroundResource(R.drawable.selector_filter_center_normal);
	         
	        
        	filterGallery.setAdapter(new FilterActivity$ImageAdapter(this, getApplicationContext(), catidx)); 
	    }  else if (v == categoryButton2 && (catidx=2) != categoryIndex)
	    { 
	    	 selectedCategory=2;
	    	categoryButton0.setBackgroundResource(R.drawable.selector_filter_center_normal);
	        categoryButton1.setBackgroundResource(R.drawable.selector_filter_center_normal);
	        categoryButton2.setBackgroundResource(R.drawable.selector_filter_center_selected);
	        
	        
	        filterGallery.setAdapter(new FilterActivity$ImageAdapter(this, getApplicationContext(), catidx));         
	    } 
	}
	 
	/**
	 * Writes the same lossless PNG as saveTmpBitmap, to appDir/tmp_edit, and swallows any failure.
	 */
	public void saveEditTmp(Bitmap bitmap)
	{
		

		try {
			File tmpFile= new File(appDir+"tmp_edit");
			FileOutputStream fileOutputStream = new FileOutputStream(tmpFile);
			BufferedOutputStream bufferOutputStream = new BufferedOutputStream(fileOutputStream);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, bufferOutputStream);
				bufferOutputStream.flush();
			} finally {
				bufferOutputStream.close();
			}
		 
		} catch (Exception e) {
		}
	}
	
	/**
	 * Writes bitmap as a PNG to the file for slot idx. When no slot is active yet (merge_id -1),
	 * it claims slot 1 and sets merge_id, overriding the idx passed in. Failures, including a null
	 * bitmap, are swallowed.
	 */
	public void saveMergeTmp(Bitmap bitmap,int idx)
	{
		

		try {
			
			if(MainActivity.merge_id==-1){
				MainActivity.merge_id=1;
				idx=1;
			}
			
			File tmpFile= new File(appDir+"tmp_borderid_"+idx);
			FileOutputStream fileOutputStream = new FileOutputStream(tmpFile);
			BufferedOutputStream bufferOutputStream = new BufferedOutputStream(fileOutputStream);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, bufferOutputStream);
				bufferOutputStream.flush();
			} finally {
				bufferOutputStream.close();
			}
		 
		} catch (Exception e) {
		}
	}

	/**
	 * Scales the model to 480 pixels wide, the canvas width, keeping its aspect. For example, a
	 * 640 by 480 drawable becomes 480 by 360 and fills the canvas exactly.
	 */
	public void setModelBitmap(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		float scale= 480.0f/(float)bitmap.getWidth();
		matrix.postScale(scale, scale);
		modelBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
