package talnolor

/** The keys of PreferenceStore's values, under the name that the Kotlin callers here use. */
typealias PreferenceKey = CustomerLanguageKey
