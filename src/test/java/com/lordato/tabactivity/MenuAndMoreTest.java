/*
 * Checks both ways into the app's extra pages: the options menu of a tab screen and the rows of
 * the More screen. Each entry ends in an info page, a send-mail intent or a store view intent. The
 * three private helpers check those targets by taking the next intent the source activity started.
 * Each helper call must therefore follow exactly one triggering action, or it reads the wrong
 * intent.
 */
package com.lordato.tabactivity;

import static com.lordato.Screens.click;
import static com.lordato.Screens.loadedUrl;
import static com.lordato.Screens.next;
import static com.lordato.Screens.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.TextView;

import com.garrador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MenuAndMoreTest {
	/**
	 * Folder of the info pages; each check adds a page file name to it.
	 */
	private static final String PAGES = "file:///android_asset/DescriptionFile/More/";

	/** Checks the info page that {@code from} opened: its title and its page; Back closes it. */
	private static void assertInfoPage(Activity from, int title, String page) {
		MoreWebPageActivity info = next(from, MoreWebPageActivity.class);
		assertEquals(info.getString(title), ((TextView) info.findViewById(R.id.Title)).getText().toString());
		assertEquals(PAGES + page, loadedUrl(info, R.id.myweb_view));
		click(info, R.id.backButton);
		assertTrue(info.isFinishing());
	}

	/**
	 * Returns the mail body so that callers can check what it says. When to is null, the intent
	 * must carry no recipient list at all.
	 */
	private static String assertMail(Activity from, String[] to) {
		Intent mail = shadowOf(from).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(to, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		return mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
	}

	private static void assertMarket(Activity from) {
		Intent market = shadowOf(from).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		// Store link to the app's own listing, by its package id.
		assertEquals("market://details?id=com.garrador", market.getDataString());
	}

	@Test
	public void optionsMenuOpensPagesMailAndTheMarket() {
		MappingActivity tab = open(MappingActivity.class);
		RoboMenu menu = new RoboMenu(tab);
		tab.onCreateOptionsMenu(menu);
		// The two arrays line up with menu positions, so index i in each describes item i, from
		// "how to use" at 0 to support at 5.
		int[] titles = { R.string.menu_how, R.string.menu_rate, R.string.menu_about, R.string.menu_tell_friend,
				R.string.menu_terms, R.string.menu_support };
		int[] icons = { R.drawable.abouttheaaps, R.drawable.rate, R.drawable.aboutus, R.drawable.tellfriend,
				R.drawable.terms, R.drawable.contact };
		assertEquals(6, menu.size());
		for (int i = 0; i < 6; i++) {
			MenuItem item = menu.getItem(i);
			assertEquals(tab.getString(titles[i]), item.getTitle().toString());
			assertEquals(icons[i], shadowOf(item.getIcon()).getCreatedFromResId());
		}

		// Items are chosen out of menu order. Each choice is checked at once because each helper
		// takes the intent that choice just started.
		tab.onOptionsItemSelected(menu.getItem(0));
		assertInfoPage(tab, R.string.more_aboutApp, "HowToUsecTheApplication.htm");
		tab.onOptionsItemSelected(menu.getItem(2));
		assertInfoPage(tab, R.string.more_aboutus, "About.htm");
		tab.onOptionsItemSelected(menu.getItem(4));
		assertInfoPage(tab, R.string.more_terms_condition, "TermAndConditions.htm");
		tab.onOptionsItemSelected(menu.getItem(5));
		assertMail(tab, new String[] { "support@mail.example" });
		tab.onOptionsItemSelected(menu.getItem(3));
		// Tell-a-friend from the menu has no recipients, and its body carries the store link to
		// the app.
		assertTrue(assertMail(tab, null).contains("details?id=com.garrador"));
		tab.onOptionsItemSelected(menu.getItem(1));
		assertMarket(tab);

		// no store app on the device: nothing happens
		shadowOf(tab.getApplication()).checkActivities(true);
		// With checkActivities on, Robolectric starts only intents that some installed activity
		// resolves. The store intent resolves to nothing, so the test expects no started intent.
		tab.onOptionsItemSelected(menu.getItem(1));
		assertNull(shadowOf(tab).getNextStartedActivity());
	}

	@Test
	public void moreScreenEntriesDoWhatTheySay() {
		MoreActivity more = open(MoreActivity.class);
		// Only the support row's label is checked against its string resource.
		assertEquals(more.getString(R.string.more_contact_support),
				((TextView) more.findViewById(R.id.contact_support)).getText().toString());
		click(more, R.id.about_app);
		assertInfoPage(more, R.string.more_aboutApp, "HowToUsecTheApplication.htm");
		click(more, R.id.about_us);
		assertInfoPage(more, R.string.more_aboutus, "About.htm");
		click(more, R.id.termsandcondition);
		assertInfoPage(more, R.string.more_terms_condition, "TermAndConditions.htm");
		click(more, R.id.tell_friend);
		// Unlike the menu's tell-a-friend, this row sends mail to the support address.
		assertMail(more, new String[] { "support@mail.example" });
		click(more, R.id.contact_support);
		assertMail(more, new String[] { "support@mail.example" });
		click(more, R.id.rate_review);
		assertMarket(more);
	}
}
