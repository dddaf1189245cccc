/*
 * Captures the arguments of a pull-to-refresh box and, when invoked with a composer, passes them
 * on unchanged to PullToRefreshBox.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class PullToRefreshContent(
    val enabled: Boolean,
    val onClick: () -> Unit,
    val modifier: androidx.compose.ui.d,
    val style: AnimatedFloat,
    val colors: AlignmentHorizontal,
    val content: (ContentBoxScope, ComposerScope, Int) -> Unit,
    val indicator: ComposableContent,
    changed: Int
) : Lambda<Unit>(2), (ComposerScope, Int) -> Unit {

    /**
     * The incoming changed flags and the constructor's changed value are not used, because the
     * flags passed on come from RecomposeFlags.update applied to a fixed constant.
     */
    override fun invoke(composer: ComposerScope, changedFlags: Int) {
        PullToRefresh.PullToRefreshBox(
            enabled,
            onClick,
            modifier,
            style,
            colors,
            content,
            indicator,
            composer,
            RecomposeFlags.update(1572865)
        )
    }
}
