package talnolor

import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import de.talnolor.utils.JsonParcel
import kotlin.Unit

/**
 * The connection filter screen ([ConnectionFilterFragment]) shown as a modal over the screen that
 * opened it: it answers under [REQUEST_KEY] with the request parameters that its chosen filters
 * make, as a JSON parcel under [RESULT_REQUEST_PARAMS].
 */
object ConnectionFilterModal {
    const val REQUEST_KEY = "de.talnolor.nxt.connection.filter.REQUEST_KEY"
    const val RESULT_REQUEST_PARAMS = "de.talnolor.nxt.connection.filter.RES_CONNECTION_REQUEST_PARAMS"

    /**
     * Registers [listener] on [fragment] for the filter modal's answer; an answer without
     * parameters changes nothing and is dropped.
     */
    fun setResultListener(fragment: Fragment, listener: (ConnectionRequestParams) -> Unit) {
        fragment.setFragmentResultListener(REQUEST_KEY) { _, result ->
            val params = BundleCompat.getParcelable(result, RESULT_REQUEST_PARAMS, JsonParcel::class.java)
                ?.unwrap(ConnectionRequestParams.serializer()) ?: return@setFragmentResultListener
            listener(params)
        }
    }
}
