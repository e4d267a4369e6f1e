/*
 * Walks the chromosome mapping flow from one screen to the next under Robolectric: the grid of 24
 * chromosome images, the HTML map page of a tapped cell, a condition link caught by the page's
 * WebView client, the condition page and its references page, and then the Back buttons. Each
 * screen is taken from the start request of the screen before it, so these steps must run in this
 * order.
 */
package com.lordato.tabactivity;

import static com.lordato.Screens.click;
import static com.lordato.Screens.loadedUrl;
import static com.lordato.Screens.next;
import static com.lordato.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;

import com.garrador.R;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MappingTest {
	private static final String CYSTIC_FIBROSIS = "file:///android_asset/DescriptionFile/Genetic_Conditions/Cystic_Fibrosis/";

	@Test
	public void chromosomeMapLeadsToItsConditionAndReferences() throws Exception {
		MappingActivity mapping = open(MappingActivity.class);
		GridView grid = (GridView) mapping.findViewById(R.id.gridview);
		assertEquals(24, grid.getAdapter().getCount());
		// Position 23 is the last of the 24 cells the line above counts. The cast holds only while
		// the adapter builds ImageViews.
		ImageView last = (ImageView) grid.getAdapter().getView(23, null, grid);
		assertEquals(R.drawable.twentyfour, shadowOf(last.getDrawable()).getCreatedFromResId());

		// Positions start at 0, so position 6 is the seventh chromosome and loads mapping/7.html.
		grid.performItemClick(null, 6, 6);
		MappingViewActivity map = next(mapping, MappingViewActivity.class);
		assertEquals("file:///android_asset/mapping/7.html", loadedUrl(map, R.id.webview));
		// Reads the asset itself to prove that the page really links to condition/1. The URL given
		// to the client below is then one a real tap could produce.
		InputStream page = map.getAssets().open("mapping/7.html");
		assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("href=\"condition/1\""));

		WebView view = (WebView) map.findViewById(R.id.webview);
		// A true return means the client handled the link itself and started the condition screen
		// instead of letting the WebView load it.
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "file:///android_asset/mapping/condition/1"));
		MappingConditionActivity condition = next(map, MappingConditionActivity.class);
		assertEquals(CYSTIC_FIBROSIS + "Cystic_Fibrosis.htm", loadedUrl(condition, R.id.myweb_view));

		click(condition, R.id.refButton);
		MappingclickRefActivity references = next(condition, MappingclickRefActivity.class);
		assertEquals(CYSTIC_FIBROSIS + "Cystic_Fibrosis_References.htm", loadedUrl(references, R.id.myweb_view));
		click(references, R.id.backButton);
		assertTrue(references.isFinishing());

		click(condition, R.id.backButton);
		assertTrue(condition.isFinishing());
		// Back on the condition screen both finishes it and starts a fresh map view on the same
		// page, 7.html.
		assertEquals("file:///android_asset/mapping/7.html", loadedUrl(next(condition, MappingViewActivity.class), R.id.webview));
	}
}
