/*
 * Builds a bounds callback that tells the autofill manager the view at position was entered.
 */
package talnolor

import android.graphics.Rect

internal fun AutofillDelegate.ViewEnteredListener(position: Int): (
        l: Int, t: Int, r: Int, b: Int
) -> Unit = { l, t, r, b ->
    autofillManager.manager.notifyViewEntered(
        composeView,
        position,
        Rect(l, t, r, b)
    )
}
