/*
 * Tests the Genetic Conditions tab: the lettered list and a path into a condition's page and
 * references, the live search filter, and the services and daily alarm the screen starts when it
 * is created.
 */
package com.lordato.tabactivity;

import static com.lordato.Screens.click;
import static com.lordato.Screens.loadedUrl;
import static com.lordato.Screens.next;
import static com.lordato.Screens.open;
import static com.lordato.Screens.rowColour;
import static com.lordato.Screens.rows;
import static com.lordato.Screens.tapRow;
import static com.lordato.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garrador.R;
import com.lordato.models.utils.GarraDorService;
import com.lordato.models.utils.myalarm;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class ConditionsTest {
	/**
	 * Lists every row in adapter order, with each letter header before its conditions: D sits at
	 * 2, Down Syndrome at 3 and Duchenne Muscular Dystrophy at 4.
	 */
	private static final String ALL = "C|Cystic Fibrosis|D|Down Syndrome|Duchenne Muscular Dystrophy"
			+ "|H|Huntington Disease|M|Marfan Syndrome|P|Phenylketonuria";

	@Test
	public void listsConditionsUnderLetterHeadersAndOpensOne() {
		ConditionActivity conditions = open(ConditionActivity.class);
		ListView list = (ListView) conditions.findViewById(R.id.listOfItems);
		assertEquals("Genetic Conditions", ((TextView) conditions.findViewById(R.id.modelHeader)).getText().toString());
		assertEquals(ALL, rows(list));
		// Rows 3 and 4, both under D, are drawn black and gray respectively.
		assertEquals(Color.BLACK, rowColour(list, 3));
		assertEquals(Color.GRAY, rowColour(list, 4));

		// Row 1 is Cystic Fibrosis, the first name after the C header.
		tapRow(list, 1);
		ConditionDetailsActivity details = next(conditions, ConditionDetailsActivity.class);
		assertEquals("file:///android_asset/DescriptionFile/Genetic_Conditions/Cystic_Fibrosis/Cystic_Fibrosis.htm",
				loadedUrl(details, R.id.myweb_view));
		click(details, R.id.refButton);
		ConditionDetailsReferenceActivity references = next(details, ConditionDetailsReferenceActivity.class);
		assertEquals("file:///android_asset/DescriptionFile/Genetic_Conditions/Cystic_Fibrosis/Cystic_Fibrosis_References.htm",
				loadedUrl(references, R.id.myweb_view));
		click(references, R.id.backButton);
		// Both back buttons finish their own screen instead of starting the previous one.
		assertTrue(references.isFinishing());
		click(details, R.id.backButton);
		assertTrue(details.isFinishing());
	}

	@Test
	public void searchKeepsTheMatchingRowsUnderTheirHeaders() {
		ConditionActivity conditions = open(ConditionActivity.class);
		final ListView list = (ListView) conditions.findViewById(R.id.listOfItems);
		EditText search = (EditText) conditions.findViewById(R.id.modelEditText);
		// Matching ignores case. "syndrome" keeps Down Syndrome and Marfan Syndrome with their D
		// and M headers, which makes four rows, and drops the headers left empty.
		search.setText("syndrome");
		// Filtering completes off the main thread, so the count is polled rather than read at
		// once.
		waitFor(() -> list.getAdapter().getCount() == 4);
		assertEquals("D|Down Syndrome|M|Marfan Syndrome", rows(list));
		search.setText("nothing like it");
		waitFor(() -> list.getAdapter().getCount() == 0);
		search.setText("");
		// Clearing the text brings back the full list, headers included.
		waitFor(() -> rows(list).equals(ALL));
	}

	@Test
	public void setsTheDailyUpdateAlarmAndFetchesUntilDataIsThere() {
		Context app = RuntimeEnvironment.getApplication();
		ConditionActivity conditions = open(ConditionActivity.class);
		// The first open starts BillingService and then GarraDorService, in that order, while
		// isdatafetch is not yet set.
		assertEquals(BillingService.class.getName(),
				shadowOf(conditions).getNextStartedService().getComponent().getClassName());
		assertEquals(GarraDorService.class.getName(),
				shadowOf(conditions).getNextStartedService().getComponent().getClassName());
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		// The alarm repeats daily, first fires at the next 8:43 local time, and targets myalarm,
		// which starts the update service.
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		Calendar first = Calendar.getInstance();
		first.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(8, first.get(Calendar.HOUR_OF_DAY));
		assertEquals(43, first.get(Calendar.MINUTE));
		assertTrue(first.getTimeInMillis() > System.currentTimeMillis());
		assertEquals(myalarm.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isdatafetch", true).commit();
		ConditionActivity again = open(ConditionActivity.class);
		// The first recorded service is taken off unchecked; with isdatafetch true, no second one
		// follows.
		shadowOf(again).getNextStartedService();
		assertNull(shadowOf(again).getNextStartedService());
		// Opening again leaves a single scheduled alarm rather than adding another.
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
	}
}
