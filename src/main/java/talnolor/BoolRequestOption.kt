/*
 * Declares a serializable option stored under the type name "bool" that accepts only Boolean
 * values and whose constraint can be cleared later.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bool")
public data class BoolRequestOption internal constructor(
    public override val key: String,
    public override val enabled: Boolean = true,
    public override val defaultValue: Boolean? = null,
    public override var constraint: RequestOptionConstraint? = null,
    public override val trigger: List<RequestOptionTrigger> = emptyList(),
) : OptionItem2() {

    /**
     * Null fails the type check, so a null value is rejected.
     */
    override fun isValidValue(value: Any?): Boolean = value is Boolean

    override fun clearConstraint() {
        constraint = null
    }
}
