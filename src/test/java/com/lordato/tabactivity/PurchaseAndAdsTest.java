/*
 * Tests the paid-content lock and the ads against the BillingHelper and AdView shown.
 * BillingHelper answers each purchase request with the state a test set through
 * answerPurchasesWith and then messages the registered handler. AdView counts loadAd calls. The
 * purchase is kept in static BillingHelper fields, in the "isPurchased" preference and in
 * LordaTo.isPurchased. The @After reset puts the static billing state back so that one test's
 * answer doesn't carry into the next.
 */
package com.lordato.tabactivity;

import static com.lordato.Screens.next;
import static com.lordato.Screens.open;
import static com.lordato.Screens.rowColour;
import static com.lordato.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ListView;

import com.garrador.R;
import com.google.ads.AdView;
import com.lordato.models.application.ListingBaseActivity;
import com.lordato.models.application.LordaTo;
import com.lordato.tabactivity.BillingHelper.PurchaseState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PurchaseAndAdsTest {

	@After
	public void storeAnswersUnpaidAgain() {
		BillingHelper.answerPurchasesWith(PurchaseState.CANCELED);
		// Drops the handler a screen registered, so a later request messages no handler left from
		// an earlier test.
		BillingHelper.setCompletedHandler(null);
	}

	private static boolean storedPurchase() {
		// A missing preference reads as false, so "never bought" and "refunded" look the same
		// here.
		return RuntimeEnvironment.getApplication()
				.getSharedPreferences(ListingBaseActivity.nameOfPreference, Context.MODE_PRIVATE)
				.getBoolean("isPurchased", false);
	}

	/** Taps the locked row, checks the purchase dialog and answers it with OK. */
	private static void buyFrom(Activity screen, ListView list, int lockedRow) {
		// A locked row opens the purchase dialog instead of a screen, and the title and message
		// checks below rely on that.
		tapRow(list, lockedRow);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(screen.getString(R.string.purchasedialogtitle), shadowOf(dialog).getTitle().toString());
		assertEquals(screen.getString(R.string.purchasedialogmsg), shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// OK leads to requestPurchase, whose handler message is only posted. Idling the main
		// looper delivers it before the assertions run.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void lockedConditionOpensOnlyOnceBought() {
		ConditionActivity conditions = open(ConditionActivity.class);
		ListView list = (ListView) conditions.findViewById(R.id.listOfItems);

		// With the default CANCELED answer, buying changes nothing: the flag stays false and the
		// row stays grey.
		buyFrom(conditions, list, 4);
		assertFalse(storedPurchase());
		assertFalse(LordaTo.isPurchased);
		assertEquals(Color.GRAY, rowColour(list, 4));

		BillingHelper.answerPurchasesWith(PurchaseState.PURCHASED);
		buyFrom(conditions, list, 4);
		assertTrue(storedPurchase());
		assertEquals(Color.BLACK, rowColour(list, 4));
		// Once bought, row 4 opens its details screen, with "3" as the condition id.
		tapRow(list, 4);
		assertEquals("3", next(conditions, ConditionDetailsActivity.class).getIntent().getStringExtra("id_conditionDescription"));

		// the store reports a refund
		BillingHelper.answerPurchasesWith(PurchaseState.REFUNDED);
		// Calls the store directly. The refund reaches the app only through the handler the
		// conditions screen registered, which clears both flags and locks row 4 again.
		BillingHelper.requestPurchase(conditions, LordaTo.inAppCode);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(storedPurchase());
		assertFalse(LordaTo.isPurchased);
		tapRow(list, 4);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void purchaseFromAClueReachesItsConditionList() {
		// The clue screen lists the conditions whose ids are in "handles_condition_list". Row 1 is
		// the second id, "6", as the check at the end confirms.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HandlesConditionsListActivity.class);
		intent.putExtra("clue_name", "Developmental delay");
		intent.putExtra("handles_condition_list", "2,6");
		HandlesConditionsListActivity clue = open(HandlesConditionsListActivity.class, intent);
		ListView list = (ListView) clue.findViewById(R.id.listOfItems);

		buyFrom(clue, list, 1);
		assertEquals(Color.GRAY, rowColour(list, 1));
		BillingHelper.answerPurchasesWith(PurchaseState.PURCHASED);
		buyFrom(clue, list, 1);
		assertTrue(storedPurchase());
		assertEquals(Color.BLACK, rowColour(list, 1));
		tapRow(list, 1);
		assertEquals("6", next(clue, HandlesItemClickActivity.class).getIntent().getStringExtra("id_conditionDescription"));
	}

	@Test
	public void adsAreAskedForOnEveryResumeUntilTheAppIsBought() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConditionDetailsActivity.class);
		intent.putExtra("id_conditionDescription", "1");
		// setup runs create, start and resume, so exactly one ad has been requested.
		ActivityController<ConditionDetailsActivity> page = Robolectric.buildActivity(ConditionDetailsActivity.class, intent).setup();
		AdView ad = (AdView) page.get().findViewById(R.id.adView);
		assertEquals(1, ad.getRequestCount());
		// Each pause and resume asks for one more ad: 1 becomes 2.
		page.pause().resume();
		assertEquals(2, ad.getRequestCount());

		// Writes the flag straight to preferences; commit finishes before the next resume reads
		// it.
		RuntimeEnvironment.getApplication().getSharedPreferences(ListingBaseActivity.nameOfPreference, Context.MODE_PRIVATE)
				.edit().putBoolean("isPurchased", true).commit();
		page.pause().resume();
		// The count stays at 2 because the resume finds the purchase, sets LordaTo.isPurchased and
		// asks for no ad.
		assertEquals(2, ad.getRequestCount());
		assertTrue(LordaTo.isPurchased);
	}
}
