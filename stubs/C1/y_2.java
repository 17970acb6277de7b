// Compile-only stand-in for an AdMob internal class (not served): the remote ad listener (IAdListener).
package C1;

import android.os.RemoteException;

public interface y_2 {
    void zze(int errorCode) throws RemoteException;
}
