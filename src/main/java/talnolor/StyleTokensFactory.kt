/*
 * Default supplier for LocalTicketStyles that returns a new MaterialTypography(0) on each call.
 */
package talnolor

internal class StyleTokensFactory : () -> MaterialTypography {
    override fun invoke(): MaterialTypography = MaterialTypography(0)
    companion object {
        @JvmField val INSTANCE = StyleTokensFactory()
    }
}
