/*
 * Two-argument lambda that takes a UiComposer and an Int and passes its captured content, state
 * and onDismiss, plus that composer, to FragmentContainerHelper.FragmentHost. The flags it passes
 * are changedFlags with the lowest bit set, run through RecomposeFlags.update, and the Int
 * argument plays no part in them.
 */
package talnolor

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.jvm.internal.Lambda

class ComposableCallWrapper(
    val content: TriFunction<LayoutInflater, ViewGroup, Boolean, Any>,
    val state: IgnoreArgLambda,
    val onDismiss: UnaryFunction<Any, Unit>,
    val changedFlags: Int
) : Lambda<Any>(2), TwoArgFunction<Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any): Any {
        var uy = p1 as UiComposer
        val value = p2 as Int
        FragmentContainerHelper.FragmentHost(
            content,
            state,
            onDismiss,
            uy,
            RecomposeFlags.update(changedFlags or 1)
        )
        return Unit
    }
}
