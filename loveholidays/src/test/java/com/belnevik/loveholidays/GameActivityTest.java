package com.belnevik.loveholidays;

import static com.belnevik.testkit.Board.key;
import static com.belnevik.testkit.Board.press;
import static com.belnevik.testkit.Board.slots;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences pref = app.getSharedPreferences("GAME_PROGRESS_PREF", 0);

	private GameActivity launch() {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
	}

	private static String label(GameActivity activity) {
		return ((TextView) activity.findViewById(R.id.failedLetter)).getText().toString();
	}

	private static int picture(GameActivity activity) {
		ImageView imageView = activity.findViewById(R.id.imageView);
		return shadowOf(imageView.getDrawable()).getCreatedFromResId();
	}

	private static void started(GameActivity activity, int points) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(GameOverActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(points, intent.getIntExtra("POINTS_ID", -1));
	}

	private static void wait(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void runsUnderMyApp() {
		assertTrue(app instanceof MyApp);
	}

	@Test
	public void freshInstallPlaysFirstWordAndWinsToNextLevel() {
		GameActivity activity = launch();
		assertEquals("Level 1", label(activity));

		press(activity, "Z");
		assertEquals(" Z", label(activity));
		assertEquals(R.drawable.hangdroid_1, picture(activity));

		press(activity, "LOVE");
		assertEquals("LOVE", slots(activity.findViewById(R.id.layoutLetters)));
		started(activity, 1);
		assertEquals(2, pref.getInt("LEVEL", 0));

		wait(1000);
		assertEquals("Level 2", label(activity));
		assertEquals("________", slots(activity.findViewById(R.id.layoutLetters)));
	}

	@Test
	public void seventhMissLosesAndTheSameWordComesBack() {
		GameActivity activity = launch();
		press(activity, "BCDFGHJ");
		started(activity, 0);

		wait(1000);
		assertEquals("Level 1", label(activity));
		assertEquals(R.drawable.hangdroid_0, picture(activity));
		assertTrue(key(activity, 'B').isEnabled());
		press(activity, "LOVE");
		started(activity, 1);
	}

	@Test
	public void lastWordIsPlayedBeforeTheDialog() {
		pref.edit().putInt("LEVEL", 44).commit();
		GameActivity activity = launch();
		press(activity, "GIFT");
		started(activity, 1);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		wait(1000);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Congrate!", shadowOf(dialog).getTitle().toString());
	}
}
