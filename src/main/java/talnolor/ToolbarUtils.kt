package talnolor

import android.view.View
import androidx.appcompat.widget.Toolbar
import de.talnolor.android.R
import de.talnolor.utils.ViewUtils

/**
 * Reads and sets the subtitle of the main activity's toolbar (R.id.toolbar) from a view shown in
 * that activity.
 */
object ToolbarUtils {
    /** The toolbar's subtitle; null when the view's activity has no toolbar or no subtitle. */
    @JvmStatic
    fun getSubtitle(view: View): CharSequence? = findToolbar(view)?.subtitle

    /** Sets the toolbar's subtitle; does nothing when the view's activity has no toolbar. */
    @JvmStatic
    fun setSubtitle(view: View, subtitle: CharSequence?) {
        findToolbar(view)?.subtitle = subtitle
    }

    private fun findToolbar(view: View): Toolbar? =
        ViewUtils.findActivity(view)?.findViewById(R.id.toolbar)
}
