/*
 * A composable function object: given a ModelHolder, it renders ItinerarySectionContent with its
 * stored items, state holders and context inside that holder's ContainerBox.
 */
package talnolor

import android.content.Context
import androidx.compose.runtime.Composable

class SurfaceLevel2Content(
    val items: List<Any>,
    val viewModel: ReorderState,
    val callbacks: ViaRequestViewModel,
    val navigator: StateHolder,
    val context: Context
) : @Composable (ModelHolder) -> Unit
{
    @Composable
    override operator fun invoke(scope: ModelHolder) {
        scope.ContainerBox {
            ItinerarySectionContent(
                items,
                viewModel,
                callbacks,
                navigator,
                context
            )
        }
    }
}
