/*
 * Stand-in for the ad listener of Google's ads SDK, which no reachable registry serves. Apps
 * override the callbacks they need.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}
