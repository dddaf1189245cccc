/*
 * Updates a button from each changed value, which must be MapParams; the button's click listener
 * and label both come from it.
 */
package talnolor

import android.widget.Button

class MapButtonObserver(val button: Button, val fragment: BookingDetailsFragment) : ValueObserver {
    override fun onChanged(value: Any?) {
        val mapParams: MapParams = value as MapParams
        button.setOnClickListener(
            MapButtonClickListener(mapParams, fragment)
        )
        button.text = mapParams.buttonText
    }
}
