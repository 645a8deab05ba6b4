/*
 * Edits one photo read from a temporary file on external storage: cropping, quarter turns, flips
 * and straightening by a small angle, then writing the result as a PNG. currentBitmap is the
 * working image that cropping and saving read, and baseBitmap is what straightening redraws from,
 * so quarter turns and flips change both. A turn or flip first animates the view over the old
 * bitmap, then replaces the bitmaps; the crop tab clears that animation and commits any
 * straightening angle. onResume loads the file only when no bitmap is held, and saveAndExit closes
 * the screen whether or not the write succeeds.
 */
package com.go.GOPhoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.go.photo.Util.EditImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class EditActivity extends Activity implements View.OnClickListener, View.OnTouchListener {

	/**
	 * Full display size in pixels, read in onCreate and handed to editImage.
	 */
	int screenHeight;
	int screenWidth;
	int clipWidthRatio;
	int clipHeightRatio;
	RelativeLayout cropPanel;
	LinearLayout adjustPanel;
	Button applyButton;

	/**
	 * Replaced in onCreate by the shorter display side, so 480 holds only before then.
	 */
	int minScreenSize = 480;// 窄
	int previewMode = 0;

	LinearLayout extraLayout;
	LinearLayout flipHorizontalLayout;
	LinearLayout flipVerticalLayout;
	LinearLayout rotateLeftLayout;
	LinearLayout rotateRightLayout;

	Bitmap currentBitmap;// 现在显示位图
	/**
	 * Source for straightening: rotateBitmap always draws from it, and it follows currentBitmap
	 * only on load, on quarter turns and flips, and on entering the adjust tab with imageDirty
	 * set.
	 */
	Bitmap baseBitmap;
	Bitmap tempBitmap;
	public Bitmap[] clipBitmaps;

	int angle = 0;// 调整角度的读数
	/**
	 * Folder holding tmp_edit, which is read on load, and tmp, which is written on save.
	 */
	String photoDir = Environment.getExternalStorageDirectory() + "/GOPhoto/";
	String dcimPhotoDir = Environment.getExternalStorageDirectory() + "/DCIM/GOPhoto/";

	EditImage editImage;

	/**
	 * Static, so a later EditActivity instance replaces it in onCreate; onDestroy clears only a
	 * reference to its own instance.
	 */
	static EditActivity$MainHandler handler;

	private LinearLayout filterLayout;

	int selectedFilter = -1;
	int previewIndex = 0;

	LayoutInflater inflater;

	SeekBar angleSeekBar;
	TextView angleLabel;
	private Button resetButton;
	private ProgressBar loadingBar;
	Button cropTabButton;
	Button adjustTabButton;
	/**
	 * When set, entering the adjust tab rebases baseBitmap on currentBitmap before any
	 * straightening.
	 */
	boolean imageDirty = false;

	/**
	 * Holds modeCrop or modeAdjust; a tab click acts only when it changes the mode.
	 */
	private int currentMode = 0;
	public static boolean Filtering = false;
	private ImageView rotateLeftIcon;
	private ImageView rotateRightIcon;
	private ImageView filterIcon;
	private ImageView flipVerticalIcon;
	private ImageView flipHorizontalIcon;
	Resources resources;
	private LinearLayout cropLayout2;
	private ImageView cropIconView;
	private ImageButton cancelButton;
	private ImageButton confirmButton;
	private Button undoButton;
	private Button saveButton;
	/**
	 * Zero until the first quarter turn of a non-square image, then the last scale used to fit the
	 * turned view.
	 */
	private float aspectRatio;
	/**
	 * Sum of quarter turns kept in (-360, 360) by the remainder; Java's % keeps the sign, so three
	 * left turns give -270.
	 */
	private int rotationDegrees;
	private boolean flippedHorizontal;
	private boolean flippedVertical;
	/**
	 * Set after a quarter turn or flip while the view still shows the animated old bitmap; the
	 * crop tab clears the animation and shows currentBitmap instead.
	 */
	private boolean hasPendingTransform;
	/**
	 * True while the view shows a straightening preview not yet in currentBitmap; saveAndExit then
	 * renders it at the current angle.
	 */
	private boolean angleApplied;
	final int modeCrop = 0;
	final int modeAdjust = 1;

	/**
	 * Decodes tmp_edit as ARGB_8888 into currentBitmap; on a failed decode currentBitmap stays
	 * null and baseBitmap is left as it was, so the next onResume tries again.
	 */
	private void loadTempBitmap() {
		File photo_tmp_file = new File(photoDir + "tmp_edit");
		BitmapFactory.Options tmpOptions = new BitmapFactory.Options();
		tmpOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
		this.currentBitmap = BitmapFactory.decodeFile(photo_tmp_file.getPath(),
				tmpOptions);
		this.editImage.clearAnimation();
		if (currentBitmap != null) {
			this.editImage.setImageBitmap(currentBitmap);
			// baseBitmap gets its own mutable copy so later changes to currentBitmap do not reach
			// it.
			baseBitmap = this.currentBitmap.copy(
					this.currentBitmap.getConfig(), true);
		}
	}

	/**
	 * Rotates baseBitmap by degrees degrees and scales it up so no empty corners show in the w×h
	 * frame. For 400×300: atan(300/400)=36.87°. At 10°, sin(46.87°)*500/300 ≈ 1.216. At 0° the
	 * factor is 0.6*500/300 = 1.0. The sign of the angle does not change the scale.
	 */
	void rotateBitmap(int degrees, boolean commit) {
		double d2;// 内切图放大100%后的缩放比例
		Bitmap rotated;
		double diagonal;
		if (degrees != 0) {
			// A preview marks the angle as pending; a commit writes it into currentBitmap, so
			// nothing is left pending.
			this.angleApplied = !commit;
			int width = this.baseBitmap.getWidth();// 基础图宽
			int height = this.baseBitmap.getHeight();// 基础图高
			int minSide = Math.min(width, height);// 基础图的最小边
			d2 = Math.atan(minSide * 1.0D / Math.max(width, height)) * 180.0D / 3.141592653589793D;// 在缩放100%时内切图的能达到的夹角
			d2 += Math.abs(degrees);// 实际的地角
			diagonal = Math.sqrt(width * width + height * height);// 基础图的对角线
			d2 = Math.sin(3.141592653589793D * d2 / 180.0D) * diagonal / minSide;// 内切图放大100%后的缩放比例
			rotated = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);// 裁剪的框
			Canvas canvas = new Canvas(rotated);
			canvas.save();
			Matrix matrix = new Matrix();
			// Scale about the origin, shift by half the growth so the scale is centred, then turn
			// about the centre; for 400×300 with factor 1.216 the shift is 0.5×(1−1.216)×400 =
			// −43.2 px in x and −32.4 px in y.
			matrix.preScale((float) d2, (float) d2);
			matrix.postTranslate((float) (0.5F * (1.0F - (float) d2) * width),
					(float) (0.5F * (1.0F - (float) d2) * height));
			matrix.postRotate(degrees, 0.5F * width, 0.5F * height);
			canvas.setMatrix(matrix);
			Paint paint = new Paint();
			paint.setDither(false);
			paint.setAntiAlias(true);
			paint.setFilterBitmap(true);
			// The canvas keeps the base size, so the enlarged, turned image is clipped to the
			// original frame.
			canvas.drawBitmap(this.baseBitmap, 0.0F, 0.0F, paint);
			canvas.restore();
			// A commit keeps only a copy in currentBitmap and frees the drawn bitmap; a preview
			// puts the drawn bitmap in the view and leaves currentBitmap untouched.
			if (commit) {
				this.currentBitmap = rotated.copy(
						rotated.getConfig(), true);
				rotated.recycle();
			} else {
				editImage.resetDrawable();
				this.editImage.setImageBitmap(rotated);
			}

		} else {
			// Angle zero skips drawing: the view shows baseBitmap itself and currentBitmap is
			// reset to a copy of it.
			this.angleApplied = false;
			this.editImage.resetDrawable();
			this.editImage.setImageBitmap(this.baseBitmap);
			currentBitmap = baseBitmap.copy(baseBitmap.getConfig(), true);
		}
	}

	/**
	 * Bakes one quarter turn or flip, picked by the clicked view, into both currentBitmap and
	 * baseBitmap so straightening later starts from the changed image. createBitmap sizes each
	 * result to the mapped bounds, so a 400×300 image turns into 300×400; any other view leaves
	 * the matrix as identity.
	 */
	private void applyTransform(View view) {
		Matrix matrix = new Matrix();
		if (view == this.rotateLeftLayout) {
			matrix.postRotate(-90.0F, this.currentBitmap.getWidth() / 2.0F,
					this.currentBitmap.getHeight() / 2.0F);
		} else if (view == this.rotateRightLayout) {
			matrix.postRotate(90.0F, this.currentBitmap.getWidth() / 2.0F,
					this.currentBitmap.getHeight() / 2.0F);
		} else if (view == this.flipHorizontalLayout) {
			// Flips scale about the origin; createBitmap shifts the mirrored bounds back to start
			// at zero.
			matrix.preScale(-1.0F, 1.0F);
		} else if (view == this.flipVerticalLayout) {
			matrix.preScale(1.0F, -1.0F);
		}
		this.currentBitmap = Bitmap.createBitmap(this.currentBitmap, 0, 0,
				this.currentBitmap.getWidth(), this.currentBitmap.getHeight(),
				matrix, false);

		this.baseBitmap = Bitmap.createBitmap(this.baseBitmap, 0, 0,
				this.baseBitmap.getWidth(), this.baseBitmap.getHeight(),
				matrix, false);
		matrix.reset();
	}

	/**
	 * pos holds left, top, width and height as fractions of currentBitmap; each is multiplied by
	 * the size and truncated, so 400×300 with {0.25, 0.1, 0.5, 0.8} cuts x=100, y=30, 200×240. The
	 * region must fit inside the bitmap or createBitmap throws.
	 */
	void cropBitmap(float[] pos, boolean showInView) {
		Bitmap bitmap = this.currentBitmap;// 原图
		int width = bitmap.getWidth();// 原图宽
		int height = bitmap.getHeight();// 原图高
		int x = (int) (width * pos[0]);// 新矩形区域
		int y = (int) (height * pos[1]);
		int newWidth = (int) (width * pos[2]);
		int newHeight = (int) (height * pos[3]);
		bitmap = Bitmap.createBitmap(this.currentBitmap, x, y, newWidth,
				newHeight);
		// createBitmap can hand back the same bitmap for a full-size region, so the old one is
		// freed only when a new one was made.
		if (bitmap != this.currentBitmap) {
			this.currentBitmap.recycle();
		}
		// A mutable copy replaces the subset, which is then freed.
		this.currentBitmap = bitmap.copy(bitmap.getConfig(), true);
		bitmap.recycle();
		// saveAndExit passes false because the screen is about to close.
		if (showInView) {
			this.editImage.resetDrawable();
			this.editImage.setImageBitmap(this.currentBitmap);
		}
	}

	/**
	 * Deletes the files directly inside GOPhoto/filter; a non-empty subfolder stays, since
	 * File.delete fails on it. Runs on both create and destroy.
	 */
	private void clearFilterCache() {
		String filter_dir = Environment.getExternalStorageDirectory()
				+ "/GOPhoto/filter";
		File filter_dir_object = new File(filter_dir);
		if (filter_dir_object.exists() && filter_dir_object.isDirectory()) {
			File[] filter_files = filter_dir_object.listFiles();
			for (File f : filter_files) {
				f.delete();
			}
		}
	}

	/**
	 * Both button listeners receive this activity so they can call back into it.
	 */
	final void showExitConfirm() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this)
				.setTitle(R.string.edit)
				.setMessage(R.string.edit_msg)
				.setPositiveButton(R.string.comfirm, new EditDialogPositiveListener(this))
				.setNegativeButton(R.string.cancel, new EditDialogNegativeListener(this));
		alertDialog.show();
	}

	final void closeEditor() {
		finish();
	}

	/**
	 * Folds whatever is still only on screen into currentBitmap, writes it to photoDir/tmp as PNG
	 * and closes the screen. The quality value of 100 has no effect for PNG, which is lossless.
	 */
	final void saveAndExit() {
		float[] pos;
		File tmpFile = new File(this.photoDir + "tmp");
		try {
			// With the crop panel open the frame from editImage.cut() is applied without
			// redrawing; otherwise a straightening preview is rendered at the current angle.
			if (this.cropPanel.getVisibility() == View.VISIBLE) {
				pos = editImage.cut();
				this.cropBitmap(pos, false);
			} else {
				if (this.angleApplied) {
					this.rotateBitmap(angle, true);
				}
			}
			FileOutputStream bitOutputStream = new FileOutputStream(
					tmpFile);
			currentBitmap.compress(Bitmap.CompressFormat.PNG, 100,
					bitOutputStream);
			bitOutputStream.close();
		} catch (IOException e) {
			e.printStackTrace();

		} finally {
			// The finally block runs on success and on IOException alike, so the screen closes
			// even when the file was not written; editImage is detached from its parent first.
			if (editImage.getParent() != null)
				((ViewGroup) editImage.getParent()).removeView(editImage);
			finish();
		}

	}

	@Override
	public void onClick(View view) {
		// Entering crop drops any flip or turn animation and shows currentBitmap, which
		// applyTransform already changed, then commits a non-zero straightening angle so cropping
		// works on it.
		if ((view == cropTabButton) && (currentMode != modeCrop)) {
			if (this.hasPendingTransform) {
				this.editImage.clearAnimation();
				this.editImage.resetDrawable();
				this.editImage.setImageBitmap(this.currentBitmap);
				this.hasPendingTransform = false;
			}
			if (angle != 0) {
				rotateBitmap(angle, true);
				this.editImage.resetDrawable();
				this.editImage.setImageBitmap(this.currentBitmap);
			}
			currentMode = modeCrop;
			cropTabButton.setBackgroundResource(R.drawable.btn_effect_label_c);
			adjustTabButton.setBackgroundResource(R.drawable.btn_effect_label_a);
			cropPanel.setVisibility(View.VISIBLE);
			adjustPanel.setVisibility(View.GONE);
			filterPanel.setVisibility(View.GONE);
			// setClip is true only while the crop tab is active.
			editImage.setClip(true);
		} else if ((view == adjustTabButton) && (currentMode != modeAdjust)) {
			currentMode = modeAdjust;
			if (imageDirty) {
				baseBitmap = currentBitmap.copy(currentBitmap.getConfig(), true);
				imageDirty = false;
			}
			cropTabButton.setBackgroundResource(R.drawable.btn_effect_label_a);
			adjustTabButton.setBackgroundResource(R.drawable.btn_effect_label_c);
			cropPanel.setVisibility(View.GONE);
			adjustPanel.setVisibility(View.VISIBLE);
			filterPanel.setVisibility(View.GONE);
			editImage.setClip(false);
		} else if ((view == rotateLeftLayout) || (view == rotateRightLayout)
				|| (view == flipHorizontalLayout)
				|| (view == flipVerticalLayout)) {
			// The view keeps showing the pre-transform bitmap while the animation plays;
			// applyTransform at the end replaces the bitmaps, and hasPendingTransform records that
			// screen and bitmap differ.
			hasPendingTransform = true;
			// 1 when the bitmap, before this turn, is wider than tall; a square counts as 0.
			int landscape = currentBitmap.getWidth() > currentBitmap
					.getHeight() ? 1 : 0;
			editImage.resetDrawable();
			editImage.setImageBitmap(currentBitmap);
			AnimationSet animationSet = new AnimationSet(true);
			if ((view != rotateLeftLayout) && (view != rotateRightLayout)) {
				if (view == flipHorizontalLayout) {
					if (!flippedHorizontal) {
						flippedHorizontal = true;
					} else {
						flippedHorizontal = false;
					}
					// Mirrors the view about its centre by scaling x from 1 to −1 over 500 ms.
					Animation animation = new ScaleAnimation(1.0F, -1.0F, 1.0F,
							1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
					animation.setDuration(500L);
					animation.setRepeatCount(0);
					animationSet.addAnimation(animation);
				} else if (view == flipVerticalLayout) {
					if (!flippedVertical) {
						flippedVertical = true;
					} else {
						flippedVertical = false;
					}
					Animation animation = new ScaleAnimation(1.0F, 1.0F, 1.0F,
							-1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
					animation.setDuration(500L);
					animation.setRepeatCount(0);
					animationSet.addAnimation(animation);
				}
			} else {
				// Square images need no rescale; otherwise a zero-duration scale resizes the view
				// at once so the turned image fits while the 500 ms turn plays.
				if (currentBitmap.getWidth() != currentBitmap.getHeight()) {
					//初始时
					if (aspectRatio == 0f) {
						aspectRatio = editImage.getMeasuredHeight() * 1f / editImage.getMeasuredWidth();
						float heightToWidth = currentBitmap.getHeight() * 1f / currentBitmap.getWidth();
						if (Math.abs(heightToWidth - 1.0F) < Math.abs(aspectRatio - 1.0F)) {
							aspectRatio = heightToWidth;
						}

						if (landscape == 0) {
							aspectRatio = editImage.getMeasuredWidth() * 1f / editImage.getMeasuredHeight();
							float widthToHeight = currentBitmap.getWidth() * 1f/ currentBitmap.getHeight();
							if (Math.abs(widthToHeight - 1.0F) < Math.abs(
									aspectRatio - 1.0F)) {
								aspectRatio = widthToHeight;
							}
						}

					} else {

						// Later turns: a landscape image with a ratio above 1, or a portrait one
						// below 1, resets the ratio to 1; otherwise it is recomputed as on the
						// first turn with the image ratio taken the other way up. After the 0.75
						// example the bitmap is 300×400 portrait, so the next turn gives 1.
						if (landscape != 0) {
							if (aspectRatio > 1.0F) {
								aspectRatio = 1.0F;
							} else {
								aspectRatio = editImage.getMeasuredHeight() * 1f / editImage.getMeasuredWidth();
								float widthToHeight = currentBitmap.getWidth() * 1f / currentBitmap.getHeight();
								if (Math.abs(widthToHeight - 1.0F) < Math.abs(
										aspectRatio - 1.0F)) {
									aspectRatio = widthToHeight;

								}
							}
						} else if (aspectRatio < 1.0F) {
							aspectRatio = 1.0F;

						} else {
							aspectRatio = editImage.getMeasuredWidth() * 1f / editImage.getMeasuredHeight();
							float heightToWidth = currentBitmap.getHeight() * 1f / currentBitmap.getWidth();
							if (Math.abs(heightToWidth - 1.0F) < Math.abs(
									aspectRatio - 1.0F)) {
								aspectRatio = heightToWidth;
							}
						}
					}
					Animation animation = new ScaleAnimation(1.0F,
							aspectRatio, 1.0F, aspectRatio, Animation.RELATIVE_TO_SELF,
							0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
					animation.setDuration(0L);
					animationSet.addAnimation(animation);
				}
				int direction;
				if (view == rotateLeftLayout) {
					direction = -90;
				} else {
					direction = 90;
				}
				rotationDegrees += direction;
				rotationDegrees = (rotationDegrees % 360);
				// Turns the view by ±90° about its centre over 500 ms, easing in and out.
				Animation animation = new RotateAnimation(0.0F,direction,
								Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
						animation.setDuration(500L);
						animation.setRepeatCount(0);
						animation.setInterpolator(new AccelerateDecelerateInterpolator());
						animationSet.addAnimation(animation);

			}

			// fillAfter keeps the view scaled, turned or mirrored after the animation ends, so the
			// old bitmap keeps that look until the view is reset.
			animationSet.setFillAfter(true);
			editImage.setAnimation(animationSet);
			applyTransform(view);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Filter files left from an earlier run are removed before anything loads.
		clearFilterCache();
		inflater = LayoutInflater.from(this.getApplicationContext());
		this.resources = getApplicationContext().getResources();
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_edit_photo);
		this.screenHeight = this.getResources().getDisplayMetrics().heightPixels;
		this.screenWidth = this.getResources().getDisplayMetrics().widthPixels;

		cropPanel = ((RelativeLayout) this.findViewById(R.id.cutlayout));
		adjustPanel = ((LinearLayout) this.findViewById(R.id.rotlayout));
		filterPanel = ((LinearLayout) this.findViewById(R.id.free_rot_layout));

		cropIconView = ((ImageView) this.findViewById(R.id.btn_edit_free_rot_img));
		flipVerticalIcon = ((ImageView) this
				.findViewById(R.id.btn_vertical_rot_img));
		flipHorizontalIcon = ((ImageView) this
				.findViewById(R.id.btn_horizontal_rot_img));

		rotateRightIcon = (ImageView) findViewById(R.id.btn_right_rot_img);
		rotateLeftIcon = (ImageView) findViewById(R.id.btn_left_rot_img);

		filterIcon = (ImageView) findViewById(R.id.btn_edit_cutok_img);

		getResources();
		extraLayout = ((LinearLayout) this.findViewById(R.id.seeknum_layout));
		cropLayout2 = ((LinearLayout) this.findViewById(R.id.btn_edit_free_rot));
		cropLayout2.setOnTouchListener(this);
		cropLayout2.setOnClickListener(new EditHideAdjustPanelClickListener(this));
		resetButton = ((Button) this.findViewById(R.id.rot_reset));
		resetButton.setOnClickListener(new EditResetRotationClickListener(this));
		undoButton = ((Button) this.findViewById(R.id.rot_back));
		undoButton.setOnClickListener(new EditShowAdjustPanelClickListener(this));
		angleSeekBar = (SeekBar) this.findViewById(R.id.seekbar);
		angleSeekBar.setProgress(50);
		angleSeekBar.setOnSeekBarChangeListener(new EditRotateSeekBarListener(this));
		angleLabel = ((TextView) this.findViewById(R.id.seekbar_num));
		cancelButton = (ImageButton) this.findViewById(R.id.ok);
		cancelButton.setOnClickListener(new EditPrimaryClickListener(this));

		confirmButton = (ImageButton) this.findViewById(R.id.cancel);
		confirmButton.setOnClickListener(new EditSecondaryClickListener(this));

		DisplayMetrics metrics = new DisplayMetrics();
		metrics = this.getResources().getDisplayMetrics();
		// minScreenSize becomes the shorter display side, e.g. 480 on a 480×800 screen.
		minScreenSize = (metrics.widthPixels < metrics.heightPixels) ? metrics.widthPixels
				: metrics.heightPixels;

		editImage = ((EditImage) findViewById(R.id.imgview));
		editImage.setScreenSize(screenWidth, screenHeight);

		filterLayout = ((LinearLayout) findViewById(R.id.cut_ok));

		filterLayout.setOnTouchListener(this);
		filterLayout.setOnClickListener(new EditCutClickListener(this));
		applyButton = ((Button) findViewById(R.id.cut_scale));
		applyButton.setOnClickListener(new EditOptionsClickListener(this));

		saveButton = ((Button) findViewById(R.id.cut_reset));
		saveButton.setOnClickListener(new EditResetClickListener(this));
		// Replaces the static handler, so its activity now points at this instance.
		handler = new EditActivity$MainHandler(this);
		loadingBar = ((ProgressBar) findViewById(R.id.effectBar));
		loadingBar.setIndeterminateDrawable(getResources().getDrawable(
				R.drawable.loading_spin_w));
		cropTabButton = (Button) findViewById(R.id.cut);
		adjustTabButton = (Button) findViewById(R.id.rotation);

		cropTabButton.setOnClickListener(this);
		adjustTabButton.setOnClickListener(this);

		rotateLeftLayout = ((LinearLayout) this
				.findViewById(R.id.btn_left_rot));
		rotateRightLayout = ((LinearLayout) findViewById(R.id.btn_right_rot));
		flipHorizontalLayout = ((LinearLayout) this
				.findViewById(R.id.btn_horizontal_rot));
		flipVerticalLayout = ((LinearLayout) this
				.findViewById(R.id.btn_vertical_rot));
		rotateLeftLayout.setOnClickListener(this);
		rotateRightLayout.setOnClickListener(this);
		flipHorizontalLayout.setOnClickListener(this);
		flipVerticalLayout.setOnClickListener(this);
		rotateLeftLayout.setOnTouchListener(this);
		rotateRightLayout.setOnTouchListener(this);
		flipHorizontalLayout.setOnTouchListener(this);
		flipVerticalLayout.setOnTouchListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		clearFilterCache();

		// Each bitmap is recycled only if not already recycled, then nulled, so one freed
		// elsewhere causes no error.
		if (tempBitmap != null) {
			if (!tempBitmap.isRecycled()) {
				tempBitmap.recycle();
			}
			tempBitmap = null;
		}
		if (baseBitmap != null) {
			if (!baseBitmap.isRecycled()) {
				baseBitmap.recycle();
			}
			baseBitmap = null;
		}
		if (currentBitmap != null) {
			if (!currentBitmap.isRecycled()) {
				currentBitmap.recycle();
			}
			currentBitmap = null;
		}
		// handler is static and a newer instance may already own it, so only a reference to this
		// instance is cleared.
		if (handler != null && handler.activity == this) {
			handler.activity = null;
		}

	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with the filter panel open returns to the adjust panel instead of asking to exit.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (filterPanel.getVisibility() == View.VISIBLE) {
				cropPanel.setVisibility(View.GONE);
				adjustPanel.setVisibility(View.VISIBLE);
				filterPanel.setVisibility(View.GONE);
			} else
				showExitConfirm();
		}
		// Returns true for every key code, so no key reaches the default handling.
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Keeps in-memory edits (crops, turns, flips, the straightening angle) across pause and
		// resume. Only the first resume, or one after a failed decode, loads tmp_edit, which also
		// sets baseBitmap.
		if (currentBitmap != null) {
			editImage.clearAnimation();
			editImage.resetDrawable();
			editImage.setImageBitmap(currentBitmap);
		} else {
			loadTempBitmap();
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		// Down shows the pressed icon. Up and cancel restore the normal icon.
		case MotionEvent.ACTION_DOWN:
			if (view == cropLayout2) {
				cropIconView.setImageDrawable(resources
						.getDrawable(R.drawable.btn_edit_free_rot_sel));
			} else if (view == filterLayout) {
				filterIcon.setImageDrawable(resources
						.getDrawable(R.drawable.btn_edit_cutok_sel));
			} else if (view == rotateLeftLayout) {
				rotateLeftIcon.setImageDrawable(resources
						.getDrawable(R.drawable.btn_edit_leftrotate_sel));
			} else if (view == rotateRightLayout) {
				rotateRightIcon.setImageDrawable(resources
						.getDrawable(R.drawable.btn_edit_rightrotate_sel));
			} else if (view == flipHorizontalLayout) {
				flipHorizontalIcon.setImageDrawable(resources
						.getDrawable(R.drawable.btn_edit_horizontalrotate_sel));
			} else if (view == flipVerticalLayout) {
				flipVerticalIcon.setImageDrawable(resources
						.getDrawable(R.drawable.btn_edit_verticalrotate_sel));
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:

			if (view == cropLayout2) {
				cropIconView.setImageDrawable(resources
						.getDrawable(R.drawable.btn_edit_free_rot_unsel));
			} else if (view == filterLayout) {
				filterIcon.setImageDrawable(resources
						.getDrawable(R.drawable.btn_edit_cutok_unsel));
			} else if (view == rotateLeftLayout) {
				rotateLeftIcon.setImageDrawable(resources
						.getDrawable(R.drawable.btn_edit_leftrotate_unsel));
			} else if (view == rotateRightLayout) {
				rotateRightIcon.setImageDrawable(resources
						.getDrawable(R.drawable.btn_edit_rightrotate_unsel));
			} else if (view == flipHorizontalLayout) {
				flipHorizontalIcon.setImageDrawable(resources
						.getDrawable(R.drawable.btn_edit_horizontalrotate_unsel));
			} else if (view == flipVerticalLayout) {
				flipVerticalIcon.setImageDrawable(resources
						.getDrawable(R.drawable.btn_edit_verticalrotate_unsel));
			}
			break;

		}
		// Returning false leaves the event unconsumed, so the click listeners on the same views
		// still fire.
		return false;

	}

	/**
	 * Third panel, hidden by both tabs; Back while it is visible switches to adjustPanel instead
	 * of exiting.
	 */
	LinearLayout filterPanel;

}
