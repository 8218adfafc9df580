// Stand-in for Firebase Auth's FirebaseAuth: a local sign-in service, one user at a time.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    /** The users that have a Google account, by its email: linked to it or created by signing in with it. */
    final Map<String, FirebaseUser> googleUsers = new HashMap<>();

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return getInstance();
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Signs in a new anonymous user with a fresh uid, or keeps the anonymous user already signed in. */
    public synchronized Task<AuthResult> signInAnonymously() {
        if (currentUser == null || !currentUser.isAnonymous()) {
            currentUser = new FirebaseUser(this, UUID.randomUUID().toString().replace("-", ""));
        }
        return Tasks.forResult(new AuthResult(currentUser, new AdditionalUserInfo(null, true)));
    }

    /**
     * Signs in the user of the credential's Google account; an account no user has yet gets a new user
     * with a fresh uid, reported as new.
     */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        FirebaseUser user = googleUsers.get(credential.email);
        boolean newUser = user == null;
        if (newUser) {
            user = new FirebaseUser(this, UUID.randomUUID().toString().replace("-", ""));
            user.applyCredential(credential);
        }
        currentUser = user;
        return Tasks.forResult(new AuthResult(user, new AdditionalUserInfo(credential.profile, newUser)));
    }

    /** Makes the given user the signed-in one again. */
    public synchronized Task<Void> updateCurrentUser(FirebaseUser user) {
        currentUser = user;
        return Tasks.forResult(null);
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    synchronized void delete(FirebaseUser user) {
        googleUsers.values().remove(user);
        if (currentUser == user) {
            currentUser = null;
        }
    }
}
