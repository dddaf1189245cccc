/*
 * Immutable holder of a row's text, optional message icon config, chevron flag, end icon
 * description and platform details, with value equality and a readable string form over all six
 * fields.
 */
package talnolor

class StartDestinationConfig(
    @JvmField val text: String,
    @JvmField val messageIconConfig: MessageIconConfig? = null,
    @JvmField val chevron: Boolean = false,
    val endIconDescription: String? = null,
    @JvmField val platform: us? = null,
    @JvmField val platformDescription: String? = null
) {
    /**
     * Compares all six properties with ==, so fields that are both null count as equal, and
     * messageIconConfig and platform rely on their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StartDestinationConfig) return false

        if (text != other.text) return false
        if (messageIconConfig != other.messageIconConfig) return false
        if (chevron != other.chevron) return false
        if (endIconDescription != other.endIconDescription) return false
        if (platform != other.platform) return false
        if (platformDescription != other.platformDescription) return false

        return true
    }

    /**
     * Combines the same six fields as equals, in the same order, with multiplier 31 and null as 0,
     * so equal instances always give equal hash codes.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + (messageIconConfig?.hashCode() ?: 0)
        result = 31 * result + chevron.hashCode()
        result = 31 * result + (endIconDescription?.hashCode() ?: 0)
        result = 31 * result + (platform?.hashCode() ?: 0)
        result = 31 * result + (platformDescription?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every field in declaration order and prints absent values as null.
     */
    override fun toString(): String {
        return "StartDestinationConfig(" +
                "text=$text, " +
                "messageIconConfig=$messageIconConfig, " +
                "chevron=$chevron, " +
                "endIconDescription=$endIconDescription, " +
                "platform=$platform, " +
                "platformDescription=$platformDescription" +
                ")"
    }
}
