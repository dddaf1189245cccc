package talnolor

import kotlinx.serialization.Serializable

/**
 * Serializable holder with a required string c; defaulted fields may be absent when decoding.
 */
@Serializable
public class HCITrainCompositionA(
    private var c: String,
    private var T: List<HCITrainCompositionT> = emptyList(),
    private var n: Boolean = false,
    private var p: TrainCompositionKind = TrainCompositionKind.N,
)
