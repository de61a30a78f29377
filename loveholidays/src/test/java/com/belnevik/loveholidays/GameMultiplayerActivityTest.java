/*
 * Robolectric tests of this app's two-player round, started from an intent that names only the
 * class and the WORD_ID extra. A fully guessed word starts the result screen with POINTS_ID 1 and
 * finishes the activity. A seventh miss starts it with 0, and half a second later the same word is
 * reset on the same activity.
 */
package com.belnevik.loveholidays;

import static com.belnevik.testkit.Board.advance;
import static com.belnevik.testkit.Board.key;
import static com.belnevik.testkit.Board.press;
import static com.belnevik.testkit.Board.result;
import static com.belnevik.testkit.Board.slots;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameMultiplayerActivityTest {

	/** Started as an outside caller may: the manifest exports this screen. */
	private static GameMultiplayerActivity start(String word) {
		Application app = RuntimeEnvironment.getApplication();
		// setClassName with the package name builds the explicit intent from strings alone, as a
		// caller outside the app would.
		Intent intent = new Intent().setClassName(app, GameMultiplayerActivity.class.getName()).putExtra("WORD_ID", word);
		// Resolving through the package manager reads the manifest entry, whose exported flag must
		// be true.
		assertTrue(app.getPackageManager().resolveActivity(intent, 0).activityInfo.exported);
		return Robolectric.buildActivity(GameMultiplayerActivity.class, intent).setup().get();
	}

	@Test
	public void winOpensTheResultWithOneAndClosesTheRound() {
		// The word is given in lowercase while the keys are capitals.
		GameMultiplayerActivity activity = start("snow");
		press(activity, "SNOW");
		assertEquals(1, result(activity));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void seventhMissOpensTheResultWithZeroAndReplaysTheWord() {
		GameMultiplayerActivity activity = start("snow");
		// S hits, then A through G are seven letters outside SNOW, so the seventh loses.
		press(activity, "SABCDEFG");
		assertEquals(0, result(activity));

		// After 500 ms the slots are blank again, the S key works, and the activity stays open for
		// the replay.
		advance(500);
		assertEquals("____", slots(activity.findViewById(R.id.layoutLetters)));
		assertTrue(key(activity, 'S').isEnabled());
		assertFalse(activity.isFinishing());
	}
}
