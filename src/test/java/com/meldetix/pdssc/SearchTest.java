/*
 * Robolectric tests that drive the Search screen through its widgets: the block and village
 * drop-downs and the picks they record, the name suggestions, a result row leading to School_Info
 * and School_Details, the toasts shown when nothing matches or the portal is unreachable, and the
 * Marathi screens. The helper rows turns an adapter into one "item|item|" string, so a whole list
 * is checked with one assertEquals. The helper pick taps the wanted row in the drop-down's own
 * list, so the screen's item-click handling runs instead of a bare setText.
 */
package com.meldetix.pdssc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	private static AutoCompleteTextView field(Search search, int id) {
		return (AutoCompleteTextView) search.findViewById(id);
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Waits for the drop-down to list the name, then taps its row as a user does. */
	private static void pick(final AutoCompleteTextView field, final String name) throws Exception {
		// The closing brace is part of the match, so "North" alone would not match "{BId=1,
		// Name=North Block}". The wait is needed because the adapter may be null, or still hold an
		// older list, until the data arrives.
		Screens.waitFor(() -> field.getAdapter() != null && rows(field.getAdapter()).contains("Name=" + name + "}"));
		int position = 0;
		// Finds the adapter position of the wanted row; the wait above has already shown that the
		// row is present.
		while (!field.getAdapter().getItem(position).toString().contains("Name=" + name + "}")) {
			position++;
		}
		field.showDropDown();
		// AutoCompleteTextView keeps its ListPopupWindow in the private field mPopup, so the popup
		// is read by reflection; showDropDown must come first so the popup's ListView exists.
		ListPopupWindow popup = ReflectionHelpers.getField(field, "mPopup");
		Screens.tapRow(popup.getListView(), position);
	}

	/**
	 * Each item's toString is followed by '|', so an empty adapter gives "" and two items give
	 * "a|b|", the form the expected strings use.
	 */
	private static String rows(ListAdapter adapter) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			out.append(adapter.getItem(i)).append('|');
		}
		return out.toString();
	}

	/** Picks a block, types a name and presses Search; returns the results screen. */
	private static Search_Result search(Search search, String block, String name) throws Exception {
		pick(field(search, R.id.edit_search_blog), block);
		return Screens.searchFor(search, name);
	}

	@Test
	public void blockLoadsItsVillagesAndClearEmptiesThePicks() throws Exception {
		// The Marathi test passes false here.
		Search search = Screens.openSearch(true);
		AutoCompleteTextView blocks = field(search, R.id.edit_search_blog);
		AutoCompleteTextView villages = field(search, R.id.edit_search_village);
		Screens.waitFor(() -> blocks.getAdapter() != null);
		assertEquals("{BId=1, Name=North Block}|{BId=2, Name=River Block}|{BId=3, Name=डोंगर तालुका}|",
				rows(blocks.getAdapter()));
		pick(blocks, "डोंगर तालुका");
		// selected_block holds the picked block's BId as text: "3" for डोंगर तालुका.
		assertEquals("3", search.selected_block);
		pick(villages, "नमुनावाडी");
		assertEquals("नमुनावाडी", villages.getText().toString());

		blocks.setText("Nor");
		pick(blocks, "North Block");
		assertEquals("North Block", blocks.getText().toString());
		assertEquals("1", search.selected_block);
		// Changing the block clears the village text and sets selected_village to null.
		assertEquals("", villages.getText().toString());
		assertNull(search.selected_village);
		// The village list is refilled for block 1 only after the change, so the test waits for
		// Hilltop before comparing; village rows reuse the BId key for their ids, 11 and 12.
		Screens.waitFor(() -> rows(villages.getAdapter()).contains("Hilltop"));
		assertEquals("{BId=11, Name=Lakeside}|{BId=12, Name=Hilltop}|", rows(villages.getAdapter()));
		pick(villages, "Hilltop");
		assertEquals("Hilltop", villages.getText().toString());
		assertEquals("12", search.selected_village);

		field(search, R.id.edit_search_name).setText("Hill");
		search.findViewById(R.id.btn_search_clear).performClick();
		// Joining the three texts checks in one assertion that all of them are empty.
		assertEquals("", blocks.getText().toString() + villages.getText() + text(search, R.id.edit_search_name));
		// After Clear both picks are empty strings, not null, since a null would join as "null";
		// this differs from the null left by a block change.
		assertEquals("", search.selected_block + search.selected_village);
	}

	@Test
	public void typingPartOfANameOffersTheMatchingSchools() throws Exception {
		Search search = Screens.openSearch(true);
		AutoCompleteTextView name = field(search, R.id.edit_search_name);
		name.requestFocus();
		// Upper-case "LAKE" still matches "Lakeside" and "Lakeview", so suggestions match any part
		// of a name, ignoring case.
		name.setText("LAKE");
		Screens.waitFor(() -> name.getAdapter().getCount() > 0);
		assertEquals("Lakeside Primary School|Millford Lakeview School|", rows(name.getAdapter()));
	}

	@Test
	public void resultRowOpensTheSummaryAndItsDetails() throws Exception {
		Search_Result results = search(Screens.openSearch(true), "North Block", "lake");
		ListView list = (ListView) results.findViewById(R.id.listView_menu);
		// Only one row comes back, although the suggestion test offers two lake schools; the North
		// Block pick leaves the other one out.
		assertEquals(1, list.getAdapter().getCount());

		Screens.tapRow(list, 0);
		School_Info info = Screens.next(results, School_Info.class);
		assertEquals("Lakeside Primary School", text(info, R.id.tv_info_schoolname));
		assertEquals("Lakeside", text(info, R.id.tv_info_village));
		assertEquals("27250100101", text(info, R.id.tv_info_schoole_code));
		assertEquals("250", text(info, R.id.tv_info_student_total));
		// The button labels carry the school's committee and bus counts.
		assertEquals("View Committies (3)", text(info, R.id.btn_info_commities));
		assertEquals("View Buses & Attendees (2)", text(info, R.id.btn_info_buses));

		info.findViewById(R.id.btn_info_details).performClick();
		School_Details details = Screens.next(info, School_Details.class);
		assertEquals("North Block", text(details, R.id.tv_listitem_det_block));
		assertEquals("Example District", text(details, R.id.tv_listitem_det_district));
		assertEquals("250", text(details, R.id.tv_listitem_det_total));
		assertEquals("10", text(details, R.id.tv_listitem_det_totalteacher));
		assertEquals("Asha Patil", text(details, R.id.tv_listitem_det_principalname));
		assertEquals("020-1000101", text(details, R.id.tv_listitem_det_principallandline));
	}

	@Test
	public void searchThatMatchesNothingOrCannotReachThePortalToastsAndOpensNothing() throws Exception {
		Search search = Screens.openSearch(true);
		field(search, R.id.edit_search_name).setText("no such school");
		search.findViewById(R.id.btn_search_school).performClick();
		Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("No school found for this search", ShadowToast.getTextOfLatestToast());
		// No started activity means the results screen was not opened.
		assertNull(shadowOf(search).getNextStartedActivity());

		// The reset keeps the wait below from being satisfied by the earlier toast.
		ShadowToast.reset();
		Screens.unreachable(() -> {
			field(search, R.id.edit_search_name).setText("lake");
			search.findViewById(R.id.btn_search_school).performClick();
			Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		});
		// When the portal is unreachable, the toast reads only "Error".
		assertEquals("Error", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(search).getNextStartedActivity());
	}

	@Test
	public void marathiScreensShowTheSameData() throws Exception {
		Search search = Screens.openSearch(false);
		assertEquals("शोधा", ((Button) search.findViewById(R.id.btn_search_school)).getText());
		Search_Result results = search(search, "डोंगर तालुका", "");
		Screens.tapRow((ListView) results.findViewById(R.id.listView_menu), 0);
		School_Info info = Screens.next(results, School_Info.class);
		assertEquals("78", text(info, R.id.tv_info_student_total));
		assertEquals("सदस्यांचा तपशील (1)", text(info, R.id.btn_info_commities));
		info.findViewById(R.id.btn_info_details).performClick();
		School_Details details = Screens.next(info, School_Details.class);
		assertEquals("जिल्हा परिषद शाळा नमुनावाडी", text(details, R.id.tv_listitem_det_schoolname));
		assertEquals("सुनीता देशमुख", text(details, R.id.tv_listitem_det_principalname));
	}
}
