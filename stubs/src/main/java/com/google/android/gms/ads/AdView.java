/*
 * Stand-in for the banner view of Google's ads SDK, which no reachable registry serves. It is a
 * plain empty View that layouts can inflate; no ad is fetched or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows nothing: this stand-in serves no ads. */
	public void loadAd(AdRequest adRequest) {
	}
}
