package talnolor

/**
 * What a navigation instruction tells the traveller to do at a leg. The order counts: the checks
 * that pick a leg boundary by ordinal (see ShortTransferCheck) read 0 as boarding and 3 and 4 as
 * the steps that lead on to the next leg.
 */
enum class InstructionType {
    BOARDING,
    PUBLIC_TRANSPORT,
    EXIT_STATION,
    TRANSFER,
    INDIVIDUAL_TRANSPORT,
}
