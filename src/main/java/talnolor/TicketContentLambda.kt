/*
 * Restart lambda that repeats one TicketContent call with the captured parameters and the composer
 * it is given.
 */
package talnolor

import kotlin.Unit
import androidx.compose.runtime.Composer

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Captures every argument of a TicketContent call, plus its changed and default flag words, so the
 * call can be replayed with a new composer; Lambda(2) declares arity two.
 */
class TicketContentLambda(
 val onDismiss: NoArgFunction<Unit>,
 val title: ComposableLambda2,
   val modifier: Modifier,
 val subtitle: ComposableLambda2,
 val icon: ComposableLambda2,
 val trailing: ComposableLambda2,
 val shape: MeasurePolicyFactory,
 val backgroundColor: Long,
 val contentColor: Long,
 val borderColor: Long,
 val elevation: Long,
 val alpha: Float,
 val contentPadding: DisplayConfig,
 val changed:Int,
 val defaultFlags:Int
):Lambda<Unit>(2), TwoArgFunction<Composer?,Int,Unit>{
    override fun invoke(
        composer: Composer?,
        o1:Int,
    ) {
        // The captured changed flags are ORed with 1 before ChangedFlags.update, while
        // defaultFlags go through update unchanged.
        TicketContent(onDismiss,title,modifier, subtitle,icon,trailing,shape,
            backgroundColor,
            contentColor,
            borderColor,
            elevation,
            alpha,
            contentPadding,
            composer,
            ChangedFlags.update(changed or 1),
            ChangedFlags.update(defaultFlags)
        )
    }
}
