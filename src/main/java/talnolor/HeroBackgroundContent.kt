/*
 * Returns a composable lambda that wraps the content in a top-start aligned Box. The caller's
 * modifier is chained with another modifier and the Box gets 47 dp of top padding. The content
 * runs in a new HeroContentScope.
 */
package talnolor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal fun heroBackgroundContent(
    modifier: Modifier,
    content: @Composable HeroContentScope.() -> Unit,
): @Composable HeroBackgroundScope.() -> Unit = {
    Box(
        modifier = androidx.compose.foundation.layout.g.v(
            modifier.then(androidx.compose.foundation.layout.g.a_4)
        ).padding(top = 47.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        content(HeroContentScope())
    }
}
