// Stand-in for Google Play services' Api: the handle of the service a client is built for.
package com.google.android.gms.common.api;

public final class Api {
    public Api(String name) {
    }
}
