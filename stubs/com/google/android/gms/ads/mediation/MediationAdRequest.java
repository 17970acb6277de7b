// Compile-only stand-in for AdMob's MediationAdRequest: the request data a mediation adapter is handed.
package com.google.android.gms.ads.mediation;

public interface MediationAdRequest {
}
