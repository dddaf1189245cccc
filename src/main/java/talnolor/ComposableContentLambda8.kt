/*
 * Invoked with a composer, it passes the stored scope, painter and options to
 * ComposeHelpers.showContent, with flags ORed with 1 and then passed through BitMixer.mixBits.
 */
package talnolor

class ComposableContentLambda8(
    val scope: ProgressModel,
    val painter: jb,
    val options: ComposableLambda2,
    val flags: Int
) : h46<uy1, Int, Unit> {
    override operator fun invoke(composer: uy1, changed: Int) {
        ComposeHelpers.showContent(
            this.scope,
            this.painter,
            this.options,
            composer,
            BitMixer.mixBits(this.flags or 1)
        )
    }
}
