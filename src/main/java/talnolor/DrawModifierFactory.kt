/*
 * Builds a modifier that adds a drawing step over a text input, driven by a CursorBlinkLoop
 * effect. It does this only when the offline environment is active, the text is visible, the
 * selection is collapsed and the background is not excluded. Otherwise it returns the bare
 * Modifier companion. A LoadingState is remembered per reduced-motion value, and the draw lambda
 * is remembered until any of its five inputs changes.
 */
package talnolor

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class DrawModifierFactory(
    val background: Brush,
    val showText: VisibilityState,
    val inputValue: ConnectionSearchState,
    val offlineEnv: ProgressState
) : Lambda<Any?>(3), ThreeArgFunction {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val modifier = o as Modifier
        val composer = o1 as Composer
        (o2 as Number).toInt()
        composer.startReplaceableGroup(-84507373)
        // The LoadingState is rebuilt whenever this reduced-motion value changes, so the state
        // always follows the current setting.
        val animationEnabled = composer.consume(CompositionLocals.LocalReducedMotion) as Boolean
        val animationChanged = composer.changed(animationEnabled)
        var rememberedState = composer.rememberedValue()
        if (animationChanged || rememberedState === Composer.Empty) {
            rememberedState = LoadingState(animationEnabled)
            composer.updateRememberedValue(rememberedState)
        }
        val loadingState = rememberedState as LoadingState
        val solidColorBrush = background
        // Only a SolidColorPainter background whose color equals 16L turns drawing off; any other
        // brush keeps it on.
        val showCursor = !(solidColorBrush is SolidColorPainter && solidColorBrush.color == 16L)
        val result: Modifier
        if ((if ((composer.consume(CompositionLocals.LocalOfflineEnvironment) as OfflineEnvironment).isActive()) {
                showText.isVisible()
            } else false) && TextRange.isCollapsed(inputValue.selection) && showCursor) {
            composer.startReplaceableGroup(808460990)
            val selectionRange = TextRange(inputValue.selection)
            val blinkChanged = composer.changedInstance(loadingState)
            var blinkLoop = composer.rememberedValue()
            if (blinkChanged || blinkLoop === Composer.Empty) {
                blinkLoop = CursorBlinkLoop(loadingState, null)
                composer.updateRememberedValue(blinkLoop)
            }
            // The blink loop restarts whenever the text or the selection range changes.
            EffectsKt.LaunchedEffect(inputValue.text, selectionRange, blinkLoop as TwoArgFunction, composer)
            val drawChanged = composer.changedInstance(loadingState) or composer.changedInstance(offlineEnv) or
                composer.changed(inputValue) or composer.changedInstance(showText) or composer.changed(solidColorBrush)
            var drawLambda = composer.rememberedValue()
            if (drawChanged || drawLambda === Composer.Empty) {
                val lambda = DrawLambda(
                    loadingState,
                    offlineEnv,
                    inputValue,
                    showText,
                    solidColorBrush
                )
                composer.updateRememberedValue(lambda)
                drawLambda = lambda
            }
            result = androidx.compose.ui.draw.a.c(modifier, drawLambda as OneArgFunction)
            composer.endReplaceableGroup()
        } else {
            // The empty group gives the no-draw branch its own group, so switching branches
            // replaces the remembered slots instead of reusing them.
            composer.startReplaceableGroup(810474750)
            composer.endReplaceableGroup()
            result = Modifier
        }
        composer.endReplaceableGroup()
        return result
    }
}
