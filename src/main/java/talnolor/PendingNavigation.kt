package talnolor

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * A navigation step that `FragmentRouter` was asked for while the activity's state was saved; the
 * shop's activity replays it on its next resume. [action] 0 shows [fragment] (with [arguments],
 * under [tag], on the back stack if [addToBackStack]); 1 pops the back stack to [tag], with the
 * flags in [arguments] ("popBackStack_Flags").
 */
class PendingNavigation(
    @JvmField val fragment: Fragment?,
    @JvmField val addToBackStack: Boolean,
    @JvmField val tag: String?,
    @JvmField val arguments: Bundle?,
    @JvmField val action: Int,
)
