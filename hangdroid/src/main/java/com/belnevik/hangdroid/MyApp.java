/*
 * Application subclass whose startup only calls the superclass.
 */
package com.belnevik.hangdroid;

import android.app.Application;

public class MyApp extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
	}

}
