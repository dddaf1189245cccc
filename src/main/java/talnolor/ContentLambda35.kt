/*
 * Holds every argument of one ClickableSurface.b call so that the call can be repeated later with
 * whichever composer invoke receives.
 */
package talnolor

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ContentLambda35(
    val content: () -> Unit,
    val modifier: Modifier,
    val enabled: Boolean,
    val measurePolicy: MeasurePolicyFactory,
    val durationA: Long,
    val durationB: Long,
    val border: BorderSpec?,
    val elevation: Float,
    val predicate: SuspendPredicate,
    val inner: ComposableLambda2,
    val changed: Int,
    val defaults: Int,
) : Lambda<Unit>(2), Function2<UiComposer, Int, Unit> {
    override fun invoke(composer: UiComposer, flags: Int) {
        // The flags argument is not used; changed is forwarded with its lowest bit set, through
        // ChangedFlags.a, and defaults is passed as stored.
        ClickableSurface.b(content, modifier, enabled, measurePolicy, durationA, durationB, border, elevation, predicate, inner, composer, ChangedFlags.a(changed or 1), defaults)
    }
}
