/*
 * Fans the lifecycle start, stop and destroy events out to every registered image target.
 */
package talnolor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleDelegate2 implements LifecycleListener{
    /**
     * The set is backed by a WeakHashMap, so a target that nothing else references can drop out
     * without being removed explicitly.
     */
    public final Set<ImageTarget<?>> targets = Collections.newSetFromMap(new WeakHashMap<ImageTarget<?>, Boolean>());

    @Override
    public final void onDestroy() {
        // Each callback walks ListUtils.copyOf(targets) rather than the live weak set.
        for (ImageTarget<?> target : ListUtils.copyOf(targets)) {
            target.onDestroy();
        }
    }

    @Override
    public final void onStart() {
        for (ImageTarget<?> target : ListUtils.copyOf(targets)) {
            target.onStart();
        }
    }

    @Override
    public final void onStop() {
        for (ImageTarget<?> target : ListUtils.copyOf(targets)) {
            target.onStop();
        }
    }
}
