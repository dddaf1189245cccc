/*
 * Builds a ticket card inside a FrameLayout by inflating a layout and wiring up its headline,
 * subtitle, avatar, progress bar and two stacked layers shown behind the card. Assigning
 * ticketState is the central path: it rebuilds the notched card background, chooses the progress
 * bar type, and recolours the text, avatar, progress bar and stack from theme attributes. The
 * avatar shows avatarData in normal states and a per-state icon otherwise. Kotlin runs
 * initializers in declaration order, so the dimensions are read first, then the layout is
 * inflated, then the views are found, and the second init applies XML attributes, setting the type
 * before the state.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import talnolor.SerializerAnnotation
import de.talnolor.utils.ViewUtils
import talnolor.getFraction

class EosUiTicket @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.eosUiTicketStyle,
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class TicketState {
        ACTIVE,
        EXPIRING,
        BUY_AGAIN,
        DOWNLOAD_FAILED,
        DOWNLOADING,
        UPCOMING,
        IN_USE_ON_OTHER_DEVICE,
        TRANSFER_FAILED,
    }

    enum class TicketType {
        SINGLE,
        GROUP,
        CREDIT,
    }

    /**
     * Read before inflation from the constructor's context, and reused by the background, the
     * stack layers and their elevations.
     */
    private val cardElevation: Float = dimensionFromAttribute(context, R.attr.eosUiDimButtonElevation)
    private val cardRadius: Float = dimensionFromAttribute(context, R.attr.eosUiDimTicketCornerRadius)

    init {
        // Must run before any findViewById initializer below, since those views exist only once
        // the layout is inflated.
        View.inflate(context, R.layout.eos_ui_ticket, this)
    }

    val avatar: EosUiAvatar = findViewById(R.id.eos_ui_ticket_avatar)
    var avatarData: AvatarData = AvatarData.Icon(null)
        set(value) {
            // Skips the avatar refresh when the new value equals the current one. Equality here
            // depends on AvatarData's equals.
            if (field != value) {
                field = value
                updateAvatarState()
            }
        }

    var downloadFailedIcon: Drawable? = null
        set(value) {
            field = value
            // Refreshes only while this icon is on screen. Otherwise the icon is picked up the
            // next time ticketState changes, which is how the icons set during init reach the
            // avatar.
            if (ticketState == TicketState.DOWNLOAD_FAILED) updateAvatarState()
        }

    var downloadingIcon: Drawable? = null
        set(value) {
            field = value
            if (ticketState == TicketState.DOWNLOADING) updateAvatarState()
        }

    var inUseOnOtherDeviceIcon: Drawable? = null
        set(value) {
            field = value
            if (ticketState == TicketState.IN_USE_ON_OTHER_DEVICE) updateAvatarState()
        }

    var transferFailedIcon: Drawable? = null
        set(value) {
            field = value
            if (ticketState == TicketState.TRANSFER_FAILED) updateAvatarState()
        }

    private val ticketView: View = findViewById(R.id.eos_ui_ticket)

    /**
     * A null value leaves the stack views as they are but is still stored. The XML stack attribute
     * is applied by calling setupStack directly in init, so this property keeps false after
     * inflation whatever the attribute says.
     */
    var hasTicketStack: Boolean? = false
        set(value) {
            value?.let { setupStack(it) }
            field = value
        }

    private val headlineView: TextView = findViewById(R.id.eos_ui_ticket_headline)
    var headlineText: CharSequence?
        get() = headlineView.text
        set(value) {
            headlineView.text = value
        }

    private val subtitleView: TextView = findViewById(R.id.eos_ui_ticket_subtitle)
    var subtitleText: CharSequence?
        get() = subtitleView.text
        set(value) {
            subtitleView.text = value
        }

    @get:SerializerAnnotation
    val progressbar: EosUiProgressbar = findViewById(R.id.eos_ui_ticket_progressbar)

    private val progressbarTextView: TextView = findViewById(R.id.eos_ui_ticket_progressbar_text)
    var progressbarText: CharSequence?
        get() = progressbarTextView.text
        set(value) {
            progressbarTextView.text = value
        }

    private val stackTop: View = findViewById(R.id.eos_ui_ticket_stack_top)
    private val stackBottom: View = findViewById(R.id.eos_ui_ticket_stack_bottom)

    /**
     * These delegate to the progress bar's properties, so reads and writes go straight to
     * progressbar with no copy kept here.
     */
    var progress: Int by progressbar::progress

    var progressMaximum: Int by progressbar::maximum

    var progressType: Int by progressbar::type

    var subtitleMaxLines: Int by subtitleView::maxLines

    var subtitleMinLines: Int by subtitleView::minLines

    /**
     * Has no equality check, so every assignment, even of the same state, rebuilds the background
     * and reapplies all colours.
     */
    var ticketState: TicketState = TicketState.UPCOMING
        set(value) {
            field = value
            // Must come before the colour updates. It installs the new MaterialShapeDrawable that
            // updateTicketBackgroundColor then casts and fills.
            updateTicketBackground()
            if (value == TicketState.DOWNLOADING) {
                // Indeterminate progress while the ticket is downloading
                progressbar.type = 1
            } else {
                // Leaving DOWNLOADING restores the type derived from ticketType. For example, a
                // CREDIT ticket goes back to stepped type 2.
                progressbar.type = toProgressbarType(ticketType)
            }
            updateTextAppearance()
            updateTextColor()
            updateAvatarBackgroundColor()
            updateAvatarState()
            updateAvatarDrawableColor()
            updateProgressbarColor()
            updateStackColor()
        }

    /**
     * Only the XML attribute in init sets this, so the type is fixed after construction.
     */
    var ticketType: TicketType = TicketType.SINGLE
        private set(value) {
            field = value
        }

    init {
        // Lets children draw beyond this layout's bounds and padding, such as the elevation
        // shadows of the card and stack layers.
        clipChildren = false
        clipToPadding = false

        // Resolves attributes from XML, then the default style attribute, with no default style
        // resource. The array must be recycled, which happens at the end of this block.
        val styledAttrs = context.obtainStyledAttributes(
            attrs,
            R.styleable.EosUiTicket,
            defStyleAttr,
            0,
        )

        headlineText = styledAttrs.getText(R.styleable.EosUiTicket_eosUiTicketHeadline)
        subtitleText = styledAttrs.getText(R.styleable.EosUiTicket_eosUiTicketSubtitle)
        progressbarText = styledAttrs.getText(R.styleable.EosUiTicket_eosUiTicketProgressbarText)

        // Picks the first attribute present in this order: image drawable, then initials text,
        // then icon drawable, else the built-in person icon. If both an image and initials are
        // given, the image wins.
        this.avatarData = styledAttrs.getDrawable(R.styleable.EosUiTicket_eosUiTicketAvatarImage)
            ?.let { AvatarData.Image(it) }
            ?: styledAttrs.getString(R.styleable.EosUiTicket_eosUiTicketAvatarInitials)
                ?.let { AvatarData.Initials(it) }
            ?: styledAttrs.getDrawable(R.styleable.EosUiTicket_eosUiTicketAvatarIcon)
                ?.let { AvatarData.Icon(it) }
            ?: AvatarData.IconRes(R.drawable.eos_ui_ic_person)

        this.downloadingIcon = styledAttrs.getDrawable(R.styleable.EosUiTicket_eosUiTicketIconDownloading)
        this.downloadFailedIcon = styledAttrs.getDrawable(R.styleable.EosUiTicket_eosUiTicketIconDownloadFailed)
        this.inUseOnOtherDeviceIcon = styledAttrs.getDrawable(R.styleable.EosUiTicket_eosUiTicketIconInUseOfOtherDevice)
        this.transferFailedIcon = styledAttrs.getDrawable(R.styleable.EosUiTicket_eosUiTicketIconTransferFailed)

        // The attribute integer is used as an enum ordinal: 0 is SINGLE, 1 is GROUP, 2 is CREDIT.
        // Any other value throws IndexOutOfBoundsException.
        this.ticketType = TicketType.entries[styledAttrs.getInteger(R.styleable.EosUiTicket_eosUiTicketType, 0)]

        progressType = toProgressbarType(ticketType)
        progress = styledAttrs.getInt(R.styleable.EosUiTicket_eosUiTicketProgress, 0)
        // Credit tickets take their maximum from the stepped max-steps attribute, defaulting to
        // 10. All others use android:max, defaulting to 100.
        progressMaximum = when (ticketType) {
            TicketType.CREDIT -> styledAttrs.getInt(R.styleable.EosUiTicket_eosUiProgressbarSteppedMaxSteps, 10)
            else -> styledAttrs.getInt(R.styleable.EosUiTicket_android_max, 100)
        }
        // Runs the full refresh in the setter. It comes after ticketType and the icons because the
        // setter reads both. Ordinal 0 maps to ACTIVE, so a ticket with no attribute starts
        // ACTIVE, not at the field default UPCOMING.
        ticketState = TicketState.entries[styledAttrs.getInteger(R.styleable.EosUiTicket_eosUiTicketState, 0)]
        setupStack(styledAttrs.getBoolean(R.styleable.EosUiTicket_eosUiTicketStack, false))

        styledAttrs.recycle()
    }

    /**
     * Resolves one theme attribute as a pixel size, rounded by getDimensionPixelSize, and falls
     * back to 0 if the attribute is missing.
     */
    private fun dimensionFromAttribute(context: Context, attr: Int): Float {
        val array = context.obtainStyledAttributes(intArrayOf(attr))
        val dimension = array.getDimensionPixelSize(0, 0)
        array.recycle()
        return dimension.toFloat()
    }

    /**
     * Passes the enabled flag to avatar and progress bar and dims the whole card through alpha,
     * taken from one of two fraction resources.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        avatar.isEnabled = enabled
        progressbar.isEnabled = enabled
        alpha = getFraction(if (enabled) R.fraction.eos_ui_alpha_enabled else R.fraction.eos_ui_alpha_disabled, context)
    }

    /**
     * The two layers peek out behind the card, each narrower and lower than the one above. With
     * cardRadius 16 px and cardElevation 8 px, the top layer gets 16 px side margins and elevation
     * 4.8. The bottom layer gets 32 px margins and elevation 2.4. Margins and elevation are
     * applied even when the layers are hidden.
     */
    private fun setupStack(hasStack: Boolean) {
        stackTop.isVisible = hasStack
        stackBottom.isVisible = hasStack

        val offset = cardRadius
        // toInt truncates, so a radius of 16.7 px gives 16 px margins.
        val radiusInt = offset.toInt()

        // The cast requires the layout to give these views MarginLayoutParams, or it throws
        // ClassCastException.
        val topParams = stackTop.layoutParams as ViewGroup.MarginLayoutParams
        topParams.leftMargin = radiusInt
        topParams.rightMargin = radiusInt
        stackTop.layoutParams = topParams

        stackTop.elevation = (cardElevation * 0.6).toFloat()

        val bottomParams = stackBottom.layoutParams as ViewGroup.MarginLayoutParams
        bottomParams.leftMargin = radiusInt * 2
        bottomParams.rightMargin = bottomParams.leftMargin
        stackBottom.layoutParams = bottomParams

        stackBottom.elevation = (cardElevation * 0.3).toFloat()
    }

    // Credit tickets use the stepped progressbar type
    private fun toProgressbarType(value: TicketType): Int = when (value) {
        // These are the progress bar's type codes. Type 1 is set separately by the ticketState
        // setter while downloading.
        TicketType.CREDIT -> 2
        else -> 0
    }

    private fun updateAvatarBackgroundColor() {
        // BUY_AGAIN, DOWNLOADING and UPCOMING fall through to the Primary100 background.
        val backgroundColorAttr = when (ticketState) {
            TicketState.ACTIVE -> R.attr.eosUiColorSuccessContainer
            TicketState.EXPIRING -> R.attr.eosUiColorWarningContainer
            TicketState.DOWNLOAD_FAILED -> R.attr.eosUiColorError
            TicketState.IN_USE_ON_OTHER_DEVICE, TicketState.TRANSFER_FAILED -> R.attr.eosUiColorGrey300
            else -> R.attr.eosUiColorPrimary100
        }

        avatar.backgroundTintColorStateList = ViewUtils.colorFromAttr(backgroundColorAttr, context)
    }

    private fun updateAvatarDrawableColor() {
        val tintColorAttr = when (ticketState) {
            TicketState.ACTIVE -> R.attr.eosUiColorSuccess
            TicketState.EXPIRING -> R.attr.eosUiColorWarning
            TicketState.DOWNLOAD_FAILED, TicketState.IN_USE_ON_OTHER_DEVICE, TicketState.TRANSFER_FAILED -> R.attr.eosUiColorWhite
            else -> R.attr.eosUiColorPrimary
        }

        val tintColor = ViewUtils.colorFromAttr(tintColorAttr, context)
        avatar.iconTintColorStateList = tintColor
        // colorFromAttr can return null. In that case the icon tint is cleared but the initials
        // fall back to white.
        avatar.initialsTextColor = tintColor ?: ColorStateList.valueOf(Color.WHITE)
    }

    private fun updateAvatarState() {
        // Used as an expression over every state with no else branch, so adding a TicketState
        // fails to compile until it is handled here.
        avatar.avatarData = when (ticketState) {
            TicketState.ACTIVE,
            TicketState.EXPIRING,
            TicketState.BUY_AGAIN,
            TicketState.UPCOMING,
            -> avatarData

            TicketState.DOWNLOAD_FAILED -> AvatarData.Icon(downloadFailedIcon)
            TicketState.DOWNLOADING -> AvatarData.Icon(downloadingIcon)
            TicketState.IN_USE_ON_OTHER_DEVICE -> AvatarData.Icon(inUseOnOtherDeviceIcon)
            TicketState.TRANSFER_FAILED -> AvatarData.Icon(transferFailedIcon)
        }
    }

    private fun updateProgressbarColor() {
        // Sets the track colour. The fill colour is chosen separately below. DOWNLOAD_FAILED uses
        // the error colour for both, so the bar reads as one solid colour whatever the progress.
        // UPCOMING uses Grey500 for both in the same way.
        val backgroundColorAttr = when (ticketState) {
            TicketState.ACTIVE -> R.attr.eosUiColorSuccessContainer
            TicketState.EXPIRING -> R.attr.eosUiColorWarningContainer
            TicketState.BUY_AGAIN -> R.attr.colorPrimary
            TicketState.DOWNLOAD_FAILED -> R.attr.eosUiColorError
            TicketState.IN_USE_ON_OTHER_DEVICE, TicketState.TRANSFER_FAILED -> R.attr.eosUiColorGrey300
            else -> R.attr.eosUiColorGrey500
        }
        val progressColorAttr = when (ticketState) {
            TicketState.ACTIVE -> R.attr.eosUiColorOnSuccessContainer
            TicketState.EXPIRING -> R.attr.eosUiColorOnWarningContainer
            TicketState.UPCOMING -> R.attr.eosUiColorGrey500
            TicketState.DOWNLOAD_FAILED -> R.attr.eosUiColorError
            TicketState.IN_USE_ON_OTHER_DEVICE, TicketState.TRANSFER_FAILED -> R.attr.eosUiColorGrey300
            else -> R.attr.colorPrimary
        }

        progressbar.progressBackgroundTintList = ViewUtils.colorFromAttr(backgroundColorAttr, context)
        progressbar.progressTintList = ViewUtils.colorFromAttr(progressColorAttr, context)
    }

    /**
     * Only ACTIVE and EXPIRING get tinted layers. Every other state uses the Grey500 and Grey400
     * layers.
     */
    private fun updateStackColor() {
        val topColorAttr = when (ticketState) {
            TicketState.ACTIVE -> R.attr.eosUiColorSuccessStackTop
            TicketState.EXPIRING -> R.attr.eosUiColorWarningStackTop
            else -> R.attr.eosUiColorGrey500
        }
        val bottomColorAttr = when (ticketState) {
            TicketState.ACTIVE -> R.attr.eosUiColorSuccessStackBottom
            TicketState.EXPIRING -> R.attr.eosUiColorWarningStackBottom
            else -> R.attr.eosUiColorGrey400
        }
        (stackTop.background as GradientDrawable).setColor(ViewUtils.colorFromAttr(topColorAttr, context))
        (stackBottom.background as GradientDrawable).setColor(ViewUtils.colorFromAttr(bottomColorAttr, context))
    }

    private fun updateTextAppearance() {
        val progressbarTextAppearance = when (ticketState) {
            // TRANSFER_FAILED is not listed here, so it keeps the Body4 caption style even though
            // the other failure states use CTA4.
            TicketState.BUY_AGAIN,
            TicketState.DOWNLOAD_FAILED,
            TicketState.IN_USE_ON_OTHER_DEVICE,
            -> R.style.EosUiTextAppearance_CTA4

            else -> R.style.EosUiTextAppearance_Body4
        }

        progressbarTextView.setTextAppearance(progressbarTextAppearance)
        // Reset after setTextAppearance, which can apply the style's all-caps setting, so the
        // caption always keeps the case it was given.
        progressbarTextView.isAllCaps = false
    }

    private fun updateTextColor() {
        val headlineColorAttr = when (ticketState) {
            // White text matches the success and warning card fills used for ACTIVE and EXPIRING.
            TicketState.ACTIVE, TicketState.EXPIRING -> R.attr.eosUiColorWhite
            else -> R.attr.eosUiColorFontPrimary
        }

        val progressCaptionColorAttr = when (ticketState) {
            TicketState.ACTIVE, TicketState.EXPIRING -> R.attr.eosUiColorWhite
            TicketState.BUY_AGAIN, TicketState.DOWNLOAD_FAILED, TicketState.IN_USE_ON_OTHER_DEVICE -> R.attr.colorSecondary
            else -> R.attr.eosUiColorFontPrimary
        }

        headlineView.setTextColor(ViewUtils.colorFromAttr(headlineColorAttr, context))
        // The subtitle reuses the headline colour, so the two always change colour together.
        subtitleView.setTextColor(ViewUtils.colorFromAttr(headlineColorAttr, context))
        progressbarTextView.setTextColor(ViewUtils.colorFromAttr(progressCaptionColorAttr, context))
    }

    // Card shape with notched left and right edges; inactive states get a border unless night mode is on.
    private fun updateTicketBackground() {
        val triangleRadius = 60f
        val edgeSize = 30f
        val ticketShape = EosUiTicketShape(triangleRadius, 0f, edgeSize, 0f)

        val shapeAppearanceModel = ShapeAppearanceModel.Builder()
            .setAllCornerSizes(cardRadius)
            .setLeftEdge(ticketShape)
            .setRightEdge(ticketShape)
            .build()

        val ticketBackground = MaterialShapeDrawable(shapeAppearanceModel)
        // This white fill is replaced by the state colour at the end of this method.
        ticketBackground.fillColor = resources.getColorStateList(R.color.eos_ui_white, context.theme)
        ticketBackground.setElevation(cardElevation)

        when (ticketState) {
            TicketState.ACTIVE, TicketState.EXPIRING -> {
                ticketBackground.strokeWidth = 0f
            }

            else -> {
                // If the configuration or uiMode cannot be read, the check defaults to night mode
                // off, so the border is drawn.
                val isDarkTheme = (context.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
                    ?: Configuration.UI_MODE_NIGHT_NO) == Configuration.UI_MODE_NIGHT_YES

                if (isDarkTheme) {
                    ticketBackground.strokeWidth = 0f
                } else {
                    ticketBackground.strokeWidth = 2f
                    val color = resources.getColorStateList(R.color.eos_ui_ticket_inactive_border, context.theme)
                    ticketBackground.strokeColor = color
                }
            }
        }

        // A new drawable is installed on every call and the previous one is dropped.
        ticketView.background = ticketBackground
        ticketView.elevation = cardElevation

        updateTicketBackgroundColor()
    }

    private fun updateTicketBackgroundColor() {
        val backgroundColorAttr = when (ticketState) {
            TicketState.ACTIVE -> R.attr.eosUiColorSuccess
            TicketState.EXPIRING -> R.attr.eosUiColorWarning
            else -> R.attr.eosUiColorGrey600
        }
        (ticketView.background as MaterialShapeDrawable).fillColor = ViewUtils.colorFromAttr(backgroundColorAttr, context)
    }
}
