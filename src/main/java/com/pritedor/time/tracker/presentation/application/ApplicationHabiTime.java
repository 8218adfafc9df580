package com.pritedor.time.tracker.presentation.application;

import a6.j_2;

import android.content.SharedPreferences;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

import app.di.component.HiltApplicationBase;

import h8.f_2;

import l8.d0_2;
import l8.y_2;

import x7.e_2;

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
    e_2.g(this);

    // Enable Crashlytics data collection.
    y_2 crashlyticsCore = f_2.a().a;
    // enabled is always TRUE here, so the null branches below never run.
    Boolean enabled = Boolean.TRUE;
    d0_2 arbiter = crashlyticsCore.b;
    // Locks arbiter, then arbiter.c. Code taking both locks must use the same order to avoid
    // deadlock.
    synchronized (arbiter) {
      if (enabled != null) {
        arbiter.f = false;
      }
      Boolean collectionEnabled;
      if (enabled != null) {
        collectionEnabled = enabled;
      } else {
        e_2 firebaseApp = arbiter.b;
        firebaseApp.a();
        collectionEnabled = arbiter.a(firebaseApp.a);
      }
      arbiter.g = collectionEnabled;
      SharedPreferences.Editor editor = arbiter.a.edit();
      if (enabled != null) {
        // Persisted under this key. apply() writes asynchronously.
        editor.putBoolean("firebase_crashlytics_collection_enabled", true);
      } else {
        editor.remove("firebase_crashlytics_collection_enabled");
      }
      editor.apply();
      synchronized (arbiter.c) {
        if (arbiter.b()) {
          if (!arbiter.e) {
            arbiter.d.b(null);
            arbiter.e = true;
          }
        } else if (arbiter.e) {
          arbiter.d = new j_2<>();
          arbiter.e = false;
        }
      }
    }
  }

}
