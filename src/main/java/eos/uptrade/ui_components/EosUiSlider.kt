/*
 * A swipe-to-confirm control in which the user drags a thumb across a card-shaped track to switch
 * between a forward state (thumb resting at the left) and a reverse state (thumb resting at the
 * right). onTouchEvent moves the thumb while it is dragged. On release, completeSwipe runs if the
 * thumb has passed the snapPercent threshold; it animates the thumb to the opposite edge, flips
 * sliderType and isCheckedIn, swaps the texts and icon, and notifies Callback. Otherwise
 * settleSlider sends the thumb back to its edge. A tail view follows the thumb on every animation
 * frame, and a tap on the texts plays a short hint nudge. Releasing the space key or using the
 * accessibility click also calls completeSwipe, and isLoading blocks dragging while it shows a
 * progress bar.
 */
package eos.uptrade.ui_components

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.addListener
import androidx.core.view.isVisible
import com.google.android.material.theme.overlay.MaterialThemeOverlay
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * The constructor wraps the context with MaterialThemeOverlay, so a theme overlay taken from attrs
 * or DEF_STYLE_RES already applies when the layout is inflated in init.
 */
class EosUiSlider
@JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.eosUiSliderStyle,
) : ConstraintLayout(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, DEF_STYLE_RES), attrs, defStyleAttr) {

    // The equality check also ends re-entry: updateSlider reaches animateSliderToLeft or
    // animateSliderToRight, which assign the same type again and return here at once.
    var sliderType: SliderType? = null
        set(value) {
            if (field == value) return
            field = value
            updateSlider()
        }

    // Forward texts are shown while isCheckedIn is false and reverse texts while it is true; each
    // setter refreshes the visible label and the content description right away.
    var forwardText: CharSequence? = null
        set(value) {
            field = value
            updateTitle()
        }

    var reverseText: CharSequence? = null
        set(value) {
            field = value
            updateTitle()
        }

    var forwardSubtitleText: CharSequence? = null
        set(value) {
            field = value
            updateSubtitle()
        }

    var reverseSubtitleText: CharSequence? = null
        set(value) {
            field = value
            updateSubtitle()
        }

    // As with the texts, the reverse icon appears on the thumb only while isCheckedIn is true.
    var reverseIconDrawable: Drawable? = null
        set(value) {
            field = value
            updateIcon()
        }

    var forwardIconDrawable: Drawable? = null
        set(value) {
            field = value
            updateIcon()
        }

    // This is the fraction of the width the thumb must cross to complete a swipe. With a width of
    // 1000 and 0.3, a forward drag completes once thumb.x + thumb.width > 300, and a reverse drag
    // once thumb.x < 700.
    var snapPercent: Float = 0.3f

    var callback: Callback? = null

    // Through isDragEnabled, turning loading on also animates the thumb to its resting edge and
    // makes onTouchEvent ignore touches.
    var isLoading: Boolean = false
        set(value) {
            field = value
            progressbar.isVisible = value
            progressbarBackground.isVisible = value
            isDragEnabled = !value
        }

    private val density = getResources().getDisplayMetrics().density
    // The result is 0 px, so the thumb's left limit is x = 0.
    private val padding = 0 * density
    // Only the change to false moves anything: the thumb slides to the edge that matches
    // isCheckedIn. Turning dragging back on leaves the thumb where it is.
    private var isDragEnabled = true
        set(value) {
            if (field == value)
                    return
            field = value
            if (!value) {
                if (isCheckedIn) {
                    animateThumb(SliderAnimationTypes.FULL_RIGHT_SLIDE, ANIM_DURATION)
                } else {
                    animateThumb(SliderAnimationTypes.FULL_LEFT_SLIDE, ANIM_DURATION)
                }
            }
        }

    // True while the reverse state is active and the thumb rests at the right; it chooses the
    // text, icon, tail anchor and tail width.
    private var isCheckedIn = false

    // Keeping the animators lets a new animation, a touch or a layout change cancel the one that
    // is running; their listeners reset the field to null on end or cancel.
    private var thumbAnimator: ValueAnimator? = null
    private var tailAnimator: ValueAnimator? = null

    // The child touch listeners set these flags on ACTION_DOWN and return false, so the event is
    // not consumed there. startTouchX holds the gap between the finger and the thumb when a drag
    // starts.
    private var bgTouched = false
    private var isSliding = false
    private var buttonTouched = false
    private var startTouchX = 0f

    private val slider: CardView
    private val textsLayout: LinearLayout
    private val title: TextView
    private val subtitle: TextView
    private val progressbar: ProgressBar
    private val progressbarBackground: View
    private val thumb: View
    private val thumbTail: View
    private val thumbIcon: ImageView

    init {
        val context = getContext()
        val attrArray =
                context.obtainStyledAttributes(
                        attrs,
                        R.styleable.EosUiSlider,
                        defStyleAttr,
                        DEF_STYLE_RES
                )

        View.inflate(context, R.layout.eos_ui_slider, this)

        slider = findViewById(R.id.eos_ui_slider)
        textsLayout = findViewById(R.id.eos_ui_slider_texts)
        title = findViewById(R.id.eos_ui_slider_text)
        subtitle = findViewById(R.id.eos_ui_slider_subtitle)
        progressbar = findViewById(R.id.eos_ui_slider_progressBar)
        progressbarBackground = findViewById(R.id.eos_ui_slider_progressBarBG)
        thumb = findViewById(R.id.eos_ui_slider_thumb)
        thumbTail = findViewById(R.id.eos_ui_slider_thumb_tail)
        thumbIcon = findViewById(R.id.eos_ui_slider_thumb_icon)

        clipChildren = false
        clipToPadding = false

        // The elevation comes from the theme attribute eosUiDimButtonElevation, or is 0 when the
        // theme does not define it.
        elevation = TypedValue().let {
            if (context.theme.resolveAttribute(R.attr.eosUiDimButtonElevation, it, true)) it.getDimension(resources.displayMetrics) else 0f
        }

        // The value 1 selects reverse, and any other value selects forward. Because the field
        // starts as null, this assignment runs updateSlider before layout; animateThumb and
        // deferredTailAnim return early, so only state, margins and texts change.
        sliderType =
                when (attrArray.getInteger(R.styleable.EosUiSlider_eosUiSliderType, 0)) {
                    1 -> SliderType.SLIDER_REVERSE
                    else -> SliderType.SLIDER
                }

        val androidText = attrArray.getString(R.styleable.EosUiSlider_android_text)
        val eosForwardText = attrArray.getString(R.styleable.EosUiSlider_eosUiSliderForwardText)
        // android:text takes priority unless it is null or blank; in that case the eos forward
        // text is used.
        forwardText = androidText.takeUnless { it.isNullOrBlank() } ?: eosForwardText

        reverseText = attrArray.getString(R.styleable.EosUiSlider_eosUiSliderReverseText)

        forwardSubtitleText = attrArray.getString(R.styleable.EosUiSlider_eosUiSliderForwardSubtitle)
        reverseSubtitleText = attrArray.getString(R.styleable.EosUiSlider_eosUiSliderReverseSubtitle)

        // When no icon is given in attributes, the double-chevron drawables are used.
        reverseIconDrawable =
                attrArray.getDrawable(R.styleable.EosUiSlider_eosUiSliderReverseIcon)
                        ?: context.getDrawable(R.drawable.eos_ui_ic_chevron_left_double)
        forwardIconDrawable =
                attrArray.getDrawable(R.styleable.EosUiSlider_eosUiSliderForwardIcon)
                        ?: context.getDrawable(R.drawable.eos_ui_ic_chevron_right_double)

        // A snap position of 0 counts as unset and falls back to the snap-percent attribute. Any
        // non-zero position wins, so snapPos 0.5 gives 0.5 whatever eosUiSliderSnapPercent says.
        snapPercent =
                when (attrArray.getFloat(R.styleable.EosUiSlider_eosUiSliderSnapPos, 0f)) {
                    0f ->
                            attrArray.getFloat(R.styleable.EosUiSlider_eosUiSliderSnapPercent, snapPercent)
                    else -> attrArray.getFloat(R.styleable.EosUiSlider_eosUiSliderSnapPos, snapPercent)
                }

        // Remember touches that start on the thumb or on the texts so onTouchEvent can tell them apart
        val sliderTouchHandler = { _: View, ev: MotionEvent ->
            if (ev.action == MotionEvent.ACTION_DOWN) {
                buttonTouched = true
            }
            false
        }
        thumb.setOnTouchListener(sliderTouchHandler::invoke)
        val sliderTextTouchHandler = { _: View, ev: MotionEvent ->
            if (ev.action == MotionEvent.ACTION_DOWN) {
                bgTouched = true
            }
            false
        }
        textsLayout.setOnTouchListener(sliderTextTouchHandler::invoke)

        // Releasing the space key completes the swipe just like a drag, and other keys are not
        // consumed.
        isClickable = true
        setOnKeyListener { _, _, keyEvent ->
            if (keyEvent.action == KeyEvent.ACTION_UP && keyEvent.keyCode == KeyEvent.KEYCODE_SPACE) {
                completeSwipe()
                true
            } else {
                false
            }
        }

        // The thumb starts at x = 0 here; onLayout later moves it to the edge that matches
        // isCheckedIn.
        isCheckedIn = sliderType == SliderType.SLIDER_REVERSE
        thumb.x = padding

        attrArray.recycle()

        // Replacing the click action lets accessibility services complete the swipe without a
        // drag.
        ViewCompat.replaceAccessibilityAction(
                this,
                AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK,
                null
        ) { _, _ ->
            completeSwipe()
            true
        }
    }

    // As an example, with a slider width of 1000 and a thumb width of 100, hint is 66: forward
    // moves the thumb to 66, and reverse moves it to 900 - 66 = 834.
    private fun animateSliderHint() {
        when (sliderType) {
            SliderType.SLIDER -> animateThumb(SliderAnimationTypes.HINT_RIGHT_SLIDE, ANIM_DURATION_SHORT)
            else -> animateThumb(SliderAnimationTypes.HINT_LEFT_SLIDE, ANIM_DURATION_SHORT)
        }
    }

    private fun animateSliderHintReturn() {
        when (sliderType) {
            SliderType.SLIDER -> animateThumb(SliderAnimationTypes.FULL_LEFT_SLIDE, ANIM_DURATION_SHORT)
            else -> animateThumb(SliderAnimationTypes.FULL_RIGHT_SLIDE, ANIM_DURATION_SHORT)
        }
    }

    // The text margin on the thumb's side keeps the label clear of the resting thumb. thumb.width
    // is 0 before the first layout.
    private fun animateSliderToLeft() {
        animateThumb(SliderAnimationTypes.FULL_LEFT_SLIDE, ANIM_DURATION)
        isCheckedIn = false
        sliderType = SliderType.SLIDER
        textsLayout.setHorizontalMargins(thumb.width, 0)
        updateTitle()
        updateSubtitle()
        updateIcon()
    }

    private fun animateSliderToRight() {
        animateThumb(SliderAnimationTypes.FULL_RIGHT_SLIDE, ANIM_DURATION)
        isCheckedIn = true
        sliderType = SliderType.SLIDER_REVERSE
        textsLayout.setHorizontalMargins(0, thumb.width)
        updateTitle()
        updateSubtitle()
        updateIcon()
    }

    // Targets are computed from slider.width. Before layout nothing animates. Any running thumb
    // animation is cancelled, so only one runs at a time, and every frame moves the thumb and
    // resizes the tail through updateTail.
    private fun animateThumb(sliderAnimationType: SliderAnimationTypes, duration: Long) {
        val hint: Float = slider.width * 0.066f
        val left = padding
        val right = slider.width.toFloat() - thumb.width
        val value = when (sliderAnimationType) {
            SliderAnimationTypes.FULL_LEFT_SLIDE -> left
            SliderAnimationTypes.HINT_LEFT_SLIDE -> right - hint
            SliderAnimationTypes.HINT_RIGHT_SLIDE -> hint
            SliderAnimationTypes.FULL_RIGHT_SLIDE -> right
        }
        if (!isLaidOut()) return
        thumbAnimator?.cancel()
        thumbAnimator = ValueAnimator.ofFloat(thumb.x, value).apply {
            interpolator = DecelerateInterpolator(2.6f)
            this.duration = duration
            addUpdateListener {
                thumb.x = it.animatedValue as Float
                updateTail()
            }
            addListener(
                    onEnd = { thumbAnimator = null },
                    onCancel = { thumbAnimator = null }
            )
        }

        thumbAnimator?.start()
    }

    // This does nothing while dragging is disabled or the view is disabled. The callback fires
    // once the animations have started, not when they finish. When animateSliderToLeft or
    // animateSliderToRight changes sliderType, the setter already runs updateSlider, so the
    // deferredTailAnim call here then returns early.
    private fun completeSwipe() {
        if (!isDragEnabled || !isEnabled)
                return
        if (sliderType == SliderType.SLIDER_REVERSE) {
            animateSliderToLeft()
            deferredTailAnim()
            switchConstraints()
            callback?.onReverseSlideCompleted()
        } else {
            animateSliderToRight()
            deferredTailAnim()
            switchConstraints()
            callback?.onSlideCompleted()
        }
    }

    // This shrinks the tail width to 0 over ANIM_DURATION. It starts only if no tail animation is
    // running and the view has been laid out. While the thumb animator runs, updateTail writes the
    // same width on each frame.
    private fun deferredTailAnim() {
        if (tailAnimator != null)
                return
        if (!isLaidOut())
                return
        tailAnimator?.cancel()

        val params = thumbTail.layoutParams as LayoutParams

        tailAnimator =
                ValueAnimator.ofInt(params.width, 0).apply {
                    addUpdateListener {
                        params.width = it.animatedValue as Int
                        thumbTail.requestLayout()
                    }
                    duration = ANIM_DURATION
                    addListener(
                            onEnd = {
                                params.width = 0
                                tailAnimator = null
                            },
                            onCancel = { tailAnimator = null }
                    )
                }

        tailAnimator?.start()
    }

    // The width is set to 0 before the new anchors apply; updateTail or the tail animator set the
    // real width afterwards.
    private fun setHorizontalConstraints(view: View, left: Int, right: Int): LayoutParams {

        val params = view.layoutParams as LayoutParams
        params.startToStart = left
        params.endToEnd = right
        view.layoutParams.width = 0
        view.layoutParams = params

        view.requestLayout()
        return params
    }

    // Margins are in pixels, and the one on the thumb's resting side equals the thumb width.
    private fun LinearLayout.setHorizontalMargins(start: Int, end: Int) {
        val params = layoutParams as LayoutParams
        params.marginStart = start
        params.marginEnd = end
        layoutParams = params
        gravity = Gravity.CENTER

        this.requestLayout()
    }

    // This sends the thumb back to the edge that belongs to the current type without changing the
    // type.
    private fun settleSlider() {
        if (sliderType == SliderType.SLIDER) {
            animateSliderToLeft()
        } else {
            animateSliderToRight()
        }
    }

    // In the reverse state the tail is pinned to the parent's end edge and reaches left to the
    // thumb; otherwise it is pinned to the start edge.
    private fun switchConstraints() {
        if (isCheckedIn) {
            setHorizontalConstraints(thumbTail, LayoutParams.UNSET, LayoutParams.PARENT_ID)
        } else {
            setHorizontalConstraints(thumbTail, LayoutParams.PARENT_ID, LayoutParams.UNSET)
        }
    }

    // When the subtitle is hidden its old text is still read, so the description can include stale
    // or empty text.
    private fun updateContentDescription() {
        contentDescription = ("${title.text} ${subtitle.text}")
    }

    private fun updateIcon() {
        thumbIcon.setImageDrawable(if (isCheckedIn) reverseIconDrawable else forwardIconDrawable)
    }

    private fun updateSlider() {
        settleSlider()
        deferredTailAnim()
        switchConstraints()
    }

    private fun updateSubtitle() {
        if (isCheckedIn) {
            subtitle.text = reverseSubtitleText
            subtitle.isVisible = reverseSubtitleText.isNullOrBlank().not()
        } else {
            subtitle.text = forwardSubtitleText
            subtitle.isVisible = forwardSubtitleText.isNullOrBlank().not()
        }
        updateContentDescription()
    }

    // With slider width 1000, thumb.x 300 and thumb width 100, the forward tail is 300 + 100 = 400
    // wide from the left, and the reverse tail is 1000 - 300 = 700 wide from the right.
    private fun updateTail() {
        if (isCheckedIn) {
            thumbTail.layoutParams.width = slider.width - thumb.x.toInt()
            thumbTail.requestLayout()
        } else {
            thumbTail.layoutParams.width = thumb.x.toInt() + thumb.width
            thumbTail.requestLayout()
        }
        invalidate()
    }

    private fun updateTitle() {
        title.text = (if (isCheckedIn) reverseText else forwardText)
        updateContentDescription()
    }

    // After a size change the thumb jumps to its edge with no animation. The animations started by
    // updateSlider are cancelled straight away, so the jump is not animated over.
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        if (changed) {
            val targetX = if (isCheckedIn) width - padding - thumb.width else padding
            thumb.x = targetX
            updateSlider()
            thumbAnimator?.cancel()
            tailAnimator?.cancel()
        }
    }

    // The DOWN branch depends on flags set by the child listeners just before. A DOWN that started
    // on neither the thumb nor the texts returns false, so the later MOVE and UP events are not
    // handled here.
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!isDragEnabled || !isEnabled) {
            buttonTouched = false
            return false
        }

        if (event?.action == (MotionEvent.ACTION_DOWN)) {
            if (buttonTouched) {
                isSliding = true
                // For example, a finger at rawX 250 with thumb.x 200 gives an offset of 50. A
                // later MOVE to rawX 400 then places the thumb at 350.
                startTouchX = event.rawX - thumb.x
                // This stops parents such as scroll containers from taking over the gesture in the
                // middle of a drag.
                requestDisallowInterceptTouchEvent(true)
                thumbAnimator?.cancel()
                tailAnimator?.cancel()
                buttonTouched = false
                return true
            } else if (bgTouched) {
                isSliding = false
                animateSliderHint()
                return true
            }
        } else if (event?.action == (MotionEvent.ACTION_MOVE)) {
            if (isSliding) {

                val newX = event.rawX - startTouchX

                val left = padding
                // The right limit uses this view's width, while animateThumb uses slider.width.
                val right = width - padding - thumb.width

                thumb.x = newX.coerceIn(left, right)

                updateTail()
                return true
            }
        } else if (event?.action == (MotionEvent.ACTION_UP)) {
            if (isSliding) {
                if (sliderType == SliderType.SLIDER_REVERSE) {
                    // A reverse drag is measured from the thumb's left edge, and a forward drag
                    // from its right edge.
                    if (thumb.x < width * (1 - snapPercent)) {
                        completeSwipe()
                    } else
                            settleSlider()
                } else {
                    if (thumb.x + thumb.width > width * snapPercent) {
                        completeSwipe()
                    } else
                            settleSlider()
                }
                isSliding = false
                return true
            } else if (bgTouched) {
                animateSliderHintReturn()
                bgTouched = false
                return true
            }
        } else if (event?.action == (MotionEvent.ACTION_CANCEL)) {
            // A cancelled gesture always plays the hint return, even if no hint was running, and
            // the thumb goes back to its resting edge.
            isSliding = false
            animateSliderHintReturn()
            bgTouched = false
            return true
        }
        return false
    }

    // The drawable is loaded through context.getDrawable, and the property setter then refreshes
    // the thumb icon.
    fun setForwardIconDrawableRes(@DrawableRes drawableRes: Int) {
        forwardIconDrawable = (context.getDrawable(drawableRes))
    }

    fun setReverseIconDrawableRes(@DrawableRes drawableRes: Int) {
        reverseIconDrawable = (context.getDrawable(drawableRes))
    }

    // SLIDER keeps the thumb at the left, waiting for a forward swipe. SLIDER_REVERSE keeps it at
    // the right.
    enum class SliderType {
        SLIDER,
        SLIDER_REVERSE
    }

    // completeSwipe calls one of these methods, chosen by the type that was active before the
    // swipe.
    interface Callback {
        fun onSlideCompleted()
        fun onReverseSlideCompleted()
    }

    // animateThumb maps each value to a target x: the left or right edge, or a hint offset 6.6% of
    // the slider width away from one of the edges.
    enum class SliderAnimationTypes {
        FULL_RIGHT_SLIDE,
        FULL_LEFT_SLIDE,
        HINT_RIGHT_SLIDE,
        HINT_LEFT_SLIDE
    }

    companion object {
        /** The fallback style of the slider, for the theme overlay and the attribute defaults. */
        const val DEF_STYLE_RES = R.style.EosUi_Widget_Slider
        /**
         * Durations in milliseconds: the full value is used for complete slides and tail
         * shrinking, the short one for hints and their return.
         */
        const val ANIM_DURATION = 1700L
        const val ANIM_DURATION_SHORT = 400L
    }
}
