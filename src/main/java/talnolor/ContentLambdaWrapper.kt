/*
 * Stores every argument for ProgressIndicator and calls it again with them on each invocation.
 * progress stays a function, so the value is read wherever ProgressIndicator calls it, not when
 * this wrapper is built.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ContentLambdaWrapper(
    private val progress: Function0<Float>,
    private val modifier: Modifier,
    private val darkColor: Long,
    private val ringWidth: Long,
    private val strokeCap: Int,
    private val ringPadding: Float,
    private val labelContent: Function1<DrawScope, Unit>,
    changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        // The changed flags passed here come from the constant 1575937 through updateChangedFlags,
        // not from the constructor's changed value or the invocation flags.
        ProgressIndicator(
            progress,
            modifier,
            darkColor = darkColor,
            ringWidth = ringWidth,
            strokeCap,
            ringPadding = ringPadding,
            labelContent = labelContent,
            composer,
            updateChangedFlags(1575937)
        )
    }

}
