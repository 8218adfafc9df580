// Stand-in for Firebase Auth's AuthCredential: the account a Google ID token names.
package com.google.firebase.auth;

import android.util.Base64;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AuthCredential {
    final String idToken;
    final Map<String, Object> profile = new HashMap<>();
    final String email;

    /** Reads the claims (email, name, picture) of the ID token when it is a JWT. */
    AuthCredential(String idToken) {
        this.idToken = idToken;
        String[] parts = idToken == null ? new String[0] : idToken.split("\\.");
        if (parts.length == 3) {
            try {
                JSONObject claims = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), "UTF-8"));
                for (Iterator<String> keys = claims.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    profile.put(key, claims.get(key));
                }
            } catch (Exception ignored) {
                // Not a JWT: the credential carries no profile.
            }
        }
        Object emailClaim = profile.get("email");
        this.email = emailClaim instanceof String ? (String) emailClaim : null;
    }

    public String getProvider() {
        return GoogleAuthProvider.PROVIDER_ID;
    }
}
