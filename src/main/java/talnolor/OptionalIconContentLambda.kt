/*
 * Shows the optional leading icon, if there is one, and then always shows the content after it.
 */
package talnolor

import androidx.compose.runtime.Composable

@Composable
fun OptionalIconContentLambda(leadingIcon: (@Composable () -> Unit)?, content: @Composable () -> Unit) {
    val normalizedLeadingIcon = leadingIcon
    val normalizedContent = content

    if (normalizedLeadingIcon != null) {
        normalizedLeadingIcon.invoke()
    }

    normalizedContent.invoke()
}
