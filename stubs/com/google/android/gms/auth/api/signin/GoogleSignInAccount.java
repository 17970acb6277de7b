// Stand-in for Google Sign-In's GoogleSignInAccount: the name and e-mail typed on the stand-in sign-in screen.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import java.util.UUID;

public class GoogleSignInAccount {
    private final String displayName, email, photoUrl;

    GoogleSignInAccount(String displayName, String email, String photoUrl) {
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    /** A stable id for the e-mail address, so the same person gets the same id each time. */
    public String getId() {
        // A name-based UUID of the lowercased e-mail without dashes, not a Google account id.
        return UUID.nameUUIDFromBytes(email.toLowerCase().getBytes()).toString().replace("-", "");
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl == null || photoUrl.isEmpty() ? null : Uri.parse(photoUrl);
    }
}
