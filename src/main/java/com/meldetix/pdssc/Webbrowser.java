/*
 * Shows a web page in an embedded WebView under a custom title bar. onCreate loads the myurl extra
 * first, then replaces the action bar's contents with title_bar. It puts the name extra in that
 * bar and makes the bar's image close the screen.
 */
package com.meldetix.pdssc;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows a web page in the app: the "name" extra is the title and the "myurl" extra the address.
 */
public class Webbrowser extends ActionBarActivity {
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webbrowser);

		webView = (WebView) findViewById(R.id.webView);
		// Links open inside this screen rather than in another browser.
		webView.setWebViewClient(new WebViewClient());
		// The page starts loading before the title bar is built, so a failure in the try below
		// still leaves the page showing. The intent must carry extras; without them getExtras()
		// returns null and this line throws.
		webView.loadUrl(getIntent().getExtras().getString("myurl"));

		// Any exception or OutOfMemoryError during title setup is swallowed. The action bar
		// settings already applied stay as they are.
		try {
			ActionBar actionBar = getSupportActionBar();
			View cView = getLayoutInflater().inflate(R.layout.title_bar, null);
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setDisplayUseLogoEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#1dafde")));
			// Passing only DISPLAY_SHOW_CUSTOM replaces the whole option mask, so title, home and
			// logo are off regardless of the calls above.
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			// MATCH_PARENT in both directions, with horizontal centring, lets title_bar fill the
			// action bar.
			ActionBar.LayoutParams layout = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
			layout.gravity = Gravity.CENTER_HORIZONTAL;
			actionBar.setCustomView(cView, layout);

			TextView tv_title = (TextView) cView.findViewById(R.id.title_name);
			tv_title.setText(getIntent().getExtras().getString("name"));

			ImageView img_main = (ImageView) cView.findViewById(R.id.img_title);
			img_main.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Closes only this screen and returns to the activity that started it.
					// MenuTest checks that the page is finishing.
					finish();
				}
			});
		}
		catch (OutOfMemoryError e) {}
		catch (Exception e) {}
	}
}
