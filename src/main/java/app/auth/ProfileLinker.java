package app.auth;

import a6.e_2;
import a6.f_2;
import a6.i_2;

import android.net.Uri;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;

import e8.d_2;
import e8.e0_2;
import e8.p0_2;
import e8.q_2;

import f8.b0_2;

import java.util.Map;
import java.util.Objects;

import q5.db_2;
import q5.fb_2;
import q5.ga_2;

/**
 * Handles the Google sign-in result, the result of linking the credential
 * and the failure of that link.
 */
public final class ProfileLinker implements androidx.activity.result.b_2, f_2, e_2 {
    public final AuthController controller;

    public ProfileLinker(AuthController controller, int n) {
        this.controller = controller;
    }

    @Override
    public void b(Object object) {
        AuthController controller = this.controller;
        d_2 authResult = (d_2) object;
        q_2 user = controller.auth.f;
        e8.b_2 userInfo = authResult != null ? authResult.G() : null;
        Map profile = userInfo != null ? ((b0_2) userInfo).y : null;
        // Both a current user and a profile map are required; a null result, user info or profile
        // all end in controller.fail().
        if (user != null && profile != null) {
            Object nameValue = profile.get("name");
            String displayName = nameValue instanceof String ? (String) nameValue : null;
            // True exactly when "name" is missing or not a String; it goes into the update next to
            // the null name.
            boolean removeDisplayName = displayName == null;
            if (removeDisplayName) {
                displayName = null;
            }
            Object pictureValue = profile.get("picture");
            String pictureUrl = pictureValue instanceof String ? (String) pictureValue : null;
            Uri uri = null;
            // Uri.parse throws on a null string, so a missing or non-string "picture" leaves uri
            // null and the update carries no URL.
            try {
                uri = Uri.parse(pictureUrl);
            }
            catch (Exception exception) {}
            uri = uri != null ? uri : null;
            e0_2 profileUpdate = new e0_2(displayName, uri != null ? uri.toString() : null, removeDisplayName, false);
            FirebaseAuth instance = FirebaseAuth.getInstance(user.P());
            Objects.requireNonNull(instance);
            fb_2 api = instance.e;
            x7.e_2 app = instance.a;
            p0_2 callback = new p0_2(instance, 1);
            Objects.requireNonNull(api);
            db_2 request = new ga_2(profileUpdate);
            request.f(app);
            request.g(user);
            request.d(callback);
            request.e(callback);
            // Completion of the update is handled by AuthTaskListener with kind 0, which reports
            // onLinked.
            api.a(request).b(new AuthTaskListener(controller));
        }
         else {
            controller.fail();
        }
    }

    @Override
    public void c(Object object) {
        AuthController controller = this.controller;
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) object;
        // -1 is the "OK" result code of the sign-in activity
        if (result.w == -1) {
            i_2<GoogleSignInAccount> task = v4.a_2.a(result.x);
            try {
                Object account = task.l(y4.a_2.class);
                // A null account or ID token throws NullPointerException, which is not caught
                // here; only y4.a_2 leads to fail().
                Objects.requireNonNull(account);
                String idToken = ((GoogleSignInAccount) account).y;
                Objects.requireNonNull(idToken);
                controller.linkAccount(idToken);
            }
            catch (y4.a_2 exception) {
                controller.googleClient.e();
                controller.fail();
            }
        } else {
            controller.callbacks.onCancelled();
        }
    }

    @Override
    public void h(Exception exception) {
        AuthController controller = this.controller;
        // The link failure is logged before fail() reports onLinkError.
        Log.e("HabiTime", "failed to link profil", exception);
        controller.googleClient.e();
        controller.fail();
    }
}
