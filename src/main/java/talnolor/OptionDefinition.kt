package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * One entry of an options screen's UI definition (the haf_gui_*_options.json files): a single
 * request option ([MapRegion]), a group of entries ([OptionGroup]) or a special input such as the
 * product selection or the vias ([OptionUiDefinition]). Its "type" picks the class when it is read
 * ([ElementSerializerSelector]). The names are names of string and drawable resources.
 */
abstract class OptionDefinition {

    /** The kind of an entry; the options description handles them in this order. */
    @Serializable
    enum class OptionType {
        OPTION, GROUP, PRODUCTS,
        VIA,
        ANTI_VIA,
        LINE_FILTER,
        DIRECTION
    }

    /** How the options description describes an entry: by its type, not at all, as products or as a duration. */
    @Serializable
    enum class DescriptionProvider {
        DEFAULT, EMPTY, PRODUCTS, DURATION
    }

    abstract val type: OptionType

    /** The string resource of the entry's title. */
    abstract val nameId: String?

    /** The string resource that labels the entry in the options description. */
    abstract val descriptionId: String?

    /** The string resource that describes the entry's control to accessibility services. */
    abstract val contentDescriptionId: String?

    abstract val iconId: String?

    abstract val url: String?

    abstract val descriptionProvider: DescriptionProvider

    /** Whether dividers go between the entry's rows (a group's children, a selection's buttons). */
    abstract val addDividers: Boolean

    /** An entry whose constraint is unmet is then shown disabled instead of hidden. */
    abstract val constraintDisablesOption: Boolean

    abstract val tooltips: List<OptionHint>

    /**
     * Whether the entry applies with the options in store; a plain entry always does, subclasses
     * narrow this.
     */
    open fun isActive(store: OptionStore?): Boolean = true

    /** An entry that is not active stays visible (and disabled) if its constraint disables it. */
    fun isVisible(store: OptionStore?): Boolean = constraintDisablesOption || isActive(store)

    fun isEnabled(store: OptionStore?): Boolean = isActive(store)

    companion object {
        fun serializer(): KSerializer<OptionDefinition> = ElementSerializerSelector
    }
}
