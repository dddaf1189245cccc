/*
 * Skips the payment test when the shared flag is already set. Otherwise it tests the URL, passes
 * the result to the action and only then sets the flag.
 */
package talnolor

import de.talnolor.ticketing.PaymentService
import kotlin.jvm.internal.Ref

class PaymentAvailabilityBlock(private val found: Ref.BooleanRef, private val action: TestPaymentLaunchCoroutine, private val service: PaymentService, private val url: String) {
    suspend fun run() {
        if (found.element) {
            found.element = true
            return
        }
        val result = service.testPaymentAvailable(url)
        action.invoke(result)
        // The flag is set after the action, so if the test or the action throws, the flag stays
        // false and a later run repeats the check.
        found.element = true
    }
}
