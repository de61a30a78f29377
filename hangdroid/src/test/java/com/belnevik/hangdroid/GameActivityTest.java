/*
 * Robolectric tests play the single-player hangman screen through the Board helpers: launch builds
 * GameActivity, press clicks letter keys, and the checks read the level label, the letter slots,
 * the gallows picture, the POINTS_ID of the result screen started, and the LEVEL entry of the
 * GAME_PROGRESS_PREF preferences. The saved LEVEL decides which word is dealt, so tests that start
 * past level 1 write it before launching. A finished round starts the result screen at once, and a
 * win saves its level at the same moment. The next or repeated word is dealt only after the main
 * looper runs a second further.
 */
package com.belnevik.hangdroid;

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
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
	/**
	 * The preferences file and key the game keeps its level in; writing here picks the starting
	 * word, and reading checks what a win saved.
	 */
	private final SharedPreferences pref = app.getSharedPreferences("GAME_PROGRESS_PREF", Context.MODE_PRIVATE);

	/**
	 * Builds the screen from the MAIN/LAUNCHER intent a home screen sends and runs it through
	 * setup, so the layout exists and its keys can be clicked.
	 */
	private GameActivity launch() {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
	}

	/**
	 * The failedLetter view shows "Tahap n" when a word is dealt and is overwritten by the missed
	 * letters after a miss, so on level 1 pressing Z turns it into " Z".
	 */
	private static String label(GameActivity activity) {
		return ((TextView) activity.findViewById(R.id.failedLetter)).getText().toString();
	}

	/**
	 * Reads the layoutLetters row one character per slot, with "_" for each letter not yet
	 * guessed.
	 */
	private static String word(GameActivity activity) {
		return slots(activity.findViewById(R.id.layoutLetters));
	}

	/**
	 * Resource id of the gallows drawable, from hangdroid_0 with no misses up to hangdroid_6 after
	 * six.
	 */
	private static int picture(GameActivity activity) {
		return Board.picture(activity.findViewById(R.id.imageView));
	}

	@Test
	public void manifestMakesBothScreensLaunchersUnderMyApp() {
		// Restricts the launcher query to this package; exactly two entries must come back,
		// GameActivity and then MultiplayerActivity.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		List<String> launchers = new ArrayList<>();
		for (ResolveInfo info : app.getPackageManager().queryIntentActivities(main, 0)) {
			launchers.add(info.activityInfo.name);
		}
		assertEquals(Arrays.asList(GameActivity.class.getName(), MultiplayerActivity.class.getName()), launchers);
		assertTrue(app instanceof MyApp);
	}

	@Test
	public void freshInstallPlaysFirstWordAndWinsToNextLevel() {
		GameActivity activity = launch();
		assertEquals("Tahap 1", label(activity));
		assertEquals("____", word(activity));

		// Z is not in the word, so it is the first miss: the label switches to the missed letters
		// and the picture to hangdroid_1.
		press(activity, "Z");
		assertEquals(" Z", label(activity));
		assertEquals(R.drawable.hangdroid_1, picture(activity));

		press(activity, "MAR");
		// Three of the four letters are in place and nothing has started yet; only the last
		// correct letter ends the round.
		assertNull(shadowOf(activity).getNextStartedActivity());
		press(activity, "I");
		assertEquals("MARI", word(activity));
		assertEquals(1, result(activity));
		// The win stores LEVEL 2 at once, before the delay that deals the next word.
		assertEquals(2, pref.getInt("LEVEL", 0));

		// After one second the next round is dealt: level 2's label, four blank slots, the picture
		// back at hangdroid_0, and the Z key from the last round clickable again.
		advance(1000);
		assertEquals("Tahap 2", label(activity));
		assertEquals("____", word(activity));
		assertEquals(R.drawable.hangdroid_0, picture(activity));
		assertTrue(key(activity, 'Z').isEnabled());
	}

	@Test
	public void oneKeyFillsEverySlotOfItsLetterAndCountsTowardTheWin() {
		// commit writes synchronously, so onCreate inside launch already reads level 2.
		pref.edit().putInt("LEVEL", 2).commit();
		GameActivity activity = launch();
		press(activity, "A");
		// Level 2's word has A in its first and third slots, and one press fills both.
		assertEquals("A_A_", word(activity));
		press(activity, "MN");
		// M and N fill the two remaining slots, so three distinct letters win a four-letter word
		// and LEVEL moves from 2 to 3.
		assertEquals(1, result(activity));
		assertEquals(3, pref.getInt("LEVEL", 0));
	}

	@Test
	public void seventhMissLosesButSixthDoesNotAndTheSameWordComesBack() {
		GameActivity activity = launch();
		// Against MARI these six letters are all misses; six misses show hangdroid_6 but start
		// nothing.
		press(activity, "BCDEFG");
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(R.drawable.hangdroid_6, picture(activity));

		// H is the seventh miss, which ends the round with 0 points.
		press(activity, "H");
		assertEquals(0, result(activity));
		advance(1000);
		// After the delay the label still reads Tahap 1 and the keys are reset, and MARI wins
		// again, so a loss keeps the level and deals the same word.
		assertEquals("Tahap 1", label(activity));
		assertEquals(R.drawable.hangdroid_0, picture(activity));
		assertTrue(key(activity, 'B').isEnabled());
		press(activity, "MARI");
		assertEquals(1, result(activity));
	}

	@Test
	public void savedLevelSurvivesARestart() {
		// The first screen's win saves LEVEL 2, which a second launch reads to open on Tahap 2.
		press(launch(), "MARI");
		assertEquals("Tahap 2", label(launch()));
	}

	@Test
	public void lastWordIsPlayedBeforeTheDialog() {
		// Level 220 holds the last word, NASI.
		pref.edit().putInt("LEVEL", 220).commit();
		GameActivity activity = launch();
		press(activity, "NASI");
		assertEquals(1, result(activity));
		// The win starts the result screen at once, but the closing dialog waits for the delayed
		// next round.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		advance(1000);
		// When the delay runs there is no word after NASI, so a dialog titled "Tahniah" shows
		// instead of a new round.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Tahniah", shadowOf(dialog).getTitle().toString());
		// Relaunched past the last word, a key press plays nothing.
		GameActivity finished = launch();
		press(finished, "A");
		assertNull(shadowOf(finished).getNextStartedActivity());
	}
}
