/*
 * Shows a school's summary and routes to three detail screens, all driven by string extras from
 * the launching intent. onCreate picks a layout from Splash_Activity.IsEnglish and fills four
 * labels and two button captions from the extras. The committees and buses buttons open
 * View_committies and View_Buses with school_id, and the details button opens School_Details with
 * the "result" JSON unchanged. It installs the same custom title bar as School_Details and sends
 * an analytics screen view; onStart and onStop bracket the visible period for GoogleAnalytics.
 */
package com.meldetix.pdssc;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class School_Info extends ActionBarActivity {
	Button btn_info_commities, btn_info_buses, btn_info_details;
	TextView tv_info_schoolname, tv_info_village, tv_info_schoole_code, tv_info_student_total;

	/**
	 * Every value comes straight from intent extras and stays null if the extras are absent.
	 * school_id and result are later forwarded to the child screens.
	 */
	String schoolcode, name, village, student_total, totalcommittee, total_buses, school_id, result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(Splash_Activity.IsEnglish){
			setContentView(R.layout.school_info);
		}else{
			setContentView(R.layout.school_info_marathi);
		}

		btn_info_commities = (Button) findViewById(R.id.btn_info_commities);
		btn_info_buses = (Button) findViewById(R.id.btn_info_buses);
		btn_info_details = (Button) findViewById(R.id.btn_info_details);

		tv_info_schoolname = (TextView) findViewById(R.id.tv_info_schoolname);
		tv_info_village = (TextView) findViewById(R.id.tv_info_village);
		tv_info_schoole_code = (TextView) findViewById(R.id.tv_info_schoole_code);
		tv_info_student_total = (TextView) findViewById(R.id.tv_info_student_total);

		// Selected state lets the school name run marquee scrolling when its layout asks for it.
		tv_info_schoolname.setSelected(true);

		// If the intent has no extras, getExtras() returns null and the first call throws. The
		// empty catch then leaves labels and button captions as inflated and every field null.
		try {

			name = getIntent().getExtras().getString("name");
			schoolcode = getIntent().getExtras().getString("schoolcode");
			village = getIntent().getExtras().getString("village");
			student_total = getIntent().getExtras().getString("student_total");
			totalcommittee = getIntent().getExtras().getString("totalcommittee");
			total_buses = getIntent().getExtras().getString("total_buses");
			school_id = getIntent().getExtras().getString("school_id");

			tv_info_schoolname.setText(name);
			tv_info_village.setText(village);
			tv_info_schoole_code.setText(schoolcode);
			tv_info_student_total.setText(student_total);
			result = getIntent().getExtras().getString("result");

			// Counts are appended as given, so when the bundle lacks totalcommittee the caption
			// reads "View Committies (null)".
			if(Splash_Activity.IsEnglish){
				btn_info_commities.setText("View Committies (" + totalcommittee + ")");
				btn_info_buses.setText("View Buses & Attendees (" + total_buses + ")");
			}else{
				btn_info_commities.setText("सदस्यांचा तपशील (" + totalcommittee + ")");
				btn_info_buses.setText("बसचा तपशील (" + total_buses+ ")");
			}

		} catch (Exception e) {

		}

		// Listeners are set outside the try above so the buttons still respond when reading the
		// extras failed. school_id is read at click time and may then be null.
		btn_info_commities.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent i = new Intent(getBaseContext(), View_committies.class);
				i.putExtra("school_id", school_id);
				startActivity(i);
			}
		});
		btn_info_buses.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getBaseContext(), View_Buses.class);
				i.putExtra("school_id", school_id);
				startActivity(i);
			}
		});

		// The same title-bar setup and heading text as School_Details. Tapping the image finishes
		// this activity and returns to its launcher.
		try {
			ActionBar actionBar = getSupportActionBar();
			View cView = getLayoutInflater().inflate(R.layout.title_bar, null);
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setDisplayUseLogoEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#1dafde")));

			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
					ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			actionBar.setCustomView(cView, layoutParams);

			TextView tv_title = (TextView) cView.findViewById(R.id.title_name);
			if(Splash_Activity.IsEnglish){
				tv_title.setText("School Details");
			}else{
				tv_title.setText("शाळेचे तपशील");
			}
			ImageView img_main = (ImageView) cView.findViewById(R.id.img_title);
			img_main.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});

		} catch (OutOfMemoryError e) {
		} catch (Exception e) {
		}

		btn_info_details.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Passes the JSON string on unparsed. School_Details does all the parsing, so this
				// screen never checks that result is valid.
				Intent i = new Intent(getBaseContext(), School_Details.class);
				i.putExtra("result", result);
				startActivity(i);
			}
		});

		// Get tracker.
		Tracker t = ((GoogleAnalyticsApp) getApplication())
				.getTracker(GoogleAnalyticsApp.TrackerName.APP_TRACKER);

		// Set screen name.
		t.setScreenName("School_Info");

		// Send a screen view.
		t.send(new HitBuilders.AppViewBuilder().build());
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
}
