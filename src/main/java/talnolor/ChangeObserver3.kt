/*
 * Observes a LiveData and acts on it according to own. Code 0 turns a non-null history wrapper
 * into a long snackbar with an undo action on a HistoryListFragment host. Any other code mirrors a
 * nullable boolean into a StationTableOverviewFragment's line selection. The host is cast to the
 * fragment type for its code, so code and host must match or the cast throws.
 */
package talnolor

import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import de.talnolor.utils.isItTrue
import de.talnolor.utils.material.SnackbarUtils

class ChangeObserver3(private val own2: EventHost, private val own: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(own) {
            0 -> {
                var value = value as HistorySnackbarWrapper?

                value?.let { hwrapper ->
                    own2 as HistoryListFragment
                    // The snackbar is attached to the activity's content root rather than to a
                    // fragment view.
                    val view = own2.requireActivity().findViewById<View>(android.R.id.content)

                    val snackbar = SnackbarUtils.createSnackbar(
                        view,
                        hwrapper.actionText,
                        Snackbar.LENGTH_LONG
                    )

                    // undoText is read as a string resource through the snackbar's own context,
                    // and the wrapper's action runs when it is tapped.
                    snackbar.setAction(snackbar.context.getText(hwrapper.undoText), hwrapper.action)
                    snackbar.addCallback(hwrapper.callback)
                    snackbar.show()
                }
            }
            else -> {
                value as Boolean?

                own2 as StationTableOverviewFragment
                when (value.isItTrue()) {
                    // Both branches refresh the checked states after setting the flag.
                    true -> own2.optionsView.let { it.isLineSelected = true; it.updateCheckedStates() }
                    else -> own2.optionsView.let { it.isLineSelected = false; it.updateCheckedStates() }
                }
            }
        }
    }
}
