/*
 * Click handler whose kind selects the action; the type the target must have depends on that
 * branch.
 */
package talnolor

import android.content.Context
import de.talnolor.utils.AppUtils

class ClickAction3(private val kind: Int, private val target: Any) : () -> Unit {
  override fun invoke() {
    when (kind) {
        0 -> ToastUtils.showToast(target as Context, "ConnectionSummary clicked!")
        else -> {
            // Any kind other than 0 lands here, so target must be a SettingsState or the cast
            // throws.
            val context = (target as SettingsState).requireContext()
            AppUtils.openSystemPermissionSettingsForApp(context)
        }
    }
  }
}
