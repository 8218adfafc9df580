/*
 * Builds a Google Sign-In client whose sign-in asks for the user's email and for an ID token
 * issued for the server client id read from string resources.
 */
package signin;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInClientFactory {
    // Copies the default sign-in options and requests an ID token for the app's web client id.
    public static final GoogleSignInClient createSignInClient(Context context) {
        Context applicationContext = context.getApplicationContext();
        // The string is looked up by name at run time. If it is absent, getIdentifier returns 0
        // and getString throws Resources.NotFoundException.
        int i = applicationContext.getApplicationContext().getResources().getIdentifier("default_web_client_id", "string", applicationContext.getApplicationContext().getPackageName());
        String serverClientId = applicationContext.getApplicationContext().getString(i);

        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(serverClientId)
                .requestEmail()
                .build();
        return GoogleSignIn.getClient(context, googleSignInOptions);
    }
}
