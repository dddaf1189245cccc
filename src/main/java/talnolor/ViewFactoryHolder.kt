package talnolor

import android.view.View

/**
 * Holds one shared constructor reference, created once when the object initializes.
 */
internal object ViewFactoryHolder {

    /**
     * Creates an [InputSelectionUpdater] for the given [View].
     */
    val factory: (View) -> InputSelectionUpdater = ::InputSelectionUpdater
}
