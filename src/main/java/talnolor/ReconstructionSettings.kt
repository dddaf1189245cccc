package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Configuration object to control the reconstruction of a trip.
 *
 * @param flags Reconstruction flags
 * @param times Reconstruction times
 * @param useCombinedComparison Whether the combined comparison is used
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIReconstructionSettings")
internal class ReconstructionSettings(
  val flags: ReconstructionFlags? = null,
  val times: ReconstructionTimes? = null,
  val useCombinedComparison: Boolean = true,
)
