package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a HIM match filter group matches the real graph; PLAN_REGION is the default.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMatchRealGraphMatchMode")
enum class RealGraphMatchMode {
    PLAN_REGION,
}
