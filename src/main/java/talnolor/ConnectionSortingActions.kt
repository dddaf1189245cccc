package talnolor

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import kotlin.Unit

/**
 * Confirms [selectedSortType] on the sorting screen: answers under
 * [CONNECTION_SORTING_REQUEST_KEY] with its name and closes the screen. Without a sort type the
 * answer carries none, as after a reset.
 */
class ConfirmSortAction(
    private val fragment: ConnectionSortingFragment,
    private val selectedSortType: ConnectionSortType?,
) : () -> Unit {
    override fun invoke() {
        fragment.setFragmentResult(
            CONNECTION_SORTING_REQUEST_KEY,
            Bundle().apply {
                if (selectedSortType != null) {
                    putString(CONNECTION_SORTING_RESULT_SELECTION, selectedSortType.name)
                }
            },
        )
        fragment.navigateBack()
    }
}

/**
 * Resets the sorting screen to the default sort type: answers under
 * [CONNECTION_SORTING_REQUEST_KEY] without a selection and closes the screen.
 */
class ResetSortAction(private val fragment: ConnectionSortingFragment) : () -> Unit {
    override fun invoke() {
        fragment.setFragmentResult(CONNECTION_SORTING_REQUEST_KEY, Bundle())
        fragment.navigateBack()
    }
}

/** Closes the sorting screen without an answer, so the sort type stays as it was. */
class DismissSortFlyout(private val fragment: ConnectionSortingFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigateBack()
    }
}
