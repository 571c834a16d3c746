/*
 * Base for the app's screens: on creation it records itself as the current activity and sets the
 * action bar title font, a transparent icon and a fixed title. The static font helpers load assets
 * through that recorded activity, so they work only after some BaseActivity has run onCreate.
 */
package com.fenvidor.app;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;

public class BaseActivity extends SherlockActivity {

	private static Activity CURRENT_ACTIVITY;

	private final String APP_TYPEFACE = "fonts/carlsberg.ttf";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CURRENT_ACTIVITY = this;
		setTypeface();
		setIcon(0);
		setTitle();
	}

	public void setTitle() {
		getSupportActionBar().setTitle("FINISH ENGLISH");
	}

	/**
	 * resId is ignored; every screen gets a transparent icon.
	 */
	public void setIcon(int resId) {
		getSupportActionBar().setIcon(android.R.color.transparent);
	}

	private void setTypeface() {
		int actionBarTitleId = Resources.getSystem().getIdentifier(
				"action_bar_title", "id", "android");
		// getIdentifier returns 0 when the platform has no such id, so the ActionBarSherlock title
		// view is used instead.
		if (actionBarTitleId == 0) {
			actionBarTitleId = R.id.abs__action_bar_title;
		}

		TextView mAppName = (TextView) findViewById(actionBarTitleId);
		Typeface font = Typeface.createFromAsset(this.getAssets(),
				APP_TYPEFACE);
		mAppName.setTypeface(font);
	}

	public String getAppString(int resourceID) {

		return getResources().getString(resourceID);
	}

	/**
	 * The four helpers load the same asset on every call; Thin and Bold differ only in name.
	 */
	public static void setTypefaceThin(TextView view) {
		Typeface font = Typeface.createFromAsset(CURRENT_ACTIVITY.getAssets(),
				"fonts/ARIAL.TTF");
		view.setTypeface(font);
	}

	public static void setTypefaceBold(TextView view) {
		Typeface font = Typeface.createFromAsset(CURRENT_ACTIVITY.getAssets(),
				"fonts/ARIAL.TTF");
		view.setTypeface(font);
	}

	public static void setTypefaceThin(Button view) {
		Typeface font = Typeface.createFromAsset(CURRENT_ACTIVITY.getAssets(),
				"fonts/ARIAL.TTF");
		view.setTypeface(font);
	}

	public static void setTypefaceBold(Button view) {
		Typeface font = Typeface.createFromAsset(CURRENT_ACTIVITY.getAssets(),
				"fonts/ARIAL.TTF");
		view.setTypeface(font);
	}
}
