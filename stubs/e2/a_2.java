// Compile-only stand-in for a Play services class (play-services-basement is not used here): AbstractSafeParcelable.
package e2;

import android.os.Parcelable;

public abstract class a_2 implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
