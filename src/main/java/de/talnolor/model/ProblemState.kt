package de.talnolor.model

import kotlinx.serialization.Serializable

/**
 * Whether a connection or departure can be travelled as planned: no information, in time,
 * cancelled, or a connection that can't be reached in time.
 */
@Serializable
enum class ProblemState {
    NO_INFO,
    IN_TIME,
    CANCEL,
    TOO_LATE,
}
