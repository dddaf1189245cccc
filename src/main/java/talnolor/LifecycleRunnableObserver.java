/*
 * Keeps one set of menu callbacks in the host's CopyOnWriteArrayList, tied to the lifecycle level
 * given by minState. Each incoming event is compared with the transition that enters minState and
 * the one that leaves it. On both transitions the host's onChanged runnable is run. ON_DESTROY
 * passes the removal to host.unregister instead, and every other event is ignored.
 */
package talnolor;

import java.util.concurrent.CopyOnWriteArrayList;

public final class LifecycleRunnableObserver implements LifecycleStateObserver {
    public final MenuProviderHost host;
    public final AppLifecycle.LifecycleState minState;
    public final MenuCallbacks callbacks;

    public LifecycleRunnableObserver(MenuProviderHost host, AppLifecycle.LifecycleState lifecycleState, MenuCallbacks menuCallbacks) {
        this.host = host;
        this.minState = lifecycleState;
        this.callbacks = menuCallbacks;
    }

    @Override
    public final void onStateChanged(LifecycleHolder source, AppLifecycle.Event event) {
        MenuProviderHost host = this.host;
        AppLifecycle.LifecycleState minState = this.minState;
        AppLifecycle.Event targetState = AppLifecycle.Event.Transitions.upTo(minState);
        Runnable runnable = host.onChanged;
        CopyOnWriteArrayList<MenuCallbacks> observers = host.observers;
        MenuCallbacks wrapper = this.callbacks;
        // The upward event to minState adds the callbacks and notifies. The matching downward
        // event removes them and notifies again.
        if (event == targetState) {
            // The callbacks are added before the runnable runs, so the runnable already sees them
            // in the list.
            observers.add(wrapper);
            runnable.run();
            return;
        }
        // ON_DESTROY is tested before the downward event and runs no runnable here. Cleanup is
        // left entirely to host.unregister.
        if (event == AppLifecycle.Event.ON_DESTROY) {
            host.unregister(wrapper);
            return;
        } else if (event == AppLifecycle.Event.Transitions.downFrom(minState)) {
            observers.remove(wrapper);
            runnable.run();
            return;
        } else {
            return;
        }
    }
}
