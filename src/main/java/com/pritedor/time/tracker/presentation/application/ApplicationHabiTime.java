package com.pritedor.time.tracker.presentation.application;

import android.content.SharedPreferences;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

import app.di.component.HiltApplicationBase;

import com.google.firebase.FirebaseApp;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Habi.Time main {@link android.app.Application}.
 */
public final class ApplicationHabiTime extends HiltApplicationBase {

  /**
   * @see HiltApplicationBase#onCreate()
   */
  @Override
  public void onCreate() {
    super.onCreate();
    SharedPreferences sharedPreferences = getSharedPreferences("themeUtil", MODE_PRIVATE);
    // -666 marks that no "nightMode" value was saved in the "themeUtil" preferences.
    int nightMode = sharedPreferences.getInt("nightMode", -666);
    if (nightMode == -666) {
      // No saved choice: follow the system from API 28 on, else use the light theme.
      if (Build.VERSION.SDK_INT >= 28) {
        nightMode = -1;
      } else {
        nightMode = 1;
      }
    }
    // Set in Application.onCreate, so the first activity already starts in this mode.
    AppCompatDelegate.setDefaultNightMode(nightMode);
    FirebaseApp.initializeApp(this);

    // Enable Crashlytics data collection.
    FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
  }

}
