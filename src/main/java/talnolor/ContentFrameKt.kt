/*
 * Wraps the content in BodyLevel1WithOptionalPaddings called with false, false, and passes both
 * padding flags on to FrameContent.
 */
package talnolor

import androidx.compose.runtime.Composable

@Composable
public fun ContentScope.showFrame(topPadding: Boolean, bottomPadding: Boolean, content: @Composable ContentScope.() -> Unit) {
    BodyLevel1WithOptionalPaddings(false, false) {
        FrameContent(topPadding, bottomPadding, content)
    }
}
