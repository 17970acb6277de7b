/*
 * Reports whether the Conscrypt runtime is at least version 2.1.0: any major above 2 passes, and
 * major 2 needs a minor above 1, or minor 1 with patch 0 or more. So 2.0.9 fails and 3.0.0 passes.
 */
package tls;

import org.conscrypt.Conscrypt;

public abstract class ConscryptSupport {
    public static boolean isVersionSupported() {
        Conscrypt.Version version = Conscrypt.version();
        int major = version.major();
        boolean ok = false;
        if (major != 2) {
            if (version.major() > 2) {
                ok = true;
            }
            return ok;
        }
        int minor = version.minor();
        if (minor != 1) {
            if (minor > 1) {
                ok = true;
            }
            return ok;
        }
        if (version.patch() >= 0) {
            ok = true;
        }
        return ok;
    }
}
