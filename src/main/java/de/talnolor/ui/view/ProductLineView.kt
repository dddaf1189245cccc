/*
 * Displays one section of a connection as an expandable row: product icon and title, direction,
 * operator, realtime message lists, frequency, altitude figures, an optional walk preview map and
 * an optional height-profile web page. setSection must run first, because it fills the lateinit
 * section and sectionModel that setExpanded, buildContentDescription and the preview checks read.
 * setExpanded then switches between the collapsed and expanded message lists and loads the height
 * profile. Both setSection and setExpanded end by rebuilding the accessibility description from
 * whichever child views are visible. The preview map is created lazily and sent to a MapViewModel
 * through a runnable posted on the main-thread handler, and only once the view is attached,
 * visible and expanded.
 */
package de.talnolor.ui.view

import android.content.Context
import android.content.ContextWrapper
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes

import de.talnolor.android.R
import de.talnolor.data.ConSection
import de.talnolor.data.Connection
import de.talnolor.data.TalnolorDataTypes.ConSectionType
import de.talnolor.data.JourneyConSection
import de.talnolor.map.screen.MapScreen
import de.talnolor.map.viewmodel.LiveDataUtils
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.ui.view.perl.PerlView
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.StringUtils
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.WebContentUtils
import de.talnolor.utils.livedata.observeNextEvent

import haf.AppSettings
import talnolor.MessageMappings
import talnolor.MessagesAdapter
import talnolor.SectionViewAdapter
import haf.DirectionIconSpan
import haf.HeightProfileChromeClient
import haf.HeightProfileWebViewClient
import haf.HostActivity
import haf.MapPreviewHelper
import haf.MapPreviewOptions
import haf.NextEventObserver
import haf.Operator
import haf.PartialSearchHelper
import haf.PreviewMapCallback
import haf.PreviewMapRunnable
import haf.ProductLineClickListener
import haf.SectionModel
import haf.SectionTitleBuilder
import haf.SectionTitleFormatter
import haf.TextCleaner
import haf.ViewHelper
import haf.ViewRunnable

/**
 * Inflates its own layout into itself in init, so every child reference below is either found
 * there or left null when the layout lacks that id; all later code null-checks these references.
 */
open class ProductLineView(context: Context, attrs: AttributeSet?) : ExpandableView(context, attrs) {

    @JvmField var perlView: PerlView? = null
    @JvmField var productIconView: ImageView? = null
    @JvmField var productTextView: TextView? = null
    @JvmField var lineNameView: ProductSignetView? = null
    @JvmField var directionView: TextView? = null
    @JvmField var operatorView: TextView? = null
    @JvmField var productInfosView: TextView? = null
    @JvmField var rightActionButton: ImageButton? = null

    @JvmField var previewMapScreen: MapScreen? = null

    @JvmField var upperMessageList: CustomListView? = null
    @JvmField var lowerMessageList: CustomListView? = null
    @JvmField var iconizedMessageList: CustomListView? = null

    @JvmField var transferIconView: ImageView? = null
    @JvmField var transferNameView: TextView? = null
    @JvmField var cycleView: TextView? = null
    @JvmField var travelInfosLayout: View? = null
    @JvmField var positiveAltitudeView: TextView? = null
    @JvmField var negativeAltitudeView: TextView? = null
    @JvmField var maximumAltitudeView: TextView? = null
    @JvmField var minimumAltitudeView: TextView? = null
    @JvmField var partialSearchButton: TextView? = null

    @JvmField var closedSectionAdapter: SectionViewAdapter? = null
    @JvmField var openedSectionAdapter: SectionViewAdapter? = null
    @JvmField var journeyInfoAdapter: SectionViewAdapter? = null

    @JvmField var previewMapContentDescription: String? = null
    @JvmField var previewMapClickListener: View.OnClickListener? = null

    lateinit var sectionModel: SectionModel
    @JvmField var mapPreviewHelper: MapPreviewHelper
    @JvmField var partialSearchListener: PartialSearchListener? = null

    lateinit var section: ConSection
    @JvmField var showBottomDivider: Boolean = false
    /**
     * Holds the generated id given to the walk preview container in init; isPreviewMapVisible
     * looks the container up by this id, and it keeps DEFAULT_VALUE when the layout has no such
     * container.
     */
    @JvmField var walkPreviewViewId: Int = DEFAULT_VALUE
    @JvmField var walkPreviewView: View? = null
    /**
     * Last section handed to the preview map; updatePreviewMap compares by identity (===) so
     * rebinding the same section object does not reload the map.
     */
    @JvmField var lastPreviewSection: ConSection? = null

    /**
     * Mirrors the last value given to setExpanded; setSection, buildContentDescription and
     * updatePreviewMapVisibility read it, so a freshly bound row counts as collapsed until
     * setExpanded(true) is called.
     */
    @JvmField var expanded: Boolean = false

    /**
     * Stores the constructor context in a field with the same name as View.getContext(); the code
     * uses both, and they refer to the same context.
     */
    @JvmField var context: Context

    /**
     * Passed to observeNextEvent in updatePreviewMap to receive the next preview event from the
     * map view model.
     */
    @JvmField val nextEventObserver = NextEventObserver(1, this)
    /**
     * Bound to the main looper, so posted runnables run on the UI thread after the current
     * callback (attach, detach or visibility change) has returned.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())

    @JvmField var connection: Connection? = null

    init {
        this.context = context

        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_product_line, this, true)

        perlView = findViewById(R.id.perl)
        productIconView = findViewById(R.id.image_product_icon)
        productTextView = findViewById(R.id.text_product)
        lineNameView = findViewById(R.id.text_line_name)
        directionView = findViewById(R.id.text_direction)
        operatorView = findViewById(R.id.text_operator)
        productInfosView = findViewById(R.id.text_product_infos)
        rightActionButton = findViewById(R.id.button_right_action)
        upperMessageList = findViewById(R.id.rt_upper_message_list)
        lowerMessageList = findViewById(R.id.rt_lower_message_list)
        iconizedMessageList = findViewById(R.id.rt_iconized_message_list)
        transferIconView = findViewById(R.id.image_product_icon_transfer)
        transferNameView = findViewById(R.id.text_product_name_transfer)
        cycleView = findViewById(R.id.text_product_cycle)
        travelInfosLayout = findViewById(R.id.layout_connection_travel_infos)
        positiveAltitudeView = findViewById(R.id.text_connection_positive_altitude)
        negativeAltitudeView = findViewById(R.id.text_connection_negative_altitude)
        maximumAltitudeView = findViewById(R.id.text_connection_maximum_altitude)
        minimumAltitudeView = findViewById(R.id.text_connection_minimum_altitude)
        partialSearchButton = findViewById(R.id.button_partial_search)

        // The partial-search button is looked up once here, and its listener is attached once for
        // the lifetime of the view.
        partialSearchButton?.setOnClickListener(ProductLineClickListener(3, this))

        walkPreviewView = findViewById(R.id.map_walk_preview)
        // Gives this instance's preview container a freshly generated id, so a lookup by
        // walkPreviewViewId finds this row's container rather than another view that carries the
        // shared layout id.
        walkPreviewView?.run {
            id = ViewUtils.generateViewId()
            walkPreviewViewId = id
        }

        mapPreviewHelper = MapPreviewHelper(context)

        // Reads android:clickable from the XML attributes, defaulting to true when it is absent;
        // recycling in finally returns the TypedArray even if reading it throws.
        val a = getContext().theme.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.clickable), 0, 0)
        try {
            isClickable = a.getBoolean(0, true)
        } finally {
            a.recycle()
        }
    }

    /**
     * Builds the spoken description by joining the section header with the parts of the row that
     * are currently visible, mostly separated by "; ", so TalkBack reads only what is on screen.
     * For a non-block section the block prefix is empty, so the text starts with a single space
     * before the header. Requires setSection to have run, because it reads the lateinit section.
     */
    fun buildContentDescription(): SpannableStringBuilder {
        val section = section
        val context: Context = getContext()
        val resources = context.resources
        // block indicator
        val sectionCD = StringBuilder(if (section.isBlock()) resources.getString(de.talnolor.common.R.string.haf_descr_section_prefix_block) else "")
        // section header
        sectionCD.append(" ").append(TextCleaner.clean(StringUtils.getConSectionHeaderText(context, section)))
        // For journey sections, the arrow character in the direction text is replaced by its
        // spoken description with spaces around it, so "A → B" is read as words. An empty
        // direction adds nothing, not even the separator.
        if (section is JourneyConSection) { // direction
            val dirs = StringUtils.getJourneyDirection(context, section as JourneyConSection)
            val rankMarker = resources.getString(de.talnolor.common.R.string.haf_arrow_right)
            val rankMarkerCD = " " + resources.getString(de.talnolor.common.R.string.haf_descr_arrow_right) + " "
            if (dirs.isNotEmpty()) {
                sectionCD.append("; ").append(dirs.replace(rankMarker, rankMarkerCD))
            }
        }

        // prepare output
        val out = SpannableStringBuilder(sectionCD.toString())

        // operator
        operatorView?.takeIf { it.visibility == View.VISIBLE }?.let {
            out.append("; ").append(it.text)
        }
        // product details
        productInfosView?.takeIf { it.visibility == View.VISIBLE }?.let {
            out.append("; ").append(StringUtils.getTravelInfos(getContext(), section, true, true, false, false))
        }
        // journey information
        journeyInfoAdapter?.let {
            out.append(it.getDescription())
        }
        // product cycle
        cycleView?.takeIf { it.visibility == View.VISIBLE }?.let {
            out.append("; ").append(it.text)
        }
        // messages of the collapsed / expanded state
        val isExpanded = expanded
        // Only the adapter that matches the current state is described: closed messages while
        // collapsed, opened messages while expanded, mirroring which list setExpanded shows.
        if (!isExpanded && closedSectionAdapter != null) {
            out.append("; ").append(closedSectionAdapter!!.getDescription())
        } else if (isExpanded && openedSectionAdapter != null) {
            out.append("; ").append(openedSectionAdapter!!.getDescription())
        }

        // add slope information
        positiveAltitudeView?.takeIf { it.visibility == View.VISIBLE }?.let {
            out.append(it.text).append(", ")
        }
        negativeAltitudeView?.takeIf { it.visibility == View.VISIBLE }?.let {
            out.append(it.text).append(", ")
        }
        minimumAltitudeView?.takeIf { it.visibility == View.VISIBLE }?.let {
            out.append(it.text).append(", ")
        }
        maximumAltitudeView?.takeIf { it.visibility == View.VISIBLE }?.let {
            out.append(it.text).append(" ")
        }
        return out
    }

    /**
     * Tells whether expanding the row would change anything: a visible preview map, message lists
     * of different length, or a partial search possible from either end. When either list has no
     * adapter, the length test is false.
     */
    fun isPartialSearchAvailable(): Boolean {
        val lowerAdapter: MessagesAdapter? = lowerMessageList?.adapter
        val upperAdapter: MessagesAdapter? = upperMessageList?.adapter
        // expanding also changes something when the two message lists differ in size
        return isPreviewMapVisible() ||
                (lowerAdapter != null && upperAdapter != null && lowerAdapter.itemCount != upperAdapter.itemCount) ||
                (hasPartialSearchFor(true) || hasPartialSearchFor(false))
    }

    /**
     * Returns false when no listener is set. Otherwise the listener must be a
     * PartialSearchHelper.Binding, or the cast throws. Its index selects this row's section in the
     * bound connection, and startSearch picks which end's location is checked; for example, true
     * checks the location where the section starts.
     */
    fun hasPartialSearchFor(startSearch: Boolean) = partialSearchListener?.let {
        val binding = it as PartialSearchHelper.Binding
        // needs a registered callback and a location on the requested side of the section
        binding.callbackHub.screen != null &&
                binding.connection.getSections()[binding.index].getPartialSearchData().getLocation(startSearch) != null
    } ?: false

    /**
     * All conditions must hold: the app setting, which defaults to true when unset, a non-block
     * section, a preview container found by walkPreviewViewId, and walk info that is valid and has
     * geometry. Requires an initialized section, which updatePreviewMapVisibility checks before
     * calling this.
     */
    fun isPreviewMapVisible(): Boolean {
        val section = section
        val walk = section.getWalkInfo()

        return AppSettings.instance.getBoolean("DETAILS_SHOW_WALK_PREVIEW_MAP", true) && !section.isBlock() &&
                null != findViewById<View>(walkPreviewViewId) && walk.isValid() &&
                (walk.hasGeometry() || !walk.getGeometry().isEmpty())
    }

    /**
     * Accepts the host activity either as the view's context itself or one ContextWrapper level
     * below it; any other context, including a deeper wrapper chain, throws IllegalStateException.
     */
    fun getHostActivity(): HostActivity {
        return if (getContext() is HostActivity) getContext() as HostActivity else if (getContext() is ContextWrapper &&
                (getContext() as ContextWrapper).baseContext is HostActivity) {
            (getContext() as ContextWrapper).baseContext as HostActivity
        } else throw IllegalStateException("This view can only be displayed in an AppCompatActivity as it requires handling fragments internally")
    }

    /**
     * Shows the preview when the section is bound, eligible and the row is expanded, and hides the
     * container otherwise. When the preview is eligible but the view is detached or not visible,
     * nothing changes here; the attach and visibility callbacks call this again later. The
     * MapScreen is created once and reused, and the map update itself is posted, so it runs after
     * the current UI pass.
     */
    fun updatePreviewMapVisibility() {
        if (::section.isInitialized && isPreviewMapVisible() && expanded) {
            val previewLayout = walkPreviewView
            if (isAttachedToWindow and (visibility == View.VISIBLE) && previewLayout != null) {
                var mapScreen = previewMapScreen
                if (mapScreen == null) {
                    mapScreen = MapScreen.newInstance("preview")
                    previewMapScreen = mapScreen
                }
                previewLayout.visibility = View.VISIBLE
                handler.post(PreviewMapRunnable(this, mapScreen))
            }
        } else {
            walkPreviewView?.let { it.visibility = View.GONE }
        }
    }

    /**
     * Re-checks the preview on attach, because updatePreviewMapVisibility refuses to show the map
     * while isAttachedToWindow is false.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updatePreviewMapVisibility()
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cleanup after detaching is posted to the main handler rather than run inline.
        handler.post(ViewRunnable(this, 1))
    }

    /**
     * Called when this view or one of its ancestors changes visibility, but
     * updatePreviewMapVisibility tests only this view's own visibility.
     */
    final override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updatePreviewMapVisibility()
    }

    /**
     * Expanded shows the lower (opened) list when it has items and hides the upper one, and also
     * shows the travel infos and, if available, the partial-search button; collapsed does the
     * reverse and always hides that button. Reads sectionModel, so setSection must have been
     * called first, or the lateinit access throws.
     */
    override fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
        // update top and bottom message lists
        if (expanded) {
            upperMessageList?.visibility = View.GONE
            val openedAdapter: MessagesAdapter? = lowerMessageList?.adapter
            if (openedAdapter?.itemCount ?: 0 > 0) {
                lowerMessageList?.visibility = View.VISIBLE
            } else {
                lowerMessageList?.visibility = View.GONE
            }
            travelInfosLayout?.visibility = View.VISIBLE
            ViewUtils.setVisible(partialSearchButton, hasPartialSearchFor(true) || hasPartialSearchFor(false))
        } else {
            val closedAdapter: MessagesAdapter? = upperMessageList?.adapter
            if (closedAdapter?.itemCount ?: 0 > 0) {
                upperMessageList?.visibility = View.VISIBLE
            } else {
                upperMessageList?.visibility = View.GONE
            }
            lowerMessageList?.visibility = View.GONE
            travelInfosLayout?.visibility = View.GONE
            ViewUtils.setVisible(partialSearchButton, false)
        }

        // height profile
        val mapType = sectionModel.section.getType()

        // The height profile applies only to bike and walk sections, and each type is suppressed
        // by one value of the height-profile setting: a setting of 1 hides it for bikes but still
        // allows walks, and 2 does the opposite. Other section types skip this block entirely.
        if (mapType == ConSectionType.BIKE && AppSettings.instance.getHeightProfileSetting() != 1
                || mapType == ConSectionType.WALK && AppSettings.instance.getHeightProfileSetting() != 2) {

            if (!TextUtils.isEmpty(sectionModel.getProfileUrl())) {
                if (expanded) {
                    // Making the stub visible inflates it on first use, after which the container
                    // and the WebView inside it can be found by id; before that the WebView lookup
                    // returns null and nothing is loaded.
                    ViewUtils.setVisible(findViewById(R.id.viewstub_height_profile), true)
                    ViewUtils.setVisible(findViewById(R.id.container_height_profile), true)

                    val webView: WebView? = findViewById(R.id.webview_height_profile)
                    if (webView != null) {
                        webView.settings.javaScriptEnabled = true
                        webView.settings.domStorageEnabled = true
                        webView.settings.setSupportMultipleWindows(true)
                        webView.webViewClient = HeightProfileWebViewClient(this, getContext())
                        webView.webChromeClient = HeightProfileChromeClient()
                        // The progress view is shown before loading; the WebView is configured and
                        // the URL is loaded again on every expand.
                        ViewUtils.setVisible(findViewById(R.id.progress_height_profile), true)
                        webView.loadUrl(sectionModel.getProfileUrl())
                    }
                } else {
                    // Collapsing only hides the container; the inflated WebView and its loaded
                    // page remain in the hierarchy.
                    ViewUtils.setVisible(findViewById(R.id.container_height_profile), false)
                }
            }
        }

        // Both divider colors follow the expanded state here and again in setSection, so a rebind
        // and an expand toggle leave the same colors.
        findViewById<View>(R.id.divider_bottom)?.setBackgroundResource(
            if(expanded){
                R.color.haf_divider_expanded
            } else {
                R.color.haf_divider_collapsed
            }
        )

        findViewById<View>(R.id.divider_bottom_start)?.setBackgroundResource(
            if (expanded) {
                R.color.haf_divider_expanded
            } else {
                R.color.haf_divider_collapsed
            }
        )

        // Rebuilt last, because the description depends on expanded and on the visibilities
        // changed above.
        contentDescription = buildContentDescription()
    }

    open fun setPartialSearchListener(listener: PartialSearchListener?) {
        partialSearchListener = listener
    }

    open fun setPreviewMapClickListener(listener: View.OnClickListener?) {
        previewMapClickListener = listener
    }

    open fun setPreviewMapContentDescription(contentDescription: String?) {
        previewMapContentDescription = contentDescription
    }

    open fun setRightCommandButtonBackground(background: Drawable?) {
        rightActionButton?.run {
            ViewHelper.setBackground(this, background)
        }
    }

    open fun setRightCommandButtonClickable(clickable: Boolean) {
        rightActionButton?.run { isClickable = clickable }
    }

    open fun setRightCommandButtonDescription(description: String?) {
        rightActionButton?.run { contentDescription = description }
    }

    /**
     * -1 marks "no icon": the button becomes INVISIBLE, which keeps its layout space, instead of
     * showing an image.
     */
    open fun setRightCommandButtonIcon(@DrawableRes iconRes: Int) {
        rightActionButton?.run {
            if (iconRes == -1) {
                visibility = View.INVISIBLE
            } else {
                setImageResource(iconRes)
                visibility = View.VISIBLE
            }
        }
    }

    open fun setRightCommandButtonListener(onClickListener: View.OnClickListener?) {
        rightActionButton?.run { setOnClickListener(onClickListener) }
    }

    /**
     * Binds a section and refreshes every child view. section and sectionModel are assigned first,
     * because the calls at the end (updatePreviewMapVisibility, buildContentDescription) and later
     * setExpanded calls read them. Each message list gets a new SectionViewAdapter built from a
     * named message container: closed and opened lists with the connection, and the journey-info
     * list without it.
     */
    fun setSection(section: ConSection, connection: Connection?) {
        this.section = section
        sectionModel = SectionModel(section)
        this.connection = connection

        val texts = MessageMappings.getInstance(context)
        upperMessageList?.run {
            closedSectionAdapter = SectionViewAdapter(this@ProductLineView.context, connection, texts.getContainer("ConnectionDetailsSectionClosed"), section)
            setAdapter(closedSectionAdapter)
        }
        lowerMessageList?.run {
            openedSectionAdapter = SectionViewAdapter(this@ProductLineView.context, connection, texts.getContainer("ConnectionDetailsSectionOpened"), section)
            setAdapter(openedSectionAdapter)
        }
        iconizedMessageList?.run {
            journeyInfoAdapter = SectionViewAdapter(this@ProductLineView.context, texts.getContainer("ConnectionDetailsJourneyInfo"), section, false)
            setAdapter(journeyInfoAdapter)
        }

        // product info
        val productIcon = ProductResourceProvider(getContext(), section)
        // The icon bitmap is requested at the maximum product-icon height given by the dimension
        // resource.
        productIconView?.run{setImageBitmap(productIcon.getBitmap(this@ProductLineView.context.resources.getDimensionPixelSize(R.dimen.haf_journey_details_product_icon_maxheight)))}

        // Divider visibility depends on showBottomDivider as it stands at this moment, so
        // setShowBottomDivider must be called before setSection to have any effect.
        findViewById<View>(R.id.divider_bottom)?.run {
            visibility = if (showBottomDivider) View.VISIBLE else View.GONE
            setBackgroundResource(
                if (expanded) {
                    R.color.haf_divider_expanded
                } else {
                    R.color.haf_divider_collapsed
                }
            )
        }
        findViewById<View>(R.id.divider_bottom_start)?.run {
            // The start divider additionally depends on the theme attribute
            // perlDividerStartVisibility; its integer, default 2, is used as an index into
            // ViewUtils.VIEW_VISIBILITY, and the divider shows only when showBottomDivider is set
            // and the mapped value is VISIBLE.
            val a: TypedArray? = this@ProductLineView.getContext().obtainStyledAttributes(
                intArrayOf(R.attr.perlDividerStartVisibility))
            val startVisibility = ViewUtils.VIEW_VISIBILITY[a!!.getInteger(0, 2)]

            ViewUtils.setVisible(this, showBottomDivider and (startVisibility == View.VISIBLE))
            a.recycle()
            setBackgroundResource(
                if (expanded) {
                    R.color.haf_divider_expanded
                } else {
                    R.color.haf_divider_collapsed
                }
            )
        }

        // product name text view
        if (productTextView != null) {
            // build section title
            val context = context
            val titleBuilder: SectionTitleFormatter = SectionTitleBuilder(context, section)
            val builder = SpannableStringBuilder()
            titleBuilder.appendTo(builder)

            // non-breaking space after the name
            val nameEndPosition = builder.length
            if (builder.length != nameEndPosition)
                builder.insert(nameEndPosition, "\u00A0") // nbsp

            builder.append(" ")
            val direction = if (section is JourneyConSection) StringUtils.getJourneyDirection(section as JourneyConSection) else ""
            // add direction
            if (!TextUtils.isEmpty(direction)) {
                builder.append(
                    context.getString(R.string.haf_descr_arrow_right),
                    DirectionIconSpan(R.drawable.haf_ic_direction_to, context), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.append("\u00A0")
                builder.append(if (section is JourneyConSection) StringUtils.getJourneyDirection(section as JourneyConSection) else "")
            }

            // apply built title
            productTextView?.text = builder
        } else if (lineNameView != null) {
            if (section is JourneyConSection) {
                val platformSection = section as JourneyConSection
                lineNameView!!.setProductAndVisibility(
                    platformSection.getJourney().getProduct())
                findViewById<View>(R.id.image_arrow).visibility = View.GONE
                ViewUtils.setText(
                    directionView,
                    StringUtils.getJourneyDirection(getContext(), section as JourneyConSection, true))
            } else {
                // sections without a journey

                // hide signet
                lineNameView!!.visibility = View.GONE
                findViewById<View>(R.id.image_arrow).visibility = View.GONE

                // update direction field
                directionView?.run {
                    text = StringUtils.getConSectionHeaderText(this@ProductLineView.context, section)
                    ViewUtils.setTextAppearance(this, R.style.HaCon_Widget_Stop_Walk)
                }
            }
        }

        // operator
        if (operatorView != null && section is JourneyConSection) {
            // set operator text if enabled
            if (AppSettings.instance.getBoolean("CONNECTION_DETAILS_SHOW_OPERATOR", false)) {
                val operator: Operator? = (section as JourneyConSection).getJourney().getProduct().getOperator()
                if (operator != null && operator.getName() != null) {
                    val html = context.getString(R.string.haf_operator, WebContentUtils.asHref(operator.getName(), operator.getUrl()))

                    operatorView?.run { WebContentUtils.setHtmlText(this, html) }
                } else {
                    operatorView?.text = null
                }
                ViewUtils.setVisible(operatorView, !TextUtils.isEmpty(operatorView?.text))
            }
        }

        // product infos
        if (productInfosView != null) {
            // set product information
            if (section.isBlock()) {
                productInfosView?.run {
                    text = StringUtils.getTravelInfos(this@ProductLineView.getContext(), section, true, true, false, true)
                    visibility = View.VISIBLE
                }
            }
        }

        // The transfer icon and name are hidden on every binding, but only when the layout has
        // both views.
        if (transferIconView != null && transferNameView != null) {
            transferIconView?.run {visibility = View.GONE}
            transferNameView?.run {visibility = View.GONE}
        }

        // show or hide before and after section updates
        upperMessageList?.run {
            if (adapter?.itemCount ?: 0 > 0 && !expanded) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        lowerMessageList?.run {
            if (adapter?.itemCount ?: 0 > 0 && expanded) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        iconizedMessageList?.run {
            if (adapter?.itemCount ?: 0 > 0) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        // Set frequency
        cycleView?.run {
            val text = StringUtils.getProductFrequencyText(this@ProductLineView.getContext(), section)
            setText(text)
            visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
        }

        // altitude data
        val alt = section.getAltitudeInfo()

        // Block sections show no altitudes at all. For other sections each row appears only when
        // its value is non-null; for example, with only a maximum altitude present, three rows are
        // hidden and the maximum row shows the formatted value.
        val showAltitudes = !(section.isBlock())

        positiveAltitudeView?.run {
            val positiveAlt = alt.getPositiveAltitude()
            if (!showAltitudes || positiveAlt == null) visibility = View.GONE else {
                text = this@ProductLineView.context.getString(R.string.haf_positive_altitude, StringUtils.getFormattedAltitude(this@ProductLineView.context, positiveAlt))
                visibility = View.VISIBLE
            }
        }

        negativeAltitudeView?.run {
            val negativeAlt = alt.getNegativeAltitude()
            if (!showAltitudes || negativeAlt == null) visibility = View.GONE else {
                text = this@ProductLineView.context.getString(R.string.haf_negative_altitude, StringUtils.getFormattedAltitude(this@ProductLineView.context, negativeAlt))
                visibility = View.VISIBLE
            }
        }

        maximumAltitudeView?.run {
            val maximumAlt = alt.getMaximumAltitude()
            if (!showAltitudes || maximumAlt == null) visibility = View.GONE else {
                text = this@ProductLineView.context.getString(R.string.haf_maximum_altitude, StringUtils.getFormattedAltitude(this@ProductLineView.context, maximumAlt))
                visibility = View.VISIBLE
            }
        }

        minimumAltitudeView?.run {
            val minimumAlt = alt.getMinimumAltitude()
            if (!showAltitudes || minimumAlt == null) visibility = View.GONE else {
                text = this@ProductLineView.context.getString(R.string.haf_minimum_altitude, StringUtils.getFormattedAltitude(this@ProductLineView.context, minimumAlt))
                visibility = View.VISIBLE
            }
        }

        // Re-evaluated because the new section may or may not qualify for a preview.
        updatePreviewMapVisibility()

        contentDescription = buildContentDescription()
    }

    /**
     * Only stores the flag; the divider views read it on the next setSection call.
     */
    open fun setShowBottomDivider(showBottom: Boolean) {
        showBottomDivider = showBottom
    }

    /**
     * Runs from the posted preview runnable. It returns early when this exact section object was
     * already sent. lastPreviewSection is set before showConnection, so a repeat call arriving
     * meanwhile is also skipped. The map is made non-interactive and switched to preview mode with
     * the configured description, then observes the next preview event scoped to mapScreen.
     * Requires a resolvable host activity, or getHostActivity throws.
     */
    fun updatePreviewMap(mapScreen: MapScreen) {
        if (lastPreviewSection === section) {
            return
        }
        val mapViewModel: MapViewModel = MapViewModel.forScreen(getHostActivity(), mapScreen)
        LiveDataUtils.update(mapViewModel.interactive, false)
        lastPreviewSection = section
        mapViewModel.showConnection(connection,
            connection,
            MapPreviewOptions(),
            PreviewMapCallback(this, mapViewModel))
        LiveDataUtils.update(mapViewModel.previewMode, true)
        LiveDataUtils.update(mapViewModel.previewContentDescription, previewMapContentDescription)
        observeNextEvent(mapViewModel.previewEvent, mapScreen, nextEventObserver)
    }

    /**
     * Declares no members; hasPartialSearchFor expects any implementation it receives to be a
     * PartialSearchHelper.Binding.
     */
    interface PartialSearchListener

    companion object {
        /**
         * Initial value of walkPreviewViewId, kept when the layout has no preview container.
         */
        const val DEFAULT_VALUE = 0
    }
}
