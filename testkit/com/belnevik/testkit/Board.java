package com.belnevik.testkit;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

/** Plays a hangman board of either app the way a player does: by its keys and its letter slots. */
public final class Board {

	/** The key that shows this letter. */
	public static Button key(Activity activity, char letter) {
		String text = String.valueOf(letter);
		ArrayList<View> found = new ArrayList<>();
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
			text.append(((TextView) row.getChildAt(i)).getText());
		}
		return text.toString();
	}
}
