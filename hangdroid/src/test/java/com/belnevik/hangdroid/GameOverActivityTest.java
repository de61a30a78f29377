/*
 * Robolectric tests of the result screen, which reads an int POINTS_ID extra, writes it into the
 * point view and picks the picture from it. A win (1) lets Next close the screen directly. A loss
 * (0) goes through loadAdMob: InterstitialAd in this build posts onAdLoaded to the main looper,
 * and Next stays disabled until that runs. Its show() reports onAdClosed at once, after which the
 * screen finishes.
 */
package com.belnevik.hangdroid;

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

	private static GameOverActivity show(Intent intent) {
		return Robolectric.buildActivity(GameOverActivity.class, intent).setup().get();
	}

	/**
	 * Builds the explicit intent the game screens send, with the score as an int extra.
	 */
	private static Intent points(int points) {
		return new Intent(RuntimeEnvironment.getApplication(), GameOverActivity.class).putExtra("POINTS_ID", points);
	}

	private static String point(GameOverActivity activity) {
		return ((TextView) activity.findViewById(R.id.point)).getText().toString();
	}

	@Test
	public void winShowsOneWithTheWinPictureAndNextCloses() {
		GameOverActivity activity = show(points(1));
		assertEquals("1", point(activity));
		// A score of 1 shows the powered_by_google_dark drawable as its picture.
		assertEquals(R.drawable.powered_by_google_dark, picture(activity.findViewById(R.id.imageView)));
		activity.findViewById(R.id.btn_next).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lossAdHoldsNextUntilLoadedAndClosingItClosesTheScreen() {
		GameOverActivity activity = show(points(0));
		assertEquals("0", point(activity));
		// Called directly so the test controls when loading starts; loading only posts the
		// onAdLoaded callback.
		activity.loadAdMob();
		Button next = activity.findViewById(R.id.btn_next);
		assertFalse(next.isEnabled());

		// Running the main looper delivers onAdLoaded, which enables Next.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(next.isEnabled());
		assertFalse(activity.isFinishing());
		// Clicking Next with the ad loaded leads through onAdClosed to finish.
		next.performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void missingPointsSetNothing() {
		// With no POINTS_ID the screen sets neither view from a score, leaving empty text and the
		// hangdroid_6 picture.
		GameOverActivity activity = show(new Intent(RuntimeEnvironment.getApplication(), GameOverActivity.class));
		assertEquals("", point(activity));
		assertEquals(R.drawable.hangdroid_6, picture(activity.findViewById(R.id.imageView)));
	}
}
