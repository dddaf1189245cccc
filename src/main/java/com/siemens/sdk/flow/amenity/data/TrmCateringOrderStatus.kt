/*
 * Maps each numeric catering order status to an icon, a description string, a background color and
 * a text color. Each entry carries a distinct code from 0 to 6. The two light backgrounds, UNKNOWN
 * and ORDERED, use black text; all others use white.
 */
package com.siemens.sdk.flow.amenity.data

import android.graphics.Color
import com.siemens.sdk.flow.R

/**
 * icon and description hold resource ids, while color and textColor hold ARGB color ints.
 */
enum class TrmCateringOrderStatus(
    val code: Int,
    val icon: Int,
    val description: Int,
    val color: Int,
    val textColor: Int
) {
    /**
     * Code 0 is also the fallback that fromCode returns for any unmatched code.
     */
    UNKNOWN(
        code = 0,
        R.drawable.baseline_info_24,
        R.string.trm_amy_catering_status_unknown,
        Color.parseColor("#8c8c8b"),
        Color.BLACK
    ),
    ORDERED(
        code = 1,
        R.drawable.baseline_info_24,
        R.string.trm_amy_catering_status_ordered,
        Color.parseColor("#FFBF00"),
        Color.BLACK
    ),
    PREPARING(
        code = 2,
        R.drawable.baseline_info_24,
        R.string.trm_amy_catering_status_preparing,
        Color.parseColor("#3e0f66"),
        Color.WHITE
    ),
    IN_DELIVERY(
        code = 3,
        R.drawable.baseline_info_24,
        R.string.trm_amy_catering_status_in_delivery,
        Color.parseColor("#075912"),
        Color.WHITE
    ),
    DELIVERED(
        code = 4,
        R.drawable.baseline_info_24,
        R.string.trm_amy_catering_status_delivered,
        Color.parseColor("#053dd2"),
        Color.WHITE
    ),
    PAID(
        code = 5,
        R.drawable.baseline_info_24,
        R.string.trm_amy_catering_status_paid,
        Color.parseColor("#2f2f2f"),
        Color.WHITE
    ),
    CANCELED(
        code = 6,
        R.drawable.baseline_info_24,
        R.string.trm_amy_catering_status_canceled,
        Color.parseColor("#B50300"),
        Color.WHITE
    );

    companion object {
        /**
         * Scans the entries in order and takes the first code match: fromCode(3) gives
         * IN_DELIVERY, while fromCode(7) or fromCode(-1) matches nothing and gives UNKNOWN.
         */
        fun fromCode(code: Int): TrmCateringOrderStatus = values().find { it.code == code }
            ?: UNKNOWN
    }

}
