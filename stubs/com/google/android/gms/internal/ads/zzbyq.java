// Compile-only stand-in for an AdMob internal class (not served): a remote ad-load callback.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface zzbyq {
    void zze(int errorCode) throws RemoteException;
}
