package com.belnevik.testkit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

/** Plays a hangman board of either app the way a player does, and reads what it shows and starts. */
public final class Board {

	/** The key that shows this letter. */
	public static Button key(Activity activity, char letter) {
		String text = String.valueOf(letter);
		ArrayList<View> found = new ArrayList<>();
		// This search ignores case and matches any view whose text contains the letter, so the
		// exact match below picks out the key.
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		for (View view : found) {
			if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
				return (Button) view;
			}
		}
		throw new AssertionError("no key " + text);
	}

	/** Clicks the key of each letter in turn. */
	public static void press(Activity activity, String letters) {
		for (char letter : letters.toCharArray()) {
			key(activity, letter).performClick();
		}
	}

	/** The letter slots as one string, "_" for each one not guessed. */
	public static String slots(ViewGroup row) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < row.getChildCount(); i++) {
			// A slot that has not been guessed shows "_", so an unsolved four-letter word reads
			// "____".
			text.append(((TextView) row.getChildAt(i)).getText());
		}
		return text.toString();
	}

	/** The drawable resource that the image view shows. */
	public static int picture(ImageView imageView) {
		return shadowOf(imageView.getDrawable()).getCreatedFromResId();
	}

	/** The POINTS_ID of the result screen that the activity started last. */
	public static int result(Activity activity) {
		// Each call takes the started intent off Robolectric's queue, so a second call needs a
		// second start.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(".GameOverActivity", intent.getComponent().getShortClassName());
		// Gives -1 when the extra is missing, so it cannot pass for a win or a loss.
		return intent.getIntExtra("POINTS_ID", -1);
	}

	/** Lets the main looper's clock run on. */
	public static void advance(int millis) {
		// Runs every task that falls due within this time, such as a reset posted with
		// postDelayed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
