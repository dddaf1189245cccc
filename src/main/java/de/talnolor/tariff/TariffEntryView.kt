/*
 * A FrameLayout that inflates a tariff entry layout and fills its title, subtitle, icon, price
 * texts, buttons and fare lists from a TariffDefinition. setTariffDefinition is the entry point.
 * When a lifecycle owner is found, it launches a coroutine that checks link availability, binds
 * each field and gathers the shown texts into one accessibility description on the inflated root.
 * Without an owner, the definition is parked and replayed in onAttachedToWindow, and passing null
 * clears texts, listeners and adapters. Subclasses can swap the layout and the price and button
 * binding through the open methods.
 */
package de.talnolor.tariff

import de.talnolor.utils.getIconResIdByName
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.OnlineImageView
import de.talnolor.utils.TariffUtils
import de.talnolor.utils.ViewUtils
import talnolor.ContentModel
import talnolor.ImagePreviewClickListener
import talnolor.MessageMappings
import talnolor.SectionViewAdapter
import talnolor.TariffSelectClickListener
import kotlinx.coroutines.launch

open class TariffEntryView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * Set only inside the launched coroutine, from the definition's external link availability;
     * hasDetails combines it with the button text to gate the details button and the click area.
     */
    protected var showDetails = false
    /**
     * Each view is looked up on first access and may be null when the inflated layout lacks that
     * id, so every use goes through a null-safe call and missing views are skipped.
     */
    protected val subtitleView: kotlin.Lazy<TextView?> = lazy { findViewById<TextView>(R.id.text_tariff_subtitle) }
    protected val titleView: kotlin.Lazy<TextView?> = lazy { findViewById<TextView>(R.id.text_tariff_title) }
    protected val infoView: kotlin.Lazy<TextView?> = lazy { findViewById<TextView>(R.id.text_tariff_price_info) }
    protected val detailView: kotlin.Lazy<TextView?> = lazy { findViewById<TextView>(R.id.text_tariff_price_details) }
    protected val imageView: kotlin.Lazy<OnlineImageView?> = lazy { findViewById<OnlineImageView>(R.id.image_tariff_icon) }
    protected val descriptionView: kotlin.Lazy<TextView?> = lazy { findViewById<TextView>(R.id.text_tariff_price) }
    protected val fromToView: kotlin.Lazy<TextView?> = lazy { findViewById<TextView>(R.id.text_tariff_details) }
    protected val extraView: kotlin.Lazy<View?> = lazy { findViewById<View>(R.id.tariff_entry_extra) }
    private val clickableView: kotlin.Lazy<View?> = lazy { findViewById<View>(R.id.tariff_entry_click_area) }
    private val headerList: kotlin.Lazy<CustomListView?> = lazy { findViewById<CustomListView>(R.id.list_tariff_fare_header) }
    private val footerList: kotlin.Lazy<CustomListView?> = lazy { findViewById<CustomListView>(R.id.list_tariff_fare_footer) }
    private val infoList: kotlin.Lazy<CustomListView?> = lazy { findViewById<CustomListView>(R.id.list_tariff_fare_info) }
    protected val button: kotlin.Lazy<Button?> = lazy { findViewById<Button>(R.id.button_tariff_details) }
    private val additionalInfoButton: kotlin.Lazy<Button?> = lazy { findViewById<Button>(R.id.button_tariff_additional_info) }
    /**
     * Holds a definition that arrived while no lifecycle owner could be found; onAttachedToWindow
     * consumes it and then clears it.
     */
    private var pendingTariffDefinition: TariffDefinition? = null
    protected var tariffDefinition: TariffDefinition? = null
    /**
     * Kept so a parked definition is replayed with the same mode; in the coroutine it decides
     * whether the additional info button is shown.
     */
    private var compact = false
    /**
     * Inflated with attachToRoot false so init can add it explicitly; the first access calls the
     * open getLayoutId, so an override picks the layout.
     */
    private val rootView: kotlin.Lazy<View> = lazy {
        LayoutInflater.from(context).inflate(getLayoutId(), this, false)
    }

    /**
     * The actions this class sends are "tariff-info-selected" for the fare info link and
     * "tariff-details-selected" for the click area.
     */
    interface OnTariffActionListener {
        fun onTariffAction(contentModel: ContentModel, action: String)
    }

    @LayoutRes
    protected open fun getLayoutId() : Int {
        return R.layout.haf_view_tariff_entry
    }

    /**
     * Builds the adapter from the mapping container named by mappingKey plus the current
     * definition, and hides the list when the adapter has no items.
     */
    private fun setupListView(listView: CustomListView, mappingKey: String) {
        val mappings: MessageMappings = MessageMappings.getInstance(listView.context);
        val container = mappings.getContainer(mappingKey)
        val adapter = SectionViewAdapter(listView.context, container, tariffDefinition)
        listView.adapter = adapter
        listView.onItemClickListener = ImagePreviewClickListener(listView.context)
        ViewUtils.setVisible(listView, listView.adapter.itemCount > 0)
    }

    /**
     * Shows the details button with its text only when hasDetails is true, and only then adds that
     * text to the accessibility description.
     */
    protected open fun appendButtonDescription(contentDescriptionBuilder: StringBuilder) {
        button.value?.let { button ->
            ViewUtils.setTextAndVisible(
                button,
                tariffDefinition?.tariffTicketDefinition?.buttonText,
                hasDetails()
            )
            if (hasDetails()) {
                contentDescriptionBuilder.append(tariffDefinition?.tariffTicketDefinition?.buttonText)
                contentDescriptionBuilder.append(TariffUtils.getContentDescEndSymbol(contentDescriptionBuilder))
            }
        }
    }

    /**
     * Header and footer go through setupListView, which also sets item clicks and visibility; the
     * info list only receives a new adapter, and its visibility and click handling stay as they
     * were.
     */
    protected fun setupFareLists() {
        headerList.value?.let { setupListView(it, "TariffDetailsFareHeader") }
        footerList.value?.let { setupListView(it, "TariffDetailsFareFooter") }
        infoList.value?.let {
            val mappings: MessageMappings = MessageMappings.getInstance(context)
            val container = mappings.getContainer("TariffDetailsFareInfo")
            it.adapter = SectionViewAdapter(context, container, tariffDefinition)
        }
    }

    /**
     * Binds the price texts and appends them to the description in the order prefix, price,
     * suffix, each followed by the symbol from getContentDescEndSymbol; nothing is bound when the
     * description view or the definition is missing.
     */
    protected open fun bindTexts(contentDescriptionBuilder: StringBuilder) {
        descriptionView.value?.let {
            tariffDefinition?.let { tariffDefinition ->
                val priceText = tariffDefinition.tariffTicketDefinition?.priceText
                // Null and empty both count as no price, so the price view is hidden and nothing
                // is appended for it.
                val noPriceText = priceText.isNullOrEmpty()
                val priceDescriptionText: String? =
                    tariffDefinition.tariffTicketDefinition?.priceSuffix
                val priceDetailsText: String? =
                    tariffDefinition.tariffTicketDefinition?.pricePrefix
                ViewUtils.setTextAndVisible(
                    it, priceText, !noPriceText
                )
                ViewUtils.setText(infoView.value, priceDescriptionText)
                // INVISIBLE rather than GONE keeps the suffix view's space in the layout when it
                // has no text.
                ViewUtils.setVisible(
                    infoView.value,
                    !TextUtils.isEmpty(priceDescriptionText),
                    View.INVISIBLE
                )
                ViewUtils.setText(detailView.value, priceDetailsText)
                // Same as the suffix: an empty prefix hides the view but keeps its space.
                ViewUtils.setVisible(
                    detailView.value,
                    !TextUtils.isEmpty(priceDetailsText),
                    View.INVISIBLE
                )
                if (!priceDetailsText.isNullOrEmpty()) {
                    contentDescriptionBuilder.append(priceDetailsText)
                    contentDescriptionBuilder.append(
                        TariffUtils.getContentDescEndSymbol(
                            contentDescriptionBuilder
                        )
                    )
                }
                if (!noPriceText) {
                    contentDescriptionBuilder.append(priceText)
                    contentDescriptionBuilder.append(
                        TariffUtils.getContentDescEndSymbol(
                            contentDescriptionBuilder
                        )
                    )
                }
                if (!priceDescriptionText.isNullOrEmpty()) {
                    contentDescriptionBuilder.append(priceDescriptionText)
                    contentDescriptionBuilder.append(
                        TariffUtils.getContentDescEndSymbol(
                            contentDescriptionBuilder
                        )
                    )
                }
            }
        }
    }

    /**
     * Needs both a non-empty button text and showDetails; for example, a button text "Details"
     * with an unavailable external link gives false.
     */
    private fun hasDetails(): Boolean {
        val buttonText = tariffDefinition?.tariffTicketDefinition?.buttonText
        return !buttonText.isNullOrEmpty() && showDetails
    }

    /**
     * Runs after the property initializers; it sets full width and wrapped height, then adds the
     * root, which triggers inflation through the lazy value.
     */
    init {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        addView(rootView.value)
    }

    /**
     * Final, so subclasses cannot bypass the replay of a definition parked before attachment;
     * pending is cleared after the replay in every case.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A definition set before a lifecycle owner was available is bound now
        if (pendingTariffDefinition != null) {
            setTariffDefinition(pendingTariffDefinition!!, compact)
        }
        pendingTariffDefinition = null
    }

    /**
     * The fare info link is read at click time, so rebinding a definition needs no new listener;
     * nothing is sent when the bound definition has no fare info link.
     */
    fun setAdditionalInfoClickListener(listener: OnTariffActionListener) {
        // The button opens the fare-info link of the definition bound when it is clicked.
        additionalInfoButton.value?.setOnClickListener {
            tariffDefinition?.externalLinkFareInfo?.let { listener.onTariffAction(it, "tariff-info-selected") }
        }
    }

    /**
     * Reads the definition and hasDetails at call time, so it only wires anything once a
     * definition with an external link is bound and showDetails has been set; without a link,
     * existing listeners stay untouched.
     */
    open fun setTariffClickListener(listener: OnTariffActionListener) {
        val contentModel = tariffDefinition?.externalLink
        if (contentModel != null) {
            button.value?.setOnClickListener(TariffSelectClickListener(listener, contentModel))
            if (hasDetails()) {
                clickableView.value?.setOnClickListener { listener.onTariffAction(contentModel, "tariff-details-selected") }
            }
        }
    }

    /**
     * A non-null definition is bound asynchronously, or parked if no lifecycle owner exists yet;
     * null clears the view synchronously.
     */
    open fun setTariffDefinition(tariffDefinition: TariffDefinition?, compact: Boolean) {
        this.tariffDefinition = tariffDefinition
        if (tariffDefinition != null) {
            // The owner is looked up in the view tree, which can fail before the view is attached.
            val scope = findViewTreeLifecycleOwner()?.lifecycleScope
            if (scope != null) {
                scope.launch {
                    // Assigned before any binding step, because appendButtonDescription and
                    // hasDetails read it later in this coroutine.
                    showDetails = tariffDefinition.isExternalLinkAvailable(context)
                    this@TariffEntryView.compact = compact

                    val contentDescriptionBuilder = StringBuilder()

                    // Reads the field rather than the parameter, so if a later call replaced it
                    // before this coroutine ran, the newest definition is the one bound.
                    this@TariffEntryView.tariffDefinition?.tariffTicketDefinition?.let { tariffTicketDefinition ->
                        titleView.value?.let {
                            // Only null counts as no title, so an empty name still shows the view
                            // and appends an empty entry, unlike the subtitle check below.
                            val hasTitle = tariffTicketDefinition.nameText != null
                            ViewUtils.setTextAndVisible(
                                it, tariffTicketDefinition.nameText, hasTitle
                            )

                            if (hasTitle) {
                                contentDescriptionBuilder.append(tariffTicketDefinition.nameText)
                                contentDescriptionBuilder.append(
                                    TariffUtils.getContentDescEndSymbol(
                                        contentDescriptionBuilder
                                    )
                                )
                            }
                        }
                    }

                    this@TariffEntryView.tariffDefinition?.tariffTicketDefinition?.let { tariffTicketDefinition ->
                        subtitleView.value?.let {
                            val hasSubtitle =
                                !TextUtils.isEmpty(tariffTicketDefinition.descriptionText)
                            ViewUtils.setTextAndVisible(
                                it,
                                tariffTicketDefinition.descriptionText,
                                hasSubtitle
                            )

                            if (hasSubtitle) {
                                contentDescriptionBuilder.append(tariffTicketDefinition.descriptionText)
                                contentDescriptionBuilder.append(
                                    TariffUtils.getContentDescEndSymbol(
                                        contentDescriptionBuilder
                                    )
                                )
                            }
                        }
                    }

                    imageView.value?.let {
                        // An icon name such as "bus" is looked up as "haf_bus", falling back to
                        // the generic tariff drawable; a null name hides the image.
                        val iconName = this@TariffEntryView.tariffDefinition?.tariffTicketDefinition?.iconName
                        it.visibility = if (iconName != null) View.VISIBLE else View.GONE
                        if (iconName != null) {
                            val resId = it.context.getIconResIdByName("haf_$iconName",
                                R.drawable.haf_tariff_generic
                            )
                            it.setImageResource(resId)
                        }
                    }

                    this@TariffEntryView.tariffDefinition?.let { definition ->
                        fromToView.value?.let {
                            // Null or empty details text hides the view and adds nothing to the
                            // description.
                            val hasDescription =
                                definition.tariffTicketDefinition?.detailsText.isNullOrEmpty()
                                            .not()
                            ViewUtils.setTextAndVisible(
                                fromToView.value,
                                definition.tariffTicketDefinition?.detailsText,
                                hasDescription
                            )
                            if (hasDescription) {
                                contentDescriptionBuilder.append(definition.tariffTicketDefinition?.detailsText)
                                contentDescriptionBuilder.append(
                                    TariffUtils.getContentDescEndSymbol(
                                        contentDescriptionBuilder
                                    )
                                )
                            }
                        }
                    }

                    // The call order fixes the description order: name, description, details,
                    // price prefix, price, suffix, then button text.
                    bindTexts(contentDescriptionBuilder)
                    appendButtonDescription(contentDescriptionBuilder)

                    val extraLink = additionalInfoButton.value
                    val infoIconLink = this@TariffEntryView.tariffDefinition?.externalLinkFareInfo

                    // The additional info button is visible only in compact mode and only with a
                    // fare info link; in compact mode its label becomes the link's text.
                    if (extraLink != null && infoIconLink != null) {
                        if (compact) {
                            extraLink.text = infoIconLink.text
                        }
                        ViewUtils.setVisible(extraLink, compact)
                    } else {
                        additionalInfoButton.value?.let {
                            ViewUtils.setVisible(it, false)
                        }
                    }

                    // Runs after the definition is stored, because each list adapter is built from
                    // the current definition.
                    setupFareLists()

                    // The combined description goes on the inflated root, not on this FrameLayout.
                    rootView.value.contentDescription = contentDescriptionBuilder.toString()
                }
            } else {
                // No lifecycle owner yet, bind once attached to the window
                pendingTariffDefinition = tariffDefinition
                // Stored so the replay in onAttachedToWindow binds with the same mode.
                this.compact = compact
            }
        } else {
            // Dropping the pending definition stops a later attach from rebinding stale data; text
            // views are emptied rather than hidden, while both buttons are hidden and lose their
            // listeners.
            pendingTariffDefinition = null
            imageView.value?.visibility = View.GONE
            titleView.value?.text = null
            subtitleView.value?.text = null
            fromToView.value?.text = null
            descriptionView.value?.text = null
            infoView.value?.text = null
            detailView.value?.text = null
            button.value?.text = null
            button.value?.setOnClickListener(null)
            button.value?.let {
                ViewUtils.setVisible(
                    it,
                    false
                )
            }
            clickableView.value?.setOnClickListener(null)
            additionalInfoButton.value?.let {
                it.text = null
                it.setOnClickListener(null)
                ViewUtils.setVisible(
                    it,
                    false
                )
            }
            headerList.value?.adapter = null
            footerList.value?.adapter = null
            infoList.value?.adapter = null
        }
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
