/*
 * Ad listener that overrides nothing, so every callback keeps the base class's default behaviour.
 */
package app.feed;

public final class PlaceholderAdListener extends com.google.android.gms.ads.AdListener {
}
