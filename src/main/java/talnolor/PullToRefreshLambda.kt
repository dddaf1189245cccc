/*
 * Composable content for the connection overview that wraps the overview in PullToRefresh. It
 * keeps a remembered user-refresh flag, and it copies that flag into the fragment's refreshing
 * state only under certain conditions. It builds a refresh callback bound to the fragment. The
 * actual content is delegated to PullToRefreshContent, which receives the captured state and the
 * scope.
 */
package talnolor

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import de.talnolor.utils.PullToRefreshKt
import kotlinx.coroutines.CoroutineScope

class PullToRefreshLambda(
    val fragment: ConnectionOverviewFragment,
    val context: Context,
    val refreshRequested: MutableState<Boolean>,
    val pullToRefreshAllowed: MutableState<Boolean>,
    val contentAvailable: MutableState<Boolean>,
    val offsetSource: OffsetSource,
    val overviewState: MutableState<*>,
    val coroutineScope: CoroutineScope,
    val contentOffset: Float,
    val detailsState: MutableState<*>,
) : Function3<OverviewContentScope, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(contentScope: OverviewContentScope, composer: Composer, changed: Int) {
        var dirty = changed
        // If the caller left bits 1 and 2 unset, the composer is asked whether contentScope
        // changed, and the result is recorded as 4 for changed or 2 for unchanged.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(contentScope)) 4 else 2
        }
        // Nothing to recompose when the scope is unchanged and skipping is allowed
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        composer.startReplaceGroup(1849434622)
        // This state is created as false once per composition slot, so its value survives
        // recompositions.
        var remembered = composer.rememberedValue()
        if (remembered === Composer.Empty) {
            remembered = mutableStateOf(false)
            composer.updateRememberedValue(remembered)
        }
        val userRefreshing = remembered as MutableState<Boolean>
        composer.endReplaceGroup()
        // The shared refreshing state mirrors the local flag only while loading, or when
        // DeviceConditions is not met and no refresh was requested.
        if (fragment.pullToRefreshState.loading.value || (!DeviceConditions.isMet(context) && !refreshRequested.value)) {
            fragment.pullToRefreshState.refreshing.value = userRefreshing.value
        }
        // Pulling is allowed only when both the permission flag and the content flag are true.
        val pullToRefreshEnabled = pullToRefreshAllowed.value && contentAvailable.value
        composer.startReplaceGroup(-1633490746)
        val fragmentChanged = composer.changedInstance(fragment)
        var onRefresh = composer.rememberedValue()
        // The callback is rebuilt whenever a different fragment instance arrives, so it never
        // keeps an earlier fragment.
        if (fragmentChanged || onRefresh === Composer.Empty) {
            onRefresh = RefreshCallback(0, fragment, contentAvailable)
            composer.updateRememberedValue(onRefresh)
        }
        composer.endReplaceGroup()
        PullToRefreshKt.PullToRefresh(
            null, pullToRefreshEnabled, true, false, false, onRefresh as () -> Unit, offsetSource.currentOffset(), null,
            ComposableLambdas.composableLambda(
                -1067623098,
                PullToRefreshContent(contentScope, overviewState, coroutineScope, fragment, contentOffset, userRefreshing, detailsState),
                composer
            ),
            composer, 100663680, 153
        )
    }
}
