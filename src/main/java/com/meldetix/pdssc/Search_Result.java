/*
 * Lists the schools from a search reply and opens School_Info for the school that is tapped. It
 * reads the raw JSON that Search passes in the "result" extra and turns each element of its "data"
 * array into a Search_GS item for Search_List_Adapter. It keeps the string so that a tap can look
 * up the full record of that school. A record missing a required field is left out silently, and a
 * missing or unreadable reply gives an empty list.
 */
package com.meldetix.pdssc;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBar.LayoutParams;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.meldetix.pdssc.adapters.Search_GS;
import com.meldetix.pdssc.adapters.Search_List_Adapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Search_Result extends ActionBarActivity{

	ListView listView_search;
	List<Search_GS> items;
	Search_List_Adapter arrayAdapter;
	/**
	 * The raw reply, parsed again on every tap. It keeps "?" when the intent has no extras.
	 */
	String result="?";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_item);
			 listView_search=(ListView)findViewById(R.id.listView_menu);
		items = new ArrayList<Search_GS>();
		// Missing extras, a reply that is not JSON, or a reply with no "data" array land in the
		// outer catch. The list then stays empty, and the adapter below is still set.
		try {
   		 Bundle bundle = getIntent().getExtras();
			result=bundle.getString("result");
			JSONObject jobj=new JSONObject(result);
			JSONArray j_data_array=jobj.getJSONArray("data");
			for(int i=0;i<j_data_array.length();i++)
			{
				// Each record has its own try, so a record lacking a key read below is dropped
				// while the others still show.
				try {
				 	JSONObject j_data=j_data_array.getJSONObject(i);
				 	// Only "id" is optional and falls back to "0". The thirteen other keys are
				 	// required.
				 	String id="0";
				 	try {
				 		id=j_data.getString("id");
					} catch (Exception e) {
					}
				 	String schl_code=j_data.getString("schl_code");
				 	String user_id=j_data.getString("user_id");
				 	String schl_name=j_data.getString("schl_name");
				 	String village=j_data.getString("village");
				 	String schl_management=j_data.getString("schl_management");
				 	String student_Total=j_data.getString("student_total");
				 	String stud_girls=j_data.getString("stud_girls");
				 	String stud_boys=j_data.getString("stud_boys");
				 	String teacher_male=j_data.getString("teacher_male");
				 	String teacher_female=j_data.getString("teacher_female");
				 	String teacher_total=j_data.getString("teacher_total");
				 	String totalCommittee=j_data.getString("totalCommittee");
				 	String totalBuses=j_data.getString("totalBuses");
				 	
				 	
				 	items.add(new Search_GS(id,schl_code,user_id,schl_name,village,schl_management,student_Total,stud_girls,stud_boys,teacher_male,teacher_female,teacher_total,totalCommittee,totalBuses));
				} catch (Exception e) {
				}
			
			}
		} catch (Exception e) {
		}
		arrayAdapter = new Search_List_Adapter(items,getApplicationContext());
		listView_search.setAdapter(arrayAdapter);
		try {
			  ActionBar actionBar = getSupportActionBar();
			  LayoutInflater mInflater = getLayoutInflater();
			  View cView = mInflater.inflate(R.layout.title_bar, null);
			  actionBar.setDisplayShowTitleEnabled(false);
			  actionBar.setDisplayUseLogoEnabled(false);
			  actionBar.setDisplayHomeAsUpEnabled(false);
			  actionBar.setDisplayShowCustomEnabled(true);
			  actionBar.setDisplayShowHomeEnabled(false); 
			  actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#1dafde")));
			   
			  actionBar.setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM ); 
			  LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                      LayoutParams.MATCH_PARENT);
			  layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			  actionBar.setCustomView(cView,layoutParams);
			   
			 TextView tv_title=(TextView)cView.findViewById(R.id.title_name);
			 if(Splash_Activity.IsEnglish)
				 tv_title.setText("Search");
			 else
				 tv_title.setText("शोधा");
			  ImageView img_main=(ImageView)cView.findViewById(R.id.img_title);
			  img_main.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Search_Result.this.finish();
				}
			});
			  
		} catch (OutOfMemoryError e) {
		}catch (Exception e) {
		}
		listView_search.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Values are read back from the views of the tapped row rather than from items, so
			// they are whatever Search_List_Adapter put on screen.
			TextView tv_listitem_search_name=(TextView)view.findViewById(R.id.tv_listitem_search_name);
			TextView tv_listitem_search_id=(TextView)view.findViewById(R.id.tv_listitem_search_id);
			TextView tv_listitem_search_schl_code=(TextView)view.findViewById(R.id.tv_listitem_search_schl_code);
			TextView tv_listitem_search_village=(TextView)view.findViewById(R.id.tv_listitem_search_village);
			TextView tv_listitem_search_Student_Total=(TextView)view.findViewById(R.id.tv_listitem_search_Student_Total);
			TextView tv_listitem_search_TotalCommittee=(TextView)view.findViewById(R.id.tv_listitem_search_TotalCommittee);
			TextView tv_listitem_search_TotalBuses=(TextView)view.findViewById(R.id.tv_listitem_search_TotalBuses);
			// Stays "?" when no record matches the row's school code or the reply cannot be
			// parsed.
			String data="?";
			// Find the full JSON record of the clicked school by its code
			try {
				JSONObject jobj=new JSONObject(result);
				JSONArray j_data_array=jobj.getJSONArray("data");
				// The loop does not stop at a match, so when school codes repeat, the last
				// matching record wins.
				for(int i=0;i<j_data_array.length();i++)
				{
					JSONObject j_data=j_data_array.getJSONObject(i);
					if(j_data.getString("schl_code").equals(tv_listitem_search_schl_code.getText().toString()))
					{
						data=j_data.toString();
					}
					
				}
			} catch (Exception e) {
			}
			
			// School_Info receives the shown values plus the matched record as a JSON string in
			// "result".
			Intent i=new Intent(getBaseContext(),School_Info.class);
		    i.putExtra("name", tv_listitem_search_name.getText().toString());
		    i.putExtra("schoolcode", tv_listitem_search_schl_code.getText().toString());
		    i.putExtra("village", tv_listitem_search_village.getText().toString());
		    i.putExtra("student_total", tv_listitem_search_Student_Total.getText().toString());
		    i.putExtra("totalcommittee", tv_listitem_search_TotalCommittee.getText().toString());
		    i.putExtra("total_buses", tv_listitem_search_TotalBuses.getText().toString());
		    i.putExtra("school_id", tv_listitem_search_id.getText().toString());
		    i.putExtra("result", data);
		    startActivity(i);
			}
		});
		
		// Sends one screen-view hit each time this screen is created.
		Tracker t = ((GoogleAnalyticsApp) Search_Result.this.getApplication()).getTracker(GoogleAnalyticsApp.TrackerName.APP_TRACKER);
		  t.setScreenName("Search_Result");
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
