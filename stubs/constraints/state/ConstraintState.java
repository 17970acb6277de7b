// Compile-only stand-in for a WorkManager 2.9 internal class (not in the served work-runtime 2.8.1): androidx.work.impl.constraints.ConstraintsState.
package constraints.state;

public abstract class ConstraintState {
}
