package com.pritedor.time.tracker.domain.logic.user.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseUser;

import login.LoginController;

/**
 * In-app in-activity implementation
 * of the Google Sign In flow to connect a user.
 */
public final class ActivityConnectWithGoogle extends AppCompatActivity implements LoginController.Callbacks {

  /**
   * @see AppCompatActivity#onCreate(Bundle)
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This activity receives the outcome through the callback methods below.
    LoginController controller = new LoginController(this, this);
    try {
      controller.signInLauncher.launch(controller.googleClient.getSignInIntent(), null);
    } catch (Exception e) {
      // Failing to start the sign-in flow is reported as a login failure.
      onLoginFailed();
    }
  }

  /**
   * Called when the login failed.
   */
  @Override
  public void onLoginFailed() {
    Intent intent = new Intent();
    // Failure returns RESULT_OK, so callers must check the EXTRA_FAILED extra to tell it from
    // success.
    intent.putExtra("EXTRA_FAILED", new Exception("Login failed"));
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  /**
   * Called when the login was cancelled.
   */
  @Override
  public void onLoginCancelled() {
    // Only cancellation yields RESULT_CANCELED.
    setResult(Activity.RESULT_CANCELED);
    finish();
  }

  /**
   * Called when the login succeeded.
   */
  @Override
  public void onLoggedIn(FirebaseUser account) {
    // The account is not passed back in the result.
    setResult(Activity.RESULT_OK);
    finish();
  }

}
