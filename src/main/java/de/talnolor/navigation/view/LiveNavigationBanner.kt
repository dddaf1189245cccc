/*
 * Shows a banner whose content comes from ComposeContentHolder in a full-width, wrap-height
 * ComposeView. While the banner is attached to a window, a BannerVisibilityListener for it sits in
 * the o collection of the host activity's supportFragmentManager. It is added on attach and taken
 * out again on detach.
 */
package de.talnolor.navigation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import de.talnolor.main.TalnolorApp
import de.talnolor.utils.ViewUtils
import talnolor.BannerVisibilityListener
import talnolor.ComposeContentHolder
import talnolor.ComposeViewDisposer

class LiveNavigationBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        val compose = ComposeView(context).apply {
            setViewCompositionStrategy(ComposeViewDisposer.DefaultComposeViewDisposer.instance)
            setContent {
                ComposeContentHolder(this)
            }
        }
        addView(compose, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Both fields keep what the last attach registered, so detach removes that same listener from
     * that same activity's manager.
     */
    private var visibilityListener: BannerVisibilityListener? = null
    private var listenerActivity: TalnolorApp? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The host activity must be TalnolorApp. Any other activity throws ClassCastException here.
        val mainActivity = ViewUtils.findActivity(this) as TalnolorApp
        // A listener is added on each attach and removed on detach, given both this banner and the activity.
        val listener = BannerVisibilityListener(this, mainActivity)
        mainActivity.supportFragmentManager.o.add(listener)
        visibilityListener = listener
        listenerActivity = mainActivity
    }

    override fun onDetachedFromWindow() {
        val listener = visibilityListener
        val activity = listenerActivity
        // Both are null if no attach completed, and then nothing is removed.
        if (listener != null && activity != null) {
            activity.supportFragmentManager.o.remove(listener)
        }
        // Clearing both lets a later attach register a fresh listener and drops this view's
        // reference to the activity.
        visibilityListener = null
        listenerActivity = null
        super.onDetachedFromWindow()
    }
}
