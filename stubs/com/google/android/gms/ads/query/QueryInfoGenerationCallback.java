// Compile-only stand-in for AdMob's QueryInfoGenerationCallback: told the outcome of a query-info request.
package com.google.android.gms.ads.query;

public abstract class QueryInfoGenerationCallback {
}
