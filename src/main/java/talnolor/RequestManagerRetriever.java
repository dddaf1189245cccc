/*
 * Chooses the FrameCache that serves a Context. On the main thread, a FragmentActivity gets one
 * FrameCache per Lifecycle, kept in lifecycleLookup's managers map, and a ContextWrapper is
 * unwrapped and resolved again. Every other case, including Application contexts and any call off
 * the main thread, shares one lazily created FrameCache built from the application context. The
 * fragment strategy is chosen once in the constructor from two feature flags.
 */
package talnolor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;

public final class RequestManagerRetriever implements Handler.Callback {
    /**
     * A factory with no methods, used as the default factory for every retriever.
     */
    public static final RequestManagerFactory EMPTY_FACTORY = new RequestManagerFactory() {};

    /**
     * The field is volatile so that the unlocked null check in getRequestManager sees an instance
     * that another thread has fully published.
     */
    public volatile FrameCache requestManager;
    public final RequestManagerFactory factory;
    public final ComponentRegistry lifecycleLookup;
    public final FragmentStrategy fragmentStrategy;

    public RequestManagerRetriever() {
        new AnimatorList<>();

        factory = EMPTY_FACTORY;

        lifecycleLookup = new ComponentRegistry(factory);
        // The modern strategy is used only when FeatureFlags.modern and FeatureFlags.enabled are
        // both true; otherwise the legacy strategy is used.
        fragmentStrategy = FeatureFlags.modern
                && FeatureFlags.enabled
                ? new ModernFragmentStrategy()
                : new LegacyFragmentStrategy();
    }

    /**
     * Walks the base contexts of nested ContextWrappers until it finds an Activity. Returns null
     * when the chain ends in a context that is neither an Activity nor a ContextWrapper.
     */
    public static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        } else {
            return null;
        }
    }

    public final FrameCache getRequestManager(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("You cannot start a load on a null Context");
        }
        char[] charTable = ThreadUtil.charTable;
        // Only main-thread calls with a non-Application context can get a lifecycle-scoped
        // manager. Background threads and Application contexts fall through to the shared manager.
        if (Looper.myLooper() == Looper.getMainLooper() && !(context instanceof Application)) {
            if (context instanceof androidx.fragment.app.FragmentActivity) {
                return getRequestManagerForFragment((androidx.fragment.app.FragmentActivity)context);
            }
            else if (context instanceof ContextWrapper) {
                ContextWrapper wrapper = ((ContextWrapper)context);
                // The wrapper is unwrapped one level and resolved again. For example, a
                // ContextWrapper around a FragmentActivity reaches the fragment branch on the
                // second call. If the base context's application context is null, the shared
                // manager is used.
                if (wrapper.getBaseContext().getApplicationContext() != null) {
                    return this.getRequestManager(wrapper.getBaseContext());
                }
            }
        }

        if (this.requestManager == null) {
            // The second null test, inside the lock, stops two threads that both passed the first
            // test from each creating a shared manager.
            synchronized (this) {
                if (this.requestManager == null) {
                    com.bumptech.glide.a glide =
                            com.bumptech.glide.a.a(context.getApplicationContext());
                    this.requestManager = new FrameCache(
                            glide,
                            new LifecycleCallbacks2(),
                            new EmptyTreeNode(),
                            context.getApplicationContext());
                }
            }
        }

        return this.requestManager;
    }

    public final FrameCache getRequestManagerForFragment(androidx.fragment.app.FragmentActivity activity) {
        char[] charTable = ThreadUtil.charTable;
        // Off the main thread the activity is not tracked, and the call goes to the shared
        // application-level manager.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return getRequestManager(activity.getApplicationContext());
        } else if (activity.isDestroyed()) {
            throw new IllegalArgumentException("You cannot start a load for a destroyed activity");
        } else {
            fragmentStrategy.registerActivity(activity);
            Activity foundActivity = findActivity(activity);
            // This is true when no Activity is found or the Activity is not finishing. A finishing
            // activity still gets a manager, but the manager is not started.
            boolean isActivityVisible = foundActivity == null || !foundActivity.isFinishing();

            com.bumptech.glide.a glide =
                    com.bumptech.glide.a.a(activity.getApplicationContext());
            Lifecycle lifecycle = activity.getLifecycle();
            activity.getSupportFragmentManager();
            ComponentRegistry lifecycleLookup = this.lifecycleLookup;
            ThreadUtil.assertMainThread();
            ThreadUtil.assertMainThread();
            HashMap managers = lifecycleLookup.managers;
            // Managers are keyed by the activity's Lifecycle, so repeated calls for the same
            // activity return the same FrameCache.
            FrameCache existing = (FrameCache) managers.get(lifecycle);
            if (existing == null) {
                ActivityLifecycle activityLifecycle = new ActivityLifecycle(lifecycle);
                ComponentRegistry.TreeNode treeNode = new ComponentRegistry.TreeNode();
                FrameCache created = new FrameCache(glide, activityLifecycle, treeNode, activity);
                managers.put(lifecycle, created);
                // The listener receives both the registry and the Lifecycle key, so it can reach
                // this map entry when the new ActivityLifecycle notifies it.
                activityLifecycle.addListener(new RegistryCleanupListener(lifecycleLookup, lifecycle));
                if (isActivityVisible) {
                    created.onStart();
                }
                return created;
            }
            return existing;
        }
    }

    @Override
    @Deprecated
    public boolean handleMessage(Message message) {
        // Returning false tells the Handler that this callback did not handle the message.
        return false;
    }

    public interface RequestManagerFactory {}
}
