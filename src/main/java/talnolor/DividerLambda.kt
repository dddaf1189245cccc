/*
 * Unless the changed bits allow skipping, passes ComposableSingletons4.bottomNavigationLambda to
 * LocalCardContent.withTheme with 6 as its flags argument.
 */
package talnolor

internal object DividerLambda : TwoArgFunction<Composer, Int, Unit> {
    override fun invoke(composer: Composer, hash: Int) {
        if ((hash and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            LocalCardContent.withTheme(
                ComposableSingletons4.bottomNavigationLambda,
                composer,
                6
            )
        }
    }
}
