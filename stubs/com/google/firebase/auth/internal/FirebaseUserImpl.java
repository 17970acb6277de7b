// Stand-in for Firebase Auth's internal FirebaseUser implementation: a user with its profile.
package com.google.firebase.auth.internal;

import com.google.firebase.auth.FirebaseUser;

public class FirebaseUserImpl extends FirebaseUser {
    public final UserData profile;

    public FirebaseUserImpl(UserData profile) {
        this.profile = profile;
    }
}
