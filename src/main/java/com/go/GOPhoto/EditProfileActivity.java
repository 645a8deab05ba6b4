/*
 * Shows and edits the current user's profile. onCreate builds the form, reads the user id from a
 * private preferences file, attaches listeners to the text fields and the gender and date
 * spinners, loads the avatar, shows a loading dialog and starts a thread to fetch the details.
 * Profile fields are cached in those preferences under keys prefixed by the user id, through
 * saveUserDetails and loadUserDetails. The day list depends on the selected year and month, and a
 * cropped picture returned to onActivityResult replaces the avatar and sets avatarChanged.
 */
package com.go.GOPhoto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.go.connections.GetUserDetails;
import com.go.connections.bin.UserDetails;
import com.go.util.GoPhotoUtil;
import com.go.util.MyTextWatch;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class EditProfileActivity extends Activity 
{
	SharedPreferences prefs;
	ProfileHandler handler = new ProfileHandler(this);
	Bitmap avatarBitmap;
	Spinner daySpinner;
	Spinner monthSpinner;
	Spinner yearSpinner;
	Spinner genderSpinner;
	TextView nameText;
	EditText introEdit;
	ImageView avatarView;
	ProgressBar avatarProgress;
	EditText emailEdit;
	EditText firstNameEdit;
	EditText lastNameEdit;
	EditText nicknameEdit;
	EditText homepageEdit;
	String thirdSpinnerValue;
	TextView introHint;
    /**
     * Date parts are kept as spinner strings; selectedDay is zero-padded, as "07", and must always
     * parse as an integer because updateDayOptions reads it.
     */
    String selectedDay;
	String selectedMonth;
	String selectedYear;
	GetUserDetails userDetailsLoader;
	UserDetails userDetails;
	private Button saveButton;
	private String userId;
	private File avatarFile;
	File cameraFile;
	String iconId;
	private Button avatarButton;
	private final int pickRequestCode = 10;
	private final int cropRequestCode = 11;
	/**
	 * Becomes true only when a crop result delivers a bitmap in onActivityResult.
	 */
	boolean avatarChanged = false;
	public ProgressDialog LoadDialog = null;
    
    /**
     * A new dialog is built on each call and stored in LoadDialog, replacing any earlier
     * reference.
     */
    final void showLoadDialog()
    {
    	final String strDlgTitle = getString(R.string.loading);
		this.LoadDialog = new ProgressDialog(this);
		
		Drawable d = getResources().getDrawable(R.drawable.loading_small);
		LoadDialog.setIndeterminateDrawable(d);
		LoadDialog.setMessage(strDlgTitle);
		LoadDialog.show();
    }
    
    /**
     * Profile keys carry the user id as prefix so the accounts in one preferences file don't
     * collide, while the icon id goes under the plain "icon" key that initAvatar reads. The first
     * name is stored under "_lastName", and loadUserDetails reads that key back into the first
     * name, so the two methods must change together. A null argument writes nothing.
     */
    final void saveUserDetails(UserDetails ud)
    {
    	if (ud != null) {
    		Editor prefEditor = this.prefs.edit();
    		prefEditor.putString(userId + "_nickname", ud.getNickname());
    		prefEditor.putString("icon", ud.getIconID());
    		prefEditor.putString(userId + "_url", ud.getHomepage());
    		prefEditor.putString(userId + "_intro", ud.getIntroduction());
    		prefEditor.putString(userId + "_email", ud.getEmail());
    		prefEditor.putString(userId + "_lastName", ud.getFirstname());
    		prefEditor.putString(userId + "_familyName", ud.getFamilyname());
    		prefEditor.putString(userId + "_sex", ud.getSex());
    		prefEditor.putString(userId + "_birth", ud.getBirthday());
    		prefEditor.commit();
    	}
    }
    
    /**
     * A non-empty cached nickname is taken as proof that a profile was saved. Without one, the
     * method returns false and leaves userDetails as it was. Other missing keys default to "", and
     * the icon id is not restored here.
     */
    final boolean loadUserDetails()
    {
	    	boolean valid = false;
	    	String nickname = prefs.getString(userId + "_nickname", null);
	    	if (nickname != null && nickname.length() > 0) {
	    		valid = true;
	    		userDetails = new UserDetails();
	    		userDetails.setNickname(nickname);
	    		userDetails.setHomepage(prefs.getString(userId + "_url", ""));
	    		userDetails.setIntroduction(prefs.getString(userId + "_intro", ""));
	    		userDetails.setEmail(prefs.getString(userId + "_email", ""));
	    		userDetails.setFirstname(prefs.getString(userId + "_lastName", ""));
	    		userDetails.setFamilyname(prefs.getString(userId + "_familyName", ""));
	    		userDetails.setSex(prefs.getString(userId + "_sex", ""));
	    		userDetails.setBirthday(prefs.getString(userId + "_birth", ""));
	    	}
		return valid;
    }
    
    /**
     * dayMax is one past the last day of the month. For February 2000, the year is divisible by
     * 400, so dayMax is 30 and the list runs 01 to 29. For 1900, it is divisible by 100 but not
     * 400, so the list stops at 28. Both spinners must hold numeric strings, or parseInt throws.
     */
    final void updateDayOptions()
	{
		int year = Integer.parseInt((String)this.yearSpinner.getSelectedItem());
		int month = Integer.parseInt((String)this.monthSpinner.getSelectedItem());
		ArrayList<String> dayList = new ArrayList<String>();
		int dayMax = 31;
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			dayMax = 32;
			break;
		case 2:
			dayMax = 29;
			// Leap years have a February 29th.
			if (0 == year % 4 && (0 != year % 100 || 0 == year % 400)) {
				dayMax = 30;
			}
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			dayMax = 31;
			break;
		// Any other month value keeps dayMax at 31, giving 30 days.
		default:;
		}
		// Days 1 to 9 are zero-padded, so the entry for day d always sits at index d - 1.
		for (int i = 1; i < 10; i++) {
			dayList.add("0" + i);
		}
		for (int i = 10; i < dayMax; i++) {
			dayList.add(String.valueOf(i));
		}
		final ArrayAdapter<String> dayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_style, dayList);
		dayAdapter.setDropDownViewResource(R.layout.dropdown_item_style);
		this.daySpinner.setAdapter(dayAdapter);
		// If day 31 was selected and April is then chosen, dayMax is 31, so 31 >= 31 resets the
		// choice to "01". A selected "15" maps to index 14.
		int selDay = Integer.parseInt(this.selectedDay);
		// If the original selected day exceeds the day list, it must be reset.
		if (selDay >= dayMax) {
			this.daySpinner.setSelection(0, true);
			this.selectedDay = "01";
		}
		else {
			this.daySpinner.setSelection(selDay - 1, true);
		}
	}
    
    /**
     * Needs avatarButton to be set already, since the listener is attached at the end. The cached
     * avatar is looked up in the cache's avatar folder by icon id, and cameraFile is where
     * onActivityResult expects a camera shot.
     */
    private void initAvatar()
    {
		initProgressBar();
		
		final String iconID = prefs.getString("icon", "");
		String cacheDir = GoPhotoUtil.getCacheDir(this);
		String successDir = cacheDir + "/avatar";
		avatarFile = new File(successDir, iconID);
		cameraFile = new File(cacheDir, "cameravatar");
		avatarView = (ImageView) findViewById(R.id.avatarImage);
    	BitmapFactory.Options bfo = new BitmapFactory.Options();
    	bfo.inPreferredConfig = Bitmap.Config.ARGB_8888;
    	// A cached file is decoded on this thread. Otherwise the default image is shown with the
    	// spinner visible while a background thread handles the icon id.
    	if (avatarFile.isFile()) {
    		avatarBitmap = BitmapFactory.decodeFile(avatarFile.getPath(), bfo);
    	}
    	else {
    		avatarBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.avatar_default, bfo);
    		avatarProgress.setVisibility(View.VISIBLE);
    		AvatarDecodeThread aThread = new AvatarDecodeThread(this, iconID, bfo);
    		aThread.start();
    	}
    	avatarView.setImageBitmap(avatarBitmap);
	    avatarButton.setOnClickListener(new AvatarChooseClickListener(this));
    }
    
    /**
     * Must run before initAvatar touches avatarProgress, which is why initAvatar calls it first.
     */
    private void initProgressBar()
    {
    	this.avatarProgress = (ProgressBar)findViewById(R.id.avatarProgress);
    	Drawable d = getResources().getDrawable(R.drawable.loading_small);
    	avatarProgress.setIndeterminateDrawable(d);
    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		// Cancelled or failed results are ignored, but the call still reaches super.
		if (resultCode == RESULT_OK) {
			Uri uri;
			switch (requestCode) {
			// Code 1 means the camera wrote to cameraFile, and code 2 means a gallery URI in the
			// intent data. Both go on to startPhotoZoom, while code 3 carries the cropped bitmap
			// in the "data" extra.
			case 1:
				//take pictures for camera
				uri = Uri.fromFile(cameraFile);
				GoPhotoUtil.startPhotoZoom(this, uri);
				break;
			case 2:
				//choose pictures from pictures folder
				if (intent != null) {
					uri = intent.getData();
					GoPhotoUtil.startPhotoZoom(this, uri);
				}
				break;
			case 3:
				if (intent != null) {
					Bundle bundle = intent.getExtras();
					if (bundle != null) {
						this.avatarBitmap = (Bitmap)bundle.get("data");
						this.avatarView.setImageBitmap(this.avatarBitmap);
						this.avatarChanged = true;
					}
				}
				break;
			default:;
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}
    
	@Override
    public void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.preference_editprofile);
        
        // userId is read before any profile key is built from it.
        this.prefs = getSharedPreferences("com.go.photo.gophoto_preferences", MODE_PRIVATE);
        this.userId = prefs.getString("userID", "");
        //Avatar
        this.avatarButton = (Button)findViewById(R.id.avatarButton);
        //昵称
        this.nicknameEdit = (EditText)findViewById(R.id.nicknameEdit);
        this.nicknameEdit.addTextChangedListener(new MyTextWatch(nicknameEdit, 14, 6));
        //名
        this.firstNameEdit = (EditText)findViewById(R.id.firstNameEdit);
        this.firstNameEdit.addTextChangedListener(new MyTextWatch(firstNameEdit, 14, 6));
        //姓名
        this.lastNameEdit = (EditText)findViewById(R.id.lastNameEdit);
        this.lastNameEdit.addTextChangedListener(new MyTextWatch(lastNameEdit, 14, 6));
        //邮箱
        this.emailEdit = (EditText)findViewById(R.id.emailEdit);
        this.homepageEdit = (EditText)findViewById(R.id.homepageEdit);
        this.nameText = (TextView)findViewById(R.id.userNameEdit);
        this.nameText.setText(prefs.getString("name", ""));
		//性别
		this.genderSpinner = (Spinner) findViewById(R.id.genderSpinner);
		ArrayAdapter<CharSequence> genderAdapter =
			ArrayAdapter.createFromResource(this, R.array.gender,
					R.layout.spinner_item_style);
		genderAdapter.setDropDownViewResource(R.layout.dropdown_item_style);
		this.genderSpinner.setAdapter(genderAdapter);
		this.genderSpinner.setOnItemSelectedListener(new EditProfileThirdSpinnerListener(this));
		//年
		this.yearSpinner = (Spinner)findViewById(R.id.yearSpinner);
		// The year list runs from 1941 through the current year inclusive. selectedYear captures
		// whatever the spinner selects after its adapter is set.
		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		ArrayList<String> yearList = new ArrayList<String>();
		for (int i = 1941; i <= thisYear; i++) {
			yearList.add(String.valueOf(i));
		}
		ArrayAdapter<String> yearAdapter =
			new ArrayAdapter<String>(this, R.layout.spinner_item_style, yearList);
		yearAdapter.setDropDownViewResource(R.layout.dropdown_item_style);
		this.yearSpinner.setAdapter(yearAdapter);
		this.yearSpinner.setOnItemSelectedListener(new EditProfileFirstSpinnerListener(this));
		this.selectedYear = (String)this.yearSpinner.getSelectedItem();
		//月
		this.monthSpinner = (Spinner)findViewById(R.id.monthSpinner);
		ArrayAdapter<CharSequence> monthAdapter =
			ArrayAdapter.createFromResource(this, R.array.month,
					R.layout.spinner_item_style);
		monthAdapter.setDropDownViewResource(R.layout.dropdown_item_style);
		this.monthSpinner.setAdapter(monthAdapter);
		this.monthSpinner.setOnItemSelectedListener(new EditProfileSecondSpinnerListener(this));
		this.selectedMonth = (String)this.monthSpinner.getSelectedItem();
		//日
		this.daySpinner = (Spinner)findViewById(R.id.dayOfMonthSpinner);
		// Set before updateDayOptions because that method parses it; a null here would throw
		// NumberFormatException.
		this.selectedDay = "01";
		// Runs only after the year and month adapters exist, since it reads both selections.
		updateDayOptions();
		this.daySpinner.setOnItemSelectedListener(new EditProfileFourthSpinnerListener(this));
		
		//简介
		this.introHint = (TextView)findViewById(R.id.introHint);
		this.introEdit = (EditText)findViewById(R.id.introEdit);
		this.introEdit.addTextChangedListener(new EditProfileTextWatcher(this));
        
        //提交
        this.saveButton = (Button)findViewById(R.id.saveProfile);
        saveButton.setOnClickListener(new EditProfileSubmitClickListener(this));
        
        // The avatar is set up first, then the dialog, so LoadDialog is assigned before the loader
        // thread starts.
        initAvatar();
        showLoadDialog();
        new UserDetailsLoadThread(this).start();
    }
}
