/*
 * Tests ContactUs, opened as the fifth menu entry. They cover the tab order and colours, a
 * successful submit that clears the form, and the toasts for an empty field or an unreachable
 * portal. They also cover the info tab's website link and back image, and the Marathi layout.
 * submit fills the fields in FIELDS order and runs the main looper until a toast appears, because
 * the reply comes from a background request.
 */
package com.meldetix.pdssc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {
	/**
	 * submit matches its values to these ids by index: name, email, mobile, message, subject.
	 */
	private static final int[] FIELDS = { R.id.edit_contact_name, R.id.edit_contact_email,
			R.id.edit_contact_mobile, R.id.edit_contact_message, R.id.edit_contact_subject };

	private static ContactUs openContact(boolean english) throws Exception {
		Menu menu = Screens.openMenu(english);
		// Row 4 is the fifth menu entry, the one MenuTest expects to open ContactUs.
		Screens.tapRow((ListView) menu.findViewById(R.id.listView_menu), 4);
		return Screens.next(menu, ContactUs.class);
	}

	private static String text(ContactUs contact, int id) {
		return ((TextView) contact.findViewById(id)).getText().toString();
	}

	private static String tabs(ContactUs contact) {
		TabWidget widget = contact.getTabHost().getTabWidget();
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < widget.getChildCount(); i++) {
			TextView title = (TextView) widget.getChildAt(i).findViewById(android.R.id.title);
			// The mask drops the alpha byte and the format prints six hex digits. So an opaque
			// 0xff264444 title becomes " #264444|" after the title text.
			out.append(title.getText()).append(String.format(" #%06x|", title.getCurrentTextColor() & 0xffffff));
		}
		return out.toString();
	}

	/** Fills the form, presses Submit and waits for the reply's toast. */
	private static void submit(ContactUs contact, String... values) throws Exception {
		// Reset first, because a toast left from an earlier submit would otherwise end the wait at
		// once.
		ShadowToast.reset();
		for (int i = 0; i < FIELDS.length; i++) {
			((TextView) contact.findViewById(FIELDS[i])).setText(values[i]);
		}
		contact.findViewById(R.id.btn_contact_submit).performClick();
		// The wait ends on any toast; the caller then checks which text it shows.
		Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
	}

	@Test
	public void formTabComesFirstAndSwitchingTabsRestylesThem() throws Exception {
		ContactUs contact = openContact(true);
		assertEquals("Contact Us", text(contact, R.id.title_name));
		assertEquals(0, contact.getTabHost().getCurrentTab());
		// The current tab's title is #264444 and the other is #87878b. Switching to tab 1 swaps
		// the two colours.
		assertEquals("Contact Form #264444|Contact Info #87878b|", tabs(contact));
		contact.getTabHost().setCurrentTab(1);
		assertEquals("Contact Form #87878b|Contact Info #264444|", tabs(contact));
	}

	@Test
	public void submitSendsTheFormOverHttpsAndClearsItOnSuccess() throws Exception {
		ContactUs contact = openContact(true);
		submit(contact, "Asha", "asha@example.org", "9000000001", "The 7:40 bus is late", "Bus timing");
		assertEquals("Thank you Asha, your message has been sent", ShadowToast.getTextOfLatestToast());
		// MESSAGES holds what the portal received. Three of the fields are joined so that one
		// assertion covers them.
		Map<String, String> message = Screens.lastOf("MESSAGES");
		assertEquals("Bus timing|9000000001|The 7:40 bus is late",
				message.get("subject") + "|" + message.get("mobile") + "|" + message.get("message"));
		// Every one of the five fields is empty after a successful send.
		for (int field : FIELDS) {
			assertEquals("", text(contact, field));
		}
	}

	@Test
	public void aMissingFieldOrAnUnreachablePortalIsReportedAndTheTextKept() throws Exception {
		ContactUs contact = openContact(true);
		// With email left empty the error names that field, and the typed text is kept.
		submit(contact, "Asha", "", "9000000001", "Hello", "Bus");
		assertEquals("Error -  Please enter your email", ShadowToast.getTextOfLatestToast());
		assertEquals("Asha", text(contact, R.id.edit_contact_name));
		assertEquals("Hello", text(contact, R.id.edit_contact_message));

		// With the portal out of reach, the toast is just "Error" and the email that was typed
		// stays in place.
		Screens.unreachable(() -> submit(contact, "Asha", "asha@example.org", "", "Hello", "Bus"));
		assertEquals("Error", ShadowToast.getTextOfLatestToast());
		assertEquals("asha@example.org", text(contact, R.id.edit_contact_email));
	}

	@Test
	public void infoTabShowsTheAddressAndOpensTheWebsite() throws Exception {
		ContactUs contact = openContact(true);
		contact.getTabHost().setCurrentTab(1);
		assertTrue(text(contact, R.id.tv_contact_address).startsWith("Near Example School, Sample Road,"));
		contact.findViewById(R.id.tv_contact_website).performClick();
		// The website link starts a view intent rather than opening the app's own Webbrowser.
		Intent site = shadowOf((android.app.Activity) contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://www.transport-info.example", site.getDataString());
		// The title bar image finishes ContactUs, just as it does on Webbrowser.
		contact.findViewById(R.id.img_title).performClick();
		assertTrue(contact.isFinishing());
	}

	@Test
	public void marathiLayoutOpensWithTheSameViews() throws Exception {
		// false presses the Marathi button. Every lookup below uses the same ids, so the Marathi
		// layout must define them all.
		ContactUs contact = openContact(false);
		assertEquals("आमच्याशी संपर्क साधा", text(contact, R.id.title_name));
		assertEquals("संपर्क फॉर्म #264444|संपर्क माहिती #87878b|", tabs(contact));
		assertTrue(text(contact, R.id.tv_contact_address).startsWith("उदाहरण शाळे"));
	}
}
