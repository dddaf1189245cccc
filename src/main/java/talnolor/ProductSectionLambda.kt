/*
 * Sets the custom accessibility actions for a semantics receiver. When scrollPosition passes
 * either of two checks against connection, it offers two scroll actions, labelled with the given
 * strings. In every other case it offers none.
 */
package talnolor

import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.customActions
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

class ProductSectionLambda constructor(private val connection: p99, private val scrollPosition: Int, private val scope: CoroutineScope, private val scrollToPosition: String, private val smoothScroolToPosition: String) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(semanticsPropertyReceiver: Any?) {
        // The cast throws ClassCastException for any argument that is not a
        // SemanticsPropertyReceiver.
        val semanticsScope = semanticsPropertyReceiver as SemanticsPropertyReceiver
        if (connection.g() == scrollPosition || yg1.b0(connection.h().i())?.index == scrollPosition
        ) {
            semanticsScope.customActions = listOf(
                CustomAccessibilityAction(label = scrollToPosition, action = ScrollToPositionAction(connection, scope)),
                CustomAccessibilityAction(label = smoothScroolToPosition, action = SmoothScrollToPositionAction(connection, scope)),
            )
        } else {
            // An empty list is assigned explicitly, so this branch also leaves the receiver with
            // no custom actions.
            semanticsScope.customActions = emptyList()
        }
    }
}
