/*
 * Renders a rounded card that shows one of three contents, an icon, up to two initials or an
 * image, with an optional loading overlay and an accessory view. Assigning avatarData fills the
 * matching child view, then hides and clears the other two. Assigning avatarSize resizes the card
 * and derives the icon padding, text size, corner radius and accessory size and margin from it.
 * The constructor reads XML attributes in a fixed order: content, then size, then the colors whose
 * defaults depend on size, then the accessory. The background tint is held in a field so it can be
 * reapplied whenever the content stops being an image.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import talnolor.dpToPx
import de.talnolor.utils.ViewUtils
import talnolor.getFraction
import talnolor.toColorStateList
import talnolor.updateMargin
import java.util.Locale

class EosUiAvatar
@JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : ConstraintLayout(
  context,
  attrs,
  defStyleAttr,
) {
  private val mainView: MaterialCardView
  private val iconIv: ImageView
  private val initialsTv: TextView
  private val imageIv: ImageView
  private val progressView: View
  private val accessoryView: EosUiAccessoryView

  var iconTintColorStateList: ColorStateList?
    get() = iconIv.imageTintList
    set(value) {
      iconIv.imageTintList = value
    }

  var initialsTextColor: ColorStateList
    get() = initialsTv.textColors
    set(value) {
      initialsTv.setTextColor(value)
    }

  // The value is always stored, but it reaches the card only while the content is not an image.
  // setVisibilitiesAndClearViews applies the stored value again when the content switches away
  // from an image.
  var backgroundTintColorStateList: ColorStateList? = null
    set(value) {
      field = value
      if (getAvatarType(avatarData) != AvatarType.IMAGE) {
        mainView.setCardBackgroundColor(value)
      }
    }

  // Starts at 0, so assigning 0 does nothing. This includes an XML size of 0, which leaves the
  // card's layout params untouched.
  var avatarSize = 0
    set(value) {
      if (field != value) {
        field = value
        mainView.layoutParams.height = avatarSize.dpToPx(context)
        mainView.layoutParams.width = avatarSize.dpToPx(context)
        // For example, 40 gives a padding of TEXT_SIZE_1.toInt() + 2 = 12 dp, 14 sp text and a 20
        // dp radius. Sizes other than the three named ones fall back to 10 dp padding, 10 sp text
        // and a 16 dp radius, which is fully round only at 32 dp.
        when (avatarSize) {
          SIZE_MEDIUM_48 -> {
            setSizesPaddingAndMargins(TEXT_SIZE_2.toInt(), TEXT_SIZE_3, 24)
          }

          SIZE_NORMAL_40 -> {
            setSizesPaddingAndMargins(TEXT_SIZE_1.toInt() + 2, TEXT_SIZE_2, 20)
          }

          SIZE_LARGE_100 -> {
            setSizesPaddingAndMargins(TEXT_SIZE_4.toInt(), TEXT_SIZE_4, 50)
          }

          else -> {
            setSizesPaddingAndMargins(TEXT_SIZE_1.toInt(), TEXT_SIZE_1, 16)
          }
        }
        // Takes a quarter of the pixel size, so a 40 dp avatar insets the progress view by 10 dp
        // worth of pixels on each side.
        val progressPadding = avatarSize.dpToPx(context)
          .div(4)
        progressView.setPadding(progressPadding, progressPadding, progressPadding, progressPadding)
      }
    }

  // The setter only acts when the new value differs from the current one, so reassigning an equal
  // value does not refresh the child views.
  var avatarData: AvatarData = AvatarData.Icon(null)
    set(value) {
      if (value != field) {
        field = value
        updateAvatarData(value)
      }
    }

  init {
    inflate(context, R.layout.eos_ui_avatar_layout, this)
    mainView = findViewById(R.id.eos_ui_avatar_mainView)
    iconIv = findViewById(R.id.eos_ui_avatar_icon)
    initialsTv = findViewById(R.id.eos_ui_avatar_initials)
    imageIv = findViewById(R.id.eos_ui_avatar_image)
    progressView = findViewById(R.id.eos_ui_avatar_progress)
    accessoryView = findViewById(R.id.eos_ui_avatar_accessoryView)
    val typedArray =
      context.obtainStyledAttributes(attrs, R.styleable.EosUiAvatar, defStyleAttr, 0)
    val iconData = AvatarData.IconRes(
      typedArray.getResourceId(
        R.styleable.EosUiAvatar_eosUiAvatarIcon,
        R.drawable.eos_ui_ic_person,
      ),
    )
    // Precedence is image, then initials, then icon. Without any of these attributes, the person
    // icon resource is shown.
    val initialsData = typedArray.getString(R.styleable.EosUiAvatar_eosUiAvatarInitials)?.let {
      AvatarData.Initials(it)
    } ?: iconData
    avatarData = typedArray.getDrawable(R.styleable.EosUiAvatar_eosUiAvatarImage)?.let {
      AvatarData.Image(it)
    } ?: initialsData
    avatarSize = typedArray.getInt(R.styleable.EosUiAvatar_eosUiAvatarSize, SIZE_NORMAL_40)
    // This runs after avatarData has already been applied while the tint was still null. Going
    // through the setter here paints the card unless the content is an image.
    backgroundTintColorStateList =
      typedArray.getColorStateList(R.styleable.EosUiAvatar_eosUiAvatarBG)
        ?: ViewUtils.colorFromAttr(
          if (avatarSize >= SIZE_LARGE_100) R.attr.eosUiColorSecondary else R.attr.eosUiColorPrimary100,
          context,
        )
    iconTintColorStateList =
      typedArray.getColorStateList(R.styleable.EosUiAvatar_eosUiAvatarIconTint)
        ?: ViewUtils.colorFromAttr(
          if (avatarSize >= SIZE_LARGE_100) R.attr.eosUiColorOnSecondary else R.attr.colorPrimary,
          context,
        )
    // If neither the attribute nor the theme attribute resolves, the text falls back to white.
    initialsTextColor =
      typedArray.getColorStateList(R.styleable.EosUiAvatar_eosUiAvatarInitialsTextColor)
        ?: (
          ViewUtils.colorFromAttr(
            if (avatarSize >= SIZE_LARGE_100) R.attr.eosUiColorOnSecondary else R.attr.colorPrimary,
            context,
          ) ?: ColorStateList.valueOf(Color.WHITE)
          )
    setIsLoading(typedArray.getBoolean(R.styleable.EosUiAvatar_eosUiAvatarLoading, false))
    initTransitiveAttributesAccessoryView(typedArray)
    typedArray.recycle()
  }

  enum class AvatarType { ICON, INITIALS, IMAGE }

  // Maps five data variants onto three display types. Both icon variants map to ICON and both
  // image variants map to IMAGE.
  private fun getAvatarType(avatarData: AvatarData): AvatarType =
    when (avatarData) {
      is AvatarData.Initials -> AvatarType.INITIALS
      is AvatarData.Icon -> AvatarType.ICON
      is AvatarData.Image -> AvatarType.IMAGE
      is AvatarData.IconRes -> AvatarType.ICON
      is AvatarData.ImageRes -> AvatarType.IMAGE
    }

  private fun initTransitiveAttributesAccessoryView(typedArray: TypedArray) {
    // The type goes first, as the accessory shows the icon only while its type is TYPE_ICON.
    accessoryViewType =
      typedArray.getInt(R.styleable.EosUiAvatar_eosUiAccessoryViewType, 0)
    // Each attribute is forwarded only if present, so absent ones leave the accessory's existing
    // values in place.
    typedArray.getDrawable(R.styleable.EosUiAvatar_eosUiAccessoryViewIcon)
      ?.let { accessoryViewIconDrawable = it }
    typedArray.getString(R.styleable.EosUiAvatar_eosUiAccessoryViewText)?.let {
      accessoryViewText = it
    }
    typedArray.getColorStateList(R.styleable.EosUiAvatar_eosUiAccessoryViewForegroundTint)?.let {
      accessoryViewForegroundTintList = it
    }
    typedArray.getColorStateList(R.styleable.EosUiAvatar_eosUiAccessoryViewBackgroundTint)?.let {
      accessoryViewBackgroundTint = it
    }
  }

  // Thresholds are checked from the largest down. For example, 48 dp gives 22, 32 dp gives 18, and
  // anything below 32 dp gives 0.
  private fun setAccessoryViewSize() {
    accessoryView.size =
      when {
        avatarSize >= SIZE_LARGE_100 -> 40
        avatarSize >= SIZE_NORMAL_40 -> 22
        avatarSize >= SIZE_SMALL_32 -> 18
        else -> 0
      }
  }

  // With accessory type 0 no margin is added at any size. Otherwise, for example, a 40 dp avatar
  // gets 2 dp, because 40 is below 48 but at least 32.
  private fun setExtraMarginsForAccessoryView() {
    // The margins are given in dp.
    mainView.updateMargin(
      when {
        accessoryView.type == 0 -> 0
        avatarSize >= SIZE_LARGE_100 -> 6
        avatarSize >= SIZE_MEDIUM_48 -> 4
        avatarSize >= SIZE_SMALL_32 -> 2
        else -> 0
      }.dpToPx(context),
    )
  }

  // The padding and radius are dp values converted here, and textSize is in sp. Every size change
  // therefore also re-evaluates the accessory.
  private fun setSizesPaddingAndMargins(padding: Int, textSize: Float, radius: Int) {
    val borderPx = padding.dpToPx(context)
    iconIv.setPadding(borderPx, borderPx, borderPx, borderPx)
    initialsTv.textSize = textSize
    updateAccessoryView()
    mainView.radius = radius.dpToPx(context)
      .toFloat()
  }

  // Leaves exactly the child matching avatarType visible and empties the others, so stale content
  // never lingers. An image gets no card background, and other types get the stored tint back.
  private fun setVisibilitiesAndClearViews(avatarType: AvatarType) {
    if (avatarType != AvatarType.ICON) {
      iconIv.setImageDrawable(null)
      iconIv.visibility = View.GONE
    } else {
      iconIv.visibility = View.VISIBLE
    }
    if (avatarType != AvatarType.INITIALS) {
      initialsTv.text = null
      initialsTv.visibility = View.GONE
    } else {
      initialsTv.visibility = View.VISIBLE
    }
    if (avatarType != AvatarType.IMAGE) {
      imageIv.setImageDrawable(null)
      imageIv.visibility = View.GONE
      mainView.setCardBackgroundColor(backgroundTintColorStateList)
    } else {
      imageIv.visibility = View.VISIBLE
      mainView.setCardBackgroundColor(null as ColorStateList?)
    }
  }

  // For example, a 24 dp avatar with accessory type 2 is forced to type 4, gets accessory size 0
  // and a 0 dp margin. A 100 dp avatar keeps its type, gets size 40 and a 6 dp margin.
  private fun updateAccessoryView() {
    if (accessoryView.type != 0) {
      // Avatar sizes outside 32..100 dp switch the accessory to type 4
      if (avatarSize !in SIZE_SMALL_32..SIZE_LARGE_100) {
        accessoryView.type = 4
      }
      setAccessoryViewSize()
    }
    setExtraMarginsForAccessoryView()
  }

  // The new content is set before setVisibilitiesAndClearViews runs, so only the other two
  // children are cleared. Initials keep the first two characters uppercased in the default locale,
  // for example "anna" becomes "AN".
  private fun updateAvatarData(avatarData: AvatarData) {
    when (avatarData) {
      is AvatarData.Initials -> {
        initialsTv.text = avatarData.text.take(2)
          .uppercase(Locale.getDefault())
      }

      is AvatarData.Image -> {
        imageIv.setImageDrawable(avatarData.image)
      }

      is AvatarData.ImageRes -> {
        imageIv.setImageDrawable(context.getDrawable(avatarData.imageRes))
      }

      is AvatarData.Icon -> {
        iconIv.setImageDrawable(avatarData.icon)
      }

      is AvatarData.IconRes -> {
        iconIv.setImageDrawable(context.getDrawable(avatarData.iconRes))
      }
    }
    setVisibilitiesAndClearViews(getAvatarType(avatarData))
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

  var accessoryViewType: Int
    get() = accessoryView.type
    set(value) {
      accessoryView.type = value
      // Because updateAccessoryView runs afterwards, a nonzero type set here is replaced by 4 when
      // the avatar size lies outside 32..100.
      updateAccessoryView()
    }

  val iconDrawable: Drawable?
    get() = iconIv.drawable

  val imageDrawable: Drawable?
    get() = imageIv.drawable

  val initialsText: CharSequence?
    get() = initialsTv.text

  fun setBackgroundTintColor(@ColorInt color: Int) {
    backgroundTintColorStateList = ColorStateList.valueOf(color)
  }

  fun setBackgroundTintColorRes(@ColorRes colorId: Int) {
    backgroundTintColorStateList = colorId.toColorStateList(context)
  }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    // The alpha comes from fraction resources, so disabling only dims the whole view.
    alpha = if (enabled) {
      getFraction(R.fraction.eos_ui_alpha_enabled, context)
    } else {
      getFraction(R.fraction.eos_ui_alpha_disabled, context)
    }
  }

  fun setHasBorder(hasBorder: Boolean) {
    if (hasBorder) {
      // The stroke is 1 dp wide in the theme's colorSurface. Removing the border sets the width to
      // 0 and leaves the stroke color as it was.
      mainView.strokeWidth = 1.dpToPx(context)
      mainView.strokeColor = ViewUtils.getThemeColor(R.attr.colorSurface, context)
    } else {
      mainView.strokeWidth = 0
    }
  }

  fun setIconTintColor(@ColorInt iconTintColor: Int) {
    iconTintColorStateList = ColorStateList.valueOf(iconTintColor)
  }

  fun setIconTintColorRes(@ColorRes iconTintColor: Int) {
    iconTintColorStateList = iconTintColor.toColorStateList(context)
  }

  fun setInitialsTextColor(@ColorInt initialsTextColor: Int) {
    this.initialsTextColor = ColorStateList.valueOf(initialsTextColor)
  }

  fun setInitialsTextColorRes(@ColorRes initialsTextColor: Int) {
    // Resolves the resource to a single color int first, then wraps it in a one-color state list
    // through setInitialsTextColor.
    setInitialsTextColor(context.getColor(initialsTextColor))
  }

  fun setIsLoading(isLoading: Boolean) {
    progressView.visibility = if (isLoading) VISIBLE else GONE
  }

  // Sizes are in dp. The text constants are sp sizes, and setSizesPaddingAndMargins also reuses
  // them as dp paddings, for example 14 dp padding at 48.
  companion object {
    const val SIZE_SMALL_32 = 32
    const val SIZE_MEDIUM_48 = 48
    const val SIZE_NORMAL_40 = 40
    const val SIZE_LARGE_100 = 100

    const val TEXT_SIZE_1 = 10f
    const val TEXT_SIZE_2 = 14f
    const val TEXT_SIZE_3 = 16f
    const val TEXT_SIZE_4 = 30f
  }
}
