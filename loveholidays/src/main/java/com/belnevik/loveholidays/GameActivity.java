/*
 * Runs the single-player letter-guessing game, one word per level from a fixed list, under a
 * banner ad. onCreate reads the saved level from shared preferences, and setupWord lays out one
 * blank cell per character of that level's word. Each keyboard button calls insertLetter, which
 * disables the button and passes its letter to checkLetter; hits reveal cells, and misses go
 * through letterFailed, which advances the gallows picture. A win or a loss opens GameOverActivity
 * with a point value, then one second later clears the board and sets up the word for the current
 * level; only a win raises and stores the level.
 */
package com.belnevik.loveholidays;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class GameActivity extends Activity {
	String mWord;
	/**
	 * Space-separated record of wrong letters for the current word, shown in the failedLetter view
	 * and replaced by the level label on each reset.
	 */
	String mFailedLetters = "";
	/**
	 * Counts revealed positions, not distinct letters: a letter that appears twice adds two, and
	 * the word is won when this equals the word length.
	 */
	int mGuessedLetter = 0;
	int mFailCounter = 0;
	/**
	 * Misses allowed per word; the miss that brings mFailCounter up to this value ends the round
	 * instead of drawing another picture.
	 */
	int numberOfTrial = 7;
	/**
	 * 1-based level read from and saved to preferences under "LEVEL"; level N selects word index N
	 * - 1.
	 */
	int level;
	int currentLevel = 0;

	TextView tv_failedLetters;
	SharedPreferences pref;
	int totalWords=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);

		// add admob
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// shared preferences : get the lastest level
		pref = getSharedPreferences("GAME_PROGRESS_PREF", MODE_PRIVATE);
		// Defaults to 1 when nothing has been saved yet.
		level = pref.getInt("LEVEL", 1);
		setupWord(level);

		tv_failedLetters = (TextView) findViewById(R.id.failedLetter);
		tv_failedLetters.setText("Level " + level);
	}

	private void clearFailedLetters() {
		// Restores the level label as the failed-letter line; after a win, level has already been
		// incremented, so the new level is shown.
		tv_failedLetters.setText("Level "+level);
		mFailedLetters = "";
	}

	
	
	private void overPlay() {
		//show alert game over
		
	    AlertDialog alertDialog = new AlertDialog.Builder(GameActivity.this).create();
	    alertDialog.setTitle("Congrate!");
	    alertDialog.setMessage("You have finished this game! Enjoy your holidays");
	    alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
	      public void onClick(DialogInterface dialog, int which) {
	        dialog.dismiss();
	      }
	    });
	    alertDialog.show();
		
		
	}

	private void setupWord(int level) {
		 String words="love holidays yahoo xbox ipad iphone playstation snow family skiing snowman presents vacation sleeding everyone stockings fun lights relaxation"
	 		+ " happy hotels leisure activity people personal tourist journey expenditure worldwide recreation pleasure"
	 		+ " christmas bell wish joy merry caroling santa decorate visit cookies bright peace gift";
		String arrayWords[] = words.split(" ");
		Log.i("bilangan perkataan", "a->" + arrayWords.length);
		// The list length caps the level: any level above it shows the finish dialog instead of a
		// word.
		totalWords=arrayWords.length;
		
		// Once the level passes the word count, only the finish dialog shows; the letter row is
		// left from the previous round and no word is left to guess.
		if (level > totalWords) {
			mWord = null;
			overPlay();
		} else {

			// Level N plays the word at index N - 1, so a fresh install starts at the first word.
			mWord = arrayWords[level - 1].toUpperCase();

			LinearLayout layoutLetters = (LinearLayout) findViewById(R.id.layoutLetters);
			layoutLetters.removeAllViews();

			for (int i = 0; i < layoutLetters.getChildCount(); i++) {
				layoutLetters.removeViewAt(i);
			}

			// One blank cell per character, in order, so that showLetterAtIndex can reach a
			// letter's cell by its index in mWord.
			for (int i = 0; i < mWord.length(); i++) {
				TextView newTextView = (TextView) getLayoutInflater().inflate(
						R.layout.letter_text_view, null);
				layoutLetters.addView(newTextView);

			}
		}

	}

	// ramdomly get a word
	private void setRandomWord() {
		// set up word
		String arrayWords[] = "puasa baik sibuk kawan bagus kekasih isteri suami terima kasih sudi bangun guna kereta"
				.split(" ");
		Log.i("word", "the array length " + arrayWords.length);

		int rnd = (int) (Math.random() * arrayWords.length);
		mWord = arrayWords[rnd].toUpperCase();
		Log.i("asdf", "word " + mWord);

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

		Button btn_letter = (Button) view;
		btn_letter.setEnabled(false);
		String letterText = btn_letter.getText().toString();
		Log.i("a", letterText);
		checkLetter(letterText);

	}

	public void checkLetter(String letter) {
		// mWord is null once all levels are done, so key presses are ignored from then on.
		if (mWord == null) {
			return;
		}
		boolean letterGuessed = false;
		// Only the first character of the button label is compared with the upper-cased word; for
		// example, on level 3 (YAHOO) an O reveals cells 3 and 4 and adds 2 to mGuessedLetter.
		char charEntered = letter.charAt(0); //return character and not string
		for (int i = 0; i < mWord.length(); i++) {
			char charFromTheWord = mWord.charAt(i);
			if (charFromTheWord == charEntered) {
				showLetterAtIndex(i, charEntered);
				// increase the number of counter
				letterGuessed = true;
				mGuessedLetter++;
			}

		}

		if (!letterGuessed) {
			//if the letter is not guessed
			letterFailed(letter);
		}

		// Checked after the miss handling, so a hit that completes the word goes straight to
		// winning.
		if (mGuessedLetter == mWord.length()) {
			//when the number of correct letter is equal to the length of the word
			winning();
		}
	}

	private void winning() {
		
		
		//show dialog for 1 second
		level++;
		// Level was raised just before this, so both the saved value and the delayed setupWord
		// call use the next word.
		Intent i = new Intent(this, GameOverActivity.class);
		i.putExtra("POINTS_ID", 1);
		startActivity(i);
		
		// The board reset runs one second later on the main thread while GameOverActivity is
		// showing; it reads the level field at that moment.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				
				clearScreen();
				clearFailedLetters();
				ImageView imageView = (ImageView) findViewById(R.id.imageView);
				imageView.setImageResource(R.drawable.hangdroid_0);
				setupWord(level);
			}
		}, 1000);
		
		// save the latest level
		SharedPreferences.Editor editor = pref.edit();
		// commit writes synchronously, so a restart resumes at the new level even while the board
		// reset is still pending.
		editor.putInt("LEVEL", level);
		editor.commit();
		
		
	}

	private void gameOver() {
		Intent i = new Intent(this, GameOverActivity.class);
		i.putExtra("POINTS_ID", 0);
		startActivity(i);

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				
				clearScreen();
				clearFailedLetters();
				// Level is unchanged after a loss, so the same word is laid out again.
				setupWord(level);
				
			}
		}, 1000);
		
		
	}

	private void clearScreen() {
		// clear screen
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

		// Re-enables every key in the three keyboard rows that insertLetter disabled during the
		// round.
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

		mFailedLetters = "";
	}

	public void letterFailed(String letter) {
		// add failed letter record
		mFailedLetters += " " + letter;
		tv_failedLetters.setText(mFailedLetters);

		// update the image
		mFailCounter++;
		ImageView imageView = (ImageView) findViewById(R.id.imageView);
		// For example, misses one to six show hangdroid_1 to hangdroid_6, and the seventh miss
		// calls gameOver instead.
		if (mFailCounter >= numberOfTrial) {
			gameOver();
		} else {

			String filename = "hangdroid_" + mFailCounter;
			Log.i("name", "st" + filename);

			Context context = imageView.getContext();
			// The drawable is found by name at run time; getIdentifier returns 0 when no resource
			// has that name.
			int id_no = context.getResources().getIdentifier(filename,
					"drawable", context.getPackageName());
			imageView.setImageResource(id_no);
		}

	}

	public void showLetterAtIndex(int position, char letterGuessed) {
		LinearLayout layoutLetter = (LinearLayout) findViewById(R.id.layoutLetters);
		//LinearLayout --> TextView
		TextView textView = (TextView) layoutLetter.getChildAt(position); //get the view of the letter at this index
		textView.setText(Character.toString(letterGuessed)); // add letter inside
	}

}
