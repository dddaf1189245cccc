/*
 * Interface for objects that hand out an androidx Lifecycle through getLifecycle.
 */
package talnolor;

import androidx.lifecycle.Lifecycle;

public interface LifecycleProvider {
    Lifecycle getLifecycle();
}
