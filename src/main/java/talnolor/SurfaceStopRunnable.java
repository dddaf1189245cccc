/*
 * Tears down the mounting state of a stopped surface. With view recycling enabled, it first tells
 * the surface's view managers on the UI thread that the surface stopped. It then records every
 * view tag as stopped, deletes each view state, drops the manager's references and pending attach
 * items, and logs the stop.
 */
package talnolor;

import com.facebook.react.bridge.UiThreadUtil;

import java.util.ArrayList;
import java.util.Map;

public final class SurfaceStopRunnable implements Runnable {
    public final SurfaceMountingManager surfaceManager;

    public SurfaceStopRunnable(SurfaceMountingManager surfaceManager) {
        this.surfaceManager = surfaceManager;
    }

    // Releases the view managers and view states of a surface that has been stopped.
    @Override
    public final void run() {
        SurfaceMountingManager manager = this.surfaceManager;
        if (FeatureFlags.provider.enableViewRecycling()) {
            ViewManagerRegistry registry = manager.viewManagerRegistry;
            int surfaceId = manager.surfaceId;
            ArrayList list;
            // The manager map is copied while the registry lock is held, so the notifier can
            // iterate over the copy without holding it.
            synchronized (registry) {
                list = new ArrayList<>(registry.viewManagers.values());
            }
            SurfaceStoppedNotifier notifier = new SurfaceStoppedNotifier(surfaceId, list);
            // Runs inline when already on the UI thread; otherwise it is posted there.
            if (UiThreadUtil.isOnUiThread()) {
                notifier.run();
            } else {
                UiThreadUtil.runOnUiThread(notifier);
            }
        }
        // A fresh array replaces any earlier one, so only tags from this teardown are recorded,
        // each mapped to this manager.
        manager.stoppedSurfaceTags = new SparseObjectArray<>();
        for (Map.Entry<Integer, SurfaceMountingManager.ViewState> entry : manager.tagToViewState.entrySet()) {
            manager.stoppedSurfaceTags.put(entry.getKey().intValue(), manager);
            SurfaceMountingManager.onViewStateDeleted(entry.getValue());
        }
        // Set to null only after the loop above, which still reads the map.
        manager.tagToViewState = null;
        manager.responderHandler = null;
        manager.rootViewManager = null;
        manager.mountItemExecutor = null;
        manager.themedReactContext = null;
        manager.pendingAttachItems.clear();
        Logger.error("mng", "Surface [" + manager.surfaceId + "] was stopped on SurfaceMountingManager.");
    }
}
