/*
 * Shows an upgrade dialog built from a flag|||content|||url string. show() parses the string and
 * decides whether to appear: non-prompted dialogs always appear, while prompted ones depend on a
 * once-a-day timestamp for some flags and on a stored "prompt" preference. When the dialog
 * appears, it sets the title, message, an optional checkbox row, a key listener and two buttons,
 * each handler receiving the flag and the download button also the URL. isMarketInstalled checks
 * separately whether the Play Store package has a launcher activity.
 */
package com.go.GOPhoto;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import android.view.Gravity;
import android.graphics.Color;

/**
 * upgrade_info has the form flag|||content|||url, split on the literal "|||" separator, so a
 * single '|' inside the content or an empty field keeps the fields in place.
 */
public class UpgreadAlertDialog extends AlertDialog {
	Context context;
	SharedPreferences preferences;
	private String upgrade_info;
	/**
	 * When false the dialog was asked for directly, so it skips the daily limit and the checkbox
	 * row.
	 */
	boolean isPrompt;

	public UpgreadAlertDialog(Context context, String upgrade_info,
			boolean isPrompt) {
		super(context);
		// This private preferences file holds the "prompt" flag and the "upgreadTime" timestamp
		// read in show().
		this.preferences = context.getSharedPreferences(
				"com.go.photo.gophoto_preferences", Context.MODE_PRIVATE);
		this.context = context;
		this.upgrade_info = upgrade_info;
		this.isPrompt = isPrompt;
	}

	/**
	 * Builds a horizontal row with a checkbox that starts from the stored "prompt" value and a
	 * white label; the checkbox listener receives the flag.
	 */
	private LinearLayout createPromptView(String upgrade_flag) {
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams p0 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout linearLayout = new LinearLayout(this.context);
		linearLayout.setPadding(15, 0, 10, 0);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setLayoutParams(p);
		CheckBox promptCheckBox = new CheckBox(this.context);
		promptCheckBox.setGravity(Gravity.CENTER_VERTICAL);
		promptCheckBox.setLayoutParams(p0);
		promptCheckBox.setChecked(this.preferences.getBoolean("prompt", false));
		promptCheckBox
				.setOnCheckedChangeListener(new PromptCheckedChangeListener(
						this, upgrade_flag));
		TextView promptTextView = new TextView(this.context);
		promptTextView.setGravity(Gravity.CENTER_VERTICAL);
		promptTextView.setTextColor(Color.WHITE);
		promptTextView.setTextSize(18.0F);
		promptTextView.setPadding(15, 0, 0, 0);
		promptTextView.setLayoutParams(p0);
		promptTextView.setText(R.string.upgrade_prompt);
		linearLayout.addView(promptCheckBox);
		linearLayout.addView(promptTextView);
		return linearLayout;
	}

	/**
	 * Looks through launcher activities for the package com.android.vending, ignoring case, and
	 * stops at the first match; apps without a launcher entry are not seen.
	 */
	final boolean isMarketInstalled() {
		boolean marketInstalled = false;
		PackageManager pm = this.context.getPackageManager();
		Intent intent = new Intent("android.intent.action.MAIN", null);
		intent.addCategory("android.intent.category.LAUNCHER");
		List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);
		for (int i = 0; i < apps.size(); i++) {
			if ("com.android.vending"
					.equalsIgnoreCase(apps.get(i).activityInfo.packageName)) {
				marketInstalled = true;
				break;
			}
		}

		return marketInstalled;
	}

	@Override
	public void show() {
		// Non-prompted dialogs always show, without the checkbox. Prompted flags other than 2, 5
		// and 6 reset upgreadTime to 0 and always show. Fewer than three fields throw; the
		// exception is caught and no dialog appears.
		boolean shouldPrompt;
		try {
			shouldPrompt = true;
			// A limit of -1 keeps trailing empty fields, so "1|||text|||" still gives three fields
			// with an empty URL.
			String[] fields = this.upgrade_info.split("\\|\\|\\|", -1);
			String upgrade_flag = fields[0];
			String content = fields[1];
			String downloadurl = fields[2];
			if (this.isPrompt) {
				// curtime holds the stored time of the last prompt (0 if none), and pretime holds
				// the current time.
				Long curtime = Long.valueOf(this.preferences.getLong("upgreadTime",
						0L));
				Long pretime = Long.valueOf(System.currentTimeMillis());
				// Flags 2, 5 and 6 are prompted at most once a day
				if (!upgrade_flag.equals("2") && !upgrade_flag.equals("5")
						&& !upgrade_flag.equals("6")) {
					SharedPreferences.Editor editor = this.preferences.edit();
					editor.putLong("upgreadTime", 0L);
					editor.commit();
				} else if ((curtime.longValue() == 0L)
						|| (pretime.longValue() - curtime.longValue() >= 86400000L)) {
					SharedPreferences.Editor editor = this.preferences.edit();
					editor.putLong("upgreadTime", pretime.longValue());
					editor.commit();
				} else {
					shouldPrompt = false;
				}
			} else {
				shouldPrompt = false;
			}
			// Appears when not prompted, or when prompted, allowed by the daily check and the
			// stored "prompt" preference is false.
			if ((shouldPrompt && !this.preferences.getBoolean("prompt", false))
					|| !this.isPrompt) {
				setTitle(R.string.upgrade_title);
				setMessage(content);
				if (this.isPrompt) {
					setView(createPromptView(upgrade_flag));
				}
				setOnKeyListener(new UpgradeKeyListener(this, upgrade_flag));
				setButton(this.context.getText(R.string.update_ok),
						new UpgradeDownloadClickListener(this, upgrade_flag, downloadurl));
				setButton2(this.context.getText(R.string.cancel),
						new UpgradeDismissClickListener(this, upgrade_flag));
				// Only this call displays the dialog; when the conditions fail, show() returns
				// without displaying anything.
				super.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
