// Compile-only stand-in for a Play services class (play-services-basement is not used here): ObjectWrapper.unwrap.
package wrapper;

public final class ViewFactory {
    public static Object unwrap(ViewSpec wrapper) {
        // Always null in this stub, unlike ObjectWrapper.unwrap, which returns the wrapped object.
        return null;
    }
}
