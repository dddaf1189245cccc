/*
 * Composable content lambda that renders a trip-leg layout. It remembers three things in order: a
 * scope wrapper, a handler built from the animated state and that scope, and the layout content.
 * It rebuilds each one only when its inputs change. Every call then renders the layout with a
 * scrollable modifier that carries semantics.
 */
package talnolor

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class TripLegContentLambda(
    private val mutableState: AnimatedFloatState,
    private val f: Float,
    private val composableFunction: ComposableFunction,
    private val composableFunction2: ComposableFunction,
    private val composableFunction3: ComposableFunction,
    private val i: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int): Unit {
        // Bits of changed equal to 2 mean the inputs are unchanged; if the composer is also
        // skipping, the whole group is skipped.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Remembered coroutine scope of the composition.
            var context = composer.rememberedValue()
            // Composer.Empty marks the first composition, so the scope is created once and then
            // reused from the slot table.
            if (context === Composer.Empty) {
                val scope =
                    CompositionScopes.create(composer)
                val wrapper = ScopeHolder(scope)
                composer.updateRememberedValue(wrapper)
                context = wrapper
            }
            val scope = (context as ScopeHolder).scope
            val handlerChanged = composer.changed(mutableState) or composer.changed(scope)
            // Remembered values are read in slot order, so this read sequence must stay the same
            // across compositions.
            var rememberedHandler = composer.rememberedValue()
            if (handlerChanged || rememberedHandler === Composer.Empty) {
                rememberedHandler = RequestParams2(mutableState, scope)
                composer.updateRememberedValue(rememberedHandler)
            }
            val handler = rememberedHandler as RequestParams2
            val modifier = ContentModifiers.decorate(
                SemanticsModifiers.semantics(
                    ScrollModifiers.scroll(
                        androidx.compose.foundation.layout.g.w(
                            androidx.compose.foundation.layout.g.a_4,
                            Alignments.presets.vertical,
                            2
                        ),
                        mutableState,
                        true,
                        false
                    ),
                    false,
                    DefaultSemantics.INSTANCE
                )
            )
            // All six content inputs are compared, and changedInstance checks the handler by
            // identity.
            val functionChanged = composer.changed(f) or
                composer.changed(composableFunction) or
                composer.changed(composableFunction2) or
                composer.changed(composableFunction3) or
                composer.changedInstance(handler) or
                composer.changed(i)
            var function = composer.rememberedValue()
            if (functionChanged || function === Composer.Empty) {
                val content = TripLegLayoutContent(
                    f,
                    composableFunction,
                    composableFunction2,
                    handler,
                    i,
                    composableFunction3
                )
                composer.updateRememberedValue(content)
                function = content
            }
            // Renders the layout with the freshly built modifier and the remembered content.
            TripLegLayout.render(modifier, function as Function2<*, *, *>, composer, 0, 0)
        }
    }
}
