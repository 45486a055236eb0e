package com.meldetix.pdssc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** Starts screens the way the app does and waits for their background work. */
final class Screens {
	private Screens() {
	}

	/**
	 * The portal stand-in, started once. It runs in the JVM's own class loader, outside the
	 * sandbox, and is started from inside a test so that its TLS uses the providers that
	 * Robolectric sets up.
	 */
	static Class<?> portal() throws Exception {
		Class<?> server = ClassLoader.getSystemClassLoader().loadClass("portal.PortalServer");
		server.getMethod("start").invoke(null);
		return server;
	}

	/** Splash_Activity as the launcher starts it, with the portal stand-in up. */
	static Splash_Activity splash() throws Exception {
		portal();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
				Manifest.permission.ACCESS_NETWORK_STATE);
		return Robolectric.buildActivity(Splash_Activity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
	}

	/** The splash screen, then its language button, then Menu. */
	static Menu openMenu(boolean english) throws Exception {
		Splash_Activity splash = splash();
		splash.findViewById(english ? R.id.btn_english : R.id.btn_marathi).performClick();
		return next(splash, Menu.class);
	}

	/** Search as Menu's first entry opens it. */
	static Search openSearch(boolean english) throws Exception {
		Menu menu = openMenu(english);
		tapRow((ListView) menu.findViewById(R.id.listView_menu), 0);
		return next(menu, Search.class);
	}

	/** Types the school name, presses Search and returns the results screen that opens. */
	static Search_Result searchFor(Search search, String name) throws Exception {
		((TextView) search.findViewById(R.id.edit_search_name)).setText(name);
		search.findViewById(R.id.btn_search_school).performClick();
		waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
		return next(search, Search_Result.class);
	}

	/** Builds the activity that the given one started last, which must be of the given class. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Taps a list row the way a user does: the list's own click handling. */
	static void tapRow(ListView list, int position) {
		layOut(list);
		View row = list.getChildAt(position);
		list.performItemClick(row, position, 0);
	}

	static void layOut(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 4000);
	}

	/** Runs the main looper until done is true; background tasks run on real threads. */
	static void waitFor(Callable<Boolean> done) throws Exception {
		long deadline = System.currentTimeMillis() + 15000;
		while (!done.call()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	interface Steps {
		void run() throws Exception;
	}

	/** Runs the steps with the portal out of reach: requests go to a proxy port that nothing serves. */
	static void unreachable(Steps steps) throws Exception {
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		for (String scheme : new String[] { "http", "https" }) {
			System.setProperty(scheme + ".proxyHost", "127.0.0.1");
			System.setProperty(scheme + ".proxyPort", String.valueOf(port));
		}
		try {
			steps.run();
		} finally {
			for (String scheme : new String[] { "http", "https" }) {
				System.clearProperty(scheme + ".proxyHost");
				System.clearProperty(scheme + ".proxyPort");
			}
		}
	}

	/** The last of the portal stand-in's REQUESTS or MESSAGES. */
	@SuppressWarnings("unchecked")
	static Map<String, String> lastOf(String list) throws Exception {
		List<Map<String, String>> rows = (List<Map<String, String>>) portal().getField(list).get(null);
		synchronized (rows) {
			return rows.get(rows.size() - 1);
		}
	}
}
