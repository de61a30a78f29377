/*
 * Stand-in for the full-screen ad of Google's ads SDK, which no reachable registry serves, and an
 * ad service is not rebuilt. Loading fetches nothing: on the main thread's next turn the ad counts
 * as loaded and the listener hears onAdLoaded. Showing displays nothing and the listener hears
 * onAdClosed at once.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	/**
	 * The id is ignored in this stub, while the real ad uses it to choose what to load.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override public void run() {
				loaded = true;
				listener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		listener.onAdClosed();
	}
}
