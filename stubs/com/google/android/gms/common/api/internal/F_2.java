// Compile-only stand-in for a Play services internal class (not served): the target of a posted h(int) call (a connection-suspended handler).
package com.google.android.gms.common.api.internal;

public abstract class F_2 {
    public abstract void h(int cause);
}
