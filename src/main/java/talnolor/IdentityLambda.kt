/*
 * A no-op callback over ParagraphInfo: invoking it does nothing.
 */
package talnolor

object IdentityLambda : (ParagraphInfo) -> Unit {
    override fun invoke(info: ParagraphInfo) {}
}
