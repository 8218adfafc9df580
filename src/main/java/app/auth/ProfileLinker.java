/*
 * One instance of this class serves as three callbacks for AuthController: the result callback of
 * its Google sign-in launcher, and the success and failure listeners on the credential-link task.
 * onActivityResult pulls the ID token out of the sign-in result and calls controller.linkAccount,
 * which attaches new instances to the link task. onSuccess then copies the Google profile's name
 * and picture into the Firebase user and hands completion to AuthTaskListener, which reports
 * onLinked. Each failure path ends in controller.fail(), which signs the Google client out and
 * reports onLinkError.
 */
package app.auth;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.common.api.ApiException;

import com.google.firebase.auth.AdditionalUserInfo;

import java.util.Map;
import java.util.Objects;

import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;

/**
 * Handles the Google sign-in result, the result of linking the credential
 * and the failure of that link.
 */
public final class ProfileLinker implements ActivityResultCallback<ActivityResult>, OnSuccessListener<AuthResult>, OnFailureListener {
    /**
     * Shared owner whose auth, googleClient and callbacks every handler reads.
     */
    public final AuthController controller;

    public ProfileLinker(AuthController controller, int n) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(AuthResult authResult) {
        AuthController controller = this.controller;
        FirebaseUser user = controller.auth.getCurrentUser();
        // The profile map comes from the link result's additional user info, while the user comes
        // from auth; if either is missing, or authResult is null, the else branch calls fail().
        AdditionalUserInfo userInfo = authResult != null ? authResult.getAdditionalUserInfo() : null;
        Map profile = userInfo != null ? userInfo.getProfile() : null;
        if (user != null && profile != null) {
            Object nameValue = profile.get("name");
            String displayName = nameValue instanceof String ? (String) nameValue : null;
            boolean removeDisplayName = displayName == null;
            if (removeDisplayName) {
                displayName = null;
            }
            Object pictureValue = profile.get("picture");
            String pictureUrl = pictureValue instanceof String ? (String) pictureValue : null;
            Uri uri = null;
            // A parse exception is swallowed and leaves uri null, so the request below sets no
            // photo.
            try {
                uri = Uri.parse(pictureUrl);
            }
            catch (Exception exception) {}
            uri = uri != null ? uri : null;
            // A missing or non-string "name" removes the display name.
            UserProfileChangeRequest.Builder profileUpdate = new UserProfileChangeRequest.Builder().setDisplayName(displayName);
            if (uri != null) {
                profileUpdate.setPhotoUri(uri);
            }
            // AuthTaskListener with an AuthController owner calls onLinked when the update
            // completes, without checking whether the update succeeded.
            user.updateProfile(profileUpdate.build()).addOnCompleteListener(new AuthTaskListener(controller));
        }
         else {
            controller.fail();
        }
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        AuthController controller = this.controller;
        // -1 is the "OK" result code of the sign-in activity
        if (result.getResultCode() == -1) {
            // Reads the signed-in account from the returned intent data.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
            try {
                // getResult(ApiException.class) rethrows a sign-in failure as ApiException, caught
                // below.
                Object account = task.getResult(ApiException.class);
                // A null account or ID token throws NullPointerException, which is not caught
                // here; only ApiException leads to fail().
                Objects.requireNonNull(account);
                String idToken = ((GoogleSignInAccount) account).getIdToken();
                Objects.requireNonNull(idToken);
                controller.linkAccount(idToken);
            }
            catch (ApiException exception) {
                controller.googleClient.signOut();
                controller.fail();
            }
        } else {
            // Any other result code, such as 0 when the user backs out, reports onCancelled
            // without calling fail().
            controller.callbacks.onCancelled();
        }
    }

    @Override
    public void onFailure(Exception exception) {
        AuthController controller = this.controller;
        // Logs the link failure before the Google client is signed out and the error is reported.
        Log.e("HabiTime", "failed to link profil", exception);
        controller.googleClient.signOut();
        controller.fail();
    }
}
