package talnolor;

/**
 * Supplies a Lifecycle.
 */
public interface LifecycleProvider {
    Lifecycle getLifecycle();
}
