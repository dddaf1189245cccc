/*
 * Composes a Text showing the message of the state's error, skipping the work when the composer
 * reports nothing changed.
 */
package talnolor

class ErrorMessageContent2(
    val state: ErrorState
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // A value of 2 in the low two bits means no change was signalled, so if the composer
        // allows skipping the previous output is kept.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            TextComposables.Text(
                state.error().message,
                null,
                0L,
                0L,
                null,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                131070
            )
        }
    }
}
