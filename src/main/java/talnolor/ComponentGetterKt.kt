package talnolor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Throws if the fragment is not attached to an activity.
 */
fun Fragment.requireComponent(): ComponentGetter =
    requireActivity().getComponent()

/**
 * Retrieve the currently anchored component getter.
 *
 * When the receiver is not a component getter, the anchored component getter is
 * extracted from the activity's intent extras. If that fails, the default component
 * getter is returned.
 */
fun FragmentActivity.getComponent(): ComponentGetter =
    this as? ComponentGetter
        ?: intent?.let {
            // When the intent is null or this extra yields null, DefaultComponentGetter is used.
            getParcelableExtraCompat(it, "de.rendavia.mobility.core.COMPONENT_GETTER", ComponentGetter::class.java)
        }
        ?: DefaultComponentGetter
