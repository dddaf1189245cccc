package talnolor

/** The kind of a note on a leg. */
enum class StopInfoType {
    UNKNOWN,
}
