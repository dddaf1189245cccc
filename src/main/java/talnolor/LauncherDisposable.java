/*
 * Disposal hook that unregisters the holder's activity launcher, throwing IllegalStateException if
 * no launcher has been set on the holder yet.
 */
package talnolor;

public final class LauncherDisposable implements EffectDisposable {
    public final LauncherHolder holder;

    public LauncherDisposable(LauncherHolder launcherHolder) {
        this.holder = launcherHolder;
    }

    @Override
    public final void dispose() {
        ActivityLauncher2 activityLauncher2 = this.holder.launcher;
        if (activityLauncher2 == null) {
            throw new IllegalStateException("Launcher has not been initialized");
        }
        activityLauncher2.unregister();
    }
}
