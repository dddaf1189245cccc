/*
 * Ties one image request job to its view target and an optional Lifecycle, so a new request on a
 * view cancels the request recorded for it before. start registers the lifecycle observers and
 * takes over the view's tracker slot, cancelPrevious cancels the job and undoes that registration,
 * and onDestroy clears the view's tracker.
 */
package talnolor;

import android.view.View;

import java.util.concurrent.CancellationException;

public final class ImageRequestDisposable implements LifecycleCallbacks, LifecycleCallbacks4 {
    public final ImageRequestSource request;
    public final ImageRequestTarget target;
    public final ViewTarget<?> viewTarget;
    public final Lifecycle requestManager;
    public final CoroutineJob job;

    public ImageRequestDisposable(ImageRequestSource request, ImageRequestTarget target, ViewTarget viewTarget, Lifecycle requestManager, CoroutineJob job) {
        this.request = request;
        this.target = target;
        this.viewTarget = viewTarget;
        this.requestManager = requestManager;
        this.job = job;
    }

    @Override
    public final Object awaitReady(AwaitContinuation continuation) {
        // Without a Lifecycle there is nothing to wait for, so it returns at once; otherwise it
        // suspends until the Lifecycle is started.
        Lifecycle manager = requestManager;
        if (manager != null) {
            Object result = LifecycleAwaitKt.awaitStarted(manager, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    public final void cancelPrevious() {
        job.cancel(null);
        // Observers are removed only when a Lifecycle exists, mirroring how start added them.
        if (viewTarget instanceof LifecycleObserver && requestManager != null) {
            requestManager.removeObserver((LifecycleObserver) viewTarget);
        }
        if (requestManager != null) {
            requestManager.removeObserver(this);
        }
    }

    @Override
    public final void onCreate2() {
        View view = viewTarget.getView();
        // An attached view needs no action here. For a detached view, this request still takes
        // over the tracker slot before the CancellationException ends it.
        if (view.isAttachedToWindow()) {
            return;
        }
        ViewRequestTracker viewObserver = ViewRequestTrackers.get(view);
        ImageRequestDisposable disposable = viewObserver.currentRequest;
        if (disposable != null) {
            disposable.cancelPrevious();
        }
        viewObserver.currentRequest = this;

        throw new CancellationException("'ViewTarget.view' must be attached to a window.");
    }

    @Override
    public final void onDestroy(LifecycleProvider owner) {
        View view = viewTarget.getView();
        ViewRequestTracker viewObserver = ViewRequestTrackers.get(view);
        viewObserver.clear();
    }

    @Override
    public final void start() {
        Lifecycle manager = requestManager;
        if (manager != null) {
            // This object observes the Lifecycle so that onDestroy can clear the view tracker.
            manager.addObserver(this);
        }
        if (viewTarget instanceof LifecycleObserver && manager != null) {
            LifecycleObserver targetObserver = (LifecycleObserver) viewTarget;
            // Removing the target before adding it keeps it registered only once, even if start
            // runs again for the same target.
            manager.removeObserver(targetObserver);
            manager.addObserver(targetObserver);
        }
        View view = viewTarget.getView();
        ViewRequestTracker viewObserver = ViewRequestTrackers.get(view);
        ImageRequestDisposable disposable = viewObserver.currentRequest;
        if (disposable != null) {
            disposable.cancelPrevious();
        }
        viewObserver.currentRequest = this;
    }
}
