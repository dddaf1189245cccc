/*
 * Translates a taxi booking's status string, and for cancellations its explanation, into Android
 * resource ids for colours, main and additional texts, and a warning icon. Matching is exact
 * string comparison, so any other spelling or case falls to the default branch. d and f hand
 * unlisted statuses, including null, to BookingStateMapperBase together with the usage state,
 * while c and e return 0 instead.
 */
package talnolor

import de.talnolor.app.StatusView
import de.talnolor.spf.R

public class TaxiBookingStateMapper(view: StatusView) : BookingStateMapperBase(view) {
    /**
     * Fixed colour, the same one d gives for CANCELED and COMPLETED.
     */
    override fun b(): Int {
        return R.color.haf_booking_state_medium
    }

    /**
     * Only three statuses yield an additional text, and for CANCELED the explanation must also be
     * one of the four codes. For example, CANCELED with a null explanation leaves the inner when
     * and reaches return 0.
     */
    override fun c(status: String?, explanation: String?): Int {
        when (status) {
            "CANCELED" -> {
                when (explanation) {
                    "STORNIERT_UNVERMITTELBAR" -> {
                        return R.string.haf_booking_state_taxi_canceled_unplacable
                    }
                    "STORNIERT_KEIN_TAXI_VERFUEGBAR" -> {
                        return R.string.haf_booking_state_taxi_canceled_unavailable
                    }
                    "STORNIERT_DURCH_ZENTRALE" -> {
                        return R.string.haf_booking_state_taxi_canceled_dispatch
                    }
                    "STORNIERT_DURCH_BESTELLER" -> {
                        return R.string.haf_booking_state_taxi_canceled_usercancel
                    }
                }
            }
            "ERROR" -> {
                return R.string.haf_booking_state_taxi_error_additional
            }
            "NETWORK_ERROR" -> {
                return R.string.haf_booking_state_taxi_network_error_additional
            }
        }
        // 0 is the no-resource result here, since Android never assigns 0 as a resource id.
        return 0
    }

    override fun d(state: UsageState?, status: String?): Int {
        // The nine listed statuses ignore state; only the fallback to the base class passes state
        // on.
        when (status) {
            "APPROACHING" -> {
                return R.color.haf_booking_state_yellow
            }
            "ARRIVED" -> {
                return R.color.haf_booking_state_green
            }
            "ACCEPTED" -> {
                return R.color.haf_booking_state_yellow
            }
            "CANCELED" -> {
                return R.color.haf_booking_state_medium
            }
            "COMPLETED" -> {
                return R.color.haf_booking_state_medium
            }
            "NETWORK_ERROR" -> {
                return R.color.haf_booking_state_red
            }
            "NEARBY" -> {
                return R.color.haf_booking_state_yellow
            }
            "ERROR" -> {
                return R.color.haf_booking_state_red
            }
            "OFFERED" -> {
                return R.color.haf_booking_state_yellow
            }
            else -> return super.d(state, status)
        }
    }

    /**
     * Only the two error statuses get an icon, and unlike d and f there is no base-class fallback,
     * so every other status gives 0.
     */
    override fun e(status: String?): Int {
        if (status == "ERROR" || status == "NETWORK_ERROR") {
            return R.drawable.haf_ic_rt_critical
        }
        return 0
    }

    override fun f(state: UsageState?, status: String?): Int {
        // Covers the same nine statuses as d, so each status with its own colour there also has
        // its own text here.
        when (status) {
            "APPROACHING" -> {
                return R.string.haf_booking_state_taxi_approaching
            }
            "ARRIVED" -> {
                return R.string.haf_booking_state_taxi_arrived
            }
            "ACCEPTED" -> {
                return R.string.haf_booking_state_taxi_accepted
            }
            "CANCELED" -> {
                return R.string.haf_booking_state_taxi_canceled
            }
            "COMPLETED" -> {
                return R.string.haf_booking_state_taxi_completed
            }
            "NETWORK_ERROR" -> {
                return R.string.haf_booking_state_taxi_network_error
            }
            "NEARBY" -> {
                return R.string.haf_booking_state_taxi_nearby
            }
            "ERROR" -> {
                return R.string.haf_booking_state_taxi_error
            }
            "OFFERED" -> {
                return R.string.haf_booking_state_taxi_offered
            }
            else -> return super.f(state, status)
        }
    }
}
