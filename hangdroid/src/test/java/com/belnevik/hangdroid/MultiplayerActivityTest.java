/*
 * A Robolectric test that the two-player setup screen sends the typed word to
 * GameMultiplayerActivity as the WORD_ID extra, keeping its case, and empties the field after
 * sending.
 */
package com.belnevik.hangdroid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiplayerActivityTest {

	@Test
	public void sendsTheTypedWordAsWordIdAndEmptiesTheField() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		MultiplayerActivity activity = Robolectric.buildActivity(MultiplayerActivity.class, main).setup().get();
		EditText field = activity.findViewById(R.id.scores);
		// The send button is taken as the second child of the field's parent, so the test depends
		// on that layout order.
		field.setText("kucing");
		((ViewGroup) field.getParent()).getChildAt(1).performClick();

		// The next started intent must name GameMultiplayerActivity and carry "kucing" exactly as
		// typed, and the field must be empty afterwards.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(GameMultiplayerActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("kucing", intent.getStringExtra("WORD_ID"));
		assertEquals("", field.getText().toString());
	}
}
