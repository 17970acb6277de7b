// Stand-in for Firebase Auth's internal user info: the profile fields the app reads.
package com.google.firebase.auth.internal;

import android.net.Uri;

public class UserData {
    public String uid, displayName, email, photoUrlString;
    public Uri photoUri;

    public UserData(String uid, String displayName, String email, String photoUrlString) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
        this.photoUrlString = photoUrlString;
    }
}
