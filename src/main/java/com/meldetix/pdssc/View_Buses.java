/*
 * Shows the buses of one school as a list. onCreate puts the school_id extra into a form pair and
 * passes it with the request URL to a Get_Load_View task, then styles the action bar and records
 * an analytics screen view. The task shows a wait dialog on the UI thread and fetches the reply
 * text through Service_Responce.connect on a background thread. On return it parses the reply's
 * "data" array into Bus_GS rows and binds them to the list through a Bus_Adapter. The items list,
 * the list view and the task's dialog are shared between onCreate, the task and onDestroy, so
 * load_view must be set before the screen can be destroyed.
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
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.meldetix.pdssc.adapters.Bus_Adapter;
import com.meldetix.pdssc.adapters.Bus_GS;
import com.meldetix.pdssc.adapters.Service_Responce;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class View_Buses extends ActionBarActivity {

	ListView listView_buses;
	/**
	 * Created empty in onCreate and appended to only in Get_Load_View.onPostExecute, which runs on
	 * the UI thread.
	 */
	List<Bus_GS> items;
	Bus_Adapter arrayAdapter;

	/**
	 * Kept as a field so onDestroy can reach the dialog the task created.
	 */
	Get_Load_View load_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_item);
		
		listView_buses = (ListView)findViewById(R.id.listView_menu);
	
		items = new ArrayList<Bus_GS>();
		
		String Url = "http://app-server.example/index.php?option=com_schools&task=viewbuses&tmpl=component";
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);			
		// The only form pair sends the caller's school_id extra under the key id.
		nameValuePairs.add(new BasicNameValuePair("id", getIntent().getExtras().getString("school_id")));
		Params params = new Params(Url, "Post", nameValuePairs);
		load_view = new Get_Load_View();
		// execute runs onPreExecute here on the UI thread, so the dialog exists before onCreate
		// continues; the request itself runs on a background thread.
		load_view.execute(params);
		
		
		// Any exception or out-of-memory error while building the custom title bar is swallowed
		// and the default bar stays; the list listener and analytics below still run.
		try {
			ActionBar actionBar = getSupportActionBar();
		    View cView = getLayoutInflater().inflate(R.layout.title_bar, null);
		    actionBar.setDisplayShowTitleEnabled(false);
		    actionBar.setDisplayUseLogoEnabled(false);
		    actionBar.setDisplayHomeAsUpEnabled(false);
		    actionBar.setDisplayShowCustomEnabled(true);
		    actionBar.setDisplayShowHomeEnabled(false);
		    actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#1dafde")));
		    // Replaces every display flag with the custom-view flag alone, so it settles the state
		    // the separate setters above left.
		    actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		    ActionBar.LayoutParams layout=new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.FILL_PARENT);
		    layout.gravity=Gravity.CENTER_HORIZONTAL;
		    actionBar.setCustomView(cView, layout);
		    
		    TextView tv_title = (TextView)cView.findViewById(R.id.title_name);
		    // Splash_Activity.IsEnglish picks the English or the alternate-language title; the
		    // task reads the same flag to pick its wait message.
		    if(Splash_Activity.IsEnglish)
		    	tv_title.setText("Bus Details");
		    else
		    	tv_title.setText("बसचा तपशील");
		    
		    ImageView img_main = (ImageView) cView.findViewById(R.id.img_title);
		    // Tapping the title-bar image closes this screen.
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
		listView_buses.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
			}
		});

		// Get tracker.
				Tracker t = ((GoogleAnalyticsApp)getApplication()).getTracker(
				    GoogleAnalyticsApp.TrackerName.APP_TRACKER);

				// Set screen name.
				t.setScreenName("View_Buses");

				// Send a screen view.
				t.send(new HitBuilders.AppViewBuilder().build());
	}
	

	
	/**
	 * An AsyncTask instance can be executed only once, so loading again needs a new Get_Load_View.
	 */
	public class Get_Load_View extends AsyncTask<Params, String, String> {
		/**
		 * Created in onPreExecute and dismissed in onPostExecute and again in onDestroy, whichever
		 * runs.
		 */
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(View_Buses.this);
			if(Splash_Activity.IsEnglish)
				pd.setMessage("Please wait ..");
			else
				pd.setMessage("कृपया प्रतीक्षा करा..");
			pd.show();
		}

		@Override
		protected String doInBackground(Params... params) {
			// Only the first Params is read, and its method string is not used here.
			String Url = params[0].Url;
			List<NameValuePair> _nameValuePairs = params[0].nameValuePairs;
			return Service_Responce.connect(Url,_nameValuePairs);
		}
			
		@Override
		protected void onPostExecute(String result) {		
			
		super.onPostExecute(result);
	    // The dialog closes before parsing, so it goes away even when the reply is not valid JSON.
	    pd.dismiss();
			// A null or non-JSON reply, or one with no "data" array, lands in the outer catch and
			// shows the "Error" toast. The adapter is then never set, so the list stays empty.
			try {
				JSONObject jobj = new JSONObject(result);				
					
					JSONArray j_data_array=jobj.getJSONArray("data");
					
					for(int count = 0; count<j_data_array.length(); count++){
						// Each row is parsed on its own. A row missing any one key is dropped and
						// the loop goes on: 3 rows with the second lacking bus_number give 2 list
						// items.
						try{
							JSONObject j_data = j_data_array.getJSONObject(count);
							String attendee_gender = j_data.getString("attendee_gender");
							String attendee_name = j_data.getString("attendee_name");
							 String bus_pucvalid= j_data.getString("bus_pucvalid");
							 String driver_name= j_data.getString("driver_name");
							 String attendee_mobile= j_data.getString("attendee_mobile");
							 String driver_batchvalid= j_data.getString("driver_batchvalid");
							 String students_carrying= j_data.getString("students_carrying");
							 String school_id= j_data.getString("school_id");
							 String driver_batchno= j_data.getString("driver_batchno");
							 String attendee_note= j_data.getString("attendee_note");
							 String id= j_data.getString("id");
							 String bus_permitvalid=j_data.getString("bus_permitvalid");			
							 String bus_number= j_data.getString("bus_number");
							 String schl_name=j_data.getString("schl_name");
							 String driver_licencevalid= j_data.getString("driver_licencevalid");
							 String driver_mobile=j_data.getString("driver_mobile");
							 String driver_licence= j_data.getString("driver_licence");
							 String bus_taxvalid= j_data.getString("bus_taxvalid");
							 String bus_fitnessvalid=j_data.getString("bus_fitnessvalid");
							 String schl_code=j_data.getString("schl_code");
							 String bus_insurancevalid=j_data.getString("bus_insurancevalid");
							
							
							// Bus_GS takes its values by position, so this argument order must
							// match its constructor's parameter order.
							items.add(new Bus_GS( attendee_gender,  attendee_name,  attendee_mobile,
									 bus_pucvalid,   driver_name,  driver_batchvalid,  students_carrying,
									driver_batchno,   attendee_note,  id,
									bus_permitvalid,   bus_number,  schl_name,  driver_licencevalid,
									driver_mobile,   driver_licence,  bus_taxvalid,  bus_fitnessvalid,
									bus_insurancevalid		));
						}
					catch(Exception e)
					{
						
					} }
					
						// The adapter is built once, after the loop, over all parsed rows. It gets
						// the activity as well as the application context.
						arrayAdapter = new Bus_Adapter(items, getApplicationContext(),View_Buses.this);
						listView_buses.setAdapter(arrayAdapter);
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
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

	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    // A wait dialog still showing closes with the screen, so its window does not leak and the
	    // task's later dismiss finds nothing to remove.
	    load_view.pd.dismiss();
	}
}
