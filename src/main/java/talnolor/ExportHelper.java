/*
 * Exports a connection either through a server-side text fetch or through locally built share
 * text. The server path runs when EXPORT_USE_SERVER_TEXT (default true) is on and the journey is
 * absent or has a reconstruction key. That path checks connectivity first, then runs
 * FetchExportStringBlock in a coroutine scope. All other cases build and apply the share text
 * directly.
 */
package talnolor;

import android.content.Context;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.model.Connection;
import de.talnolor.utils.UiUtils;

import java.lang.ref.WeakReference;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ExportHelper {
    public static final ExportHelper INSTANCE = new ExportHelper();

    public static Object export(Context activity, MapLayerConfig mapLayerConfig, Continuation2 completion) {
        if (MainConfig.instance.getBoolean("EXPORT_USE_SERVER_TEXT", true)) {
            Connection journey = mapLayerConfig.journey;
            if (journey == null || journey.getReconstructionKey() != null) {
                RouteFetcher fetcher = new RouteFetcher(activity);
                Object result;
                // When offline, an AlertDialog is built from the offline-error and OK strings with
                // an OfflineDialogClickListener, and nothing is fetched.
                if (!fetcher.client.isOnline()) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                    builder.c(R.string.haf_error_device_offline);
                    builder.h(R.string.haf_ok, new OfflineDialogClickListener());
                    builder.m();
                    result = Unit.INSTANCE;
                } else {
                    result = CoroutineScopeFactory.coroutineScope(new FetchExportStringBlock(fetcher, mapLayerConfig, null), completion);
                    // A completed scope collapses to Unit. Only the suspension marker is returned
                    // as is, so the caller can resume later.
                    if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                        result = Unit.INSTANCE;
                    }
                }
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
        }
        WeakReference<Context> contextWeakReference = new WeakReference<>(activity);
        Context context = contextWeakReference.get();
        if (context != null) {
            // Any exception from building or applying the share text becomes a failure toast and
            // is not rethrown.
            try {
                ConnectionShareText.populateShareText(context, mapLayerConfig);
                mapLayerConfig.apply(context);
            } catch (Exception e) {
                UiUtils.showToast(context, context.getString(de.talnolor.android.R.string.haf_export_failed));
            }
        }
        return Unit.INSTANCE;
    }
}
