/*
 * Unless the changed bits allow skipping, draws an icon in the standard icon style resolved
 * through the composer, passing false and the trailing arguments 0 and 2; it is registered as
 * ComposableSingletons4.iconLambda.
 */
package talnolor

internal object IconLambda : TwoArgFunction<Composer, Int, Unit> {
    override fun invoke(composer: Composer, hash: Int) {
        if ((hash and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            StyledElements.icon(
                IconStyles.standard.resolve(composer) as ElementStyle,
                false,
                composer,
                0,
                2
            )
        }
    }
}
