/*
 * When composer.p accepts the changed bits, passes typography.i and a jq1.b-wrapped InnerContent
 * to d7h.a; otherwise it calls composer.D().
 */
package talnolor

class ContentComposable2(
    val typography: fei,
    val content: ComposableFunction
) : Function2<uy1, Int, Unit> {
    override fun invoke(composer: uy1, changed: Int) {
        if (composer.p(changed and 1, (changed and 3) != 2)) {
            d7h.a(typography.i, jq1.b(181426554, InnerContent(content), composer), composer, 48)
        } else {
            composer.D()
        }
    }
}
