/*
 * Click handler for the choices of a share dialog. It sets three button visibilities from the
 * dialog's locationOnly flag and records in a shared BooleanRef whether the connection choice was
 * clicked. Then it either opens a ConnectionShareDialog or hides both choices and retitles the
 * current dialog.
 */
package talnolor

import android.view.View
import android.widget.Button
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.utils.ViewUtils
import kotlin.jvm.internal.Ref

class ShareChoiceClickListener(
    private val firstButton: Button,
    private val state: ShareDialog,
    private val showFirst: Boolean,
    private val secondButton: Button,
    private val showSecond: Boolean,
    private val thirdButton: Button,
    private val showThird: Boolean,
    private val showDialog: Boolean,
    private val connectionSelected: Ref.BooleanRef,
    private val connectionView: TextView,
    private val locationView: TextView
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val state = this.state
        ViewUtils.setVisible(firstButton, state.locationOnly && showFirst)
        val locationOnly = state.locationOnly
        ViewUtils.setVisible(secondButton, locationOnly && showSecond)
        ViewUtils.setVisible(thirdButton, locationOnly && showThird && showDialog)
        // Only a click on connectionView counts as choosing the connection; any other view,
        // including null, counts as the location choice.
        val isConnectionView = view == connectionView
        connectionSelected.element = isConnectionView
        // Choosing location while state.withTime is set closes the current dialog and opens a
        // ConnectionShareDialog instead. In that case both choice views and the title are left as
        // they were.
        if (!isConnectionView && state.withTime) {
            state.dialog?.dismiss()
            ConnectionShareDialog(state.activity, state.location, state.extra).show()
            return
        }
        ViewUtils.setVisible(connectionView, false)
        ViewUtils.setVisible(locationView, false)
        state.dialog?.setTitle(
            if (connectionSelected.element) R.string.haf_share_connection else R.string.haf_share_location
        )
    }
}
