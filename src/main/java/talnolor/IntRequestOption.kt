/*
 * A serializable integer option, tagged "int" in serialized form, whose items are the private
 * values list. Membership requires an Int that passes the parent check and lies within the
 * optional inclusive bounds. The constraint is mutable and clearConstraint resets it to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("int")
data class IntRequestOption private constructor(
    override val key: String,
    override val enabled: Boolean = true,
    override val defaultValue: Int? = null,
    override var constraint: RequestOptionConstraint? = null,
    override val trigger: List<RequestOptionTrigger> = emptyList(),
    private val values: List<Int> = emptyList(),
    val minValue: Int? = null,
    val maxValue: Int? = null,
    val step: Int? = null
) : ChoiceList() {

    override fun clearConstraint() {
        constraint = null
    }

    // Accepts only integers that pass the base check and lie within the optional bounds
    override fun contains(element: Any?): Boolean {
        // With minValue 1 and maxValue 10, 0 and 11 are rejected. A null bound imposes no limit,
        // and step is not checked here.
        return element is Int && super.contains(element) &&
                (if (minValue != null) element >= minValue else true) &&
                (if (maxValue != null) element <= maxValue else true)
    }

    override val items: List<Int>
        get() = values

}
