/*
 * Stores the four callback numbers as the delegate's visible rectangle, then asks the platform
 * autofill manager to request autofill for the compose view, using the owner view's id and that
 * rectangle.
 */
package talnolor

import kotlin.jvm.internal.Lambda

public class AutofillRequestLambda(
    @JvmField public val autoFillDelegate: AutofillDelegate,
    @JvmField public val view: AndroidOwner
) : Lambda<Any?>(4), FourArgFunction<Any?, Any?, Any?, Any?, Any?> {

    public override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val left = (p1 as Number).toInt()
        val top = (p2 as Number).toInt()
        val right = (p3 as Number).toInt()
        val bottom = (p4 as Number).toInt()
        val autoFillDelegate = this.autoFillDelegate
        // The shared rect is updated first so that the request below receives these bounds.
        autoFillDelegate.visibleRect.set(left, top, right, bottom)
        val autofillId: Int = view.id
        val platformAutofill = autoFillDelegate.platformAutofill
        val visibleRect = autoFillDelegate.visibleRect
        platformAutofill.manager.requestAutofill(
            autoFillDelegate.composeView,
            autofillId, visibleRect
        )
        return UnitValue.INSTANCE
    }
}
