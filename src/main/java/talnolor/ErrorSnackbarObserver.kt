/*
 * Handles an observed value for the unlock fragment: true navigates back, and anything else shows
 * a short error snackbar over the root view.
 */
package talnolor

import android.view.View
import com.google.android.material.snackbar.Snackbar
import de.talnolor.android.R

class ErrorSnackbarObserver(val fragment: NextbikeUnlockFragment, val rootView: View) : ValueObserver {

    override fun onChanged(it: Any?) {
        // Null or non-Boolean values also take the error branch.
        if (it == true) {
            NavigationHelper.navigatorFor(fragment).navigateBack()
        } else {
            val errorText = fragment.resources.getString(R.string.haf_error_caption)
            Snackbar.make(rootView, errorText, Snackbar.LENGTH_SHORT).i()
        }
    }
}
