/*
 * Supplies a new, stateless ViewModelHolder on each zzb call.
 */
package app.factory;

import com.google.android.gms.internal.ads.zzhiv;

public final class ViewModelFactory implements zzhiv {

    @Override
    public final Object zzb() {
        return new ViewModelHolder();
    }
}
