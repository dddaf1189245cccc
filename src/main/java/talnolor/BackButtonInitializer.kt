/*
 * One function object whose behaviour is chosen by kind. For any non-zero kind it filters a
 * Boolean visibility flag for the map buttons against a tariff loading state. For kind 0 it sets
 * up the back button, map-ready handling and height tracking for the root view of a
 * BookingMapScreen. target must have the type that matches kind, because each branch casts it
 * without a check.
 */
package talnolor

import android.view.View
import android.widget.Button
import de.talnolor.android.R
import de.talnolor.utils.Dimension

class BackButtonInitializer(val kind: Int, val target: Any?) : UnaryFunction {
    override fun invoke(input: Any?): Any? = when {
        this.kind != 0 -> {
            val shouldShowMapButtons = input as Boolean
            val loading = (target as TariffViewModel).isLoading.value
            // While loading, the buttons stay hidden whatever the input is; isLoading must already
            // hold a value, since a null throws here.
            if (loading!! as Boolean) {
                false
            } else {
                shouldShowMapButtons
            }
        }
        else -> { // Branch: this.kind == 0
            val rootView = input as View
            val backButton = rootView.findViewById<Button>(R.id.button_back)
            val bookingMapScreen = target as BookingMapScreen

            // An argument stored under the key from mapParams.getButtonText() wins; otherwise
            // finish-trip mode shows the OK label, and every other case shows the back label.
            val buttonText = bookingMapScreen.getArguments()?.getString(bookingMapScreen.mapParams.getButtonText()) ?: bookingMapScreen.requireContext().getString(
                if (bookingMapScreen.getArguments()?.getBoolean("BookingMapScreen.finish_trip_mode") == true) {
                    R.string.haf_ok
                } else {
                    R.string.haf_back
                }
            )

            backButton.setText(buttonText)
            backButton.setOnClickListener(FinishTripClickListener(bookingMapScreen))
            bookingMapScreen.runWhenMapReady(MapReadyCallback(bookingMapScreen))

            // The height is recorded at once only when a finished layout is current; otherwise a
            // listener records it once layout happens.
            if (rootView.isLaidOut() && !rootView.isLayoutRequested()) {
                bookingMapScreen.getDimensions().set(Dimension.FromPx(rootView.getHeight()))
            } else {
                rootView.addOnLayoutChangeListener(BookingMapScreen.HeightLayoutListener(bookingMapScreen, rootView))
            }

            bookingMapScreen.overlay?.setTranslationZ(rootView.getElevation())
            Unit
        }
    }
}
