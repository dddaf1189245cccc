package de.talnolor.reviews.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.widget.LinearLayout
import de.talnolor.android.R
import talnolor.SmartReviewManager

/**
 * Asks the user to rate the app: "rate" opens the app's page in the Play Store, "later" only
 * closes the question; either way the listener hears that the question is answered.
 */
class SmartReviewView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    fun interface ReviewListener {
        fun onAnswered(view: SmartReviewView)
    }

    val reviewManager: SmartReviewManager = SmartReviewManager.getInstance(context)

    /** The visibility that the screen asks for; the review rules may still keep the view hidden. */
    var requestedVisibility = VISIBLE

    private var listener: ReviewListener? = null

    fun setStateChangedListener(listener: ReviewListener) {
        this.listener = listener
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<android.view.View>(R.id.smartreview_rate).setOnClickListener {
            try {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } catch (e: ActivityNotFoundException) {
                // no store app: the question still counts as answered
            }
            listener?.onAnswered(this)
        }
        findViewById<android.view.View>(R.id.smartreview_later).setOnClickListener { listener?.onAnswered(this) }
    }
}
