/*
 * Decides whether a list of payment service descriptors can be used. It returns the first
 * PaymentUnavailableMessage with a nonzero reason, or reason 0 when every descriptor passes. Each
 * descriptor is first looked up in the shared cache map. On a miss it is checked by kind:
 * "browser" through a Custom Tabs service lookup, "magnes" through the current backend and
 * "google_pay_card" through GooglePayHelper. Any other string gives reason 1.
 */
package talnolor

import android.content.Context
import android.content.Intent
import de.tickeos.mobile.android.R

object ServiceAvailability {
    object AvailabilityResolver {
        fun resolveAvailability(context: Context, serviceDescriptors: List<String>?): PaymentUnavailableMessage {
            // A null or empty list gives reason 0, the same result as a list whose descriptors all
            // pass.
            if (serviceDescriptors == null) {
                return PaymentUnavailableMessage(0)
            }
            if (serviceDescriptors.isEmpty()) {
                return PaymentUnavailableMessage(0)
            }
            val availabilityPerService = HashMap<String, PaymentUnavailableMessage>()
            // The loop stops at the first nonzero reason, so later descriptors are never checked.
            // For ["browser", "x"] with Custom Tabs present, "x" gives reason 1, which is
            // returned.
            for (descriptor in serviceDescriptors) {
                var availability = cache[descriptor]
                if (availability == null) {
                    availability = when (descriptor) {
                        "browser" -> {
                            val intent = Intent("android.support.customtabs.action.CustomTabsService")
                            // resolveService returns null when no installed service handles the
                            // Custom Tabs action.
                            if (context.getPackageManager().resolveService(intent, 0) != null) {
                                PaymentUnavailableMessage(0)
                            } else {
                                // Here the reason carries a string resource id instead of a small
                                // code.
                                PaymentUnavailableMessage(R.string.eos_ms_tickeos_customtabs_not_available as Int?)
                            }
                        }
                        "magnes" -> {
                            BackendManager.getInstance()
                            val backend = Backend.getCurrent()
                            if (backend.isMagnesAvailable()) {
                                ProviderRegistry.providers
                                PaymentUnavailableMessage(0)
                            } else {
                                PaymentUnavailableMessage(3)
                            }
                        }
                        "google_pay_card" -> {
                            val googlePay = GooglePayHelper.getInstance()
                            // A nonzero reason from checkAvailability is returned as is; only when
                            // it is 0 does isReady choose between reason 0 and reason 3.
                            if (GooglePayHelper.checkAvailability(context).reason != 0) {
                                GooglePayHelper.checkAvailability(context)
                            } else {
                                if (googlePay.isReady) PaymentUnavailableMessage(0) else PaymentUnavailableMessage(3)
                            }
                        }
                        else -> PaymentUnavailableMessage(1)
                    }
                    availabilityPerService.put(descriptor, availability)
                }
                if (availability.reason != 0) {
                    return availability
                }
            }
            return PaymentUnavailableMessage(0)
        }
    }

    /**
     * Shared map keyed by descriptor string, read before each descriptor is checked.
     */
    @JvmField val cache = HashMap<String, PaymentUnavailableMessage>()
}
