/*
 * Robolectric tests of the two-player round, which takes its word from the WORD_ID extra. Guessing
 * every letter starts the result screen with POINTS_ID 1 and finishes the activity. A seventh miss
 * starts the result screen with 0 instead, and half a second later the same activity deals the
 * same word again.
 */
package com.belnevik.hangdroid;

import static com.belnevik.testkit.Board.advance;
import static com.belnevik.testkit.Board.key;
import static com.belnevik.testkit.Board.press;
import static com.belnevik.testkit.Board.result;
import static com.belnevik.testkit.Board.slots;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameMultiplayerActivityTest {

	/** Started as MultiplayerActivity starts it. */
	private static GameMultiplayerActivity start(String word) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameMultiplayerActivity.class).putExtra("WORD_ID", word);
		return Robolectric.buildActivity(GameMultiplayerActivity.class, intent).setup().get();
	}

	@Test
	public void winOpensTheResultWithOneAndClosesTheRound() {
		// The word arrives in lowercase while the keys are pressed in capitals, so the screen has
		// to match letters regardless of case.
		GameMultiplayerActivity activity = start("kita");
		press(activity, "KIT");
		// Three of the word's four letters start nothing and leave the round open.
		assertFalse(activity.isFinishing());
		press(activity, "A");
		assertEquals(1, result(activity));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void seventhMissOpensTheResultWithZeroAndReplaysTheWord() {
		GameMultiplayerActivity activity = start("kita");
		// K hits, then B through H are seven misses, and the seventh loses.
		press(activity, "KBCDEFGH");
		assertEquals(0, result(activity));

		// Half a second is enough here, against the full second the single-player tests wait: the
		// slots are blank again, the K key pressed earlier works, and the activity stays open.
		advance(500);
		assertEquals("____", slots(activity.findViewById(R.id.layoutLetters)));
		assertTrue(key(activity, 'K').isEnabled());
		assertFalse(activity.isFinishing());
	}
}
