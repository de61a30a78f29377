package com.belnevik.hangdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameOverActivityTest {

	private static GameOverActivity show(Integer points) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameOverActivity.class);
		if (points != null) {
			intent.putExtra("POINTS_ID", points);
		}
		return Robolectric.buildActivity(GameOverActivity.class, intent).setup().get();
	}

	private static String point(GameOverActivity activity) {
		return ((TextView) activity.findViewById(R.id.point)).getText().toString();
	}

	private static int picture(GameOverActivity activity) {
		ImageView imageView = activity.findViewById(R.id.imageView);
		return shadowOf(imageView.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void winShowsOneWithTheWinPictureAndNextCloses() {
		GameOverActivity activity = show(1);
		assertEquals("1", point(activity));
		assertEquals(R.drawable.powered_by_google_dark, picture(activity));
		activity.findViewById(R.id.btn_next).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lossAdHoldsNextUntilLoadedAndClosingItClosesTheScreen() {
		GameOverActivity activity = show(0);
		assertEquals("0", point(activity));
		activity.loadAdMob();
		Button next = activity.findViewById(R.id.btn_next);
		assertFalse(next.isEnabled());

		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(next.isEnabled());
		assertFalse(activity.isFinishing());
		next.performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void missingPointsSetNothing() {
		GameOverActivity activity = show(null);
		assertEquals("", point(activity));
		assertEquals(R.drawable.hangdroid_6, picture(activity));
	}
}
