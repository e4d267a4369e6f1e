/*
 * Tests the teaser update service against the stub teaser server. A first run stores every teaser
 * and records today as the fetch date. A later run stores only the teasers published after the
 * stored date and posts a notification. Runs with nothing new, or with no connection, stop the
 * service. The isdatafetch flag and the date, both kept in the default shared preferences, decide
 * which kind of run happens.
 */
package com.lordato.models.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.lordato.main.MainActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import teaserserver.TeaserServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
	@Rule
	public final TemporaryFolder temp = new TemporaryFolder();

	@Before
	public void startTeaserServer() throws Exception {
		// Each test begins with the stub data being served, and a test may restart the server on
		// another folder to change what it returns.
		TeaserServer.start(new File("stubs/server/data"));
	}

	private GarraDorService run() {
		ServiceController<GarraDorService> service = Robolectric.buildService(GarraDorService.class);
		// Calls create and then startCommand with flags 0 and start id 1, the same calls the
		// system makes for a first start.
		return service.create().startCommand(0, 1).get();
	}

	private String storedTeasers() throws Exception {
		DbUtils db = new DbUtils(app.getFilesDir(), "Apps4Medics.db");
		// The copy does nothing when the database file is already there; otherwise it gives the
		// bundled copy.
		db.createDatabaseIfNotExists(app);
		// Each row comes out as _id, PubDate and IsDownloadable joined by spaces and ending in
		// ';', in id order.
		Cursor cursor = db.getStaticDb().rawQuery("select _id, PubDate, IsDownloadable from Questions order by _id", null);
		StringBuilder rows = new StringBuilder();
		while (cursor.moveToNext()) {
			rows.append(cursor.getString(0)).append(' ').append(cursor.getString(1)).append(' ').append(cursor.getString(2)).append(';');
		}
		cursor.close();
		return rows.toString();
	}

	private NotificationManager notifications() {
		return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void firstRunFetchesEveryTeaser() throws Exception {
		run();
		assertEquals("1 2026-10-14 false;2 2026-11-03 false;3 2026-11-21 false;", storedTeasers());
		assertTrue(prefs.getBoolean("isdatafetch", false));
		// The stored date is today's, formatted as yyyy-MM-dd.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), prefs.getString("date", ""));
		assertEquals(0, shadowOf(notifications()).size());
	}

	@Test
	public void firstRunThatCannotFetchTriesAgainNextTime() throws Exception {
		TeaserServer.start(temp.newFolder()); // no teaser list there, so each request fails
		assertTrue(shadowOf(run()).isStoppedBySelf());
		assertFalse(prefs.getBoolean("isdatafetch", false));
	}

	@Test
	public void laterRunFetchesTheNewTeasersAndNotifies() throws Exception {
		// The stored date falls between teaser 1's PubDate and teaser 2's, so only teasers 2 and 3
		// count as new and teaser 1 is not stored.
		prefs.edit().putBoolean("isdatafetch", true).putString("date", "2026-11-01").commit();
		GarraDorService service = run();
		assertEquals("2 2026-11-03 false;3 2026-11-21 false;", storedTeasers());
		Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
		assertEquals("New Gene Teaser added!!!", notification.tickerText.toString());
		Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
		// The notification opens MainActivity on the tab named "more", which is the Gene Teasers
		// tab.
		assertEquals("more", opens.getStringExtra("selected_tab"));
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void laterRunWithNothingNewOrOfflineStops() throws Exception {
		// This stored date is later than every stub teaser's PubDate, so nothing is stored and
		// nothing is notified.
		prefs.edit().putBoolean("isdatafetch", true).putString("date", "2026-12-01").commit();
		assertTrue(shadowOf(run()).isStoppedBySelf());
		assertEquals("", storedTeasers());
		assertEquals(0, shadowOf(notifications()).size());

		prefs.edit().putBoolean("isdatafetch", false).commit();
		// With no active network, a first run stops and leaves isdatafetch false, so a later run
		// again counts as a first one.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertTrue(shadowOf(run()).isStoppedBySelf());
		assertFalse(prefs.getBoolean("isdatafetch", false));
	}

	@Test
	public void dailyAlarmStartsTheService() {
		new myalarm().onReceive(app, new Intent());
		assertEquals(GarraDorService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
