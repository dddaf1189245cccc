/*
 * Builds one icon view out of an inflated card, image, two-letter text, accessory badge and
 * progress view, shaped by type and iconSize. Changing either runs updateIcon, which sets the card
 * size, corner radius, image padding and background, and then updateAccessoryView, which fits the
 * badge size and the card margin to the resulting iconSize. The image and the text share one slot,
 * and setting one clears the other. Init reads attributes after inflation and runs both updates
 * again at the end, because assignments equal to a field's current value skip them.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import talnolor.dpToPx
import talnolor.resolveFraction
import talnolor.toColorStateList
import talnolor.updateMargin
import java.util.Locale

/** `EosUiIcon` renders seven variants of icons.
 *
 * Variants (types) available:
 *
 * | eosUiIconType | Description  | Size: Width x Height (dp) | Has background |
 * |---------------|--------------|---------------------------|----------------|
 * | `NAKED`       | Naked Icon   | `iconSize x iconSize`       |false           |
 * | `SQUARE`        | Square Icon    | `40 x 40`                   |true            |
 * | `RECTANGLE`   | Rectangle Icon | `40 x 54`                   |true            |
 * | `ROUND_32`    | Round Icon   | `32 x 32`                   |true            |
 * | `ROUND_40`    | Round Icon   | `40 x 40`                   |true            |
 * | `ROUND_48`    | Round Icon   | `48 x 48`                   |true            |
 * | `ROUND_100`    | Round Icon   | `100 x 100`                   |true            |
 *
 */


class EosUiIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.eosUiIconNakedStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val containerView: MaterialCardView
    private val imageView: ImageView
    private val textView: TextView
    private val accessoryView: EosUiAccessoryView
    private val progressView: View

    /**
     * Only toggles the progress view and reapplies the padding for the current type, and the image
     * and text are not hidden.
     */
    var isLoading: Boolean = false
        set(value) {
            field = value
            progressView.visibility = if (field) VISIBLE else GONE
            setIconPadding()
        }

    /**
     * Must be one of the companion constants. A change reruns the icon and badge updates, but
     * assigning the current value does nothing.
     */
    @EosUiIconTypeDef
    var type: Int = 0
        set(value) {
            if (value != field) {
                field = value
                updateIcon()
                updateAccessoryView()
            }
        }

    /**
     * Kept only for NAKED, because every other type makes setIconSize overwrite it with a fixed
     * width, so setting 100 on a SQUARE icon reruns updateIcon and ends back at 40.
     */
    var iconSize: Int = 100
        set(value) {
            if (value != field) {
                field = value
                updateIcon()
                updateAccessoryView()
            }
        }

    var accessoryViewBackgroundTint: ColorStateList?
        get() = accessoryView.backgroundTintColorStateList
        set(value) {
            accessoryView.backgroundTintColorStateList = value
        }

    var accessoryViewForegroundTintList: ColorStateList?
        get() = accessoryView.foregroundTintColorStateList
        set(value) {
            accessoryView.foregroundTintColorStateList = value
        }

    var accessoryViewIconDrawable: Drawable?
        get() = accessoryView.iconDrawable
        set(value) {
            accessoryView.iconDrawable = value
        }

    var accessoryViewText: CharSequence?
        get() = accessoryView.text
        set(value) {
            accessoryView.text = value
        }

    /**
     * Unlike the other accessory setters, this also reruns updateAccessoryView, which may replace
     * the type with 4 when iconSize is outside 32 to 100.
     */
    var accessoryViewType: Int
        get() = accessoryView.type
        set(value) {
            accessoryView.type = value
            updateAccessoryView()
        }

    /**
     * Tints the image's own background, which only non-NAKED types set, so on NAKED there is
     * nothing for it to color.
     */
    var backgroundTintColorStateList: ColorStateList?
        get() = imageView.backgroundTintList
        set(value) {
            imageView.setBackgroundTintList(value)
        }
    fun setBackgroundTintColor(@ColorInt value: Int) {
        backgroundTintColorStateList = ColorStateList.valueOf(value)
    }
    fun setBackgroundTintColorRes(@ColorRes backgroundTint: Int) {
        setBackgroundTintColor(context.getColor(backgroundTint))
    }

    /**
     * Shows the drawable and clears and hides the text, so whichever of iconDrawable and text is
     * set last decides what the icon shows.
     */
    var iconDrawable: Drawable?
        get() = imageView.drawable
        set(value) {
            imageView.setImageDrawable(value)
            imageView.visibility = View.VISIBLE
            textView.text = null
            textView.visibility = View.GONE
        }

    fun setIconDrawableRes(@DrawableRes resId: Int) {
        iconDrawable = context.getDrawable(resId)
    }

    /**
     * Keeps at most the first two characters, uppercased in the default locale, so "john" shows
     * "JO". The image drawable is cleared, but its view keeps its visibility.
     */
    var text: String?
        get() = textView.text?.toString()
        set(value) {
            textView.text = value
                ?.take(2)
                ?.uppercase(Locale.getDefault())
            textView.visibility = View.VISIBLE
            imageView.setImageDrawable(null)
        }

    fun setTextRes(@StringRes resId: Int) {
        text = resources.getString(resId)
    }

    /**
     * A null list removes the image tint but leaves the text color as it was, because the text is
     * only recolored for a non-null list.
     */
    var tintColorStateList: ColorStateList?
        get() = imageView.imageTintList
        set(value) {
            imageView.setImageTintList(value)
            if (value != null) {
                textView.setTextColor(value)
            }
        }

    fun setTintColor(@ColorInt value: Int) {
        tintColorStateList = ColorStateList.valueOf(value)
    }

    fun setTintColorRes(@ColorRes tint: Int) {
        tintColorStateList = tint.toColorStateList(context)
    }

    init {
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.EosUiIcon, defStyleAttr, 0)

        inflate(context, R.layout.eos_ui_icon, this)

        containerView = findViewById(R.id.eos_ui_icon_mainview)
        imageView = findViewById(R.id.eos_ui_icon_iv)
        textView = findViewById(R.id.eos_ui_icon_tv)
        accessoryView = findViewById(R.id.eos_ui_icon_accessoryView)
        progressView = findViewById(R.id.eos_ui_icon_progress)

        initIconViewTransitiveAttributes(attributes)
        initAccessoryViewTransitiveAttributes(attributes)

        // For a non-zero badge type, this is the first call that sizes the badge, since init wrote
        // the type straight to the accessory.
        updateIcon()
        updateAccessoryView()
        attributes.recycle()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = (if (enabled) R.fraction.eos_ui_alpha_enabled else R.fraction.eos_ui_alpha_disabled).resolveFraction(context)
    }

    /**
     * Type values match EosUiIconTypeDef, and the SIZE constants are dp values used for fixed
     * sizes and badge thresholds.
     */
    companion object {
        const val NAKED = 0
        const val SQUARE = 1
        const val RECTANGLE = 2
        const val ROUND_32 = 3
        const val ROUND_40 = 4
        const val ROUND_48 = 5

        const val ROUND_100 = 6

        private const val SIZE_32 = 32
        private const val SIZE_40 = 40
        private const val SIZE_48 = 48
        private const val SIZE_54 = 54
        private const val SIZE_100 = 100
    }

    @Retention(AnnotationRetention.BINARY)
    @IntDef(NAKED, SQUARE, RECTANGLE, ROUND_32, ROUND_40, ROUND_48, ROUND_100)
    annotation class EosUiIconTypeDef

    private fun initAccessoryViewTransitiveAttributes(attributes: TypedArray) {
        val eosUiAccessoryViewType = attributes.getInt(
            R.styleable.EosUiIcon_eosUiAccessoryViewType,
            0
        )
        // The type goes first, as the accessory shows the icon only while its type is TYPE_ICON.
        // Written straight to accessoryView, skipping updateAccessoryView; the later update calls
        // apply it.
        accessoryView.type = eosUiAccessoryViewType

        val eosUiAccessoryViewIcon =
            attributes.getDrawable(R.styleable.EosUiIcon_eosUiAccessoryViewIcon)
        if (eosUiAccessoryViewIcon != null) {
            accessoryViewIconDrawable = eosUiAccessoryViewIcon
        }

        val eosUiAccessoryViewText =
            attributes.getString(R.styleable.EosUiIcon_eosUiAccessoryViewText)
        if (eosUiAccessoryViewText != null) {
            accessoryViewText = eosUiAccessoryViewText
        }

        val eosUiAccessoryViewForegroundTint =
            attributes.getColorStateList(R.styleable.EosUiIcon_eosUiAccessoryViewForegroundTint)
        if (eosUiAccessoryViewForegroundTint != null) {
            accessoryViewForegroundTintList = eosUiAccessoryViewForegroundTint
        }

        val eosUiAccessoryViewBackgroundTint =
            attributes.getColorStateList(R.styleable.EosUiIcon_eosUiAccessoryViewBackgroundTint)
        if (eosUiAccessoryViewBackgroundTint != null) {
            accessoryViewBackgroundTint = eosUiAccessoryViewBackgroundTint
        }
    }

    /**
     * Order matters: type goes before iconSize, and either setter may rerun updateIcon. For a
     * SQUARE attribute, type 1 shrinks iconSize to 40, then the size default 100 differs and
     * reruns updateIcon, which sets 40 again. A text attribute, read after the drawable, replaces
     * it. The tint is assigned even when absent, which only clears the image tint.
     */
    private fun initIconViewTransitiveAttributes(attributes: TypedArray) {
        val eosUiIconType = attributes.getInt(R.styleable.EosUiIcon_eosUiIconType, NAKED)
        type = eosUiIconType

        val eosUiIconSize = attributes.getInt(R.styleable.EosUiIcon_eosUiIconSize, SIZE_100)
        iconSize = eosUiIconSize

        val eosUiIcon = attributes.getDrawable(R.styleable.EosUiIcon_eosUiIcon)
        if (eosUiIcon != null) {
            iconDrawable = eosUiIcon
        }

        val eosUiIconTint = attributes.getColorStateList(R.styleable.EosUiIcon_eosUiIconTint)
        tintColorStateList = eosUiIconTint

        val eosUiIconText = attributes.getString(R.styleable.EosUiIcon_eosUiIconText)
        if (eosUiIconText != null) {
            text = eosUiIconText
        }

        val eosUiIconBackgroundTint =
            attributes.getColorStateList(R.styleable.EosUiIcon_eosUiIconBackgroundTint)
        if (eosUiIconBackgroundTint != null) {
            backgroundTintColorStateList = eosUiIconBackgroundTint
        }
    }

    /**
     * Badge size goes by iconSize band: 100 and over gives 40, 40 to 99 gives 22, 32 to 39 gives
     * 18, and anything smaller gives 0, so ROUND_48 gets 22.
     */
    private fun setAccessoryViewSize() {
        val badgeSize = when {
            iconSize >= SIZE_100 -> 40
            iconSize >= SIZE_40 -> 22
            iconSize >= SIZE_32 -> 18
            else -> 0
        }
        accessoryView.size = badgeSize
    }

    /**
     * The card margin is zero whenever the accessory type is 0, and otherwise 6, 4 or 2 by the
     * same bands as the badge size, so ROUND_32 with a badge gets 2.
     */
    private fun setExtraMarginsForAccessoryView() {
        val extraMargin = when {
            accessoryView.type == 0 -> 0
            iconSize >= SIZE_100 -> 6
            iconSize >= SIZE_40 -> 4
            iconSize >= SIZE_32 -> 2
            else -> 0
        }
        containerView.updateMargin(margin = extraMargin)
    }

    /**
     * Resource 0 removes the background, so NAKED and unrecognised types draw none, and all round
     * types share one round drawable.
     */
    private fun setIconBackground() {
        val backgroundDrawable = when (type) {
            NAKED -> null
            SQUARE, RECTANGLE -> R.drawable.eos_ui_background_shape_rect_default
            ROUND_32, ROUND_40, ROUND_48, ROUND_100 -> R.drawable.eos_ui_background_shape_round_primary_100
            else -> null
        }
        imageView.setBackgroundResource(backgroundDrawable ?: 0)
    }

    private fun setIconPadding() {

        val paddingDp = when (type) {
            NAKED -> 0
            SQUARE -> 10
            ROUND_32 -> 8
            RECTANGLE -> 10
            ROUND_40 -> 10
            ROUND_48 -> 14
            ROUND_100 -> 30
            else -> Log.e("EosUiIcon", "ERROR: eosUiIconType is not recognised: $type")
        }
        val paddingPx = paddingDp.dpToPx(context)

        imageView.setPadding(
            paddingPx,
            paddingPx,
            paddingPx,
            paddingPx,
        )
    }

    /**
     * Each round type's radius is half its side, for example 20 for the 40 dp ROUND_40, and
     * moreRound is 50 for the 100 dp side, while SQUARE and RECTANGLE get 4.
     */
    private fun setRadius() {

        val moreRound = 50
        // Radii are converted to pixels per type; NAKED and unknown types are used as they are
        val radiusPx = when (type) {
            NAKED -> 0f
            SQUARE, RECTANGLE -> 4.dpToPx(context)
            ROUND_32 -> 16.dpToPx(context)
            ROUND_40 -> 20.dpToPx(context)
            ROUND_48 -> 24.dpToPx(context)
            ROUND_100 -> moreRound.dpToPx(context)
            else -> Log.e("EosUiIcon", "ERROR: eosUiIconType is not recognised: $type")
        }

        containerView.radius = radiusPx.toFloat()
    }

    /**
     * Only a badge whose type isn't 0 is sized, and one on an icon outside 32 to 100 dp, such as a
     * NAKED icon of 24, is switched to type 4. The margin is reset in every case, so removing the
     * badge also removes its margin.
     */
    private fun updateAccessoryView() {
        if (accessoryView.type != 0) {
            if (!(SIZE_32 <= iconSize && iconSize < SIZE_100 + 1)) {
                accessoryView.type = 4
            }
            setAccessoryViewSize()
        }
        setExtraMarginsForAccessoryView()
    }

    /**
     * Size comes first, since it can rewrite iconSize and re-enter this method, while radius,
     * padding and background depend on type only.
     */
    private fun updateIcon() {
        setIconSize()
        setRadius()
        setIconPadding()
        setIconBackground()
    }

    /**
     * Writes iconSize through its setter, so a new width re-enters updateIcon once and then stops,
     * because the second pass assigns the same value. Height defaults to the width, and only
     * RECTANGLE passes 54.
     */
    private fun updateIconParams(iconWidth: Int, iconHeight: Int? = null) {

        iconSize = iconWidth
        containerView.layoutParams.height = (iconHeight ?: iconSize).dpToPx(context)
        containerView.layoutParams.width = iconSize.dpToPx(context)
    }

    /**
     * NAKED keeps the current iconSize as a square side, and every other type forces its fixed
     * size. An unknown type is only logged and leaves the layout size as it was.
     */
    private fun setIconSize() {
        when (type) {
            NAKED -> updateIconParams(iconSize)
            SQUARE -> updateIconParams(SIZE_40)
            RECTANGLE -> updateIconParams(SIZE_40, SIZE_54)
            ROUND_32 -> updateIconParams(SIZE_32)
            ROUND_40 -> updateIconParams(SIZE_40)
            ROUND_48 -> updateIconParams(SIZE_48)
            ROUND_100 -> updateIconParams(SIZE_100)
            else -> Log.e("EosUiIcon", "ERROR: eosUiIconType is not recognised: $type")
        }
    }
}
