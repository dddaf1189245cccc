package talnolor

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asImageBitmap
import de.talnolor.model.Event2
import kotlinx.coroutines.flow.flow

/**
 * A wrapper around an [Event2] that loads the image of the event and emits it in a [flow].
 * @param event The event that the image will be loaded from.
 */
class EventImageModel(val event: Event2) {

    /**
     * A [flow] that emits null if the event has no image or it could not be loaded, else the event's image.
     */
    val imageFlow = flow {
        // No URL skips the fetch entirely and emits null.
        val imageFlowValue = event.imageUrl?.let {
            // Passing -1 for both sizes and a failed fetch going through getOrNull both lead to a
            // null bitmap rather than an exception.
            BitmapFetcher.fetchBitmap(it, ImageCache.CacheBehaviour.ENABLED, -1, -1).getOrNull() as Bitmap?
        }
        // Emits exactly once, then the flow completes.
        emit(imageFlowValue?.asImageBitmap())
    }
}
