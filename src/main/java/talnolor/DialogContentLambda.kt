/*
 * Wraps dialog content in a Box that announces a localized dialog description to accessibility
 * services.
 */
package talnolor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.g
import androidx.compose.material3.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

@Composable
fun DialogContentLambda(modifier: Modifier, content: @Composable () -> Unit) {
    val stringDesc = ResourceStrings.get(R.string.m3c_dialog)
    // The caller's modifier goes through g.r together with DialogDimensions.minWidth. The
    // semantics keep their own description and do not merge in the children's descriptions.
    val semanticsModifier = g.r(modifier, DialogDimensions.minWidth, 0.0f, 10).then(
        Modifier.semantics(mergeDescendants = false) {
            contentDescription = stringDesc
        }
    )

    // propagateMinConstraints makes the content receive the Box's minimum constraints.
    Box(modifier = semanticsModifier, propagateMinConstraints = true) {
        content()
    }
}
