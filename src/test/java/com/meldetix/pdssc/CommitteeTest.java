/*
 * Robolectric tests that go from the launcher through school search to a school's info screen.
 * They check the committee list and its member dialog, the bus list, and the request the details
 * screen posts, comparing them with what the portal recorded. schoolInfo searches and opens the
 * first result. listFrom presses a School_Info button, builds the screen that starts, and waits
 * for its list, because those rows come from a background request. School 101, Lakeside Primary,
 * has three members and two buses; Millford has none.
 */
package com.meldetix.pdssc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CommitteeTest {

	/** School_Info of one school as a search result row opens it. */
	private static School_Info schoolInfo(String name) throws Exception {
		Search_Result results = Screens.searchFor(Screens.openSearch(true), name);
		// Row 0 is the first match, and every test here relies on it being the school searched
		// for.
		Screens.tapRow((ListView) results.findViewById(R.id.listView_menu), 0);
		return Screens.next(results, School_Info.class);
	}

	/** Opens the list screen that the button starts and waits for its rows. */
	private static ListView listFrom(School_Info info, int button, Class<? extends Activity> type) throws Exception {
		info.findViewById(button).performClick();
		Activity screen = Screens.next(info, type);
		ListView list = (ListView) screen.findViewById(R.id.listView_menu);
		// The screen fills its list from a background request, so the wait runs the main looper
		// until an adapter is set. layOut then gives the ListView a size, so that getChildAt
		// returns real rows.
		Screens.waitFor(() -> list.getAdapter() != null);
		Screens.layOut(list);
		return list;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void committeeListsEachMemberAndARowOpensTheMemberDialog() throws Exception {
		ListView list = listFrom(schoolInfo("Lakeside Primary"), R.id.btn_info_commities, View_committies.class);
		// The committee screen posts the school code as id. lastOf reads the newest request the
		// portal recorded.
		assertEquals("101", Screens.lastOf("REQUESTS").get("id"));
		// The child count equals the member count here only because layOut's 4000-pixel height
		// fits every row.
		assertEquals(3, list.getChildCount());
		View row = list.getChildAt(2);
		// The five views are joined with "|" in Commity_GS's order (type, name, email, mobile,
		// landline), so one assertion covers them all.
		assertEquals("Transport Officer|Anil More|anil@example.org|9100000003|020-2000003",
				text(row, R.id.tv_listitem_view_type) + "|" + text(row, R.id.tv_listitem_view_name) + "|"
						+ text(row, R.id.tv_listitem_view_email) + "|" + text(row, R.id.tv_listitem_view_mobile)
						+ "|" + text(row, R.id.tv_listitem_view_landline));

		// The click goes to the row's inner layout, not through the list's item click, so it is
		// that view's own listener that must open the dialog.
		row.findViewById(R.id.rel_cmity_raw).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The dialog's views are found through its decor view, using the same ids as the row it
		// came from.
		assertEquals("Anil More", text(dialog.getWindow().getDecorView(), R.id.tv_listitem_view_name));
		assertEquals("020-2000003", text(dialog.getWindow().getDecorView(), R.id.tv_listitem_view_landline));
	}

	@Test
	public void busesListEachBusWithItsDriverAttendeeAndDates() throws Exception {
		ListView list = listFrom(schoolInfo("Lakeside Primary"), R.id.btn_info_buses, View_Buses.class);
		// Buses are fetched with the task viewbuses, and only the task is checked here.
		assertEquals("viewbuses", Screens.lastOf("REQUESTS").get("task"));
		assertEquals(2, list.getChildCount());
		View row = list.getChildAt(1);
		assertEquals("MH-00-CD-5678", text(row, R.id.tv_bus_number));
		// The driver and attendee texts are name and mobile joined by two spaces, as Bus_Adapter
		// builds them.
		assertEquals("Prakash Naik  9200000003", text(row, R.id.tv_bus_driver));
		assertEquals("Sunil Naik  9200000004", text(row, R.id.tv_bus_attendee));
		assertEquals("35", text(row, R.id.tv_bus_students));
		// These two dates come from far-apart arguments of Bus_GS's nineteen-argument constructor,
		// so an argument swap there would show up as a mismatch.
		assertEquals("2027-10-31", text(row, R.id.tv_bus_insurancevalid));
		assertEquals("2028-05-31", text(row, R.id.tv_bus_licencevalid));
	}

	@Test
	public void aSchoolWithNoMembersOrBusesShowsEmptyLists() throws Exception {
		School_Info info = schoolInfo("Millford");
		// The button label carries the member count in parentheses, so a school with no members
		// reads "(0)".
		assertEquals("View Committies (0)", ((TextView) info.findViewById(R.id.btn_info_commities)).getText());
		// An empty reply still sets an adapter, with count 0, which is what lets listFrom's wait
		// finish.
		assertEquals(0, listFrom(info, R.id.btn_info_commities, View_committies.class).getAdapter().getCount());
		assertEquals(0, listFrom(info, R.id.btn_info_buses, View_Buses.class).getAdapter().getCount());
	}

	@Test
	public void viewDetailsPostsTheSchoolToViewcommitteesAndClosesItsWaitDialog() throws Exception {
		// View_Details is started directly from an intent carrying school_code and school_name,
		// without going through the search screens.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), View_Details.class)
				.putExtra("school_code", "101").putExtra("school_name", "Lakeside Primary School");
		Robolectric.buildActivity(View_Details.class, intent).setup();
		// Straight after setup the latest dialog is the wait dialog. Once it hides, the reply has
		// been handled.
		Dialog wait = ShadowDialog.getLatestDialog();
		Screens.waitFor(() -> !wait.isShowing());
		Map<String, String> request = Screens.lastOf("REQUESTS");
		assertEquals("viewcommittees", request.get("task"));
		assertEquals("101", request.get("id"));
		// The recorded school parameter keeps %20 in place of each space, so "Lakeside Primary
		// School" arrives as Lakeside%20Primary%20School.
		assertEquals("Lakeside%20Primary%20School", request.get("school"));
	}
}
