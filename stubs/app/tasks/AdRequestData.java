// Compile-only stand-in for an AdMob internal class (not served): the request parcel an AdRequest carries (zzdx).
package app.tasks;

public final class AdRequestData {
}
