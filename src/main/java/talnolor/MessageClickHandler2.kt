package talnolor

import androidx.fragment.app.Fragment
import de.talnolor.utils.handleMessageClick

/**
 * Builds a callback that casts its argument to Message and passes it to the fragment's message
 * click handling.
 */
val MessageClickHandler2 = fun(fragment: Fragment): (Any) -> Unit {
    return { m: Any ->
        fragment.handleMessageClick(m as Message)
    }
}
