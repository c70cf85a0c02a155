/*
 * Decides when to ask the user to rate the app and shows that request. app_launched keeps a launch
 * counter and a first-launch timestamp in the private "apprater" preferences. When both thresholds
 * are met, it calls showRateDialog, passing its own editor so the dialog can record a permanent
 * opt-out.
 */
package com.base.utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bdapp.porokriya.R;

public class AppRater {
	private final static int DAYS_UNTIL_PROMPT = 1;// Min number of days
	private final static int LAUNCHES_UNTIL_PROMPT = 2;// Min number of launches

	/**
	 * Stops at once if the user chose "No, thanks". Otherwise it counts the launch, stamps the
	 * first launch time if none is stored, and prompts once there are at least 2 launches and at
	 * least one day has passed. For example, the first launch stores count 1 and a timestamp. A
	 * second launch 25 hours later has count 2 and passes the time check.
	 */
	public static void app_launched(final Activity mContext) {
		SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}
		final SharedPreferences.Editor editor = prefs.edit();

		// Increment launch counter
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		// The increment is only staged in the editor here. It is written by the commit at the end,
		// whether or not the dialog appears.
		editor.putLong("launch_count", launch_count);

		// Get date of first launch...TimeStamp
		Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		// A stored value of 0 means no first launch has been recorded yet.
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}

		// Wait for enough launches and days
		if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
			// 1 * 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int.
			if (System.currentTimeMillis() >= date_firstLaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
				mContext.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showRateDialog(mContext, editor);
					}
				});
			}
		}

		// When called on the UI thread, runOnUiThread runs the dialog code immediately, so this
		// commit follows the dialog setup.
		editor.commit();
	}

	/**
	 * Builds the whole layout in code: a title, a message and three full-width buttons. Rate opens
	 * the store page, Remind me later only dismisses, and No, thanks sets dontshowagain.
	 */
	public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
		final Dialog dialog = new Dialog(mContext);
		dialog.setTitle("Rate " + mContext.getString(R.string.app_rater_app_tile));
		// requestWindowFeature must come before setContentView, which is called last here.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Outside taps are blocked only above HONEYCOMB. The back key can still cancel, which has
		// the same effect as Remind me later.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			dialog.setCanceledOnTouchOutside(false);
		}

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

		LinearLayout ll = new LinearLayout(mContext);
		ll.setLayoutParams(lp);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setBackgroundResource(R.drawable.round_layout);

		TextView tv0 = new TextView(mContext);
		tv0.setText(mContext.getString(R.string.app_rater_app_tile));
		tv0.setPadding(4, 10, 4, 5);
		tv0.setGravity(Gravity.CENTER_HORIZONTAL);
		tv0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
		tv0.setTextColor(mContext.getResources().getColor(R.color.AppRaterTitle));
		LinearLayout.LayoutParams tv0lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		tv0.setLayoutParams(tv0lp);
		ll.addView(tv0);

		TextView tv = new TextView(mContext);
		tv.setText("If you enjoy " + mContext.getString(R.string.app_rater_app_tile) + ", please take a moment to rate it. Thanks for your support!");
		tv.setPadding(4, 0, 4, 10);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
		tv.setTextColor(mContext.getResources().getColor(R.color.textColorPrimary));
		LinearLayout.LayoutParams tvlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		tv.setLayoutParams(tvlp);
		ll.addView(tv);

		Button b1 = new Button(mContext);
		b1.setText("Rate " + mContext.getString(R.string.app_rater_app_tile));
		b1.setBackgroundColor(mContext.getResources().getColor(R.color.colorRecycleView));
		b1.setTextColor(mContext.getResources().getColor(R.color.textColorPrimary));
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params1.setMargins(0, 0, 0, 20);
		b1.setLayoutParams(params1);
		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mContext.getString(R.string.app_rater_app_package_name))));
				} catch (ActivityNotFoundException e) {
					// no store app: nothing to open
				}
				// The dialog closes even when no store app is found.
				dialog.dismiss();
			}
		});
		ll.addView(b1);

		Button b2 = new Button(mContext);
		b2.setText("Remind me later");
		b2.setBackgroundColor(mContext.getResources().getColor(R.color.colorRecycleView));
		b2.setTextColor(mContext.getResources().getColor(R.color.textColorPrimary));
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params2.setMargins(0, 0, 0, 20);
		b2.setLayoutParams(params2);
		b2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing is saved, so the prompt returns on every later launch that passes the
				// thresholds.
				dialog.dismiss();
			}
		});
		ll.addView(b2);

		Button b3 = new Button(mContext);
		b3.setText("No, thanks");
		b3.setBackgroundColor(mContext.getResources().getColor(R.color.colorRecycleView));
		b3.setTextColor(mContext.getResources().getColor(R.color.textColorPrimary));
		LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params3.setMargins(0, 0, 0, 20);
		b3.setLayoutParams(params3);
		b3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null editor leaves the choice unsaved. The dialog still closes.
				if (editor != null) {
					editor.putBoolean("dontshowagain", true);
					editor.commit();
				}
				dialog.dismiss();
			}
		});
		ll.addView(b3);

		dialog.setContentView(ll);
		dialog.show();
	}
}
