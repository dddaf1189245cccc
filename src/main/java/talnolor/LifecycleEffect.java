/*
 * Runs an effect function on start and disposes the Disposable2 it returned on destroy, keeping
 * that result in lifecycleDisposable in between; onStop does nothing.
 */
package talnolor;

public final class LifecycleEffect implements PoiLifecycleListener {
    public final Function1<ComposeEffect, Disposable2> effect;
    public Disposable2 lifecycleDisposable;

    public LifecycleEffect(Function1<? super ComposeEffect, ? extends Disposable2> effect) {
        this.effect = (Function1<ComposeEffect, Disposable2>) effect;
    }

    @Override
    public final void onStart() {
        ComposeEffect scope = Effects.SCOPE;
        // A second onStart without onDestroy keeps the effect that is already running.
        if (this.lifecycleDisposable == null) {
            this.lifecycleDisposable = this.effect.invoke(scope);
        }
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onDestroy() {
        Disposable2 disposable2 = this.lifecycleDisposable;
        if (disposable2 != null) {
            disposable2.dispose();
        }
        // Clearing the field after disposal lets a later onStart run the effect again.
        this.lifecycleDisposable = null;
    }
}
