package talnolor

/**
 * The kinds of connection sections that the connection details show alike.
 */
object ConnectionSectionTypes {
    /** Sections shown as a change between two rides, with the transfer time. */
    val transferTypes: Set<ConSectionType> = setOf(ConSectionType.TRANSFER)

    /**
     * Sections shown with their start and end stop and their times: a ride, and a walk, bike or
     * car leg (walks at the start or end of a connection are shown as a walk instead).
     */
    val stopTypes: Set<ConSectionType> = setOf(
        ConSectionType.JOURNEY,
        ConSectionType.WALK,
        ConSectionType.BIKE,
        ConSectionType.KISSRIDE,
        ConSectionType.PARKRIDE,
        ConSectionType.TAXI,
        ConSectionType.TETA,
    )
}
