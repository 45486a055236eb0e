/*
 * Displays one school's full record by copying fields from a JSON string, received in the "result"
 * intent extra, into labelled TextViews. onCreate picks one of two layouts from
 * Splash_Activity.IsEnglish and binds the views. It then parses the JSON and fills the labels,
 * replaces the action bar with a custom title bar whose image closes the screen, and sends an
 * analytics screen view. onStart and onStop report this screen's visible period to
 * GoogleAnalytics.
 */
package com.meldetix.pdssc;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import org.json.JSONObject;

public class School_Details extends ActionBarActivity {
	/**
	 * One label per displayed field. Each is bound in onCreate and filled from the matching JSON
	 * key; the last four come from the nested principal_details object.
	 */
	TextView tv_listitem_det_registrationyear, tv_listitem_det_schoolname, tv_listitem_det_schoolcategory,
			tv_listitem_det_schoolmanagement, tv_listitem_det_schoolcode, tv_listitem_det_schooltype,
			tv_listitem_det_state, tv_listitem_det_district, tv_listitem_det_block, tv_listitem_det_village,
			tv_listitem_det_boys, tv_listitem_det_girls, tv_listitem_det_total, tv_listitem_det_maleteature,
			tv_listitem_det_femaleteacher, tv_listitem_det_totalteacher, tv_listitem_det_principalname,
			tv_listitem_det_principalemail, tv_listitem_det_principalmobile, tv_listitem_det_principallandline;

	String result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// IsEnglish is a static flag read only at creation time. Both layouts must declare every
		// view ID looked up below; otherwise findViewById returns null and filling stops at that
		// label.
		if(Splash_Activity.IsEnglish){
			setContentView(R.layout.school_details);
		}else{
			setContentView(R.layout.school_details_marathi);
		}

		tv_listitem_det_registrationyear = (TextView) findViewById(R.id.tv_listitem_det_registrationyear);
		tv_listitem_det_schoolname = (TextView) findViewById(R.id.tv_listitem_det_schoolname);
		tv_listitem_det_schoolcategory = (TextView) findViewById(R.id.tv_listitem_det_schoolcategory);
		tv_listitem_det_schoolmanagement = (TextView) findViewById(R.id.tv_listitem_det_schoolmanagement);
		tv_listitem_det_schoolcode = (TextView) findViewById(R.id.tv_listitem_det_schoolcode);
		tv_listitem_det_schooltype = (TextView) findViewById(R.id.tv_listitem_det_schooltype);
		tv_listitem_det_state = (TextView) findViewById(R.id.tv_listitem_det_state);
		tv_listitem_det_district = (TextView) findViewById(R.id.tv_listitem_det_district);
		tv_listitem_det_block = (TextView) findViewById(R.id.tv_listitem_det_block);
		tv_listitem_det_village = (TextView) findViewById(R.id.tv_listitem_det_village);
		tv_listitem_det_boys = (TextView) findViewById(R.id.tv_listitem_det_boys);
		tv_listitem_det_girls = (TextView) findViewById(R.id.tv_listitem_det_girls);
		tv_listitem_det_total = (TextView) findViewById(R.id.tv_listitem_det_total);
		tv_listitem_det_maleteature = (TextView) findViewById(R.id.tv_listitem_det_maleteature);
		tv_listitem_det_femaleteacher = (TextView) findViewById(R.id.tv_listitem_det_femaleteacher);
		tv_listitem_det_totalteacher = (TextView) findViewById(R.id.tv_listitem_det_totalteacher);
		tv_listitem_det_principalname = (TextView) findViewById(R.id.tv_listitem_det_principalname);
		tv_listitem_det_principalemail = (TextView) findViewById(R.id.tv_listitem_det_principalemail);
		tv_listitem_det_principalmobile = (TextView) findViewById(R.id.tv_listitem_det_principalmobile);
		tv_listitem_det_principallandline = (TextView) findViewById(R.id.tv_listitem_det_principallandline);

		// Each field is read with getString, which throws if its key is absent. A missing key
		// therefore ends the fill at that point: earlier labels show data and later ones keep
		// their inflated text. A missing extras bundle or unparsable JSON leaves every label
		// untouched, because the catch below takes the exception.
		try {
			result = getIntent().getExtras().getString("result");

			JSONObject j_data = new JSONObject(result);

			tv_listitem_det_registrationyear.setText(j_data.getString("academic_year"));
			tv_listitem_det_schoolname.setText(j_data.getString("schl_name"));
			// A TextView must be selected to run marquee scrolling when its layout sets ellipsize
			// to marquee, so a long school name can scroll instead of being cut.
			tv_listitem_det_schoolname.setSelected(true);
			tv_listitem_det_schoolcategory.setText(j_data.getString("schl_category"));
			tv_listitem_det_schoolmanagement.setText(j_data.getString("schl_management"));
			tv_listitem_det_schoolcode.setText(j_data.getString("schl_code"));
			tv_listitem_det_schooltype.setText(j_data.getString("schl_type"));
			tv_listitem_det_state.setText(j_data.getString("state"));
			tv_listitem_det_district.setText(j_data.getString("district"));
			tv_listitem_det_block.setText(j_data.getString("block"));
			tv_listitem_det_village.setText(j_data.getString("village"));
			tv_listitem_det_boys.setText(j_data.getString("stud_boys"));
			tv_listitem_det_girls.setText(j_data.getString("stud_girls"));
			tv_listitem_det_total.setText(j_data.getString("student_total"));
			tv_listitem_det_maleteature.setText(j_data.getString("teacher_male"));
			tv_listitem_det_femaleteacher.setText(j_data.getString("teacher_female"));
			tv_listitem_det_totalteacher.setText(j_data.getString("teacher_total"));
			// principal_details must be a JSON object, and each of these four lines looks it up
			// again. If it is absent, filling stops at the principal name.
			tv_listitem_det_principalname.setText(j_data.getJSONObject("principal_details").getString("principalname"));
			tv_listitem_det_principalemail.setText(j_data.getJSONObject("principal_details").getString("principalemail"));
			tv_listitem_det_principalmobile.setText(j_data.getJSONObject("principal_details").getString("principalmobile"));
			tv_listitem_det_principallandline.setText(j_data.getJSONObject("principal_details").getString("principallandline"));

		} catch (Exception e) {

		}

		// This has its own try so a title-bar failure cannot affect the data already shown. If the
		// theme supplies no action bar, getSupportActionBar returns null and the screen keeps no
		// custom title.
		try {
			ActionBar actionBar = getSupportActionBar();
			View cView = getLayoutInflater().inflate(R.layout.title_bar, null);
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setDisplayUseLogoEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#1dafde")));

			// setDisplayOptions replaces the whole flag set, so after this call only the custom
			// view is shown, whatever the setters above chose.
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
			// The title-bar image acts as a back control. finish() returns to the launching
			// activity, which is School_Info when this screen is opened from its details button.
			img_main.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});

		} catch (OutOfMemoryError e) {

		} catch (Exception e) {

		}

		// Get tracker.
		Tracker t = ((GoogleAnalyticsApp) getApplication())
				.getTracker(GoogleAnalyticsApp.TrackerName.APP_TRACKER);

		// Set screen name.
		t.setScreenName("School_Details");

		// Send a screen view.
		t.send(new HitBuilders.AppViewBuilder().build());
	}

	/**
	 * Paired with reportActivityStop in onStop so the analytics library sees when this screen
	 * becomes visible and when it is hidden.
	 */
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
