package talnolor

import androidx.fragment.app.Fragment

/**
 * One tab of a [TabHostHelper]: the key it is known by, its title and icon resources (icon 0 for
 * none) and the fragment shown while it is selected.
 */
class TabHostTab(
    @JvmField val key: String,
    @JvmField val labelResId: Int,
    @JvmField val iconResId: Int,
    @JvmField val value: Fragment,
)
