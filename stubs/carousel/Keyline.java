// Compile-only stand-in for a Material internal class (package-private, so not usable from here): com.google.android.material.carousel.KeylineState.Keyline.
package carousel;

public final class Keyline {
}
