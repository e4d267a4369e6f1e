/*
 * Walks the Clues and Basics tabs as a user would. Each list shows letter headers between names,
 * and a tapped row opens the next screen. A back button either starts the previous screen again or
 * finishes the current one. Every step follows the intent the current screen started, through
 * Screens.next.
 */
package com.lordato.tabactivity;

import static com.lordato.Screens.click;
import static com.lordato.Screens.loadedUrl;
import static com.lordato.Screens.next;
import static com.lordato.Screens.open;
import static com.lordato.Screens.rowColour;
import static com.lordato.Screens.rows;
import static com.lordato.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.TextView;

import com.garrador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CluesAndBasicsTest {
	/**
	 * Prefix of every description page in the app's asset folder.
	 */
	private static final String PAGES = "file:///android_asset/DescriptionFile/";

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void clueLeadsToItsConditionsAndBack() {
		CluesActivity clues = open(CluesActivity.class);
		ListView list = (ListView) clues.findViewById(R.id.listOfItems);
		assertEquals("Clues", text(clues, R.id.modelHeader));
		assertEquals("D|Developmental delay|L|Lens dislocation|M|Muscle weakness|R|Recurrent chest infections", rows(list));
		// Row 5, "Muscle weakness", must be drawn gray.
		assertEquals(Color.GRAY, rowColour(list, 5));

		// Row 1 is "Developmental delay"; row 0 is its letter header.
		tapRow(list, 1);
		HandlesConditionsListActivity clue = next(clues, HandlesConditionsListActivity.class);
		ListView conditions = (ListView) clue.findViewById(R.id.listOfItems);
		assertEquals("Developmental delay", text(clue, R.id.cluename));
		assertEquals("Down Syndrome|Phenylketonuria", rows(conditions));
		// Within one clue the rows differ in colour: Down Syndrome is black and Phenylketonuria
		// gray.
		assertEquals(Color.BLACK, rowColour(conditions, 0));
		assertEquals(Color.GRAY, rowColour(conditions, 1));

		tapRow(conditions, 0);
		HandlesItemClickActivity condition = next(clue, HandlesItemClickActivity.class);
		assertEquals(PAGES + "Genetic_Conditions/Down_Syndrome/Down_Syndrome.htm", loadedUrl(condition, R.id.myweb_view));
		click(condition, R.id.refButton);
		HandlesItemClickRefActivity references = next(condition, HandlesItemClickRefActivity.class);
		assertEquals(PAGES + "Genetic_Conditions/Down_Syndrome/Down_Syndrome_References.htm", loadedUrl(references, R.id.myweb_view));
		// Back from the references starts the condition page again instead of finishing. Back from
		// there starts the clue's list again, which must rebuild the same name and rows.
		click(references, R.id.backButton);
		HandlesItemClickActivity back = next(references, HandlesItemClickActivity.class);
		assertEquals(PAGES + "Genetic_Conditions/Down_Syndrome/Down_Syndrome.htm", loadedUrl(back, R.id.myweb_view));
		click(back, R.id.backButton);
		HandlesConditionsListActivity clueAgain = next(back, HandlesConditionsListActivity.class);
		assertEquals("Developmental delay", text(clueAgain, R.id.cluename));
		assertEquals("Down Syndrome|Phenylketonuria", rows((ListView) clueAgain.findViewById(R.id.listOfItems)));
	}

	@Test
	public void basicWhoseNameMatchesItsTitleOpensTheDescriptionAtOnce() {
		BasicActivity basics = open(BasicActivity.class);
		ListView list = (ListView) basics.findViewById(R.id.listOfItems);
		assertEquals("Basics", text(basics, R.id.modelHeader));
		assertEquals("A|Autosomal dominant inheritance|C|Cell Cycle|T|Translocation", rows(list));
		assertEquals(Color.GRAY, rowColour(list, 5));

		// Row 3 is "Cell Cycle", whose description title has the same name, so it skips the title
		// list and opens the page directly.
		tapRow(list, 3);
		BasicDescriptionActivity description = next(basics, BasicDescriptionActivity.class);
		assertEquals(PAGES + "BasicsDescription/Cell_Cycle/Cell_Cycle.htm", loadedUrl(description, R.id.myweb_view));
		click(description, R.id.backButton);
		// This back button finishes the page rather than starting another screen.
		assertTrue(description.isFinishing());
	}

	@Test
	public void otherBasicsGoThroughTheTitleList() {
		BasicActivity basics = open(BasicActivity.class);
		// Row 1, "Autosomal dominant inheritance", is described under the title "Inheritance
		// Patterns", so a title list comes first.
		tapRow((ListView) basics.findViewById(R.id.listOfItems), 1);
		BasicDescriptionListActivity titles = next(basics, BasicDescriptionListActivity.class);
		assertEquals("Inheritance Patterns", text(titles, R.id.basic_described_under));

		click(titles, R.id.basic_described_under);
		BasicDescriptionActivity description = next(titles, BasicDescriptionActivity.class);
		assertEquals(PAGES + "BasicsDescription/Inheritance_Patterns/Inheritance_Patterns.htm",
				loadedUrl(description, R.id.myweb_view));
		click(description, R.id.backButton);
		assertTrue(description.isFinishing());
		// Finishing here also starts the title list again, with the same title.
		assertEquals("Inheritance Patterns", text(next(description, BasicDescriptionListActivity.class), R.id.basic_described_under));
	}
}
