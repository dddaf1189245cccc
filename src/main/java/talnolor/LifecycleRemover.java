/*
 * Lifecycle listener that removes its given entry from the registry's entries on destroy, so the
 * registry stops holding it after that point. Start and stop do nothing.
 */
package talnolor;

public final class LifecycleRemover implements LifecycleListener {
    public final ComponentRegistry registry;
    public final Lifecycle listener;

    public LifecycleRemover(ComponentRegistry registry, Lifecycle listener) {
        this.registry = registry;
        this.listener = listener;
    }

    @Override
    public final void onDestroy() {
        this.registry.entries.remove(this.listener);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }
}
