/*
 * Puts the entered text in a bundle and hands it, together with the result key read from the
 * fragment's arguments, to the parent fragment manager, then closes the screen. When there is no
 * key the text is dropped, but the screen still closes.
 */
package talnolor

import android.os.Bundle

class LocationResultHandler(private val fragment: CameraInputFragment) : Function1<String, Unit> {
    override fun invoke(text: String) {
        val resultKey = fragment.arguments?.getString("LocationCameraInputScreen.LocationResultTarget")
        if (resultKey != null) {
            val resultBundle = Bundle()
            resultBundle.putString("LocationCameraInputScreen.LocationResultText", text)
            fragment.parentFragmentManager.m0(resultBundle, resultKey)
        }
        fragment.closeScreen()
    }
}
