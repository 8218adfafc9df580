package login;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import app.auth.AuthTaskListener;
import signin.SignInClientFactory;

/**
 * Signs in with a Google account through Google Sign In and Firebase Authentication, replacing
 * the current user. Connects the GUI with the API, as AuthController does for linking.
 */
public final class LoginController {
    public final GoogleSignInClient googleClient;
    public final ActivityResultLauncher<Intent> signInLauncher;
    public final Callbacks callbacks;
    public final FirebaseAuth auth = FirebaseAuth.getInstance();
    /** The user signed in before this sign-in, put back when the Google account has no user. */
    public FirebaseUser previousUser;

    public LoginController(ComponentActivity context, Callbacks callbacks) {
        this.callbacks = callbacks;
        this.googleClient = SignInClientFactory.createSignInClient(context);
        this.signInLauncher = context.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // -1 is the "OK" result code of the sign-in activity
            if (result.getResultCode() != -1) {
                callbacks.onLoginCancelled();
                return;
            }
            try {
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(result.getData()).getResult(ApiException.class);
                signIn(account.getIdToken());
            } catch (ApiException exception) {
                fail();
            }
        });
    }

    public final void signIn(String idToken) {
        previousUser = auth.getCurrentUser();
        auth.signInWithCredential(GoogleAuthProvider.getCredential(idToken, null))
                .addOnCompleteListener(new AuthTaskListener(this));
    }

    /**
     * Every failure ends here: the Google client is signed out before onLoginFailed.
     */
    public final void fail() {
        googleClient.signOut();
        callbacks.onLoginFailed();
    }

    /**
     * The Google account had no user, so signing in made a new one: it is deleted, the user from
     * before is signed in again and the login fails.
     */
    public final void noAccount(FirebaseUser newUser) {
        newUser.delete();
        if (previousUser != null) auth.updateCurrentUser(previousUser);
        fail();
    }

    /**
     * Implement to get informed about the result of the login.
     */
    public interface Callbacks {
        void onLoginFailed();

        void onLoginCancelled();

        void onLoggedIn(FirebaseUser user);
    }
}
