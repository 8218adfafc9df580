package app.auth;

import a6.i_2;
import a6.k_2;
import a6.v_2;

import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;

import d.d_2;

import e8.q_2;
import e8.t_2;

import f.e_2;

import java.util.concurrent.Executor;

import signin.SignInClientFactory;

/**
 * A helper component to work with Google Sign In and Firebase Authentication.
 * Connects the GUI with the API.
 */
public final class AuthController {
    public final v4.b_2 googleClient;
    public final androidx.activity.result.c_2<Intent> signInLauncher;
    public final AuthControllerCallbacks callbacks;
    /**
     * The default FirebaseAuth instance, fetched once when the controller is built.
     */
    public final FirebaseAuth auth = FirebaseAuth.getInstance();

    /**
     * @param context registers the sign-in result callback.
     * @param callbacks gets informed about the result of linking the account.
     */
    public AuthController(e_2 context, AuthControllerCallbacks callbacks) {
        this.callbacks = callbacks;
        this.googleClient = SignInClientFactory.createSignInClient(context);
        // Sign-in results from this launcher reach ProfileLinker.c, which calls linkAccount with
        // the ID token when the result code is -1.
        this.signInLauncher = context.O(new d_2(), new ProfileLinker(this, 0));
    }

    /**
     * Does nothing, and reports nothing to callbacks, when no user is signed in or j returns null.
     */
    public final void linkAccount(String idToken) {
        t_2 credential = new t_2(idToken, null);
        q_2 user = this.auth.f;
        if (user != null) {
            i_2 task = FirebaseAuth.getInstance(user.P()).j(user, credential);
            if (task != null) {
                ProfileLinker successListener = new ProfileLinker(this, 1);
                v_2 taskImpl = (v_2) task;
                // Both listeners run on the same executor k_2.a.
                Executor executor = k_2.a;
                taskImpl.e(executor, successListener);
                taskImpl.d(executor, new ProfileLinker(this, 2));
            }
        }
    }

    /**
     * Every failure path in ProfileLinker ends here, so onLinkError always follows the Google
     * client's e() call.
     */
    public final void fail() {
        v4.b_2 googleClient = this.googleClient;
        googleClient.e();
        AuthControllerCallbacks authControllerCallbacks = this.callbacks;
        authControllerCallbacks.onLinkError();
    }

    /**
     * Implement to get informed about the current state.
     */
    public interface AuthControllerCallbacks {
        /**
         * Gets called if authentication was successfuly linked.
         */
        void onLinked();
        /**
         * Gets called if authentication resulted in an error.
         */
        void onLinkError();
        /**
         * Gets called if authentication was cancelled.
         */
        void onCancelled();
    }
}
