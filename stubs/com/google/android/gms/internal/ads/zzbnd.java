// Compile-only stand-in for an AdMob internal class (not served): the initialization-complete callback.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import java.util.List;

public interface zzbnd {
    void zzb(List statuses) throws RemoteException;
}
