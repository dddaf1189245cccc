package talnolor

import android.view.MotionEvent
import androidx.compose.ui.viewinterop.ViewFactoryHolder
import kotlin.jvm.internal.Lambda

/**
 * Forwards touch actions as touch events and all other actions as generic motion events to the holder's view.
 */
class ViewFactoryTouchHandler(
    val holder: ViewFactoryHolder<*>,
) : Lambda<Boolean>(1), (MotionEvent) -> Boolean {
    override fun invoke(event: MotionEvent): Boolean =
        when (event.actionMasked) {
            // Actions 0 to 6 are the pointer actions from down to pointer-up; all other masked
            // actions, such as hover, are sent as generic motion.
            0, 1, 2, 3, 4, 5, 6 -> holder.dispatchTouchEvent(event)
            else -> holder.dispatchGenericMotionEvent(event)
        }
}
