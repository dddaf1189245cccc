/*
 * Shows toasts on the UI thread, doing nothing when the context or text is null; the resource
 * overload resolves its text and delegates.
 */
package de.talnolor.utils

import android.content.Context
import android.widget.Toast

object UiUtils {
    @JvmStatic
    @JvmOverloads
    fun showToast(context: Context?, resourceId: Int, toastLength: Int = Toast.LENGTH_SHORT) {
        showToast(context, context?.getText(resourceId), toastLength)
    }

    @JvmStatic
    @JvmOverloads
    fun showToast(context: Context?, text: CharSequence?, toastLength: Int = Toast.LENGTH_SHORT) {
        if (context != null && text != null)
            AppUtils.runOnUiThread { Toast.makeText(context, text, toastLength).show() }
    }

}
