/*
 * Test helpers that drive Robolectric activities the way a user moves through the app. open builds
 * and resumes a screen, and next follows the intent that the last screen started. The row helpers
 * read a ListView through its adapter rather than its laid-out children.
 */
package com.lordato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Moves between the app's screens as the app starts them. */
public final class Screens {
	private Screens() {
	}

	public static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup() runs the activity through create, start, post-create and resume, so its views
		// are ready on return.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	public static <T extends Activity> T open(Class<T> screen) {
		return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	/** The activity that {@code from} started last, checked to be {@code screen}, and opened. */
	public static <T extends Activity> T next(Activity from, Class<T> screen) {
		// Robolectric consumes the intent it returns here, so each started activity can be
		// followed only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing was started", intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return open(screen, intent);
	}

	public static String loadedUrl(Activity activity, int webViewId) {
		return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadedUrl();
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** The text of each row of a list, headers included. */
	public static String rows(ListView list) {
		StringBuilder rows = new StringBuilder();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row must be a TextView. Rows are joined by "|": a header and two names give
			// "D|Down Syndrome|Duchenne Muscular Dystrophy".
			rows.append(i > 0 ? "|" : "").append(((TextView) adapter.getView(i, null, list)).getText());
		}
		return rows.toString();
	}

	public static int rowColour(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row).getCurrentTextColor();
	}

	public static void tapRow(ListView list, int position) {
		list.performItemClick(null, position, list.getAdapter().getItemId(position));
	}

	/** Runs the main looper until the condition holds, for work that other threads hand back. */
	public static void waitFor(BooleanSupplier condition) {
		// Gives up after ten seconds with an AssertionError rather than hanging the test.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Running the due main-looper tasks lets results posted back from worker threads land,
			// and the real sleep gives those threads time to finish.
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
