package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a reconstruction context is converted.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIReconstructionContextConverterMode")
enum class ReconstructionMode
