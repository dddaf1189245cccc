package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A UI definition entry for one request option: the option's key, the control that sets it and
 * the string resources of its values' labels, in the order of the option's values (for a boolean
 * option: false, then true).
 */
@Serializable
@SerialName("de.talnolor.data.request.options.ui.OptionUiElement")
data class MapRegion(
    @SerialName("option")
    val optionKey: String = "",
    @SerialName("gui")
    val uiElement: UiElement? = null,
    val hideOptionName: Boolean = false,
    val valueDescriptions: List<String> = emptyList(),
    @SerialName("name")
    override val nameId: String? = null,
    @SerialName("description")
    override val descriptionId: String? = null,
    @SerialName("contentDescription")
    override val contentDescriptionId: String? = null,
    @SerialName("icon")
    override val iconId: String? = null,
    override val url: String? = null,
    override val descriptionProvider: DescriptionProvider = DescriptionProvider.DEFAULT,
    override val addDividers: Boolean = false,
    override val constraintDisablesOption: Boolean = false,
    override val tooltips: List<OptionHint> = emptyList(),
    /** The "type" of the file's entry; an option entry is always of type OPTION. */
    @SerialName("type")
    private val declaredType: OptionType = OptionType.OPTION,
) : OptionDefinition() {

    /** The control that sets the option. */
    @Serializable
    enum class UiElement {
        CHECKBOX, MENU, SLIDER, TIMEPICKER, TEXT, RADIO
    }

    override val type: OptionType
        get() = OptionType.OPTION

    /** Active only while the store knows the option and its constraint is met. */
    override fun isActive(store: OptionStore?): Boolean = store != null && store.isVisible(optionKey)
}
