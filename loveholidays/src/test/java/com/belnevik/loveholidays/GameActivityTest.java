/*
 * Robolectric tests play this app's single-player hangman screen through the Board helpers, with
 * its own words and texts: the label reads "Level n", level 1's word is LOVE, and level 44 holds
 * the last word, GIFT. Each launch asks the package manager for the app's launch intent, so every
 * test also checks that GameActivity is the entry point. A win saves LEVEL at once and starts the
 * result screen. The next word, or the closing dialog, comes after the main looper runs one second
 * on.
 */
package com.belnevik.loveholidays;

import static com.belnevik.testkit.Board.advance;
import static com.belnevik.testkit.Board.key;
import static com.belnevik.testkit.Board.press;
import static com.belnevik.testkit.Board.result;
import static com.belnevik.testkit.Board.slots;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.belnevik.testkit.Board;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences pref = app.getSharedPreferences("GAME_PROGRESS_PREF", Context.MODE_PRIVATE);

	private GameActivity launch() {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launch intent must name GameActivity; if the manifest's launcher entry points at
		// another screen, every test fails here.
		assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
	}

	private static String label(GameActivity activity) {
		return ((TextView) activity.findViewById(R.id.failedLetter)).getText().toString();
	}

	@Test
	public void runsUnderMyApp() {
		assertTrue(app instanceof MyApp);
	}

	@Test
	public void freshInstallPlaysFirstWordAndWinsToNextLevel() {
		GameActivity activity = launch();
		assertEquals("Level 1", label(activity));

		// Z is a miss, so the label changes to the missed letters and the picture to hangdroid_1.
		press(activity, "Z");
		assertEquals(" Z", label(activity));
		assertEquals(R.drawable.hangdroid_1, Board.picture(activity.findViewById(R.id.imageView)));

		// L, O, V and E fill all four slots, giving 1 point and saving LEVEL 2.
		press(activity, "LOVE");
		assertEquals("LOVE", slots(activity.findViewById(R.id.layoutLetters)));
		assertEquals(1, result(activity));
		assertEquals(2, pref.getInt("LEVEL", 0));

		advance(1000);
		assertEquals("Level 2", label(activity));
		// Level 2's word has eight letters.
		assertEquals("________", slots(activity.findViewById(R.id.layoutLetters)));
	}

	@Test
	public void seventhMissLosesAndTheSameWordComesBack() {
		GameActivity activity = launch();
		// None of these seven letters is in LOVE, so the seventh ends the round with 0.
		press(activity, "BCDFGHJ");
		assertEquals(0, result(activity));

		// After the delay the level is unchanged, the keys work again and LOVE still wins, so a
		// loss replays the same word.
		advance(1000);
		assertEquals("Level 1", label(activity));
		assertTrue(key(activity, 'B').isEnabled());
		press(activity, "LOVE");
		assertEquals(1, result(activity));
	}

	@Test
	public void lastWordIsPlayedBeforeTheDialog() {
		// commit is synchronous, so the launch below opens on level 44's word, GIFT.
		pref.edit().putInt("LEVEL", 44).commit();
		GameActivity activity = launch();
		press(activity, "GIFT");
		assertEquals(1, result(activity));
		// No dialog appears at the win; it waits for the delayed next round, which finds no word
		// after GIFT.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		advance(1000);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Congrate!", shadowOf(dialog).getTitle().toString());
		// Relaunched past the last word, a key press plays nothing.
		GameActivity finished = launch();
		press(finished, "A");
		assertNull(shadowOf(finished).getNextStartedActivity());
	}
}
