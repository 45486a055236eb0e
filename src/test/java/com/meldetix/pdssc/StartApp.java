package com.meldetix.pdssc;

import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (mvn -B test -Dtest=StartApp -Dlanguage=english|marathi): starts the
 * app from Splash_Activity under Robolectric, with the portal stand-in up, presses the language
 * button, prints the menu, opens its first entry and prints the blocks that Search loads.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Menu menu = Screens.openMenu(!"marathi".equalsIgnoreCase(System.getProperty("language")));
		ListView list = (ListView) menu.findViewById(R.id.listView_menu);
		Screens.layOut(list);
		for (int i = 0; i < list.getChildCount(); i++) {
			System.out.println("Menu: " + ((TextView) list.getChildAt(i).findViewById(R.id.tv_menu_name)).getText());
		}
		Screens.tapRow(list, 0);
		Search search = Screens.next(menu, Search.class);
		final AutoCompleteTextView blocks = (AutoCompleteTextView) search.findViewById(R.id.edit_search_blog);
		Screens.waitFor(() -> blocks.getAdapter() != null);
		ListAdapter adapter = blocks.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			System.out.println("Search, block: " + adapter.getItem(i));
		}
	}
}
