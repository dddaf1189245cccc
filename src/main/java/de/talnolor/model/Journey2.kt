package de.talnolor.model

/**
 * An entry of a station table, as some callers name [StationTableEntry]; Java callers use
 * StationTableEntry itself.
 */
typealias Journey2 = StationTableEntry
