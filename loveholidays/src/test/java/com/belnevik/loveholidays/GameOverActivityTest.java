/*
 * Robolectric tests of this app's result screen, fed an int POINTS_ID. A score of 1 shows the win
 * drawable and lets Next close the screen. A score of 0 goes through loadAdMob, which keeps Next
 * disabled until InterstitialAd in this build delivers onAdLoaded on the main looper. After that,
 * clicking Next finishes the screen.
 */
package com.belnevik.loveholidays;

import static com.belnevik.testkit.Board.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameOverActivityTest {

	/**
	 * Builds the explicit intent with the score as an int extra and runs the screen through setup.
	 */
	private static GameOverActivity show(int points) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameOverActivity.class).putExtra("POINTS_ID", points);
		return Robolectric.buildActivity(GameOverActivity.class, intent).setup().get();
	}

	@Test
	public void winShowsOneWithTheWinPictureAndNextCloses() {
		GameOverActivity activity = show(1);
		assertEquals("1", ((TextView) activity.findViewById(R.id.point)).getText().toString());
		assertEquals(R.drawable.win, picture(activity.findViewById(R.id.imageView)));
		activity.findViewById(R.id.btn_next).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lossAdHoldsNextUntilLoadedAndClosingItClosesTheScreen() {
		GameOverActivity activity = show(0);
		assertEquals("0", ((TextView) activity.findViewById(R.id.point)).getText().toString());
		// Loading only posts onAdLoaded to the main looper, so Next is still disabled right after
		// the call.
		activity.loadAdMob();
		Button next = activity.findViewById(R.id.btn_next);
		assertFalse(next.isEnabled());

		// Idling the main looper delivers onAdLoaded and enables Next; the screen stays open until
		// Next is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(next.isEnabled());
		assertFalse(activity.isFinishing());
		next.performClick();
		assertTrue(activity.isFinishing());
	}
}
