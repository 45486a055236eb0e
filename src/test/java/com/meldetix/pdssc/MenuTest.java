/*
 * Tests the main Menu. When tapped, each of the five rows takes its highlighted icon and starts
 * its screen with the expected title and address. The Webbrowser page titles itself in Marathi and
 * loads the directory file, and the exit dialog's three buttons behave as Exit_Dailog sets them
 * up. Icons are identified by the resource each bitmap was decoded from, read through
 * Robolectric's bitmap shadow.
 */
package com.meldetix.pdssc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * Index i is menu row i: SELECTED[i] is its icon after a tap and PLAIN[i] its icon at all
	 * other times.
	 */
	private static final int[] SELECTED = { R.drawable.selected_school, R.drawable.selected_structure,
			R.drawable.selected_directory, R.drawable.selected_download, R.drawable.selected_contact };
	private static final int[] PLAIN = { R.drawable.menu_schooldetails, R.drawable.menu_structure,
			R.drawable.menu_directory, R.drawable.menu_download, R.drawable.menu_contact };

	private static int icon(ListView list, int position) {
		// The list is laid out before every read, so that getChildAt returns the current children.
		Screens.layOut(list);
		ImageView icon = (ImageView) list.getChildAt(position).findViewById(R.id.img_menu_icon);
		// This works only when the icon is a BitmapDrawable decoded from a resource, in which case
		// getCreatedFromResId names that resource.
		return shadowOf(((BitmapDrawable) icon.getDrawable()).getBitmap()).getCreatedFromResId();
	}

	private static View titleBar(android.support.v7.app.ActionBarActivity activity) {
		return activity.getSupportActionBar().getCustomView();
	}

	@Test
	public void eachEntryIsHighlightedAndOpensItsScreen() throws Exception {
		Menu menu = Screens.openMenu(true);
		ListView list = (ListView) menu.findViewById(R.id.listView_menu);
		Class<?>[] screens = { Search.class, Webbrowser.class, Webbrowser.class, Webbrowser.class, ContactUs.class };
		// Search and ContactUs get null because their intents carry no name extra.
		String[] titles = { null, "Committee Structure", "Committee Directory", "Downloads", null };
		// Only a distinctive part of each address is checked, using contains.
		String[] pages = { null, "id=2&Itemid=108", "Committee%20Directory.mobile.pdf", "id=1&Itemid=110", null };
		for (int i = 0; i < 5; i++) {
			assertEquals(PLAIN[i], icon(list, i));
			Screens.tapRow(list, i);
			// After row i is tapped, only row i shows its selected icon, so the previous row's
			// highlight must have gone back to plain. For example, tapping row 2 leaves rows 0, 1,
			// 3 and 4 plain.
			for (int j = 0; j < 5; j++) {
				assertEquals(i == j ? SELECTED[j] : PLAIN[j], icon(list, j));
			}
			// getNextStartedActivity removes the intent it returns, so each turn of the loop sees
			// only the activity its own tap started.
			Intent started = shadowOf(menu).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			assertEquals(titles[i], started.getStringExtra("name"));
			if (pages[i] != null) {
				assertTrue(started.getStringExtra("myurl").contains(pages[i]));
			}
		}
		// Menu reports the screen name Home to the app tracker, and &cd is the tracker's
		// screen-name key.
		assertEquals("Home", ((GoogleAnalyticsApp) menu.getApplication())
				.getTracker(GoogleAnalyticsApp.TrackerName.APP_TRACKER).get("&cd"));
	}

	@Test
	public void webPageShowsMenusTitleInTheChosenLanguageAndLoadsItsAddress() throws Exception {
		// false opens the Marathi menu, so the page title comes out in Marathi.
		Menu menu = Screens.openMenu(false);
		Screens.tapRow((ListView) menu.findViewById(R.id.listView_menu), 2);
		Webbrowser page = Screens.next(menu, Webbrowser.class);
		assertEquals("समिती निर्देशिका", ((TextView) titleBar(page).findViewById(R.id.title_name)).getText());
		WebView web = (WebView) page.findViewById(R.id.webView);
		// The space in the file name is percent-encoded in the address that gets loaded.
		assertEquals("http://portal.example/media/Committee%20Directory.mobile.pdf", shadowOf(web).getLastLoadedUrl());
		titleBar(page).findViewById(R.id.img_title).performClick();
		assertTrue(page.isFinishing());
	}

	private static void exitDialog(Menu menu, int button) {
		// On the menu, the title bar image opens the exit dialog instead of finishing the screen
		// as it does on Webbrowser.
		titleBar(menu).findViewById(R.id.img_title).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(button).performClick();
		// Idling the main looper runs the work the button click posted before the checks read the
		// state.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void exitDialogExitsCancelsOrRates() throws Exception {
		Menu menu = Screens.openMenu(true);
		// Cancel and Rate both leave the menu running, so Exit must come last.
		exitDialog(menu, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(menu.isFinishing());
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		exitDialog(menu, DialogInterface.BUTTON_NEUTRAL);
		Intent rate = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// Rate builds the store address from the app's own package name.
		assertEquals("market://details?id=com.meldetix.pdssc", rate.getDataString());
		assertFalse(menu.isFinishing());

		exitDialog(menu, DialogInterface.BUTTON_POSITIVE);
		assertTrue(menu.isFinishing());
	}
}
