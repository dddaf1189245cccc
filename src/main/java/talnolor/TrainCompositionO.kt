package talnolor

import kotlinx.serialization.Serializable

/**
 * A train composition entry of the common block (its stcOL). The app reads none of its fields; it
 * is kept so that the common block decodes.
 */
@Serializable
class TrainCompositionO
