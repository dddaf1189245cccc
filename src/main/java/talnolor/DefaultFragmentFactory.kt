package talnolor

import androidx.fragment.app.Fragment

/** Makes the fragment of a screen when the screen is first shown. */
fun interface DefaultFragmentFactory {
    fun create(): Fragment
}
