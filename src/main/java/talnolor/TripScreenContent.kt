/*
 * Renders the trip screen as a callable BodyScope extension: a header card built from title,
 * subtitle, alert and info, then an actions section, then the list of Screen3 items.
 */
package talnolor

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable

class TripScreenContent(
    val title: ValueState<String>,
    val subtitle: ValueState<String?>,
    val screen3Alert: ValueState<Screen3.TripAlert?>,
    val info: ValueState<ConcealingTitledText?>,
    val actions: TripActions,
    val screen3: ValueState<List<Screen3>>
) : @Composable BodyScope.() -> Unit {

    @Composable
    override fun invoke(scope: BodyScope) {
        talnolor.SurfaceCard(
            content = {
                TripScreenHeader(title, subtitle, screen3Alert, info)
            }
        )
        scope.SurfaceSection(
            null,
            content = {
                TripScreenActions(actions, title)
            }
        )
        // The items block animates in only while the screen3 list is non-empty, and animates out
        // when the list becomes empty.
        scope.AnimatedVisibility(
            visible = screen3.value.isNotEmpty()
        ) {
            TripScreenItems(scope, screen3)
        }
    }

}
