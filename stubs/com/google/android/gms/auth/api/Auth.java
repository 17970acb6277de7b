// Stand-in for Google Sign-In's Auth: the API handle a GoogleSignInClient is built with.
package com.google.android.gms.auth.api;

import com.google.android.gms.common.api.Api;

public final class Auth {
    public static final Api GOOGLE_SIGN_IN_API = new Api("Auth.GOOGLE_SIGN_IN_API");
}
