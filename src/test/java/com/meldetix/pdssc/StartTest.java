/*
 * Robolectric tests of start-up: the splash title, the English button opening Menu with its five
 * English entries and creating pdssc.db, and the Marathi menu. The helper entries reads each row's
 * label by asking Menu_List_Adapter for a fresh row view, so the ListView never needs a layout
 * pass.
 */
package com.meldetix.pdssc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.meldetix.pdssc.adapters.Menu_List_Adapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private static String entries(Menu menu) {
		ListView list = (ListView) menu.findViewById(R.id.listView_menu);
		Menu_List_Adapter adapter = (Menu_List_Adapter) list.getAdapter();
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView makes getView build a new row, which is read directly.
			TextView name = (TextView) adapter.getView(i, null, list).findViewById(R.id.tv_menu_name);
			out.append(name.getText()).append('|');
		}
		return out.toString();
	}

	@Test
	public void splashShowsItsTitleAndEnglishOpensTheEnglishMenuWithTheDatabaseReady() throws Exception {
		Splash_Activity splash = Screens.splash();
		// The title holds the platform line separator followed by a three-space indent.
		assertEquals("EXAMPLE REGION" + System.getProperty("line.separator") + "   TRANSPORT BOARD",
				((TextView) splash.findViewById(R.id.textView_name)).getText().toString());
		splash.findViewById(R.id.btn_english).performClick();
		Menu menu = Screens.next(splash, Menu.class);
		assertEquals("SEARCH SCHOOL DETAILS|COMMITTEE STRUCTURE|COMMITTEE DIRECTORY|DOWNLOADS|CONTACT US|",
				entries(menu));
		assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("pdssc.db").exists());
	}

	@Test
	public void marathiOpensTheMarathiMenu() throws Exception {
		Menu menu = Screens.openMenu(false);
		assertEquals("शाळेचे तपशील शोध|समिती रचना|समिती निर्देशिका|डाऊनलोड|आमच्याशी संपर्क साधा|",
				entries(menu));
	}
}
