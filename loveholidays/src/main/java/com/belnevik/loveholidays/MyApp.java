/*
 * Application subclass whose onCreate adds nothing to the platform's own setup.
 */
package com.belnevik.loveholidays;

import android.app.Application;

public class MyApp extends Application {
	@Override
	  public void onCreate() {
	    super.onCreate();
	}
}
