package talnolor

import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener

/**
 * Hands the request parameters that the via screen answers with (under its request key, see
 * [ViaConnectionRequestLambda]) to [callback]; a result without parameters gives null.
 */
fun setViaResultListener(fragment: Fragment, callback: ConnectionRequestParamsCallback) {
    val receiver = ConnectionRequestParamsReceiver(callback)
    fragment.setFragmentResultListener("de.talnolor.nxt.connection.via.REQUEST_KEY") { key, bundle ->
        receiver(key, bundle)
    }
}
