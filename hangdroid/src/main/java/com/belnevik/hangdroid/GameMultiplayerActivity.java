/*
 * Plays one hangman round on a word passed in as the WORD_ID extra and upper-cased in onCreate.
 * Key presses go through insertLetter and checkLetter, which reveal matching positions or record a
 * miss, using the same counters and seven-miss limit as the single-player game. A full reveal
 * opens GameOverActivity with point 1 and finishes this activity. The seventh miss opens it with
 * point 0 and, 500 ms later, resets the board for the same word.
 */
package com.belnevik.hangdroid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GameMultiplayerActivity extends Activity {
	/**
	 * Fixed for the life of the activity, so a replay after a loss reuses it.
	 */
	String mWord;
	int numberOfTrial = 7;
	String mFailedLetters = "";
	int mGuessedLetter = 0;
	int mFailCounter = 0;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_multiplayer);

		Intent intent = getIntent();
		String wordSent = intent.getStringExtra("WORD_ID");
		Log.i("word", "word " + wordSent);
		// Upper-casing lets a word typed in lower case match the key letters.
		mWord = wordSent.toUpperCase();

		setupWord();
	}

	/**
	 * Each child index matches a character index of mWord, which showLetterAtIndex relies on.
	 */
	private void setupWord() {
		LinearLayout layoutLetters = (LinearLayout) findViewById(R.id.layoutLetters);
		layoutLetters.removeAllViews();
		for (int i = 0; i < layoutLetters.getChildCount(); i++) {
			layoutLetters.removeViewAt(i);
		}
		for (int i = 0; i < mWord.length(); i++) {
			TextView newTextView = (TextView) this.getLayoutInflater().inflate(R.layout.letter_text_view, null);
			layoutLetters.addView(newTextView);
		}
	}

	public void insertLetter(View view) {
		Button btn_letter = (Button) view;
		// Disabling the pressed key keeps the same letter from being counted twice. clearScreen
		// re-enables the keys.
		btn_letter.setEnabled(false);
		String letterText = btn_letter.getText().toString();
		Log.i("a", letterText);
		checkLetter(letterText);
	}

	public void checkLetter(String letter) {
		Log.i("correct word", mWord);
		boolean letterGuessed = false;

		char charEntered = letter.charAt(0);

		for (int i = 0; i < mWord.length(); i++) {
			char charFromTheWord = mWord.charAt(i);
			if (charFromTheWord == charEntered) {
				showLetterAtIndex(i, charEntered);
				letterGuessed = true;
				mGuessedLetter++;
			}
		}

		if (!letterGuessed) {
			letterFailed(letter);
		}

		// For an empty word both sides are zero, so the first key press records a miss and then a
		// win.
		if (mGuessedLetter == mWord.length()) {
			winning();
		}
	}

	private void winning() {
		Intent intent = new Intent(GameMultiplayerActivity.this, GameOverActivity.class);
		intent.putExtra("POINTS_ID", 1);
		startActivity(intent);

		ImageView imageView = (ImageView) findViewById(R.id.imageView);
		imageView.setImageResource(R.drawable.hangdroid_0);
		// Finishing here means that leaving GameOverActivity returns to the screen that started
		// this game, not to this board.
		finish();

	}

	private void clearScreen() {
		mGuessedLetter = 0;
		mFailCounter = 0;
		LinearLayout layoutLetters = (LinearLayout) findViewById(R.id.layoutLetters);
		for (int i = 0; i < layoutLetters.getChildCount(); i++) {
			TextView textView = (TextView) layoutLetters.getChildAt(i);
			textView.setText("_");
		}

		ImageView imageView = (ImageView) findViewById(R.id.imageView);
		imageView.setImageResource(R.drawable.hangdroid_0);

		LinearLayout keyboardLayout1 = (LinearLayout) findViewById(R.id.keyboardLayout1);
		for (int j = 0; j < keyboardLayout1.getChildCount(); j++) {
			Button btn = (Button) keyboardLayout1.getChildAt(j);
			btn.setEnabled(true);
		}

		LinearLayout keyboardLayout2 = (LinearLayout) findViewById(R.id.keyboardLayout2);
		for (int j = 0; j < keyboardLayout2.getChildCount(); j++) {
			Button btn = (Button) keyboardLayout2.getChildAt(j);
			btn.setEnabled(true);
		}

		LinearLayout keyboardLayout3 = (LinearLayout) findViewById(R.id.keyboardLayout3);
		for (int j = 0; j < keyboardLayout3.getChildCount(); j++) {
			Button btn = (Button) keyboardLayout3.getChildAt(j);
			btn.setEnabled(true);
		}

		mFailedLetters = "";
		((TextView) findViewById(R.id.failedLetter)).setText(mFailedLetters);
	}

	public void letterFailed(String letter) {
		mFailedLetters += " " + letter;
		TextView tv_failedLetters = (TextView) findViewById(R.id.failedLetter);
		tv_failedLetters.setText(mFailedLetters);
		mFailCounter++;

		ImageView imageView = (ImageView) findViewById(R.id.imageView);
		// Misses 1 to 6 show hangdroid_1 to hangdroid_6, and the seventh ends the round.
		if (mFailCounter >= numberOfTrial) {
			gameOver();
		} else {
			String filename = "hangdroid_" + mFailCounter;
			Log.i("name", "st" + filename);

			Context context = imageView.getContext();
			int id_no = context.getResources().getIdentifier(filename, "drawable", context.getPackageName());
			imageView.setImageResource(id_no);
		}

	}

	private void gameOver() {
		Intent intent = new Intent(GameMultiplayerActivity.this, GameOverActivity.class);
		intent.putExtra("POINTS_ID", 0);
		startActivity(intent);

		Handler handler = new Handler();
		// Runs while GameOverActivity is in front and rebuilds the blanks for the same word.
		handler.postDelayed(new Runnable() {
			@Override public void run() {
				clearScreen();
				setupWord();
			}
		}, 500);

	}

	public void showLetterAtIndex(int position, char letterGuessed) {
		LinearLayout layoutLetter = (LinearLayout) findViewById(R.id.layoutLetters);
		TextView textView = (TextView) layoutLetter.getChildAt(position);
		textView.setText(Character.toString(letterGuessed));
	}
}
