// Stand-in for Google Sign-In's GoogleSignInClient: its sign-in intent opens the stand-in sign-in screen; sign-out forgets the account.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiExceptionMapper;
import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    private final Context context;

    public GoogleSignInClient(Activity activity, Api api, GoogleSignInOptions options, ApiExceptionMapper mapper) {
        this.context = activity.getApplicationContext();
    }

    public Intent getSignInIntent() {
        return new Intent(context, SignInStandInActivity.class);
    }

    /**
     * Only clears local storage; the real client signs out via Play services.
     */
    public Task<Void> signOut() {
        GoogleSignIn.clear(context);
        return Task.forResult(null);
    }
}
