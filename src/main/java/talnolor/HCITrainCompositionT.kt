/*
 * Serializable value with four optional strings and a TrainCompositionKind that defaults to N,
 * stored under a fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCITrainCompositionT")
class HCITrainCompositionT(
  private var a: String? = null,
  private var l: String? = null,
  private var n: String? = null,
  private var p: TrainCompositionKind = TrainCompositionKind.N,
  private var s: String? = null
)
