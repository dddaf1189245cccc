/*
 * Passes the redirect result through only when the flag is exactly true, so a false or null flag
 * yields null.
 */
package talnolor

class SelectIfTrue : TwoArgFunction<Boolean?, RedirectController.RedirectResult?, RedirectController.RedirectResult?> {
	override fun invoke(enabled: Boolean?, redirectResult: RedirectController.RedirectResult?): RedirectController.RedirectResult? {
		return redirectResult.takeIf { enabled == true }
	}
}
