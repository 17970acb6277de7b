// Compile-only stand-in for a WorkManager 2.9 internal class (not in the served work-runtime 2.8.1): ConstraintsState.ConstraintsMet.
package constraints.state;

public final class ConstraintMet extends ConstraintState {
    public static final ConstraintMet INSTANCE = new ConstraintMet();
}
