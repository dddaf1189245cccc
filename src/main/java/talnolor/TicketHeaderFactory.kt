package talnolor

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import de.rendavia.mticket.ticket.TickeosTicketActivity
import de.rendavia.mticket.view.ticket.AnimationView
import de.rendavia.mticket.view.ticket.CircularAnimationView
import de.rendavia.mticket.view.ticket.CountUpView
import de.rendavia.mticket.view.ticket.LinearAnimationView
import de.tickeos.mobile.android.R
import java.util.HashMap

/** Builder for the ticket header (symbols, texts ...) */
object TicketHeaderFactory {
    /**
     * Create a new AnimationView
     *
     * @param animatedImage image and animation parameters
     * @param context activity
     * @param images map of image names to image data
     * @return Animation view
     */
    @JvmStatic
    fun createHeaderAnimation(animatedImage: AnimatedImage, context: TickeosTicketActivity, images: HashMap<String?, String?>?): AnimationView {
        // load initial drawable
        val drawable: Drawable? = loadHeaderDrawable(context, animatedImage.key, images)

        // Any parameters that are not an AnimationConfig are treated as circular; the cast below
        // throws when they are neither type.
        val animationView: AnimationView = if (animatedImage.animationParams is AnimationConfig) {
            LinearAnimationView(context)
        } else {
            CircularAnimationView(context)
        }

        // Linear and circular views take different config types, so each branch casts to its own
        // type.
        when (animationView) {
            is LinearAnimationView -> animationView.setAnimationAndDrawable(
                animatedImage.animationParams as AnimationConfig,
                drawable
            )

            is CircularAnimationView -> animationView.setAnimationAndDrawable(
                animatedImage.animationParams as CircularAnimationConfig,
                drawable
            )
        }

        return animationView
    }

    /**
     * Create a new CountUpView
     *
     * @param config count up configuration
     * @param context activity
     * @param remainingOverSeconds seconds used as fixed elapsed time
     * @param durationMilis start time in milliseconds
     * @return CountUpView
     */
    @JvmStatic
    fun createCountUpView(
        config: CountUpConfig,
        context: TickeosTicketActivity,
        remainingOverSeconds: Int,
        durationMilis: Long
    ): CountUpView {
        val painter = RectPainter(
            config.borderColor,
            config.borderWidth
        )

        val countUp = CountUpView(
            context,
            config,
            painter
        )

        // -1 marks both elapsed values as unset before any fixed start is applied.
        countUp.elapsedMillis = -1
        countUp.fixedElapsedMillis = -1

        // With a fixed start the elapsed time is frozen, for example 90 seconds becomes 90000 ms,
        // and the view blinks.
        if (config.fixedStart) {
            countUp.fixedElapsedMillis = remainingOverSeconds * 1000L
            countUp.setBlinking(true)
        }

        // apply values
        countUp.startTimeMillis = durationMilis

        // apply formatting
        TicketHeaderFactory.applyTextStyle(
            countUp,
            config
        )

        // start count up view
        countUp.setTimerRunning(true)

        return countUp
    }

    /**
     * Creates a view based on gradients.
     *
     * @param config GradientConfig
     * @param context activity
     * @return View with gradients
     */
    @JvmStatic
    fun createGradientView(config: GradientConfig, context: TickeosTicketActivity): View {
        val gradientView = View(context)

        // Only a case-insensitive "horizontal" gives left to right; any other value, including
        // null, gives top to bottom.
        val orientation: GradientDrawable.Orientation =
            if (StringMatcher.equalsIgnoreCase(
                    config.orientation,
                    "horizontal",
                    true
                )
            ) {
                GradientDrawable.Orientation.LEFT_RIGHT
            } else {
                GradientDrawable.Orientation.TOP_BOTTOM
            }

        val colorCount: Int = config.colors.size
        // Color counts outside one to three are logged and leave the view without a background.
        if (colorCount < 1 || colorCount > 3) {
            AppLog.log(
                "TicketHeaderFactory",
                "Error in createGradientView: $colorCount colors found."
            )
        } else {
            val colorsForGradient = IntArray(colorCount)
            for (c in config.colors.indices) {
                // Each entry is cast to String, so a non-string entry throws ClassCastException.
                colorsForGradient[c] = DensityUtils.parseColor(config.colors.get(c) as String)
            }

            val gradient = GradientDrawable(orientation, colorsForGradient)

            gradientView.setBackground(gradient)
        }

        return gradientView
    }

    /**
     * Looks up an image, converts it and returns the drawable.
     *
     * @param context context
     * @param imageName name of the image to search, e.g. 'mygivenname.png'
     * @param images map (imageName, image data) with all images
     * @return the new drawable
     */
    @JvmStatic
    fun loadHeaderDrawable(context: Context?, imageName: String?, images: HashMap<String?, String?>?): Drawable? {
        // does the bitmap exist inside the images object?
        if (images!!.containsKey(imageName)) {
            // Present keys are decoded even when the stored value is null.
            return ImageDecoding.decodeBitmapDrawable(context, images[imageName])
        }

        // if not found, load default image
        AppLog.log(
            "TicketHeaderFactory",
            "getDrawable(String): " + StringFormat.format(
                "The image \"",
                imageName,
                "\" could not be found. Probably the TicketTemplate is configured wrong. Using \"fallback_pixel\" image."
            )
        )
        // A missing image falls back to a bundled placeholder drawable instead of returning null.
        return context!!.getDrawable(R.drawable.eos_ms_fallback_pixel)
    }

    /**
     * Apply the gradients or single color to a view background.
     *
     * @param backgroundView LinearLayout
     * @param backgroundConfig background configuration
     */
    @JvmStatic
    fun applyBackground(backgroundView: LinearLayout, backgroundConfig: LayoutSpec?) {
        // Backgrounds that are neither a ColorStyle nor a GradientConfig, including null, leave
        // the view unchanged.
        if (backgroundConfig is ColorStyle) {
            backgroundView.setBackgroundColor(
                DensityUtils.parseColor(
                    backgroundConfig.color
                )
            )
        } else if (backgroundConfig is GradientConfig) {
            // set view background
            val viewBackground: GradientDrawable? = generateGradients(backgroundConfig)

            // Null is returned when generateGradients rejects the color count.
            if (viewBackground != null) {
                backgroundView.setBackground(viewBackground)
            }
        }
    }

    private fun generateGradients(gradients: GradientConfig): GradientDrawable? {
        var gradientDrawable: GradientDrawable? = null

        val orientation: GradientDrawable.Orientation =
            if (StringMatcher.equalsIgnoreCase(gradients.orientation, "horizontal", true)) {
                GradientDrawable.Orientation.LEFT_RIGHT
            } else {
                GradientDrawable.Orientation.TOP_BOTTOM
            }

        val colorCount: Int = gradients.colors.size
        // A drawable is built only for one to three colors.
        if (!(colorCount < 1 || colorCount > 3)) {
            val colorsForGradient = IntArray(colorCount)
            for (c in gradients.colors.indices) {
                colorsForGradient[c] = DensityUtils.parseColor(gradients.colors.get(c) as String)
            }

            gradientDrawable = GradientDrawable(orientation, colorsForGradient)
        }

        return gradientDrawable
    }

    /**
     * Apply text formatting to a TextView
     *
     * @param textView view to format
     * @param formatting text formatting
     */
    @JvmStatic
    fun applyTextStyle(textView: AppCompatTextView, formatting: TextFormatting) {
        textView.setTextColor(DensityUtils.parseColor(formatting.textColor))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, formatting.textSize)
        // Later checks override earlier ones, so bold plus italic ends with BOLD_ITALIC.
        if (formatting.isBold) {
            textView.setTypeface(null, Typeface.BOLD)
        }
        if (formatting.isItalic) {
            textView.setTypeface(null, Typeface.ITALIC)
        }
        if (formatting.isBold && formatting.isItalic) {
            textView.setTypeface(null, Typeface.BOLD_ITALIC)
        }

        // Only "center" and "right" are recognized; anything else aligns to the start edge.
        var gravity: Int =
            if (StringMatcher.equalsIgnoreCase(formatting.alignment, "center", true)) {
                Gravity.CENTER_HORIZONTAL
            } else if (StringMatcher.equalsIgnoreCase(formatting.alignment, "right", true)) {
                Gravity.END
            } else {
                Gravity.START
            }
        gravity = gravity or Gravity.CENTER_VERTICAL

        textView.gravity = gravity

        // Single line with end ellipsis keeps long header text from wrapping.
        textView.setSingleLine(true)
        textView.setLines(1)

        textView.setEllipsize(TextUtils.TruncateAt.END)

        // apply fade in and out animation
        val applyFadeAnimation: Boolean = formatting.isFading
        val fadeSeconds: Int = formatting.fadeSeconds

        if (applyFadeAnimation) {
            // Alpha runs from 0 to 1, then REVERSE plays it back, giving an endless fade in and
            // out.
            val fadeOutAndInAnimation: Animation = AlphaAnimation(
                0.0f,
                1.0f
            )
            // The duration is one direction of the fade, for example 2 seconds gives 2000 ms per
            // half cycle.
            fadeOutAndInAnimation.setDuration(fadeSeconds * 1000L)
            fadeOutAndInAnimation.setStartOffset(20)
            fadeOutAndInAnimation.setRepeatMode(Animation.REVERSE)
            fadeOutAndInAnimation.setRepeatCount(Animation.INFINITE)

            textView.startAnimation(fadeOutAndInAnimation)
        }
    }
}
