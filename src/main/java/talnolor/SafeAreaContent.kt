/*
 * Three-argument composable lambda that shows the connection search screen in the scaffold, with
 * the search details label as title, the stored predicate and options, standard insets and zero
 * padding.
 */
package talnolor

import androidx.compose.runtime.Composer

import kotlin.jvm.internal.Lambda

internal class SafeAreaContent(
    internal val searchState: ConnectionSearchState,
    internal val predicate: SuspendPredicate,
    internal val options: ScreenOptions,
) : Lambda<Any?>(3), ThreeArgFunction {
    override operator fun invoke(
        contentValue: Any?,
        composerValue: Any?,
        changedValue: Any?
    ): Any? {
        val content = contentValue as ComposableValue
        val composer = composerValue as Composer
        var changed = (changedValue as Number).toInt()
        // When the caller gave no change information for content (bits 6 clear), the composer is
        // asked, and 4 is added if content changed, otherwise 2.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(content)) 4 else 2
        }
        // The screen is skipped only when the masked flags equal 18 and the composer allows
        // skipping.
        if ((changed and 0x13) == 18 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val scaffold = ScaffoldLayout
            val title = this.searchState.details.label
            val insets = InsetsDefaults.standard
            val f = 0f
            val padding = ComposeState(f, f, f, f)
            val options = this.options
            val predicate = this.predicate
            // The shift moves content's change bits into the 0x70 range of the flags passed to
            // show, for example 4 becomes 32 and 2 becomes 16, before the fixed bits are added.
            scaffold.show(title, content, true, true, insets, predicate,
                false, null, null, null, options, padding,
                ComposableLambdas.rememberLambda(-833003881, ScaffoldContent(predicate, options), composer), composer,
                ((changed shl 3) and 0x70) or 0x36d80, 14352384, 16320
            )
        }
        return Unit
    }
}
