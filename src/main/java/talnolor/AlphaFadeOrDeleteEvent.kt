/*
 * Acts as one function whose behaviour is chosen by type: 0 fades a graphics layer, and any other
 * value may wrap payload in a snackbar event.
 */
package talnolor

import androidx.compose.ui.graphics.GraphicsLayerScope
import de.talnolor.data.history.HistoryItem
import de.talnolor.utils.livedata.Event

class AlphaFadeOrDeleteEvent(private val type: Int, private val payload: Any?) : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        return when(type) {
            0 -> {
                (item as GraphicsLayerScope).run {
                    val animatedAlpha = payload as AnimatedFloat
                    alpha = animatedAlpha.animatable.value
                    // The shadow grows as alpha falls: alpha 1 gives elevation 0, and alpha 0.5
                    // gives 500.
                    shadowElevation = (1.0f - animatedAlpha.animatable.value) * 1000.0f
                }
            }
            else -> {
                // Returns null when the item is null or HISTORY_DELETE_SHOW_SNACKBAR is false;
                // that flag defaults to true.
                if ((item as HistoryItem<*>?) != null && TalnolorAppConfig.instance.getBoolean("HISTORY_DELETE_SHOW_SNACKBAR", true)) {
                    Event(payload as HistorySnackbarWrapper)
                } else null
            }
        }
    }
}
