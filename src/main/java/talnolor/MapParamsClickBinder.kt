/*
 * On each new value, casts it to MapParams and replaces the button's click listener with one built
 * from the fragment and those params.
 */
package talnolor

import android.widget.Button

class MapParamsClickBinder(
    private val button: Button,
    private val clickHandler: NextbikeBookingDetailsFragment
) : Observer {

    override fun onChanged(requestAction: Any) {
        val mapParams = requestAction as MapParams
        button.setOnClickListener(RequestActionClickListener(clickHandler, mapParams))
    }
}
