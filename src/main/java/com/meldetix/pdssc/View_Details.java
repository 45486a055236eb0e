/*
 * Loads the committee entries for one school. onCreate puts the school_code and school_name extras
 * into the nameValuePairs field and starts an Async_Load_data task on the request URL. It then
 * binds a Menu_List_Adapter over the items list, styles the action bar and records an analytics
 * screen view. The task shows a wait dialog, fetches the reply through Service_Responce.connect
 * with those pairs, and walks the reply's "response" array to work out a status flag.
 * onPostExecute receives that flag and dismisses the dialog.
 */
package com.meldetix.pdssc;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.meldetix.pdssc.adapters.Menu_GS;
import com.meldetix.pdssc.adapters.Menu_List_Adapter;
import com.meldetix.pdssc.adapters.Service_Responce;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class View_Details extends ActionBarActivity {

	ListView listView_details;
	List<Menu_GS> items;
	Menu_List_Adapter arrayAdapter;
	String school_code,school_name;
	/**
	 * Filled in onCreate before the task starts and read on the background thread, so it must not
	 * change after execute.
	 */
	private ArrayList<NameValuePair> nameValuePairs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_details);
		
		listView_details = (ListView)findViewById(R.id.listView_viewdetails);
	
		items = new ArrayList<Menu_GS>();
		try {
			// A failure anywhere from here to execute, such as missing extras, is swallowed: no
			// request is made, and the adapter below is still bound.
			school_code = getIntent().getExtras().getString("school_code");
			school_name = getIntent().getExtras().getString("school_name");
			// Spaces are replaced before sending, so "Green Valley School" becomes
			// "Green%20Valley%20School"; other characters pass through unchanged.
			school_name = school_name.replace(" ","%20");
			nameValuePairs = new ArrayList<NameValuePair>(2);	
			nameValuePairs.add(new BasicNameValuePair("id",school_code));			
			nameValuePairs.add(new BasicNameValuePair("school",school_name));						
			
			// The URL goes in as the task's only parameter and is read as params[0].
			new Async_Load_data().execute(new String[] {"http://app-server.example/index.php?option=com_schools&task=viewcommittees&tmpl=component"});
		} catch (Exception e) {			
			
		}
		
		// Bound right away to the still-empty items list, whether or not the task succeeds.
		arrayAdapter = new Menu_List_Adapter(items, getApplicationContext());
		listView_details.setAdapter(arrayAdapter);		
		
		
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
		    ActionBar.LayoutParams layout=new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.FILL_PARENT);
		    layout.gravity=Gravity.CENTER_HORIZONTAL;
		    actionBar.setCustomView(cView, layout);
		    
		    TextView tv_title = (TextView)cView.findViewById(R.id.title_name);
	    	// This title is fixed text and does not follow Splash_Activity.IsEnglish.
	    	tv_title.setText("Committee Details");
		    
		    ImageView img_main = (ImageView) cView.findViewById(R.id.img_title);
		    img_main.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					finish();
				}
			});
		}
		catch (OutOfMemoryError e) {}
		catch (Exception e) {}
		
		/********** event on item click **************/
		listView_details.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
			}
		});

		// Get tracker.
				Tracker t = ((GoogleAnalyticsApp)getApplication()).getTracker(
				    GoogleAnalyticsApp.TrackerName.APP_TRACKER);

				// Set screen name.
				t.setScreenName("View_Details");

				// Send a screen view.
				t.send(new HitBuilders.AppViewBuilder().build());
	}

	
	
	
	//Async_Load_data
	class Async_Load_data extends AsyncTask<String, Void, Boolean> {

		/**
		 * Holds the raw reply text, set in doInBackground.
		 */
		String result;		
		private ProgressDialog pd;		
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// If creating or showing the dialog throws, the error is swallowed and pd may stay
			// null; the catch in onPostExecute then covers the dismiss.
			try {
				pd = new ProgressDialog(View_Details.this);				
				pd.setMessage("Please wait...");				
				pd.show();
				
			} catch (Exception e) {}
		}

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				
				// Starts as true and turns false at the first element whose status is not true.
				boolean result_code = true;
				
				String link_to_load = params[0];	
				result = Service_Responce.connect(link_to_load, nameValuePairs);
				JSONArray json_d;
				
				// Getting JSON Array node
				JSONObject jsonObject1 = new JSONObject( result );
				// Invalid JSON or a missing "response" array falls to the outer catch, which logs
				// the error and returns null instead of a Boolean.
				json_d = jsonObject1.getJSONArray("response");				
					
					for (int i = 0; i < json_d.length(); i++) {											
						
						JSONObject jsonObject = json_d.getJSONObject(i);
						JSONArray response_data_array=null;
						
						// An element without a "data" array is logged, and the loop goes on to
						// check its status.
						try{
						response_data_array= jsonObject.getJSONArray("data");
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
						try{
						String response_status= jsonObject.getString("status");
						// Boolean.valueOf gives true only for "true" in any letter case. So "1" or
						// "yes" counts as failure and stops the loop: statuses true, TRUE, 1 give
						// false at the third element. A missing status key is skipped.
						boolean response_status_bol= Boolean.valueOf(response_status);
						
						if(!response_status_bol){
							result_code = false;
							break;
						}
						}catch(Exception e){}
							
												
					}
				return result_code;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			try {
				
				// Closing the dialog is the only step; a null pd or a window already gone is
				// caught and logged.
				pd.dismiss();
				
			} catch (Exception e) {				
				e.printStackTrace();
			}
		}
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
