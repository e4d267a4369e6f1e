/*
 * Tests the Gene Teasers tab with teasers already fetched from the stub server. It covers the
 * month-grouped list and its search, keeping the search text across recreation, and downloading a
 * teaser's zip to show its question and answer. It also covers reopening a stored zip offline, and
 * the errors for no connection and for a zip the server lacks. Each test starts with the server
 * running, external storage mounted and one update-service run done.
 */
package com.lordato.tabactivity;

import static com.lordato.Screens.click;
import static com.lordato.Screens.loadedUrl;
import static com.lordato.Screens.next;
import static com.lordato.Screens.open;
import static com.lordato.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrador.R;
import com.lordato.models.application.Answer_Activity;
import com.lordato.models.utils.DbUtils;
import com.lordato.models.utils.GarraDorService;
import com.lordato.models.utils.NoInternetDialog;
import com.lordato.models.utils.QuestionTeaserViewGroup;
import com.lordato.models.utils.Zip_paswrd_tryActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import teaserserver.TeaserServer;

@RunWith(RobolectricTestRunner.class)
public class GeneTeasersTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void fetchTheTeasers() throws Exception {
		TeaserServer.start(new File("stubs/server/data"));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// This run fills the database the screen lists with teasers 1 to 3.
		Robolectric.buildService(GarraDorService.class).create().startCommand(0, 1);
	}

	private static GeneTeaserActivity openTeasers() {
		GeneTeaserActivity teasers = open(GeneTeaserActivity.class);
		// The list is filled from another thread, so the helper waits for its first child.
		waitFor(() -> list(teasers).getChildCount() > 0);
		return teasers;
	}

	private static LinearLayout list(GeneTeaserActivity teasers) {
		return (LinearLayout) teasers.findViewById(R.id.teaserlinearLayout);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Month headers and "weekday day title: details" for each teaser row. */
	private static String rows(GeneTeaserActivity teasers) {
		StringBuilder rows = new StringBuilder();
		LinearLayout list = list(teasers);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			// Teaser rows are QuestionTeaserViewGroups and are read field by field; any other
			// child is a month header TextView and is read whole.
			rows.append(i > 0 ? "|" : "").append(row instanceof QuestionTeaserViewGroup
					? text(row, R.id.dayName) + " " + text(row, R.id.dayNumber) + " " + text(row, R.id.title) + ": " + text(row, R.id.short_title)
					: ((TextView) row).getText());
		}
		return rows.toString();
	}

	private static View row(GeneTeaserActivity teasers, int index) {
		// Indices count headers too. With the stub data, 0 is the November header, 1 is teaser 3,
		// 2 is teaser 2, 3 is the October header and 4 is teaser 1.
		return list(teasers).getChildAt(index).findViewById(R.id.questionrelative);
	}

	private void goOffline() {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void listsTheTeasersNewestFirstByMonthAndSearches() {
		GeneTeaserActivity teasers = openTeasers();
		// Teasers run newest first within and across months, and a header reads month name, two
		// spaces, then year.
		assertEquals("November  2026|Saturday 21 Newborn screening: A positive heel-prick result"
				+ "|Tuesday 03 A family tree puzzle: Only the males of three generations are affected"
				+ "|October  2026|Wednesday 14 Which chromosome?: A tall boy with learning difficulties", rows(teasers));
		((EditText) teasers.findViewById(R.id.etsearch)).setText("family");
		// Read right after setText, so this filter takes effect at once; the October header is
		// dropped along with its only teaser.
		assertEquals("November  2026|Tuesday 03 A family tree puzzle: Only the males of three generations are affected", rows(teasers));
	}

	@Test
	public void recreatingWithASearchKeepsTheScreen() {
		ActivityController<GeneTeaserActivity> screen = Robolectric.buildActivity(GeneTeaserActivity.class).setup();
		((EditText) screen.get().findViewById(R.id.etsearch)).setText("family");
		// recreate() destroys and rebuilds the activity. The search text must survive and the list
		// must fill again.
		GeneTeaserActivity again = screen.recreate().get();
		waitFor(() -> list(again).getChildCount() > 0);
		assertEquals("family", ((EditText) again.findViewById(R.id.etsearch)).getText().toString());
	}

	@Test
	public void downloadsAQuestionThenShowsItAndItsAnswer() {
		GeneTeaserActivity teasers = openTeasers();
		// Row 2 is teaser 2, not yet downloaded. The click fetches teaser2.zip to external
		// storage, unpacks it under files/zips/teaser2 and only then starts the question screen,
		// hence the wait.
		row(teasers, 2).performClick();
		waitFor(() -> shadowOf(teasers).peekNextStartedActivity() != null);
		assertTrue(new File(Environment.getExternalStorageDirectory(), "teaser2.zip").exists());
		assertTrue(new File(app.getFilesDir(), "zips/teaser2/Q_2.htm").exists());
		Zip_paswrd_tryActivity question = next(teasers, Zip_paswrd_tryActivity.class);
		assertEquals("file:///data/data/com.garrador/files/zips/teaser2/Q_2.htm", loadedUrl(question, R.id.question_webView));
		click(question, R.id.refButton);
		Answer_Activity answer = next(question, Answer_Activity.class);
		assertEquals("file:///data/data/com.garrador/files/zips/teaser2/A_2.htm", loadedUrl(answer, R.id.answer_webView));

		// downloaded: marked so, and opened again from the stored zip without the network
		GeneTeaserActivity again = openTeasers();
		// The download image is hidden for teaser 2 but still shown for teaser 3 at row 1.
		assertEquals(View.INVISIBLE, row(again, 2).findViewById(R.id.downloadimage).getVisibility());
		assertEquals(View.VISIBLE, row(again, 1).findViewById(R.id.downloadimage).getVisibility());
		goOffline();
		// Offline, a downloaded teaser still opens, from its unpacked files.
		row(again, 2).performClick();
		assertEquals("file:///data/data/com.garrador/files/zips/teaser2/Q_2.htm",
				loadedUrl(next(again, Zip_paswrd_tryActivity.class), R.id.question_webView));
	}

	@Test
	public void offlineShowsTheNoConnectionDialog() {
		GeneTeaserActivity teasers = openTeasers();
		goOffline();
		// Row 1 is teaser 3, which was never downloaded, so with no connection the click shows the
		// dialog instead.
		row(teasers, 1).performClick();
		NoInternetDialog dialog = (NoInternetDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.OkButton).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aZipTheServerLacksShowsTheDownloadError() throws Exception {
		DbUtils db = new DbUtils(app.getFilesDir(), "Apps4Medics.db");
		// getStaticDb opens the file without creating it, so this relies on the database left by
		// the @Before run. The row gives six column values, and its PubDate is later than every
		// stub teaser's.
		db.getStaticDb().execSQL("insert into Questions values (?, ?, ?, ?, ?, ?)",
				new Object[] { "9", "Lost teaser", "Gone from the server", "2026-12-01", "missing.zip", "false" });
		GeneTeaserActivity teasers = openTeasers();
		// The new teaser sorts first, so it is row 1, right after its own month header at row 0.
		row(teasers, 1).performClick();
		waitFor(() -> "Downloading error occured".equals(ShadowToast.getTextOfLatestToast()));
		// FileDownloader opens its output file only after an OK status, so the failed fetch leaves
		// no file behind.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "missing.zip").exists());
	}
}
