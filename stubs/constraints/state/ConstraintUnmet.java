// Compile-only stand-in for a WorkManager 2.9 internal class (not in the served work-runtime 2.8.1): ConstraintsState.ConstraintsNotMet.
package constraints.state;

public final class ConstraintUnmet extends ConstraintState {
    /**
     * The reason is dropped here, while WorkManager keeps it.
     */
    public ConstraintUnmet(int reason) {
    }
}
