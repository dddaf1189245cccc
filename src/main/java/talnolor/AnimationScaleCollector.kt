/*
 * Emits the current animator duration scale, or 1 when the setting is absent, each time the flow
 * source yields an element. The observer stays registered for the whole collection, and the
 * finally block unregisters it whether the loop ends, throws or is cancelled.
 */
package talnolor

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.Settings

class AnimationScaleCollector(
    private val contentResolver: ContentResolver,
    private val settingUri: Uri,
    private val observer: talnolor.ContentChangeObserver,
    private val flowProvider: talnolor.FlowSource2<Any?>,
    private val context: Context
) {
    suspend fun talnolor.FlowCollector2<Float>.collectAnimationScales() {
        contentResolver.registerContentObserver(settingUri, false, observer)
        try {
            // Every received element signals a change of the observed setting
            for (ignored in flowProvider) {
                emit(Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f))
            }
        } finally {
            contentResolver.unregisterContentObserver(observer)
        }
    }
}
