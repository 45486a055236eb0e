/*
 * Shows a two-tab contact screen in English or Marathi, chosen by Splash_Activity.IsEnglish, with
 * a form on the first tab and the website link and a fixed address on the second. onCreate picks
 * the layouts and title bar, calls tabinitilize to build the tabs, restyles them, and wires the
 * listeners. Submitting packs the five fields into name/value pairs, wraps them in a Params with
 * the URL, and runs Contact_Async on the thread pool. Its background step sends them through
 * Service_Responce.connect, and its UI step parses the JSON reply, shows a toast, and clears the
 * form on success.
 */
package com.meldetix.pdssc;

import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;
import android.widget.Toast;

import com.meldetix.pdssc.adapters.Service_Responce;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ContactUs extends TabActivity {
	TextView tv_contact_address, tv_contact_website;
	EditText edit_contact_name, edit_contact_email, edit_contact_subject,
			edit_contact_mobile, edit_contact_message;
	Button btn_contact_submit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView or Android throws; the title layout
		// itself is applied right after the content view with setFeatureInt.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		if (Splash_Activity.IsEnglish) {
			setContentView(R.layout.contactus);
			this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.title_bar);
		} else {

			setContentView(R.layout.contactus_marathi);
			this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.title_bar_marathi);

		}

		edit_contact_name = (EditText) findViewById(R.id.edit_contact_name);
		edit_contact_email = (EditText) findViewById(R.id.edit_contact_email);
		edit_contact_subject = (EditText) findViewById(R.id.edit_contact_subject);
		edit_contact_mobile = (EditText) findViewById(R.id.edit_contact_mobile);
		edit_contact_message = (EditText) findViewById(R.id.edit_contact_message);
		btn_contact_submit = (Button) findViewById(R.id.btn_contact_submit);
		tv_contact_website = (TextView) findViewById(R.id.tv_contact_website);
		tv_contact_address = (TextView) findViewById(R.id.tv_contact_address);

		// The title bar image works as a back button that just finishes this activity.
		View btn_backButton = findViewById(R.id.img_title);
		btn_backButton.setClickable(true);
		btn_backButton.setVisibility(View.VISIBLE);
		btn_backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		// tabinitilize assigns tabHost, so it must run before the styling below, which would
		// otherwise dereference a null field.
		tabinitilize();


		tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab())
				.setBackgroundResource(R.drawable.ico_tab_backgroung);

			// tabinitilize leaves every title in the selected text color, so this loop gives all
			// tabs the unselected background and text color, and the lines after it restyle only
			// the current tab, which is tab 0 here.
			for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
				tabHost.getTabWidget().getChildAt(i)
						.setBackgroundResource(R.drawable.ico_tab_backgroung);

				TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i)
						.findViewById(android.R.id.title); // Unselected Tabs
				tv.setTextColor(Color.parseColor("#87878b"));
			}

		tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab())
				.setBackgroundResource(R.drawable.ico_tab_backgroung);
		TextView tv = (TextView) tabHost.getTabWidget()
				.getChildAt(tabHost.getCurrentTab())
				.findViewById(android.R.id.title); // for Selected Tab
		tv.setTextColor(Color.parseColor("#264444"));
		// The title's parent is the whole tab indicator, so the selected drawable covers the tab
		// and replaces the plain background set just above.
		View view = (View) tv.getParent();
		view.setBackgroundResource(R.drawable.selected_tab);

	

		// Repeats the reset-then-highlight from onCreate on every change. All tabs first get the
		// unselected look, so only getCurrentTab, already the new tab when the listener fires,
		// keeps the selected drawable and text color.
		tabHost.setOnTabChangedListener(new OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
					tabHost.getTabWidget().getChildAt(i)
							.setBackgroundResource(R.drawable.ico_tab_backgroung); // unselected
																					// tab
																					// color

					TextView tv = (TextView) tabHost.getTabWidget()
							.getChildAt(i).findViewById(android.R.id.title);
					tv.setTextColor(Color.parseColor("#87878b"));// for
																	// Unselected
																	// Tabs
				}
				tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab())
						.setBackgroundResource(R.drawable.ico_tab_backgroung); // for
																				// Selected
																				// Tab
				TextView tv = (TextView) tabHost.getTabWidget()
						.getChildAt(tabHost.getCurrentTab())
						.findViewById(android.R.id.title);// selected tab color
				tv.setTextColor(Color.parseColor("#264444"));
				View view = (View) tv.getParent();
				view.setBackgroundResource(R.drawable.selected_tab);
			}
		});

		btn_contact_submit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean isOK = true;
				if (isOK) {
					List<NameValuePair> nameValuePairs;
					// The capacity of 5 matches the five fields. Keys go in the order name, email,
					// mobile, message, subject, with values exactly as typed, so an empty field is
					// sent as an empty string.
					nameValuePairs = new ArrayList<NameValuePair>(5);
					nameValuePairs.add(new BasicNameValuePair("name",
							edit_contact_name.getText().toString()));
					nameValuePairs.add(new BasicNameValuePair("email",
							edit_contact_email.getText().toString()));
					nameValuePairs.add(new BasicNameValuePair("mobile",
							edit_contact_mobile.getText().toString()));
					nameValuePairs.add(new BasicNameValuePair("message",
							edit_contact_message.getText().toString()));
					nameValuePairs.add(new BasicNameValuePair("subject",
							edit_contact_subject.getText().toString()));
					try {

						// The keyboard is hidden before the progress dialog appears;
						// hideSoftKeyboard swallows its own errors, such as when no view has
						// focus.
						hideSoftKeyboard();

						String url = "https://transport-info.example/index.php?option=com_schools&task=contact&tmpl=component";
						Params p = new Params(url, "Post", nameValuePairs);
						Contact_Async ca = new Contact_Async();
						// THREAD_POOL_EXECUTOR lets tasks run side by side instead of queuing on
						// the default serial executor, so two quick taps send two requests, each
						// with its own dialog.
						ca.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
								p);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
		});

		tv_contact_website.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String url = "http://www.transport-info.example";
				// ACTION_VIEW with an http Uri hands the page to whichever app handles it;
				// startActivity throws ActivityNotFoundException if no app does.
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});

		// The address lines are joined with the system line separator, so each part shows on its
		// own line in the TextView.
		if (Splash_Activity.IsEnglish) {
			tv_contact_address
					.setText("Near Example School, Sample Road,"
							+ System.getProperty("line.separator")
							+ "Example Nagar, Main Road,"
							+ System.getProperty("line.separator")
							+ "Beside Example Bridge, 12, Sampleville,"
							+ System.getProperty("line.separator")
							+ "Example City"
							+ System.getProperty("line.separator")
							+ "Example State"
							+ System.getProperty("line.separator")
							+ "400000"
							+ System.getProperty("line.separator")
							+ "India"
							+ System.getProperty("line.separator")
							+ "000 0000 0000 ");

		} else {
			tv_contact_address
					.setText("उदाहरण शाळे  जवळ, नमुना रोड,"
							+ System.getProperty("line.separator")
							+ "उदाहरण नगर, मुख्य रोड,"
							+ System.getProperty("line.separator")
							+ "नमुना पुलाचा बाजूला, १२ , नमुनावाडी,"
							+ System.getProperty("line.separator")
							+ "उदाहरण शहर"
							+ System.getProperty("line.separator")
							+ "उदाहरण राज्य"
							+ System.getProperty("line.separator")
							+ "४००००० "
							+ System.getProperty("line.separator")
							+ "भारत"
							+ System.getProperty("line.separator")
							+ "००० ०००० ००००  ");

		}
	}

	/**
	 * Assigned only in tabinitilize; the tab-change listener reads it later.
	 */
	private TabHost tabHost;

	private Resources res;

	/**
	 * Builds two tabs whose tags stay "Contact Form" and "Contact Info" in both languages; only
	 * the indicator text is translated. Tab content comes from the layout ids in list_lay, index 0
	 * for the form and index 1 for the info.
	 */
	private void tabinitilize() {
		res = getResources();
		tabHost = getTabHost();
		List<Integer> list_lay = new ArrayList<Integer>();
		list_lay.add(R.id.layoutTab1);
		list_lay.add(R.id.layoutTab2);

		if (Splash_Activity.IsEnglish) {

			TabSpec spec = tabHost.newTabSpec("Contact Form")
					.setIndicator("Contact Form")
					.setContent(list_lay.get(0).intValue());
			tabHost.addTab(spec);

			spec = tabHost.newTabSpec("Contact Info")
					.setIndicator("Contact Info")
					.setContent(list_lay.get(1).intValue());
			tabHost.addTab(spec);

		} else {
			TabSpec spec = tabHost.newTabSpec("Contact Form")
					.setIndicator("संपर्क फॉर्म")
					.setContent(list_lay.get(0).intValue());
			tabHost.addTab(spec);

			spec = tabHost.newTabSpec("Contact Info")
					.setIndicator("संपर्क माहिती")
					.setContent(list_lay.get(1).intValue());
			tabHost.addTab(spec);
		}

		// Makes the form the first view shown, and it is the tab onCreate highlights afterwards.
		tabHost.setCurrentTab(0);
		tabHost.setBackgroundResource(R.drawable.ico_tab_backgroung);
		int tabCount = tabHost.getTabWidget().getTabCount();
		for (int i = 0; i < tabCount; i++) {
			View localView = tabHost.getTabWidget().getChildTabViewAt(i);

			if (localView != null) {

				ViewGroup.LayoutParams layoutParams = localView
						.getLayoutParams();
				// Shrinks each tab to 76 percent of its layout height and truncates the result, so
				// 100 px becomes 76 and 65 px becomes (int) 49.4, which is 49.
				layoutParams.height = (int) (layoutParams.height * 0.76);

				View view = localView.findViewById(android.R.id.title);
				// The instanceof check skips indicators without a TextView title. Titles become
				// centred, bold, 15sp text that may wrap to several lines and fills the tab's
				// height.
				if (view instanceof TextView) {
					((TextView) view).setGravity(Gravity.CENTER);
					((TextView) view).setSingleLine(false);
					((TextView) view).setTypeface(null, Typeface.BOLD);
					((TextView) view).setTextSize(15);
					view.getLayoutParams().height = LayoutParams.MATCH_PARENT;
					view.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
				}
			}
		}
		// Gives every tab the plain background and the selected title color; onCreate then
		// overrides this with the unselected and selected styles.
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			tabHost.getTabWidget().getChildAt(i)
					.setBackgroundResource(R.drawable.ico_tab_backgroung); // unselected
																			// tab
																			// color
			TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i)
					.findViewById(android.R.id.title);
			tv.setTextColor(Color.parseColor("#264444"));
		}
	}

	/**
	 * Takes one Params and returns the reply body as a String without publishing progress. The
	 * dialog is created on the UI thread in onPreExecute and closed in onPostExecute, so pd is set
	 * before it is used.
	 */
	public class Contact_Async extends AsyncTask<Params, String, String> {
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			pd = new ProgressDialog(ContactUs.this);
			if (Splash_Activity.IsEnglish) {
				pd.setMessage("Sending..");

			} else {
				pd.setMessage("पाठवत आहे..");
			}

			pd.show();

		}

		@Override
		protected String doInBackground(Params... params) {
			// Only the first Params is read; any extra ones passed to executeOnExecutor are
			// ignored.
			String url = params[0].Url;
			List<NameValuePair> nameValuePairs = params[0].nameValuePairs;

			// The network call blocks here, off the UI thread, and its String result goes
			// unchanged to onPostExecute.
			return Service_Responce.connect(url, nameValuePairs);
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);

			// The dialog is dismissed before parsing, so it closes even when parsing fails into
			// the catch.
			pd.dismiss();

			try {
				JSONObject json_main = new JSONObject(result);
				// Boolean.valueOf is true only for "true", ignoring case. Any other status value
				// takes the error branch. A null reply, a body that is not JSON or a missing key
				// throws into the catch, which shows "Error".
				Boolean status = Boolean.valueOf(json_main.getString("status"));
				if (status) {

					Toast.makeText(getApplicationContext(),
							json_main.getString("data"), Toast.LENGTH_SHORT).show();
                    // Fields are cleared only after a true status, so after an error the user can
                    // resend the same input.
                    edit_contact_email.setText("");
                    edit_contact_message.setText("");
                    edit_contact_mobile.setText("");
                    edit_contact_name.setText("");
                    edit_contact_subject.setText("");

				} else {

					// On a false status the server's data text is shown after an "Error -" prefix,
					// and the form is left as it is.
					Toast.makeText(getApplicationContext(),"Error -  " + json_main.getString("data"), Toast.LENGTH_SHORT).show();
				}

			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * getCurrentFocus returns null when nothing has focus, so getWindowToken would throw a
	 * NullPointerException; the empty catch makes that case do nothing.
	 */
	public void hideSoftKeyboard() {
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		} catch (Exception e) {
		}
	}
}
