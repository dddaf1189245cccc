package talnolor

/** How an individual transport instruction is travelled (its texts: individual_mode_*). */
enum class IndividualTransportType {
    WALK,
    CYCLE,
    DRIVE,
    TAXI,
    UNKNOWN,
}
