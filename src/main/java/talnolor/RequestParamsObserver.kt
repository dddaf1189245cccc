package talnolor

import androidx.fragment.app.Fragment
import kotlin.Unit

/** The request key under which a screen announces that the request parameters were changed. */
const val REQUEST_PARAMS_CHANGED_KEY = "de.talnolor.nxt.connection.REQUEST_PARAMS_CHANGED"

/**
 * Calls [onChanged], while the fragment's view exists, each time another screen announces under
 * [REQUEST_PARAMS_CHANGED_KEY] that the request parameters were changed (so that a shown result
 * no longer fits them).
 */
fun Fragment.setRequestParamsObserver(onChanged: () -> Unit) {
    parentFragmentManager.setFragmentResultListener(REQUEST_PARAMS_CHANGED_KEY, viewLifecycleOwner) { _, _ ->
        onChanged()
    }
}
