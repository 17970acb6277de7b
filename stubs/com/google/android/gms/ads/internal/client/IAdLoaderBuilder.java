// Stand-in for AdMob's internal IAdLoaderBuilder: where AdLoader.Builder takes the native-ad listener and options.
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbgt;
import com.google.android.gms.internal.ads.zzbue;

public interface IAdLoaderBuilder {
    /** Sets the listener for loaded native ads. */
    void zzk(zzbue listener) throws RemoteException;

    /** Sets the native ad options. */
    void zzo(zzbgt options) throws RemoteException;
}
