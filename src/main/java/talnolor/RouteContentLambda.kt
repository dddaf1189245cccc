/*
 * Lays out the title and body through IconLayerComposable with the app typography's body2 as the
 * default text style.
 */
package talnolor

import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable

@Composable
fun RouteContentLambda(titleContent: @Composable () -> Unit, bodyContent: @Composable () -> Unit) {
    val bodyText2 = LocalAppTypography.current.body2

    ProvideTextStyle(bodyText2) {
        IconLayerComposable(titleContent, bodyContent)
    }

}
