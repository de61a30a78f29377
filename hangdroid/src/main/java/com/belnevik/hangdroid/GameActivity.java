/*
 * Runs a single-player hangman round. onCreate reads the saved level and builds one blank letter
 * view for each character of that level's word. Each key press goes through insertLetter and
 * checkLetter, which either reveal matching positions or record a miss. A full reveal calls
 * winning, which raises and saves the level, and the seventh miss calls gameOver. Both open
 * GameOverActivity with a point value and, one second later, reset the counters, blanks, image,
 * keyboard and miss list before setupWord builds the next word or the same one again.
 */
package com.belnevik.hangdroid;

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

/**
 * Single-player hangman. Level N plays the Nth word of the list, and the level is kept
 * in shared preferences so progress survives restarts.
 */
public class GameActivity extends Activity {
	String mWord;
	/**
	 * Space-separated missed letters, e.g. " A K" after missing A then K. clearScreen and
	 * clearFailedLetters reset it.
	 */
	String mFailedLetters = "";
	/**
	 * Counts revealed positions, not distinct letters, so it reaches mWord.length() exactly when
	 * every position is shown. A letter that occurs twice adds two.
	 */
	int mGuessedLetter = 0;
	int mFailCounter = 0;
	/**
	 * Misses allowed before the round is lost. Misses one to six show drawables hangdroid_1 to
	 * hangdroid_6, and the seventh calls gameOver.
	 */
	int numberOfTrial=7;
	TextView tv_failedLetters;
	/**
	 * One-based level, read from and written to the LEVEL preference. The word index is level - 1.
	 */
	int level;
	int currentLevel = 0;
	/**
	 * Set by each setupWord call to the length of the word list.
	 */
	int totalWords = 0;
	/**
	 * Holds the LEVEL key. It is opened once in onCreate and written in winning.
	 */
	SharedPreferences pref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);

		// A banner ad is requested once for each creation of the activity, with a default request.
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		pref = getSharedPreferences("GAME_PROGRESS_PREF", MODE_PRIVATE);
		// First launch defaults to level 1, which plays the word at index 0.
		level = pref.getInt("LEVEL", 1);
		
		// Runs before the label view is looked up, so if level already exceeds the list the
		// completion dialog opens right away and mWord stays null.
		setupWord(level);

		tv_failedLetters = (TextView) findViewById(R.id.failedLetter);
		// The label shows the level until the first miss replaces its text with the missed
		// letters.
		tv_failedLetters.setText("Tahap " + level);

	}

	/**
	 * Restores the level label and empties the miss list. The delayed reset after a win calls it
	 * after level was raised, so the new number shows.
	 */
	private void clearFailedLetters() {
		tv_failedLetters.setText("Tahap " + level);
		mFailedLetters = "";

	}

	/**
	 * Shows a one-button dialog when no words remain. Dismissing it leaves this activity open with
	 * mWord null, so checkLetter ignores every key.
	 */
	private void overPlay() {
		AlertDialog alertDialog = new AlertDialog.Builder(GameActivity.this).create();

		// Setting Dialog Title
		alertDialog.setTitle("Tahniah");

		// Setting Dialog Message
		alertDialog
				.setMessage("Anda telah menghabiskan game ini. Jika anda mahukan lebih perkataan sila email atau tweet kami di @katastudio! :)");

		// Setting OK Button
		alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
			@Override public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		// Showing Alert Message
		alertDialog.show();
	}

	/**
	 * Level N plays the word at index N - 1. Once level passes the list length, the completion
	 * dialog is shown, the letter row is left as it was and no word is left to guess.
	 */
	private void setupWord(int level) {
		// The list is split on single spaces, so each entry is one word. An entry that repeats an
		// earlier one replays that word at a later level.
		String[] arrayWords = "mari aman amal ambil ampun anak angkat angsa andai ancaman anjal animasi aneh aneka angan antara antik angin angkasa anggota anggap antero angkasa anemia ansur angsa abang bab babas bangku badan badak bangun badi bidadari bangsawan bangkit baca bangga banglo budak bankrap bagus bagi bahagia bantut benteras bara bapa barang batas bakar bakti bayar bayu belit belot begitu belakang belek beri bertih bini bibit biaya bingit biawak biasiswa bidang bilion bohong boikot bongkar berjaya botol bonceng boyot brek buas buat bunga bungkus burai buru bursa buta butir buruh bualan bulan bulat butuh buluh cuba cabai canai cantik capai capuk cara cari cagaran cagar cagak cadar cap carum carta cakup cakap caj catur cedok cekam ceper cerita cun celuk cemari ciri contoh cipta cinta cindai cuma dulu dada damba dampar dadah dari das daif dahi dahsyat daham darab darah dahan dalil debar debat dengar depan dera derai deretan deham degil derau detak dewi dengan duit duduk duda duet dulu dua dukun duyun dunia dulang draf drama drastik doktor dramatik drakula edar eja efisien ejaan ekar ekosistem elektrik elit empuk emosi entiti epik epal esei etika evolusi teka kereta hebatnya isteri sibuk kawan kekasih suami terima kasih sudi guna kita kenapa harus pergi puas tunggu upahan gebu hebat motivasi gempak harum wangi berkat kais karbon kargo kerengga karib kajang lampu mana nasi".split(" ");
		Log.i("bilangan perkataan", "a->"+arrayWords.length);
		totalWords = arrayWords.length;
		// Example: with N words, level N plays the last one, and level N + 1 takes this branch.
		if( level > totalWords){
			mWord = null;
			overPlay();
		}else{
			mWord = arrayWords[level - 1].toUpperCase();
			LinearLayout layoutLetters = (LinearLayout) findViewById(R.id.layoutLetters);
			layoutLetters.removeAllViews();
			for (int i = 0; i < layoutLetters.getChildCount(); i++) {
				layoutLetters.removeViewAt(i);
			}
			// One view per character. showLetterAtIndex relies on each child index matching a
			// character index.
			for (int i = 0; i < mWord.length(); i++) {
				TextView newTextView = (TextView) this.getLayoutInflater().inflate(R.layout.letter_text_view, null);
				layoutLetters.addView(newTextView);
			}	
		}
	}

	/**
	 * Picks a word uniformly from a shorter fixed list and builds blanks the same way as
	 * setupWord. Math.random() is below 1, so the index stays between 0 and length - 1.
	 */
	private void setRandomWord() {
		String[] arrayWords = "puasa baik sibuk kawan bagus kekasih isteri suami terima kasih sudi bangun guna kereta".split(" ");
		Log.i("word", "the array length " + arrayWords.length);
		int randomNumber = (int) (Math.random() * arrayWords.length);
		mWord = arrayWords[randomNumber].toUpperCase();
		Log.i("asdf", "word " + mWord);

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
		// Disabling the key first means a letter can be entered only once per round. clearScreen
		// enables all keys again.
		btn_letter.setEnabled(false);
		String letterText = btn_letter.getText().toString();
		Log.i("a", letterText);
		checkLetter(letterText);
	}

	public void checkLetter(String letter) {
		// mWord is null once every level is done, so key presses then do nothing.
		if (mWord == null) {
			return;
		}
		boolean letterGuessed = false;

		// Only the first character of the button text is compared with the upper-cased word. For
		// example, "A" against "ANAK" reveals indices 0 and 2 and raises mGuessedLetter by 2.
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

		// Checked after a miss too, but a miss leaves the count unchanged, so for a non-empty word
		// this fires only on the hit that fills the last blank.
		if (mGuessedLetter == mWord.length()) {
			winning();
		}
	}

	private void winning() {
		
		// The level rises before the delayed reset is posted, so setupWord in that runnable builds
		// the next word.
		level++;
		Intent intent = new Intent(GameActivity.this, GameOverActivity.class);
		intent.putExtra("POINTS_ID", 1);
		startActivity(intent);

		// The reset waits one second while GameOverActivity starts on top. The views here are
		// changed during that time.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override public void run() {
				clearScreen();
				clearFailedLetters();
				ImageView imageView = (ImageView) findViewById(R.id.imageView);
				imageView.setImageResource(R.drawable.hangdroid_0);
				setupWord(level);
			}
		}, 1000);
		
		// commit writes synchronously, so the raised level is stored before this method returns.
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("LEVEL", level);
		editor.commit();
	}

	/**
	 * A loss sends point 0. Because level is unchanged, the delayed reset rebuilds the same word.
	 */
	private void gameOver() {
		Intent intent = new Intent(GameActivity.this, GameOverActivity.class);
		intent.putExtra("POINTS_ID", 0);
		startActivity(intent);

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				clearScreen();
				clearFailedLetters();
				setupWord(level);
			}
		}, 1000);

	}

	/**
	 * Zeroes both counters, blanks every letter view to "_", restores the first image and
	 * re-enables every child of the three keyboard rows, casting each one to Button.
	 */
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
	}

	public void letterFailed(String letter) {
		// From here the label shows the misses instead of the level.
		mFailedLetters += " " + letter;
		tv_failedLetters.setText(mFailedLetters);
		mFailCounter++;

		ImageView imageView = (ImageView) findViewById(R.id.imageView);
		// With numberOfTrial 7, misses 1 to 6 load hangdroid_1 to hangdroid_6, and miss 7 skips
		// the image and ends the round.
		if (mFailCounter >= numberOfTrial) {
			gameOver();
		} else {
			String filename = "hangdroid_" + mFailCounter;
			Log.i("name", "st" + filename);

			Context context = imageView.getContext();
			// The drawable is looked up by name at run time from the current miss count.
			int id_no = context.getResources().getIdentifier(filename, "drawable", context.getPackageName());
			imageView.setImageResource(id_no);
		}

	}

	/**
	 * position is a character index of mWord, which matches a child index set up by setupWord.
	 */
	public void showLetterAtIndex(int position, char letterGuessed) {
		LinearLayout layoutLetter = (LinearLayout) findViewById(R.id.layoutLetters);
		TextView textView = (TextView) layoutLetter.getChildAt(position);
		textView.setText(Character.toString(letterGuessed));
	}
}
