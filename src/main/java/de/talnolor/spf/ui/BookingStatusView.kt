/*
 * A vertical linear layout that inflates the booking-state layout into itself, exposes its state
 * and additional text views, and can redraw its textbox background with a coloured border.
 */
package de.talnolor.spf.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import de.talnolor.spf.R
import de.talnolor.utils.AppUtils

import haf.ContextCompatHelper

class BookingStatusView(context: Context, set: AttributeSet?) : LinearLayout(context, set, 0) {
    val stateText: TextView
    val additionalText: TextView

    init {
        orientation = VERTICAL
        // Inflation must run before the findViewById calls below, since both text views come from
        // this inflated layout.
        inflate(context, R.layout.haf_view_booking_state, this)

        stateText = findViewById(R.id.booking_state_text)
        additionalText = findViewById(R.id.booking_state_additional)
    }

    fun setBorderColor(color: Int) {
        // Only a gradient background can receive a stroke; anything else leaves the view unchanged
        val mutated = ContextCompatHelper.DrawableLoader.getDrawable(context, R.drawable.haf_bg_spf_textbox)?.mutate()
           as? GradientDrawable ?: return
        mutated.setStroke(AppUtils.dpToPx(context, 2f), color)
        background = mutated
    }
}
