/*
 * Copies app-chosen locales into the platform locale service once, on API 33 and later. It checks
 * a marker component's enabled state, asks the platform for the current application locales
 * through the first live delegate's context, and only if that list is empty pushes the tags kept
 * by LocaleStorage. Enabling the marker afterwards stops the work from repeating on later runs,
 * and a static flag records that the check happened.
 */
package talnolor;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import java.lang.ref.WeakReference;

public final class AppLocalesSyncRunnable implements Runnable {
    public final Context context;

    public AppLocalesSyncRunnable(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        int sdk = Build.VERSION.SDK_INT;
        // Below API 33 nothing is synced; only the flag at the end is set.
        if (sdk >= 33) {
            Context context = this.context;
            ComponentName name = new ComponentName(context,
                    "androidx.appcompat.app.AppLocalesMetadataHolderService");
            // The holder service is enabled once the stored locales have been handed to the framework
            if (context.getPackageManager().getComponentEnabledSetting(name) != 1) {
                LocaleListWrapper appLocales;
                if (sdk >= 33) {
                    Object localeManager = null;
                    // Delegates are held weakly: cleared references and delegates without a
                    // context are skipped, and the first usable context supplies the locale
                    // service; if none qualifies, the list counts as empty.
                    SmallArraySet<WeakReference<AppLocaleDelegate>> delegates = AppLocaleDelegate.activeDelegates;
                    IndexIterator iterator = delegates.new ElementIterator();
                    while (iterator.hasNext()) {
                        AppLocaleDelegate delegate = (AppLocaleDelegate) ((WeakReference) iterator.next()).get();
                        if (delegate == null) {
                            continue;
                        }
                        Context delegateContext = delegate.getContext();
                        if (delegateContext == null) {
                            continue;
                        }
                        localeManager = delegateContext.getSystemService("locale");
                        break;
                    }
                    if (localeManager != null) {
                        appLocales = LocaleListWrapper.wrap(AppLocaleDelegate.LocaleManagerApi.getApplicationLocales(localeManager));
                    } else {
                        appLocales = LocaleListWrapper.EMPTY;
                    }
                } else {
                    appLocales = AppLocaleDelegate.requestedAppLocales;
                    if (appLocales == null) {
                        appLocales = LocaleListWrapper.EMPTY;
                    }
                }
                // A non-empty framework list is left alone, so stored tags never overwrite a
                // choice the platform already holds.
                if (appLocales.impl.localeList.isEmpty()) {
                    String storedTags = LocaleStorage.readLocales(context);
                    Object localeManager = context.getSystemService("locale");
                    if (localeManager != null) {
                        AppLocaleDelegate.LocaleManagerApi.setApplicationLocales(localeManager, AppLocaleDelegate.LocaleListApi.forLanguageTags(storedTags));
                    }
                }
                // State 1 enables the component and flag 1 keeps the app from being killed; this
                // runs whether or not tags were pushed.
                context.getPackageManager().setComponentEnabledSetting(name, 1, 1);
            }
        }
        // Set on every run, at any SDK level.
        AppLocaleDelegate.frameworkSyncChecked = true;
    }
}
