package com.pritedor.time.tracker.domain.logic.user.link;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.auth.AuthController;
import app.auth.AuthController.AuthControllerCallbacks;

/**
 * In-app in-activity implementation
 * of the Google Sign In flow to link the user with Google.
 */
public final class ActivityLinkWithGoogle extends AppCompatActivity implements AuthControllerCallbacks {

  /**
   * @see AppCompatActivity#onCreate(Bundle)
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This activity receives the outcome through the AuthControllerCallbacks methods below.
    AuthController controller = new AuthController(this, this);
    try {
      controller.signInLauncher.launch(controller.googleClient.getSignInIntent(), null);
    } catch (Exception e) {
      // Failing to start the sign-in flow is reported as a link error.
      onLinkError();
    }
  }


  /**
   * @see AuthControllerCallbacks#onLinked()
   */
  @Override
  public void onLinked() {
    // Success returns RESULT_OK with no data.
    setResult(Activity.RESULT_OK);
    finish();
  }


  /**
   * @see AuthControllerCallbacks#onLinkError()
   */
  @Override
  public void onLinkError() {
    Intent intent = new Intent();
    // Failure also returns RESULT_OK, so callers must check the EXTRA_FAILED Serializable extra to
    // tell it from success.
    intent.putExtra("EXTRA_FAILED", new Exception("Link exception"));
    setResult(Activity.RESULT_OK, intent);
    finish();
  }


  /**
   * @see AuthControllerCallbacks#onCancelled()
   */
  @Override
  public void onCancelled() {
    // Only cancellation yields RESULT_CANCELED.
    setResult(Activity.RESULT_CANCELED);
    finish();
  }

}
