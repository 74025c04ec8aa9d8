/*
 * Wraps the app's default SharedPreferences in a lazily created singleton. getInstance builds it
 * once from the application context, and each put method writes one value and commits it before
 * returning.
 */
package com.Map.Speedometer;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PersistentSettings {

  private static SharedPreferences appSharedPrefs;
  private static SharedPreferences.Editor prefsEditor;
  private static PersistentSettings mInstance;

  private PersistentSettings( final Context context  ) {
    appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    prefsEditor = appSharedPrefs.edit();
  }
  
  public static PersistentSettings getInstance( final Context context )
  {
	  // Only the first caller's context is used; later contexts are ignored because the prefs and
	  // editor live in static fields.
	  if ( mInstance == null)
		  mInstance = new PersistentSettings( context );
	  
	  return mInstance;
  }
  
  public void putString(String key, String value) 
  {
    prefsEditor.putString(key, value);
    // commit writes synchronously on the calling thread.
    prefsEditor.commit();
  }

  public String getString(String key, String defaultValue) 
  {
    return appSharedPrefs.getString(key, defaultValue);
  }
  
  public boolean getBoolean(String key, boolean defaultValue) 
  {
	return appSharedPrefs.getBoolean(key, defaultValue);
  }
  
  public void putBoolean(String key, boolean value) 
  {
	    prefsEditor.putBoolean(key, value);
	    prefsEditor.commit();
  }

  public void putInt(String key, int value) 
  {
	    prefsEditor.putInt(key, value);
	    prefsEditor.commit();
  }
  
  public int getInt(String key, int defaultValue) 
  {
	return appSharedPrefs.getInt(key, defaultValue);
  }
  

}
