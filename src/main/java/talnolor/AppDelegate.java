/*
 * Keeps process-wide state for a group of delegate objects and declares the screen operations that
 * each concrete delegate must supply. Live delegates are held as weak references in
 * activeDelegates, which is guarded by delegateLock. setDefaultNightMode walks that set and asks
 * each live delegate to reapply its day/night handling, while removeDelegate prunes the set.
 * isAutoStoreLocales reads a flag from a service's manifest meta-data once per process and caches
 * it. SerialExecutor queues submitted tasks and hands the next one to ThreadExecutor only when no
 * task is marked active.
 */
package talnolor;

import android.app.LocaleManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.os.LocaleList;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public abstract class AppDelegate {
    /**
     * This executor is shared by all delegates, and its work passes through SerialExecutor's queue
     * rather than being started all at once.
     */
    public static final SerialExecutor executor = new SerialExecutor(new ThreadExecutor());

    /**
     * Process-wide night mode. It starts at -100, which setDefaultNightMode can never write back
     * because that method only accepts -1 through 3.
     */
    public static int localNightMode = -100;

    public static LocaleListWrapper requestedAppLocales = null;
    public static LocaleListWrapper storedAppLocales = null;
    /**
     * Stays null until isAutoStoreLocales first computes it, then holds the cached true or false.
     */
    public static Boolean autoStoreLocales = null;
    public static boolean localesLoaded = false;

    /**
     * Weak references let a registered delegate still be garbage-collected. Cleared references
     * stay in the set until removeDelegate passes over them.
     */
    public static final CompactArraySet<WeakReference<AppDelegate>> activeDelegates = new CompactArraySet<>(0);
    /**
     * Guards every iteration over activeDelegates and every removal from it in this class.
     */
    public static final Object delegateLock = new Object();

    public static final Object localeLock = new Object();

    public static void setDefaultNightMode(int i) {
        // Values outside -1..3 are ignored without error; for example, 5 or -100 leaves
        // localNightMode unchanged.
        if (i != -1 && i != 0 && i != 1 && i != 2 && i != 3) {
            return;
        }
        // Setting the current mode again does nothing, so delegates are asked to reapply only on
        // an actual change.
        if (localNightMode != i) {
            localNightMode = i;

            synchronized (delegateLock) {
                IndexedIterator it = activeDelegates.new ElementIterator();
                while (it.hasNext()) {
                    AppDelegate delegate = (AppDelegate) ((WeakReference) it.next()).get();
                    // Cleared references are skipped here but not removed; removeDelegate does the
                    // pruning.
                    if (delegate != null) {
                        delegate.applyDayNight();
                    }
                }
            }
        }
    }

    public static boolean isAutoStoreLocales(Context context) {
        // Computed once per process, so later calls return the cached value even when a different
        // Context is passed.
        if (autoStoreLocales == null) {
            try {
                int defaultFlags = StubService.DEFAULT_FLAGS;
                // 0x80 also requests the service's meta-data
                int flags = ((StubService.FlagSource) null).getFlags() | 0x80;
                BaseBundle metaData = context.getPackageManager()
                        .getServiceInfo(new ComponentName(context, StubService.class), flags).metaData;
                // A service without meta-data, or meta-data without the key (getBoolean then
                // returns false), yields false.
                if (metaData != null) {
                    autoStoreLocales = metaData.getBoolean("autoStoreLocales");
                } else {
                    autoStoreLocales = false;
                }
            } catch (PackageManager.NameNotFoundException e) {
                autoStoreLocales = false;
            }
        }
        return autoStoreLocales;
    }

    public static void removeDelegate(AppDelegateImpl appCompatDelegate) {
        synchronized (delegateLock) {
            IndexedIterator it = activeDelegates.new ElementIterator();
            while (it.hasNext()) {
                AppDelegate next = (AppDelegate) ((WeakReference) it.next()).get();
                // A single pass removes both the given delegate and any references whose target
                // was already collected.
                if (next == appCompatDelegate || next == null) {
                    it.remove();
                }
            }
        }
    }

    /**
     * By default the context is passed through unchanged.
     */
    public Context attachBaseContext(Context context) {
        return context;
    }

    public abstract void addContentView(View view, ViewGroup.LayoutParams layoutParams);

    public abstract boolean applyDayNight();

    public Context getActionBarContext() {
        return null;
    }

    public abstract <T extends View> T findViewById(int i);

    public abstract AppDelegateImpl.DrawerToggleDelegate getDrawerToggleDelegate();

    /**
     * Returns -100 by default, whatever the static localNightMode holds.
     */
    public int getLocalNightMode() {
        return -100;
    }

    public abstract MenuInflater getMenuInflater();

    public abstract ActionBarCompat getSupportActionBar();

    public abstract void installViewFactory();

    public abstract void onConfigurationChanged(Configuration configuration);

    public void onNightModeChanged(int i) {
    }

    public abstract void onDestroy();

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onPostResume();

    public abstract void onPostCreate();

    public abstract void invalidateOptionsMenu();

    public abstract void setSupportActionBar(Toolbar toolbar);

    public abstract void setTitle(CharSequence charSequence);

    public abstract ActionModeCompat startSupportActionMode(ActionModeCompat.Callback callback);

    public abstract void ensureSubDecor();

    public abstract boolean requestFeature(int i);

    public abstract void setContentView(int i);

    public abstract void setContentViewOf(View view);

    public abstract void setContentViewWithParams(View view, ViewGroup.LayoutParams layoutParams);

    /**
     * Starts a new, unpooled thread for every task.
     */
    public static final class ThreadExecutor implements Executor {
        @Override
        public final void execute(Runnable runnable) {
            new Thread(runnable).start();
        }
    }

    public static final class SerialExecutor implements Executor {
        public Runnable active;
        /**
         * FIFO queue of ClosingRunnable wrappers waiting to run.
         */
        public final ArrayDeque tasks = new ArrayDeque();
        public final ThreadExecutor executor;
        public final Object lock = new Object();

        public SerialExecutor(ThreadExecutor executor2) {
            this.executor = executor2;
        }

        /**
         * Takes the head of the queue and marks it active. An empty queue sets active to null,
         * which lets the next execute call start work immediately.
         */
        public final void scheduleNext() {
            synchronized (this.lock) {
                Runnable runnable = (Runnable) this.tasks.poll();
                active = runnable;
                if (runnable != null) {
                    this.executor.execute(active);
                }
            }
        }

        @Override
        public final void execute(Runnable runnable) {
            synchronized (this.lock) {
                // Each task is wrapped together with a reference to this executor before it is
                // queued.
                this.tasks.add(new ClosingRunnable(this, runnable));
                // A task is started only when nothing is active; for example, three submissions
                // made while one task is active all wait in the queue.
                if (active == null) {
                    scheduleNext();
                }
            }
        }
    }

    public static final class LanguageTagsApi {
        public static LocaleList forLanguageTags(String str) {
            return LocaleList.forLanguageTags(str);
        }
    }

    public static final class LocaleManagerApi {
        /**
         * obj must be a LocaleManager, otherwise the cast throws ClassCastException.
         */
        public static void setApplicationLocales2(Object obj, LocaleList localeList) {
            ((LocaleManager) obj).setApplicationLocales(localeList);
        }

        /**
         * Same cast rule as the setter: anything other than a LocaleManager throws
         * ClassCastException.
         */
        public static LocaleList getApplicationLocales2(Object obj) {
            return ((LocaleManager) obj).getApplicationLocales();
        }
    }
}
