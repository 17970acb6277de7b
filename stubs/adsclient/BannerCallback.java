// Compile-only stand-in for an AdMob internal class (not served): QueryInfo's data holder (query string, extras, request id).
package adsclient;

public final class BannerCallback {
}
