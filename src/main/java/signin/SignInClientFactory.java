package signin;

import android.accounts.Account;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

import v4.GoogleSignInClient;

import w4.GoogleSignInOptionsExtensionParcelable;

/**
 * Builds a GoogleSignInClient from a copy of the default options, so the shared default instance
 * is never altered.
 */
public final class SignInClientFactory {
    // Copies the default sign-in options and requests an ID token for the app's web client id.
    public static final GoogleSignInClient createSignInClient(Context context) {
        GoogleSignInOptions gso = GoogleSignInOptions.H;
        new HashSet<>();
        new HashMap<>();

        Objects.requireNonNull(gso, "null reference");

        // Scope edits below go to this copy, not to the collection held by the shared default
        // options.
        HashSet hashSet = new HashSet<>(gso.x);

        final boolean serverAuthRequested = gso.A;
        final boolean forceRefreshToken = gso.B;
        final String existingServerClientId = gso.C;
        final Account account = gso.y;
        final String hostedDomain = gso.D;
        final Map<Integer, GoogleSignInOptionsExtensionParcelable> map = GoogleSignInOptions.J(gso.E);
        final String logSessionId = gso.F;

        Context applicationContext = context.getApplicationContext();
        // The web client id is looked up by resource name at runtime; if it is absent,
        // getIdentifier gives 0 and getString throws Resources.NotFoundException.
        int i = applicationContext.getApplicationContext().getResources().getIdentifier("default_web_client_id", "string", applicationContext.getApplicationContext().getPackageName());
        String serverClientId = applicationContext.getApplicationContext().getString(i);

        com.google.android.gms.common.internal.a_2.e(serverClientId);
        // The condition holds only when the default options carry no server client id, or the same
        // one as the resource.
        com.google.android.gms.common.internal.a_2.b(
                existingServerClientId == null || existingServerClientId.equals(serverClientId), "two different server client ids provided"
        );

        hashSet.add(GoogleSignInOptions.J);
        if (hashSet.contains(GoogleSignInOptions.M)) {
            Scope scope = GoogleSignInOptions.L;
            if (hashSet.contains(scope)) {
                hashSet.remove(scope);
            }
        }
        if (account == null || !hashSet.isEmpty()) {
            hashSet.add(GoogleSignInOptions.K);
        }

        // Account, server auth flags, hosted domain, extensions and log session id carry over
        // unchanged; only the scopes and server client id differ.
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions(3, new ArrayList<>(hashSet), account, true, serverAuthRequested, forceRefreshToken, serverClientId, hostedDomain, map, logSessionId);
        return new GoogleSignInClient(context, googleSignInOptions);
    }
}
