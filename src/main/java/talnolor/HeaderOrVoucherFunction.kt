/*
 * Function class backing two lambdas chosen by kind: kind 0 adds a Cache-Control max-age=0 header
 * to a HeaderBuilderScope, while any other kind hands its argument to ignoreVoucher.
 */
package talnolor

import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.presentation.nextgen.main.components.ignoreVoucher

internal class HeaderOrVoucherFunction(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = p1 as HeaderBuilderScope
                scope.add("Cache-Control", "max-age=0")
                Unit
            }
            else -> ignoreVoucher(p1 as LoyaltyVoucher)
        }
    }
}
