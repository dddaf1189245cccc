package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The settings of a journey reconstruction.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIReconSettings")
class ReconSettings
