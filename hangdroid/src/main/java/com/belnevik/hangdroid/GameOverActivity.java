/*
 * Shows the result of a round from the POINTS_ID extra, 1 for a win and 0 for a loss, and closes
 * when the player presses the next button. For a loss or a missing extra, an interstitial ad is
 * loaded about one time in three. The button is disabled until that ad loads or fails, and closing
 * the ad finishes this screen.
 */
package com.belnevik.hangdroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class GameOverActivity extends Activity {

	Button mNextLevelButton;
	private InterstitialAd mInterstitialAd;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_over);

		mNextLevelButton = (Button) findViewById(R.id.btn_next);
		
		Intent intent = getIntent();
		// Defaults to -1 when no extra is sent. That value sets no image or score text, but it can
		// still trigger the ad.
		int point = intent.getIntExtra("POINTS_ID", -1);

		ImageView imageView = (ImageView) findViewById(R.id.imageView);
		TextView textView = (TextView) findViewById(R.id.point);
		if (point == 1) {
			imageView.setImageResource(R.drawable.powered_by_google_dark);
			textView.setText("1");
		} else if (point == 0) {
			textView.setText("0");
		}
		///for ads
		int randomNumber = (int) (Math.random() * 3d);
		// Math.random() * 3 truncates to 0, 1 or 2, so the ad chance is one in three.
		if(randomNumber == 0 && point <= 0){
			//randomly load ads only for failed level 
			Log.i("load admob","admob");
			loadAdMob();
		}
		
	}
	
	public void loadAdMob(){
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
		mInterstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				mNextLevelButton.setEnabled(true);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// Let the player continue without the ad.
				mNextLevelButton.setEnabled(true);
			}

			@Override
			public void onAdClosed() {
				goToNextLevel();
			}
		});

		loadInterstitial();
	}
	
	/**
	 * Bound to the next button. If no ad has loaded, it finishes at once.
	 */
	public void done(View view) {
		showInterstitial();
	}

	private void goToNextLevel() {
		finish();
	}

	private void showInterstitial() {
		// Show the ad if it's ready. Otherwise close this screen.
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			goToNextLevel();

		}
	}

	private void loadInterstitial() {
		// Disable the next level button and load the ad.
		mNextLevelButton.setEnabled(false);
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

}
