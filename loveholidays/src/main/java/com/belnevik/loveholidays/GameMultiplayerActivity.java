/*
 * Plays one round of the guessing game on a word passed in the launching Intent under "WORD_ID".
 * onCreate upper-cases that word, and setupWord lays out one blank cell per character; keyboard
 * buttons call insertLetter, which disables the button and passes its letter to checkLetter. Hits
 * reveal cells, and misses update the failed-letter line and the gallows picture through
 * letterFailed. Revealing every position opens GameOverActivity with 1 point and finishes this
 * screen; a seventh miss opens it with 0 points and, half a second later, resets the board for the
 * same word.
 */
package com.belnevik.loveholidays;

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
	String mWord;
	String mFailedLetters = "";
	/**
	 * Counts revealed positions, so a letter that appears twice in the word adds two.
	 */
	int mGuessedLetter = 0;
	int mFailCounter = 0;
	int numberOfTrial = 7;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_multiplayer);

		String wordSent = getIntent().getStringExtra("WORD_ID");
		Log.i("word", "word " + wordSent);
		// Upper-casing here means checkLetter compares only against upper-case characters,
		// whatever case the sender used.
		mWord = wordSent.toUpperCase();
		setupWord();

	}

	private void setupWord() {
		LinearLayout layoutLetters = (LinearLayout) findViewById(R.id.layoutLetters);
		layoutLetters.removeAllViews();

		for (int i = 0; i < layoutLetters.getChildCount(); i++) {
			layoutLetters.removeViewAt(i);
		}

		for (int i = 0; i < mWord.length(); i++) {
			TextView newTextView = (TextView) getLayoutInflater().inflate(
					R.layout.letter_text_view, null);
			layoutLetters.addView(newTextView);

		}
	}

	public void insertLetter(View view) {
		
		Button btn_letter = (Button)view;
		btn_letter.setEnabled(false);
		String letterText = btn_letter.getText().toString();
		Log.i("a", letterText);
		checkLetter(letterText);

	}

	public void checkLetter(String letter) {
		Log.i("correct word", mWord);
		boolean letterGuessed = false;
		 // As on the single-player screen, only the first character of the button label is
		 // matched.
		 char charEntered = letter.charAt(0); //return character and not string
		 for (int i = 0; i < mWord.length(); i++) {
			 	char charFromTheWord = mWord.charAt(i);  
			 	if (charFromTheWord == charEntered) {
			 		showLetterAtIndex(i,charEntered);
			 		// increase the number of counter
			 		letterGuessed = true;
			 		mGuessedLetter++;
			 	}
			 
		
		 }

		// if the letter is not guessed
		if (!letterGuessed) {
			letterFailed(letter);
		}

		// when the number of correct letter is equal to the length of the word
		if (mGuessedLetter == mWord.length()) {
			// For example, with SNOW the round is won when mGuessedLetter reaches 4.
			winning();
		}
	}

	private void winning() {
		
		Intent i = new Intent(this,GameOverActivity.class);
		i.putExtra("POINTS_ID", 1);
		startActivity(i);
		
		//reset image
		ImageView imageView = (ImageView) findViewById(R.id.imageView);
		imageView.setImageResource(R.drawable.hangdroid_0); //return to the initial state
				
		
		// Finishing removes this screen from the back stack, so leaving the result screen does not
		// return to this word.
		finish();
	}

	private void clearScreen(){
//		clear screen
		mGuessedLetter = 0;
		mFailCounter = 0;
		
		LinearLayout layoutLetters = (LinearLayout) findViewById(R.id.layoutLetters);

		// reset the record
		for (int i = 0; i < layoutLetters.getChildCount(); i++) {
			TextView textView = (TextView) layoutLetters.getChildAt(i);
			textView.setText("_");
		}

		// reset image
		ImageView imageView = (ImageView) findViewById(R.id.imageView);
		imageView.setImageResource(R.drawable.hangdroid_0);

		// reset select letter
		LinearLayout keyboardLayout1 = (LinearLayout) findViewById(R.id.keyboardLayout1);

		for (int i = 0; i < keyboardLayout1.getChildCount(); i++) {
			Button btn = (Button) keyboardLayout1.getChildAt(i);
			btn.setEnabled(true);
		}
		
		// reset select letter
		LinearLayout keyboardLayout2 = (LinearLayout) findViewById(R.id.keyboardLayout2);

		for (int i = 0; i < keyboardLayout2.getChildCount(); i++) {
			Button btn = (Button) keyboardLayout2.getChildAt(i);
			btn.setEnabled(true);
		}
		
		// reset select letter
		LinearLayout keyboardLayout3 = (LinearLayout) findViewById(R.id.keyboardLayout3);

		for (int i = 0; i < keyboardLayout3.getChildCount(); i++) {
			Button btn = (Button) keyboardLayout3.getChildAt(i);
			btn.setEnabled(true);
		}

		mFailedLetters="";
		((TextView) findViewById(R.id.failedLetter)).setText(mFailedLetters);
		
	}
	
	public void letterFailed(String letter) {
		// add failed letter record
		mFailedLetters += " " + letter;
		TextView tv_failedLetters = (TextView) findViewById(R.id.failedLetter);
		tv_failedLetters.setText(mFailedLetters);

		// update the image
		mFailCounter++;
		ImageView imageView = (ImageView) findViewById(R.id.imageView);
		// The seventh miss ends the round; earlier misses pick hangdroid_1 to hangdroid_6 by name.
		if (mFailCounter >= numberOfTrial) {
			gameOver();
		} else {

			String filename = "hangdroid_" + mFailCounter;
			Log.i("name", "st" + filename);

			Context context = imageView.getContext();
			int id_no = context.getResources().getIdentifier(filename,
					"drawable", context.getPackageName());
			imageView.setImageResource(id_no);
		}

	}

	private void gameOver() {
		Intent i = new Intent(this,GameOverActivity.class);
		i.putExtra("POINTS_ID", 0);
		startActivity(i);

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				clearScreen();
				// After a loss the same word is laid out again, so the round restarts rather than
				// ending.
				setupWord();
			}
		}, 500);
	}

	public void showLetterAtIndex(int position,char letterGuessed) {
		LinearLayout layoutLetter = (LinearLayout) findViewById(R.id.layoutLetters);
		 TextView textView = (TextView) layoutLetter.getChildAt(position);
		 textView.setText(Character.toString(letterGuessed));
		 
	}
}
