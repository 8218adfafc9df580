package app.auth;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import androidx.activity.ComponentActivity;

import java.util.concurrent.Executor;

import signin.SignInClientFactory;

/**
 * A helper component to work with Google Sign In and Firebase Authentication.
 * Connects the GUI with the API.
 */
public final class AuthController {
    public final GoogleSignInClient googleClient;
    public final ActivityResultLauncher<Intent> signInLauncher;
    public final AuthControllerCallbacks callbacks;
    /**
     * The default FirebaseAuth instance, fetched once when the controller is built.
     */
    public final FirebaseAuth auth = FirebaseAuth.getInstance();

    /**
     * @param context registers the sign-in result callback.
     * @param callbacks gets informed about the result of linking the account.
     */
    public AuthController(ComponentActivity context, AuthControllerCallbacks callbacks) {
        this.callbacks = callbacks;
        this.googleClient = SignInClientFactory.createSignInClient(context);
        // Sign-in results from this launcher reach ProfileLinker.onActivityResult, which calls linkAccount with
        // the ID token when the result code is -1.
        this.signInLauncher = context.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ProfileLinker(this, 0));
    }

    /**
     * Does nothing, and reports nothing to callbacks, when no user is signed in.
     */
    public final void linkAccount(String idToken) {
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        FirebaseUser user = this.auth.getCurrentUser();
        if (user != null) {
            Task<AuthResult> task = user.linkWithCredential(credential);
            if (task != null) {
                ProfileLinker successListener = new ProfileLinker(this, 1);
                // Both listeners run on the main thread.
                Executor executor = TaskExecutors.MAIN_THREAD;
                task.addOnSuccessListener(executor, successListener);
                task.addOnFailureListener(executor, new ProfileLinker(this, 2));
            }
        }
    }

    /**
     * Every failure path in ProfileLinker ends here, so onLinkError always follows the Google
     * client's sign-out.
     */
    public final void fail() {
        GoogleSignInClient googleClient = this.googleClient;
        googleClient.signOut();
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
