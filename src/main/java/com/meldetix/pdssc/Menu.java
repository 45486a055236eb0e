/*
 * Shows the app's home menu as a five-entry list whose labels are English or Marathi depending on
 * Splash_Activity.IsEnglish, each entry paired with an icon bitmap. onCreate fills the list,
 * creates the database through DatabaseHandler, builds a custom title bar and attaches a click
 * listener. When an entry is tapped, the listener refills the same list with that entry's icon
 * swapped for its selected variant, then starts the matching screen. The items list is shared by
 * onCreate, the adapter and the listener, so it is only ever cleared and refilled in place. A
 * native ad is requested at the end of onCreate, and onStart and onStop report the activity to
 * Google Analytics.
 */
package com.meldetix.pdssc;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.nativead.NativeAdDetails;
import com.startapp.android.publish.nativead.NativeAdPreferences;
import com.startapp.android.publish.nativead.StartAppNativeAd;
import com.meldetix.pdssc.adapters.Menu_GS;
import com.meldetix.pdssc.adapters.Menu_List_Adapter;
import com.meldetix.pdssc.database.DatabaseHandler;

import java.util.ArrayList;
import java.util.List;

public class Menu extends ActionBarActivity {

	ListView listView_menu;
	/**
	 * The adapter holds this list object itself, so every change must clear and refill this
	 * instance and then call notifyDataSetChanged; assigning a new list here would leave the
	 * adapter drawing the old one.
	 */
	List<Menu_GS> items;
	Menu_List_Adapter arrayAdapter;
	/**
	 * Used only once in onCreate, to call createDataBase before the menu is shown.
	 */
	DatabaseHandler db;
	
		/**
		 * Passed on to Exit_Dailog when the title-bar image is tapped.
		 */
		private StartAppAd startAppAd = new StartAppAd(this);
		private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
		/**
		 * Stays null until onReceiveAd finds at least one ad in the loaded batch.
		 */
		private NativeAdDetails nativeAd = null;
		
		/**
		 * Registered with the loadAd call at the end of onCreate, so these callbacks run only
		 * after that request completes.
		 */
		private AdEventListener nativeAdListener = new AdEventListener() {

			@Override
			public void onReceiveAd(Ad ad) {
				// Only the first ad is used, which matches the request for a single ad in loadAd.
				ArrayList<NativeAdDetails> nativeAdsList = startAppNativeAd.getNativeAds();

				// On an empty batch nativeAd keeps its earlier value, which is null on the first
				// load, so the null check below skips the impression.
				if (nativeAdsList.size() > 0) {
					nativeAd = nativeAdsList.get(0);
				}

				if (nativeAd != null) {
					nativeAd.sendImpression(Menu.this);
				}
			}
			
			
			// A failed load changes nothing, so nativeAd keeps whatever value it already had.
			@Override
			public void onFailedToReceiveAd(Ad arg0) {
			}
		};

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The SDK is initialised before showSlider and before loadAd, which are the StartApp calls
		// made later in this method.
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		setContentView(R.layout.menu_item);
		
		StartAppAd.showSlider(this);
		
		listView_menu=(ListView)findViewById(R.id.listView_menu);
		
		items=new ArrayList<Menu_GS>();
		// The order of these five adds fixes positions 0 to 4, which the click listener tests. The
		// first Menu_GS argument is always empty here, and the text and icon follow.
		if(Splash_Activity.IsEnglish)
		{
			items.add(new Menu_GS("","SEARCH SCHOOL DETAILS",BitmapFactory.decodeResource(getResources(), R.drawable.menu_schooldetails)));
			items.add(new Menu_GS("","COMMITTEE STRUCTURE",BitmapFactory.decodeResource(getResources(), R.drawable.menu_structure)));
			items.add(new Menu_GS("","COMMITTEE DIRECTORY",BitmapFactory.decodeResource(getResources(), R.drawable.menu_directory)));
			items.add(new Menu_GS("","DOWNLOADS",BitmapFactory.decodeResource(getResources(), R.drawable.menu_download)));
			items.add(new Menu_GS("","CONTACT US",BitmapFactory.decodeResource(getResources(), R.drawable.menu_contact)));
		}
		else
		{
			items.add(new Menu_GS("","शाळेचे तपशील शोध",BitmapFactory.decodeResource(getResources(), R.drawable.menu_schooldetails)));
			items.add(new Menu_GS("","समिती रचना",BitmapFactory.decodeResource(getResources(), R.drawable.menu_structure)));
			items.add(new Menu_GS("","समिती निर्देशिका",BitmapFactory.decodeResource(getResources(), R.drawable.menu_directory)));
			items.add(new Menu_GS("","डाऊनलोड",BitmapFactory.decodeResource(getResources(), R.drawable.menu_download)));
			items.add(new Menu_GS("","आमच्याशी संपर्क साधा",BitmapFactory.decodeResource(getResources(), R.drawable.menu_contact)));
		}
		
		
		// The cast requires the application class to be GoogleAnalyticsApp, otherwise it throws
		// ClassCastException. The screen view is sent under the name "Home".
		Tracker t = ((GoogleAnalyticsApp) getApplication()).getTracker(GoogleAnalyticsApp.TrackerName.APP_TRACKER);
		t.setScreenName("Home");
		t.send(new HitBuilders.AppViewBuilder().build());
		
		 // ============================ Database Creation =====================================
		
		db=new DatabaseHandler(getApplicationContext());
		
		// Any exception from createDataBase is caught here, so the menu is still built and shown.
		try {
			db.createDataBase();
		} catch (Exception e) {
		}
		
		// The adapter gets the items list by reference, which is why the click listener's in-place
		// refills show up after notifyDataSetChanged.
		arrayAdapter=new Menu_List_Adapter(items, getApplicationContext());
		listView_menu.setAdapter(arrayAdapter);
		
		// ============================ Code For Custom TitleBar =====================================
		
		try {
			ActionBar actionBar = getSupportActionBar();
			
			View cView= getLayoutInflater().inflate(R.layout.title_bar, null);
			// The setDisplay calls below, and setDisplayOptions, all edit the same display flags.
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setDisplayUseLogoEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#1dafde")));
			// setDisplayOptions replaces every display flag with DISPLAY_SHOW_CUSTOM alone, so
			// after this call only the custom view is shown, whatever the earlier calls set.
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			// The custom title view fills the whole action bar and is centred horizontally.
			ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.FILL_PARENT);
			layoutParams.gravity=Gravity.CENTER_HORIZONTAL;
			actionBar.setCustomView(cView, layoutParams);
			
			TextView tv_title=(TextView)cView.findViewById(R.id.title_name);
			
			if(Splash_Activity.IsEnglish)
			{
				tv_title.setText("PDSSC");
			}
			else
			{
				tv_title.setText("स्कूल बस दक्षता समिती");
			}
			
			ImageView img_main=(ImageView)cView.findViewById(R.id.img_title);
			img_main.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The Exit_Dailog object is not kept, so its constructor alone must do the
					// work. It receives the shared StartAppAd and the package name.
					new Exit_Dailog(getApplicationContext(), Menu.this, startAppAd, "com.meldetix.pdssc");
				}
			});
			
		} catch (OutOfMemoryError e) {
		}
		catch (Exception e) {
		}
		
		// Example: tapping position 2 clears items, re-adds all five entries with
		// selected_directory as the third icon, refreshes the adapter, then opens Webbrowser with
		// the directory address and a title in the current language.
		listView_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// Rebuild the menu with the tapped entry shown as selected
				items.clear();
				
				// The five branches are separate ifs rather than else-ifs, but positions are
				// distinct, so at most one runs per tap.
				if(position==0)
				{
					if(Splash_Activity.IsEnglish)
					{
					items.add(new Menu_GS("","SEARCH SCHOOL DETAILS",BitmapFactory.decodeResource(getResources(), R.drawable.selected_school)));
					items.add(new Menu_GS("","COMMITTEE STRUCTURE",BitmapFactory.decodeResource(getResources(), R.drawable.menu_structure)));
					items.add(new Menu_GS("","COMMITTEE DIRECTORY",BitmapFactory.decodeResource(getResources(), R.drawable.menu_directory)));
					items.add(new Menu_GS("","DOWNLOADS",BitmapFactory.decodeResource(getResources(), R.drawable.menu_download)));
					items.add(new Menu_GS("","CONTACT US",BitmapFactory.decodeResource(getResources(), R.drawable.menu_contact)));
					}
					else
					{
						items.add(new Menu_GS("","शाळेचे तपशील शोध",BitmapFactory.decodeResource(getResources(), R.drawable.selected_school)));
						items.add(new Menu_GS("","समिती रचना",BitmapFactory.decodeResource(getResources(), R.drawable.menu_structure)));
						items.add(new Menu_GS("","समिती निर्देशिका",BitmapFactory.decodeResource(getResources(), R.drawable.menu_directory)));
						items.add(new Menu_GS("","डाऊनलोड",BitmapFactory.decodeResource(getResources(), R.drawable.menu_download)));
						items.add(new Menu_GS("","आमच्याशी संपर्क साधा",BitmapFactory.decodeResource(getResources(), R.drawable.menu_contact)));
					}
						
					// Refreshing before startActivity lets the highlighted icon show while the
					// next screen opens.
					arrayAdapter.notifyDataSetChanged();
					
					// The school search screen is opened with no extras.
					Intent i=new Intent(getBaseContext(), Search.class);
					startActivity(i);
				}
				
				if(position==1)
				{
					if(Splash_Activity.IsEnglish)
					{
					items.add(new Menu_GS("","SEARCH SCHOOL DETAILS",BitmapFactory.decodeResource(getResources(), R.drawable.menu_schooldetails)));
					items.add(new Menu_GS("","COMMITTEE STRUCTURE",BitmapFactory.decodeResource(getResources(), R.drawable.selected_structure)));
					items.add(new Menu_GS("","COMMITTEE DIRECTORY",BitmapFactory.decodeResource(getResources(), R.drawable.menu_directory)));
					items.add(new Menu_GS("","DOWNLOADS",BitmapFactory.decodeResource(getResources(), R.drawable.menu_download)));
					items.add(new Menu_GS("","CONTACT US",BitmapFactory.decodeResource(getResources(), R.drawable.menu_contact)));
					}
					else
					{
						items.add(new Menu_GS("","शाळेचे तपशील शोध",BitmapFactory.decodeResource(getResources(), R.drawable.menu_schooldetails)));
						items.add(new Menu_GS("","समिती रचना",BitmapFactory.decodeResource(getResources(), R.drawable.selected_structure)));
						items.add(new Menu_GS("","समिती निर्देशिका",BitmapFactory.decodeResource(getResources(), R.drawable.menu_directory)));
						items.add(new Menu_GS("","डाऊनलोड",BitmapFactory.decodeResource(getResources(), R.drawable.menu_download)));
						items.add(new Menu_GS("","आमच्याशी संपर्क साधा",BitmapFactory.decodeResource(getResources(), R.drawable.menu_contact)));
					}
					
					arrayAdapter.notifyDataSetChanged();
					
					// Webbrowser receives the page address under "myurl" and the title-bar text
					// under "name". The other Webbrowser branches use the same two keys.
					Intent i=new Intent(getBaseContext(), Webbrowser.class);
					i.putExtra("myurl", "http://portal.example/index.php?option=com_content&view=article&id=2&Itemid=108&tmpl=component");
					
					// The title shown in Webbrowser follows the same language flag as the menu
					// labels.
					if(Splash_Activity.IsEnglish)
					{
					i.putExtra("name", "Committee Structure");
					}
					else
					{
						i.putExtra("name", "समिती संरचना");
					}
					
					startActivity(i);
				}
				
				if(position==2)
				{
					if(Splash_Activity.IsEnglish)
					{
					items.add(new Menu_GS("","SEARCH SCHOOL DETAILS",BitmapFactory.decodeResource(getResources(), R.drawable.menu_schooldetails)));
					items.add(new Menu_GS("","COMMITTEE STRUCTURE",BitmapFactory.decodeResource(getResources(), R.drawable.menu_structure)));
					items.add(new Menu_GS("","COMMITTEE DIRECTORY",BitmapFactory.decodeResource(getResources(), R.drawable.selected_directory)));
					items.add(new Menu_GS("","DOWNLOADS",BitmapFactory.decodeResource(getResources(), R.drawable.menu_download)));
					items.add(new Menu_GS("","CONTACT US",BitmapFactory.decodeResource(getResources(), R.drawable.menu_contact)));
					}
					else
					{
						items.add(new Menu_GS("","शाळेचे तपशील शोध",BitmapFactory.decodeResource(getResources(), R.drawable.menu_schooldetails)));
						items.add(new Menu_GS("","समिती रचना",BitmapFactory.decodeResource(getResources(), R.drawable.menu_structure)));
						items.add(new Menu_GS("","समिती निर्देशिका",BitmapFactory.decodeResource(getResources(), R.drawable.selected_directory)));
						items.add(new Menu_GS("","डाऊनलोड",BitmapFactory.decodeResource(getResources(), R.drawable.menu_download)));
						items.add(new Menu_GS("","आमच्याशी संपर्क साधा",BitmapFactory.decodeResource(getResources(), R.drawable.menu_contact)));
					}
					
					arrayAdapter.notifyDataSetChanged();
					
					Intent i=new Intent(getBaseContext(), Webbrowser.class);
					// Unlike the other Webbrowser entries, this address points at a PDF document
					// rather than a page.
					i.putExtra("myurl", "http://portal.example/media/Committee%20Directory.mobile.pdf");
					
					if(Splash_Activity.IsEnglish)
					{
					i.putExtra("name", "Committee Directory");
					}
					else
					{
						i.putExtra("name", "समिती निर्देशिका");
					}
					
					startActivity(i);
				}
				
				if(position==3)
				{
					if(Splash_Activity.IsEnglish)
					{
					items.add(new Menu_GS("","SEARCH SCHOOL DETAILS",BitmapFactory.decodeResource(getResources(), R.drawable.menu_schooldetails)));
					items.add(new Menu_GS("","COMMITTEE STRUCTURE",BitmapFactory.decodeResource(getResources(), R.drawable.menu_structure)));
					items.add(new Menu_GS("","COMMITTEE DIRECTORY",BitmapFactory.decodeResource(getResources(), R.drawable.menu_directory)));
					items.add(new Menu_GS("","DOWNLOADS",BitmapFactory.decodeResource(getResources(), R.drawable.selected_download)));
					items.add(new Menu_GS("","CONTACT US",BitmapFactory.decodeResource(getResources(), R.drawable.menu_contact)));
					}
					else
					{
						items.add(new Menu_GS("","शाळेचे तपशील शोध",BitmapFactory.decodeResource(getResources(), R.drawable.menu_schooldetails)));
						items.add(new Menu_GS("","समिती रचना",BitmapFactory.decodeResource(getResources(), R.drawable.menu_structure)));
						items.add(new Menu_GS("","समिती निर्देशिका",BitmapFactory.decodeResource(getResources(), R.drawable.menu_directory)));
						items.add(new Menu_GS("","डाऊनलोड",BitmapFactory.decodeResource(getResources(), R.drawable.selected_download)));
						items.add(new Menu_GS("","आमच्याशी संपर्क साधा",BitmapFactory.decodeResource(getResources(), R.drawable.menu_contact)));
					}
					
					arrayAdapter.notifyDataSetChanged();
					
					Intent i=new Intent(getBaseContext(), Webbrowser.class);
					// Same pattern as positions 1 and 2, with a different page address and title.
					i.putExtra("myurl", "http://portal.example/index.php?option=com_content&view=article&id=1&Itemid=110&tmpl=component");
					
					if(Splash_Activity.IsEnglish)
					{
					i.putExtra("name", "Downloads");
					}
					else
					{
						i.putExtra("name", "डाउनलोड");
					}
					
					startActivity(i);
				}
				
				if(position==4)
				{
					if(Splash_Activity.IsEnglish)
					{
					items.add(new Menu_GS("","SEARCH SCHOOL DETAILS",BitmapFactory.decodeResource(getResources(), R.drawable.menu_schooldetails)));
					items.add(new Menu_GS("","COMMITTEE STRUCTURE",BitmapFactory.decodeResource(getResources(), R.drawable.menu_structure)));
					items.add(new Menu_GS("","COMMITTEE DIRECTORY",BitmapFactory.decodeResource(getResources(), R.drawable.menu_directory)));
					items.add(new Menu_GS("","DOWNLOADS",BitmapFactory.decodeResource(getResources(), R.drawable.menu_download)));
					items.add(new Menu_GS("","CONTACT US",BitmapFactory.decodeResource(getResources(), R.drawable.selected_contact)));
					}
					else
					{
						items.add(new Menu_GS("","शाळेचे तपशील शोध",BitmapFactory.decodeResource(getResources(), R.drawable.menu_schooldetails)));
						items.add(new Menu_GS("","समिती रचना",BitmapFactory.decodeResource(getResources(), R.drawable.menu_structure)));
						items.add(new Menu_GS("","समिती निर्देशिका",BitmapFactory.decodeResource(getResources(), R.drawable.menu_directory)));
						items.add(new Menu_GS("","डाऊनलोड",BitmapFactory.decodeResource(getResources(), R.drawable.menu_download)));
						items.add(new Menu_GS("","आमच्याशी संपर्क साधा",BitmapFactory.decodeResource(getResources(), R.drawable.selected_contact)));
					}
					
					arrayAdapter.notifyDataSetChanged();
				
				    // The contact screen is opened without extras, like the search screen.
				    Intent i=new Intent(getBaseContext(), ContactUs.class);
			        startActivity(i);
				}
				
			}
		});
		
		// ====================== Ad Call ==========================================
		
		  startAppNativeAd.loadAd(new NativeAdPreferences()
		        .setAdsNumber(1)                 // Number of ads to retrieve
		        .setAutoBitmapDownload(true)    // Retrieve images object (NativeAdDetails.getImageBitmap())
		                                        // or not (NativeAdDetails.getImageUrl())
		        .setImageSize(NativeAdPreferences.NativeAdBitmapSize.SIZE150X150), // Image sizes for auto download
		        nativeAdListener);
	}
  
	 @Override
     protected void onStart() {
             super.onStart();
             // Pairs with reportActivityStop in onStop, so Analytics sees when this screen becomes
             // visible and when it stops being visible.
             GoogleAnalytics.getInstance(this).reportActivityStart(this);
     }

     @Override
     protected void onStop() {
             super.onStop();
             // Called after super.onStop, mirroring the start call made after super.onStart.
             GoogleAnalytics.getInstance(this).reportActivityStop(this);

     }
}
