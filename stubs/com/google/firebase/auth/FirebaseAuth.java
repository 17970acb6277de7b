// Stand-in for Firebase Auth's FirebaseAuth: its user (field f) is the account signed in with the Google sign-in stand-in, null after sign-out.
package com.google.firebase.auth;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.internal.FirebaseUserImpl;
import com.google.firebase.auth.internal.UserData;

import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private FirebaseApp app;
    /** The current user, or null when nobody is signed in. */
    public FirebaseUser f;

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        if (instance == null || instance.app != app) {
            instance = new FirebaseAuth();
            instance.app = app;
            instance.f = userOf(GoogleSignIn.getLastSignedInAccount(app.context));
        }
        return instance;
    }

    /** Called by the Google sign-in stand-in when its account is set or cleared. */
    public static synchronized void googleAccountChanged(Context context) {
        if (instance != null) instance.f = userOf(GoogleSignIn.getLastSignedInAccount(context));
    }

    private static FirebaseUser userOf(GoogleSignInAccount account) {
        if (account == null) return null;
        // The uid comes from the Google account id, so it stays the same for one account; Firebase
        // Auth uses the uid its server assigns.
        String uid = UUID.nameUUIDFromBytes(("firebase:" + account.getId()).getBytes()).toString().replace("-", "");
        return new FirebaseUserImpl(new UserData(uid, account.getDisplayName(), account.getEmail(),
                account.getPhotoUrl() == null ? null : account.getPhotoUrl().toString()));
    }
}
