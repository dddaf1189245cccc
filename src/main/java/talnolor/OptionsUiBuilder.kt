/*
 * Builds Android views for a tree of option definitions and keeps them in step with a request held
 * in a TripOptionStore. Entries are dispatched by type and control kind into check boxes, radio
 * groups, seek bars, menu and sub-screen buttons, info bars, hint texts and a product selection,
 * each added to the given container. setOptionValue stores a value in optionStore and then updates
 * the request state. Most controls also register an observer on the request stream that re-reads
 * optionStore to refresh their enabled state, visibility and shown value, while an observer
 * registered at construction refills the store from each request's extras. applyOption and
 * applyChildOptions walk the same tree to produce a request, leaving createRequest for products to
 * subclasses.
 */
package talnolor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.model.BitFlags
import de.talnolor.tooltip.TooltipEntry
import de.talnolor.tooltip.TooltipManager
import de.talnolor.ui.view.ComplexButton
import de.talnolor.ui.view.DetailedSeekBar
import de.talnolor.ui.view.ProductSelectionView
import de.talnolor.utils.getDrawableByName
import de.talnolor.utils.getResourceStringByName
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.options.RequestOptionsUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import de.talnolor.model.ProductFilter
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Creates and observes ui for a given OptionGroup
 */
abstract class OptionsUiBuilder(
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
    val rootUiGroup: OptionGroup,
    val requestHolder: TripOptionStore,
    useCase: GroupResolver.GroupType
) {

    /**
     * The server's product filters. Without dynamic configuration (no configuration fetcher) the
     * source emits an empty list, so option-driven live data still observes a valid value instead
     * of never emitting.
     */
    private val optionsSource: LiveData<List<ProductFilter>?> = (
        if (ConfigurationFetcher.instance != null) AppContainer.getInstance().productFilters.loader
        else MutableStateFlow<List<ProductFilter>?>(emptyList())
    ).asLiveData()

    /** The product groups of this screen's use among the server's filters. */
    private val optionsLiveData: LiveData<ProductFilter> = optionsSource.mapLiveData { GroupResolver.resolve(context, useCase, it) }

    /**
     * Shared by the init block and every observer passed to observeRequest; each new state of the
     * holder's flow arrives here as a LiveData value, delivered to observers while lifecycleOwner
     * is at least started.
     */
    private val requestLiveData: LiveData<MapItem> = requestHolder.stateFlow.asLiveData()

    /**
     * The request's products; a request without products selects the groups that are selected by
     * default.
     */
    private val productMaskLiveData = requestLiveData.multiMapLiveData(optionsLiveData) { request, products ->
        request?.products ?: products?.options.orEmpty()
            .filter { it.isDefault }
            .fold(BitFlags.ZERO) { mask, entry -> mask or entry.flags }
    }

    /** The request options' values, from the request's extras; the controls read and set them. */
    val optionStore = OptionStore(TalnolorAppConfig.instance.getOptions() ?: ConstrainedOptionsMap(), requestHolder.state)

    /**
     * Read only when a frame group with a url is built; null leaves that info bar without a click
     * handler, and setting it later does not reach bars already built.
     */
    var infoListener: OptionsFragment<*>.InfoClickListener? = null
    /**
     * Read when a sub-screen button is built; null leaves the button without a click handler.
     */
    var clickListener: OptionClickListener? = null
    /**
     * Read while views are built, by showTooltip and when the product selection listener is made;
     * null skips every tooltip.
     */
    var tooltip: TooltipManager? = null

    /**
     * Registered at construction, ahead of every observer that controls add later through
     * observeRequest.
     */
    init {
        // A request changed elsewhere (such as a reset) brings its options into the store.
        requestLiveData.observe(lifecycleOwner) { request -> optionStore.setValues(request.extras) }
    }

    /**
     * With addDividers, a divider goes before every child but the first, and dividers gets one
     * slot per child (null for the first), so it lines up index for index with group.
     */
    fun addChildOptions(container: ViewGroup, uiGroup: OptionGroup) {
        val group =
            uiGroup.children
        val dividers: MutableList<View?> = ArrayList()
        for (i in group.indices) {
            var divider: View? = null
            if (uiGroup.addDividers) {
                if (i > 0) {
                    // Inflated with attachToRoot false so its layout params come from container,
                    // then added explicitly.
                    divider = LayoutInflater.from(context).inflate(R.layout.haf_divider_horizontal, container, false)
                    divider!!.background = context.getDrawable(R.drawable.haf_divider_indent_big)
                    container.addView(divider)
                }
                dividers.add(divider)
            }
            // Added after its divider so the divider sits above the option.
            addOptionView(container, group[i])
        }
        if (uiGroup.addDividers) {
            // One observer for the whole group, given the children and their aligned dividers,
            // runs on each request change.
            observeRequest(VisibilityObserver(this, group, dividers))
        }
    }

    /**
     * Open so subclasses can handle more entry types; the casts require an OPTION entry to be a
     * MapRegion and a GROUP entry an OptionGroup, or a ClassCastException is thrown.
     */
    open fun addOptionView(layout: ViewGroup, uiDefinition: OptionDefinition) {
        when (uiDefinition.type) {
            OptionDefinition.OptionType.OPTION -> {
                listUiForOption(uiDefinition as MapRegion, layout)
            }
            OptionDefinition.OptionType.GROUP -> {
                listForGroup(uiDefinition as OptionGroup, layout)
            }
            OptionDefinition.OptionType.PRODUCTS -> {
                listProductSelection(uiDefinition, layout)
            }
            // The other entries have no control of their own here; subclasses add theirs.
            else -> {}
        }
    }

    /**
     * Called by applyOption for product entries with a null mask; a null result makes applyOption
     * keep requestParams unchanged.
     */
    abstract fun createRequest(requestParams: MapItem, productMask: BitFlags?): JourneyRequestConfig?

    private fun listProductSelection(optionDefinition: OptionDefinition, container: ViewGroup) {
        val productSelectionView = LayoutInflater.from(context).inflate(R.layout.haf_option_products, container, false) as ProductSelectionView
        // Each resolved product filter replaces the adapter, so the shown products follow the
        // server's filters.
        optionsLiveData.observe(lifecycleOwner) { products ->
            productSelectionView.setProdAdapter(ProductFilterAdapter(context, products))
        }

        val hints = optionDefinition.tooltips
        val manager = tooltip
        // The selection listener and tooltips are set up only when a tooltip manager exists and
        // the entry has hints.
        if (manager != null && hints.isNotEmpty()) {
            productSelectionView.viewSelectedListener = ProductSelectionListener(optionDefinition, manager)
            for (hint in hints) {
                // Hints without a view tag are skipped, and so are hints whose tag no view in the
                // selection carries.
                val tag = hint.viewTag ?: continue
                val tagged = productSelectionView.findViewWithTag<View>(tag)
                if (tagged != null) {
                    showTooltipFor(tagged, hint)
                }
            }
        }

        // User selections go to ProductMaskListener, which hands the new mask to requestHolder.
        productSelectionView.setSelectionChangedListener(ProductMaskListener())
        // Shows the request's mask; a request without products falls back to the default groups,
        // e.g. defaults with flags 0b001 and 0b100 give mask 0b101. FunctionObserver wraps the
        // consumer so LiveData takes it as an observer.
        productMaskLiveData.observe(lifecycleOwner, FunctionObserver(ViewBindingConsumer(productSelectionView, 1)))
        container.addView(productSelectionView)
    }

    /**
     * Empty groups add nothing. INLINE adds the children straight into container, FRAME puts an
     * info bar header before them in the same container, and SUBSCREEN shows only a button with a
     * summary.
     */
    private fun listForGroup(optionDefinition: OptionGroup, container: ViewGroup) {
        if (optionDefinition.children.isNotEmpty()) {
            when (optionDefinition.groupType) {
                OptionGroup.GroupType.INLINE -> addChildOptions(container, optionDefinition)
                OptionGroup.GroupType.FRAME -> {
                    val infoBar = LayoutInflater.from(context).inflate(R.layout.haf_option_info_bar, container, false) as ViewGroup
                    val title = RequestOptionsUtils.getOptionName(context, optionDefinition)
                    val description = RequestOptionsUtils.getOptionDescriptionLabel(context, optionDefinition)
                    val header = infoBar.findViewById<TextView>(R.id.text_option_header)
                    ViewUtils.setTextAndVisibility(header, title)
                    header.contentDescription = description
                    // The header style is applied only when there is a title to show.
                    if (!title.isNullOrEmpty()) {
                        TextStyleUtils.setHeaderStyle(infoBar, true)
                    }
                    // The info icon and click handler need both a url and an infoListener;
                    // otherwise the bar gets no click action.
                    if (!optionDefinition.url.isNullOrEmpty() && infoListener != null) {
                        val infoButton = infoBar.findViewById<ImageView>(R.id.image_option_header_info)
                        infoButton.setImageDrawable(context.getDrawable(R.drawable.haf_ic_options_info))
                        infoBar.setOnClickListener(OptionInfoUrlClickListener(optionDefinition, this, title))
                    }
                    // The bar's enabled state and visibility follow the group's rules on each
                    // request change; the children get their own observers.
                    observeRequest { updateViewState(infoBar, optionDefinition) }
                    container.addView(infoBar)
                    // Children are added after the bar, so they appear below it.
                    addChildOptions(container, optionDefinition)
                }
                OptionGroup.GroupType.SUBSCREEN -> {
                    val complexButton = LayoutInflater.from(context).inflate(R.layout.haf_option_complex_button, container, false) as ComplexButton
                    val cardTitle = RequestOptionsUtils.getOptionName(context, optionDefinition)
                    val description = RequestOptionsUtils.getOptionDescription(context, optionDefinition)
                    complexButton.titleText = cardTitle
                    complexButton.contentDescription = description
                    // Only the group's first hint is shown, anchored on the button.
                    val hint = firstItem(optionDefinition)
                    if (hint != null) {
                        showTooltipFor(complexButton, hint)
                    }
                    val listener = clickListener
                    if (listener != null) {
                        complexButton.setOnClickListener(UiGroupClickListener(listener, optionDefinition, this))
                    }
                    // The summary is recomputed whenever the request or the server's filters
                    // change, and a SummaryUpdater writes it to the button.
                    val descriptionProvider = DescriptionProvider(optionDefinition, this)
                    requestLiveData.multiMapLiveData(optionsSource) { request, products -> descriptionProvider.invoke(request, products) }
                        .observe(lifecycleOwner) { summary -> SummaryUpdater(this, complexButton, optionDefinition).invoke(summary) }
                    container.addView(complexButton)
                }
            }
        }
    }

    /**
     * CHECKBOX, MENU, RADIO and TIMEPICKER add nothing unless the key names a bool, enum or
     * limited int option in the store; SLIDER returns without a view only when neither an int nor
     * an enum option exists; TEXT needs no option.
     */
    private fun listUiForOption(uiDefinition: MapRegion, container: ViewGroup) {
        when (uiDefinition.uiElement) {
            MapRegion.UiElement.CHECKBOX -> if (optionStore.options.getOption(uiDefinition.optionKey) is BoolRequestOption) {
                // An icon id picks the icon layout; both layouts are read through the same view
                // ids.
                val checkbox = LayoutInflater.from(context).inflate(
                    if (uiDefinition.iconId == null) R.layout.haf_option_checkbox else R.layout.haf_option_icon_checkbox,
                    container,
                    false
                )
                val checkBox = checkbox.findViewById<CheckBox>(R.id.check_my_checkbox)
                checkBox.text = RequestOptionsUtils.getOptionName(context, uiDefinition)
                checkBox.contentDescription = RequestOptionsUtils.getOptionDescription(context, uiDefinition)
                // Clicks go through CheckBoxClickListener; CheckBoxBinding refreshes the box on
                // each request change.
                checkBox.setOnClickListener(CheckBoxClickListener(this, uiDefinition, checkBox))
                observeRequest(CheckBoxBinding(this, checkbox, uiDefinition, checkBox))

                // The icon view gets no drawable when uiDefinition has no icon id.
                val iconView = checkbox.findViewById<ImageView>(R.id.image_product_icon)
                ViewUtils.setImageDrawable(
                    iconView,
                    uiDefinition.iconId?.let { context.getDrawableByName(it) }
                )
                // Gives each inflated box its own id in place of the shared layout id
                // R.id.check_my_checkbox.
                checkBox.id = ViewUtils.generateViewId()
                val hint = firstItem(uiDefinition)
                if (hint != null) {
                    showTooltipFor(checkbox, hint)
                }

                container.addView(checkbox)
            }
            MapRegion.UiElement.MENU -> {
                val enumOption = RequestOptionsUtils.getEnumOption(optionStore, uiDefinition.optionKey)
                // resolveOptionNames reads enumOption.items by the index of valueDescriptions, so the
                // enum must have at least as many items as there are names.
                if (enumOption != null && enumOption.items.size >= uiDefinition.valueDescriptions.size) {
                    val complexBtn = LayoutInflater.from(context).inflate(R.layout.haf_option_complex_button, container, false) as ComplexButton
                    val title = RequestOptionsUtils.getOptionName(context, uiDefinition)
                    // Labels are resolved once and shared by the click dialog and the summary
                    // binding.
                    val items = resolveOptionNames(uiDefinition, enumOption)
                    complexBtn.titleText = title
                    complexBtn.titleDescription = RequestOptionsUtils.getOptionDescription(context, uiDefinition)
                    complexBtn.setOnClickListener(
                        ChoiceDialogClickListener(
                            this, uiDefinition, enumOption, title, items
                        )
                    )
                    // bindChoice reads the current value from optionStore rather than from the
                    // emitted request.
                    observeRequest { request -> bindChoice(complexBtn, uiDefinition, enumOption, items) }
                    val hint = firstItem(uiDefinition)
                    if (hint != null) {
                        showTooltipFor(complexBtn, hint)
                    }
                    container.addView(complexBtn)
                }
            }
            MapRegion.UiElement.RADIO -> {
                val enumOption = RequestOptionsUtils.getEnumOption(optionStore, uiDefinition.optionKey)
                if (enumOption != null) {
                    val container1 = LayoutInflater.from(context).inflate(R.layout.haf_option_radio_group, container, false)
                    val radioGroup = container1.findViewById<RadioGroup>(R.id.radio_option)
                    val radioTitle = container1.findViewById<TextView>(R.id.text_radio_option)
                    ViewUtils.setText(radioTitle, RequestOptionsUtils.getOptionName(context, uiDefinition))
                    radioTitle.contentDescription = RequestOptionsUtils.getOptionDescription(context, uiDefinition)
                    ViewUtils.setVisible(radioTitle, !uiDefinition.hideOptionName)

                    val items = resolveOptionNames(uiDefinition, enumOption)
                    for (i in items.indices) {
                        val radioButton = LayoutInflater.from(context).inflate(R.layout.haf_option_radio_button, container, false) as RadioButton
                        // The item index is the button id, so a checked id equals that label's
                        // index in items.
                        radioButton.id = i
                        radioButton.text = items[i]
                        radioGroup.addView(radioButton)

                        // Dividers go only between buttons; e.g. three items give button, divider,
                        // button, divider, button.
                        if (uiDefinition.addDividers && i < items.size - 1) {
                            val optionsDivider = LayoutInflater.from(context).inflate(R.layout.haf_divider_horizontal, radioGroup, false)
                            optionsDivider.background = context.getDrawable(R.drawable.haf_divider_indent_big)
                            radioGroup.addView(optionsDivider)
                        }
                    }
                    // Checked changes go through RadioCheckListener; RadioGroupObserver reflects
                    // request changes back into the group.
                    radioGroup.setOnCheckedChangeListener(RadioCheckListener(this, uiDefinition, enumOption))
                    observeRequest(RadioGroupObserver(uiDefinition, radioGroup, this, container1, enumOption))
                    val hint = firstItem(uiDefinition)
                    if (hint != null) {
                        showTooltipFor(container1, hint)
                    }
                    container.addView(container1)
                }
            }
            MapRegion.UiElement.TIMEPICKER -> {
                val limitedIntOption = RequestOptionsUtils.getLimitedIntOption(optionStore, uiDefinition.optionKey)
                // Built only when the key names a limited int option; clicks open the picker
                // through DurationPickerClickListener with the option and title.
                if (limitedIntOption != null) {
                    val durationPick = LayoutInflater.from(context).inflate(R.layout.haf_option_complex_button, container, false) as ComplexButton
                    val title = RequestOptionsUtils.getOptionName(context, uiDefinition)
                    durationPick.titleText = title
                    durationPick.titleDescription = RequestOptionsUtils.getOptionDescription(context, uiDefinition)
                    durationPick.setOnClickListener(
                        DurationPickerClickListener(
                            this, uiDefinition, limitedIntOption, title
                        )
                    )
                    val hint = firstItem(uiDefinition)
                    if (hint != null) {
                        showTooltipFor(durationPick, hint)
                    }

                    container.addView(durationPick)
                }
            }
            MapRegion.UiElement.SLIDER -> {
                // The seek bar is inflated before the option kind is known; an int option takes
                // precedence over an enum under the same key.
                val detailedSeekBar = LayoutInflater.from(context).inflate(R.layout.haf_option_seekbar, container, false) as DetailedSeekBar
                val limitedIntOption = RequestOptionsUtils.getLimitedIntOption(optionStore, uiDefinition.optionKey)
                val enumOption = RequestOptionsUtils.getEnumOption(optionStore, uiDefinition.optionKey)

                if (limitedIntOption != null) {
                    // A missing min or max leaves the bar without range, listener or binding, yet
                    // it is still titled and added below.
                    val min = limitedIntOption.minValue
                    if (min != null) {
                        val max = limitedIntOption.maxValue
                        if (max != null) {
                            // Step defaults to 1, so each position is then one unit.
                            var step = limitedIntOption.step
                            if (step == null) {
                                step = 1
                            }
                            // Positions run from 0 to (max - min) / step; e.g. min 5, max 30, step
                            // 5 give max 5, and position 2 stands for 15. Integer division drops a
                            // partial last step.
                            detailedSeekBar.seekBar.max = (max - min) / step

                            // SeekBarStepperImpl gets min and step to turn positions back into
                            // option values.
                            detailedSeekBar.seekBar.setOnSeekBarChangeListener(SeekBarStepperImpl(this, uiDefinition, min, step, limitedIntOption))

                            observeRequest { bindSeekBar(detailedSeekBar, uiDefinition, limitedIntOption, min, step) }
                        }
                    }
                } else {
                    if (enumOption == null) {
                        return
                    }
                    // One position per enum item; e.g. four items give max 3.
                    detailedSeekBar.seekBar.max = enumOption.items.size - 1

                    detailedSeekBar.seekBar.setOnSeekBarChangeListener(ItemSelectionStepper(this, uiDefinition, enumOption))

                    // Labels shown as the value text for the selected position.
                    val displayValues = resolveOptionNames(uiDefinition, enumOption)
                    observeRequest { bindEnumSeekBar(detailedSeekBar, uiDefinition, enumOption, displayValues) }
                }
                // With hideOptionName the bar gets neither title nor content description.
                if (!uiDefinition.hideOptionName) {
                    detailedSeekBar.setTitle(RequestOptionsUtils.getOptionName(context, uiDefinition))
                    detailedSeekBar.contentDescription =
                        RequestOptionsUtils.getOptionDescription(
                            context, uiDefinition
                        )
                }
                val hint = firstItem(uiDefinition)
                if (hint != null) {
                    showTooltipFor(detailedSeekBar, hint)
                }
                container.addView(detailedSeekBar)
            }
            MapRegion.UiElement.TEXT -> {
                val infoBox = LayoutInflater.from(context).inflate(R.layout.haf_option_hint_text, container, false) as TextView
                infoBox.text = RequestOptionsUtils.getOptionName(context, uiDefinition)
                infoBox.contentDescription = RequestOptionsUtils.getOptionDescription(context, uiDefinition)
                // TextBindingObserver updates the hint text on each request change.
                observeRequest(TextBindingObserver(this, infoBox, uiDefinition))

                val hint = firstItem(uiDefinition)
                if (hint != null) {
                    showTooltipFor(infoBox, hint)
                }
                container.addView(infoBox)
                return
            }
            // An entry without a control adds no view.
            null -> {}
        }
    }

    private fun resolveOptionNames(
        optionDefinition: MapRegion,
        enumOption: ChoiceList
    ): Array<String?> {
        // One display string per configured value name; the enum item at the same index is passed
        // as the fallback text, so items must be at least as long as valueDescriptions.
        val displayValues = arrayOfNulls<String>(optionDefinition.valueDescriptions.size)
        // E.g. names [fast, slow] with items [F, S, X] give two labels: the string resource named
        // fast, or F as fallback, then slow, or S; the third item gets no label.
        for (i in displayValues.indices) {
            val name = optionDefinition.valueDescriptions[i]
            displayValues[i] = context.getResourceStringByName(
                name,
                enumOption.items[i]?.toString()
            )
        }
        return displayValues
    }

    private inner class ProductMaskListener : ProductMaskCallback {
        override fun onProductMaskChanged(productMask: BitFlags) {
            // The new mask goes to requestHolder as a state update built with this builder.
            requestHolder.updateState(TicketUpdateAction(this@OptionsUiBuilder, productMask))
        }
    }

    /**
     * The value is stored first, then the request state is refreshed so observers see it; null
     * sets the option back to its default.
     */
    fun setOptionValue(value: Any?, key: String) {
        optionStore.setValue(true, key, value)
        requestHolder.updateState(OptionsViewUpdater(this))
    }

    /**
     * Observers are tied to lifecycleOwner; nothing here removes them, so each built control keeps
     * observing until the owner is destroyed.
     */
    fun observeRequest(observer: ValueObserver<MapItem>) {
        requestLiveData.observe(lifecycleOwner, observer)
    }

    /**
     * Dismisses the group's first hint if the manager is showing it, matched by its text; nothing
     * happens without a hint or a manager.
     */
    fun showTooltip(group: OptionDefinition) {
        val firstTip: OptionHint? = firstItem(group)
        val manager = tooltip
        if (firstTip != null && manager != null) {
            // A null lookup becomes the empty string, the same text showTooltipFor registers, so
            // the dismissal matches.
            val tooltipText = context.getResourceStringByName(firstTip.resourceName, -1) ?: ""
            manager.dismissIfShowing(tooltipText)
        }
    }

    /**
     * TOOLTIP anchors the text to view, HELPMESSAGE shows it for the screen with no anchor; both
     * need a manager and use the hint's offset.
     */
    private fun showTooltipFor(view: View, tooltip: OptionHint) {
        val tooltipText: String = context.getResourceStringByName(tooltip.resourceName, -1) ?: ""
        when (tooltip.kind) {
            OptionHint.Kind.TOOLTIP -> {
                val manager = this.tooltip
                if (manager != null) {
                    val offset: Int = tooltip.offset
                    manager.addTooltip(tooltipText, TooltipEntry.Type.TARGETED, view, 0, offset, null)
                }
            }
            OptionHint.Kind.HELPMESSAGE -> {
                val manager = this.tooltip
                if (manager != null) {
                    val offset: Int = tooltip.offset
                    manager.addTooltip(tooltipText, TooltipEntry.Type.SCREEN, null, 0, offset, null)
                }
            }
        }
    }

    /**
     * An OPTION resets its value in optionStore to null and puts the store's snapshot into the
     * request as its param map; a GROUP folds its children in; PRODUCTS asks createRequest with no
     * mask, keeping requestParams when that returns null; other types pass through unchanged.
     */
    open fun applyOption(uiDefinition: OptionDefinition, requestParams: MapItem): MapItem {
        when (uiDefinition.type) {
            OptionDefinition.OptionType.OPTION -> {
                val option = uiDefinition as MapRegion
                optionStore.setValue(false, option.optionKey, null)
                return requestParams.withParamMap(optionStore.snapshot())
            }
            OptionDefinition.OptionType.GROUP -> return applyChildOptions(uiDefinition as OptionGroup, requestParams)
            OptionDefinition.OptionType.PRODUCTS -> {
                return createRequest(requestParams, null) ?: requestParams
            }
            else -> {}
        }
        return requestParams
    }

    /**
     * Children are applied in order, each seeing the request the previous one returned; an empty
     * group returns requestParams as is.
     */
    fun applyChildOptions(uiDefinition: OptionGroup, requestParams: MapItem): MapItem {
        var request = requestParams
        for (option in uiDefinition.children) {
            request = applyOption(option, request)
        }
        return request
    }

    /**
     * Both checks read optionStore, so they reflect the values last written to it; visibility is
     * set only on a non-null view.
     */
    fun updateViewState(dst: View?, definition: OptionDefinition) {
        ViewUtils.setEnabled(dst, definition.isEnabled(optionStore))
        // GONE rather than INVISIBLE, so a hidden control takes no space in the layout.
        dst?.visibility = if (definition.isVisible(optionStore)) View.VISIBLE else View.GONE
    }

    /** A menu button shows the label of the option's current value as its summary. */
    private fun bindChoice(button: ComplexButton, definition: MapRegion, enumOption: ChoiceList, labels: Array<String?>) {
        updateViewState(button, definition)
        // indexOf2 locates the stored value among the enum items; a negative or too large index
        // clears the summary, e.g. index 4 with three labels.
        val index = enumOption.indexOf2(optionStore.get(definition.optionKey))
        button.setSummaryText(if (index in labels.indices) labels[index] else null)
    }

    /** Shows an int option's value on its seek bar, position p standing for min + p * step. */
    private fun bindSeekBar(seekBar: DetailedSeekBar, definition: MapRegion, option: IntRequestOption, min: Int, step: Int) {
        updateViewState(seekBar, definition)
        // Without a stored value the bar keeps its position and text; only enabled state and
        // visibility change. E.g. min 5, step 5 and value 20 give position 3.
        val value = optionStore.get(definition.optionKey) as Int? ?: return
        seekBar.setProgress((value - min) / step)
        seekBar.setValueText(value.toString())
    }

    /** Shows an enum option's value on its seek bar, with the value's label. */
    private fun bindEnumSeekBar(seekBar: DetailedSeekBar, definition: MapRegion, enumOption: ChoiceList, labels: Array<String?>) {
        updateViewState(seekBar, definition)
        val index = enumOption.indexOf2(optionStore.get(definition.optionKey))
        // A negative index leaves the bar as it was; an index beyond labels sets a null value
        // text.
        if (index >= 0) {
            seekBar.setProgress(index)
            seekBar.setValueText(labels.getOrNull(index))
        }
    }

    /** A product chosen in the selection dismisses the tooltips that point at its view. */
    private inner class ProductSelectionListener(
        private val definition: OptionDefinition,
        private val manager: TooltipManager
    ) : ProductSelectionView.ViewSelectedListener {
        override fun onLabelSelected(view: View) {
            for (hint in definition.tooltips) {
                // Matches the chosen view's tag against each hint's tag and dismisses by the same
                // text showTooltipFor registered.
                if (hint.viewTag != null && hint.viewTag == view.tag) {
                    manager.dismissIfShowing(context.getResourceStringByName(hint.resourceName, -1) ?: "")
                }
            }
        }
    }

    companion object {
        /**
         * Single controls show only their entry's first hint; an empty list gives null.
         */
        private fun firstItem(definition: OptionDefinition): OptionHint? {
            val hints = definition.tooltips
            return if (hints.isNotEmpty()) hints[0] else null
        }
    }
}
