package talnolor

import android.view.View
import android.widget.Button
import de.talnolor.android.R

/**
 * Sets up the booking map's footer: its button (the params' text, else "ok" in finish-trip mode
 * and "back" otherwise) ends the screen without a selection, and the map keeps clear of the
 * footer's height.
 */
internal class BookingMapFooterInitializer(private val screen: BookingMapScreen) {

    fun invoke(view: View) {
        val backButton = view.findViewById<Button>(R.id.button_back)
        backButton.text = screen.mapParams.buttonText ?: screen.getString(
            if (screen.requireArguments().getBoolean(BookingMapScreen.KEY_FINISH_TRIP_MODE)) R.string.haf_ok else R.string.haf_back
        )
        backButton.setOnClickListener {
            screen.sendResult(null)
            screen.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        view.addOnLayoutChangeListener(BookingMapScreen.HeightLayoutListener(screen, view))
    }
}
