// Stand-in for Firebase Auth's FirebaseAuth: a local sign-in service, one user at a time.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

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

    /** Signs in the account of the credential; the same Google account always gets the same uid. */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String uid = credential.email != null ? UUID.nameUUIDFromBytes(credential.email.getBytes()).toString().replace("-", "")
                : UUID.randomUUID().toString().replace("-", "");
        currentUser = new FirebaseUser(this, uid);
        currentUser.applyCredential(credential);
        return Tasks.forResult(new AuthResult(currentUser, new AdditionalUserInfo(credential.profile, false)));
    }

    public synchronized void signOut() {
        currentUser = null;
    }
}
