// Stand-in for Firebase Auth's AdditionalUserInfo: the profile of the signed-in account.
package com.google.firebase.auth;

import java.util.Map;

public class AdditionalUserInfo {
    private final Map<String, Object> profile;
    private final boolean newUser;

    AdditionalUserInfo(Map<String, Object> profile, boolean newUser) {
        this.profile = profile;
        this.newUser = newUser;
    }

    public Map<String, Object> getProfile() {
        return profile;
    }

    public boolean isNewUser() {
        return newUser;
    }
}
