package talnolor

/** The style of a drawn line (none, solid, dotted), under the name that the Kotlin callers here use. */
typealias LineStyle = de.talnolor.data.`TalnolorDataTypes$LineStyle`
