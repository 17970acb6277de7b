// Compile-only stand-in for an AdMob internal class (not served): AdMob's listening executor service.
package app.tasks2;

public interface TaskExecutor {
}
