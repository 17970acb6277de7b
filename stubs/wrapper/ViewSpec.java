// Compile-only stand-in for a Play services class (play-services-basement is not used here): IObjectWrapper.
package wrapper;

public interface ViewSpec {
}
