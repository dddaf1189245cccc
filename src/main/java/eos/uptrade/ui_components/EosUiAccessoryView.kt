/*
 * A FrameLayout that inflates a layout holding an icon, a text label and a border, and restyles
 * them from an integer type and a square size. Assigning type, size or (for icon and text types)
 * the foreground tint re-runs updateType or updateSize. updateType sets visibility, the background
 * shape, which children show and their tint, then calls updateSize. updateSize resizes the view
 * and hands off to updateChildren for margins and text size. The constructor reads styled
 * attributes with type first, so every later property setter already sees the final type.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import de.talnolor.utils.AppUtils
import de.talnolor.utils.ViewUtils
import talnolor.ResourceUtils
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class EosUiAccessoryView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

	companion object {
		const val TYPE_NONE = 0
		const val TYPE_ICON = 1
		const val TYPE_TEXT = 2
		const val TYPE_FAVORITE = 3
		const val TYPE_INVISIBLE = 4


		/**
		 * Sizes are passed to AppUtils.dpToPx for both width and height, so the view is always
		 * square.
		 */
		const val SMALL = 18
		const val MEDIUM = 22
		const val SIZE_DEFAULT = MEDIUM
		const val LARGE = 40

		/**
		 * Margins applied to mainView only for TYPE_ICON, paired in updateChildren with SMALL,
		 * MEDIUM and LARGE.
		 */
		const val MARGIN_16 = 5
		const val MARGIN_20 = 6
		const val MARGIN_40 = 8
	}

	/**
	 * Lets lint flag ints outside these values; nothing checks them at runtime.
	 */
	@IntDef(TYPE_NONE, TYPE_ICON, TYPE_TEXT, TYPE_FAVORITE, TYPE_INVISIBLE)
	@Retention(AnnotationRetention.BINARY)
	annotation class EosUiAccessoryViewTypeDef

	@IntDef(SMALL, MEDIUM, LARGE)
	@Retention(AnnotationRetention.BINARY)
	annotation class EosUiAccessoryViewSizeDef

	private val mainView: FrameLayout
	private val imageView: ImageView
	private val textView: TextView
	private val borderView: FrameLayout

	/**
	 * Every assignment redraws, even when the value is unchanged.
	 */
	@get:EosUiAccessoryViewTypeDef
	var type: Int = TYPE_NONE
		set(value) {
			field = value

			updateType()
		}

	/**
	 * Has no field of its own and reads and writes the View's background tint list.
	 */
	var backgroundTintColorStateList: ColorStateList?
		get() = backgroundTintList
		set(value) = setBackgroundTintList(value)

	var foregroundTintColorStateList: ColorStateList? = null
		set(value) {
			field = value

			// Only icon and text use this tint, because TYPE_FAVORITE takes colorPrimary instead.
			if (type == TYPE_ICON || type == TYPE_TEXT) {
				updateType()
			}
		}

	var iconDrawable: Drawable? = null
		set(value) {
			field = value

			// The drawable reaches imageView only while type is TYPE_ICON.
			if (type == TYPE_ICON) {
				imageView.setImageDrawable(value)
			}
		}

	@get:EosUiAccessoryViewSizeDef
	var size: Int = SIZE_DEFAULT
		set(value) {
			field = value

			updateSize()
		}

	var text: CharSequence?
		get() = textView.text
		set(value) = textView.setText(value)

	init {
		inflate(context, R.layout.eos_ui_accessory_view_layout, this)

		mainView = findViewById(R.id.eos_ui_accessory_view)
		imageView = findViewById(R.id.eos_ui_accessory_view_icon)
		textView = findViewById(R.id.eos_ui_accessory_view_text)
		borderView = findViewById(R.id.eos_ui_accessory_view_border)

		val typedArray = context.obtainStyledAttributes(
			attrs,
			R.styleable.EosUiAccessoryView,
			defStyleAttr,
			0
		)
		// Read before the other attributes so that iconDrawable and foregroundTintColorStateList
		// react to the configured type.
		type = typedArray.getInt(
			R.styleable.EosUiAccessoryView_eosUiAccessoryViewType,
			TYPE_NONE
		)
		typedArray.apply {
			getDrawable(R.styleable.EosUiAccessoryView_eosUiAccessoryViewIcon)?.let {
				iconDrawable = it
			}
			getString(R.styleable.EosUiAccessoryView_eosUiAccessoryViewText)?.apply {
				text = this
			}
			// Falls back to the eosUiColorWhite theme color; for icon and text types this
			// assignment triggers a second updateType.
			foregroundTintColorStateList = getColorStateList(R.styleable.EosUiAccessoryView_eosUiAccessoryViewForegroundTint)
				?: ViewUtils.colorFromAttr(R.attr.eosUiColorWhite, context)

			backgroundTintColorStateList = getColorStateList(R.styleable.EosUiAccessoryView_eosUiAccessoryViewBackgroundTint)

			// Must follow every read, because the TypedArray is unusable after recycle.
			recycle()
		}
	}

	fun setBackgroundTintColor(@ColorInt color: Int) {
		backgroundTintColorStateList = ColorStateList.valueOf(color)
	}

	fun setBackgroundTintColorRes(@ColorRes colorRes: Int) {
		backgroundTintColorStateList = ResourceUtils.colorStateList(colorRes, context)
	}

	fun setForegroundTintColor(@ColorInt color: Int) {
		foregroundTintColorStateList = ColorStateList.valueOf(color)
	}

	fun setForegroundTintColorRes(@ColorRes colorRes: Int) {
		foregroundTintColorStateList = ResourceUtils.colorStateList(colorRes, context)
	}

	fun setIconDrawableRes(@DrawableRes drawableRes: Int) {
		iconDrawable = context.getDrawable(drawableRes)
	}

	fun setTextRes(@StringRes textRes: Int) {
		text = context.getText(textRes)
	}

	private fun updateType() {
		visibility = when (type) {
			TYPE_NONE -> View.GONE
			TYPE_INVISIBLE -> View.INVISIBLE
			else -> View.VISIBLE
		}

		// Only icon and text get a round shape; every other type clears the background.
		background = when (type) {
			TYPE_ICON -> context.getDrawable(R.drawable.eos_ui_background_shape_round_accent)
			TYPE_TEXT -> context.getDrawable(R.drawable.eos_ui_background_shape_round_red)
			else -> null
		}

		textView.visibility = when (type) {
			TYPE_TEXT -> View.VISIBLE
			TYPE_INVISIBLE -> View.INVISIBLE
			else -> View.GONE
		}

		imageView.isVisible = type == TYPE_ICON || type == TYPE_FAVORITE

		borderView.isVisible = type == TYPE_ICON || type == TYPE_TEXT

		// A GONE view needs no sizing.
		if (type != TYPE_NONE) {
			updateSize()
		}

		// With TYPE_TEXT and a null foregroundTintColorStateList, imageView gets no tint and the
		// text falls back to white on the next line.
		val foregroundTint: ColorStateList? = when (type) {
			TYPE_FAVORITE -> ViewUtils.colorFromAttr(R.attr.colorPrimary, context)
			TYPE_ICON, TYPE_TEXT -> foregroundTintColorStateList
			else -> null
		}

		imageView.imageTintList = foregroundTint
		textView.setTextColor(foregroundTint ?: ColorStateList.valueOf(Color.WHITE))

		// Favorite always shows the same filled icon, replacing any iconDrawable.
		if (type == TYPE_FAVORITE) {
			imageView.setImageResource(R.drawable.eos_ui_ic_favorite_fill)
		}
	}

	private fun updateSize() {
		// layoutParams is null until the view has been attached to a parent; until then only the
		// children are updated.
		layoutParams?.let {
			// With MEDIUM (22), width and height both become dpToPx(22). The params are edited in
			// place.
			it.height = AppUtils.dpToPx(context, size)
			it.width = AppUtils.dpToPx(context, size)
		}

		updateChildren()
	}

	private fun updateChildren() {
		if (type == TYPE_ICON) {
			when (size) {
				SMALL -> ViewUtils.setMargin(mainView, MARGIN_16)
				MEDIUM -> ViewUtils.setMargin(mainView, MARGIN_20)
				LARGE -> ViewUtils.setMargin(mainView, MARGIN_40)
				else -> Log.e("EosUiAccessoryView", "ERROR: eosUiAccessoryViewType wrong size was set: $size")
			}
		} else {
			// Every non-icon type resets mainView's margin to 0.
			ViewUtils.setMargin(mainView, 0)
		}

		if (type == TYPE_TEXT) {
			when (size) {
				// TextView.textSize is in sp. Types other than TEXT keep whatever text size was
				// last set.
				SMALL -> textView.textSize = 8f
				MEDIUM -> textView.textSize = 12f
				LARGE -> textView.textSize = 20f
				else -> Log.e("EosUiAccessoryView", "ERROR: eosUiAccessoryViewType wrong size was set: $size")
			}
		}
	}
}
