/*
 * Fragment violation raised when a <fragment> tag adds a fragment to a container, keeping that
 * container available.
 */
package talnolor

import android.view.ViewGroup
import androidx.fragment.app.Fragment

public class FragmentContainerException(
    fragment: Fragment,
    public val container: ViewGroup?,
) : FragmentViolation(fragment, "Attempting to use <fragment> tag to add fragment $fragment to container $container")
