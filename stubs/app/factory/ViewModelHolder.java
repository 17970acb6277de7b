// Compile-only stand-in for an AdMob internal class (not served): the object built by ViewModelFactory.
package app.factory;

public final class ViewModelHolder {
}
