/*
 * Takes a word from a text field and starts a multiplayer round with it as the WORD_ID extra.
 */
package com.belnevik.hangdroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

public class MultiplayerActivity extends Activity {

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_multiplayer);

		EditText editText = (EditText) findViewById(R.id.scores);
		editText.requestFocus();
	}

	public void startMultiplayerGame(View view) {
		EditText editText = (EditText) findViewById(R.id.scores);

		String wordToGuess = editText.getText().toString();
		Intent intent = new Intent(MultiplayerActivity.this, GameMultiplayerActivity.class);
		intent.putExtra("WORD_ID", wordToGuess);
		startActivity(intent);
		// Clearing after the start leaves an empty field when the player returns for the next
		// word.
		editText.setText("");

	}

}
