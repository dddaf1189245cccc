package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A UI definition entry holding other entries: shown inline, framed under a header bar, or as a
 * button that opens them on a screen of their own.
 */
@Serializable
@SerialName("de.talnolor.data.request.options.ui.OptionUiGroup")
data class OptionGroup(
    val children: List<@Serializable(with = ElementSerializerSelector::class) OptionDefinition> = emptyList(),
    @SerialName("gui")
    val groupType: GroupType = GroupType.INLINE,
    val trackingKey: String? = null,
    val hideOptionDescription: Boolean = false,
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
    /** The "type" of the file's entry; a group entry is always of type GROUP. */
    @SerialName("type")
    private val declaredType: OptionType = OptionType.GROUP,
) : OptionDefinition() {

    @Serializable
    enum class GroupType {
        INLINE,

        FRAME,

        SUBSCREEN
    }

    override val type: OptionType
        get() = OptionType.GROUP

    /** Active if any child is, through nested groups; an empty group never is. */
    override fun isActive(store: OptionStore?): Boolean = children.any { it.isActive(store) }
}
