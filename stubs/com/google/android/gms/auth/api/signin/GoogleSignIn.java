// Stand-in for Google Sign-In's GoogleSignIn: keeps the account chosen on the stand-in sign-in screen until sign-out.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.internal.ApiExceptionMapper;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

public final class GoogleSignIn {
    static final String NAME = "name", EMAIL = "email", PHOTO = "photo";
    /** The status code of a sign-in the user left without choosing an account. */
    static final int SIGN_IN_CANCELLED = 12501;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, Auth.GOOGLE_SIGN_IN_API, options, new ApiExceptionMapper());
    }

    /** The account the sign-in screen returned in its result, or a failed task when none was chosen. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        // Any intent lacking the email extra counts as a cancelled sign-in with code 12501; the
        // real method reads the result the account picker returned.
        if (data == null || data.getStringExtra(EMAIL) == null) {
            return Task.forException(new ApiException(SIGN_IN_CANCELLED, "Sign-in cancelled"));
        }
        return Task.forResult(new GoogleSignInAccount(data.getStringExtra(NAME), data.getStringExtra(EMAIL),
                data.getStringExtra(PHOTO)));
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = prefs(context);
        String email = prefs.getString(EMAIL, null);
        return email == null ? null
                : new GoogleSignInAccount(prefs.getString(NAME, ""), email, prefs.getString(PHOTO, null));
    }

    static void save(Context context, String name, String email, String photo) {
        prefs(context).edit().putString(NAME, name).putString(EMAIL, email).putString(PHOTO, photo).commit();
        FirebaseAuth.googleAccountChanged(context);
    }

    static void clear(Context context) {
        prefs(context).edit().clear().commit();
        FirebaseAuth.googleAccountChanged(context);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("google_sign_in_stand_in", Context.MODE_PRIVATE);
    }
}
