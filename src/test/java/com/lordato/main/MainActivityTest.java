/*
 * Checks the tabbed main screen: its five tabs and their activities, the highlight and search
 * keyword on a tab switch, the selected_tab extra, and the terms dialog that shows until the user
 * agrees. Each test builds MainActivity through Robolectric, with or without the extra. The launch
 * test also starts the stub teaser server and runs any update service the launch asked for.
 */
package com.lordato.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import com.garrador.R;
import com.lordato.Screens;
import com.lordato.models.application.LordaTo;
import com.lordato.models.utils.GarraDorService;
import com.lordato.tabactivity.BasicActivity;
import com.lordato.tabactivity.CluesActivity;
import com.lordato.tabactivity.ConditionActivity;
import com.lordato.tabactivity.GeneTeaserActivity;
import com.lordato.tabactivity.MappingActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import teaserserver.TeaserServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * A null tab name still goes in as the extra, and the tests expect the first tab to open in
	 * that case.
	 */
	private static MainActivity start(String selectedTab) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		intent.putExtra("selected_tab", selectedTab);
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	private static TabHost tabs(MainActivity activity) {
		return (TabHost) activity.findViewById(android.R.id.tabhost);
	}

	/**
	 * The current tab must have a white background with a black title, and each of the other tabs
	 * a black background with a white title.
	 */
	private static void assertHighlighted(TabHost tabHost, int current) {
		for (int i = 0; i < 5; i++) {
			View tab = tabHost.getTabWidget().getChildAt(i);
			TextView title = (TextView) tab.findViewById(android.R.id.title);
			assertEquals(i == current ? Color.WHITE : Color.BLACK, ((ColorDrawable) tab.getBackground()).getColor());
			assertEquals(i == current ? Color.BLACK : Color.WHITE, title.getCurrentTextColor());
		}
	}

	/**
	 * The README's start command: the launcher activity with its five tabs, the teaser server of
	 * stubs/ running and the update service that the app asks for fetching from it.
	 */
	@Test
	public void launch() throws Exception {
		TeaserServer.start(new File("stubs/server/data"));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent service;
		// Drains every service the launch started but runs only GarraDorService, through create
		// and a start command with start id 1, before the tabs are visited.
		while ((service = shadowOf(activity.getApplication()).getNextStartedService()) != null) {
			if (service.getComponent().getClassName().equals(GarraDorService.class.getName())) {
				Robolectric.buildService(GarraDorService.class, service).create().startCommand(0, 1);
			}
		}
		TabHost tabHost = tabs(activity);
		String[] labels = { "Conditions", "Clues", "Gene Teasers", "Mapping", "Basics" };
		Class<?>[] screens = { ConditionActivity.class, CluesActivity.class, GeneTeaserActivity.class,
				MappingActivity.class, BasicActivity.class };
		assertEquals(5, tabHost.getTabWidget().getChildCount());
		for (int i = 0; i < 5; i++) {
			TextView title = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
			assertEquals(labels[i], title.getText().toString());
			tabHost.setCurrentTab(i);
			// Right after the switch, the tab's activity is the local activity manager's current
			// one.
			Activity screen = activity.getLocalActivityManager().getCurrentActivity();
			assertEquals(screens[i], screen.getClass());
			if (screen instanceof GeneTeaserActivity) {
				ViewGroup teasers = (ViewGroup) screen.findViewById(R.id.teaserlinearLayout);
				// The teaser list fills from another thread. Five children are the three stub
				// teasers plus two month headers, the same layout GeneTeasersTest reads.
				Screens.waitFor(() -> teasers.getChildCount() == 5);
			}
		}
	}

	@Test
	public void switchingTabsMovesTheHighlightAndClearsTheKeyword() {
		TabHost tabHost = tabs(start(null));
		assertHighlighted(tabHost, 0);
		// Set just before the switch, so the assertion below can pass only if changing tabs resets
		// it to empty.
		LordaTo.defaultKeyword = "syn";
		tabHost.setCurrentTab(3);
		assertHighlighted(tabHost, 3);
		assertEquals("", LordaTo.defaultKeyword);
	}

	@Test
	public void selectedTabExtraOpensThatTab() {
		// The extra is a name, not an index: "more" selects the third tab, Gene Teasers, and an
		// unknown name falls back to the first tab.
		assertEquals(2, tabs(start("more")).getCurrentTab());
		assertEquals(0, tabs(start("nosuchtab")).getCurrentTab());
	}

	@Test
	public void agreeStoresTheAgreementAndTheDialogDoesNotComeBack() {
		MainActivity activity = start(null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		WebView page = (WebView) dialog.findViewById(R.id.legal_agreement);
		assertEquals("file:///android_asset/DescriptionFile/More/TermAndConditions.htm", shadowOf(page).getLastLoadedUrl());

		dialog.findViewById(R.id.agree).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		// Agreeing stores isagreed as true in the default preferences, and the second start below
		// relies on that to skip the dialog.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isagreed", false));

		// Clearing the recorded dialogs makes the null check below mean that the second start
		// showed none, rather than matching the old dialog.
		ShadowDialog.reset();
		start(null);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void disagreeClosesTheApp() {
		MainActivity activity = start(null);
		ShadowDialog.getLatestDialog().findViewById(R.id.disagree).performClick();
		assertTrue(activity.isFinishing());
		// Disagreeing finishes the activity without storing any agreement.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isagreed", false));
	}
}
