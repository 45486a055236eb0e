/*
 * Lets the user search for schools by name, block and village against a web portal, and opens the
 * matches in Search_Result. On creation Get_Block fetches the blocks. Picking a block stores its
 * id in selected_block and starts Get_Village for that block, and picking a village stores
 * selected_village. The search button sends the typed name and both ids through Search_Async,
 * which passes the raw JSON reply to Search_Result when its status is true. All three tasks run on
 * the thread pool executor and touch fields and widgets only in onPreExecute and onPostExecute.
 * Splash_Activity.IsEnglish selects English or Marathi layouts and strings.
 */
package com.meldetix.pdssc;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBar.LayoutParams;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.meldetix.pdssc.adapters.Service_Responce;
import com.meldetix.pdssc.database.DatabaseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Search extends ActionBarActivity{
	DatabaseHandler db;
	Button btn_search_school,btn_search_clear;
	AutoCompleteTextView edit_search_name;
	EditText edit_search_dist;
	ProgressBar progressBar_block,progressBar_village,progressBar_title;
	AutoCompleteTextView edit_search_blog,edit_search_village;
	private PlacesAutoCompleteAdapter suggetionadapter;
	 /**
	  * Server ids of the picked block and village, taken from the "BId" key of the picked row.
	  * They are null until a pick, and the clear button sets them to an empty string.
	  */
	 String selected_block,selected_village;
	private SimpleAdapter mAdapter_Block,mAdapter_Village;
	/**
	 * Rows behind the block and village dropdowns, each a map with "Name" for the shown text and
	 * "BId" for the id. Each load replaces its list in onPreExecute.
	 */
	private ArrayList<Map<String, String>> mBlock, mVillage;
	/**
	 * Request pairs for the latest block pick or search, rebuilt before each request and null
	 * until the first one.
	 */
	List<NameValuePair> nameValuePairs;
	/**
	 * The latest village load, kept so that a newer block pick can cancel it.
	 */
	Get_Village get_village;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The static language flag set on the splash screen selects the layout. The lookups below
		// use the same ids for both layouts, so each layout must contain all of those views.
		if(Splash_Activity.IsEnglish)
		setContentView(R.layout.search);
		else
			setContentView(R.layout.search_marathi);
			
		 btn_search_school=(Button)findViewById(R.id.btn_search_school);
		 btn_search_clear=(Button)findViewById(R.id.btn_search_clear);
		 edit_search_name=(AutoCompleteTextView)findViewById(R.id.edit_search_name);
		 edit_search_dist=(EditText)findViewById(R.id.edit_search_dist);
		 progressBar_block=(ProgressBar)findViewById(R.id.progressBar_block);
		 progressBar_village=(ProgressBar)findViewById(R.id.progressBar_village);
	     edit_search_blog = (AutoCompleteTextView)findViewById(R.id.edit_search_blog);
	     edit_search_village = (AutoCompleteTextView)findViewById(R.id.edit_search_village);
	     
	     db=new DatabaseHandler(Search.this);
		 edit_search_blog.setOnItemClickListener(new OnItemClickListener() {

	            @Override
	            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
	                @SuppressWarnings("unchecked")
					HashMap<String, String> hm = (HashMap<String, String>) parent.getItemAtPosition(position);
	                // A row map has two keys. "BId" starts the village load for that id, and the
	                // other key ("Name") puts its text in the field. For a row {Name=North,
	                // BId=12}, the field shows North and the village request carries
	                // filter_block=12.
	                for (String key: hm.keySet()) {
	                    String value= hm.get(key);
	                    if (key.equals("BId")) {
	                    	// Load the villages of the selected block
	                    	try{
	            	            nameValuePairs = new ArrayList<NameValuePair>(1);
	            	            nameValuePairs.add(new BasicNameValuePair("filter_block",value));
	            	            String url="http://portal.example/index.php?option=com_schools&task=villagesbyblock&tmpl=component";
	            	            Params params=new Params(url,"Post",nameValuePairs);
	            	            // The village text and id are cleared before the new list arrives, so
	            	            // a village from the previous block is neither shown nor searched.
	            	            edit_search_village.setText("");
	            	            selected_village=null;
	            	            // A load still running for an earlier pick is cancelled, so its
	            	            // villages never mix into or replace this block's list.
	            	            if (get_village != null)
	            	            	get_village.cancel(true);
	            	            get_village = new Get_Village();
	            	            get_village.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
	            	            // Set only after the task has started, so if building the request
	            	            // throws, the earlier block id stays.
	            	            selected_block=value;
	                    	}catch (Exception e) {
	            				e.printStackTrace();
	            			}
	                    } else
	                    	edit_search_blog.setText(value);
	                }
	            }
	        });
		 
	     edit_search_village.setOnItemClickListener(new OnItemClickListener() {

	            @Override
	            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
	            @SuppressWarnings("unchecked")
				HashMap<String, String> hm = (HashMap<String, String>) parent.getItemAtPosition(position);
	                // Village rows use the same keys, so "BId" gives the village id and "Name"
	                // gives the field text.
	                for (String key: hm.keySet()) {
	                    String value= hm.get(key);
	                    if (key.equals("BId")) {
	                    	selected_village=value;
	                    } else
	                    	edit_search_village.setText(value);
	                }
	            }
	        });
		
			suggetionadapter=new PlacesAutoCompleteAdapter(Search.this, android.R.layout.simple_list_item_1);
			edit_search_name.setAdapter(suggetionadapter);
			edit_search_name.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Each keystroke tells the name adapter to refresh its suggestions.
					suggetionadapter.notifyDataSetChanged();
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			
			btn_search_school.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					boolean isOK=true;
					if(isOK)
					{
						 // Every search sends three pairs: the typed name, plus the block and
						 // village ids as they currently stand. Those ids are null if nothing was
						 // picked, or empty after a clear.
						 nameValuePairs = new ArrayList<NameValuePair>(3);
			            nameValuePairs.add(new BasicNameValuePair("filter_search",edit_search_name.getText().toString()));
			            nameValuePairs.add(new BasicNameValuePair("filter_block",selected_block));
			            nameValuePairs.add(new BasicNameValuePair("filter_village",selected_village));
			            try {
			            	// Hides the keyboard before the task shows its progress dialog.
			            	hideSoftKeyboard();
							String url = "http://portal.example/index.php?option=com_schools&task=search&tmpl=component";
							Params params = new Params(url, "Post", nameValuePairs);
							// Each tap creates a new task, so a tap while a search is running
							// sends another request and opens another dialog.
							new Search_Async().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
			
			  // Replaces the action bar with the title_bar layout. It holds a centred title in the
			  // chosen language, an image that closes this screen, and a progress bar kept in
			  // progressBar_title. Any error here, including out-of-memory, is swallowed and
			  // leaves the bar set up only as far as it got, so progressBar_title can stay null.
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
				   
				  // This call sets the whole option mask to show only the custom view, so it
				  // overrides the separate display flags set just above.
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
						Search.this.finish();
					}
				});
				  
				  progressBar_title=(ProgressBar)cView.findViewById(R.id.progressBar_title);
				   
			} catch (OutOfMemoryError e) {
			}catch (Exception e) {
			}
			  
			  //Load block
			  try {
		            // Blocks are loaded once, each time this screen is created.
		            String url="http://portal.example/index.php?option=com_schools&task=getblocks&tmpl=component";
		            // Get_Block reads only the URL, so this pair list, still null at this point,
		            // is not used.
		            Params params=new Params(url,"Get",nameValuePairs);
		            new Get_Block().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
		            
		        } catch (Exception e) {
		            e.printStackTrace();
		        }
			  
			  edit_search_blog.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Opens the suggestion list on a tap, so the loaded blocks can be picked
					// without typing.
					edit_search_blog.showDropDown();
				}
			});
			  
			  edit_search_village.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						edit_search_village.showDropDown();
					}
				});
			  
			  btn_search_clear.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Empties the three fields and sets both ids to an empty string rather than
					// null. The block and village lists already loaded stay in their dropdowns.
					edit_search_blog.setText("");
					edit_search_name.setText("");
					edit_search_village.setText("");
					selected_block="";
					selected_village="";
				}
			});
			  
			  // Sends one screen-view hit per creation, so a re-creation such as a rotation counts
			  // again.
			  Tracker t = ((GoogleAnalyticsApp) Search.this.getApplication()).getTracker(GoogleAnalyticsApp.TrackerName.APP_TRACKER);
			  t.setScreenName("Search");
			  t.send(new HitBuilders.AppViewBuilder().build());
	}
	
	/**
	 * If no view has focus, getCurrentFocus returns null and the resulting exception is swallowed,
	 * so the call does nothing.
	 */
	public void hideSoftKeyboard(){
	    try{
	        InputMethodManager inputMethodManager = (InputMethodManager)  getSystemService(INPUT_METHOD_SERVICE);
	        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
	    }catch(Exception ex){ }
	}
	
	@Override
	  protected void onStart() {
	    super.onStart();
	    // Paired with reportActivityStop in onStop, so the analytics library sees when this screen
	    // starts and stops being visible.
	    GoogleAnalytics.getInstance(this).reportActivityStart(this);
	  }

	  @Override
	  protected void onStop() {
		  super.onStop(); 
		  GoogleAnalytics.getInstance(this).reportActivityStop(this);
	  }
	  
	  /**
	   * Fetches the block list with a GET request and installs it as the block field's adapter.
	   * The block progress bar shows while the request runs and hides on any reply.
	   */
	  public class Get_Block extends AsyncTask<Params, String, String> {

	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	            progressBar_block.setVisibility(View.VISIBLE);
	            mBlock = new ArrayList<Map<String, String>>();
	        }

	        @Override
	        protected String doInBackground(Params... params) {
	            String url = params[0].Url;
	            return Service_Responce
	                    .connect_GET(url);

	        }

	        @Override
	        protected void onPostExecute(String result) {
	            super.onPostExecute(result);
	            progressBar_block.setVisibility(View.GONE);
	            try {
	                // A null or non-JSON reply throws here and shows "Error". The block field then
	                // keeps whatever adapter it had.
	                JSONObject json_main = new JSONObject(result);
	                // Boolean.valueOf is true only for the string "true" in any letter case. A
	                // status of "1" or "yes" therefore counts as failure and shows "Error".
	                Boolean status = Boolean.valueOf(json_main.getString("status"));
	                if (status) {
	                    JSONArray j_data_array = json_main.getJSONArray("data");
	                    
	                    // Each element needs "block_name" and "id". A single missing key throws,
	                    // the adapter is not replaced, and "Error" is shown.
	                    for (int i = 0; i < j_data_array.length(); i++) {
	                            Map<String, String> row = new HashMap<String, String>();
	                            row.put("Name", j_data_array.getJSONObject(i).getString("block_name"));
	                            row.put("BId",j_data_array.getJSONObject(i).getString("id"));
	                            mBlock.add(row);
	                    }
	                    // The picked row's map is what the item listener reads back. It supplies
	                    // both the shown name and the id.
	                    mAdapter_Block = new SimpleAdapter(Search.this, mBlock,R.layout.autocomplete_list, new String[] {"Name", "BId" }, new int[] { R.id.c_name, R.id.c_id });
	                    edit_search_blog.setAdapter(mAdapter_Block);
	                    

	                } else {
	                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
	                }
	            } catch (Exception e) {
	                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
	            }
	        }

	    }
	  
	  /**
	   * Works like Get_Block but POSTs the pairs, so the reply lists only the villages of the
	   * block sent in filter_block. Row names come from the "village" key.
	   */
	  public class Get_Village extends AsyncTask<Params, String, String> {

	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	            progressBar_village.setVisibility(View.VISIBLE);
	            mVillage = new ArrayList<Map<String, String>>();
	        }

	        @Override
	        protected String doInBackground(Params... params) {
	            String url = params[0].Url;
	            List<NameValuePair> _nameValuePairs = params[0].nameValuePairs;
	            return Service_Responce
	                    .connect(url, _nameValuePairs);

	        }

	        @Override
	        protected void onPostExecute(String result) {
	            super.onPostExecute(result);
	            progressBar_village.setVisibility(View.GONE);
	            try {
	                // A cancelled task skips onPostExecute, so a reply for an earlier block never
	                // reaches the village field.
	                JSONObject json_main = new JSONObject(result);
	                Boolean status = Boolean.valueOf(json_main.getString("status"));
	                if (status) {
	                    JSONArray j_data_array = json_main.getJSONArray("data");
	                    
	                    for (int i = 0; i < j_data_array.length(); i++) {
	                            Map<String, String> row = new HashMap<String, String>();
	                            row.put("Name", j_data_array.getJSONObject(i).getString("village"));
	                            row.put("BId",j_data_array.getJSONObject(i).getString("id"));
	                            mVillage.add(row);
	                    }
	                    mAdapter_Village = new SimpleAdapter(Search.this, mVillage,R.layout.autocomplete_list, new String[] {"Name", "BId" }, new int[] { R.id.c_name, R.id.c_id });
	                    edit_search_village.setAdapter(mAdapter_Village);
	                    

	                } else {
	                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
	                }
	            } catch (Exception e) {
	                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
	            }
	        }

	    }
	  
 /**
  * Runs the search request behind a modal progress dialog. On a true status it opens Search_Result
  * with the whole reply string.
  */
 public class Search_Async extends AsyncTask<Params, String, String>{
	 ProgressDialog pd;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd=new ProgressDialog(Search.this);
			if(Splash_Activity.IsEnglish)
			pd.setMessage("Please wait..");
			else
				pd.setMessage("कृपया प्रतीक्षा करा");
			pd.show();
		}

		@Override
		protected String doInBackground(Params... params) {
			String url=params[0].Url;
			List<NameValuePair> nameValuePairs=params[0].nameValuePairs;
			// The Params type decides the method. Exactly "Get" means GET. Anything else, such as
			// the "Post" passed by the search button, means POST with the pairs.
			return params[0].urltype.equals("Get")?Service_Responce.connect_GET(url):Service_Responce.connect(url,  nameValuePairs);
		
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				JSONObject json_main = new JSONObject(result);
				Boolean status = Boolean.valueOf(json_main.getString("status"));
				if (status) {
					// The reply goes over unparsed in the "result" extra, and Search_Result parses
					// its "data" array itself.
					Intent i=new Intent(getBaseContext(),Search_Result.class);
        		    i.putExtra("result", result);
        		    startActivity(i);
					// The dialog is dismissed in each branch, including the error path below, so
					// it never stays open after a reply.
					pd.dismiss();
				} else {
				  // On a false status, "data" holds the message to show.
				  Toast.makeText(getApplicationContext(),json_main.getString("data"), Toast.LENGTH_SHORT).show();
					pd.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
				pd.dismiss();
				// A null reply, a non-JSON reply, or a reply without "status" or "data" ends up
				// here.
				Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
			}
		}
	 
 }

}
