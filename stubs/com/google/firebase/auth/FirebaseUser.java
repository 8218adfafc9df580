// Stand-in for Firebase Auth's FirebaseUser: the local signed-in user.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    private boolean anonymous = true;
    private String displayName;
    private Uri photoUrl;
    private String email;

    FirebaseUser(FirebaseAuth auth, String uid) {
        this.auth = auth;
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public synchronized boolean isAnonymous() {
        return anonymous;
    }

    public synchronized String getDisplayName() {
        return displayName;
    }

    public synchronized Uri getPhotoUrl() {
        return photoUrl;
    }

    public synchronized String getEmail() {
        return email;
    }

    /** Links the account of the credential to this user, who keeps its uid and is no longer anonymous. */
    public synchronized Task<AuthResult> linkWithCredential(AuthCredential credential) {
        applyCredential(credential);
        return Tasks.forResult(new AuthResult(this, new AdditionalUserInfo(credential.profile, false)));
    }

    synchronized void applyCredential(AuthCredential credential) {
        anonymous = false;
        email = credential.email;
        if (email != null) {
            auth.googleUsers.put(email, this);
        }
    }

    /** Deletes this user's account, and signs it out when it is the signed-in user. */
    public Task<Void> delete() {
        auth.delete(this);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> updateProfile(UserProfileChangeRequest request) {
        if (request.displayNameSet) {
            displayName = request.displayName;
        }
        if (request.photoUriSet) {
            photoUrl = request.photoUri;
        }
        return Tasks.forResult(null);
    }
}
