package com.belnevik.loveholidays;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows the round result from POINTS_ID: 1 for a win, 0 for a loss, -1 when absent.
 */
public class GameOverActivity extends Activity {

	private InterstitialAd mInterstitialAd;
	Button mNextLevelButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_over);
		mNextLevelButton = (Button)findViewById(R.id.btn_next);
		int point = getIntent().getIntExtra("POINTS_ID", -1); // 1 win 0 lose

		ImageView imageView = (ImageView) findViewById(R.id.imageView);
		TextView textView = (TextView) findViewById(R.id.point);

		if (point == 1) {
			imageView.setImageResource(R.drawable.win);
			textView.setText("1");
		} else if (point == 0) {
			textView.setText("0");
		}

		// rnd is 0, 1 or 2, so roughly one in three losses loads an interstitial; wins never do.
		int rnd = (int) (Math.random() * 3);
		if (rnd == 0 && point<=0) {
			Log.i("load admob", "admob");
			loadAdMob();
		}

	}

	public void loadAdMob() {
		// Create the InterstitialAd and set the adUnitId.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// The next button stays disabled until the ad either loads or fails, so the player
				// is never stuck.
				mNextLevelButton.setEnabled(true);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// Proceed to the next level.
				mNextLevelButton.setEnabled(true);
			}

			@Override
			public void onAdClosed() {
				// Proceed to the next level.
				goToNextLevel();
			}
		});
		loadInterstitial();
	}

	public void done(View view) {
		showInterstitial();
	}

	private void goToNextLevel() {
		// Return to the game screen.
		finish();
	}

	
	// Invokes the interstitial ad and goes to the next level.
	private void showInterstitial() {
		// With no ad requested or loaded, done simply closes the screen.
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
