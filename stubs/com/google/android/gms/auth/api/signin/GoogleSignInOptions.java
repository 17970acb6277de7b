// Stand-in for Google Sign-In's GoogleSignInOptions: the requested scopes and account settings, under the member names the app uses.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoogleSignInOptions {
    /** Profile, e-mail, ID-token (openid), games-lite and games scopes. */
    public static final Scope w = new Scope("profile");
    public static final Scope x = new Scope("email");
    public static final Scope y = new Scope("openid");
    public static final Scope z = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope A = new Scope("https://www.googleapis.com/auth/games");
    /** The default sign-in options: the profile scope only. */
    public static final GoogleSignInOptions v = new Builder().requestProfile().build();
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = v;

    public final ArrayList<Scope> b;
    public final Account c;
    public final boolean d, e, f;
    public final String r, s, u;
    public final ArrayList<Object> t;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
            boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
            String hostedDomain, HashMap<Integer, Object> extensions, String logSessionId) {
        this.b = scopes;
        this.c = account;
        this.d = idTokenRequested;
        this.e = serverAuthCodeRequested;
        this.f = forceCodeForRefreshToken;
        this.r = serverClientId;
        this.s = hostedDomain;
        this.t = new ArrayList<>(extensions.values());
        this.u = logSessionId;
    }

    /** The extensions list as a map keyed by position. */
    public static HashMap<Integer, Object> r(List<Object> extensions) {
        HashMap<Integer, Object> map = new HashMap<>();
        for (int i = 0; i < extensions.size(); i++) map.put(i, extensions.get(i));
        return map;
    }

    public static final class Builder {
        private final ArrayList<Scope> scopes = new ArrayList<>();

        public Builder() {
        }

        /**
         * Copies only the scopes; the real builder also keeps the account, token flags, server
         * client id and hosted domain.
         */
        public Builder(GoogleSignInOptions options) {
            scopes.addAll(options.b);
        }

        public Builder requestProfile() {
            if (!scopes.contains(w)) scopes.add(w);
            return this;
        }

        public Builder requestEmail() {
            if (!scopes.contains(x)) scopes.add(x);
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(3, new ArrayList<>(scopes), null, false, false, false, null, null,
                    new HashMap<>(), null);
        }
    }
}
