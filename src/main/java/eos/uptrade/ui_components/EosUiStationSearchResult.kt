/*
 * A search-result row that shows either a loading placeholder with animated backgrounds or the
 * station content: headline, optional subtitle, distance badge and a row of transport signet
 * icons. Init inflates the layout, binds every child view and then applies XML attributes through
 * the property setters. Loading defaults to true. highlightText colours the headline characters
 * that match the search in order. Setting signets (built-in codes or drawable ids) or
 * signetDrawables rebuilds the shared signet container from scratch. A disabled row is drawn with
 * reduced alpha.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import talnolor.ThemeResources

class EosUiStationSearchResult @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.eosUiStationSearchResultStyle
) : FrameLayout(context, attrs, defStyleAttr) {

    private val loadingView: ConstraintLayout
    private val loadingHeadline: View
    private val loadingSignets: View
    private val loadingDistance: View

    private val stationView: ConstraintLayout
    private val headlineTv: TextView
    private val subtitleTv: TextView
    private val signetContainer: LinearLayout
    private val badge: EosUiBadge

    /**
     * The initializer does not call the setter. Init assigns the value again, which shows the
     * matching view.
     */
    var isLoading = true
        set(value) {
            field = value
            setLoadingState(field)
        }

    var headlineText: CharSequence? = ""
        set(value) {
            field = value
            // Replacing the headline drops any highlight spans, so highlightText must be set again
            // afterwards to recolour it.
            headlineTv.text = value
        }

    var subtitleText: CharSequence? = ""
        set(value) {
            field = value
            subtitleTv.text = value
            // Only null or empty text hides the subtitle, while whitespace-only text stays
            // visible; the badge treats blank text as empty.
            subtitleTv.visibility = if (value.isNullOrEmpty()) {
                GONE
            } else {
                VISIBLE
            }
        }

    var highlightText: CharSequence? = ""
        set(value) {
            field = value
            // Null is treated as an empty search, which shows the plain headline.
            highlightStationChars(value ?: "")
        }

    var distanceText: CharSequence? = ""
        set(value) {
            field = value
            setBadgeText(value)
        }

    /**
     * signets and signetDrawables write to the same container, and whichever is set last decides
     * what is shown.
     */
    var signets: List<Int> = emptyList()
        set(value) {
            field = value
            updateSignets(field)
        }

    var signetDrawables: List<Drawable> = arrayListOf()
        set(value) {
            field = value
            updateSignetDrawables(value)
        }

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.EosUiStationSearchResult,
            defStyleAttr,
            0
        ).apply {
            try {
                inflate(context, R.layout.eos_ui_station_search_result, this@EosUiStationSearchResult)

                loadingView = findViewById(R.id.eos_ui_station_result_loading)
                loadingHeadline = findViewById(R.id.eos_ui_station_result_loading_headline)
                loadingSignets = findViewById(R.id.eos_ui_station_result_loading_signets)
                loadingDistance = findViewById(R.id.eos_ui_station_result_loading_distance)

                stationView = findViewById(R.id.eos_ui_station_result)

                headlineTv = findViewById(R.id.eos_ui_station_result_headline)
                subtitleTv = findViewById(R.id.eos_ui_station_result_subtitle)
                signetContainer = findViewById(R.id.eos_ui_station_result_signet_container)
                badge = findViewById(R.id.eos_ui_station_result_badge)

                headlineText = getString(R.styleable.EosUiStationSearchResult_eosUiStationHeadline)
                subtitleText = getString(R.styleable.EosUiStationSearchResult_eosUiStationSubtitle)
                distanceText = getString(R.styleable.EosUiStationSearchResult_eosUiBadgeText)
                // The row starts in the loading state unless the attribute says otherwise.
                isLoading = getBoolean(R.styleable.EosUiStationSearchResult_eosUiIsLoading, true)
                // Clears the container and hides it until signets are supplied.
                signets = emptyList()
            } finally {
                recycle()
            }
        }
    }

    // Colors the headline characters that match the search text in order, ignoring whitespace and case.
    private fun highlightStationChars(search: CharSequence) {
        // Whitespace is removed from the search only, so spaces in the headline never match and
        // are skipped. For "hb f" against "Hauptbahnhof", the H, the first b and the final f are
        // coloured.
        val nonWhiteSpace = search.replace("\\s".toRegex(), "")
        if (headlineText.isNullOrBlank() || search.isBlank()) {
            headlineTv.text = headlineText
            return
        }

        // Not null here, because the blank check above returned early.
        val stationName = headlineText!!
        val spannableString = SpannableStringBuilder()

        val highlightedColor = ThemeResources.resolveColor(R.attr.eosUiColorPrimary, context)

        var currIndex = 0

        stationName.forEach { char ->
            if (nonWhiteSpace.length > currIndex &&
                char.equals(nonWhiteSpace.drop(currIndex)[0], true)
            ) {
                // Matching is greedy: each headline character takes at most one search character.
                // If later search characters never appear, the earlier matches stay coloured.
                currIndex++
                spannableString.apply {
                    val start = length
                    append(char)
                    val end = length

                    val fcs = ForegroundColorSpan(highlightedColor)
                    // Each matched character gets its own one-character span.
                    setSpan(fcs, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            } else {
                spannableString.append(char)
            }
        }

        headlineTv.text = spannableString
    }

    private fun setBadgeText(text: CharSequence?) {
        badge.visibility = if (text.isNullOrBlank()) GONE else VISIBLE
        // A blank value hides the badge but leaves its old text in place.
        if (!text.isNullOrBlank()) badge.text = text
    }

    private fun setLoadingState(show: Boolean) {
        // Exactly one of the loading view and the station view is visible at a time.
        loadingView.visibility = if (show) VISIBLE else GONE
        stationView.visibility = if (!show) VISIBLE else GONE

        if (show) {
            loadingHeadline.startAnimation()
            loadingSignets.startAnimation()
            loadingDistance.startAnimation()
        } else {
            loadingHeadline.stopAnimation()
            loadingSignets.stopAnimation()
            loadingDistance.stopAnimation()
        }
    }

    /**
     * The cast requires each placeholder's background to be an AnimationDrawable; any other
     * background throws ClassCastException. Frames fade in over 2000 ms and out over 4000 ms.
     */
    private fun View.startAnimation() = (background as AnimationDrawable).let {
        it.setEnterFadeDuration(2000)
        it.setExitFadeDuration(4000)
        it.start()
    }

    private fun View.stopAnimation() = (background as AnimationDrawable).stop()

    private fun updateSignetDrawables(signets: List<Drawable>) {

        // Old icons are removed first, so repeated calls never stack icons.
        signetContainer.removeAllViews()

        signetContainer.visibility = if (signets.isNotEmpty()) VISIBLE else GONE

        if (signets.isNotEmpty()) {
            signets.forEach { signetDrawable ->
                val image = ImageView(context, null, R.attr.eosUiStationSearchResultSignetStyle)
                // Each icon gets a right margin resolved from the theme dimension, which spaces
                // the icons apart.
                image.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(
                        0,
                        0,
                        ThemeResources.resolveDimension(context, R.attr.eosUiDimStationSearchResultSignetMarginEnd).toInt(),
                        0
                    )
                }

                // The drawable is set as a background, so it is stretched to the view's bounds.
                image.background = signetDrawable
                signetContainer.addView(image)
            }
        }
    }

    private fun updateSignets(signets: List<Int>) {
        var currentResource: Int
        signetContainer.removeAllViews()
        signetContainer.visibility = if (signets.isNotEmpty()) VISIBLE else GONE
        signets.forEach { signet ->
            currentResource = when (signet) {
                0 -> R.drawable.eos_ui_ic_signet_bus
                1 -> R.drawable.eos_ui_ic_signet_tram
                2 -> R.drawable.eos_ui_ic_signet_ubahn
                3 -> R.drawable.eos_ui_ic_signet_sbahn
                4 -> R.drawable.eos_ui_ic_signet_re
                5 -> R.drawable.eos_ui_ic_signet_ice
                else -> signet
            }

            val image = ImageView(context, null, R.attr.eosUiStationSearchResultSignetStyle)
            image.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(
                    0,
                    0,
                    ThemeResources.resolveDimension(context, R.attr.eosUiDimStationSearchResultSignetMarginEnd).toInt(),
                    0
                )
            }

            // context.getDrawable throws Resources.NotFoundException when the value is neither a
            // known code nor a valid drawable id.
            image.background = context.getDrawable(currentResource)
            signetContainer.addView(image)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Alpha comes from the enabled or disabled fraction resource, so a disabled row is drawn
        // with the disabled fraction.
        alpha = ThemeResources.resolveFraction(
            if (enabled) {
                R.fraction.eos_ui_alpha_enabled
            } else {
                R.fraction.eos_ui_alpha_disabled
            }, context
        )
    }

    /**
     * These constants are the codes that updateSignets maps to the built-in signet drawables.
     */
    companion object EosUiSignets {
        const val BUS = 0
        const val TRAM = 1
        const val U_BAHN = 2
        const val S_BAHN = 3
        const val RE = 4
        const val ICE = 5
    }
}
