/*
 * Holds a fixed set of arguments so that ComposeContent.Content can be called again with them.
 * invoke casts its first argument to UiComposer, computes the change flags, and forwards every
 * stored field along with the composer.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ComposeContentLambda20(
    val modifier: androidx.compose.ui.d.a,
    val state: ComponentState,
    val onDismiss: ComposableLambda2,
    val onConfirm: ComposableLambda2,
    val onCancel: ComposableLambda2,
    val onAction: ComposableLambda2,
    val addCorner: Int,
    val enabled: Boolean,
    val animation: AnimationConfig,
    val allPoints: Float,
    val width: Long,
    val height: Long,
    val type: Long,
    val topLeft: Long,
    val bottomRight: Long,
    val content: ComposableLambda2,
    changed: Int,
) : Lambda<Any?>(2), TwoArgFunction<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The cast throws ClassCastException if the first argument is not a UiComposer. The second
        // argument is never read.
        val composer = p1 as UiComposer
        // The flags come from ChangedFlags.update applied to a fixed constant, not from any stored
        // field.
        val changedFlags = ChangedFlags.update(196609)
        ComposeContent.Content(
            this.modifier,
            this.state,
            this.onDismiss,
            this.onConfirm,
            this.onCancel,
            this.onAction,
            this.addCorner,
            this.enabled,
            this.animation,
            this.allPoints,
            this.width,
            this.height,
            this.type,
            this.topLeft,
            this.bottomRight,
            this.content,
            composer,
            changedFlags
        )
        // Returns Unit so that the two-argument function still yields a value.
        return Unit
    }

}
