package talnolor

import android.view.View
import androidx.compose.ui.R

/**
 * Suspends on the recomposer's state, then clears the view's composition context tag
 * if it still refers to this recomposer.
 */
class UnsetJobCoroutine(private val recomposer: yce, private val view: View) {

    /**
     * The finally block also runs on cancellation, so the tag is cleared either way.
     */
    suspend operator fun invoke() {
        try {
            FlowAwait.awaitMatch(recomposer.t, ApacheFlow3(2, null))
        } finally {
            // The identity check leaves the tag alone if another composition context replaced this
            // recomposer.
            if (view.compositionContextOf() === recomposer) {
                view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
            }
        }
    }
}
