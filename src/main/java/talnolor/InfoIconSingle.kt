/*
 * Draws one info icon in whatever message variant localVariant currently yields for this composer.
 * It skips the call when the low two bits of changedValue equal 2 and the composer allows
 * skipping.
 */
package talnolor

import de.talnolor.android.nxtcomponents.R

internal object InfoIconSingle : ComposableValue {
    override operator fun invoke(composerValue: Any?, changedValue: Any?): Any? {
        val composer = composerValue as UiComposer
        if (((changedValue as Number).toInt() and 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val variant = MessageIconDefaults.localVariant.current(composer) as MessageIconVariant
            MessageIcons.icon(
                IconResolver.resolve(composer, R.drawable.nxt_info),
                null,
                variant,
                composer,
                0,
                2
            )
        }
        return Unit
    }
}
